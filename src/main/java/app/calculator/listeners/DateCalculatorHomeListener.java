/*
 * Returns from the date calculator to the main screen: a click starts MainActivity with an
 * explicit Intent that uses the calculator activity as its context. The two branches are
 * identical, so every kind behaves the same.
 */
package app.calculator.listeners;

import android.content.Intent;
import android.view.View;

import com.mivaria.calculator.DateCalculator;
import com.mivaria.calculator.MainActivity;

public final class DateCalculatorHomeListener implements View.OnClickListener {
    public final int kind;
    public final DateCalculator calculator;

    public DateCalculatorHomeListener(DateCalculator calculator, int kind) {
        this.kind = kind;
        this.calculator = calculator;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                calculator.startActivity(new Intent(calculator, MainActivity.class));
                return;
            default:
                calculator.startActivity(new Intent(calculator, MainActivity.class));
        }
    }
}
