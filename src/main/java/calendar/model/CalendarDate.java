/*
 * Mutable year, month and day value used by the calendar, with helpers that step by days, weeks or
 * months. The constructor and CalendarUtil.daysInMonth apply the same single-step month wrap.
 * toString's unpadded "year-month-day" form is what CalendarUtil parses back into a Date.
 * moveMonths and moveWeeks start from a new today-based instance and overwrite its fields, while
 * moveDays builds its result through the wrapping constructor.
 */
package calendar.model;

import android.util.Log;

import calendar.CalendarUtil;

import java.io.Serializable;
import java.util.Calendar;

public class CalendarDate implements Serializable {
    public int year; // 年
    public int month; // 月
    public int day; // 日

    /**
     * Today's date in the default time zone.
     */
    public CalendarDate() {
        year = CalendarUtil.currentYear();
        month = CalendarUtil.currentMonth();
        day = CalendarUtil.currentDay();
    }

    /**
     * Only one step of wrapping is applied: month 13 or 20 becomes January of year + 1, and month
     * 0 or -5 becomes December of year - 1. The day is stored without being checked against the
     * month's length.
     */
    public CalendarDate(int year, int month, int day) {
        if (month > 12) {
            month = 1;
            year += 1;
        } else if (month < 1) {
            month = 12;
            year -= 1;
        }
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * Compares year, month and day; a null target yields false.
     */
    public boolean isSameDate(CalendarDate target) {
        if (target == null) {
            return false;
        }
        return (this.getYear() == target.getYear())
                && (this.getMonth() == target.getMonth())
                && (this.getDay() == target.getDay());
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    /**
     * A positive offset is used as the day number within this month, so 2024-3-15 with 5 gives
     * 2024-3-5. Zero or a negative offset counts back from the last day of the previous month:
     * from March 2024, 0 gives 2024-2-29 and -2 gives 2024-2-27. In January the previous month
     * wraps to December of the prior year. Offsets beyond the month's length return an unchanged
     * copy and log an error.
     */
    public CalendarDate moveDays(int offsetDays) {
        CalendarDate targetDate;

        if (offsetDays > 0) {
            if (offsetDays > CalendarUtil.daysInMonth(this.year, this.month)) {
                targetDate = new CalendarDate(this.year, this.month, this.day);
                Log.e("calendar", "移动天数过大");
            } else {
                targetDate = new CalendarDate(this.year, this.month, offsetDays);
            }
        } else {
            int lastMonthDays = CalendarUtil.daysInMonth(this.year, this.month - 1);
            if (offsetDays > 0 - lastMonthDays) {
                targetDate = new CalendarDate(this.year, this.month - 1,
                        lastMonthDays + offsetDays);
            } else {
                targetDate = new CalendarDate(this.year, this.month, this.day);
                Log.e("calendar", "移动天数过大");
            }
        }

        return targetDate;
    }

    public CalendarDate moveMonths(int offsetMonths) {
        // Begins with today's date, so the result keeps today's day number rather than this.day.
        CalendarDate targetDate = new CalendarDate();
        int tempMonth = this.month + offsetMonths;
        if (offsetMonths > 0) {
            if (tempMonth > 12) {
                // Example: November plus 3 gives tempMonth 14, so the year grows by 13 / 12 = 1
                // and the month is 14 % 12 = 2. A tempMonth of 24 gives year + 1 and, since 24 %
                // 12 is 0, month 12.
                targetDate.setYear(this.year + (tempMonth - 1) / 12);
                targetDate
                        .setMonth(tempMonth % 12 == 0 ? 12 : tempMonth % 12);
            } else {
                targetDate.setYear(this.year);
                targetDate.setMonth(tempMonth);
            }
        } else {
            if (tempMonth == 0) {
                targetDate.setYear(this.year - 1);
                targetDate.setMonth(12);
            } else if (tempMonth < 0) {
                // Example: January minus 2 gives tempMonth -1, so the year becomes year + 0 - 1
                // and the month 12 - 1 = 11. January minus 13 gives -12, so year - 2 and month 12.
                targetDate.setYear(this.year + tempMonth / 12 - 1);
                targetDate.setMonth(12 - Math.abs(tempMonth) % 12 == 0 ? 12
                        : 12 - Math.abs(tempMonth) % 12);
            } else {
                targetDate.setYear(this.year);
                targetDate.setMonth(tempMonth);
            }
        }
        return targetDate;
    }

    public CalendarDate moveWeeks(int offsetWeeks) {
        CalendarDate targetDate = new CalendarDate();
        // Calendar arithmetic carries month and year overflow, so 2024-12-30 plus one week gives
        // 2025-1-6. The time of day from getInstance does not affect the date fields read back.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, this.year);
        c.set(Calendar.MONTH, this.month - 1);
        c.set(Calendar.DAY_OF_MONTH, this.day);
        c.add(Calendar.DATE, offsetWeeks * 7);

        targetDate.setYear(c.get(Calendar.YEAR));
        targetDate.setMonth(c.get(Calendar.MONTH) + 1);
        targetDate.setDay(c.get(Calendar.DAY_OF_MONTH));

        return targetDate;
    }


    public void setDay(int day) {
        this.day = day;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public String toString() {
        // Uses no zero padding, e.g. "2024-3-5"; CalendarUtil's "yyyy-M-d" parsing depends on this
        // form.
        return this.year + "-" + this.month + "-" + this.day;
    }
}
