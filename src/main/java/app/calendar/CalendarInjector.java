/*
 * Declares the entry point that fills a CalendarFragment's dependencies.
 */
package app.calendar;

public interface CalendarInjector {
    void inject(CalendarFragment calendarFragment);
}
