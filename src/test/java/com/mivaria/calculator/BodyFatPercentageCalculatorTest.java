/*
 * Drives the body fat screen through Robolectric by typing into its fields and clicking its cards,
 * then reads the percentage, the BMI band text and the latest toast. JUnit builds a new test
 * instance per test, so the field initializer gives each test a fresh activity. The type and click
 * helpers idle the main looper after every action, so recalculation has run before anything is
 * read. The expected figures fit 1.2 × BMI + 0.23 × age minus 16.2 for a man or 5.4 for a woman,
 * shown with two decimals at most.
 */
package com.mivaria.calculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BodyFatPercentageCalculatorTest {
  private static final String MISSING = "Error, please insert all required values";
  /**
   * Not final, so the first test can replace it with an activity started from the home screen's
   * intent.
   */
  private BodyFatPercentageCalculator screen =
      Robolectric.buildActivity(BodyFatPercentageCalculator.class).setup().get();

  private String text(int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  private void type(int id, String value) {
    ((EditText) screen.findViewById(id)).setText(value);
    // Idling the main looper runs any work the edit posted, so the next read sees the recalculated
    // result.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void click(int id) {
    screen.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void homeCardOpensScreenThatRecalculatesMetricAndImperial() {
    MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
    home.findViewById(R.id.BodyFatCalActivityMain).performClick();
    // Advancing the looper clock one second lets work the click scheduled for later run before the
    // started intent is read.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    Intent intent = shadowOf(home).getNextStartedActivity();
    assertEquals(BodyFatPercentageCalculator.class.getName(), intent.getComponent().getClassName());
    screen = Robolectric.buildActivity(BodyFatPercentageCalculator.class, intent).setup().get();
    // Defaults 30 years, 175 cm, 70 kg, male: BMI 22.86, 1.2 * 22.86 + 0.23 * 30 - 16.2.
    assertEquals("18.13 %", text(R.id.BMIResultTextView));
    assertEquals(" Body Mass Index \n Normal weight: BMI = 18.5 - 24.9", text(R.id.BMIRangeStringTextView));
    // 90 kg at 1.75 m is BMI 29.39: 1.2 × 29.39 + 6.9 − 16.2 = 25.97, and the band moves to
    // overweight.
    type(R.id.inputWeightKGValue, "90");
    assertEquals("25.97 %", text(R.id.BMIResultTextView));
    assertEquals(" Body Mass Index \n Overweight: BMI = 25 - 29.9", text(R.id.BMIRangeStringTextView));
    // Age 45 on the same BMI: 35.27 + 10.35 − 16.2 = 29.42.
    type(R.id.inputAgeValue, "45");
    assertEquals("29.42 %", text(R.id.BMIResultTextView));
    click(R.id.unitsMetricImperial);
    type(R.id.inputHeightFeetValue, "6");
    type(R.id.inputHeightInchValue, "0");
    type(R.id.inputWeightLBSValue, "200");
    // 72 in, 200 lb: BMI 27.12.
    assertEquals("26.7 %", text(R.id.BMIResultTextView));
    type(R.id.inputAgeValue, "50"); // age is shared: the imperial figures stay in use
    // 1.2 × 27.12 + 0.23 × 50 − 16.2 = 27.85.
    assertEquals("27.85 %", text(R.id.BMIResultTextView));
  }

  @Test
  public void genderAndUnitsCardsSwitchBothWays() {
    click(R.id.genderMaleFemaleCardViewId);
    assertEquals("Female", text(R.id.maleFemaleTextViewId));
    // The female constant 5.4 replaces 16.2: 27.43 + 6.9 − 5.4 = 28.93, and switching back
    // restores 18.13.
    assertEquals("28.93 %", text(R.id.BMIResultTextView));
    click(R.id.genderMaleFemaleCardViewId);
    assertEquals("Male", text(R.id.maleFemaleTextViewId));
    assertEquals("18.13 %", text(R.id.BMIResultTextView));

    click(R.id.unitsMetricImperial);
    assertEquals("Units: Imperial", text(R.id.unitsMetricImperialText));
    assertEquals(View.VISIBLE, screen.findViewById(R.id.inputHeightFeetValue).getVisibility());
    assertEquals(View.GONE, screen.findViewById(R.id.inputHeightCMValue).getVisibility());
    // 175 cm is 5.7 ft: 5 ft 8 in; 70 kg is 154.32 lb.
    assertEquals("5", text(R.id.inputHeightFeetValue));
    assertEquals("8", text(R.id.inputHeightInchValue));
    assertEquals("154.32", text(R.id.inputWeightLBSValue));
    // 68 in with 154.32 lb is BMI 23.46, so 28.15 + 6.9 − 16.2 = 18.85, not 18.13, because the
    // converted height is 172.72 cm rather than 175 cm.
    assertEquals("18.85 %", text(R.id.BMIResultTextView));

    click(R.id.unitsMetricImperial);
    assertEquals("Units: Metric", text(R.id.unitsMetricImperialText));
    assertEquals(View.GONE, screen.findViewById(R.id.inputHeightFeetValue).getVisibility());
    // 68 × 2.54 = 172.72, so the height lost to whole inches is not recovered on the way back, and
    // the result becomes 18.86.
    assertEquals("172.72", text(R.id.inputHeightCMValue));
    assertEquals("70.0", text(R.id.inputWeightKGValue));
    assertEquals("18.86 %", text(R.id.BMIResultTextView));
  }

  @Test
  public void emptyFieldShowsMissingValuesError() {
    // Clearing the height alone raises the missing-values toast; the gender click then shows it
    // again and sets the result to "0".
    type(R.id.inputHeightCMValue, "");
    assertEquals(MISSING, ShadowToast.getTextOfLatestToast());
    click(R.id.genderMaleFemaleCardViewId);
    assertEquals("0", text(R.id.BMIResultTextView));
    assertEquals(MISSING, ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void emptyAgeZeroesResultAndBadNumberIsReported() {
    type(R.id.inputAgeValue, "");
    // With age empty, the gender click gives "0" and the missing-values toast.
    click(R.id.genderMaleFemaleCardViewId);
    assertEquals("0", text(R.id.BMIResultTextView));
    assertEquals(MISSING, ShadowToast.getTextOfLatestToast());
    // A lone dot is not a parseable number, and it gets its own message rather than the
    // missing-values one.
    type(R.id.inputWeightKGValue, ".");
    assertEquals("Error, please enter a valid decimal number", ShadowToast.getTextOfLatestToast());
    // The reset makes the next check see only the toast from the units click, which fails to
    // convert the same unparseable weight.
    ShadowToast.reset();
    click(R.id.unitsMetricImperial);
    assertEquals("Error, please enter a valid decimal number", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void unitsAndGenderCardsKeepOneWatcherPerFieldAndConvertWhereTheDecimalSeparatorIsAComma() {
    Locale locale = Locale.getDefault();
    // The German default locale writes decimals with a comma, yet the converted fields must hold
    // the same dot-separated numbers as under the test's usual locale.
    Locale.setDefault(Locale.GERMANY);
    try {
      click(R.id.unitsMetricImperial);
      assertEquals("8", text(R.id.inputHeightInchValue));
      assertEquals("154.32", text(R.id.inputWeightLBSValue));
      click(R.id.unitsMetricImperial);
      assertEquals("172.72", text(R.id.inputHeightCMValue));
      assertEquals("70.0", text(R.id.inputWeightKGValue));
    } finally {
      // Restoring the locale in finally keeps the change from leaking into other tests.
      Locale.setDefault(locale);
    }
    click(R.id.genderMaleFemaleCardViewId);
    ShadowToast.reset();
    type(R.id.inputHeightCMValue, "");
    // After two unit toggles and a gender toggle, a single cleared field must give exactly one
    // toast, so the toggles have not added further reactions to the field.
    assertEquals(1, ShadowToast.shownToastCount());
  }

  @Test
  public void lowAndHighBmiBands() {
    // 50 kg at 1.75 m is BMI 16.33, below 18.5; 100 kg is 32.65, above 30.
    type(R.id.inputWeightKGValue, "50");
    assertEquals(" Body Mass Index \n Underweight: BMI < 18.5", text(R.id.BMIRangeStringTextView));
    type(R.id.inputWeightKGValue, "100");
    assertEquals(" Body Mass Index \n Obese: BMI > 30 ", text(R.id.BMIRangeStringTextView));
  }
}
