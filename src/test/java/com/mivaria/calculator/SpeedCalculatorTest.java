/*
 * Robolectric tests of the speed converter. They pick the source and target units on two spinners,
 * type a value and read the output field. convert sets both spinners and idles the main looper so
 * their selection handling runs before the value is typed. The output is then read straight after
 * setText. Outputs show up to five decimals with no trailing zeros.
 */
package com.mivaria.calculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpeedCalculatorTest {
  // Spinner positions: 0 mph, 1 m/s, 2 km/h, 3 ft/s, 4 km/s, 5 knot, 6 Mach, 7 c.
  private final SpeedCalculator speed = Robolectric.buildActivity(SpeedCalculator.class).setup().get();
  private final EditText input = speed.findViewById(R.id.speedInputValue1);
  private final EditText output = speed.findViewById(R.id.speedOutputValue1);

  private String convert(String value, int from, int to) {
    ((Spinner) speed.findViewById(R.id.speedSpinnerCurrentUnit)).setSelection(from);
    ((Spinner) speed.findViewById(R.id.speedSpinnerTargetUnit)).setSelection(to);
    // Spinner selection callbacks are posted, so the looper must run before typing.
    shadowOf(Looper.getMainLooper()).idle();
    input.setText(value);
    return output.getText().toString();
  }

  @Test
  public void convertsAndRecalculatesAsTheValueOrAUnitChanges() {
    assertEquals("36", output.getText().toString()); // the screen opens on 10 m/s in km/h
    // 100 km/h = 62.13727 mph.
    assertEquals("62.13727", convert("100", 2, 0));
    input.setText("50");
    // Editing the value alone recomputes at once: 50 km/h = 31.06864 mph.
    assertEquals("31.06864", output.getText().toString());
    ((Spinner) speed.findViewById(R.id.speedSpinnerTargetUnit)).setSelection(5);
    shadowOf(Looper.getMainLooper()).idle();
    // Changing only the target unit recomputes once the looper runs: 50 km/h = 26.99784 knots.
    assertEquals("26.99784", output.getText().toString());
    assertEquals("7", convert("7", 3, 3)); // same unit: the value as typed
    // 10 m/s = 32.80838 ft/s, and 10 km/s = 36000 km/h.
    assertEquals("32.80838", convert("10", 1, 3));
    assertEquals("36000", convert("10", 4, 2));
  }

  @Test
  public void machAndLightSpeedConvertBothWays() {
    // Mach 1 = 343 m/s = 1234.8 km/h, as the m/s case below shows.
    assertEquals("1234.8", convert("1", 6, 2));
    assertEquals("1", convert("1234.8", 2, 6));
    // c = 1079252848.8 km/h, and the reverse conversion gives back exactly 1.
    assertEquals("1079252848.8", convert("1", 7, 2));
    assertEquals("1", convert("1079252848.8", 2, 7));
    assertEquals("343", convert("1", 6, 1));
  }

  @Test
  public void anEmptyOrUnfinishedValueKeepsTheLastResult() {
    assertEquals("62.13727", convert("100", 2, 0));
    input.setText("");
    // An empty field, or a lone ".", leaves the last output alone.
    assertEquals("62.13727", output.getText().toString());
    input.setText(".");
    assertEquals("62.13727", output.getText().toString());
    input.setText(".5");
    // ".5" parses as 0.5: 0.5 km/h = 0.31069 mph.
    assertEquals("0.31069", output.getText().toString());
    // with the value cleared, a new unit waits for the next number
    input.setText("");
    ((Spinner) speed.findViewById(R.id.speedSpinnerTargetUnit)).setSelection(5);
    ((Spinner) speed.findViewById(R.id.speedSpinnerCurrentUnit)).setSelection(1);
    shadowOf(Looper.getMainLooper()).idle();
    // Unit changes with no value produce nothing; the next number uses the new units: 20 m/s =
    // 38.87689 knots.
    assertEquals("0.31069", output.getText().toString());
    input.setText("20");
    assertEquals("38.87689", output.getText().toString());
  }
}
