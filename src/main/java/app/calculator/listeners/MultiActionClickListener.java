/*
 * Click listener whose data type depends on the mode. Modes 0 and 1 both treat data as a URL
 * string and open it with an ACTION_VIEW Intent. Any other mode shows a date picker on the
 * PregnancyCalculator. The picker is seeded from the calculator's last-period field and reports to
 * data, used as the OnDateSetListener.
 */
package app.calculator.listeners;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mivaria.calculator.MainActivity;
import com.mivaria.calculator.PregnancyCalculator;
import com.mivaria.calculator.R;

import java.text.ParseException;
import java.util.Calendar;

import ui.CalculatorHost;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int mode;
    public final CalculatorHost target;
    /**
     * Object so one field can carry either a String or an OnDateSetListener. The cast in onClick
     * must match the mode, or ClassCastException is thrown on the click.
     */
    public final Object data;

    public MultiActionClickListener(CalculatorHost target, Object data, int mode) {
        this.mode = mode;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                MainActivity mainActivity = (MainActivity) target;
                String url = (String) data;
                mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return;
            case 1:
                MainActivity mainActivity2 = (MainActivity) target;
                String url2 = (String) data;
                mainActivity2.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url2)));
                return;
            default:
                PregnancyCalculator pregnancyCalculator = (PregnancyCalculator) target;
                DatePickerDialog.OnDateSetListener onDateSetListener = (DatePickerDialog.OnDateSetListener) data;
                // scratchCalendar is a field of the calculator and is shared across clicks. If
                // parsing fails, the message is shown and the picker still opens, on whatever date
                // that calendar last held.
                Calendar calendar = pregnancyCalculator.scratchCalendar;
                try {
                    calendar.setTime(pregnancyCalculator.monthDayYearFormat.parse(pregnancyCalculator.lastPeriodDateInput.getText().toString()));
                } catch (ParseException e) {
                    pregnancyCalculator.messageHelper.showMessage(" please check the input date  ");
                }
                // MONTH is zero-based, which is also what DatePickerDialog expects.
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                new DatePickerDialog(pregnancyCalculator, R.style.CustomDatePickerDialogTheme, onDateSetListener, year, month, day).show();
                return;
        }
    }
}
