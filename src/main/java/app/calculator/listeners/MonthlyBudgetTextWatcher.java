package app.calculator.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.mivaria.calculator.MonthlyBudgetPlanningCalculator;

/**
 * Recalculates the budget after an edit of one field. The index names the field's section: 13 to
 * 16 income, 5 to 12 essential expenses, 1 to 4 lifestyle expenses, 17 to 20 investments, and 0
 * and 21 to 23 EMIs.
 */
public final class MonthlyBudgetTextWatcher implements TextWatcher {
    public final int index;
    public final MonthlyBudgetPlanningCalculator calculator;

    public MonthlyBudgetTextWatcher(MonthlyBudgetPlanningCalculator calculator, int index) {
        this.index = index;
        this.calculator = calculator;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Each section method parses every field of its section with new BigDecimal, so while a
        // field is empty or holds no number yet (say "."), the budget asks for it and waits.
        try {
            switch (index) {
                case 13:
                case 14:
                case 15:
                case 16:
                    // Every percentage divides by the inflow, so all four sections run again.
                    calculator.calculateMonthlyInflow();
                    calculator.calculateEssentialExpenses();
                    calculator.calculateLifestyleExpenses();
                    calculator.calculateEmis();
                    calculator.calculateInvestments();
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                    calculator.calculateEssentialExpenses();
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                    calculator.calculateLifestyleExpenses();
                    break;
                case 17:
                case 18:
                case 19:
                case 20:
                    calculator.calculateInvestments();
                    break;
                default:
                    calculator.calculateEmis();
            }
        } catch (NumberFormatException e) {
            calculator.appHelper.showMessage("Error, please insert all required values");
            return;
        }
        calculator.calculateLeftOut();
        calculator.updatePieChart();
    }
}
