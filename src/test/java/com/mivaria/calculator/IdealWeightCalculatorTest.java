/*
 * Drives the ideal weight screen the way the body fat test drives its screen: it types into
 * fields, clicks cards and sets the formula spinner. The main looper is idled after each step, so
 * the result text, kilograms then pounds, is current. The chosen formula stays selected across
 * later edits, and switching units converts the height in both directions. Empty or unparseable
 * heights and ages raise a toast, and the checks expect "0" as the result when such a value meets
 * a gender click or a formula change.
 */
package com.mivaria.calculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IdealWeightCalculatorTest {
  private static final String MISSING = "Error, please insert all required values";
  /**
   * Not final, so the first test can replace it with an activity started from the home screen's
   * intent.
   */
  private IdealWeightCalculator screen =
      Robolectric.buildActivity(IdealWeightCalculator.class).setup().get();

  private String text(int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  private void type(int id, String value) {
    ((EditText) screen.findViewById(id)).setText(value);
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void click(int id) {
    screen.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Selects a formula position, lets its selection listener run, and returns the result shown for
   * that formula.
   */
  private String formula(int position) {
    ((Spinner) screen.findViewById(R.id.formulaSpinner)).setSelection(position);
    shadowOf(Looper.getMainLooper()).idle();
    return text(R.id.BMIResultTextView);
  }

  @Test
  public void homeCardOpensScreenAndEachFormulaGivesItsWeight() {
    MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
    home.findViewById(R.id.IdealWeightCalActivityMain).performClick();
    // Advancing the looper clock one second lets work the click scheduled for later run before the
    // started intent is read.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    Intent intent = shadowOf(home).getNextStartedActivity();
    assertEquals(IdealWeightCalculator.class.getName(), intent.getComponent().getClassName());
    screen = Robolectric.buildActivity(IdealWeightCalculator.class, intent).setup().get();
    // 175 cm is 68.9 in; Robinson (preselected) male: 52 + 1.9 * 8.9.
    assertEquals("68.9 Kgs / 151.9lbs", text(R.id.BMIResultTextView));
    // The same 8.9 inches over five feet gives a different weight at each position.
    assertEquals("68.7 Kgs / 151.6lbs", formula(0));
    assertEquals("70.5 Kgs / 155.3lbs", formula(2));
    assertEquals("72 Kgs / 158.8lbs", formula(3));
    // Position 3 stays chosen, so 180 cm (70.87 in) is recalculated with that formula.
    type(R.id.inputHeightCMValue, "180");
    assertEquals("77.3 Kgs / 170.5lbs", text(R.id.BMIResultTextView));
  }

  @Test
  public void femaleCoefficientsPerFormula() {
    click(R.id.genderMaleFemaleCardViewId);
    // Each position also has its own female figures; the preselected formula's female result is
    // checked in the next test.
    assertEquals("65.2 Kgs / 143.7lbs", formula(0));
    assertEquals("66 Kgs / 145.4lbs", formula(2));
    assertEquals("65.1 Kgs / 143.5lbs", formula(3));
  }

  @Test
  public void genderAndUnitsCardsSwitchBothWays() {
    click(R.id.genderMaleFemaleCardViewId);
    assertEquals("Female", text(R.id.maleFemaleTextViewId));
    // The expected 64.1 equals 49 + 1.7 × 8.9 for the preselected formula.
    assertEquals("64.1 Kgs / 141.4lbs", text(R.id.BMIResultTextView));
    click(R.id.genderMaleFemaleCardViewId);
    assertEquals("Male", text(R.id.maleFemaleTextViewId));
    assertEquals("68.9 Kgs / 151.9lbs", text(R.id.BMIResultTextView));

    type(R.id.inputHeightCMValue, "180");
    click(R.id.unitsMetricImperial);
    assertEquals("Units: Imperial", text(R.id.unitsMetricImperialText));
    assertEquals(View.GONE, screen.findViewById(R.id.inputHeightCMValue).getVisibility());
    // 180 cm is 5.9 ft: 5 ft 10 in (70 in), not 5 ft 9 in.
    assertEquals("5", text(R.id.inputHeightFeetValue));
    assertEquals("10", text(R.id.inputHeightInchValue));
    // 70 in is 10 over five feet: 52 + 1.9 × 10 = 71 kg, which is 156.5 lb.
    assertEquals("71 Kgs / 156.5lbs", text(R.id.BMIResultTextView));
    click(R.id.genderMaleFemaleCardViewId);
    // The female 66 equals 49 + 1.7 × 10.
    assertEquals("66 Kgs / 145.5lbs", text(R.id.BMIResultTextView));
    click(R.id.genderMaleFemaleCardViewId);
    type(R.id.inputHeightInchValue, "0");
    // 5 ft 0 in is the 60 in base, so only the constant 52 remains.
    assertEquals("52 Kgs / 114.6lbs", text(R.id.BMIResultTextView));
    type(R.id.inputAgeValue, "40"); // age is shared: the imperial figures stay in use
    assertEquals("52 Kgs / 114.6lbs", text(R.id.BMIResultTextView));

    click(R.id.unitsMetricImperial);
    assertEquals("Units: Metric", text(R.id.unitsMetricImperialText));
    assertEquals(View.VISIBLE, screen.findViewById(R.id.inputHeightCMValue).getVisibility());
    // 60 × 2.54 = 152.4 cm, and the result stays at 52 kg.
    assertEquals("152.4", text(R.id.inputHeightCMValue));
    assertEquals("52 Kgs / 114.6lbs", text(R.id.BMIResultTextView));
  }

  @Test
  public void emptyOrInvalidHeightShowsItsMessageAndNoResult() {
    // An empty height raises the missing-values toast, and any formula then shows "0".
    type(R.id.inputHeightCMValue, "");
    assertEquals(MISSING, ShadowToast.getTextOfLatestToast());
    assertEquals("0", formula(0));
    type(R.id.inputHeightCMValue, ".");
    assertEquals("Error, please enter a valid decimal number", ShadowToast.getTextOfLatestToast());
    assertEquals("0", text(R.id.BMIResultTextView));
    // Each reset leaves only the toast from the following click: with the height at ".", both the
    // gender switch and the unit switch hit the parse error.
    ShadowToast.reset();
    click(R.id.genderMaleFemaleCardViewId);
    assertEquals("Error, please enter a valid decimal number", ShadowToast.getTextOfLatestToast());
    ShadowToast.reset();
    click(R.id.unitsMetricImperial);
    assertEquals("Error, please enter a valid decimal number", ShadowToast.getTextOfLatestToast());
    // Switching back to metric before entering a valid height.
    click(R.id.unitsMetricImperial);

    type(R.id.inputHeightCMValue, "180");
    click(R.id.unitsMetricImperial);
    type(R.id.inputHeightInchValue, "");
    assertEquals(MISSING, ShadowToast.getTextOfLatestToast());
    // With the inch field empty, the gender click sets the result to "0".
    click(R.id.genderMaleFemaleCardViewId);
    assertEquals("0", text(R.id.BMIResultTextView));
  }

  @Test
  public void unitsAndGenderCardsKeepOneWatcherPerFieldAndConvertWhereTheDecimalSeparatorIsAComma() {
    Locale locale = Locale.getDefault();
    // The German default locale writes decimals with a comma, and the conversions must still read
    // and write dot-separated values.
    Locale.setDefault(Locale.GERMANY);
    try {
      click(R.id.unitsMetricImperial);
      assertEquals("5", text(R.id.inputHeightFeetValue));
      assertEquals("8", text(R.id.inputHeightInchValue));
      type(R.id.inputHeightInchValue, "9");
      click(R.id.unitsMetricImperial);
      // 69 in × 2.54 = 175.26 cm, written with a dot even under the comma locale.
      assertEquals("175.26", text(R.id.inputHeightCMValue));
    } finally {
      // Restoring the locale in finally keeps the change from leaking into other tests.
      Locale.setDefault(locale);
    }
    click(R.id.genderMaleFemaleCardViewId);
    click(R.id.genderMaleFemaleCardViewId);
    ShadowToast.reset();
    type(R.id.inputHeightCMValue, "");
    // After the unit and gender toggles, a single cleared field must show exactly one toast.
    assertEquals(1, ShadowToast.shownToastCount());
  }

  @Test
  public void ageMustBeOneToThreeCharacters() {
    // Four characters is too many for age, and it gives the missing-values toast.
    type(R.id.inputAgeValue, "1000");
    assertEquals(MISSING, ShadowToast.getTextOfLatestToast());
    type(R.id.inputAgeValue, "");
    click(R.id.genderMaleFemaleCardViewId);
    assertEquals("0", text(R.id.BMIResultTextView));
    assertEquals(MISSING, ShadowToast.getTextOfLatestToast());
  }
}
