/*
 * Computes a fixed monthly loan installment from an amount, an annual rate and a tenure in years
 * plus months. It shows the result as summary text, a two-slice pie chart of principal against
 * interest, a month-by-month amortization table, and an HTML summary filled in from an asset
 * template. onCreate assigns every view field and listener and then runs calculateEmi once.
 * calculateEmi reads those fields, so it depends on that order. For each table row,
 * principalPaidForMonth splits the rounded installment into a principal share and an interest
 * share. setupCollapsibleTable sizes and wires the table card again after each valid run.
 */
package com.mivaria.calculator;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import app.calculator.listeners.LoanStartDateClickListener;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import app.calculator.listeners.BackPressedCallback;

import com.google.android.gms.ads.AdView;

import ui.DrawerToggle;
import ui.CalculatorHost;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import navigation.NavigationHelper;

import dates.DateHelper;

import org.eazegraph.lib.models.PieModel;

import org.eazegraph.lib.charts.PieChart;

import app.calculator.listeners.CalculatorListenerBinder;
import app.calculator.listeners.ColoredSpinnerAdapter;
import app.calculator.listeners.EmiNavigationListener;
import app.calculator.listeners.LoanDateSetListener;
import app.calculator.listeners.ExportCsvClickListener;
import app.calculator.listeners.ExpandCollapseClickListener;

import helpers.AppHelper;

public class EmiCalculator extends CalculatorHost {

    public Button calculateButton;
    public TextView monthlyEmiText, principalText, interestText, totalPayableText, rateText;
    public WebView resultWebView, adWebView;
    public Button switchLayoutButton;
    public TableLayout scheduleTable;
    public PieChart pieChart;
    public EditText amountInput, interestInput, yearsInput, monthsInput, startDateInput;
    /**
     * The last result page and ad page that were built; both stay null until calculateEmi gets a
     * tenure between 1 and 480 months.
     */
    public StringBuilder adHtml, responseHtml;
    public RadioGroup currencyGroup;
    public NavigationHelper navigationHelper;
    
    public final Calendar calendar = Calendar.getInstance();
    /**
     * This one pattern both parses the start-date field and formats the payoff date. Start text in
     * any other shape fails to parse, and the calculation then counts from the current date.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.US);

    /**
     * Passed as the flags argument of hideSoftInputFromWindow, meaning no extra flags.
     */
    public static final int ZERO = 0;
    public final String playStoreUrl = "https://play.google.com/store/apps/details?id=com.mivaria.calculator";

    public final AppHelper helper = new AppHelper(this);
    public final DateHelper dateHelper = new DateHelper(19);
    public DrawerLayout drawerLayout;
    public DrawerToggle drawerToggle;

