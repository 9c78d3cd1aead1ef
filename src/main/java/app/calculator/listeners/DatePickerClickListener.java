/*
 * Opens a DatePickerDialog on one of the DateCalculator's Calendar fields and hands the picked
 * date to the listener given at construction. The dialog starts on that calendar's year, month and
 * day, so it shows the last date stored there. The kind here must match the kind of the
 * DatePickedListener passed in, because that listener writes back into the calendar chosen by its
 * own kind.
 */
package app.calculator.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import com.mivaria.calculator.DateCalculator;

import java.util.Calendar;

public final class DatePickerClickListener implements View.OnClickListener {
    public final int kind;
    public final DateCalculator calculator;
    /**
     * Held as the general dialog callback type, although the constructor accepts only a
     * DatePickedListener.
     */
    public final DatePickerDialog.OnDateSetListener listener;

    public DatePickerClickListener(DateCalculator calculator, DatePickedListener listener, int kind) {
        this.kind = kind;
        this.calculator = calculator;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0, 1 and 2 read defaultCalendar, startCalendar and endCalendar; every other kind
        // reads calculationCalendar, which DatePickedListener kind 3 fills.
        switch (this.kind) {
            case 0:
                Calendar defaultCal = calculator.defaultCalendar;
                // Calendar.MONTH counts from 0, as the dialog expects, so a calendar in the third
                // month passes 2 straight through.
                DatePickerDialog dayDialog = new DatePickerDialog(
                        calculator,
                        listener,
                        defaultCal.get(Calendar.YEAR),
                        defaultCal.get(Calendar.MONTH),
                        defaultCal.get(Calendar.DAY_OF_MONTH)
                );
                dayDialog.show();
                return;
            case 1:
                Calendar startCal = calculator.startCalendar;
                DatePickerDialog startDialog = new DatePickerDialog(
                        calculator,
                        listener,
                        startCal.get(Calendar.YEAR),
                        startCal.get(Calendar.MONTH),
                        startCal.get(Calendar.DAY_OF_MONTH)
                );
                startDialog.show();
                return;
            case 2:
                Calendar endCal = calculator.endCalendar;
                DatePickerDialog endDialog = new DatePickerDialog(
                        calculator,
                        listener,
                        endCal.get(Calendar.YEAR),
                        endCal.get(Calendar.MONTH),
                        endCal.get(Calendar.DAY_OF_MONTH)
                );
                endDialog.show();
                return;
            default:
                Calendar dobCal = calculator.calculationCalendar;
                DatePickerDialog dobDialog = new DatePickerDialog(
                        calculator,
                        listener,
                        dobCal.get(Calendar.YEAR),
                        dobCal.get(Calendar.MONTH),
                        dobCal.get(Calendar.DAY_OF_MONTH)
                );
                dobDialog.show();
        }
    }
}
