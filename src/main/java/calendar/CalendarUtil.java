/*
 * Static date and view helpers for a month calendar: building first-of-month dates, counting days,
 * finding weekday offsets and week ends, converting dp, and moving a view within bounds. Dates
 * pass between CalendarDate and java.util as text, with CalendarDate.toString's unpadded
 * year-month-day form parsed back by the "yyyy-M-d" pattern. The class also holds static shared
 * state: an enabled flag, an extras map and scrollOffset. smoothScrollTo reads scrollOffset as its
 * start point and rewrites it on every animation frame to the RecyclerView's top.
 */
package calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ldf.calendar.component.CalendarAttr.WeekArrayType;

import calendar.model.CalendarDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public final class CalendarUtil {

    /**
     * Builds a zero-padded "yyyy-MM-dd" string for the first of the month and parses it in the
     * default time zone, so 2024, 3 becomes "2024-03-01" at midnight. If parsing fails, the
     * current date and time is returned instead.
     */
    @SuppressLint("SimpleDateFormat")
    public static Date createDate(int year, int month) {
        String strDate = year + "-";
        if (month > 9) {
            strDate += month;
        } else {
            strDate += "0" + month;
        }
        strDate += "-01";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try {
            date = sdf.parse(strDate);
        } catch (ParseException e) {
            System.out.println(e.getMessage());
        }
        return date;
    }


    /**
     * 获取当前的天
     */
    public static int currentDay() {
        Calendar a = Calendar.getInstance();
        return a.get(Calendar.DATE);
    }

    /**
     * 获取指定月份第一天相对于周起始日的偏移量
     * @param year 指定年
     * @param month 指定月
     * @param weekStart 周起始类型
     * @return 偏移量
     */
    public static int getWeekdayOffset(int year, int month, WeekArrayType weekStart) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(createDate(year, month));
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives the
        // number of blank cells before day 1 in a Sunday-first week.
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (weekStart == WeekArrayType.Sunday) {
            return offset;
        }
        // For a Monday-first week the offset is DAY_OF_WEEK + 5, reduced by 7 when it reaches 7:
        // Sunday 1 gives 6, Monday 2 gives 7 and then 0, Wednesday 4 gives 9 and then 2.
        int firstDay = calendar.get(Calendar.DAY_OF_WEEK) + 5;
        if (firstDay >= 7) {
            return firstDay - 7;
        } else {
            return firstDay;
        }
    }

    /**
     * 获取当前月
     * @return 月份
     */
    public static int currentMonth() {
        Calendar a = Calendar.getInstance();
        return a.get(Calendar.MONTH) + 1;
    }

    /**
     * 获取指定月份的总天数
     */
    public static int daysInMonth(int year, int month) {

        // Months just outside 1 to 12 wrap into the neighbouring year. Any month above 12 becomes
        // January of the next year and any below 1 becomes December of the previous year, which
        // keeps the array index below within range.
        if (month > 12) {
            month = 1;
            year += 1;
        } else if (month < 1) {
            month = 12;
            year -= 1;
        }

        int[] arr = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

        int days = 0;

        // Gregorian leap rule: 2024 and 2000 give February 29 days, while 1900 gives 28.
        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
            arr[1] = 29; // 闰年2月29天
        }

        try {
            days = arr[month - 1];
        } catch (Exception e) {
            e.getStackTrace();
        }

        return days;
    }

    /**
     * 获取目标日期所在周的周六
     */
    public static CalendarDate getSaturdayOf(CalendarDate calendarDate) {
        Calendar calendar = Calendar.getInstance();
        String strDate = calendarDate.toString();

        // The unpadded pattern matches CalendarDate.toString, e.g. "2024-3-5".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
        Date date = null;
        try {
            date = sdf.parse(strDate);
        } catch (ParseException e) {
            System.out.println(e.getMessage());
        }

        calendar.setTime(date);

        // Moves forward to the Saturday that closes a Sunday-first week: Sunday adds 6, Wednesday
        // (4) adds 3, Saturday adds 0.
        calendar.add(Calendar.DATE, 7 - calendar.get(Calendar.DAY_OF_WEEK));
        return new CalendarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
    }

    /**
     * 获取目标日期当天或之后最近的周日
     */
    public static CalendarDate getSundayOf(CalendarDate calendarDate) {
        Calendar calendar = Calendar.getInstance();
        String strDate = calendarDate.toString();
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
        try {
            date = sdf.parse(strDate);
        } catch (ParseException e) {
            System.out.println(e.getMessage());
        }
        calendar.setTime(date);
        // Sundays are returned unchanged. Other days add 8 minus DAY_OF_WEEK, so Monday (2) moves
        // 6 days and Saturday (7) moves 1 day, both landing on the following Sunday.
        if (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            calendar.add(Calendar.DATE, 7 - calendar.get(Calendar.DAY_OF_WEEK) + Calendar.SUNDAY);
        }
        return new CalendarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DATE));
    }



    /**
     * Limits x to the range a to b, checking the upper bound first.
     */
    private static int clamp(int x, int a, int b) {
        if (x > b) {
            return b;
        }
        if (x < a) {
            return a;
        }
        return x;
    }

    public static int dpToPx(Context ctx, float dp) {
        float scale = ctx.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5, so 28.
        return (int) (dp * scale + 0.5f);
    }

    public static int getTouchSlop(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        return configuration.getScaledTouchSlop();
    }

    /**
     * 获取当前年
     * @return 年份
     */
    public static int currentYear() {
        Calendar a = Calendar.getInstance();
        return a.get(Calendar.YEAR);
    }


    /**
     * Moves the view up by offset while keeping its top between minOffset and maxOffset, and
     * returns how far it actually moved in the offset's direction. Example: top 100, offset 30 and
     * range 0 to 200 move the view to 70 and return 30. With top 10, the clamp stops at 0, so only
     * 10 is returned.
     */
    public static int offsetTopClamped(View view, int offset, int minOffset, int maxOffset) {
        final int top = view.getTop();
        final int newOffset = clamp(top - offset, minOffset, maxOffset);
        final int offsetTop = newOffset - top;
        view.offsetTopAndBottom(offsetTop);
        return -offsetTop;
    }

    /**
     * Process-wide flag with no other use in this class.
     */
    private static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        CalendarUtil.enabled = enabled;
    }

    /**
     * Shared map handed out by reference, so a caller that changes the returned map changes it for
     * every other caller.
     */
    private static HashMap<String, String> extras = new HashMap<>();

    public static HashMap<String, String> getExtras() {
        return extras;
    }

    public static void setExtras(HashMap<String, String> extras) {
        CalendarUtil.extras = extras;
    }

    /**
     * Last known top of the RecyclerView driven by smoothScrollTo. It must match the view's real
     * top before a scroll starts, because the Scroller animates from this value.
     */
    private static int scrollOffset;

    public static int getScrollOffset() {
        return scrollOffset;
    }

    public static void setScrollOffset(int scrollOffset) {
        CalendarUtil.scrollOffset = scrollOffset;
    }

    public static void smoothScrollTo(final CoordinatorLayout coordinatorLayout,
                                      final RecyclerView recyclerView,
                                      int to, int duration) {
        final Scroller scroller = new Scroller(coordinatorLayout.getContext());
        // The Scroller only interpolates a Y value from scrollOffset to the target over duration
        // milliseconds; the Runnable below applies that value to the view.
        scroller.startScroll(0, scrollOffset, 0, to - scrollOffset, duration);
        ViewCompat.postOnAnimation(recyclerView, new Runnable() {
            @Override
            public void run() {
                if (scroller.computeScrollOffset()) {
                    // The shift is the gap between the interpolated Y and the view's current top,
                    // not a per-frame delta. This keeps the view on the Scroller's path even if it
                    // moved between frames.
                    int dy = scroller.getCurrY() - recyclerView.getTop();
                    recyclerView.offsetTopAndBottom(dy);
                    setScrollOffset(recyclerView.getTop());
                    // Tells CoordinatorLayout that views depending on the RecyclerView must
                    // respond to its new position.
                    coordinatorLayout.dispatchDependentViewsChanged(recyclerView);
                    // Reposts itself each frame until computeScrollOffset reports that the
                    // animation has finished.
                    ViewCompat.postOnAnimation(recyclerView, this);
                }
            }
        });
    }

}
