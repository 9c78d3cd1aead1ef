/*
 * Stores a date picked in a dialog into the EMI screen's shared calendar. It then shows that date
 * in the start-date field, formatted with the screen's date format.
 */
package app.calculator.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.mivaria.calculator.EmiCalculator;

import java.util.Calendar;

public final class LoanDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final EmiCalculator emi;

    public LoanDateSetListener(EmiCalculator calculatorEmi) {
        this.emi = calculatorEmi;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        Calendar cal = emi.calendar;
        cal.set(Calendar.YEAR, year);
        // DatePicker months are 0-based like Calendar.MONTH, so month is stored unchanged; the
        // time fields keep their earlier values.
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        emi.startDateInput.setText(emi.dateFormat.format(cal.getTime()));
    }
}
