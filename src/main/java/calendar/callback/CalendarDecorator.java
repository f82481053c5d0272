/*
 * Draws extra content for a Day onto a canvas and returns a CalendarDecorator from copy.
 */
package calendar.callback;

import android.graphics.Canvas;

import com.ldf.calendar.view.Day;

public interface CalendarDecorator {
    void draw(Canvas canvas, Day day);

    CalendarDecorator copy();
}
