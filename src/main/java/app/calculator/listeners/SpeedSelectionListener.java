package app.calculator.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.mivaria.calculator.SpeedCalculator;

/**
 * Reconverts on every spinner selection. Both branches call convertSpeed, so the mode has no
 * effect.
 */
public final class SpeedSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final SpeedCalculator calculator;

    public SpeedSelectionListener(SpeedCalculator calculator, int mode) {
        this.mode = mode;
        this.calculator = calculator;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        // convertSpeed needs a number in the field. An empty or unfinished one such as "." keeps
        // the last result until the next edit, as RecalculateWatcher does.
        try {
            Double.parseDouble(calculator.inputValue.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        switch (this.mode) {
            case 0:
                this.calculator.convertSpeed();
                return;
            default:
                this.calculator.convertSpeed();
                return;
        }
    }

    /**
     * Clearing the selection leaves the last converted value as it was.
     */
    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
