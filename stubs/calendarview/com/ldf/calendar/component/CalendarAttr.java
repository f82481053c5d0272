// A small stand-in for the calendar view library (com.ldf.calendar), written for this project.
package com.ldf.calendar.component;

/**
 * Holds the calendar's two option enums.
 */
public final class CalendarAttr {
    /**
     * What a page shows. Only MONTH pages are drawn here.
     */
    public enum CalendarType {
        MONTH, WEEK
    }

    /**
     * The first day of each week row.
     */
    public enum WeekArrayType {
        Sunday, Monday
    }

    private CalendarAttr() {
    }
}
