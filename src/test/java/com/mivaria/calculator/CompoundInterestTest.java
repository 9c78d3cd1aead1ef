/*
 * Fills the compound interest form through the activity's own fields and spinners, presses
 * calculate, and checks the three result TextViews and the HTML last loaded into the activity's
 * WebView. The amounts carry the checked currency sign in front and use comma grouping, and the
 * starting balance is shown without decimals. Any failing input shows a toast and must leave the
 * earlier result and page as they were.
 */
package com.mivaria.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CompoundInterestTest {
  private final CompoundInterest ci =
      Robolectric.buildActivity(CompoundInterest.class).setup().get();

  // Rate periods: 0 daily, 1 weekly, 2 monthly, 3 yearly. Compounding: 1 Daily (360/yr),
  // 5 Monthly (12/yr), 9 Yearly (1/yr).
  private void calculate(String principal, String rate, int ratePeriod, int compounding,
      String years, String months) {
    ci.principalAmount.setText(principal);
    ci.interestRate.setText(rate);
    ci.timePeriodSpinner.setSelection(ratePeriod);
    ci.compoundIntervalSpinner.setSelection(compounding);
    ci.years.setText(years);
    ci.months.setText(months);
    // No looper idling follows the click, so these tests expect the results to be set within the
    // click itself.
    ci.findViewById(R.id.ciCalculateBtn).performClick();
  }

  private String text(int id) {
    return ((TextView) ci.findViewById(id)).getText().toString();
  }

  private String page() {
    // Reads the HTML string most recently passed to loadDataWithBaseURL on the result WebView.
    return shadowOf(ci.sampleWebView).getLastLoadDataWithBaseURL().data;
  }

  @Test
  public void compoundsPrincipalOverYearsAndMonths() {
    // 10000 × 1.1² = 12100, of which 2100 is interest.
    calculate("10000", "10", 3, 9, "2", "0");
    assertEquals("₹10,000", text(R.id.txtCIRespInitialBal));
    assertEquals("₹2,100.00", text(R.id.txtCIRespTotalInt));
    assertEquals("₹12,100.00", text(R.id.txtCIRespTotalPay));
    assertTrue(page().contains(">₹2,100.00<") && page().contains(">₹12,100.00<"));
    // No text containing _From_Response may remain in the loaded page.
    assertFalse(page().contains("_From_Response"));
    // Months count: 12 % compounded monthly for half a year.
    calculate("10000", "12", 3, 5, "0", "6");
    // 10000 × 1.01⁶ = 10615.20.
    assertEquals("₹615.20", text(R.id.txtCIRespTotalInt));
    assertEquals("₹10,615.20", text(R.id.txtCIRespTotalPay));
    assertTrue(page().contains(">₹10,615.20<"));
  }

  @Test
  public void ratePeriodIsTurnedIntoAYearlyRate() {
    // 1 % a month is 12 % a year; compounded once, one year gives 11200.
    calculate("10000", "1", 2, 9, "1", "");
    assertEquals("₹11,200.00", text(R.id.txtCIRespTotalPay));
    // 0.2 % a week × 52 weeks = 10.4 % a year, giving 11040.
    calculate("10000", "0.2", 1, 9, "1", "");
    assertEquals("₹11,040.00", text(R.id.txtCIRespTotalPay));
    // A daily rate counts 360 days when the compounding label says 360, else 365.
    calculate("10000", "0.01", 0, 1, "1", "");
    // 0.01 × 360 = 3.6 % a year over 360 periods: 10000 × 1.0001³⁶⁰ = 10366.54.
    assertEquals("₹10,366.54", text(R.id.txtCIRespTotalPay));
    calculate("10000", "0.01", 0, 0, "1", "");
    // 0.01 × 365 = 3.65 % a year, and the expected 10371.72 equals 10000 × 1.0001³⁶⁵.
    assertEquals("₹10,371.72", text(R.id.txtCIRespTotalPay));
  }

  @Test
  public void missingValuesOrNoTimeShowAMessageAndKeepTheResult() {
    // This result, 12,100.00, must survive every failing calculation below.
    calculate("10000", "10", 3, 9, "2", "0");
    String[][] inputs = {{"", "10"}, {"10000", ""}};
    for (String[] input : inputs) {
      calculate(input[0], input[1], 3, 9, "1", "0");
      assertEquals("please fill all required values!", ShadowToast.getTextOfLatestToast());
    }
    calculate(".", "10", 3, 9, "1", "0");
    assertEquals("Error, please enter a valid decimal number", ShadowToast.getTextOfLatestToast());
    calculate("5000", "10", 3, 9, "0", "0");
    assertEquals("Sum of years and months should be >= 1", ShadowToast.getTextOfLatestToast());
    // The reset keeps the next assertion from passing on the toast left by the zero years and
    // months case.
    ShadowToast.reset();
    calculate("5000", "10", 3, 9, "", "");
    assertEquals("Sum of years and months should be >= 1", ShadowToast.getTextOfLatestToast());
    assertEquals("₹12,100.00", text(R.id.txtCIRespTotalPay));
    assertTrue(page().contains(">₹12,100.00<"));
  }

  @Test
  public void currencyButtonPrefixesTheAmounts() {
    ((RadioButton) ci.radioCurrencyGroup.getChildAt(3)).setChecked(true);
    calculate("10000", "10", 3, 9, "2", "0");
    assertEquals("€10,000", text(R.id.txtCIRespInitialBal));
    assertEquals("€2,100.00", text(R.id.txtCIRespTotalInt));
    assertEquals("€12,100.00", text(R.id.txtCIRespTotalPay));
    assertTrue(page().contains(">€2,100.00<") && page().contains(">€12,100.00<"));
  }
}
