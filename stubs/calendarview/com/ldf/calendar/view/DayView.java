// A small stand-in for the calendar view library (com.ldf.calendar), written for this project.
package com.ldf.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import calendar.callback.CalendarDecorator;

/**
 * Base of a day cell renderer. One instance draws every cell of a page: for each cell it takes the
 * day, lets the subclass update its views in refreshContent(), lays itself out at the cell's size
 * and draws there.
 */
public abstract class DayView extends RelativeLayout implements CalendarDecorator {
    protected final Context context;
    /**
     * The day being drawn.
     */
    protected Day day;

    public DayView(Context context, int layoutResource) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /**
     * Refreshes the content for day. Subclasses set their views first and then call this, which
     * measures and lays the views out at the cell's size.
     */
    public void refreshContent() {
        Rect bounds = day.bounds;
        measure(MeasureSpec.makeMeasureSpec(bounds.width(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(bounds.height(), MeasureSpec.EXACTLY));
        layout(0, 0, bounds.width(), bounds.height());
    }

    @Override
    public void draw(Canvas canvas, Day day) {
        this.day = day;
        refreshContent();
        int saveCount = canvas.save();
        canvas.translate(day.bounds.left, day.bounds.top);
        draw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
