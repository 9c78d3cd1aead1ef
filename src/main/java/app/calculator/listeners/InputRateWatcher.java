/*
 * Watches a rule-of-72 input field and keeps its slider in step: kind 0 pairs the interest rate
 * field with interestRateSlider, and any other kind pairs the years field with yearsSlider. Only
 * afterTextChanged does work. A value above 0.1 and up to 50 triggers a recalculation and moves
 * the slider, while anything else moves the slider to the nearest bound and shows a message
 * without recalculating.
 */
package app.calculator.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.mivaria.calculator.RuleSeventyTwoCalculator;

public final class InputRateWatcher implements TextWatcher {
    public final int kind;
    public final RuleSeventyTwoCalculator calculator;

    public InputRateWatcher(RuleSeventyTwoCalculator calculator, int kind) {
        this.kind = kind;
        this.calculator = calculator;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String inputText;
        switch (this.kind) {
            case 0:
                inputText = s.toString();
                // A lone dot is rejected along with empty text because Float.parseFloat would
                // throw on it.
                if (!inputText.isEmpty() && !inputText.equals(".")) {
                    float value = Float.parseFloat(inputText);
                    // The float is widened to double for this comparison, so a typed "0.1" becomes
                    // 0.10000000149... and counts as above 0.1.
                    if (value > 0.1 && value <= 50) {
                        calculator.calculateYearsToDouble();
                        // This setValue comes from code, so SliderChangeListener gets fromUser
                        // false and does not write back into the field, which would otherwise fire
                        // this watcher again.
                        calculator.interestRateSlider.setValue(value);
                        return;
                    }
                    // Clamp the slider into its 0.1..50 range
                    float sliderValue = (value < 0.1) ?
                            0.1F : (value > 50) ?
                            50.0F :
                            value;
                    calculator.interestRateSlider.setValue(sliderValue);
                    calculator.toaster.showMessage(
                            "Please input interest rate greater than zero (or) less than or equal to 50!"
                    );
                    return;
                }
                calculator.toaster.showMessage("Please input interest rate!");
                return;
            default:
                inputText = s.toString();
                if (!inputText.isEmpty() && !inputText.equals(".")) {
                    float yearsValue = Float.parseFloat(inputText);
                    if (yearsValue > 0.1 && yearsValue <= 50) {
                        calculator.calculateRateToDouble();
                        calculator.yearsSlider.setValue(yearsValue);
                        return;
                    }
                    // Example: "75" moves yearsSlider to 50 and "0.05" moves it to 0.1, while the
                    // field keeps the typed text.
                    float yearSliderValue = (yearsValue < 0.1) ?
                            0.1F : (yearsValue > 50) ?
                            50.0F :
                            yearsValue;
                    calculator.yearsSlider.setValue(yearSliderValue);
                    calculator.toaster.showMessage(
                            "Please input Year greater than zero (or) less than or equal to 50!"
                    );
                    return;
                }
                calculator.toaster.showMessage("Please input Years !");
        }
    }
}
