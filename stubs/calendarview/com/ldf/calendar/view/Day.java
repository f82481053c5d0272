// A small stand-in for the calendar view library (com.ldf.calendar), written for this project.
package com.ldf.calendar.view;

import android.graphics.Rect;

import com.ldf.calendar.component.State;

import calendar.model.CalendarDate;

/**
 * One day cell of a month page: its date, its state and where the page draws it.
 */
public final class Day {
    private final CalendarDate date;
    private final State state;
    /**
     * Set by the page before each draw, in the page's coordinates.
     */
    final Rect bounds = new Rect();

    Day(CalendarDate date, State state) {
        this.date = date;
        this.state = state;
    }

    public CalendarDate getDate() {
        return date;
    }

    public State getState() {
        return state;
    }
}
