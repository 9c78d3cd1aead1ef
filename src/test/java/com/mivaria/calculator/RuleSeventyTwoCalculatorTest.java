/*
 * Robolectric tests that drive the Rule of 72 screen as a user would. Each test opens the screen
 * through the home screen's card, then types into the rate and years fields, taps their sliders or
 * presses the copy buttons. It then checks the result texts, the slider positions, the clipboard
 * and the toasts. Typing goes through an InputConnection one character at a time, so each field
 * changes the way a keyboard changes it. No state is shared: every test builds its own
 * MainActivity and calculator.
 */
package com.mivaria.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.ImageButton;

import com.google.android.material.slider.Slider;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RuleSeventyTwoCalculatorTest {

  /** Taps the Rule of 72 card on the home screen and starts the screen it launches. */
  private static RuleSeventyTwoCalculator open() {
    // setup() takes the home activity through create, start and resume, so its views exist before
    // the card is clicked.
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.findViewById(R.id.ruleSeventyTwoActivityCal).performClick();
    // Idling the main looper for a second lets posted or delayed work from the click run before
    // the started intent is read.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    Intent intent = shadowOf(main).getNextStartedActivity();
    // Building from the captured intent gives the screen whatever extras the card put on it.
    return Robolectric.buildActivity(RuleSeventyTwoCalculator.class, intent).setup().get();
  }

  /** Selects all of the field and types over it key by key, as a keyboard does. */
  private static void type(EditText field, String value) {
    // Selecting everything first makes the first commit replace the old text rather than add to
    // it.
    field.selectAll();
    InputConnection keyboard = field.onCreateInputConnection(new EditorInfo());
    // A value such as "7.5" splits into "7", ".", "5", so the field sees three separate commits.
    for (String key : value.split("")) { // "" once for an empty value: the selection goes
      // A cursor position of 1 places the cursor after the committed key, so the next key follows
      // it.
      keyboard.commitText(key, 1);
    }
  }

  @Test
  public void rateGivesYearsAndYearsGiveRate() {
    RuleSeventyTwoCalculator r72 = open();
    type(r72.interestRateInput, "7.5");
    assertEquals("7.5", r72.interestRateInput.getText().toString());
    // 72 / 7.5 = 9.6 years, shown between the screen's years heading and the " Yrs" suffix.
    assertEquals("=>   No. of Years Required to Double Investment \n \n 9.6 Yrs",
        r72.yearsResultView.getText().toString());
    // The slider follows the typed value exactly, so the delta is 0.
    assertEquals(7.5f, r72.interestRateSlider.getValue(), 0f);
    type(r72.yearsInput, "12");
    assertEquals("12", r72.yearsInput.getText().toString());
    // 72 / 12 = 6, shown with no decimal part.
    assertEquals("=>   Rate of Interest Required to Double Investment \n \n 6 %",
        r72.interestRateResultView.getText().toString());
    assertEquals(12f, r72.yearsSlider.getValue(), 0f);
  }

  @Test
  public void eachSliderWritesItsOwnField() {
    RuleSeventyTwoCalculator r72 = open();
    Slider[] sliders = {r72.interestRateSlider, r72.yearsSlider};
    EditText[] fields = {r72.interestRateInput, r72.yearsInput};
    // Snapshot of both result strings before any tap, compared at the end to show the taps
    // recomputed each one.
    String[] results = {r72.yearsResult, r72.rateResult};
    for (int i = 0; i < sliders.length; i++) {
      // a finger taps the slider a quarter of the way along
      float x = sliders[i].getWidth() * 0.25f;
      for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
        // A DOWN then an UP at the same point, at half the slider's height, makes a tap; the final
        // 0 passed to obtain is the meta state.
        sliders[i].dispatchTouchEvent(
            MotionEvent.obtain(0, 0, action, x, sliders[i].getHeight() / 2f, 0));
      }
      // The field holds String.valueOf of the float, so a value of 12.5f reads "12.5".
      assertEquals(String.valueOf(sliders[i].getValue()), fields[i].getText().toString());
    }
    assertNotEquals(results[0], r72.yearsResult);
    assertNotEquals(results[1], r72.rateResult);
  }

  @Test
  public void copyButtonsCopyTheirResultAndRestoreTheIcon() {
    RuleSeventyTwoCalculator r72 = open();
    // setText is enough here: rate 6 gives 72 / 6 = 12 years, and years 4 gives 72 / 4 = 18 %.
    r72.interestRateInput.setText("6");
    r72.yearsInput.setText("4");
    ClipboardManager clipboard =
        (ClipboardManager) r72.getSystemService(Context.CLIPBOARD_SERVICE);
    ImageButton[] buttons = {r72.copyYearsButton, r72.copyRateButton};
    // The copied texts lack the "=>  " prefix that the result views show.
    String[] copied = {" No. of Years Required to Double Investment \n \n 12 Yrs",
        " Rate of Interest Required to Double Investment \n \n 18 %"};
    for (int i = 0; i < buttons.length; i++) {
      buttons[i].performClick();
      assertEquals(copied[i], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
      assertEquals("Text copied to clipboard", ShadowToast.getTextOfLatestToast());
      // assertSame demands the very drawable object the screen holds, not just an equal image.
      assertSame(r72.doneIcon, buttons[i].getDrawable());
      assertFalse(buttons[i].isEnabled());
      // The icon and enabled state must be back within two seconds of main-looper time.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
      assertSame(r72.copyIcon, buttons[i].getDrawable());
      assertTrue(buttons[i].isEnabled());
    }
  }

  @Test
  public void emptyOrZeroFieldGivesItsMessageAndNoResultForIt() {
    RuleSeventyTwoCalculator r72 = open();
    // The results from the starting values, kept to show that empty and zero input leave them
    // alone.
    String years = r72.yearsResultView.getText().toString();
    String rate = r72.interestRateResultView.getText().toString();
    // Typing "" commits one empty string over the selection, which leaves the field empty.
    type(r72.interestRateInput, "");
    assertEquals("Please input interest rate!", ShadowToast.getTextOfLatestToast());
    type(r72.yearsInput, "");
    assertEquals("Please input Years !", ShadowToast.getTextOfLatestToast());
    assertEquals(years, r72.yearsResultView.getText().toString());
    assertEquals(rate, r72.interestRateResultView.getText().toString());
    // zero is not divided by: the slider goes to its minimum 0.1 and the field keeps the 0
    type(r72.interestRateInput, "0");
    assertEquals("Please input interest rate greater than zero (or) less than or equal to 50!",
        ShadowToast.getTextOfLatestToast());
    assertEquals("0", r72.interestRateInput.getText().toString());
    assertEquals(0.1f, r72.interestRateSlider.getValue(), 0f);
    assertEquals(years, r72.yearsResultView.getText().toString());
    type(r72.yearsInput, "0");
    assertEquals("Please input Year greater than zero (or) less than or equal to 50!",
        ShadowToast.getTextOfLatestToast());
    assertEquals("0", r72.yearsInput.getText().toString());
    assertEquals(0.1f, r72.yearsSlider.getValue(), 0f);
    assertEquals(rate, r72.interestRateResultView.getText().toString());
  }
}
