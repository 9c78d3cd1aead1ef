package app.calculator.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.mivaria.calculator.BMICalculator;

/**
 * Rechecks one BMI input after each edit and reruns the matching calculation. caseIndex picks the
 * field: 0 feet, 1 inches, 2 pounds, 3 metric height, and any other value metric weight.
 */
public final class BmiInputWatcher implements TextWatcher {

    public final int caseIndex;
    public final BMICalculator calculator;

    public BmiInputWatcher(BMICalculator calculator, int i) {
        this.caseIndex = i;
        this.calculator = calculator;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Each branch reads the calculator's field, not the Editable passed in. caseIndex must
        // therefore name the same field this watcher is attached to.
        switch (caseIndex){
            case 0:
                {
                    BMICalculator bmiCalculator = calculator;
                    String trim = bmiCalculator.heightFeetInput.getText().toString().trim();
                    // This runs on every keystroke, so deleting the last digit shows this toast
                    // and skips the calculation. The 0 is Toast.LENGTH_SHORT.
                    if (trim.isEmpty()) {
                        Toast.makeText(bmiCalculator, "Error, please insert all required values", 0).show();
                        return;
                    }
                    try {
                        // The parsed value is thrown away, since this only validates: " 72 " trims
                        // to "72" and passes, while "." throws.
                        Double.parseDouble(trim);
                        // Only the watched field is checked before this call. A
                        // NumberFormatException raised inside the calculation lands in the same
                        // handler and shows the same toast.
                        bmiCalculator.calculateImperialBmi();
                    } catch (NumberFormatException unused) {
                        Toast.makeText(bmiCalculator, "Error, please enter a valid decimal number", 0).show();
                    }
                    return;
                }

            case 1:
                {
                    BMICalculator bmiCalculator2 = calculator;
                    String trim2 = bmiCalculator2.heightInchInput.getText().toString().trim();
                    if (trim2.isEmpty()) {
                        Toast.makeText(bmiCalculator2, "Error, please insert all required values", 0).show();
                        return;
                    }
                    try {
                        Double.parseDouble(trim2);
                        bmiCalculator2.calculateImperialBmi();
                    } catch (NumberFormatException unused2) {
                        Toast.makeText(bmiCalculator2, "Error, please enter a valid decimal number", 0).show();
                    }
                    return;
                }

            case 2:
                {
                    BMICalculator bmiCalculator3 = calculator;
                    String trim3 = bmiCalculator3.weightLbsInput.getText().toString().trim();
                    if (trim3.isEmpty()) {
                        Toast.makeText(bmiCalculator3, "Error, please insert all required values", 0).show();
                        return;
                    }
                    try {
                        Double.parseDouble(trim3);
                        bmiCalculator3.calculateImperialBmi();
                    } catch (NumberFormatException unused3) {
                        Toast.makeText(bmiCalculator3, "Error, please enter a valid decimal number", 0).show();
                    }
                    return;
                }
            case 3:
                {
                    BMICalculator bmiCalculator4 = calculator;
                    String trim4 = bmiCalculator4.heightCmInput.getText().toString().trim();
                    if (trim4.isEmpty()) {
                        Toast.makeText(bmiCalculator4, "Error, please insert all required values", 0).show();
                        return;
                    }
                    try {
                        Double.parseDouble(trim4);
                        // Metric height and weight use the metric calculation, while feet, inches
                        // and pounds use the imperial one.
                        bmiCalculator4.calculateMetricBmi();
                    } catch (NumberFormatException unused4) {
                        Toast.makeText(bmiCalculator4, "Error, please enter a valid decimal number", 0).show();
                    }
                    return;
                }
            default:
                {
                    BMICalculator bmiCalculator5 = calculator;
                    String trim5 = bmiCalculator5.weightKgInput.getText().toString().trim();
                    if (trim5.isEmpty()) {
                        Toast.makeText(bmiCalculator5, "Error, please insert all required values", 0).show();
                        return;
                    }
                    try {
                        Double.parseDouble(trim5);
                        bmiCalculator5.calculateMetricBmi();
                    } catch (NumberFormatException unused5) {
                        Toast.makeText(bmiCalculator5, "Error, please enter a valid decimal number", 0).show();
                    }
                    return;
                }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
