/*
 * Describes one text watermark: its text, position, colors, size, paint style, shadow, font and an
 * optional icon. Defaults are set at the fields, constructors supply the text and optionally a
 * position, and every setter returns this so calls can be chained. The position-related setters
 * write through to the held WatermarkPosition object, so they share state with whatever reference
 * was passed to the constructor or setPosition.
 */
package com.obrizo.t6app.bean;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.annotation.FontRes;
import android.widget.EditText;
import android.widget.TextView;

import com.obrizo.t6app.R;

public class WaterMarkBean {

    /**
     * Stored as an int and returned by getTextAlpha; no range check is applied here.
     */
    private int alpha = 50;
    @ColorInt
    private int backgroundColor = Color.TRANSPARENT;
    @ColorInt
    private int color = Color.WHITE;
    private String text;
    /**
     * Starts at x 0, y 0 and rotation 0; this object is mutated in place by setPositionX,
     * setPositionY and setRotation.
     */
    private WatermarkPosition position = new WatermarkPosition(0, 0, 0);
    private double size = 20d;

    private boolean isMoreMark = false;

    /**
     * An int flag rather than a boolean, returned unchanged by isShowIcon(); it defaults to 0.
     */
    private int isShowIcon = 0;

    private int iconRes = R.drawable.person_icon_white;

    private Paint.Style style = Paint.Style.FILL;

    /**
     * The three shadow floats default to 0.0 until setTextShadow sets them together with the
     * shadow color.
     */
    private float textShadowBlurRadius;

    private float textShadowXOffset;

    private float textShadowYOffset;

    @ColorInt
    private int textShadowColor = Color.WHITE;

    @FontRes
    private int typeFaceId = 0;

    /**
     * Keeps the caller's position reference, so later setPositionX calls on this bean also change
     * that object; a null position makes those calls throw NullPointerException.
     */
    public WaterMarkBean(String text, WatermarkPosition position) {
        this.text = text;
        this.position = position;
    }

    /**
     * Copies the view's current text once; later edits to the view are not reflected.
     */
    public WaterMarkBean(TextView et) {
        textFromTextView(et);
    }

    /**
     * Chosen over the TextView constructor when the argument's static type is EditText; both read
     * the text the same way.
     */
    public WaterMarkBean(EditText et) {
        textFromEditText(et);
    }

    public WaterMarkBean(String text) {
        this.text = text;
    }

    private void textFromEditText(EditText et) {
        text = et.getText().toString();
    }

    private void textFromTextView(TextView tv) {
        text = tv.getText().toString();
    }

    public float getTextShadowBlurRadius() {
        return textShadowBlurRadius;
    }

    public float getTextShadowXOffset() {
        return textShadowXOffset;
    }

    public float getTextShadowYOffset() {
        return textShadowYOffset;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getIconRes() {
        return iconRes;
    }

    public WatermarkPosition getPosition() {
        return position;
    }

    public String getText() {
        return text;
    }

    public int getTextAlpha() {
        return alpha;
    }

    public int getTextColor() {
        return color;
    }

    public int getTextFont() {
        return typeFaceId;
    }

    public int getTextShadowColor() {
        return textShadowColor;
    }

    public double getTextSize() {
        return size;
    }

    public Paint.Style getTextStyle() {
        return style;
    }

    public boolean isMoreMark() {
        return isMoreMark;
    }

    public int isShowIcon() {
        return isShowIcon;
    }

    public WaterMarkBean setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public WaterMarkBean setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public WaterMarkBean setMoreMark(boolean isMoreMark) {
        this.isMoreMark = isMoreMark;
        return this;
    }

    public WaterMarkBean setPosition(WatermarkPosition position) {
        this.position = position;
        return this;
    }

    public WaterMarkBean setPositionX(double positionX) {
        this.position.setPositionX(positionX);
        return this;
    }

    public WaterMarkBean setPositionY(double positionY) {
        this.position.setPositionY(positionY);
        return this;
    }

    public WaterMarkBean setRotation(double rotation) {
        this.position.setRotation(rotation);
        return this;
    }

    public WaterMarkBean setShowIcon(int showIcon) {
        isShowIcon = showIcon;
        return this;
    }

    public WaterMarkBean setTextAlpha(int textAlpha) {
        this.alpha = textAlpha;
        return this;
    }

    public WaterMarkBean setTextColor(int textColor) {
        this.color = textColor;
        return this;
    }

    public WaterMarkBean setTextFont(@FontRes int font) {
        this.typeFaceId = font;
        return this;
    }

    /**
     * Sets radius, offsets and color in one call, so there is no way to change one shadow value
     * alone.
     */
    public WaterMarkBean setTextShadow(float r, float xOffset, float yOffset, @ColorInt int color) {
        this.textShadowBlurRadius = r;
        this.textShadowXOffset = xOffset;
        this.textShadowYOffset = yOffset;
        this.textShadowColor = color;
        return this;
    }

    public WaterMarkBean setTextSize(double textSize) {
        this.size = textSize;
        return this;
    }

    public WaterMarkBean setTextStyle(Paint.Style textStyle) {
        this.style = textStyle;
        return this;
    }
}
