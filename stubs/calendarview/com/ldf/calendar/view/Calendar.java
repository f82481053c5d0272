// A small stand-in for the calendar view library (com.ldf.calendar), written for this project.
package com.ldf.calendar.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.ldf.calendar.component.CalendarAttr.WeekArrayType;
import com.ldf.calendar.component.State;

import calendar.CalendarUtil;
import calendar.callback.CalendarDecorator;
import calendar.callback.DateSelectionListener;
import calendar.model.CalendarDate;

/**
 * One month page: 6 rows of 7 day cells, the first row starting on the week's first day, with the
 * days of the months before and after filling the rest. Every cell is drawn by the day renderer. A
 * tap on a cell selects its day; a tap on a day of the month before or after first pages there.
 */
@SuppressLint("ViewConstructor")
public class Calendar extends View {
    private static final int ROWS = 6;
    private static final int COLUMNS = 7;
    private final DateSelectionListener listener;
    private final WeekArrayType weekStart;
    private final CalendarDecorator dayRenderer;
    private final int touchSlop;
    private final Day[] cells = new Day[ROWS * COLUMNS];
    private CalendarDate seedDate;
    private float downX;
    private float downY;

    public Calendar(Context context, DateSelectionListener listener, WeekArrayType weekStart, CalendarDecorator dayRenderer) {
        super(context);
        this.listener = listener;
        this.weekStart = weekStart;
        this.dayRenderer = dayRenderer;
        touchSlop = CalendarUtil.getTouchSlop(context);
    }

    /**
     * Shows the month of seedDate. selectedDate is marked SELECT where it is a day of that month.
     */
    public void showMonth(CalendarDate seedDate, CalendarDate selectedDate) {
        this.seedDate = seedDate;
        int year = seedDate.year;
        int month = seedDate.month;
        int offset = CalendarUtil.getWeekdayOffset(year, month, weekStart);
        int days = CalendarUtil.daysInMonth(year, month);
        for (int i = 0; i < cells.length; i++) {
            int day = i - offset + 1;
            if (day < 1) {
                // moveDays counts 0 and below back from the last day of the month before.
                cells[i] = new Day(seedDate.moveDays(day), State.PAST_MONTH);
            } else if (day > days) {
                cells[i] = new Day(new CalendarDate(year, month + 1, day - days), State.NEXT_MONTH);
            } else {
                CalendarDate date = new CalendarDate(year, month, day);
                cells[i] = new Day(date, date.isSameDate(selectedDate) ? State.SELECT : State.CURRENT_MONTH);
            }
        }
        invalidate();
    }

    public CalendarDate getSeedDate() {
        return seedDate;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < cells.length; i++) {
            int row = i / COLUMNS;
            int column = i % COLUMNS;
            cells[i].bounds.set(column * getWidth() / COLUMNS, row * getHeight() / ROWS,
                    (column + 1) * getWidth() / COLUMNS, (row + 1) * getHeight() / ROWS);
            dayRenderer.draw(canvas, cells[i]);
        }
    }

    /**
     * A press and release that stay within the touch slop is a tap. Longer moves are left to the
     * pager, which swipes the month.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                    onTap(event.getX(), event.getY());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void onTap(float x, float y) {
        Day cell = cells[(int) (y * ROWS / getHeight()) * COLUMNS + (int) (x * COLUMNS / getWidth())];
        // Pages first, so the tapped day is the last date the listener hears of.
        if (cell.getState() == State.PAST_MONTH) {
            listener.onMonthChanged(-1);
        } else if (cell.getState() == State.NEXT_MONTH) {
            listener.onMonthChanged(1);
        }
        listener.onDateSelected(cell.getDate());
    }
}
