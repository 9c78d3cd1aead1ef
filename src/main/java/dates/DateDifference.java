package dates;

/**
 * The span between two dates in whole years, then months, then days, and the day of the week of
 * the earlier date (1 Sunday to 7 Saturday).
 */
public final class DateDifference {
    public final int days;
    public final int months;
    public final int years;
    public final int dayOfWeek;

    public DateDifference(int days, int months, int years, int dayOfWeek) {
        this.days = days;
        this.months = months;
        this.years = years;
        this.dayOfWeek = dayOfWeek;
    }
}
