/*
 * Robolectric tests of the SIP and lumpsum screen, opened through either of two home cards. The
 * card decides which panel is visible (lay1 for the monthly SIP, lay2 for the lumpsum) and which
 * radio button is checked. Tests type key by key or tap sliders, then check the result texts, the
 * pie chart entries, the slider positions, the validation toasts and the currency symbols. The
 * open, text, type and tap helpers are shared, but each test builds its own activities.
 */
package com.mivaria.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.slider.Slider;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SIPCalculatorTest {

  /** Taps the home card and starts the screen it launches. */
  private static SIPCalculator open(int card) {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.findViewById(card).performClick();
    // Lets the card's click finish its work before the started intent is read.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    Intent intent = shadowOf(main).getNextStartedActivity();
    return Robolectric.buildActivity(SIPCalculator.class, intent).setup().get();
  }

  /**
   * Works for EditText too, since it is a TextView.
   */
  private static String text(SIPCalculator sip, int id) {
    return ((TextView) sip.findViewById(id)).getText().toString();
  }

  /** Selects all of the field and types over it key by key, as a keyboard does. */
  private static void type(SIPCalculator sip, int id, String value) {
    EditText field = sip.findViewById(id);
    // Selecting everything first makes the first key replace the field's old text.
    field.selectAll();
    InputConnection keyboard = field.onCreateInputConnection(new EditorInfo());
    // For example "9.5" arrives as three commits.
    for (String key : value.split("")) { // "" once for an empty value: the selection goes
      keyboard.commitText(key, 1);
    }
  }

  /** Taps the slider at a fraction of its width, as a finger does. */
  private static void tap(Slider slider, float fraction) {
    // x is measured from the slider's own left edge, so 0.25 taps a quarter of the way along it.
    float x = slider.getWidth() * fraction;
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      // A DOWN then an UP at the same point, at mid-height, is a single tap.
      slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, slider.getHeight() / 2f, 0));
    }
  }

  @Test
  public void sipCardShowsSipPanelAndComputesMonthlyInvestment() {
    SIPCalculator sip = open(R.id.SIPCalculatorActivityMain);
    assertEquals(View.VISIBLE, sip.findViewById(R.id.lay1).getVisibility());
    assertEquals(View.GONE, sip.findViewById(R.id.lay2).getVisibility());
    // The SIP card checks dc_radio0; the lumpsum card checks dc_radio1.
    assertEquals(R.id.dc_radio0, sip.dcSwitchRadioGroup.getCheckedRadioButtonId());
    type(sip, R.id.monthlySIPAmountAmtEdit, "2500");
    type(sip, R.id.expected_Return_Rate_PA_AmtEdit, "9.5");
    type(sip, R.id.SIPPeriodEdit, "15");
    assertEquals("2500", text(sip, R.id.monthlySIPAmountAmtEdit));
    assertEquals("9.5", text(sip, R.id.expected_Return_Rate_PA_AmtEdit));
    assertEquals("15", text(sip, R.id.SIPPeriodEdit));
    // 2500 a month × 12 × 15 years = 450000 invested.
    assertEquals("₹450000.00", text(sip, R.id.investedAmountResultTextView));
    // Returns are total wealth minus amount invested: 997708.05 − 450000 = 547708.05.
    assertEquals("₹547708.05", text(sip, R.id.est_Returns_result_textview));
    // Fits 2500 × ((1+i)^180 − 1) / i × (1+i) with i = 9.5 / 1200, that is, payment at the start
    // of each month.
    assertEquals("₹997708.05", text(sip, R.id.totalWealth_result_textview));
    // The legend puts the amount before the symbol and has no thousands separators.
    assertEquals("Estimated returns: 547708.05₹", text(sip, R.id.piChartTotalInterest));
    // Entry 0 of the chart is the amount invested and entry 1 is the returns; float rounding calls
    // for a tolerance.
    assertEquals(450000f, sip.pieChartSIP.getData().get(0).getValue(), 0.01f);
    assertEquals(547708.05f, sip.pieChartSIP.getData().get(1).getValue(), 0.1f);
    assertEquals(2500f, sip.sliderMonthlySIPAmount.getValue(), 0f);
  }

  @Test
  public void lumpsumCardShowsLumpsumPanelAndComputesGrowth() {
    SIPCalculator sip = open(R.id.LumpsumCalculatorActivityMain);
    assertEquals(View.GONE, sip.findViewById(R.id.lay1).getVisibility());
    assertEquals(View.VISIBLE, sip.findViewById(R.id.lay2).getVisibility());
    assertEquals(R.id.dc_radio1, sip.dcSwitchRadioGroup.getCheckedRadioButtonId());
    type(sip, R.id.totalLumpsumAmountAmtEdit, "2500");
    type(sip, R.id.expected_Lumpsum_Return_Rate_PA_AmtEdit, "9.5");
    type(sip, R.id.lumpsumPeriodEdit, "15");
    assertEquals("2500", text(sip, R.id.totalLumpsumAmountAmtEdit));
    assertEquals("9.5", text(sip, R.id.expected_Lumpsum_Return_Rate_PA_AmtEdit));
    assertEquals("15", text(sip, R.id.lumpsumPeriodEdit));
    assertEquals("₹2500.00", text(sip, R.id.invested_lumsum_AmountResultTextView));
    assertEquals("₹7253.30", text(sip, R.id.est_lumsum_Returns_result_textview));
    // Fits yearly compounding: 2500 × 1.095^15 ≈ 9753.30, less 2500 gives the returns 7253.30.
    assertEquals("₹9753.30", text(sip, R.id.total_lumsum_Wealth_result_textview));
    assertEquals("Invested amount: 2500.00₹", text(sip, R.id.piChartLumsumInvestedAmount));
    assertEquals(2500f, sip.pieChart_lumsum.getData().get(0).getValue(), 0.01f);
    assertEquals(7253.30f, sip.pieChart_lumsum.getData().get(1).getValue(), 0.01f);
  }

  @Test
  public void panelButtonsSwitchPanelsAndRecalculate() {
    SIPCalculator sip = open(R.id.LumpsumCalculatorActivityMain);
    sip.resultTextViewSIPTotal.setText("");
    sip.findViewById(R.id.dc_radio0).performClick();
    assertEquals(View.VISIBLE, sip.findViewById(R.id.lay1).getVisibility());
    assertEquals(View.GONE, sip.findViewById(R.id.lay2).getVisibility());
    // 5000 a month at 12 % for 10 years, the layout's start values
    assertEquals("₹600000.00", text(sip, R.id.investedAmountResultTextView));
    assertEquals("₹1161695.38", text(sip, R.id.totalWealth_result_textview));
    sip.resultTextViewLUMSUMTotal.setText("");
    sip.findViewById(R.id.dc_radio1).performClick();
    assertEquals(View.GONE, sip.findViewById(R.id.lay1).getVisibility());
    assertEquals(View.VISIBLE, sip.findViewById(R.id.lay2).getVisibility());
    assertEquals("₹310584.82", text(sip, R.id.total_lumsum_Wealth_result_textview));
  }

  @Test
  public void eachSliderWritesItsOwnField() {
    SIPCalculator sip = open(R.id.SIPCalculatorActivityMain);
    // Parallel arrays: slider i must write field i, covering both panels.
    Slider[] sliders = {sip.sliderMonthlySIPAmount, sip.sliderExpected_Return_Rate_PA,
        sip.sliderSIPPeriod, sip.slider_lumpsum_MonthlySIPAmount,
        sip.slider_lumpsum_Expected_Return_Rate_PA, sip.slider_lumpsum_SIPPeriod};
    EditText[] fields = {sip.amountEditTextMontlySIP, sip.amountEditText_Expected_Return_Rate_PA,
        sip.amountEditTextSIPPeriod, sip.amountEditText_lumpsum,
        sip.amountEditText_Expected_lumpsum_Return_Rate_PA, sip.amountEditText_lumpsum_SIPPeriod};
    // Snapshots of each panel's invested amount, compared after all the taps to show that both
    // panels recomputed.
    String invested = text(sip, R.id.investedAmountResultTextView);
    String lumpsum = text(sip, R.id.invested_lumsum_AmountResultTextView);
    for (int i = 0; i < sliders.length; i++) {
      float before = sliders[i].getValue();
      tap(sliders[i], 0.25f);
      // The tap must really move the thumb, or the field check below would pass on the start
      // value.
      assertNotEquals(before, sliders[i].getValue(), 0f);
      assertEquals(String.valueOf(sliders[i].getValue()), fields[i].getText().toString());
    }
    assertNotEquals(invested, text(sip, R.id.investedAmountResultTextView));
    assertNotEquals(lumpsum, text(sip, R.id.invested_lumsum_AmountResultTextView));
  }

  @Test
  public void emptyOrOutOfRangeFieldsNameThatField() {
    SIPCalculator sip = open(R.id.SIPCalculatorActivityMain);
    // Each row gives a field, the value typed into it and the toast expected; a lone "." counts as
    // no rate at all.
    Object[][] cases = {
        {R.id.monthlySIPAmountAmtEdit, "", "Please input SIP amount!"},
        {R.id.expected_Return_Rate_PA_AmtEdit, ".", "Please input interest rate!"},
        {R.id.SIPPeriodEdit, "", "Please input years!"},
        {R.id.totalLumpsumAmountAmtEdit, "", "Please input lumpsum amount!"},
        {R.id.expected_Lumpsum_Return_Rate_PA_AmtEdit, "", "Please input interest rate!"},
        {R.id.lumpsumPeriodEdit, "", "Please input years!"},
        {R.id.monthlySIPAmountAmtEdit, "50",
            "Please input SIP amount greater than 100 (or) less than or equal to 1000000!"},
        {R.id.totalLumpsumAmountAmtEdit, "20000000",
            "Please input lumpsum amount greater than 100 (or) less than or equal to 10000000!"},
    };
    for (Object[] c : cases) {
      String before = text(sip, (Integer) c[0]);
      type(sip, (Integer) c[0], (String) c[1]);
      assertEquals(c[2], ShadowToast.getTextOfLatestToast());
      // Putting back the previous text keeps every other field valid for the next row.
      type(sip, (Integer) c[0], before);
    }
    // an out-of-range value puts the slider at the nearer bound
    type(sip, R.id.totalLumpsumAmountAmtEdit, "20000000");
    // 20000000 is above the 10000000 maximum, so the slider sits at 1.0E7.
    assertEquals(1.0E7f, sip.slider_lumpsum_MonthlySIPAmount.getValue(), 0f);
  }

  @Test
  public void anEmptyAmountLeavesResultsUntilItIsTypedAgain() {
    SIPCalculator sip = open(R.id.SIPCalculatorActivityMain);
    // Each row gives a panel's amount field, its rate field and its total-wealth view.
    int[][] panels = {
        {R.id.monthlySIPAmountAmtEdit, R.id.expected_Return_Rate_PA_AmtEdit,
            R.id.totalWealth_result_textview},
        {R.id.totalLumpsumAmountAmtEdit, R.id.expected_Lumpsum_Return_Rate_PA_AmtEdit,
            R.id.total_lumsum_Wealth_result_textview}};
    String[] messages = {"Please input SIP amount!", "Please input lumpsum amount!"};
    // 3000 at 10 % for the layout's 10 years: monthly at the start of each month, or once
    String[] totals = {"₹619656.06", "₹7781.23"};
    for (int i = 0; i < panels.length; i++) {
      type(sip, panels[i][0], "");
      String shown = text(sip, panels[i][2]);
      // Changing the rate while the amount is empty must name the amount and leave the total as it
      // was.
      type(sip, panels[i][1], "10");
      assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
      assertEquals(shown, text(sip, panels[i][2]));
      // Typing the amount again recalculates with the 10 % still in the rate field.
      type(sip, panels[i][0], "3000");
      assertEquals(totals[i], text(sip, panels[i][2]));
    }
  }

  @Test
  public void currencyButtonsChangeEverySymbol() {
    SIPCalculator sip = open(R.id.SIPCalculatorActivityMain);
    // radio1 switches every amount to the dollar sign.
    sip.findViewById(R.id.radio1).performClick();
    int[] amounts = {R.id.investedAmountResultTextView, R.id.est_Returns_result_textview,
        R.id.totalWealth_result_textview, R.id.invested_lumsum_AmountResultTextView,
        R.id.est_lumsum_Returns_result_textview, R.id.total_lumsum_Wealth_result_textview};
    for (int id : amounts) {
      // Amounts start with the symbol, while legends end with it.
      assertEquals("$", text(sip, id).substring(0, 1));
    }
    int[] legends = {R.id.piChartTotalInterest, R.id.piChartInvestedAmount,
        R.id.piChartLumsumTotalInterest, R.id.piChartLumsumInvestedAmount};
    for (int id : legends) {
      assertEquals(true, text(sip, id).endsWith("$"));
    }
  }
}
