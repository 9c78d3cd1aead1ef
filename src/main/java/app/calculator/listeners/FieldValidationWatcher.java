/*
 * Recalculates the ideal-weight screen after each edit and reports bad input as a short toast. The
 * mode fixes which field is checked for emptiness and which calculation runs. Modes 0 and 1 check
 * the feet or inch height and call calculateImperial. Mode 2 checks age and picks the unit system
 * from the on-screen label. Any other value checks the centimetre height and calls
 * calculateMetric. Only afterTextChanged does any work.
 */
package app.calculator.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;
import android.widget.Toast;

import com.mivaria.calculator.IdealWeightCalculator;
import com.mivaria.calculator.R;

import validation.InputChecks;

public final class FieldValidationWatcher implements TextWatcher {
    public final int mode;
    public final IdealWeightCalculator calculator;

    public FieldValidationWatcher(IdealWeightCalculator calculator, int mode) {
        this.mode = mode;
        this.calculator = calculator;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String message;
        // message is assigned on every path that reaches a toast; a successful calculation returns
        // first, so no toast appears.
        switch (mode) {
            case 0:
                // trim() makes a field that holds only spaces count as empty, so deleting the last
                // digit gives the 'insert all required values' toast.
                if (calculator.heightFeetInput.getText().toString().trim().isEmpty()) {
                    message = "Error, please insert all required values";
                } else {
                    try {
                        calculator.calculateImperial();
                        return;
                    } catch (NumberFormatException e) {
                        // Only a NumberFormatException from the calculation becomes a toast; any
                        // other exception propagates out of the watcher.
                        message = "Error, please enter a valid decimal number";
                    }
                }
                Toast.makeText(calculator, message, Toast.LENGTH_SHORT).show();
                return;
            case 1:
                if (calculator.heightInchInput.getText().toString().trim().isEmpty()) {
                    message = "Error, please insert all required values";
                } else {
                    try {
                        calculator.calculateImperial();
                        return;
                    } catch (NumberFormatException e) {
                        message = "Error, please enter a valid decimal number";
                    }
                }
                Toast.makeText(calculator, message, Toast.LENGTH_SHORT).show();
                return;
            case 2:
                String ageText = calculator.ageInput.getText().toString().trim();
                // Age must also be at most three characters after trimming. '120' is calculated,
                // while '1000' gets the 'insert all required values' message rather than the
                // decimal one.
                if (!ageText.isEmpty() && ageText.length() <= 3) {
                    try {
                        // Age is shared by both unit systems: the units label picks the calculation.
                        if (InputChecks.matches(((TextView) calculator.findViewById(R.id.unitsMetricImperialText)).getText().toString(), "Imperial")) {
                            calculator.calculateImperial();
                        } else {
                            calculator.calculateMetric();
                        }
                        return;
                    } catch (NumberFormatException e) {
                        message = "Error, please enter a valid decimal number";
                    }
                } else {
                    message = "Error, please insert all required values";
                }
                Toast.makeText(calculator, message, Toast.LENGTH_SHORT).show();
                return;
            default:
                // Any mode other than 0, 1 and 2 lands here, so mode 3 and mode 7 alike drive the
                // metric calculation.
                if (calculator.heightCmInput.getText().toString().trim().isEmpty()) {
                    message = "Error, please insert all required values";
                } else {
                    try {
                        calculator.calculateMetric();
                        return;
                    } catch (NumberFormatException e) {
                        message = "Error, please enter a valid decimal number";
                    }
                }
                Toast.makeText(calculator, message, Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
