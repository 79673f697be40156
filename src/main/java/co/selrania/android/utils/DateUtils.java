package co.selrania.android.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

    /**
     * Check if two dates are in the same day, ignoring hours.
     */
    public static boolean isSameDay(Date date1, Date date2) {
        // Shifts each instant by the default zone's offset at that instant, so the division counts
        // local days. At UTC+2, 23:00 UTC falls on the next local day.
        long calendarDifferenceInMs1 = date1.getTime() + TimeZone.getDefault().getOffset(date1.getTime());
        long calendarDifferenceInMs2 = date2.getTime() + TimeZone.getDefault().getOffset(date2.getTime());

        long daysBetween1 = calendarDifferenceInMs1 / (1000 * 60 * 60 * 24);
        long daysBetween2 = calendarDifferenceInMs2 / (1000 * 60 * 60 * 24);

        return daysBetween1 == daysBetween2;
    }

    public static boolean isSameDay(long date1, long date2) {
        // Same local-day comparison on epoch milliseconds.
        long daysBetween1 = (date1 + TimeZone.getDefault().getOffset(date1)) / (1000 * 60 * 60 * 24);
        long daysBetween2 = (date2 + TimeZone.getDefault().getOffset(date2)) / (1000 * 60 * 60 * 24);

        return daysBetween1 == daysBetween2;
    }

    /**
     * Check the number of days between 2 dates.
      * @param firstDate first DateTime.
     * @param secondDate second DateTime.
     * @return number of whole days from firstDate to secondDate.
     */
    public static int getDaysBetween(Date firstDate, Date secondDate) {
        // Raw millisecond difference truncated toward zero: 36 hours gives 1, minus 36 hours gives
        // -1. Local zone offsets are not applied.
        return (int) ((secondDate.getTime() - firstDate.getTime()) / (86400 * 1000));
    }

    /**
     * Get the day of the week from a given date.
     * @param date from where calculate the day of the week.
     * @return day of the week [1,7] being 1: Sunday, 2: Monday, 3: Tuesday, 4: Wednesday
     * 5: Thursday, 6: Friday, 7: Saturday.
     */
    public static int getDayOfTheWeekFromSunday(Date date) {
        // Uses the default time zone and locale.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        return cal.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Get the day of the week from a given date.
     * @param date from where calculate the day of the week.
     * @return day of the week [1,7] being 1: Monday, 2: Tuesday, 3: Wednesday, 4: Thursday
     * 5: Friday, 6: Saturday, 7: Sunday.
     */
    public static int getDayOfTheWeekFromMonday(Date date) {
        int sundayFirstDay = getDayOfTheWeekFromSunday(date);

        return weekDayIndexFromSundayToMondayFirst(sundayFirstDay);
    }

    /**
     * Compare if two DateTime objects are equal.
     * @param date1 DateTime to compare.
     * @param date2 DateTime to compare.
     * @return true if both objects are the same.
     */
    public static boolean equals(Date date1, Date date2) {
        // Two nulls count as equal; one null never equals a date.
        if (date1 == null && date2 != null) {
            return false;
        } else if (date2 == null && date1 != null) {
            return false;
        } else if (date1 == null && date2 == null) {
            return true;
        } else {
            return date1.equals(date2);
        }
    }

    /**
     * 7 (Sunday) becomes 1 and 1 (Monday) becomes 2. Input is not range checked.
     */
    public static int weekDayIndexFromMondayToSundayFirst(int dayOfTheWeekFromMonday) {
        if (dayOfTheWeekFromMonday == 7) {
            return 1;
        } else {
            return dayOfTheWeekFromMonday + 1;
        }
    }

    /**
     * 1 (Sunday) becomes 7 and 2 (Monday) becomes 1. Input is not range checked.
     */
    public static int weekDayIndexFromSundayToMondayFirst(int dayOfTheWeekFromSunday) {
        if (dayOfTheWeekFromSunday == 1) {
            return 7;
        } else {
            return dayOfTheWeekFromSunday - 1;
        }
    }
}
