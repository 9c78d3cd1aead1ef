package app.calculator.listeners;

import android.content.Intent;
import android.view.View;

import com.mivaria.calculator.IdealWeightCalculator;
import com.mivaria.calculator.MainActivity;

public final class IdealWeightHomeListener implements View.OnClickListener {

    public final int type;
    public final IdealWeightCalculator calculatorIdealWeight;

    public IdealWeightHomeListener(IdealWeightCalculator calculatorIdealWeight2, int i) {
        this.type = i;
        this.calculatorIdealWeight = calculatorIdealWeight2;
    }

    @Override
    public void onClick(View view) {
        int i = IdealWeightCalculator.DEFAULT_VALUE;
        // Starts MainActivity with a plain explicit Intent. No flags are set, and this calculator
        // activity is not finished here.
        calculatorIdealWeight.startActivity(new Intent(calculatorIdealWeight, MainActivity.class));
    }
}
