/*
 * Draws one calendar day cell. On each refreshContent it sets the day number or the 今 label, shows
 * or hides the today and selection backgrounds, picks a text color for the cell state, and shows a
 * marker icon driven by CalendarUtil's extras map, keyed by the date's string form. The three
 * private update methods read the same day date and state. The label method and the style method
 * both write tvDay, one setting its text and the other its color. copy() returns a fresh instance
 * built from the same context.
 */
package tai.mengzhu.circle.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kolodie.vhfe.R;
import com.ldf.calendar.component.State;
import com.ldf.calendar.view.DayView;

import calendar.CalendarUtil;
import calendar.callback.CalendarDecorator;
import calendar.model.CalendarDate;

import java.util.Objects;

/**
 * 自定义日期类
 */

@SuppressLint("ViewConstructor")
public class CustomDayView extends DayView {
    /**
     * Built once per view with the no-arg CalendarDate constructor and never reset; both the label
     * and the marker compare against it.
     */
    private final CalendarDate todayDate;
    private final TextView tvDay;
    private final ImageView ivMaker;
    /**
     * The two backgrounds are toggled independently, so a cell that matches todayDate and is also
     * selected shows both.
     */
    private final View vToDay, vSelected;

    public CustomDayView(Context context) {
        super(context, R.layout.calendar_day);
        todayDate = new CalendarDate();

        vToDay = findViewById(R.id.v_today_bg);
        vSelected = findViewById(R.id.v_selected_bg);
        tvDay = (TextView) findViewById(R.id.tv_date);
        ivMaker = (ImageView) findViewById(R.id.iv_maker);
    }

    @Override
    public CalendarDecorator copy() {
        return new CustomDayView(context);
    }

    /**
     * 更新数据
     */
    @SuppressLint("SetTextI18n")
    private void updateTodayLabel(CalendarDate calendarDate) {
        // A null date leaves the previous label and today background untouched.
        if (calendarDate != null) {
            if (calendarDate.isSameDate(todayDate)) {
                tvDay.setText("今");
                vToDay.setVisibility(VISIBLE);
            } else {
                tvDay.setText(calendarDate.day + "");
                vToDay.setVisibility(GONE);
            }
        }

    }

    /**
     * 设置点击态的显示
     */
    private void updateSelectionStyle(State state) {

        if ((state == State.SELECT)) {
            vSelected.setVisibility(VISIBLE);
            tvDay.setTextColor(Color.WHITE);
        } else if ((state == State.NEXT_MONTH || state == State.PAST_MONTH)) {
            vSelected.setVisibility(GONE);
            tvDay.setTextColor(Color.parseColor("#D5D5D5"));
        } else {
            vSelected.setVisibility(GONE);
            tvDay.setTextColor(Color.parseColor("#E6050505"));
        }
    }

    /**
     * 设置打卡
     */
    private void updateMakerMark(CalendarDate calendarDate, State state) {
        // The marker shows only for a date whose string is a key in the extras map, that is not
        // selected, and whose string differs from todayDate's. For example, a matching key with
        // value "0" shows an enabled marker, while any other value shows a disabled one.
        if (CalendarUtil.getExtras().containsKey(calendarDate.toString()) && state != State.SELECT && !calendarDate.toString().equals(todayDate.toString())) {
            ivMaker.setVisibility(VISIBLE);
            ivMaker.setEnabled(Objects.equals(CalendarUtil.getExtras().get(calendarDate.toString()), "0"));
        } else {
            ivMaker.setVisibility(GONE);
        }
    }

    @Override
    public void refreshContent() {
        // All three updates read the same day.getDate() date and day.getState() state, and they
        // finish before super.refreshContent() runs.
        updateTodayLabel(day.getDate());
        updateSelectionStyle(day.getState());
        updateMakerMark(day.getDate(), day.getState());
        super.refreshContent();
    }
}
