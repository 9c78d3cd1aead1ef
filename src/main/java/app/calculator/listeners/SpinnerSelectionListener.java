package app.calculator.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.mivaria.calculator.BasalMetabolicRateCalculator;
import com.mivaria.calculator.DateCalculator;
import com.mivaria.calculator.IdealWeightCalculator;
import com.mivaria.calculator.PregnancyCalculator;

import ui.CalculatorHost;

/**
 * Recalculates a screen when one of its spinners changes. The kind names the spinner: 2 the BMR
 * formula, 3 the date unit, 4 the ideal weight formula, 5 the pregnancy cycle length. The activity
 * must be the screen of that kind, or the cast throws ClassCastException.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final CalculatorHost activity;

    public SpinnerSelectionListener(int kind, CalculatorHost activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 2:
                ((BasalMetabolicRateCalculator) activity).recalculate();
                return;
            case 3:
                ((DateCalculator) activity).calculateEndDate();
                return;
            case 4:
                ((IdealWeightCalculator) activity).calculateByUnit();
                return;
            default:
                // onCreate does not calculate: the spinner's first selection fills the screen.
                ((PregnancyCalculator) activity).calculateDates();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
