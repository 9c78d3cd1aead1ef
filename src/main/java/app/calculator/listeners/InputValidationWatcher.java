/*
 * Validates each edit of one SIP or lumpsum input field, chosen by watcherType, and keeps that
 * field's slider in step. Empty text or a lone point only shows a prompt. A number inside the
 * field's range recomputes the matching results and then moves the slider to it. A number outside
 * the range moves the slider to the nearest limit and shows the allowed range, leaving both the
 * text and the results as they were.
 */
package app.calculator.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.mivaria.calculator.SIPCalculator;

public final class InputValidationWatcher implements TextWatcher {

    public final int watcherType;
    public final SIPCalculator calculator;

    public InputValidationWatcher(SIPCalculator calculator, int watcherType) {
        this.watcherType = watcherType;
        this.calculator = calculator;
    }

    /**
     * Only afterTextChanged does any work. It also runs after a programmatic setText, such as the
     * one that copies a slider value into the field.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String valueStr;
        float value;
        float minValue;
        float maxValue;

        // The types map to fields and ranges as follows: 0 is the SIP amount, 100 to 1,000,000; 1
        // is the SIP rate, 1 to 30; 2 is the SIP years, 1 to 40; 3 is the lumpsum amount, 100 to
        // 10,000,000; 4 is the lumpsum rate, 1 to 30; any other value is the lumpsum years, 1 to
        // 40. Both limits are inclusive.
        switch (this.watcherType) {
            case 0:
                valueStr = editable.toString();
                // A lone point is checked here because parseFloat would throw
                // NumberFormatException on it.
                if (valueStr.isEmpty() || valueStr.equals(".")) {
                    calculator.appHelper.showMessage("Please input SIP amount!");
                    return;
                }
                // parseFloat also accepts exponent forms, so 1e3 is read as 1000 and lands in
                // range.
                value = Float.parseFloat(valueStr);
                minValue = 100.0f;
                maxValue = 1000000.0f;
                if (value >= minValue && value <= maxValue) {
                    // Results are recomputed before the slider moves. This setValue does not come
                    // from the user, so the slider's change listener does not write the value back
                    // into this field.
                    calculator.updateSipResults();
                    calculator.sliderMonthlySIPAmount.setValue(value);
                    return;
                }
                // At this point the value is outside the range, so <= here only catches values
                // below the minimum. For example, 50 puts the slider at 100 and 2,000,000 puts it
                // at 1,000,000, while the field keeps what was typed.
                if (value <= minValue) {
                    value = minValue;
                } else if (value > maxValue) {
                    value = maxValue;
                }
                // Only the slider is clamped, so the results keep the last in-range value until
                // another in-range edit arrives.
                calculator.sliderMonthlySIPAmount.setValue(value);
                // The casts drop the .0, so the message reads 100 and 1000000.
                calculator.appHelper.showMessage("Please input SIP amount greater than " + ((int) minValue) + " (or) less than or equal to " + ((int) maxValue) + "!");
                return;
            // Cases 1 and 2 repeat the same steps for the SIP rate and period fields, each with
            // its own limits and slider.
            case 1:
                valueStr = editable.toString();
                if (valueStr.isEmpty() || valueStr.equals(".")) {
                    calculator.appHelper.showMessage("Please input interest rate!");
                    return;
                }
                value = Float.parseFloat(valueStr);
                minValue = 1.0f;
                maxValue = 30.0f;
                if (value >= minValue && value <= maxValue) {
                    calculator.updateSipResults();
                    calculator.sliderExpected_Return_Rate_PA.setValue(value);
                    return;
                }
                if (value <= minValue) {
                    value = minValue;
                } else if (value > maxValue) {
                    value = maxValue;
                }
                calculator.sliderExpected_Return_Rate_PA.setValue(value);
                calculator.appHelper.showMessage("Please input interest rate greater than " + ((int) minValue) + " (or) less than or equal to " + ((int) maxValue) + "!");
                return;
            case 2:
                valueStr = editable.toString();
                if (valueStr.isEmpty() || valueStr.equals(".")) {
                    calculator.appHelper.showMessage("Please input years!");
                    return;
                }
                value = Float.parseFloat(valueStr);
                minValue = 1.0f;
                maxValue = 40.0f;
                if (value >= minValue && value <= maxValue) {
                    calculator.updateSipResults();
                    calculator.sliderSIPPeriod.setValue(value);
                    return;
                }
                if (value <= minValue) {
                    value = minValue;
                } else if (value > maxValue) {
                    value = maxValue;
                }
                calculator.sliderSIPPeriod.setValue(value);
                calculator.appHelper.showMessage("Please input years greater than " + ((int) minValue) + " (or) less than or equal to " + ((int) maxValue) + "!");
                return;
            case 3:
                valueStr = editable.toString();
                if (valueStr.isEmpty() || valueStr.equals(".")) {
                    calculator.appHelper.showMessage("Please input lumpsum amount!");
                    return;
                }
                value = Float.parseFloat(valueStr);
                minValue = 100.0f;
                // 1.0E7f is 10,000,000.
                maxValue = 1.0E7f;
                if (value >= minValue && value <= maxValue) {
                    // The lumpsum fields recompute the lumpsum results instead of the SIP ones.
                    calculator.updateLumpsumResults();
                    calculator.slider_lumpsum_MonthlySIPAmount.setValue(value);
                    return;
                }
                if (value <= minValue) {
                    value = minValue;
                } else if (value > maxValue) {
                    value = maxValue;
                }
                calculator.slider_lumpsum_MonthlySIPAmount.setValue(value);
                calculator.appHelper.showMessage("Please input lumpsum amount greater than " + ((int) minValue) + " (or) less than or equal to " + ((int) maxValue) + "!");
                return;
            case 4:
                valueStr = editable.toString();
                if (valueStr.isEmpty() || valueStr.equals(".")) {
                    calculator.appHelper.showMessage("Please input interest rate!");
                    return;
                }
                value = Float.parseFloat(valueStr);
                minValue = 1.0f;
                maxValue = 30.0f;
                if (value >= minValue && value <= maxValue) {
                    calculator.updateLumpsumResults();
                    calculator.slider_lumpsum_Expected_Return_Rate_PA.setValue(value);
                    return;
                }
                if (value <= minValue) {
                    value = minValue;
                } else if (value > maxValue) {
                    value = maxValue;
                }
                calculator.slider_lumpsum_Expected_Return_Rate_PA.setValue(value);
                calculator.appHelper.showMessage("Please input interest rate greater than " + ((int) minValue) + " (or) less than or equal to " + ((int) maxValue) + "!");
                return;
            // The default case serves the lumpsum period and any watcherType above 4.
            default:
                valueStr = editable.toString();
                if (valueStr.isEmpty() || valueStr.equals(".")) {
                    calculator.appHelper.showMessage("Please input years!");
                    return;
                }
                value = Float.parseFloat(valueStr);
                minValue = 1.0f;
                maxValue = 40.0f;
                if (value >= minValue && value <= maxValue) {
                    calculator.updateLumpsumResults();
                    calculator.slider_lumpsum_SIPPeriod.setValue(value);
                    return;
                }
                if (value <= minValue) {
                    value = minValue;
                } else if (value > maxValue) {
                    value = maxValue;
                }
                calculator.slider_lumpsum_SIPPeriod.setValue(value);
                calculator.appHelper.showMessage("Please input years greater than " + ((int) minValue) + " (or) less than or equal to " + ((int) maxValue) + "!");
                return;
        }
    }
}
