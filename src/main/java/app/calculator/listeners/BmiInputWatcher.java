/*
 * Revalidates one BMI input field after each edit and, when its text is usable, asks the activity
 * to recompute. caseIndex picks the field: 0 heightFeetInput, 1 heightInchInput and 2
 * weightLbsInput lead to calculateImperialBmi, while 3 heightCmInput and any other value
 * weightKgInput lead to calculateMetricBmi. Text that is empty after trimming, and text that
 * Double.parseDouble rejects, each show their own short toast and skip the recalculation. Only
 * afterTextChanged does work; the other two callbacks are empty.
 */
package app.calculator.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.mivaria.calculator.BMICalculator;

public final class BmiInputWatcher implements TextWatcher {

    /**
     * Fixed at construction. Values 0 to 3 pick a specific field, and every other value, negatives
     * included, falls to the weightKgInput branch.
     */
    public final int caseIndex;
    /**
     * The activity serves as the Toast context and as the owner of the input fields read here.
     */
    public final BMICalculator calculator;

    public BmiInputWatcher(BMICalculator calculator, int caseIndex) {
        this.caseIndex = caseIndex;
        this.calculator = calculator;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (caseIndex){
            case 0:
                {
                    String text = calculator.heightFeetInput.getText().toString().trim();
                    // This runs on every keystroke, so deleting the last digit shows this toast
                    // and skips the calculation.
                    if (text.isEmpty()) {
                        Toast.makeText(calculator, "Error, please insert all required values", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        // The parsed value is thrown away; the call only proves the text is a
                        // number. So "5.", ".5" and "1e2" pass, while "5,5" or "abc" jump to the
                        // catch.
                        Double.parseDouble(text);
                        // Only the watched field is checked here; the other imperial inputs get no
                        // check in this watcher before the call.
                        calculator.calculateImperialBmi();
                    } catch (NumberFormatException unused) {
                        Toast.makeText(calculator, "Error, please enter a valid decimal number", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }

            case 1:
                {
                    String text = calculator.heightInchInput.getText().toString().trim();
                    if (text.isEmpty()) {
                        Toast.makeText(calculator, "Error, please insert all required values", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        Double.parseDouble(text);
                        calculator.calculateImperialBmi();
                    } catch (NumberFormatException unused) {
                        Toast.makeText(calculator, "Error, please enter a valid decimal number", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }

            case 2:
                {
                    String text = calculator.weightLbsInput.getText().toString().trim();
                    if (text.isEmpty()) {
                        Toast.makeText(calculator, "Error, please insert all required values", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        Double.parseDouble(text);
                        calculator.calculateImperialBmi();
                    } catch (NumberFormatException unused) {
                        Toast.makeText(calculator, "Error, please enter a valid decimal number", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
            // From here on the branches feed the metric calculation instead of the imperial one.
            case 3:
                {
                    String text = calculator.heightCmInput.getText().toString().trim();
                    if (text.isEmpty()) {
                        Toast.makeText(calculator, "Error, please insert all required values", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        Double.parseDouble(text);
                        calculator.calculateMetricBmi();
                    } catch (NumberFormatException unused) {
                        Toast.makeText(calculator, "Error, please enter a valid decimal number", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
            // Reached for caseIndex 4 and for any other value outside 0 to 3.
            default:
                {
                    String text = calculator.weightKgInput.getText().toString().trim();
                    if (text.isEmpty()) {
                        Toast.makeText(calculator, "Error, please insert all required values", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        Double.parseDouble(text);
                        calculator.calculateMetricBmi();
                    } catch (NumberFormatException unused) {
                        Toast.makeText(calculator, "Error, please enter a valid decimal number", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
        }
    }

    /**
     * Required by TextWatcher; validation waits for the finished text in afterTextChanged.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Also a no-op, so nothing reacts in the middle of an edit.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
