/*
 * Returns from the percentage calculator to MainActivity. Both branches start the same intent, so
 * caseIndex does not change what a click does.
 */
package app.calculator.listeners;

import android.content.Intent;
import android.view.View;

import com.mivaria.calculator.MainActivity;
import com.mivaria.calculator.PercentageCalculator;

public final class PercentageHomeClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final PercentageCalculator calculator;

    public PercentageHomeClickListener(PercentageCalculator calculator, int caseIndex) {
        this.caseIndex = caseIndex;
        this.calculator = calculator;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex){
            case 0:
                // The calculator activity is the intent's context and is not finished here.
                calculator.startActivity(new Intent(calculator, MainActivity.class));
                break;
            default:
                calculator.startActivity(new Intent(calculator, MainActivity.class));
                break;
        }
    }
}
