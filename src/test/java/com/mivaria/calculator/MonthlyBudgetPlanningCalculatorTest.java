/*
 * Checks that the budget screen recalculates as soon as any field's text changes, with no button
 * press. Each change updates the group totals, each group's share of total inflow, the status
 * messages, the percentage backgrounds and the five pie slices. The tests start from the layout's
 * default amounts, and type changes one field and relies on that immediate update. An empty field
 * or a zero group shows a toast, and zero inflow shows "0 %" in place of a share.
 */
package com.mivaria.calculator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.eazegraph.lib.models.PieModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MonthlyBudgetPlanningCalculatorTest {
  /**
   * A fresh screen for each test, so every test starts from the layout defaults.
   */
  private final MonthlyBudgetPlanningCalculator budget =
      Robolectric.buildActivity(MonthlyBudgetPlanningCalculator.class).setup().get();

  private String text(int id) {
    return ((TextView) budget.findViewById(id)).getText().toString();
  }

  private void type(int id, String value) {
    ((EditText) budget.findViewById(id)).setText(value);
  }

  /**
   * Checks one group: its total amount, the same share string in both of its percentage views, and
   * its status message, which is compared against the string resource.
   */
  private void assertGroup(int total, String amount, int percent, int summary, String share, int status, int message) {
    assertEquals(amount, text(total));
    assertEquals(share, text(percent));
    assertEquals(share, text(summary));
    assertEquals(budget.getString(message), text(status));
  }

  /**
   * Reads the pie values in insertion order: essential, lifestyle, EMIs, investments, left out.
   * The array has room for five slices only.
   */
  private float[] slices() {
    float[] values = new float[5];
    int i = 0;
    for (PieModel slice : budget.pieChart.getData()) values[i++] = slice.getValue();
    return values;
  }

  @Test
  public void groupsSharesLeftOutAndPieFollowEveryField() {
    // Layout defaults: inflow 55000, essential 21500, lifestyle 9000, EMIs 8000, investments 8000.
    assertEquals("55000.00", text(R.id.totalMonthlyInflowAmtEdit));
    // 21500 / 55000 = 39.09%, which is under the essential limit.
    assertGroup(R.id.total_essential_expenses_Edit, "21500.00", R.id.total_essential_expenses_percentage_textview,
        R.id.essential_expenses_percentage_textview, "39.09%", R.id.essential_expenses_the_current_status_textview,
        R.string.expense_status_message);
    assertGroup(R.id.total_emis_Edit, "8000.00", R.id.total_emis_percentage_textview,
        R.id.emis_percentage_textview, "14.55%", R.id.emis_the_current_status_textview,
        R.string.the_leverage_utilisation_is_good);
    // Left out = 55000 − 46500 outflows = 8500, and 8500 / 55000 = 15.45%.
    assertGroup(R.id.left_out_for_the_month_edit, "8500.00", R.id.left_out_for_the_month_percentage_textview,
        R.id.left_out_percentage_textview, "15.45%", R.id.left_out_the_current_status_textview,
        R.string.move_some_funds_to_investment);
    assertEquals("46500.00", text(R.id.total_out_flows_TextView));
    // Lifestyle is 9000 / 55000 = 16.36%, and investments equal EMIs at 8000, which gives 14.55%.
    assertArrayEquals(new float[] {39.09f, 16.36f, 14.55f, 14.55f, 15.45f}, slices(), 0.001f);

    // Inflow moves from 55000 to 50000, so the other inflow is 5000. Essential is now 21500 /
    // 50000 = 43%, which is over its limit.
    type(R.id.monthlyIncomeAmtEdit, "45000"); // inflow 50000: every share changes
    assertEquals("50000.00", text(R.id.totalMonthlyInflowAmtEdit));
    assertGroup(R.id.total_essential_expenses_Edit, "21500.00", R.id.total_essential_expenses_percentage_textview,
        R.id.essential_expenses_percentage_textview, "43.00%", R.id.essential_expenses_the_current_status_textview,
        R.string.cut_the_unnecessary_expenses);
    assertGroup(R.id.total_lifestyle_expenses_Edit, "9000.00", R.id.total_lifestyle_expenses_percentage_textview,
        R.id.life_style_expenses_percentage_textview, "18.00%", R.id.life_style_expenses_the_current_status_textview,
        R.string.expense_status_message);
    assertGroup(R.id.total_investments_Edit, "8000.00", R.id.total_investments__percentage_textview,
        R.id.investments_percentage_textview, "16.00%", R.id.investments_the_current_status_textview,
        R.string.increase_the_investment);
    // Left out = 50000 − 46500 = 3500, which is 7%, and that falls in the emergency-fund band.
    assertGroup(R.id.left_out_for_the_month_edit, "3500.00", R.id.left_out_for_the_month_percentage_textview,
        R.id.left_out_percentage_textview, "7.00%", R.id.left_out_the_current_status_textview,
        R.string.fill_the_bucket_of_emergency_fund);
    assertArrayEquals(new float[] {43f, 18f, 16f, 16f, 7f}, slices(), 0.001f);

    // Investments go from 8000 to 18000, so outflows reach 56500. Left out is −6500 / 50000 =
    // −13%, and the pie keeps the negative slice.
    type(R.id.stocks_Edit, "12000"); // investments 18000, outflows 56500
    assertEquals("36.00%", text(R.id.total_investments__percentage_textview));
    assertEquals("-13.00%", text(R.id.left_out_for_the_month_percentage_textview));
    assertArrayEquals(new float[] {43f, 18f, 16f, 36f, -13f}, slices(), 0.001f);
  }

  @Test
  public void limitsAndBandsOfEachGroup() {
    // With inflow at 100000, each group's amount divided by 1000 equals its percentage, which
    // makes the band edges easy to hit.
    type(R.id.monthlyIncomeAmtEdit, "95000"); // inflow 100000
    type(R.id.house_rent_maintenance_edit, "28500"); // essential 40000: 40% is over the limit
    assertEquals(budget.getString(R.string.cut_the_unnecessary_expenses), text(R.id.essential_expenses_the_current_status_textview));
    // assertSame needs the exact drawable instance that the activity keeps in redBackground.
    assertSame(budget.redBackground, budget.findViewById(R.id.total_essential_expenses_percentage_textview).getBackground());
    // Lifestyle at exactly 20% is already treated as over its limit.
    type(R.id.maid_Edit, "13000"); // lifestyle 20000: 20% is over
    assertEquals(budget.getString(R.string.cut_the_unnecessary_expenses), text(R.id.life_style_expenses_the_current_status_textview));
    type(R.id.home_loan_emi_edit, "30000"); // EMIs 30%
    assertEquals(budget.getString(R.string.need_to_close_the_loans_with_higher_rate_asap), text(R.id.emis_the_current_status_textview));
    assertSame(budget.redBackground, budget.findViewById(R.id.total_emis_percentage_textview).getBackground());
    // Investments at 40% give the orange middle band and its message, and 41% below turns green.
    type(R.id.mutual_funds_Edit, "37000"); // investments 40%: the middle band
    assertEquals(budget.getString(R.string.maintain_the_investment_if_possible_increase), text(R.id.investments_the_current_status_textview));
    assertSame(budget.orangeBackground, budget.findViewById(R.id.total_investments__percentage_textview).getBackground());
    type(R.id.mutual_funds_Edit, "38000"); // 41%
    assertSame(budget.greenBackground, budget.findViewById(R.id.total_investments__percentage_textview).getBackground());
    // Essential 40000 + lifestyle 20000 + EMIs 20000 + investments 10000 = 90000, which leaves
    // 10000, or 10%. That is still red because only a share above 10 escapes red.
    type(R.id.mutual_funds_Edit, "7000");
    type(R.id.home_loan_emi_edit, "20000"); // outflows 90000, left out 10000: 10% is not above 10
    assertEquals("10.00%", text(R.id.left_out_for_the_month_percentage_textview));
    assertSame(budget.redBackground, budget.findViewById(R.id.left_out_for_the_month_percentage_textview).getBackground());
  }

  @Test
  public void anEmptyFieldOrAGroupAtZeroShowsItsMessage() {
    // Empty income shows the toast, and the inflow keeps its previous 55000, so nothing was
    // recalculated.
    type(R.id.monthlyIncomeAmtEdit, "");
    assertEquals("Error, please insert all required values", ShadowToast.getTextOfLatestToast());
    assertEquals("55000.00", text(R.id.totalMonthlyInflowAmtEdit));

    type(R.id.monthlyIncomeAmtEdit, "50000");
    // Income 50000 plus the other 5000 gives an inflow of 55000. With EMIs at 0, outflows are
    // 21500 + 9000 + 0 + 8000 = 38500, which leaves 16500. The zero group shows "0 %" with a
    // space, unlike the two-decimal shares.
    type(R.id.home_loan_emi_edit, "0");
    assertEquals("Error, please insert all required values in total lifestyle expenses & total emi's",
        ShadowToast.getTextOfLatestToast());
    assertEquals("0.00", text(R.id.total_emis_Edit));
    assertEquals("0 %", text(R.id.total_emis_percentage_textview));
    assertEquals("0 %", text(R.id.emis_percentage_textview));
    assertEquals("16500.00", text(R.id.left_out_for_the_month_edit));

    // With both inflow fields at 0 the inflow is zero, so the shares show "0 %" and no percentage
    // is worked out.
    type(R.id.monthlyIncomeAmtEdit, "0");
    type(R.id.additionalIncomeAmtEdit, "0");
    assertEquals("Error, please insert all required values in total lifestyle expenses ",
        ShadowToast.getTextOfLatestToast());
    assertEquals("0 %", text(R.id.total_essential_expenses_percentage_textview));
    assertEquals("0 %", text(R.id.left_out_for_the_month_percentage_textview));
  }

  @Test
  public void homeButtonAndDrawerHomeOpenTheHomeScreen() {
    // The home button starts MainActivity straight away, so no looper idle is needed.
    budget.findViewById(R.id.btnSwitchLayout).performClick();
    Intent home = shadowOf(budget).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

    budget.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
    budget.findViewById(R.id.nav_home).performClick();
    assertEquals(MainActivity.class.getName(), shadowOf(budget).getNextStartedActivity().getComponent().getClassName());
  }
}
