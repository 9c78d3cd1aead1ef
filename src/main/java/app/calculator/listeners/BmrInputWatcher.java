/*
 * Rechecks a BMR field only for emptiness after trimming, then calls the activity's calculation
 * and turns any NumberFormatException it throws into a toast. Number parsing is thus left to
 * calculateMetric and calculateImperial rather than done here up front. The age branch reads the
 * units label on each edit, so the same watcher follows a switch between unit systems. The two
 * other TextWatcher callbacks are empty.
 */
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

    /**
     * Fixed at construction. Values outside 0 to 4, negatives included, all reach the
     * heightCmInput branch.
     */
    public final int caseIndex;
    /**
     * Used as the Toast context, as the owner of the input fields, and as the root for the units
     * label lookup.
     */
    public final BasalMetabolicRateCalculator calculator;

    public BmrInputWatcher(BasalMetabolicRateCalculator calculator, int caseIndex) {
        this.caseIndex = caseIndex;
        this.calculator = calculator;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (caseIndex){
            case 0:
                {
                    // Only emptiness after trimming is checked here, so whitespace such as "  "
                    // counts as empty and shows the toast.
                    if (calculator.weightKgInput.getText().toString().trim().isEmpty()) {
                        // An empty field skips the calculation entirely, so a half-cleared form
                        // shows this toast instead of a result.
                        Toast.makeText(calculator, "Error, please insert all required values", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        // Only NumberFormatException is caught, so any other exception from the
                        // calculation leaves afterTextChanged uncaught.
                        calculator.calculateMetric();
                    } catch (NumberFormatException e) {
                        // A NumberFormatException from anywhere inside calculateMetric gives this
                        // message, even when the edited field itself holds a valid number.
                        Toast.makeText(calculator, "Error, please enter a valid decimal number", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }

            case 1:
                {
                    // The feet, inches and pounds branches all call calculateImperial; only the
                    // edited field is checked for emptiness first.
                    if (calculator.heightFeetInput.getText().toString().trim().isEmpty()) {
                        Toast.makeText(calculator, "Error, please insert all required values", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        calculator.calculateImperial();
                    } catch (NumberFormatException e) {
                        Toast.makeText(calculator, "Error, please enter a valid decimal number", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
            case 2:
                {
                    if (calculator.heightInchInput.getText().toString().trim().isEmpty()) {
                        Toast.makeText(calculator, "Error, please insert all required values", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        calculator.calculateImperial();
                    } catch (NumberFormatException e) {
                        Toast.makeText(calculator, "Error, please enter a valid decimal number", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }

            case 3:
                {
                    if (calculator.weightLbsInput.getText().toString().trim().isEmpty()) {
                        Toast.makeText(calculator, "Error, please insert all required values", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        calculator.calculateImperial();
                    } catch (NumberFormatException e) {
                        Toast.makeText(calculator, "Error, please enter a valid decimal number", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
            case 4:
                {
                    if (calculator.ageInput.getText().toString().trim().isEmpty()) {
                        Toast.makeText(calculator, "Error, please insert all required values", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The label is looked up by id on every edit rather than cached. When
                    // InputChecks.matches reports a match with "Imperial", the imperial path runs;
                    // any other label text goes metric.
                    try {
                        // Age is shared by both unit systems: the units label picks the calculation.
                        if (InputChecks.matches(((TextView) calculator.findViewById(R.id.unitsMetricImperialText)).getText().toString(), "Imperial")) {
                            calculator.calculateImperial();
                        } else {
                            calculator.calculateMetric();
                        }
                    } catch (NumberFormatException e) {
                        Toast.makeText(calculator, "Error, please enter a valid decimal number", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
            // Covers caseIndex 5 and every value not listed above.
            default:
                {
                    if (calculator.heightCmInput.getText().toString().trim().isEmpty()) {
                        Toast.makeText(calculator, "Error, please insert all required values", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        calculator.calculateMetric();
                    } catch (NumberFormatException e) {
                        Toast.makeText(calculator, "Error, please enter a valid decimal number", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
        }
    }

    /**
     * Required by TextWatcher; all checking happens once the edit is complete.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
