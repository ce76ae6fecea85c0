/*
 * Builds a Calendar for the current moment and checks that it is non-null, with className used as
 * the text in the failure. It then passes the calendar to AppUtilsKt.toSingaporeZone before
 * returning it.
 */
package app.util;

import app.analytics.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

public final class CalendarFactory {

    public static Calendar createCalendar(String className) {
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, className);
        AppUtilsKt.toSingaporeZone(calendar);
        return calendar;
    }

}
