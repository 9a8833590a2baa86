package com.obrizo.t6app.customer.signName;

/**
 * One point of a pen stroke: its position and the pen width there.
 */
public class StrokePoint {
    public float x;
    public float y;
    public float width;

    public StrokePoint(float x, float y, float width) {
        this.x = x;
        this.y = y;
        this.width = width;
    }
}
