/*
 * Receives previous and next navigation events, each with no arguments.
 */
package calendar.callback;

public interface CalendarNavigationListener {

    void onPrevious();

    void onNext();
}
