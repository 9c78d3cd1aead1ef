package app.calculator.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.mivaria.calculator.SIPCalculator;

/**
 * Checks one numeric field, chosen by watcherType with the same numbering as SliderToEditListener:
 * 0 SIP amount, 1 SIP rate, 2 SIP years, 3 lumpsum amount, 4 lumpsum rate, anything else lumpsum
 * years.
 */
public final class InputValidationWatcher implements TextWatcher {

    public final int watcherType;
    public final SIPCalculator calculator;

    public InputValidationWatcher(SIPCalculator sipCalculator, int i) {
        this.watcherType = i;
        this.calculator = sipCalculator;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence s, int i, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        int zero;
        String valueStr;
        float v;
        float minValue;
        float maxValue;

        switch (this.watcherType) {
            case 0:
                valueStr = editable.toString();
                // An empty field or a lone "." returns before parsing, because Float.parseFloat
                // throws on both.
                if (valueStr.isEmpty() || valueStr.equals(".")) {
                    calculator.appHelper.showMessage("Please input SIP amount!");
                    return;
                }
                v = Float.parseFloat(valueStr);
                minValue = 100.0f;
                maxValue = 1000000.0f;
                // Both bounds are inclusive. In range, results are recalculated first and then the
                // slider moves to the typed value.
                if (v >= minValue && v <= maxValue) {
                    zero = SIPCalculator.ZERO;
                    calculator.updateSipResults();
                    calculator.sliderMonthlySIPAmount.setValue(v);
                    return;
                }
                // Out of range, only the slider is clamped to the nearer bound: typing 50 moves it
                // to 100, and typing 2000000 moves it to 1000000. Results are not recalculated,
                // and the field keeps the typed text. A value equal to minValue already passed the
                // range check, so only values below it reach this branch.
                if (v <= minValue) {
                    v = minValue;
                } else if (v > maxValue) {
                    v = maxValue;
                }
                calculator.sliderMonthlySIPAmount.setValue(v);
                // The (int) casts print the bounds as "100" rather than "100.0".
                calculator.appHelper.showMessage("Please input SIP amount greater than " + ((int) minValue) + " (or) less than or equal to " + ((int) maxValue) + "!");
                return;
            case 1:
                valueStr = editable.toString();
                if (valueStr.isEmpty() || valueStr.equals(".")) {
                    calculator.appHelper.showMessage("Please input interest rate!");
                    return;
                }
                v = Float.parseFloat(valueStr);
                // Rate fields accept 1 to 30.
                minValue = 1.0f;
                maxValue = 30.0f;
                if (v >= minValue && v <= maxValue) {
                    zero = SIPCalculator.ZERO;
                    calculator.updateSipResults();
                    calculator.sliderExpected_Return_Rate_PA.setValue(v);
                    return;
                }
                if (v <= minValue) {
                    v = minValue;
                } else if (v > maxValue) {
                    v = maxValue;
                }
                calculator.sliderExpected_Return_Rate_PA.setValue(v);
                calculator.appHelper.showMessage("Please input interest rate greater than " + ((int) minValue) + " (or) less than or equal to " + ((int) maxValue) + "!");
                return;
            case 2:
                valueStr = editable.toString();
                if (valueStr.isEmpty() || valueStr.equals(".")) {
                    calculator.appHelper.showMessage("Please input years!");
                    return;
                }
                v = Float.parseFloat(valueStr);
                // Year fields accept 1 to 40.
                minValue = 1.0f;
                maxValue = 40.0f;
                if (v >= minValue && v <= maxValue) {
                    zero = SIPCalculator.ZERO;
                    calculator.updateSipResults();
                    calculator.sliderSIPPeriod.setValue(v);
                    return;
                }
                if (v <= minValue) {
                    v = minValue;
                } else if (v > maxValue) {
                    v = maxValue;
                }
                calculator.sliderSIPPeriod.setValue(v);
                calculator.appHelper.showMessage("Please input years greater than " + ((int) minValue) + " (or) less than or equal to " + ((int) maxValue) + "!");
                return;
            case 3:
                valueStr = editable.toString();
                if (valueStr.isEmpty() || valueStr.equals(".")) {
                    calculator.appHelper.showMessage("Please input lumpsum amount!");
                    return;
                }
                v = Float.parseFloat(valueStr);
                minValue = 100.0f;
                // 1.0E7f is 10,000,000, ten times the SIP amount ceiling.
                maxValue = 1.0E7f;
                if (v >= minValue && v <= maxValue) {
                    zero = SIPCalculator.ZERO;
                    // Case 3, case 4 and the default refresh lumpsum results; cases 0 to 2 refresh
                    // SIP results.
                    calculator.updateLumpsumResults();
                    calculator.slider_lumpsum_MonthlySIPAmount.setValue(v);
                    return;
                }
                if (v <= minValue) {
                    v = minValue;
                } else if (v > maxValue) {
                    v = maxValue;
                }
                calculator.slider_lumpsum_MonthlySIPAmount.setValue(v);
                calculator.appHelper.showMessage("Please input lumpsum amount greater than " + ((int) minValue) + " (or) less than or equal to " + ((int) maxValue) + "!");
                return;
            case 4:
                valueStr = editable.toString();
                if (valueStr.isEmpty() || valueStr.equals(".")) {
                    calculator.appHelper.showMessage("Please input interest rate!");
                    return;
                }
                v = Float.parseFloat(valueStr);
                minValue = 1.0f;
                maxValue = 30.0f;
                if (v >= minValue && v <= maxValue) {
                    zero = SIPCalculator.ZERO;
                    calculator.updateLumpsumResults();
                    calculator.slider_lumpsum_Expected_Return_Rate_PA.setValue(v);
                    return;
                }
                if (v <= minValue) {
                    v = minValue;
                } else if (v > maxValue) {
                    v = maxValue;
                }
                calculator.slider_lumpsum_Expected_Return_Rate_PA.setValue(v);
                calculator.appHelper.showMessage("Please input interest rate greater than " + ((int) minValue) + " (or) less than or equal to " + ((int) maxValue) + "!");
                return;
            default:
                valueStr = editable.toString();
                if (valueStr.isEmpty() || valueStr.equals(".")) {
                    calculator.appHelper.showMessage("Please input years!");
                    return;
                }
                v = Float.parseFloat(valueStr);
                minValue = 1.0f;
                maxValue = 40.0f;
                if (v >= minValue && v <= maxValue) {
                    zero = SIPCalculator.ZERO;
                    calculator.updateLumpsumResults();
                    calculator.slider_lumpsum_SIPPeriod.setValue(v);
                    return;
                }
                if (v <= minValue) {
                    v = minValue;
                } else if (v > maxValue) {
                    v = maxValue;
                }
                calculator.slider_lumpsum_SIPPeriod.setValue(v);
                calculator.appHelper.showMessage("Please input years greater than " + ((int) minValue) + " (or) less than or equal to " + ((int) maxValue) + "!");
                return;
        }
    }
}
