/*
 * Returns from the rule-of-72 screen to MainActivity on click. Both switch branches build an
 * identical explicit intent with the calculator activity as context, so the index given at
 * construction never changes the outcome.
 */
package app.calculator.listeners;

import android.content.Intent;
import android.view.View;

import com.mivaria.calculator.MainActivity;
import com.mivaria.calculator.RuleSeventyTwoCalculator;

public final class RuleSeventyTwoHomeClickListener implements View.OnClickListener{

    public final int index;
    public final RuleSeventyTwoCalculator calculator;
    public RuleSeventyTwoHomeClickListener(RuleSeventyTwoCalculator calculator, int index) {
        this.index = index;
        this.calculator = calculator;
    }

    @Override
    public void onClick(View v) {
        // both buttons go back to the main screen
        switch (index){
            case 0:
                Intent mainIntent = new Intent(calculator, MainActivity.class);
                calculator.startActivity(mainIntent);

                break;
            default:
                Intent home = new Intent(calculator, MainActivity.class);
                calculator.startActivity(home);

                break;
        }
    }
}
