package com.obrizo.t6app.customer.signName;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns touch events into a smoothed pen stroke. Each piece of the stroke is a quadratic curve
 * (bezier) between the midpoints of the touch points; the subclass samples it (collectPoints) and
 * draws the samples (drawPoints), each from lastPoint to the next sample.
 */
public abstract class BasePenRenderer {
    protected final Context context;
    protected Paint paint;
    protected final List<StrokePoint> points = new ArrayList<>();
    protected StrokePoint lastPoint;
    protected final Bezier bezier = new Bezier();
    /**
     * Curve length, in pixels, per sample.
     */
    protected int stepFactor = 3;
    private double baseWidth;
    private double lastWidth;

    public BasePenRenderer(Context context) {
        this.context = context;
    }

    /**
     * The paint strokes are drawn with; its stroke width is the pen width.
     */
    public void setPaint(Paint paint) {
        this.paint = paint;
        this.baseWidth = paint.getStrokeWidth();
    }

    /**
     * Samples of the current curve piece go into points. what is MotionEvent.ACTION_DOWN while the
     * pen touches the panel and ACTION_UP for the piece that ends the stroke; acceleration is the
     * piece's length, which sets the number of samples.
     */
    protected abstract void collectPoints(int what, double acceleration);

    protected abstract void drawPoints(Canvas canvas);

    /**
     * Draws from lastPoint to point.
     */
    protected abstract void drawSegment(Canvas canvas, StrokePoint point, Paint paint);

    protected void drawPoint(Canvas canvas, StrokePoint point, Paint paint) {
        drawSegment(canvas, point, paint);
    }

    /**
     * Feeds one touch event into the stroke and draws what it adds onto canvas.
     */
    public void onTouchEvent(MotionEvent event, Canvas canvas) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                points.clear();
                lastWidth = baseWidth * 0.8;
                lastPoint = new StrokePoint(x, y, (float) lastWidth);
                bezier.init(lastPoint);
                collectPoints(MotionEvent.ACTION_DOWN, 0);
                break;
            case MotionEvent.ACTION_MOVE:
                bezier.addNode(new StrokePoint(x, y, (float) nextWidth(x, y)));
                collectPoints(MotionEvent.ACTION_DOWN, bezier.length());
                draw(canvas);
                break;
            case MotionEvent.ACTION_UP:
                bezier.addNode(new StrokePoint(x, y, (float) nextWidth(x, y)));
                collectPoints(MotionEvent.ACTION_UP, bezier.length());
                bezier.end();
                collectPoints(MotionEvent.ACTION_UP, bezier.length());
                draw(canvas);
                break;
        }
    }

    /**
     * Faster strokes (longer moves between two events) draw thinner, down to 40% of the pen width;
     * the width changes gradually.
     */
    private double nextWidth(float x, float y) {
        double distance = Math.hypot(x - bezier.node.x, y - bezier.node.y);
        double target = baseWidth * Math.max(0.4, 1.0 - distance / 100.0);
        lastWidth = lastWidth * 0.6 + target * 0.4;
        return lastWidth;
    }

    /**
     * Draws the collected samples; drawn samples are dropped.
     */
    private void draw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        if (points.size() > 0) {
            drawPoints(canvas);
        }
        points.clear();
    }

    /**
     * Quadratic curve from the midpoint before the last touch point, through it, to the midpoint
     * after it; width changes along the curve like the position.
     */
    protected static class Bezier {
        private StrokePoint from;
        private StrokePoint control;
        private StrokePoint to;
        private StrokePoint node;

        void init(StrokePoint point) {
            from = point;
            control = point;
            to = point;
            node = point;
        }

        void addNode(StrokePoint point) {
            from = to;
            control = node;
            to = new StrokePoint((node.x + point.x) / 2, (node.y + point.y) / 2, (node.width + point.width) / 2);
            node = point;
        }

        /**
         * The last piece, from the last midpoint to the last touch point.
         */
        void end() {
            from = to;
            control = node;
            to = node;
        }

        double length() {
            return Math.hypot(control.x - from.x, control.y - from.y) + Math.hypot(to.x - control.x, to.y - control.y);
        }

        public StrokePoint pointAt(double t) {
            return new StrokePoint(quad(from.x, control.x, to.x, t), quad(from.y, control.y, to.y, t),
                    quad(from.width, control.width, to.width, t));
        }

        private static float quad(float a, float b, float c, double t) {
            return (float) ((1 - t) * (1 - t) * a + 2 * t * (1 - t) * b + t * t * c);
        }
    }
}
