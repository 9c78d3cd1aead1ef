package app.calculator.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import com.mivaria.calculator.EmiCalculator;

import java.text.ParseException;
import java.util.Calendar;

/**
 * Opens a date dialog on the loan start date shown in the field. When the text does not parse,
 * the dialog opens on the date last picked (today at first).
 */
public final class LoanStartDateClickListener implements View.OnClickListener {
    public final EmiCalculator emi;
    public final LoanDateSetListener listener;

    public LoanStartDateClickListener(EmiCalculator emi, LoanDateSetListener listener) {
        this.emi = emi;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        Calendar calendar = emi.calendar;
        try {
            calendar.setTime(emi.dateFormat.parse(emi.startDateInput.getText().toString()));
        } catch (ParseException e) {
            // The calendar keeps the date last picked.
        }
        new DatePickerDialog(emi, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
