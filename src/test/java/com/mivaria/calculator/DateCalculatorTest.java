/*
 * Exercises the date calculator's three panels: exact age from a date of birth, whole days between
 * two dates, and a date moved by a count in a chosen unit. Dates are either typed into the fields
 * before pressing calculate or chosen in the DatePickerDialog each field opens, which the pick
 * helper fills in and confirms. Expected ages and birthdays are worked out from today's date with
 * java.time, so the checks hold on any run day. Locale and time zone are JVM-wide defaults, so
 * every change to them is undone in a finally block.
 */
package com.mivaria.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DateCalculatorTest {
  private static DateCalculator open() {
    // Each call builds a new activity that has gone through create, start and resume, which lets a
    // test check what a second visit shows.
    return Robolectric.buildActivity(DateCalculator.class).setup().get();
  }

  private static void pick(View field, int year, int month, int day) {
    field.performClick();
    DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
    // Months are zero based here, as in DatePickerDialog, so 2 means March; the positive button
    // hands the date to the field, and idling runs whatever follows.
    dialog.updateDate(year, month, day);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static String agePage(DateCalculator screen) {
    return shadowOf(screen.exactAgeWebView).getLastLoadDataWithBaseURL().data;
  }

  @Test
  public void pickedBirthDateGivesExactAgeWeekdayAndNextBirthdayAndIsKept() {
    DateCalculator screen = open();
    LocalDate today = LocalDate.now();
    DateTimeFormatter shown = DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.US);
    // The first visit shows a date of birth 11058 days before today.
    assertEquals(shown.format(today.minusDays(11058)), screen.dobDatePicker.getText().toString());
    assertTrue(agePage(screen).contains(">11058<"));
    // Typed text in the field's format is read as a date when calculate is pressed; 15 January
    // 2000 fell on a Saturday.
    screen.dobDatePicker.setText("Jan 15, 2000");
    screen.findViewById(R.id.dCalculateBtn).performClick();
    assertTrue(agePage(screen).contains("Born on a Saturday"));

    pick(screen.dobDatePicker, 1990, 2, 7);
    LocalDate birth = LocalDate.of(1990, 3, 7);
    Period age = Period.between(birth, today);
    LocalDate next = birth.withYear(today.getYear());
    // The next birthday is this year's unless it has already passed, in which case it is next
    // year's; a birthday on today's date counts as zero days.
    next = next.isBefore(today) ? next.plusYears(1) : next;
    String page = agePage(screen);
    assertTrue(page, page.contains(age.getYears() + " years, " + age.getMonths() + " months, " + age.getDays() + " days"));
    assertTrue(page, page.contains("Born on a Wednesday"));
    assertTrue(page, page.contains("Next birthday in " + ChronoUnit.DAYS.between(today, next) + " day"));
    // A fresh activity opening on the picked date shows that the birth date outlives the screen
    // that set it.
    assertEquals("Mar 07, 1990", open().dobDatePicker.getText().toString());
  }

  @Test
  public void daysBetweenTwoPickedDatesCountsWholeDaysAcrossSummerTime() {
    TimeZone zone = TimeZone.getDefault();
    // The span picked below crosses New York's spring clock change, so it lasts one hour less than
    // 182 full days; the expected 182 shows that whole calendar days are counted.
    TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
    try {
      DateCalculator screen = open();
      screen.findViewById(R.id.dc_radio1).performClick();
      pick(screen.startDatePicker, 2024, 0, 1);
      pick(screen.endDatePicker, 2024, 6, 1);
      assertEquals("Jan 01, 2024", screen.startDatePicker.getText().toString());
      // 31 + 29 + 31 + 30 + 31 + 30 = 182 days; the expected text has two spaces and a trailing
      // space.
      assertEquals("182  days ", screen.resultDaysView.getText().toString());
    } finally {
      TimeZone.setDefault(zone);
    }
  }

  @Test
  public void ageIsShownWhenTheDeviceLanguageIsNotEnglish() {
    Locale locale = Locale.getDefault();
    // Checks that the English date text in the field still parses when the default locale is
    // German.
    Locale.setDefault(Locale.GERMANY);
    try {
      DateCalculator screen = open();
      screen.dobDatePicker.setText("Jan 15, 2000");
      screen.findViewById(R.id.dCalculateBtn).performClick();
      assertTrue(agePage(screen).contains("Born on a Saturday"));
    } finally {
      Locale.setDefault(locale);
    }
  }

  @Test
  public void addsOrSubtractsCountInEachUnitAndRejectsBadCounts() {
    DateCalculator screen = open();
    screen.findViewById(R.id.dc_radio2).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Opening this panel with no count entered gives the invalid-count toast.
    assertEquals("please Enter valid no. of days !", ShadowToast.getTextOfLatestToast());
    // Starting on 31 January 2024 (month 0) makes the month and year steps meet a shorter month.
    pick(screen.startDayPicker, 2024, 0, 31);
    // In spinner order the expected dates fit days, weeks, months and years: +10 days, −3 weeks
    // (21 days back), +1 month cut to 29 February in the leap year, and −3 years.
    String[][] cases = {
      {"10", "Feb 10, 2024", "Saturday"}, {"-3", "Jan 10, 2024", "Wednesday"},
      {"1", "Feb 29, 2024", "Thursday"}, {"-3", "Jan 31, 2021", "Sunday"}};
    for (int unit = 0; unit < 4; unit++) {
      screen.valueUnitSpinner.setSelection(unit);
      shadowOf(Looper.getMainLooper()).idle();
      screen.daysInput.setText(cases[unit][0]);
      assertEquals(cases[unit][1], screen.endDayPicker.getText().toString());
      assertEquals(cases[unit][2], screen.dayOfWeekView.getText().toString());
    }
    screen.daysInput.setText("4x");
    // A count that is not a whole number is echoed back in the toast.
    assertEquals("Invalid input: 4x", ShadowToast.getTextOfLatestToast());
    screen.daysInput.setText("12345678901");
    // Input longer than nine digits is cut to its first nine, and a toast explains why.
    assertEquals("123456789", screen.daysInput.getText().toString());
    assertEquals("allowed only 9 digits", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void modeButtonsShowOnePanelEach() {
    DateCalculator screen = open();
    int[] panels = {R.id.lay1, R.id.lay2, R.id.lay3};
    int[] radios = {R.id.dc_radio0, R.id.dc_radio1, R.id.dc_radio2};
    // Ending on 0 checks that the first panel comes back after the other two were shown.
    for (int chosen : new int[] {1, 2, 0}) {
      screen.findViewById(radios[chosen]).performClick();
      for (int i = 0; i < 3; i++) {
        assertEquals(i == chosen ? View.VISIBLE : View.GONE, screen.findViewById(panels[i]).getVisibility());
      }
    }
  }
}
