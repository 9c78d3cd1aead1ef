/*
 * Switches a date screen between three modes when a radio button is checked, showing one of three
 * panels for the matching id. Each mode fills its date fields from the activity's saved
 * preferences or a default date. It also wires fresh picker listeners whose kind ties them to one
 * of the calculator's Calendar fields, then runs that mode's calculation. Ids other than the three
 * radio buttons leave the screen unchanged.
 */
package app.calculator.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioGroup;

import com.mivaria.calculator.DateCalculator;
import com.mivaria.calculator.R;

import dates.DateHelper;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class DateModeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final DateCalculator calculator;
    public final View firstPanel;
    public final View secondPanel;
    public final View thirdPanel;

    public DateModeChangeListener(DateCalculator calculator, View firstPanel, View secondPanel, View thirdPanel) {
        this.calculator = calculator;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // One DateFormat is used for every default date here, the same calculator.dateFormat that
        // DatePickedListener uses when it formats a picked day.
        DateFormat formatter = calculator.dateFormat;
        if (checkedId == R.id.dc_radio0) {
            firstPanel.setVisibility(View.VISIBLE);
            secondPanel.setVisibility(View.GONE);
            thirdPanel.setVisibility(View.GONE);
            // The first mode only hides the other panels and hands its setup to setupViews.
            calculator.setupViews();
        } else if (checkedId == R.id.dc_radio1) {
            firstPanel.setVisibility(View.GONE);
            secondPanel.setVisibility(View.VISIBLE);
            thirdPanel.setVisibility(View.GONE);
            // A saved date wins. Without one, each picker shows the same default from
            // calculator.dateUtils.dateWithOffset.
            SharedPreferences prefs = calculator.getPreferences(Context.MODE_PRIVATE);
            String startDate = prefs.getString("sample_dateCaleStartDate", null);
            if (startDate != null) {
                calculator.startDatePicker.setText(startDate);
            } else {
                calculator.startDatePicker.setText(formatter.format(calculator.dateUtils.dateWithOffset(11058)));
            }
            // Kind 1 on both the DatePickedListener and the DatePickerClickListener makes the
            // dialog open at startCalendar and write the picked date back into it; kind 2 below
            // does the same for endCalendar.
            DatePickedListener startDateListener = new DatePickedListener(calculator, 1);
            calculator.startDatePicker.setOnClickListener(
                    new DatePickerClickListener(calculator, startDateListener, 1)
            );
            String endDate = prefs.getString("sample_dateCaleEndDate", null);
            if (endDate != null) {
                calculator.endDatePicker.setText(endDate);
            } else {
                calculator.endDatePicker.setText(formatter.format(calculator.dateUtils.dateWithOffset(11058)));
            }
            DatePickedListener endDateListener = new DatePickedListener(calculator, 2);
            calculator.endDatePicker.setOnClickListener(
                    new DatePickerClickListener(calculator, endDateListener, 2)
            );
            // Called once both fields and both listeners are in place.
            calculator.calculateDaysBetween();
        } else if (checkedId == R.id.dc_radio2) {
            firstPanel.setVisibility(View.GONE);
            secondPanel.setVisibility(View.GONE);
            thirdPanel.setVisibility(View.VISIBLE);
            // A LinkedHashMap keeps insertion order, so the spinner lists Days, Weeks, Months,
            // Years in that order; the keys are the shown labels and the values the lower-case
            // unit names.
            calculator.unitMap = new LinkedHashMap<>();
            calculator.unitMap.put("Days", "days");
            calculator.unitMap.put("Weeks", "weeks");
            calculator.unitMap.put("Months", "months");
            calculator.unitMap.put("Years", "years");
            // Replaces calculator.unitAdapter with a new adapter every time this mode is chosen.
            calculator.unitAdapter = new ColoredSpinnerAdapter(
                    calculator,
                    calculator,
                    new ArrayList<>(calculator.unitMap.keySet()),
                    1
            );
            calculator.unitAdapter.setDropDownViewResource(android.R.layout.select_dialog_item);
            calculator.valueUnitSpinner.setAdapter(calculator.unitAdapter);
            SharedPreferences prefs = calculator.getPreferences(Context.MODE_PRIVATE);
            // DatePickedListener kind 0 writes this same key, so a day picked in this mode comes
            // back the next time the mode is chosen.
            String startDate = prefs.getString("sample_dayCaleStartDate", null);
            if (startDate != null) {
                calculator.startDayPicker.setText(startDate);
            } else {
                calculator.startDayPicker.setText(formatter.format(calculator.dateUtils.dateWithOffset(-1058)));
            }
            // Kind 0 pairs the dialog with defaultCalendar.
            DatePickedListener dayDateListener = new DatePickedListener(calculator, 0);
            calculator.startDayPicker.setOnClickListener(
                    new DatePickerClickListener(calculator, dayDateListener, 0)
            );
            calculator.calculateEndDate();
        }
    }
}
