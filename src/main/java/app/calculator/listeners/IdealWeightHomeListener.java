/*
 * Starts MainActivity from the ideal-weight activity when the bound view is clicked, using a plain
 * intent that carries no flags or extras.
 */
package app.calculator.listeners;

import android.content.Intent;
import android.view.View;

import com.mivaria.calculator.IdealWeightCalculator;
import com.mivaria.calculator.MainActivity;

public final class IdealWeightHomeListener implements View.OnClickListener {

    public final int type;
    public final IdealWeightCalculator calculator;

    public IdealWeightHomeListener(IdealWeightCalculator calculator, int type) {
        this.type = type;
        this.calculator = calculator;
    }

    @Override
    public void onClick(View view) {
        calculator.startActivity(new Intent(calculator, MainActivity.class));
    }
}
