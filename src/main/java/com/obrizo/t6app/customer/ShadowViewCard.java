/*
 * A FrameLayout that paints a white rounded card with a drop shadow behind its children. Corner
 * radius, shadow colour, blur, offset and the four insets are read from the ShadowViewCard
 * styleable. The insets also become the view's padding, so the children sit inside the painted
 * card.
 */
package com.obrizo.t6app.customer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.obrizo.t6app.R;

/**
 * 自定义阴影布局卡片
 */

public class ShadowViewCard extends FrameLayout {

    /**
     * Each inset defaults to 5dp and is reused both as view padding and as the card's edge.
     */
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int paddingLeft;
    private int cornerRadius;
    private int shadowColor;
    /**
     * Read as a plain integer with a default of 10 and passed as the blur radius.
     */
    private int shadowBlurRadius;
    /**
     * Applied as both the x and y shadow offset, so a positive value shifts the shadow down and
     * right.
     */
    private int shadowOffset;
    public ShadowViewCard(Context context) {
        this(context, null);
    }

    private void initAttributes(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShadowViewCard);
        cornerRadius = typedArray.getDimensionPixelSize(8, 0);
        shadowColor = typedArray.getColor(2, getResources().getColor(R.color.touming));
        shadowBlurRadius = typedArray.getInteger(6, 10);
        int shadowBackColor = typedArray.getColor(1, getResources().getColor(R.color.touming01));

        paddingTop = typedArray.getDimensionPixelSize(9, (int) dpToPx(getContext(), 5));
        paddingRight = typedArray.getDimensionPixelSize(7, (int) dpToPx(getContext(), 5));
        paddingLeft = typedArray.getDimensionPixelSize(3, (int) dpToPx(getContext(), 5));
        paddingBottom = typedArray.getDimensionPixelSize(0, (int) dpToPx(getContext(), 5));
        int backColor = typedArray.getDimensionPixelSize(5, (int) dpToPx(getContext(), 0));
        shadowOffset = typedArray.getDimensionPixelSize(4, (int) dpToPx(getContext(), 1));

        // The TypedArray is recycled once all values have been read.
        typedArray.recycle();
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // Software rendering is used because Paint.setShadowLayer on shapes is not drawn by
        // hardware acceleration on many Android versions.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        Paint shadowPaint = new Paint();
        shadowPaint.setColor(Color.WHITE);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setAntiAlias(true);
        float left = paddingLeft;
        float top = paddingTop;
        // The card spans from the padding to the size minus the padding; for example, width 200
        // with left and right padding of 14 gives left 14 and right 186.
        float right = getWidth() - paddingRight;
        float bottom = getHeight() - paddingBottom;

        shadowPaint.setShadowLayer(shadowBlurRadius, shadowOffset, shadowOffset, shadowColor);
        RectF mRect = new RectF(left, top, right, bottom);
        canvas.drawRoundRect(mRect,cornerRadius,cornerRadius,shadowPaint);
        canvas.save();
        // Children are drawn after the card, so they appear on top of it.
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public ShadowViewCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors chain here, so attributes are always read from the styleable.
     */
    public ShadowViewCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public static int dpToPx(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 5dp at density 2.75 gives
        // 14.25, which becomes 14.
        return (int) (dpValue * density + 0.5f);
    }

}
