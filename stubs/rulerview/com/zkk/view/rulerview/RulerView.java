// A small stand-in for the ruler view library, written for this project.
package com.zkk.view.rulerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.math.BigDecimal;

/**
 * A horizontal ruler: the tick under the centre marker is the value. Dragging by one tick spacing
 * moves the value by one step (drag left for more), kept within [min, max].
 */
public class RulerView extends View {
    private final float spacing = 10 * getResources().getDisplayMetrics().density;
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float value;
    private float min;
    private float max = 100f;
    private float step = 1f;
    private float downX;
    private float downValue;
    private OnValueChangeListener listener;

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tickPaint.setColor(Color.parseColor("#999999"));
        tickPaint.setStrokeWidth(spacing / 8);
        markerPaint.setColor(Color.parseColor("#4CAF7D"));
        markerPaint.setStrokeWidth(spacing / 4);
    }

    public void setValue(float value, float min, float max, float step) {
        this.min = min;
        this.max = max;
        this.step = step;
        this.value = toTick(value);
        invalidate();
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                downX = event.getX();
                downValue = value;
                return true;
            case MotionEvent.ACTION_MOVE:
                float next = toTick(downValue + (downX - event.getX()) / spacing * step);
                if (next != value) {
                    value = next;
                    invalidate();
                    if (listener != null) {
                        listener.onValueChange(value);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Clamps v to [min, max] and rounds it to the nearest step, in decimals so 0.1 steps stay exact.
     */
    private float toTick(float v) {
        long ticks = Math.round((Math.max(min, Math.min(max, v)) - min) / step);
        return new BigDecimal(Float.toString(step)).multiply(BigDecimal.valueOf(ticks))
                .add(new BigDecimal(Float.toString(min))).floatValue();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float height = getHeight();
        long current = Math.round((value - min) / step);
        long last = Math.round((max - min) / step);
        long half = (long) (centerX / spacing) + 1;
        // Only the ticks on screen; every tenth is long.
        for (long i = Math.max(0, current - half); i <= Math.min(last, current + half); i++) {
            float x = centerX + (i - current) * spacing;
            canvas.drawLine(x, 0, x, height * (i % 10 == 0 ? 0.6f : 0.35f), tickPaint);
        }
        canvas.drawLine(centerX, 0, centerX, height * 0.8f, markerPaint);
    }
}
