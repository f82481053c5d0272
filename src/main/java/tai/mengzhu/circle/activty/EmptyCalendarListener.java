package tai.mengzhu.circle.activty;

import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.component.CalendarAttr;

/**
 * No-op listener for the calendar adapter; the callback's type argument is ignored.
 */
final class EmptyCalendarListener implements CalendarViewAdapter.OnCalendarTypeChanged {
   public static final EmptyCalendarListener Instance = new EmptyCalendarListener();
   public final void onCalendarTypeChanged(CalendarAttr.CalendarType type) {
   }
   private EmptyCalendarListener() {
   }
}
