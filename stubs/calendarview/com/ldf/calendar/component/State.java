// A small stand-in for the calendar view library (com.ldf.calendar), written for this project.
package com.ldf.calendar.component;

/**
 * The state of a day cell. SELECT is only given to a day of the page's own month.
 */
public enum State {
    SELECT, CURRENT_MONTH, PAST_MONTH, NEXT_MONTH
}
