/*
 * Sends the user from the BMR calculator back to MainActivity. Both switch branches do the same
 * thing, so every caseIndex value gives the same click result.
 */
package app.calculator.listeners;

import android.content.Intent;
import android.view.View;

import com.mivaria.calculator.BasalMetabolicRateCalculator;
import com.mivaria.calculator.MainActivity;

public final class BmrHomeClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final BasalMetabolicRateCalculator calculator;

    public BmrHomeClickListener(BasalMetabolicRateCalculator calculator, int caseIndex) {
        this.caseIndex = caseIndex;
        this.calculator = calculator;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex){
            case 0:
                {
                    // The intent uses the calculator activity as its context; this listener does
                    // not finish that activity.
                    calculator.startActivity(new Intent(calculator, MainActivity.class));
                    break;
                }
            default:
                {
                    calculator.startActivity(new Intent(calculator, MainActivity.class));
                    break;
                }
        }
    }
}
