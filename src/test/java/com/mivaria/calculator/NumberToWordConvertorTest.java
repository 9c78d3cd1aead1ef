/*
 * Checks that the converter writes the number in amountInput as English words followed by the
 * currency word of the checked radio button. Each conversion runs through convert, which checks a
 * currency by its position, sets the text and presses convert. Empty input keeps the previous
 * words, and the copy button copies the words and swaps its icon for five seconds.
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
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NumberToWordConvertorTest {
  private final NumberToWordConvertor screen =
      Robolectric.buildActivity(NumberToWordConvertor.class).setup().get();
  /**
   * Looked up once and reused, so every test reads the same output view.
   */
  private final TextView words = screen.findViewById(R.id.ntwOutputWord);

  /** Types the number, checks the currency button at that index (0 ₹, 1 $, 2 £, 3 €, 4 ¥), converts. */
  private String convert(String number, int currency) {
    RadioGroup group = screen.findViewById(R.id.currency_weekly_button_view);
    // The currency is chosen by child position, so this depends on the order of the buttons in the
    // radio group.
    group.check(group.getChildAt(currency).getId());
    screen.amountInput.setText(number);
    screen.convertButton.performClick();
    return words.getText().toString();
  }

  @Test
  public void convertsTheNumberToWordsFollowedByTheCurrencyWord() {
    // Before any press, the screen already shows the words for its default amount.
    assertEquals("Twelve Thousand Three Hundred Forty Five Rupees", words.getText().toString());
    assertEquals("One Thousand Two Hundred Thirty Four Rupees", convert("1234", 0));
    assertEquals("Two Dollars", convert("2", 1));
    assertEquals("Nineteen Pounds", convert("19", 2));
    assertEquals("Seventy Euros", convert("70", 3));
    assertEquals("Nine Hundred Yens", convert("900", 4));
  }

  @Test
  public void zeroAndOneTakeNoCurrencyWordWhileNegativesAndLargeNumbersDo() {
    // Zero and one get a trailing space and no currency word, while minus one still takes the
    // plural "Dollars".
    assertEquals("Zero ", convert("0", 0));
    assertEquals("One ", convert("1", 1));
    assertEquals("Minus One Dollars", convert("-1", 1));
    // Empty groups are skipped: −4000005 gives Four Million, then Five, with no Thousand.
    assertEquals("Minus Four Million Five Rupees", convert("-4000005", 0));
    // 2147483648 is one above Java's largest int, so the input is read with a wider type than int.
    assertEquals("Two Billion One Hundred Forty Seven Million Four Hundred Eighty Three Thousand"
        + " Six Hundred Forty Eight Rupees", convert("2147483648", 0));
    // 10^15 + 21 gives "One Thousand Trillion", because trillion is the largest scale word used.
    assertEquals("One Thousand Trillion Twenty One Euros", convert("1000000000000021", 3));
  }

  @Test
  public void anEmptyFieldShowsTheErrorAndKeepsTheWords() {
    convert("5", 0);
    screen.amountInput.setText("");
    screen.convertButton.performClick();
    assertEquals("Error, pls insert all required values", ShadowToast.getTextOfLatestToast());
    assertEquals("Five Rupees", words.getText().toString());
  }

  @Test
  public void copyButtonCopiesTheWordsAndRestoresItsIconAfterFiveSeconds() {
    convert("42", 1);
    ImageButton copy = screen.findViewById(R.id.copyIcon);
    copy.performClick();
    ClipboardManager clipboard =
        (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("Forty Two Dollars", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    assertEquals("Text copied to clipboard", ShadowToast.getTextOfLatestToast());
    assertSame(screen.doneIcon, copy.getDrawable());
    assertFalse(copy.isEnabled());
    // At 4.9 s the done icon is still shown, and it is swapped back at the 5 s mark.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
    assertSame(screen.doneIcon, copy.getDrawable());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    assertSame(screen.copyIcon, copy.getDrawable());
    assertTrue(copy.isEnabled());
  }
}
