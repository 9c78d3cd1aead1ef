package dates;

import java.util.Calendar;
import java.util.Date;

public final class DateHelper {

    /**
     * The callers pass 19; the value selects nothing.
     */
    public DateHelper(int kind) {
    }

    /**
     * Now moved by the given number of days: a negative count is in the past, so -150 is 150 days
     * ago and 0 is now.
     */
    public Date dateWithOffset(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * Whole years, months and days from one date to a later one, by the calendar days of both.
     * When the later day of the month is the smaller, the days are counted from the earlier day
     * (or the last day, if shorter) of the month before: Jan 15 to Mar 10 is 1 month 23 days, and
     * Jan 31 to Mar 1 (not a leap year) is 1 month 1 day.
     */
    public DateDifference difference(Date from, Date to) {
        Calendar start = Calendar.getInstance();
        start.setTime(from);
        Calendar end = Calendar.getInstance();
        end.setTime(to);
        int years = end.get(Calendar.YEAR) - start.get(Calendar.YEAR);
        int months = end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
        int days = end.get(Calendar.DAY_OF_MONTH) - start.get(Calendar.DAY_OF_MONTH);
        if (days < 0) {
            months--;
            Calendar monthBefore = (Calendar) end.clone();
            monthBefore.add(Calendar.MONTH, -1);
            int length = monthBefore.getActualMaximum(Calendar.DAY_OF_MONTH);
            days = length - Math.min(start.get(Calendar.DAY_OF_MONTH), length) + end.get(Calendar.DAY_OF_MONTH);
        }
        if (months < 0) {
            years--;
            months += 12;
        }
        return new DateDifference(days, months, years, start.get(Calendar.DAY_OF_WEEK));
    }

    /**
     * Now moved by the given number of months.
     */
    public static Date monthsFromNow(int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, months);
        return calendar.getTime();
    }
}
