package tai.mengzhu.circle.activty;

import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.component.a;

/**
 * No-op listener for the calendar adapter; the callback's type argument is ignored.
 */
final class EmptyCalendarListener implements CalendarViewAdapter.b {
   public static final EmptyCalendarListener Instance = new EmptyCalendarListener();
   public final void a(a.a_2 type) {
   }
   private EmptyCalendarListener() {
   }
}
