/*
 * Reruns the body-fat screen's BMI calculation after each edit of one input field, and the index
 * given at construction decides which field's text is checked and which calculation runs. If the
 * checked field is blank after trimming, an error toast is shown instead of a calculation. A
 * NumberFormatException thrown during a calculation is caught in each branch and shown as a toast.
 * The edited text passed in is ignored and values are read back through the calculator's fields,
 * while the before and on-change callbacks do nothing.
 */
package app.calculator.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;
import android.widget.Toast;

import com.mivaria.calculator.BodyFatPercentageCalculator;
import com.mivaria.calculator.R;

import validation.InputChecks;

public final class NumberInputValidationWatcher implements TextWatcher{
    /**
     * 0 is kg, 1 feet, 2 inches, 3 lbs, 4 age, and any other value cm.
     */
    public final int index;
    public final BodyFatPercentageCalculator calculator;

    public NumberInputValidationWatcher(BodyFatPercentageCalculator calculator, int index) {
        this.index = index;
        this.calculator = calculator;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // Each branch checks only its own field; other fields that the calculation reads are not
        // checked here.
        switch (index){
            case 0:
                try {
                    if (calculator.weightKgInput.getText().toString().trim().isEmpty()) {
                        // The toast fires on every edit that leaves this field blank, including
                        // deleting its last character.
                        Toast.makeText(calculator, "Error, please insert all required values", Toast.LENGTH_SHORT).show();
                    }else {
                        // Any NumberFormatException from this call ends in the catch below rather
                        // than escaping the watcher.
                        calculator.calculateMetricBmi();
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(calculator, "Error, please enter a valid decimal number", Toast.LENGTH_SHORT).show();
                }
                break;
            // The feet, inch and lbs fields drive the imperial calculation. Weight and cm drive
            // the metric calculation, and age the one for the units shown.
            case 1:
                try {
                    if (calculator.heightFeetInput.getText().toString().trim().isEmpty()
                    ) {
                        Toast.makeText(calculator, "Error, please insert all required values", Toast.LENGTH_SHORT).show();
                    }else {
                        calculator.calculateImperialBmi();
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(calculator, "Error, please enter a valid decimal number", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                try {
                    if (calculator.heightInchInput.getText().toString().trim().isEmpty()
                    ) {
                        Toast.makeText(calculator, "Error, please insert all required values", Toast.LENGTH_SHORT).show();
                    }else {
                        calculator.calculateImperialBmi();
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(calculator, "Error, please enter a valid decimal number", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                try {
                    if (calculator.weightLbsInput.getText().toString().trim().isEmpty()) {
                        Toast.makeText(calculator, "Error, please insert all required values", Toast.LENGTH_SHORT).show();
                    }else {
                        calculator.calculateImperialBmi();
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(calculator, "Error, please enter a valid decimal number", Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                try {
                    if (calculator.ageInput.getText().toString().trim().isEmpty()
                    ) {
                        Toast.makeText(calculator, "Error, please insert all required values", Toast.LENGTH_SHORT).show();
                    } else if (InputChecks.matches(((TextView) calculator.findViewById(R.id.unitsMetricImperialText)).getText().toString(), "Imperial")) {
                        calculator.calculateImperialBmi();
                    }else {
                        calculator.calculateMetricBmi();
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(calculator, "Error, please enter a valid decimal number", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // This is the last branch, so it needs no break.
                try {
                    if (calculator.heightCmInput.getText().toString().trim().isEmpty()) {
                        Toast.makeText(calculator, "Error, please insert all required values", Toast.LENGTH_SHORT).show();
                    }else {
                        calculator.calculateMetricBmi();
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(calculator, "Error, please enter a valid decimal number", Toast.LENGTH_SHORT).show();
                }
        }
    }
}
