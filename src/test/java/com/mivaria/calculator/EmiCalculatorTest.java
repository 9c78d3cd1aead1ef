/*
 * Drives the loan EMI screen. The calculate helper fills the amount, rate, years and months and
 * presses the button. Tests then read the summary TextViews, the result WebView's HTML, the
 * repayment TableLayout, the pie chart and the shared CSV. The TextViews put the currency sign
 * after the amount and the page puts it before, both with Indian digit grouping; interest and
 * totals are whole numbers while the EMI keeps two decimals. Schedule row k holds month k, dated k
 * months after the start date field, and failing inputs leave the result and page untouched.
 */
package com.mivaria.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.eazegraph.lib.charts.PieChart;
import org.eazegraph.lib.models.PieModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EmiCalculatorTest {
  /**
   * Built anew for each test, so each test starts from the default loan and a start date one month
   * ahead.
   */
  private final EmiCalculator emi = Robolectric.buildActivity(EmiCalculator.class).setup().get();

  private void calculate(String amount, String rate, String years, String months) {
    ((EditText) emi.findViewById(R.id.editTextLoneAmountEMI)).setText(amount);
    ((EditText) emi.findViewById(R.id.editEMIInterest)).setText(rate);
    ((EditText) emi.findViewById(R.id.edtYears)).setText(years);
    ((EditText) emi.findViewById(R.id.edtMonths)).setText(months);
    emi.findViewById(R.id.btn).performClick();
    // Idling after the click lets anything the calculation posted, such as filling the table,
    // finish before reading.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private String text(int id) {
    return ((TextView) emi.findViewById(id)).getText().toString();
  }

  private String page() {
    return shadowOf(emi.resultWebView).getLastLoadDataWithBaseURL().data;
  }

  private String cell(int row, int column) {
    // Row 0 is the header; the columns run month, principal, interest, EMI and balance, as the
    // month 1 checks show.
    TableRow tableRow = (TableRow) emi.scheduleTable.getChildAt(row);
    return ((TextView) tableRow.getChildAt(column)).getText().toString();
  }

  private String shiftedStart(String format, int months) throws Exception {
    Calendar calendar = Calendar.getInstance();
    // Parses the shown start date with the activity's own formatter, so the expected labels rest
    // on exactly the date it displays; Calendar.add cuts a day past the end of a shorter month to
    // that month's last day.
    calendar.setTime(emi.dateFormat.parse(text(R.id.lonStartDateEditTxt)));
    calendar.add(Calendar.MONTH, months);
    return new SimpleDateFormat(format, Locale.US).format(calendar.getTime());
  }

  @Test
  public void calculateShowsTheEmiTotalsRateAndTheFilledResultPage() throws Exception {
    // The start values: 100000 at 10 % for 1 year is 8791.59 a month.
    assertEquals("8,791.59₹", text(R.id.tvMonthlyHLEMI));
    // r = 8.5/1200, n = 30: P·r·(1+r)^n/((1+r)^n−1) = 9279.4538; 30 × 9279.454 = 278383.62.
    calculate("250000", "8.5", "2", "6");
    assertEquals("9,279.45₹", text(R.id.tvMonthlyHLEMI));
    // 278383.62 − 250000 = 28383.62 is shown rounded to 28,384, and 250000 is grouped as 2,50,000.
    assertEquals("2,50,000₹", text(R.id.tvPrinciple));
    assertEquals("28,384₹", text(R.id.tvInterest));
    assertEquals("2,78,384₹", text(R.id.tvTotalAmountPayable));
    assertEquals("8.5%", text(R.id.rateOfInterestPi));
    String page = page();
    assertTrue(page, page.contains(">₹9,279.45<"));
    assertTrue(page, page.contains(">₹28,384<"));
    assertTrue(page, page.contains(">₹2,78,384<"));
    // The page lists the tenure in months: 2 years 6 months is 30.
    assertTrue(page, page.contains(">30<"));
    // (1 + 8.5/1200)^12 − 1 = 8.839 %.
    assertTrue(page, page.contains(">8.84%<"));
    // The page's end date is the start date moved on by the whole tenure of 30 months.
    assertTrue(page, page.contains(">" + shiftedStart("MMM dd, yyyy", 30) + "<"));
    assertFalse(page, page.contains("_From_Response"));
  }

  @Test
  public void calculateRefusesBadInputsWithTheirMessageAndKeepsTheResult() {
    // Each case breaks one rule: a missing amount or rate, an amount above 10,00,00,000, a rate
    // above 20, a tenure above 40 years, no time at all, or an unparseable number.
    String[][] cases = {
      {"", "10", "1", "0", "please fill all required values!"},
      {"100000", "", "1", "0", "please fill all required values!"},
      {"1000000000", "10", "1", "0", "Loan amount should be max 10,00,00,000"},
      {"100000", "20.01", "1", "0", "Interest can not be greater then 20"},
      {"100000", "10", "40", "1", "Tenure can not be greater then 40"},
      {"100000", "10", "", "0", "Sum of years and months should be >= 1"},
      {".", "10", "1", "0", "Error, please enter a valid decimal number"},
      {"100000", ".", "1", "0", "Error, please enter a valid decimal number"},
    };
    for (String[] input : cases) {
      // A valid loan of 5000 at 5 % for one month, 5000 × (1 + 5/1200) = 5020.83, is set first and
      // its page saved, so that after the bad input both the EMI and the page can be compared with
      // it.
      calculate("5000", "5", "0", "1");
      String page = page();
      calculate(input[0], input[1], input[2], input[3]);
      assertEquals(input[4], ShadowToast.getTextOfLatestToast());
      assertEquals("5,020.83₹", text(R.id.tvMonthlyHLEMI));
      assertEquals(page, page());
    }
    // The limits themselves pass: 10,00,00,000, 20 % and 40 years.
    calculate("100000000", "20", "40", "0");
    assertEquals("16,67,264.10₹", text(R.id.tvMonthlyHLEMI));
    // 40 years is 480 monthly rows plus the header row.
    assertEquals(481, emi.scheduleTable.getChildCount());
  }

  @Test
  public void zeroRateRepaysThePrincipalInEqualInstallments() {
    calculate("120000", "0", "1", "0");
    // With a zero rate the EMI is simply 120000 / 12.
    assertEquals("10,000.00₹", text(R.id.tvMonthlyHLEMI));
    assertEquals("0₹", text(R.id.tvInterest));
    // The twelfth row repays 10,000 of principal and leaves nothing owed.
    assertEquals("10,000", cell(12, 1));
    assertEquals("0", cell(12, 4));
  }

  @Test
  public void scheduleHasOneRowAMonthEndingAtZeroAndExpandsAndCollapses() throws Exception {
    calculate("250000", "8.5", "2", "6");
    TableLayout table = emi.scheduleTable;
    // 30 months plus the header row, each row with five cells.
    assertEquals(31, table.getChildCount());
    assertEquals(5, ((ViewGroup) table.getChildAt(0)).getChildCount());
    assertEquals("Month \n \n", cell(0, 0));
    // Month 1: interest 250000 × 8.5/1200 = 1770.83, principal 9279.45 − 1770.83 = 7508.62.
    assertEquals(shiftedStart("MMM ''yy", 1), cell(1, 0));
    assertEquals("7,509", cell(1, 1));
    assertEquals("1,771", cell(1, 2));
    assertEquals("9,279", cell(1, 3));
    // 250000 − 7508.62 leaves 242491.38.
    assertEquals("2,42,491", cell(1, 4));
    assertEquals(shiftedStart("MMM ''yy", 30), cell(30, 0));
    assertEquals("0", cell(30, 4));

    View down = emi.findViewById(R.id.arrowDownImageView);
    View up = emi.findViewById(R.id.arrowUpImageView);
    CardView card = emi.findViewById(R.id.tableDetails);
    View content = ((ViewGroup) emi.findViewById(R.id.tableScrollViewTable)).getChildAt(0);
    // Collapsed, the card is 1050 high; expanding sets it to the inner content's height plus 300
    // and swaps the arrows, and a second click restores both.
    assertEquals(1050, card.getLayoutParams().height);
    emi.findViewById(R.id.collapseExpandLayout).performClick();
    assertEquals(content.getHeight() + 300, card.getLayoutParams().height);
    assertEquals(View.GONE, down.getVisibility());
    assertEquals(View.VISIBLE, up.getVisibility());
    emi.findViewById(R.id.collapseExpandLayout).performClick();
    assertEquals(1050, card.getLayoutParams().height);
    assertEquals(View.VISIBLE, down.getVisibility());
    assertEquals(View.GONE, up.getVisibility());
  }

  @Test
  public void pieChartHasThePrincipalAndInterestSlices() {
    calculate("250000", "8.5", "2", "6");
    PieChart chart = emi.findViewById(R.id.piechart);
    assertEquals(2, chart.getData().size());
    PieModel principal = chart.getData().get(0);
    PieModel interest = chart.getData().get(1);
    // The slices hold the raw principal and the rounded interest of 28384, in that order.
    assertEquals(250000f, principal.getValue(), 0f);
    assertEquals(28384f, interest.getValue(), 0f);
    assertTrue(principal.getColor() != interest.getColor());
  }

  @Test
  public void startDatePickerOpensOnTheShownDateAndMovesThePayoffDate() throws Exception {
    Calendar shown = Calendar.getInstance();
    shown.add(Calendar.MONTH, 1);
    assertEquals(emi.dateFormat.format(shown.getTime()), text(R.id.lonStartDateEditTxt));
    // The picker opens on the date already in the field, one month after today.
    emi.findViewById(R.id.lonStartDateEditTxt).performClick();
    DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
    assertEquals(shown.get(Calendar.YEAR), dialog.getDatePicker().getYear());
    assertEquals(shown.get(Calendar.MONTH), dialog.getDatePicker().getMonth());
    assertEquals(shown.get(Calendar.DAY_OF_MONTH), dialog.getDatePicker().getDayOfMonth());

    // Calendar.MARCH is 2, since months are zero based.
    dialog.updateDate(2030, Calendar.MARCH, 5);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Mar 05, 2030", text(R.id.lonStartDateEditTxt));
    calculate("100000", "10", "1", "6");
    // For 18 months the page's end date is 18 months after the start, and the first schedule row
    // falls one month after the start.
    assertTrue(page(), page().contains(">Sep 05, 2031<"));
    assertEquals("Apr '30", cell(1, 0));
    assertEquals("Sep '31", cell(18, 0));
  }

  @Test
  public void shareWritesTheSummaryAndScheduleAsCsvAndSharesIt() throws Exception {
    calculate("250000", "8.5", "2", "6");
    emi.findViewById(R.id.share_table_button).performClick();
    // The share click starts a send intent for a CSV, readable by the receiver through a
    // FileProvider URI.
    Intent share = shadowOf(emi).getNextStartedActivity();
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals("text/csv", share.getType());
    assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals("com.mivaria.calculator.fileprovider", uri.getAuthority());

    // Exactly one file is expected in the app's external files directory, and it is the one the
    // URI names.
    File[] files = emi.getExternalFilesDir(null).listFiles();
    assertEquals(1, files.length);
    assertEquals(files[0].getName(), uri.getLastPathSegment());
    String csv = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
    // Summary lines are a label, a comma and a quoted amount; the quotes keep the grouping commas
    // inside one field.
    assertTrue(csv, csv.contains("Monthly EMI,\"9,279.45\"\n"));
    assertTrue(csv, csv.contains("Loan Amount,\"2,50,000\"\n"));
    assertTrue(csv, csv.contains("Total Interest,\"28,384\"\n"));
    assertTrue(csv, csv.contains("Total Amount Payable,\"2,78,384\"\n"));
    assertTrue(csv, csv.contains("*Rate of Interest*,\"8.5\"\n"));
    assertTrue(csv, csv.contains(
        "\"" + shiftedStart("MMM ''yy", 1) + "\",\"7,509\",\"1,771\",\"9,279\",\"2,42,491\"\n"));
    // The last row pays 9,214 of principal and 65 of interest (9279.45 − 65.27) and leaves 0.
    assertTrue(csv, csv.endsWith(
        "\"" + shiftedStart("MMM ''yy", 30) + "\",\"9,214\",\"65\",\"9,279\",\"0\"\n"));
  }

  @Test
  public void checkedCurrencyMarksEveryAmount() {
    ViewGroup currencies = emi.findViewById(R.id.currency_weekly_button_view);
    // The second button in the currency group picks the dollar sign for every amount.
    currencies.getChildAt(1).performClick();
    calculate("100000", "10", "1", "0");
    assertEquals("8,791.59$", text(R.id.tvMonthlyHLEMI));
    assertEquals("1,00,000$", text(R.id.tvPrinciple));
    assertEquals("5,500$", text(R.id.tvInterest));
    assertEquals("1,05,500$", text(R.id.tvTotalAmountPayable));
    String page = page();
    assertTrue(page, page.contains(">$8,791.59<"));
    assertTrue(page, page.contains(">$5,500<"));
    assertTrue(page, page.contains(">$1,05,500<"));
  }
}