    /**
     * Reads the inputs, checks the tenure and, when it is between 1 and 480 months, fills every
     * output view and both web views. A zero tenure only shows a toast, and a tenure over 480 only
     * shows a message.
     */
    public final void calculateEmi() {

        // loading the response html payload
        Calendar payoffCalendar = Calendar.getInstance();
        AppHelper appHelper = new AppHelper(this);
        // The template must contain each of the six *_From_Response tokens replaced further down;
        // only the first copy of each is filled in.
        StringBuilder responseBuilder = appHelper.readAsset("loneCalculatedResponse.html");

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Any view's window token works here, so switchLayoutButton must already be assigned by
        // onCreate.
        imm.hideSoftInputFromWindow(switchLayoutButton.getWindowToken(), ZERO);

        // A currency button must be checked: getCheckedRadioButtonId returns -1 otherwise, and the
        // text is then read from the view found by that id.
        int selectedId = currencyGroup.getCheckedRadioButtonId();
        RadioButton selectedCurrency = findViewById(selectedId);
        // The symbol goes after amounts in the text views but before them in the HTML, e.g.
        // "8,884.88$" against "$8,884.88", assuming formatAmount groups digits.
        String currency = selectedCurrency.getText().toString();

        // Handle start date parsing and end date setup
        Date startDate = null;
        try {
            // An empty field leaves startDate null and payoffCalendar at the current moment.
            if (!startDateInput.getText().toString().equals("")) {
                startDate = dateFormat.parse(startDateInput.getText().toString());
                // payoffCalendar starts from the parsed start date so that adding the tenure below
                // gives the payoff month.
                payoffCalendar.setTime(Objects.requireNonNull(dateFormat.parse(startDateInput.getText().toString())));
            }
        } catch (ParseException e) {
            // On unparsable text startDate stays null, so both the payoff date and the schedule
            // fall back to the current date.
            e.printStackTrace();
        }

        // Amount and rate are parsed with no empty check, so new BigDecimal throws
        // NumberFormatException unless both fields hold plain decimal text.
        BigDecimal principal = new BigDecimal(amountInput.getText().toString());
        BigDecimal annualRate = new BigDecimal(interestInput.getText().toString());

        String yearsText = yearsInput.getText().toString();
        String monthsText = monthsInput.getText().toString();

        // Empty tenure fields count as 0, so years "2" with months "" gives 24 months.
        int years = Integer.parseInt(yearsText.isEmpty() ? "0" : yearsText);
        int months = Integer.parseInt(monthsText.isEmpty() ? "0" : monthsText);
        int totalMonths = years * 12 + months;

        // Add months to start date for payoff calculation
        payoffCalendar.add(Calendar.MONTH, totalMonths);
        // The payoff date is computed before the tenure is checked, but only the valid branch uses
        // it.
        String endDateFormatted = dateFormat.format(payoffCalendar.getTime());

        // 480 months is 40 years; exactly 480 is still accepted.
        if (totalMonths > 480) {
            appHelper.showMessage("Tenure can not be greater then 40");
        } else if (totalMonths > 0) {

            // Annual percent to monthly fraction, each division at scale 10: 12 becomes 1 and then
            // 0.0100000000.
            BigDecimal monthlyRate = annualRate
                    .divide(new BigDecimal(12), 10, RoundingMode.HALF_UP)
                    .divide(new BigDecimal(100), 10, RoundingMode.HALF_UP);

            BigDecimal compoundFactor = BigDecimal.ONE.add(monthlyRate).pow(totalMonths);
            // EMI = P·r·(1+r)^n / ((1+r)^n − 1). For example, 100000 at 12% over 12 months has
            // (1.01)^12 ≈ 1.126825, which gives about 8884.879. At a rate of 0 it is P / n.
            BigDecimal emi = monthlyRate.signum() == 0
                    ? principal.divide(new BigDecimal(totalMonths), 3, RoundingMode.HALF_UP)
                    : principal.multiply(monthlyRate)
                            .multiply(compoundFactor)
                            .divide(compoundFactor.subtract(BigDecimal.ONE), 3, RoundingMode.HALF_UP);

            // Uses the scale-3 installment, e.g. 8884.879 × 12 = 106618.548.
            BigDecimal totalAmountPayable = emi.multiply(new BigDecimal(totalMonths));

            // The 2-place installment, e.g. 8884.88, is what the text, the table rows and the HTML
            // show.
            BigDecimal emiFormatted = emi.setScale(2, RoundingMode.HALF_EVEN);
            // Both figures round up to whole units: 106618.548 − 100000 = 6618.548 becomes 6619,
            // and the total becomes 106619.
            BigDecimal totalInterest = totalAmountPayable.subtract(principal)
                    .setScale(0, RoundingMode.CEILING);
            String totalPayable = totalAmountPayable.setScale(0, RoundingMode.CEILING).toString();

            // Effective annual rate = ((1 + annual/1200)^12 − 1) × 100. At 12% this is 1.01^12 − 1
            // ≈ 0.126825, shown as 12.68 after the HALF_EVEN rounding below.
            BigDecimal effectiveAnnualRate = BigDecimal.ONE.add(
                            annualRate.divide(new BigDecimal(1200), 10, RoundingMode.HALF_UP))
                    .pow(12)
                    .subtract(BigDecimal.ONE)
                    .multiply(new BigDecimal(100));

            // Reset chart
            pieChart.clearChart();

            // Update UI with formatted values
            monthlyEmiText.setText(String.format("%s%s", AppHelper.formatAmount(emiFormatted.toString()), currency));
            principalText.setText(String.format("%s%s", AppHelper.formatAmount(principal.toString()), currency));
            interestText.setText(String.format("%s%s", AppHelper.formatAmount(totalInterest.toString()), currency));
            totalPayableText.setText(String.format("%s%s", AppHelper.formatAmount(totalPayable), currency));
            // Shows the rate as typed with a percent sign, e.g. "12%".
            rateText.setText(String.format("%s%%", annualRate.toString()));

            // Update pie chart
            pieChart.addPieSlice(new PieModel(Float.parseFloat(principal.toString()), Color.parseColor("#66BB6A")));
            pieChart.addPieSlice(new PieModel(Float.parseFloat(totalInterest.toString()), Color.parseColor("#EF5350")));
            pieChart.startAnimation();

            // Clear and prepare table
            scheduleTable.setStretchAllColumns(true);
            scheduleTable.bringToFront();
            // Clearing first keeps repeated calculations from stacking rows onto the old schedule.
            scheduleTable.removeAllViews();

            // Generate EMI schedule
            for (int i = 0; i <= totalMonths; i++) {
                TableRow row = new TableRow(EmiCalculator.this);
                TextView month = new TextView(EmiCalculator.this);
                TextView amountPrincipal = new TextView(EmiCalculator.this);
                TextView amountInterest = new TextView(EmiCalculator.this);
                TextView amountTotal = new TextView(EmiCalculator.this);
                TextView balance = new TextView(EmiCalculator.this);

                month.setMaxWidth(150);
                month.setSingleLine(false);
                month.setEllipsize(TextUtils.TruncateAt.END);
                month.setGravity(Gravity.CENTER);

                amountPrincipal.setMaxWidth(150);
                amountPrincipal.setSingleLine(false);
                amountPrincipal.setEllipsize(TextUtils.TruncateAt.END);
                amountPrincipal.setGravity(Gravity.CENTER);

                amountInterest.setMaxWidth(150);
                amountInterest.setSingleLine(false);
                amountInterest.setEllipsize(TextUtils.TruncateAt.END);
                amountInterest.setGravity(Gravity.CENTER);

                amountTotal.setMaxWidth(150);
                amountTotal.setSingleLine(false);
                amountTotal.setEllipsize(TextUtils.TruncateAt.END);
                amountTotal.setGravity(Gravity.CENTER);

                balance.setMaxWidth(150);
                balance.setSingleLine(false);
                balance.setEllipsize(TextUtils.TruncateAt.END);
                balance.setGravity(Gravity.CENTER);

                // Without a start date the schedule starts from the current month
                if (startDate == null) {
                    Calendar nowCalendar = Calendar.getInstance();
                    nowCalendar.add(Calendar.MONTH, 0);
                    startDate = nowCalendar.getTime();
                }

                Calendar scheduleCalendar = Calendar.getInstance();
                scheduleCalendar.setTime(startDate);
                // Row i is dated i months after the start, so the first payment row falls one
                // month after the start date.
                scheduleCalendar.add(Calendar.MONTH, i);
                Date scheduleDate = scheduleCalendar.getTime();
                // The doubled quote is a literal apostrophe: month abbreviation, apostrophe, then
                // a two-digit year.
                SimpleDateFormat displayFormat = new SimpleDateFormat("MMM ''yy", Locale.US);
                String dateDisplay = displayFormat.format(scheduleDate);

                if (i == 0) {
                    // Header row
                    month.setText("Month \n \n");
                    month.setBackgroundColor(Color.parseColor("#80878d"));
                    month.setTextColor(getResources().getColor(R.color.white));
                    month.setTypeface(null, Typeface.BOLD);

                    amountPrincipal.setText("Principle \n (A) \n ");
                    amountPrincipal.setBackgroundColor(Color.parseColor("#66BB6A"));
                    amountPrincipal.setTextColor(getResources().getColor(R.color.white));
                    amountPrincipal.setTypeface(null, Typeface.BOLD);

                    amountInterest.setText("Interest \n (B) \n ");
                    amountInterest.setBackgroundColor(Color.parseColor("#EF5350"));
                    amountInterest.setTextColor(getResources().getColor(R.color.white));
                    amountInterest.setTypeface(null, Typeface.BOLD);

                    amountTotal.setText("Total Payment \n (A+B) ");
                    amountTotal.setBackgroundColor(Color.parseColor("#FFA726"));
                    amountTotal.setTextColor(getResources().getColor(R.color.white));
                    amountTotal.setTypeface(null, Typeface.BOLD);

                    balance.setText("Balance \n \n ");
                    balance.setBackgroundColor(Color.parseColor("#b8204c"));
                    balance.setTextColor(getResources().getColor(R.color.white));
                    balance.setTypeface(null, Typeface.BOLD);
                } else {
                    month.setText(String.valueOf(dateDisplay));
                    // Odd-numbered payment rows get the light shaded background in every column,
                    // which gives the table alternating bands.
                    if (i % 2 == 0) {
                        month.setTextColor(getResources().getColor(R.color.blackAndWhite));
                    } else {
                        month.setBackgroundColor(getResources().getColor(R.color.LightGrayishBlue));
                        month.setTextColor(getResources().getColor(R.color.blackAndWhite));
                    }

                    // For example, 100000 at 12% over 12 months gives about 7884.89 principal in
                    // month 1 and about 8796.92 in month 12.
                    BigDecimal emiPrincipalOfMonth = principalPaidForMonth(emiFormatted, totalMonths, annualRate, i);
                    amountPrincipal.setText(AppHelper.formatAmount(String.valueOf(emiPrincipalOfMonth.setScale(0, RoundingMode.HALF_UP))));
                    if (i % 2 != 0) {
                        amountPrincipal.setBackgroundColor(getResources().getColor(R.color.LightGrayishBlue));
                    }

                    // Interest is whatever is left of the rounded installment, so principal plus
                    // interest equals 8884.88 in every row, e.g. 7884.89 + 999.99.
                    BigDecimal interestPart = emiFormatted.subtract(emiPrincipalOfMonth);
                    amountInterest.setText(AppHelper.formatAmount(String.valueOf(interestPart.setScale(0, RoundingMode.HALF_UP))));
                    amountInterest.setTextColor(getResources().getColor(R.color.blackAndWhite));
                    if (i % 2 != 0) {
                        amountInterest.setBackgroundColor(getResources().getColor(R.color.LightGrayishBlue));
                    }

                    BigDecimal totalPerMonth = emiPrincipalOfMonth.add(interestPart);
                    amountTotal.setText(AppHelper.formatAmount(String.valueOf(totalPerMonth.setScale(0, RoundingMode.HALF_UP))));
                    if (i % 2 != 0) {
                        amountTotal.setBackgroundColor(getResources().getColor(R.color.LightGrayishBlue));
                    }

                    // principal becomes the running balance from here on. The summary text and pie
                    // chart above already used the original amount, and after the loop this
                    // variable holds what remains after the last row.
                    principal = principal.subtract(emiPrincipalOfMonth);
                    balance.setText(AppHelper.formatAmount(String.valueOf(principal.setScale(0, RoundingMode.HALF_UP))));
                    balance.setTextColor(getResources().getColor(R.color.blackAndWhite));
                    if (i % 2 != 0) {
                        balance.setBackgroundColor(getResources().getColor(R.color.LightGrayishBlue));
                    }
                }

                row.addView(month);
                row.addView(amountPrincipal);
                row.addView(amountInterest);
                row.addView(amountTotal);
                row.addView(balance);
                scheduleTable.addView(row);
            }

            // Called after each calculation, so the card height and the click listener are set
            // again every time.
            setupCollapsibleTable();

            ImageButton share = findViewById(R.id.share_table_button);
            // Listener type 1 is attached to the share button, while onCreate gives the calculate
            // button type 0.
            share.setOnClickListener(new ExportCsvClickListener(this, 1));

            int placeholderIndex;

            // Replace placeholders with the computed values
            placeholderIndex = responseBuilder.indexOf("Monthly_payment_From_Response");
            responseBuilder.replace(placeholderIndex,
                    placeholderIndex + "Monthly_payment_From_Response".length(),
                    currency + AppHelper.formatAmount(emiFormatted.toString()));

            placeholderIndex = responseBuilder.indexOf("TotalInterest_From_Response");
            responseBuilder.replace(placeholderIndex,
                    placeholderIndex + "TotalInterest_From_Response".length(),
                    currency + AppHelper.formatAmount(totalInterest.toString()));

            placeholderIndex = responseBuilder.indexOf("TotalToBeRepaid_From_Response");
            responseBuilder.replace(placeholderIndex,
                    placeholderIndex + "TotalToBeRepaid_From_Response".length(),
                    currency + AppHelper.formatAmount(totalPayable));

            // The number of payments is the tenure in months, e.g. 24 for two years.
            placeholderIndex = responseBuilder.indexOf("NoOfPayments_From_Response");
            responseBuilder.replace(placeholderIndex,
                    placeholderIndex + "NoOfPayments_From_Response".length(),
                    "" + totalMonths);

            // Rounded to two places here, e.g. 12.6825 becomes 12.68.
            placeholderIndex = responseBuilder.indexOf("EffectiveAnnual_From_Response");
            responseBuilder.replace(placeholderIndex,
                    placeholderIndex + "EffectiveAnnual_From_Response".length(),
                    "" + effectiveAnnualRate.setScale(2, RoundingMode.HALF_EVEN).toString());

            // This is the start date plus the tenure, or the current date plus the tenure when no
            // valid start date was given.
            placeholderIndex = responseBuilder.indexOf("EstimatedPayoff_From_Response");
            responseBuilder.replace(placeholderIndex,
                    placeholderIndex + "EstimatedPayoff_From_Response".length(),
                    "" + endDateFormatted);

            // Kept in a field so the filled-in page outlives this call.
            responseHtml = responseBuilder;
            resultWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // The asset images folder serves as the base URL, so relative image paths in the
            // template resolve against it.
            resultWebView.loadDataWithBaseURL("file:///android_asset/images/", String.valueOf(responseHtml), "text/html", "utf-8", null);

            // Reads the ad template anew on every run, replacing the link token with the fixed
            // target below.
            adHtml = appHelper.readAsset("amazAdUI.html");
            AppHelper.replaceInHtml(adHtml, "amazHrefDynamicLnk_Response", "https://amzn.to/44sgplu");
            adWebView.setBackgroundColor(Color.TRANSPARENT);
            adWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            adWebView.loadDataWithBaseURL("file:///android_asset/images/", String.valueOf(adHtml),"text/html", "utf-8", null);
        } else {
            // Reached when the tenure totals zero, e.g. both fields empty or both "0".
            Toast.makeText(this, "Sum of years and months should be >= 1", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Returns the principal share of installment currentMonth as emi × (1 + r)^−(n − currentMonth
     * + 1), where r = annualRate/1200. The share grows each month as the interest on the shrinking
     * balance falls.
     */
    public static BigDecimal principalPaidForMonth(BigDecimal emi, int totalMonths, BigDecimal annualRate, int currentMonth) {
        // 1/(1 + r) at scale 8; at 12% this is 1/1.01 ≈ 0.99009901.
        BigDecimal divisor = BigDecimal.ONE.divide(BigDecimal.ONE.add(annualRate.divide(new BigDecimal(1200), 8, RoundingMode.HALF_UP)), 8, RoundingMode.HALF_UP);
        // The power runs from n for month 1 down to 1 for the last month: 0.99009901^12 ≈ 0.88745
        // for n = 12.
        BigDecimal exponent = divisor.pow(totalMonths - currentMonth + 1);
        // Rounding the factor to five places limits the precision of every row, e.g. 0.88745 ×
        // 8884.88 ≈ 7884.89.
        BigDecimal factor = exponent.setScale(5, RoundingMode.HALF_UP);
        return factor.multiply(emi);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        new ScrollView(this);

        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById below returns its views.
        setContentView(R.layout.emi_calculator);

        AppHelper.bindListener(this, new CalculatorListenerBinder(this, 5));

        // Initialize views
        monthlyEmiText = findViewById(R.id.tvMonthlyHLEMI);
        principalText = findViewById(R.id.tvPrinciple);
        interestText = findViewById(R.id.tvInterest);
        totalPayableText = findViewById(R.id.tvTotalAmountPayable);
        rateText = findViewById(R.id.rateOfInterestPi);

        scheduleTable = findViewById(R.id.tableInvoices);

        pieChart = findViewById(R.id.piechart);

        // navigation view
        drawerLayout = findViewById(R.id.my_drawer_layout);
        drawerToggle = new DrawerToggle(this, drawerLayout);
        // syncState runs after the listener is added so that the toggle icon matches the drawer's
        // current open or closed state.
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AdView adView = findViewById(R.id.adView);
        AppHelper.loadAd(this, adView);

        // Rupee, dollar, pound, euro and yen symbols, handed to the spinner adapter below.
        String[] currencies = {"\u20b9", "$", "\u00a3", "\u20ac", "\u00a5"};
        ColoredSpinnerAdapter adapter = new ColoredSpinnerAdapter(this, this, currencies, 2);
        adapter.setDropDownViewResource(android.R.layout.select_dialog_item);
        currencyGroup = findViewById(R.id.currency_weekly_button_view);

        // Initialize date input fields
        startDateInput = findViewById(R.id.lonStartDateEditTxt);
        // The date-set listener is handed to the click listener on the start-date field.
        LoanDateSetListener startDateListener = new LoanDateSetListener(this);
        startDateInput.setOnClickListener(new LoanStartDateClickListener(this, startDateListener));

        amountInput = findViewById(R.id.editTextLoneAmountEMI);
        interestInput = findViewById(R.id.editEMIInterest);
        yearsInput = findViewById(R.id.edtYears);
        monthsInput = findViewById(R.id.edtMonths);
        calculateButton = findViewById(R.id.btn);
        resultWebView = findViewById(R.id.sampleWebView);
        adWebView=findViewById(R.id.amazAddEmiCal);
        switchLayoutButton=findViewById(R.id.btnSwitchLayout);

        // The calculate button gets listener type 0 of this class; the share button gets type 1 in
        // calculateEmi.
        calculateButton.setOnClickListener(new ExportCsvClickListener(this, 0));

        // Runs only after every field calculateEmi reads has been assigned above, using whatever
        // the layout's inputs hold at this point. The start-date field is still empty here, so
        // this first run counts from the current date.
        calculateEmi();

        EmiNavigationListener emiNavigationListener=new EmiNavigationListener(this, 0);

        // The default start date, one month from now, is filled in only after the first
        // calculation.
        startDateInput.setText(dateFormat.format(DateHelper.monthsFromNow(1)));
        switchLayoutButton.setOnClickListener(emiNavigationListener);

        BackPressedCallback backCallback = new BackPressedCallback(this, true, 6);
        // The callback is registered with this activity as lifecycle owner, so the dispatcher
        // stops using it once the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backCallback);

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home item's listener is attached again on every options selection, not once in
        // onCreate.
        View home = findViewById(R.id.nav_home);
        home.setOnClickListener(new EmiNavigationListener(this, 1));
        // The drawer toggle gets the first claim on the item, e.g. the home button opening the
        // drawer; other items go to the superclass.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void setupCollapsibleTable() {
        LinearLayout expandCollapseLayout = findViewById(R.id.collapseExpandLayout);
        ScrollView tableScrollView = findViewById(R.id.tableScrollViewTable);
        ImageView arrowDown = findViewById(R.id.arrowDownImageView);
        ImageView arrowUp = findViewById(R.id.arrowUpImageView);
        CardView tableContainerCardView = findViewById(R.id.tableDetails);

        // Give the table card a fixed height
        ViewGroup.LayoutParams params = tableContainerCardView.getLayoutParams();
        // LayoutParams height is in pixels, so 1050 is a fixed pixel height whatever the screen
        // density.
        int tableHeight = 1050;
        params.height = tableHeight;
        tableContainerCardView.setLayoutParams(params);

        // Initially hide the up arrow and show the down arrow
        arrowUp.setVisibility(View.GONE);
        arrowDown.setVisibility(View.VISIBLE);

        // Expand or collapse the table on layout click
        expandCollapseLayout.setOnClickListener(
                new ExpandCollapseClickListener(tableScrollView, arrowUp, tableContainerCardView, arrowDown));
    }

}
