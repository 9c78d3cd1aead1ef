/*
 * Robolectric tests of the BMI screen: each test edits fields or clicks the units card, then idles
 * the main looper so the watchers finish before results, toasts and the gauge HTML are checked.
 * The first assertions rely on the screen's starting height and weight, which give 22.86.
 */
package com.mivaria.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BMICalculatorTest {
  private final BMICalculator bmi = Robolectric.buildActivity(BMICalculator.class).setup().get();

  private void type(TextView field, String text) {
    field.setText(text);
    // Idling runs the work the edit posted to the main looper, so the result is read after the
    // recalculation.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void switchUnits() {
    bmi.findViewById(R.id.unitsMetricImperial).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void assertShows(String value, String category, int gauge) {
    assertEquals(value, bmi.bmiResultView.getText().toString());
    assertTrue(bmi.bmiRangeView.getText().toString(),
        bmi.bmiRangeView.getText().toString().contains(category));
    WebView webView = bmi.findViewById(R.id.bmiIndexWebViewId);
    // The gauge marker is read from the last HTML loaded with a base URL, as a left offset in
    // percent.
    String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
    assertTrue(html, html.contains("left:" + gauge + "%"));
  }

  @Test
  public void metricHeightAndWeightGiveBmiCategoryAndGaugeAsTheyChange() {
    assertShows("22.86", "Normal weight", 58);
    type(bmi.weightKgInput, "90");
    type(bmi.heightCmInput, "180");
    // 90 / 1.8² = 27.78.
    assertShows("27.78", "Overweight", 36);
    type(bmi.weightKgInput, "50");
    assertShows("15.43", "Underweight", 80);
    type(bmi.weightKgInput, "120");
    assertShows("37.04", "Obese", 8);
  }

  @Test
  public void unitsCardConvertsToImperialAndBackAnyNumberOfTimes() {
    // 5 ft 8 in is 172.72 cm and 154.32 lb is 70 kg, so 70 / 1.7272² gives 23.46 rather than
    // 22.86: the conversion keeps whole inches.
    switchUnits();
    assertEquals("Units: Imperial", bmi.unitsLabel.getText().toString());
    assertEquals(View.VISIBLE, bmi.heightFeetInput.getVisibility());
    assertEquals(View.GONE, bmi.heightCmInput.getVisibility());
    assertEquals("5", bmi.heightFeetInput.getText().toString());
    assertEquals("8", bmi.heightInchInput.getText().toString());
    assertEquals("154.32", bmi.weightLbsInput.getText().toString());
    assertEquals("23.46", bmi.bmiResultView.getText().toString());

    type(bmi.heightInchInput, "9");
    type(bmi.weightLbsInput, "154");
    // 5 ft 9 in is 175.26 cm and 154 lb is 69.85 kg: 69.85 / 1.7526² = 22.74.
    assertShows("22.74", "Normal weight", 59);

    switchUnits();
    assertEquals("Units: Metric", bmi.unitsLabel.getText().toString());
    assertEquals(View.GONE, bmi.heightFeetInput.getVisibility());
    assertEquals("175.26", bmi.heightCmInput.getText().toString());
    assertEquals("69.85", bmi.weightKgInput.getText().toString());
    assertEquals("22.74", bmi.bmiResultView.getText().toString());

    switchUnits();
    assertEquals("Units: Imperial", bmi.unitsLabel.getText().toString());
    // 69.85 kg back in pounds is 153.99, not the 154 typed, as each conversion rounds to two
    // places.
    assertEquals("153.99", bmi.weightLbsInput.getText().toString());
    switchUnits();
    assertEquals("Units: Metric", bmi.unitsLabel.getText().toString());
    type(bmi.weightKgInput, "80");
    // 80 / 1.7526² = 26.05, so the converted height is still in use.
    assertEquals("26.05", bmi.bmiResultView.getText().toString());
  }

  @Test
  public void emptyOrInvalidFieldsShowTheirMessages() {
    type(bmi.heightCmInput, "");
    assertEquals("Error, please insert all required values", ShadowToast.getTextOfLatestToast());
    // An empty field shows its message and leaves the last result.
    assertEquals("22.86", bmi.bmiResultView.getText().toString());
    type(bmi.weightKgInput, ".");
    assertEquals("Error, please enter a valid decimal number", ShadowToast.getTextOfLatestToast());
    type(bmi.weightKgInput, "70");
    // Without a height the imperial fields stay incomplete and the result shows 0.
    switchUnits();
    assertEquals("0", bmi.bmiResultView.getText().toString());
    switchUnits();
    type(bmi.weightKgInput, ".");
    switchUnits();
    // The invalid weight is reported again when the switch tries to convert it.
    assertEquals("Error, please enter a valid decimal number", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void unitsCardKeepsOneWatcherPerFieldAndConvertsWhereTheDecimalSeparatorIsAComma() {
    Locale locale = Locale.getDefault();
    // The German locale writes decimals with a comma; the converted fields must still hold a
    // point.
    Locale.setDefault(Locale.GERMANY);
    try {
      switchUnits();
      assertEquals("8", bmi.heightInchInput.getText().toString());
      assertEquals("154.32", bmi.weightLbsInput.getText().toString());
      switchUnits();
      assertEquals("172.72", bmi.heightCmInput.getText().toString());
      assertEquals("70.0", bmi.weightKgInput.getText().toString());
    } finally {
      Locale.setDefault(locale);
    }
    // With more than one watcher per field, clearing the height would show one toast per watcher.
    switchUnits();
    switchUnits();
    ShadowToast.reset();
    type(bmi.heightCmInput, "");
    assertEquals(1, ShadowToast.shownToastCount());
  }
}
