/*
 * Receives a selected CalendarDate and month-change notifications carrying an int month.
 */
package calendar.callback;

import calendar.model.CalendarDate;

public interface DateSelectionListener {

    void onDateSelected(CalendarDate date);

    void onMonthChanged(int month);
}
