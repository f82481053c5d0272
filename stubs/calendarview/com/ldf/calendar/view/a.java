// A small stand-in for the calendar view library (com.ldf.calendar), written for this project.
package com.ldf.calendar.view;

import android.graphics.Rect;

import com.ldf.calendar.component.c;

import calendar.model.CalendarDate;

/**
 * One day cell of a month page: its date, its state and where the page draws it.
 */
public final class a {
    private final CalendarDate date;
    private final c state;
    /**
     * Set by the page before each draw, in the page's coordinates.
     */
    final Rect bounds = new Rect();

    a(CalendarDate date, c state) {
        this.date = date;
        this.state = state;
    }

    public CalendarDate a() {
        return date;
    }

    public c d() {
        return state;
    }
}
