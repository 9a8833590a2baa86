/*
 * Holds a watermark's relative x and y and a rotation, with chainable setters that each return
 * this.
 */
package com.obrizo.t6app.bean;

import android.support.annotation.FloatRange;

public class WatermarkPosition {
    private double rotation;
    private double positionX;
    private double positionY;

    /**
     * The FloatRange annotations are lint hints only; nothing here rejects values outside 0 to 1,
     * and rotation stays 0.0 in this form.
     */
    public WatermarkPosition(@FloatRange(from = 0.0, to = 1.0) double positionX, @FloatRange(from = 0.0, to = 1.0) double positionY) {
        this.positionX = positionX;
        this.positionY = positionY;
    }

    public WatermarkPosition(@FloatRange(from = 0.0, to = 1.0) double positionX, @FloatRange(from = 0.0, to = 1.0) double positionY, double rotation) {
        this.positionX = positionX;
        this.positionY = positionY;
        this.rotation = rotation;
    }

    public double getPositionX() {
        return positionX;
    }

    public double getPositionY() {
        return positionY;
    }

    public double getRotation() {
        return rotation;
    }

    /**
     * Unlike the constructors, setters carry no range annotation, so any double is stored as
     * given.
     */
    public WatermarkPosition setPositionX(double positionX) {
        this.positionX = positionX;
        return this;
    }

    public WatermarkPosition setPositionY(double positionY) {
        this.positionY = positionY;
        return this;
    }

    public WatermarkPosition setRotation(double rotation) {
        this.rotation = rotation;
        return this;
    }
}
