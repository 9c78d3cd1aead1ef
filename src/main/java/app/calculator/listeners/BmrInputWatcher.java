package app.calculator.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;
import android.widget.Toast;

import com.mivaria.calculator.BasalMetabolicRateCalculator;
import com.mivaria.calculator.R;

import validation.InputChecks;

/**
 * Rechecks one BMR input after each edit. caseIndex maps 0 to metric weight, 1 height in feet, 2
 * height in inches, 3 imperial weight, 4 age, and any other value to metric height. Metric
 * fields trigger calculateMetric, imperial fields calculateImperial, and age the one for the
 * units shown.
 */
public final class BmrInputWatcher implements TextWatcher {

    public final int caseIndex;
    public final BasalMetabolicRateCalculator calculator;

    public BmrInputWatcher(BasalMetabolicRateCalculator basalMetabolicRateCalculator, int i) {
        this.caseIndex = i;
        this.calculator = basalMetabolicRateCalculator;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Each branch reads the calculator's field rather than the Editable argument, so caseIndex
        // must match the field this watcher is attached to.
        switch (caseIndex){
            case 0:
                {
                    BasalMetabolicRateCalculator basalMetabolicRateCalculator = calculator;
                    // Only emptiness after trimming is checked here, so whitespace such as "  "
                    // counts as empty and shows the toast. The 0 is Toast.LENGTH_SHORT.
                    if (basalMetabolicRateCalculator.weightKgInput.getText().toString().trim().isEmpty()) {
                        Toast.makeText(basalMetabolicRateCalculator, "Error, please insert all required values", 0).show();
                        return;
                    }
                    // Nothing is parsed before the calculation. Any NumberFormatException it
                    // throws, from this field or another, ends in the decimal-number toast instead
                    // of leaving the watcher.
                    try {
                        basalMetabolicRateCalculator.calculateMetric();
                    } catch (NumberFormatException unused) {
                        Toast.makeText(basalMetabolicRateCalculator, "Error, please enter a valid decimal number", 0).show();
                    }
                    return;
                }

            case 1:
                {
                    BasalMetabolicRateCalculator basalMetabolicRateCalculator2 = calculator;
                    if (basalMetabolicRateCalculator2.heightFeetInput.getText().toString().trim().isEmpty()) {
                        Toast.makeText(basalMetabolicRateCalculator2, "Error, please insert all required values", 0).show();
                        return;
                    }
                    try {
                        basalMetabolicRateCalculator2.calculateImperial();
                    } catch (NumberFormatException unused2) {
                        Toast.makeText(basalMetabolicRateCalculator2, "Error, please enter a valid decimal number", 0).show();
                    }
                    return;
                }
            case 2:
                {
                    BasalMetabolicRateCalculator basalMetabolicRateCalculator3 = calculator;
                    if (basalMetabolicRateCalculator3.heightInchInput.getText().toString().trim().isEmpty()) {
                        Toast.makeText(basalMetabolicRateCalculator3, "Error, please insert all required values", 0).show();
                        return;
                    }
                    try {
                        basalMetabolicRateCalculator3.calculateImperial();
                    } catch (NumberFormatException unused3) {
                        Toast.makeText(basalMetabolicRateCalculator3, "Error, please enter a valid decimal number", 0).show();
                    }
                    return;
                }

            case 3:
                {
                    BasalMetabolicRateCalculator basalMetabolicRateCalculator4 = calculator;
                    if (basalMetabolicRateCalculator4.weightLbsInput.getText().toString().trim().isEmpty()) {
                        Toast.makeText(basalMetabolicRateCalculator4, "Error, please insert all required values", 0).show();
                        return;
                    }
                    try {
                        basalMetabolicRateCalculator4.calculateImperial();
                    } catch (NumberFormatException unused4) {
                        Toast.makeText(basalMetabolicRateCalculator4, "Error, please enter a valid decimal number", 0).show();
                    }
                    return;
                }
            case 4:
                {
                    BasalMetabolicRateCalculator basalMetabolicRateCalculator5 = calculator;
                    if (basalMetabolicRateCalculator5.ageInput.getText().toString().trim().isEmpty()) {
                        Toast.makeText(basalMetabolicRateCalculator5, "Error, please insert all required values", 0).show();
                        return;
                    }
                    try {
                        // Age is shared by both unit systems: the units label picks the calculation.
                        if (InputChecks.matches(((TextView) basalMetabolicRateCalculator5.findViewById(R.id.unitsMetricImperialText)).getText().toString(), "Imperial")) {
                            basalMetabolicRateCalculator5.calculateImperial();
                        } else {
                            basalMetabolicRateCalculator5.calculateMetric();
                        }
                    } catch (NumberFormatException unused5) {
                        Toast.makeText(basalMetabolicRateCalculator5, "Error, please enter a valid decimal number", 0).show();
                    }
                    return;
                }
            default:
                {
                    BasalMetabolicRateCalculator basalMetabolicRateCalculator6 = calculator;
                    if (basalMetabolicRateCalculator6.heightCmInput.getText().toString().trim().isEmpty()) {
                        Toast.makeText(basalMetabolicRateCalculator6, "Error, please insert all required values", 0).show();
                        return;
                    }
                    try {
                        basalMetabolicRateCalculator6.calculateMetric();
                    } catch (NumberFormatException unused6) {
                        Toast.makeText(basalMetabolicRateCalculator6, "Error, please enter a valid decimal number", 0).show();
                    }
                    return;
                }
        }
    }

    /**
     * TextWatcher requires this method and onTextChanged, but all work happens in
     * afterTextChanged.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
