package app.calculator.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.mivaria.calculator.DateCalculator;
import com.mivaria.calculator.SpeedCalculator;

import ui.CalculatorHost;

/**
 * Recalculates a screen after each edit of its input. Mode 2 computes the date calculator's end
 * date, and any other mode converts the speed. The activity must match the mode, or the cast
 * throws ClassCastException.
 */
public final class RecalculateWatcher implements TextWatcher {
    public final int mode;
    public final CalculatorHost activity;

    public RecalculateWatcher(CalculatorHost activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (mode) {
            case 2:
                // calculateEndDate reports an empty or too long count itself.
                ((DateCalculator) activity).calculateEndDate();
                return;
            default:
                // convertSpeed parses the same text, so an empty or unfinished number such as
                // "." is left until the next edit.
                try {
                    Double.parseDouble(s.toString());
                } catch (NumberFormatException e) {
                    return;
                }
                ((SpeedCalculator) activity).convertSpeed();
        }
    }
}
