/*
 * Copies a user's slider moves into the matching rule-of-72 input field: kind 0 writes the
 * interest rate and any other kind the years. applySliderValue holds the per-field work, so both
 * branches of onValueChange share it.
 */
package app.calculator.listeners;

import com.mivaria.calculator.RuleSeventyTwoCalculator;

import com.google.android.material.slider.Slider;

public final class SliderChangeListener implements Slider.OnChangeListener {
    public final int kind;
    public final RuleSeventyTwoCalculator calculator;

    public SliderChangeListener(RuleSeventyTwoCalculator calculator, int kind) {
        this.kind = kind;
        this.calculator = calculator;
    }

    @Override
    public final void onValueChange(Slider slider, float newValue, boolean fromUser) {
        // A field's watcher also moves the slider; only a move by the user is written back.
        if (!fromUser) {
            return;
        }
        switch (this.kind) {
            case 0:
                applySliderValue(newValue);
                return;
            default:
                applySliderValue(newValue);
        }
    }

    public final void applySliderValue(float newValue) {
        switch (this.kind) {
            case 0:
                // The caret is saved first because setText moves it; getSelectionStart returns -1
                // when there is none, and the check below skips that case.
                int rateCursorPosition = calculator.interestRateInput.getSelectionStart();
                calculator.interestRateInput.setText(String.valueOf(newValue));
                // Restored only if it still fits: a caret at 4 in "12.5" is dropped once the text
                // becomes "7.0", which has length 3. String.valueOf writes 10 as "10.0".
                if (rateCursorPosition >= 0 && rateCursorPosition <= calculator.interestRateInput.length()) {
                    calculator.interestRateInput.setSelection(rateCursorPosition);
                }
                return;
            default:
                int yearsCursorPosition = calculator.yearsInput.getSelectionStart();
                calculator.yearsInput.setText(String.valueOf(newValue));
                if (yearsCursorPosition >= 0 && yearsCursorPosition <= calculator.yearsInput.length()) {
                    calculator.yearsInput.setSelection(yearsCursorPosition);
                }
        }
    }
}
