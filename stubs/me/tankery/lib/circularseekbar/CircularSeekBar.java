/*
 * Stand-in for tankery's CircularSeekBar (outside code that no registry serves): a ring whose arc
 * shows progress out of 100. Only the members the app calls, written for this project.
 */
package me.tankery.lib.circularseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a full ring, then a progress arc clockwise from the top for progress clamped to 0–100,
 * redrawing after each setter; this stub ignores touch and XML attributes, unlike the library,
 * whose bar users drag and style in layouts.
 */
public class CircularSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int circleColor = Color.LTGRAY;
    private int circleProgressColor = Color.BLUE;
    private float progress;
    private float max = 100f;

    public CircularSeekBar(Context context) {
        this(context, null);
    }

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public int getCircleColor() { return circleColor; }

    public void setCircleColor(int color) {
        circleColor = color;
        invalidate();
    }

    public int getCircleProgressColor() { return circleProgressColor; }

    public void setCircleProgressColor(int color) {
        circleProgressColor = color;
        invalidate();
    }

    public float getProgress() { return progress; }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(max, progress));
        invalidate();
    }

    public float getMax() { return max; }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = 4 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(stroke);
        RectF bounds = new RectF(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(circleColor);
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setColor(circleProgressColor);
        canvas.drawArc(bounds, -90, 360 * progress / max, false, paint);
    }
}
