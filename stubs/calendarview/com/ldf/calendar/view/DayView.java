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
 * day, lets the subclass update its views in d(), lays itself out at the cell's size and draws
 * there.
 */
public abstract class DayView extends RelativeLayout implements CalendarDecorator {
    protected final Context b;
    /**
     * The day being drawn.
     */
    protected a a_4;

    public DayView(Context context, int layoutResource) {
        super(context);
        b = context;
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /**
     * Refreshes the content for a_4. Subclasses set their views first and then call this, which
     * measures and lays the views out at the cell's size.
     */
    public void d() {
        Rect bounds = a_4.bounds;
        measure(MeasureSpec.makeMeasureSpec(bounds.width(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(bounds.height(), MeasureSpec.EXACTLY));
        layout(0, 0, bounds.width(), bounds.height());
    }

    @Override
    public void draw(Canvas canvas, a day) {
        a_4 = day;
        d();
        int saveCount = canvas.save();
        canvas.translate(day.bounds.left, day.bounds.top);
        draw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
