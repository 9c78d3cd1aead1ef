/*
 * Robolectric tests of the simple interest screen, which is built directly rather than opened from
 * home. calculate fills the principal, rate and duration fields, sets the rate-period and
 * duration-unit spinners, then clicks the calculate button. Results are read from three text views
 * and from the HTML the WebView last loaded. The tests show the spinner positions: rate 0 monthly,
 * 1 per half year, 2 yearly; unit 0 days, 1 months, 2 six-month periods, 3 years.
 */
package com.mivaria.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioButton;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SimpleInterestTest {
  /**
   * JUnit 4 makes a new test instance for each method, so every test gets a fresh activity.
   */
  private final SimpleInterest si = Robolectric.buildActivity(SimpleInterest.class).setup().get();

  private void calculate(String principal, String rate, int ratePeriod, String duration, int unit) {
    si.amountEditText.setText(principal);
    si.amountEditTextRate.setText(rate);
    // The spinners are set before the click so that the calculation reads the new choices.
    si.ratePeriodSpinner.setSelection(ratePeriod);
    si.amountEditTextDesiredTimePeriod.setText(duration);
    si.desiredTimeUnits.setSelection(unit);
    si.findViewById(R.id.siCalculateBtn).performClick();
  }

  private String text(int id) {
    return ((TextView) si.findViewById(id)).getText().toString();
  }

  private String page() {
    // The page is the last HTML passed to loadDataWithBaseURL, so it reflects the latest
    // successful calculation.
    return shadowOf(si.mWebView).getLastLoadDataWithBaseURL().data;
  }

  private static String monthsAhead(int months) {
    Calendar calendar = Calendar.getInstance();
    calendar.add(Calendar.MONTH, months);
    // Today's month and year moved ahead by the given months, compared with the payoff date on the
    // page.
    return new SimpleDateFormat("MMM, yyyy", Locale.US).format(calendar.getTime());
  }

  @Test
  public void yearlyRateOverMonthsGivesInterestTotalAndFilledPage() {
    // 10000 at 12 % a year for 6 months.
    calculate("10000", "12", 2, "6", 1);
    // This view holds the interest for one rate period: 10000 × 12 % = 1200 a year, and half of
    // that, 600, for 6 months.
    assertEquals("₹1,200.00", text(R.id.txtViewRespMonthlyPayment));
    assertEquals("₹600.00", text(R.id.txtViewRespTotalInterest));
    assertEquals("₹10,600.00", text(R.id.txtViewRespTotalPayment));
    String page = page();
    assertTrue(page.contains(">₹1,200.00<"));
    assertTrue(page.contains(">₹600.00<"));
    assertTrue(page.contains(">₹10,600.00<"));
    // The whole duration: 6 months of payments and a payoff 6 months ahead.
    assertTrue(page.contains(">6<"));
    assertTrue(page.contains(">" + monthsAhead(6) + "<"));
    // (1 + 12 / 1200)^12 - 1 as the code computes it.
    assertTrue(page.contains(">12.68%<"));
    // No placeholder is left in the template unreplaced.
    assertFalse(page.contains("_From_Response"));
  }

  @Test
  public void halfYearAndDayUnitsScaleTheDuration() {
    // 6 % per half year for 2 years: four periods of 600.
    calculate("10000", "6", 1, "2", 3);
    // 10000 × 6 % = 600 per half year; 2 years is four periods, so 2400 over 24 months.
    assertEquals("₹600.00", text(R.id.txtViewRespMonthlyPayment));
    assertEquals("₹2,400.00", text(R.id.txtViewRespTotalInterest));
    assertTrue(page().contains(">24<"));
    assertTrue(page().contains(">" + monthsAhead(24) + "<"));
    assertTrue(page().contains(">6.15%<"));
    // 1 % a month for 30 days: a day is 0.0334 of a month.
    calculate("10000", "1", 0, "30", 0);
    // 30 days × 0.0334 = 1.002 months, and 1.002 × 100 a month = 100.20.
    assertEquals("₹100.20", text(R.id.txtViewRespTotalInterest));
    assertEquals("₹10,100.20", text(R.id.txtViewRespTotalPayment));
    assertTrue(page().contains(">1.0020<"));
    assertTrue(page().contains(">" + monthsAhead(1) + "<"));
    // Six-month periods of duration at a monthly rate.
    calculate("10000", "1", 0, "1", 2);
    // One six-month period at 1 % a month: 6 × 100 = 600.
    assertEquals("₹600.00", text(R.id.txtViewRespTotalInterest));
  }

  @Test
  public void emptyFieldShowsErrorAndKeepsTheResult() {
    calculate("10000", "12", 2, "6", 1);
    // Each row leaves a different required field empty.
    String[][] inputs = {{"", "5", "3"}, {"5000", "", "3"}, {"5000", "5", ""}};
    for (String[] input : inputs) {
      // Resetting first makes sure the toast checked next comes from this click.
      ShadowToast.reset();
      calculate(input[0], input[1], 2, input[2], 3);
      assertEquals("Error, pls insert all required values", ShadowToast.getTextOfLatestToast());
      assertEquals("₹600.00", text(R.id.txtViewRespTotalInterest));
      // The earlier result stays both in the views and in the loaded page.
      assertTrue(page().contains(">₹10,600.00<"));
    }
    // A lone "." fails as a number, with its own message.
    calculate("5000", ".", 2, "3", 3);
    assertEquals("Error, please enter a valid decimal number", ShadowToast.getTextOfLatestToast());
    assertEquals("₹600.00", text(R.id.txtViewRespTotalInterest));
  }

  @Test
  public void currencyButtonPrefixesTheAmounts() {
    ((RadioButton) si.currencyButtonView.getChildAt(1)).setChecked(true);
    calculate("10000", "12", 2, "6", 1);
    assertEquals("$1,200.00", text(R.id.txtViewRespMonthlyPayment));
    assertEquals("$600.00", text(R.id.txtViewRespTotalInterest));
    assertEquals("$10,600.00", text(R.id.txtViewRespTotalPayment));
    assertTrue(page().contains(">$600.00<") && page().contains(">$10,600.00<"));
  }
}
