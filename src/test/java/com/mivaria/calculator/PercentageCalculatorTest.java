/*
 * Checks the six percentage forms, each made of two input fields, a calculate button, a result
 * view, a sentence view and a copy button. All their ids are kept in FORMS. The calculate helper
 * fills one form, presses its button and returns the result and the sentence joined by " | ".
 * Empty, non-numeric and zero-divisor inputs leave both views empty and show a toast. Each copy
 * button copies its sentence and shows a done icon for five seconds.
 */
package com.mivaria.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PercentageCalculatorTest {
  private final PercentageCalculator screen =
      Robolectric.buildActivity(PercentageCalculator.class).setup().get();
  // Per form: first field, second field, calculate button, result, sentence, copy button.
  private static final int[][] FORMS = {
    {R.id.inputInPercentage1Form1, R.id.inputInNumber1Form1, R.id.calculate1Form1,
        R.id.outputResponse1Form1, R.id.resultTextViewForm1, R.id.copyIconPCForm1},
    {R.id.inputInNumber1Form2, R.id.inputInNumber2Form2, R.id.percentageCalBtnForm2,
        R.id.outputResponse2Form2, R.id.resultTextViewForm2, R.id.copyIconPCForm2},
    {R.id.inputInNumber1Form3, R.id.inputInNumber2Form3, R.id.percentageCalBtn3Form3,
        R.id.outputResponse3Form3, R.id.resultTextViewForm3, R.id.copyIconPCForm3},
    {R.id.inputInNumber1Form4, R.id.inputInNumber2Form4, R.id.percentageCalBtn4Form4,
        R.id.outputResponse4Form4, R.id.resultTextViewForm4, R.id.copyIconPCForm4},
    {R.id.inputInNumber1Form5, R.id.inputInNumber2Form5, R.id.percentageCalBtn5Form5,
        R.id.outputResponse5Form5, R.id.resultTextViewForm5, R.id.copyIconPCForm5},
    {R.id.inputInNumber1Form6, R.id.inputInNumber2Form6, R.id.percentageCalBtn6Form6,
        R.id.outputResponse6Form6, R.id.resultTextViewForm6, R.id.copyIconPCForm6}};

  private String text(int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  /** Fills form n (1 to 6), presses its calculate button and returns "result | sentence". */
  private String calculate(int n, String first, String second) {
    int[] form = FORMS[n - 1];
    ((EditText) screen.findViewById(form[0])).setText(first);
    ((EditText) screen.findViewById(form[1])).setText(second);
    screen.findViewById(form[2]).performClick();
    // If both views are empty, this returns exactly " | ".
    return text(form[3]) + " | " + text(form[4]);
  }

  @Test
  public void eachFormComputesItsResultFromItsTwoNumbers() {
    // Form 1: 15% of 80 = 12. Form 2: 30 / 120 × 100 = 25. Form 3: 30 is 25% of 120.
    assertEquals("12 | Result:  15% of 80 is 12", calculate(1, "15", "80"));
    assertEquals("25 | Result:  30 is 25% of 120", calculate(2, "30", "120"));
    assertEquals("120 | Result:  30 is 25 % of 120", calculate(3, "30", "25"));
    // Form 4: (75 − 50) / 50 = 50%. Form 5: |10 − 30| / ((10 + 30) / 2) = 100%. Form 6: 200 × 1.15
    // = 230.
    assertEquals("50 | Result:  50% increase from 50 to 75", calculate(4, "50", "75"));
    assertEquals("100 | Result:  Percentage Difference of 10 and 30 are :100% ",
        calculate(5, "10", "30"));
    assertEquals("230 | Result:  200 Increase 15% = 230", calculate(6, "200", "15"));
    ((Spinner) screen.findViewById(R.id.spinnerPercentageCalIncDec)).setSelection(1);
    // Spinner position 1 turns form 6 into a decrease: 200 × 0.85 = 170.
    assertEquals("170 | Result:  200 Decrease 15% = 170", calculate(6, "200", "15"));
  }

  @Test
  public void percentChangeNamesItsDirectionAndRoundsTheRatioToFiveDecimals() {
    // (60 − 80) / 80 = −25%, and the sentence says "decrease" when the change is negative.
    assertEquals("-25 | Result:  -25% decrease from 80 to 60", calculate(4, "80", "60"));
    assertEquals("0 | Result:  There is no percentage change from 7 to 7", calculate(4, "7", "7"));
    // (4 − 3) / 3 = 0.333333…, which is rounded to 0.33333 and shown as 33.333. Form 1 gives
    // 0.333333% of 100 and shows 0.33333.
    assertEquals("33.333", calculate(4, "3", "4").split(" ")[0]);
    assertEquals("0.33333", calculate(1, "0.333333", "100").split(" ")[0]);
  }

  @Test
  public void anEmptyFieldGivesNoResultAndNoError() {
    for (int n = 1; n <= 6; n++) {
      ShadowToast.reset();
      // Odd forms get an empty second field and even forms an empty first field, so both positions
      // are tested. The toast is reset first so that a stale toast can't pass.
      assertEquals(" | ", calculate(n, n % 2 == 0 ? "" : "40", n % 2 == 0 ? "40" : ""));
      assertEquals("Please provide two numeric values.", ShadowToast.getTextOfLatestToast());
    }
  }

  @Test
  public void aZeroDivisorOrAFieldWithNoNumberIsReportedAndGivesNoResult() {
    // Each row is {form, first, second}. The divisors that reach zero are: form 2's whole, form
    // 3's percent, form 4's start value, and form 5's mean of 5 and −5.
    String[][] zeroDivisor = {{"2", "5", "0"}, {"3", "30", "0"}, {"4", "0", "75"}, {"5", "5", "-5"}};
    for (String[] input : zeroDivisor) {
      assertEquals(" | ", calculate(Integer.parseInt(input[0]), input[1], input[2]));
      assertEquals("Error, cannot divide by zero", ShadowToast.getTextOfLatestToast());
    }
    // A lone "-" or "." is text that isn't a number, and it gives the same toast as an empty
    // field.
    for (String notANumber : new String[] {"-", "."}) {
      ShadowToast.reset();
      assertEquals(" | ", calculate(1, notANumber, "80"));
      assertEquals("Please provide two numeric values.", ShadowToast.getTextOfLatestToast());
    }
  }

  @Test
  public void eachCopyButtonCopiesItsSentenceAndRestoresItsIconAfterFiveSeconds() {
    ClipboardManager clipboard =
        (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
    for (int n = 1; n <= 6; n++) {
      // The text after "Result:  " is what the copy button must put on the clipboard, without the
      // prefix.
      String sentence = calculate(n, "20", "50").split(" \\| Result:  ")[1];
      ImageButton copy = screen.findViewById(FORMS[n - 1][5]);
      copy.performClick();
      assertEquals(sentence, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
      assertEquals("Text copied to clipboard", ShadowToast.getTextOfLatestToast());
      assertSame(screen.doneIcon, copy.getDrawable());
      assertFalse(copy.isEnabled());
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
      assertSame(screen.doneIcon, copy.getDrawable());
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      assertSame(screen.copyIcon, copy.getDrawable());
      assertTrue(copy.isEnabled());
    }
  }
}
