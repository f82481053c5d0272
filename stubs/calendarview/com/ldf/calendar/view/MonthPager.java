// A small stand-in for the calendar view library (com.ldf.calendar), written for this project.
package com.ldf.calendar.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages through months. Page j shows the current month, page j - 1 the month before, and so on.
 */
public class MonthPager extends ViewPager {
    /**
     * The page to start on, in the middle of the adapter's pages so both ways can be paged.
     */
    public static final int j = 1000;
    private int viewHeight;

    public MonthPager(Context context) {
        this(context, null);
    }

    public MonthPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A page-change listener for g().
     */
    public interface b extends ViewPager.OnPageChangeListener {
    }

    /**
     * The height of the pager in pixels, whatever the layout asks for.
     */
    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
        requestLayout();
    }

    public void g(b listener) {
        addOnPageChangeListener(listener);
    }

    public int getCurrentPosition() {
        return getCurrentItem();
    }

    /**
     * Moves offset months from the current page, e.g. -1 to the month before.
     */
    public void j(int offset) {
        setCurrentItem(getCurrentItem() + offset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (viewHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
