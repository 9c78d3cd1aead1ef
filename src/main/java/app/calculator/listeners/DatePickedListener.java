/*
 * Receives the date chosen in a DatePickerDialog, writes it into the owner's matching Calendar and
 * then refreshes that screen. Kinds 0 to 3 cast the owner to DateCalculator and use
 * defaultCalendar, startCalendar, endCalendar and calculationCalendar in turn; any other kind
 * casts it to PregnancyCalculator and uses todayCalendar. DatePickerClickListener seeds its
 * dialogs from those same DateCalculator calendars, so the next dialog opens on the date picked
 * here. Kinds 0, 3 and the default also save the formatted date in the activity's preferences.
 */
package app.calculator.listeners;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.DatePicker;

import com.mivaria.calculator.DateCalculator;
import com.mivaria.calculator.PregnancyCalculator;

import ui.CalculatorHost;

import java.text.DateFormat;
import java.util.Calendar;

public final class DatePickedListener implements DatePickerDialog.OnDateSetListener {
    public final int kind;
    /**
     * Cast in onDateSet according to kind, so the owner's type must match: a wrong pairing throws
     * ClassCastException on the first picked date.
     */
    public final CalculatorHost owner;

    public DatePickedListener(CalculatorHost owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar;
        switch (this.kind) {
            case 0:
                DateCalculator dayCalculator = (DateCalculator) owner;
                calendar = dayCalculator.defaultCalendar;
                // DatePicker's month is zero-based like Calendar.MONTH, so it is stored as is;
                // Calendar recomputes only on getTime, so setting all three fields first avoids a
                // rollover such as the 31st spilling out of a 30-day month.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SharedPreferences prefs = dayCalculator.getPreferences(Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                DateFormat dateFormat = dayCalculator.dateFormat;
                editor.putString("sample_dayCaleStartDate", dateFormat.format(calendar.getTime()));
                // apply updates the in-memory preferences at once and writes to disk later, so the
                // read just below already sees the new value.
                editor.apply();
                String savedDate = prefs.getString("sample_dayCaleStartDate", null);
                if (savedDate != null) {
                    dayCalculator.startDayPicker.setText(savedDate);
                } else {
                    dayCalculator.startDayPicker.setText(dateFormat.format(calendar.getTime()));
                }
                dayCalculator.startDayPicker.setText(dateFormat.format(calendar.getTime()));
                dayCalculator.calculateEndDate();
                return;
            case 1:
                DateCalculator startDateCalculator = (DateCalculator) owner;
                calendar = startDateCalculator.startCalendar;
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Kinds 1 and 2 write no preference in this method; after changing the calendar
                // they call restoreDateSelections and then calculateDaysBetween.
                startDateCalculator.restoreDateSelections();
                startDateCalculator.calculateDaysBetween();
                return;
            case 2:
                DateCalculator endDateCalculator = (DateCalculator) owner;
                calendar = endDateCalculator.endCalendar;
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                endDateCalculator.restoreDateSelections();
                endDateCalculator.calculateDaysBetween();
                return;
            case 3:
                DateCalculator ageCalculator = (DateCalculator) owner;
                calendar = ageCalculator.calculationCalendar;
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                prefs = ageCalculator.getPreferences(Context.MODE_PRIVATE);
                editor = prefs.edit();
                dateFormat = ageCalculator.dateFormat;
                // Saved under sample_dob in the same formatted form that dobDatePicker shows.
                editor.putString("sample_dob", dateFormat.format(calendar.getTime()));
                editor.apply();
                prefs.getString("sample_dob", null);
                ageCalculator.dobDatePicker.setText(dateFormat.format(calendar.getTime()));
                ageCalculator.updateAgeView();
                return;
            default:
                PregnancyCalculator periodCalculator = (PregnancyCalculator) owner;
                calendar = periodCalculator.todayCalendar;
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                prefs = periodCalculator.getPreferences(Context.MODE_PRIVATE);
                editor = prefs.edit();
                // The pregnancy screen formats with its own monthDayYearFormat rather than a
                // DateCalculator format.
                DateFormat format = periodCalculator.monthDayYearFormat;
                editor.putString("sample_pregnancyCalStartDate", format.format(calendar.getTime()));
                editor.apply();
                String savedLastPeriodDate = prefs.getString("sample_pregnancyCalStartDate", null);
                if (savedLastPeriodDate != null) {
                    periodCalculator.lastPeriodDateInput.setText(savedLastPeriodDate);
                } else {
                    periodCalculator.lastPeriodDateInput.setText(format.format(calendar.getTime()));
                }
                periodCalculator.lastPeriodDateInput.setText(format.format(calendar.getTime()));
                periodCalculator.calculateDates();
        }
    }
}
