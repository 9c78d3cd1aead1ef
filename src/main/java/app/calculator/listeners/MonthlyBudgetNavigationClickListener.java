package app.calculator.listeners;

import android.content.Intent;
import android.view.View;

import com.mivaria.calculator.MainActivity;
import com.mivaria.calculator.MonthlyBudgetPlanningCalculator;

/**
 * Opens the home screen from the monthly budget screen. Every index does the same.
 */
public final class MonthlyBudgetNavigationClickListener implements View.OnClickListener {
    public final MonthlyBudgetPlanningCalculator calculator;

    public MonthlyBudgetNavigationClickListener(MonthlyBudgetPlanningCalculator calculator, int index) {
        this.calculator = calculator;
    }

    @Override
    public final void onClick(View view) {
        calculator.startActivity(new Intent(calculator, MainActivity.class));
    }
}
