/*
 * Draws pen-like strokes. collectPoints samples the inherited bezier into points, and drawPoints
 * walks that list, storing each point in lastPoint so drawSegment can fill the gap from the
 * previous point with narrow ovals.
 */
package com.obrizo.t6app.customer.signName;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * 模拟钢笔笔迹。
 *
 */
public class PenStrokeRenderer extends BasePenRenderer {


    boolean pendingReset = true;

    public PenStrokeRenderer(Context context) {
        super(context);
    }

    @Override
    protected void collectPoints(int what, double acceleration) {
        // The cast truncates acceleration before dividing. Zero acceleration gives len 1, so only
        // t = 0 is sampled, while len 4 samples t = 0, 0.25, 0.5 and 0.75.
        double len = (int) acceleration / stepFactor + 1;
        double detA = 1.0 / len;

        for (double i = 0; i < 1.0; i += detA) {
            StrokePoint fp = bezier.pointAt(i);
            if (what == MotionEvent.ACTION_DOWN) {
                points.add(fp);
                pendingReset = true;
            }
            if (what == MotionEvent.ACTION_UP && acceleration != 0.0) {
                // The first up sample after a down clears the list, dropping the down samples and
                // itself; later up samples are appended.
                if (pendingReset) {
                    points.clear();
                    pendingReset = false;
                }else {
                    points.add(fp);
                }
            }
        }
    }

    @Override
    protected void drawPoints(Canvas canvas) {
        // Starts at index 1, so the first collected point is never drawn itself.
        for (int i = 1; i < points.size(); i++) {
            StrokePoint point = points.get(i);
            drawPoint(canvas, point, paint);
            lastPoint = point;
        }
    }

    @Override
    protected void drawSegment(Canvas canvas, StrokePoint point, Paint paint) {
        drawDottedSegment(canvas, this.lastPoint.x, this.lastPoint.y,this.lastPoint.width, point.x, point.y, point.width, paint);
    }

    private void drawDottedSegment(Canvas canvas, double x1, double y1, double w1, double x2, double y2, double w2, Paint paint) {
        // First, determine how many dots we'll have to render all together.
        double dist = Math.hypot((x1 - x2), (y1 - y2));
        // Approximately count of dots we need
        int dotCount = 0;
        // Dots are about 2, 3 or 4 px apart depending on paint width; a 10 px gap at width 10
        // gives 10/3 + 1 = 4 dots.
        if(paint.getStrokeWidth()<6){
            dotCount = (int) (dist / 2) + 1;
        }else if(paint.getStrokeWidth() > 40){
            dotCount = (int) (dist / 4) + 1;
        }else{
            dotCount = (int) (dist / 3) + 1;
        }

        // Now, we'll use these dots to draw all together.
        double destX = x1;
        double destY = y1;
        double destW = w1;
        // Even steps put the last of 4 dots three quarters of the way along, and the end point is
        // left for the next segment, which starts from it as lastPoint.
        double dx = (x2 - x1) / dotCount;
        double dy = (y2 - y1) / dotCount;
        double dw = (w2 - w1) / dotCount;
        for (int i = 0; i < dotCount; i++) {
            // Draw the dot.
            RectF dotRect = new RectF();
            // The oval's height equals the interpolated width, and its own width is half that.
            dotRect.set((float) (destX - destW / 4), (float) (destY - destW / 2), (float) (destX + destW / 4), (float) (destY + destW / 2));
            canvas.drawOval(dotRect, paint);
            // Now calculate the next dot center and width.
            destX += dx;
            destY += dy;
            destW += dw;
        }
    }

}
