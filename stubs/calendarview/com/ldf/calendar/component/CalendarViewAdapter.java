// A small stand-in for the calendar view library (com.ldf.calendar), written for this project.
package com.ldf.calendar.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import calendar.CalendarUtil;
import calendar.callback.CalendarDecorator;
import calendar.callback.DateSelectionListener;
import calendar.model.CalendarDate;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Month pages for a MonthPager. Position MonthPager.CURRENT_DAY_INDEX is the current month;
 * three Calendar pages are reused, page position % 3 showing position. One selected date (today at
 * first) is shared by all pages.
 */
public class CalendarViewAdapter extends PagerAdapter {
    private static final int PAGES = 3;
    private final ArrayList<Calendar> calendars = new ArrayList<>();
    /**
     * The pager position each page shows now, by index in calendars.
     */
    private final int[] positions = new int[PAGES];
    private final DateSelectionListener dateSelectionListener;
    private CalendarDate selectedDate = new CalendarDate();
    /**
     * Kept for the caller. Pages are always months, so the type never changes and it is never
     * called.
     */
    private OnCalendarTypeChanged onCalendarTypeChangedListener;

    /**
     * Only month pages are drawn, so calendarType is not kept. Each page draws its days with its
     * own copy of dayRenderer.
     */
    public CalendarViewAdapter(Context context, DateSelectionListener dateSelectionListener,
                               CalendarAttr.CalendarType calendarType, CalendarAttr.WeekArrayType weekStart, CalendarDecorator dayRenderer) {
        this.dateSelectionListener = dateSelectionListener;
        DateSelectionListener pageListener = new DateSelectionListener() {
            @Override
            public void onDateSelected(CalendarDate date) {
                selectedDate = date;
                for (Calendar calendar : calendars) {
                    calendar.showMonth(calendar.getSeedDate(), date);
                }
                CalendarViewAdapter.this.dateSelectionListener.onDateSelected(date);
            }

            @Override
            public void onMonthChanged(int offset) {
                CalendarViewAdapter.this.dateSelectionListener.onMonthChanged(offset);
            }
        };
        for (int i = 0; i < PAGES; i++) {
            calendars.add(new Calendar(context, pageListener, weekStart, dayRenderer.copy()));
        }
        for (int position = MonthPager.CURRENT_DAY_INDEX - 1; position <= MonthPager.CURRENT_DAY_INDEX + 1; position++) {
            showPosition(position);
        }
    }

    /**
     * Listens for a change between month and week pages.
     */
    public interface OnCalendarTypeChanged {
        void onCalendarTypeChanged(CalendarAttr.CalendarType type);
    }

    public ArrayList<Calendar> getPagers() {
        return calendars;
    }

    /**
     * Marks dates: each key is a date's toString(), read by the day renderers through
     * CalendarUtil.getExtras(). Redraws the pages.
     */
    public void setMarkData(HashMap<String, String> marks) {
        CalendarUtil.setExtras(marks);
        for (Calendar calendar : calendars) {
            calendar.invalidate();
        }
    }

    public void setOnCalendarTypeChangedListener(OnCalendarTypeChanged onCalendarTypeChangedListener) {
        this.onCalendarTypeChangedListener = onCalendarTypeChangedListener;
    }

    private Calendar showPosition(int position) {
        int index = position % PAGES;
        positions[index] = position;
        Calendar calendar = calendars.get(index);
        calendar.showMonth(new CalendarDate().moveMonths(position - MonthPager.CURRENT_DAY_INDEX), selectedDate);
        return calendar;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Calendar calendar = showPosition(position);
        if (calendar.getParent() != null) {
            ((ViewGroup) calendar.getParent()).removeView(calendar);
        }
        container.addView(calendar);
        return calendar;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The page may already show another position, as pages are reused.
        if (positions[calendars.indexOf(object)] == position) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        return MonthPager.CURRENT_DAY_INDEX * 2;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
