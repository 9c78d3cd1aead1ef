package com.mivaria.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageButton;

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
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.findViewById(R.id.ruleSeventyTwoActivityCal).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    Intent intent = shadowOf(main).getNextStartedActivity();
    return Robolectric.buildActivity(RuleSeventyTwoCalculator.class, intent).setup().get();
  }

  @Test
  public void rateGivesYearsAndYearsGiveRate() {
    RuleSeventyTwoCalculator r72 = open();
    r72.interestAmountInput.setText("7");
    assertEquals("=>   No. of Years Required to Double Investment \n \n 10.29 Yrs",
        r72.yearsResultView.getText().toString());
    assertEquals(7f, r72.interestRateSlider.getValue(), 0f);
    r72.yearsInput.setText("2.5");
    assertEquals("=>   Rate of Interest Required to Double Investment \n \n 28.8 %",
        r72.interestRateResultView.getText().toString());
    assertEquals(2.5f, r72.yearsSlider.getValue(), 0f);
  }

  @Test
  public void eachSliderWritesItsOwnField() {
    RuleSeventyTwoCalculator r72 = open();
    r72.interestRateSlider.setValue(9f);
    assertEquals("9.0", r72.interestAmountInput.getText().toString());
    assertEquals("8", r72.yearsResult);
    r72.yearsSlider.setValue(12f);
    assertEquals("12.0", r72.yearsInput.getText().toString());
    assertEquals("6", r72.rateResult);
  }

  @Test
  public void copyButtonsCopyTheirResultAndRestoreTheIcon() {
    RuleSeventyTwoCalculator r72 = open();
    r72.interestAmountInput.setText("6");
    r72.yearsInput.setText("4");
    ClipboardManager clipboard =
        (ClipboardManager) r72.getSystemService(Context.CLIPBOARD_SERVICE);
    ImageButton[] buttons = {r72.copyYearsButton, r72.copyRateButton};
    String[] copied = {" No. of Years Required to Double Investment \n \n 12 Yrs",
        " Rate of Interest Required to Double Investment \n \n 18 %"};
    for (int i = 0; i < buttons.length; i++) {
      buttons[i].performClick();
      assertEquals(copied[i], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
      assertEquals("Text copied to clipboard", ShadowToast.getTextOfLatestToast());
      assertSame(r72.doneIcon, buttons[i].getDrawable());
      assertFalse(buttons[i].isEnabled());
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
      assertSame(r72.copyIcon, buttons[i].getDrawable());
      assertTrue(buttons[i].isEnabled());
    }
  }

  @Test
  public void emptyOrZeroFieldGivesItsMessageAndNoResultForIt() {
    RuleSeventyTwoCalculator r72 = open();
    String years = r72.yearsResultView.getText().toString();
    String rate = r72.interestRateResultView.getText().toString();
    r72.interestAmountInput.setText("");
    assertEquals("Please input interest rate!", ShadowToast.getTextOfLatestToast());
    r72.yearsInput.setText("");
    assertEquals("Please input Years !", ShadowToast.getTextOfLatestToast());
    assertEquals(years, r72.yearsResultView.getText().toString());
    assertEquals(rate, r72.interestRateResultView.getText().toString());
    // zero is not divided by: the slider goes to its minimum 0.1 and writes that into the field
    r72.interestAmountInput.setText("0");
    assertEquals("Please input interest rate greater than zero (or) less than or equal to 50!",
        ShadowToast.getTextOfLatestToast());
    assertEquals("0.1", r72.interestAmountInput.getText().toString());
    assertEquals("720", r72.yearsResult);
    r72.yearsInput.setText("0");
    assertEquals("Please input Year greater than zero (or) less than or equal to 50!",
        ShadowToast.getTextOfLatestToast());
    assertEquals("0.1", r72.yearsInput.getText().toString());
    assertEquals("720", r72.rateResult);
  }
}
