/*
 * Robolectric tests of the BMR screen: fields, the gender and units cards and the formula spinner
 * each trigger a recalculation, and each helper idles the main looper before the result or the
 * latest toast is read. The expected numbers start from the screen's own defaults, which give
 * 1650.45.
 */
package com.mivaria.calculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BasalMetabolicRateCalculatorTest {
  private final BasalMetabolicRateCalculator bmr =
      Robolectric.buildActivity(BasalMetabolicRateCalculator.class).setup().get();

  private void type(TextView field, String text) {
    field.setText(text);
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void click(int id) {
    bmr.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void formula(int position) {
    // Selecting a position fires the spinner's listener, which recalculates once the looper is
    // idled.
    bmr.formulaSpinner.setSelection(position);
    shadowOf(Looper.getMainLooper()).idle();
  }

  private String result() {
    return bmr.bmiResultView.getText().toString();
  }

  @Test
  public void eachFormulaGivesTheBmrAndRecalculatesOnChange() {
    assertEquals("1650.45", result());
    type(bmr.heightCmInput, "180");
    type(bmr.weightKgInput, "80");
    assertEquals("1781.6", result());
    // One value per spinner position; position 2 gives 1781.6, the same as before any formula was
    // picked.
    String[] expected = {"1864.54", "1853.63", "1781.6", "1729", "1746.7"};
    for (int i = 0; i < expected.length; i++) {
      formula(i);
      // The formula's name from the spinner is the failure message.
      assertEquals(bmr.formulaSpinner.getSelectedItem().toString(), expected[i], result());
    }
    type(bmr.ageInput, "40");
    assertEquals("1706.96", result());
  }

  @Test
  public void genderAndUnitsCardsSwitchBothWaysAndKeepTheResult() {
    type(bmr.heightCmInput, "180");
    type(bmr.weightKgInput, "80");
    click(R.id.genderMaleFemaleCardViewId);
    TextView gender = bmr.findViewById(R.id.maleFemaleTextViewId);
    assertEquals("Female", gender.getText().toString());
    assertEquals("1615.6", result());

    click(R.id.unitsMetricImperial);
    assertEquals("Units: Imperial", bmr.unitsTextView.getText().toString());
    // 80 kg is 176.37 lb, and the height is cut to 5 ft 10 in, which is 177.8 cm, so the result
    // drops from 1615.6 to 1601.71.
    assertEquals("5", bmr.heightFeetInput.getText().toString());
    assertEquals("10", bmr.heightInchInput.getText().toString());
    assertEquals("176.37", bmr.weightLbsInput.getText().toString());
    assertEquals("1601.71", result());
    type(bmr.heightInchInput, "11");
    // 5 ft 11 in is 180.34 cm.
    assertEquals("1617.59", result());
    type(bmr.ageInput, "52"); // age is shared: the imperial figures stay in use
    assertEquals("1509.35", result());
    type(bmr.ageInput, "30");

    click(R.id.unitsMetricImperial);
    assertEquals("Units: Metric", bmr.unitsTextView.getText().toString());
    // 180.34 cm is the 5 ft 11 in typed, and 176.37 lb converts back to 80.0 kg.
    assertEquals("180.34", bmr.heightCmInput.getText().toString());
    assertEquals("80.0", bmr.weightKgInput.getText().toString());
    assertEquals("1617.73", result());

    click(R.id.genderMaleFemaleCardViewId);
    assertEquals("Male", gender.getText().toString());
    assertEquals("1783.73", result());
    click(R.id.unitsMetricImperial);
    assertEquals("Units: Imperial", bmr.unitsTextView.getText().toString());
  }

  @Test
  public void oxfordBandsFollowAgeAndGender() {
    type(bmr.weightKgInput, "50");
    click(R.id.genderMaleFemaleCardViewId);
    formula(3);
    type(bmr.ageInput, "15");
    // Ages 15 and 18 fall in different bands, so the same weight gives 1316 and 1213.
    assertEquals("1316", result());
    type(bmr.ageInput, "18");
    assertEquals("1213", result());
    type(bmr.ageInput, "-5");
    // A negative age gets its own message.
    assertEquals("Error, please insert age", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void emptyAgeHeightOrWeightShowTheirMessages() {
    type(bmr.ageInput, "");
    assertEquals("Error, please insert all required values", ShadowToast.getTextOfLatestToast());
    ShadowToast.reset();
    // The toasts are reset first, so this message can only come from the formula change.
    formula(0);
    assertEquals("0", result());
    assertEquals("Error, please insert all required values", ShadowToast.getTextOfLatestToast());

    type(bmr.ageInput, "30");
    type(bmr.weightKgInput, "");
    ShadowToast.reset();
    click(R.id.genderMaleFemaleCardViewId);
    // The gender click recalculates too, and with the weight empty the result shows 0.
    assertEquals("0", result());
    assertEquals("Error, please insert all required values", ShadowToast.getTextOfLatestToast());
    type(bmr.heightCmInput, ".");
    assertEquals("Error, please enter a valid decimal number", ShadowToast.getTextOfLatestToast());
    type(bmr.weightKgInput, "70");
    ShadowToast.reset();
    click(R.id.genderMaleFemaleCardViewId);
    // The height still holds ".", so the gender click reports an invalid number rather than a
    // missing one.
    assertEquals("Error, please enter a valid decimal number", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void repeatedRecalculationsKeepOneWatcherPerField() {
    click(R.id.genderMaleFemaleCardViewId);
    click(R.id.genderMaleFemaleCardViewId);
    formula(0);
    ShadowToast.reset();
    type(bmr.heightCmInput, "");
    // A single toast shows that the two gender clicks and the formula change did not add watchers
    // to the height field.
    assertEquals(1, ShadowToast.shownToastCount());
  }

  @Test
  public void unitsCardConvertsBothWaysWhereTheDecimalSeparatorIsAComma() {
    Locale locale = Locale.getDefault();
    Locale.setDefault(Locale.GERMANY);
    try {
      click(R.id.unitsMetricImperial);
      // Even under the German locale the converted fields must hold a point, as in 154.32 and
      // 70.0.
      assertEquals("8", bmr.heightInchInput.getText().toString());
      assertEquals("154.32", bmr.weightLbsInput.getText().toString());
      click(R.id.unitsMetricImperial);
      assertEquals("172.72", bmr.heightCmInput.getText().toString());
      assertEquals("70.0", bmr.weightKgInput.getText().toString());
    } finally {
      Locale.setDefault(locale);
    }
  }
}
