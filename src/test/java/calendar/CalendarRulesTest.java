/*
 * Checks the calendar's date arithmetic and week helpers: month and day moves on CalendarDate,
 * month lengths, where a month's first day falls in a week that starts on Sunday or on Monday, the
 * Sunday and Saturday that bound a week, and dp-to-pixel rounding. Each result is compared as a
 * "year-month" or "year-month-day" string, so a failure shows the computed date directly.
 * Robolectric supplies the application whose display metrics the dp conversion reads.
 */
package calendar;

import static org.junit.Assert.assertEquals;

import com.ldf.calendar.component.CalendarAttr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import calendar.model.CalendarDate;

@RunWith(RobolectricTestRunner.class)
public class CalendarRulesTest {

    private static CalendarDate date(int year, int month, int day) {
        return new CalendarDate(year, month, day);
    }

    /**
     * Keeps only the year and month, so the moveMonths checks do not depend on the day.
     */
    private static String month(CalendarDate date) {
        return date.year + "-" + date.month;
    }

    @Test
    public void moveMonths_carriesAcrossYearsBothWays() {
        // 11 + 3 = 14 passes December, so the year carries to 2024 and the month becomes 2.
        assertEquals("2024-2", month(date(2023, 11, 5).moveMonths(3)));
        assertEquals("2025-12", month(date(2024, 12, 5).moveMonths(12)));
        // 2 - 2 gives month 0, which has to turn into December of the year before.
        assertEquals("2023-12", month(date(2024, 2, 5).moveMonths(-2)));
        // -13 crosses more than a full year: 2024-1 back 12 months is 2023-1, and one more is
        // 2022-12.
        assertEquals("2022-12", month(date(2024, 1, 5).moveMonths(-13)));
    }

    @Test
    public void moveDays_positiveSetsTheDayOfThisMonth_orKeepsTheDatePastItsEnd() {
        // A positive count sets the day of this month rather than adding to it: day 20 with 5
        // becomes the 5th, not the 25th.
        assertEquals("2024-3-5", date(2024, 3, 20).moveDays(5).toString());
        // April has only 30 days, so 31 is out of range and the date stays 2024-4-20.
        assertEquals("2024-4-20", date(2024, 4, 20).moveDays(31).toString());
    }

    @Test
    public void moveDays_zeroAndBelowCountBackFromTheEndOfTheMonthBefore() {
        // 0 means the last day of the month before, and February 2024 has 29 days; -1 is the day
        // before that, the 28th.
        assertEquals("2024-2-29", date(2024, 3, 20).moveDays(0).toString());
        assertEquals("2024-2-28", date(2024, 3, 20).moveDays(-1).toString());
        // Going back from January reaches December of the previous year.
        assertEquals("2023-12-31", date(2024, 1, 20).moveDays(0).toString());
        // February has 29 days and 29 - 29 leaves day 0, before its start, so the date is kept
        // unchanged.
        assertEquals("2024-3-20", date(2024, 3, 20).moveDays(-29).toString());
    }

    @Test
    public void daysInMonth_followsTheGregorianLeapRule() {
        assertEquals(29, CalendarUtil.daysInMonth(2024, 2));
        assertEquals(28, CalendarUtil.daysInMonth(2023, 2));
        // 1900 is divisible by 100 but not by 400, so it is not a leap year; 2000 is divisible by
        // 400, so it is.
        assertEquals(28, CalendarUtil.daysInMonth(1900, 2));
        assertEquals(29, CalendarUtil.daysInMonth(2000, 2));
    }

    @Test
    public void weekdayOffset_countsFromSundayOrMonday() {
        // 2024-09-01 is a Sunday, 2024-03-01 a Friday, 2024-04-01 a Monday.
        assertEquals(0, CalendarUtil.getWeekdayOffset(2024, 9, CalendarAttr.WeekArrayType.Sunday));
        // The offset is the count of week cells before the 1st: Friday is 5 days after Sunday.
        assertEquals(5, CalendarUtil.getWeekdayOffset(2024, 3, CalendarAttr.WeekArrayType.Sunday));
        // In a Monday-start week Sunday is the last cell, offset 6; Friday is 4 and Monday 0.
        assertEquals(6, CalendarUtil.getWeekdayOffset(2024, 9, CalendarAttr.WeekArrayType.Monday));
        assertEquals(4, CalendarUtil.getWeekdayOffset(2024, 3, CalendarAttr.WeekArrayType.Monday));
        assertEquals(0, CalendarUtil.getWeekdayOffset(2024, 4, CalendarAttr.WeekArrayType.Monday));
    }

    @Test
    public void sundayOf_isThatDayOrTheNextSunday() {
        // A Sunday maps to itself.
        assertEquals("2024-3-10", CalendarUtil.getSundayOf(date(2024, 3, 10)).toString());
        // 2024-12-30 is a Monday, so the next Sunday crosses both the month and the year.
        assertEquals("2025-1-5", CalendarUtil.getSundayOf(date(2024, 12, 30)).toString());
    }

    @Test
    public void saturdayOf_isTheLastDayOfASundayStartWeek() {
        // 2024-3-5 is a Tuesday; its Sunday-start week ends on Saturday the 9th.
        assertEquals("2024-3-9", CalendarUtil.getSaturdayOf(date(2024, 3, 5)).toString());
        assertEquals("2025-1-4", CalendarUtil.getSaturdayOf(date(2024, 12, 30)).toString());
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void dpToPx_roundsToTheNearestPixel() {
        // hdpi is 1.5 pixels a dp.
        assertEquals(5, CalendarUtil.dpToPx(RuntimeEnvironment.getApplication(), 3f));
        // 3 dp is 4.5 px and rounds up to 5; 0.3 dp is 0.45 px and rounds to 0, so small values
        // can give no pixels at all.
        assertEquals(0, CalendarUtil.dpToPx(RuntimeEnvironment.getApplication(), 0.3f));
    }
}
