package app.calculator.listeners;

import android.content.Intent;
import android.view.View;

import com.mivaria.calculator.MainActivity;
import com.mivaria.calculator.PercentageCalculator;

import java.math.BigDecimal;

/**
 * Every caseIndex opens MainActivity from the percentage screen, so the index only selects an
 * identical branch.
 */
public final class PercentageHomeClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final PercentageCalculator calculator;

    public PercentageHomeClickListener(PercentageCalculator percentageCalculator, int i) {
        this.caseIndex = i;
        this.calculator = percentageCalculator;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex){
            case 0:
                // This dereferences calculator, so a null reference throws NullPointerException
                // here rather than inside the Intent.
                calculator.getClass();
                calculator.startActivity(new Intent(calculator, MainActivity.class));
                break;
            default:
                calculator.getClass();
                calculator.startActivity(new Intent(calculator, MainActivity.class));
                break;
        }
    }
}
