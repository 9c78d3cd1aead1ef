/*
 * Checks that the pregnancy screen turns a last-period date and a cycle length into conception and
 * due dates, the current week, a web page with those values, and a week-by-week pager. The helper
 * pickLastPeriod enters a date through the real date dialog, and activeDot reads which of the
 * three page dots is active. It also checks the toasts for future, overdue and unreadable dates,
 * and the one-second done icon on the calculate button.
 */
package com.mivaria.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import helpers.WeekPagerAdapter;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PregnancyCalculatorTest {
  private final PregnancyCalculator screen =
      Robolectric.buildActivity(PregnancyCalculator.class).setup().get();

  /**
   * DatePickerDialog counts months from zero, so the month value is lowered by one. The idle lets
   * the work posted after the OK press finish before anything is checked.
   */
  private void pickLastPeriod(LocalDate date) {
    screen.lastPeriodDateInput.performClick();
    DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
    dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static String format(String pattern, LocalDate date) {
    return DateTimeFormatter.ofPattern(pattern, Locale.US).format(date);
  }

  /**
   * Returns the index of the first of the three dots whose drawable came from active_dot, or −1 if
   * none did.
   */
  private int activeDot() {
    for (int i = 0; i < 3; i++) {
      if (shadowOf(screen.dotImages[i].getDrawable()).getCreatedFromResId() == R.drawable.active_dot) {
        return i;
      }
    }
    return -1;
  }

  @Test
  public void lastPeriodAndCycleGiveConceptionDueDateAndWeek() {
    // Ten weeks and three days before today, so the current week shows as 10.
    LocalDate period = LocalDate.now().minusDays(10 * 7 + 3);
    pickLastPeriod(period);
    screen.cycleDaysSpinner.setSelection(10); // "30 days": two days later than a 28-day cycle
    shadowOf(Looper.getMainLooper()).idle();
    // A 30-day cycle adds 2 days to the 28-day figures: conception at 14 + 2 = 16 days, and the
    // due date at 280 + 2 = 282 days.
    LocalDate conception = period.plusDays(16);
    LocalDate due = period.plusDays(282);
    assertEquals(format("dd MMM,yyyy", conception), screen.month1Date.getText().toString());
    assertEquals(format("dd MMM,yyyy", due), screen.month9Date.getText().toString());
    String page = shadowOf(screen.pregnancyWebView).getLastLoadDataWithBaseURL().data;
    assertTrue(page, page.contains(format("dd MMM", due)));
    assertTrue(page, page.contains(format("MMM dd, yyyy", conception)));
    assertTrue(page, page.contains("<b>10</b> weeks pregnant"));
    assertTrue(screen.weekTextView.getText().toString().startsWith("At 10 weeks"));

    // Pressing calculate shows the done icon and disables the button for one second.
    screen.calculateButton.performClick();
    assertSame(screen.doneIcon, screen.calculateButton.getDrawable());
    assertFalse(screen.calculateButton.isEnabled());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertSame(screen.calculateButtonDrawable, screen.calculateButton.getDrawable());
    assertTrue(screen.calculateButton.isEnabled());
  }

  @Test
  public void pagerOpensOnCurrentWeekPictureAndTextAndDotsFollowThePage() {
    ViewPager pager = screen.findViewById(R.id.viewPager);
    String[] pictures = {"week_wise_39_40", "week_wise_41", "week_wise_42"};
    // Page index is the week minus 4, so week 40 is page 36. The dots cycle through three, so the
    // active dot is the page index mod 3.
    for (int week = 40; week <= 42; week++) {
      pickLastPeriod(LocalDate.now().minusDays(week * 7 + 1));
      int[] images = ((WeekPagerAdapter) pager.getAdapter()).imageIds;
      assertEquals(week - 4, pager.getCurrentItem());
      // Weeks 39 and 40 share one picture, so the image is checked by its resource entry name.
      assertEquals(pictures[week - 40], screen.getResources().getResourceEntryName(images[week - 4]));
      assertTrue(screen.weekTextView.getText().toString().startsWith("At " + week + " weeks"));
      assertEquals((week - 4) % 3, activeDot());
    }
    // Moving to page 5 alone updates the text to week 9 and the dots to 5 mod 3 = 2.
    pager.setCurrentItem(5);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(screen.weekTextView.getText().toString().startsWith("At 9 weeks"));
    assertEquals(2, activeDot());
  }

  @Test
  public void futureOrOverdueLastPeriodWarnsAndUnreadableDateAsksToCheck() {
    pickLastPeriod(LocalDate.now().plusDays(10));
    assertEquals("Last period date should be past date !!!", ShadowToast.getTextOfLatestToast());
    // A last period 45 weeks ago puts the due date in the past.
    pickLastPeriod(LocalDate.now().minusDays(45 * 7));
    assertEquals("Baby due date is over due !!!", ShadowToast.getTextOfLatestToast());
    // The text is unreadable as a date. Changing the cycle recalculates and asks to check the
    // input, and clicking the field shows a separate message.
    screen.lastPeriodDateInput.setText("someday");
    screen.cycleDaysSpinner.setSelection(9);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Please check the input !!!", ShadowToast.getTextOfLatestToast());
    screen.lastPeriodDateInput.performClick();
    assertEquals(" please check the input date  ", ShadowToast.getTextOfLatestToast());
  }
}
