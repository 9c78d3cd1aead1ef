package com.mivaria.calculator;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import app.calculator.listeners.BackPressedCallback;

import com.google.android.gms.ads.AdView;

import ui.CalculatorHost;
import ui.ClickActionListener;
import ui.DrawerToggle;

import java.math.BigDecimal;
import java.math.RoundingMode;

import navigation.NavigationHelper;

import app.calculator.listeners.CenteredSpinnerAdapter;
import app.calculator.listeners.CompoundInterestHomeListener;
import app.calculator.listeners.CalculatorListenerBinder;

import helpers.AppHelper;

/**
 * Compound interest screen: converts the entered rate to a yearly percentage, compounds it over
 * the full term, and shows the principal, interest and total in text views and in an HTML result
 * page.
 */
public class CompoundInterest extends CalculatorHost {

    public AppHelper helper = new AppHelper(this);

    public Spinner timePeriodSpinner;
    public Spinner compoundIntervalSpinner;
    public EditText principalAmount;
    public EditText interestRate;
    public EditText years;
    public EditText months;
    public TextView txtTotalInterest;
    public TextView txtTotalPayable;
    public TextView txtInitialBalance;
    public RadioGroup radioCurrencyGroup;
    public WebView sampleWebView;
    public DrawerToggle drawerToggle;
    public StringBuilder htmlContentString;
    public DrawerLayout drawerLayout;
    public Button calculateButton;

    public CenteredSpinnerAdapter compoundIntervalSpinnerAdapter;
    public CenteredSpinnerAdapter timePeriodSpinnerAdapter;

    /**
     * Needs parsable principal and rate text and a checked currency button. new BigDecimal throws
     * on empty text, and with no button checked findViewById finds no view. onCreate also calls
     * this, so these conditions must hold at start-up.
     */
    public final void calculateInterest() {
        InputMethodManager inputManager;
        String currencyCode;
        // The template is read fresh on every call, so its placeholders are still present for the
        // replacements below.
        StringBuilder htmlContent = (helper = new AppHelper(this)).readAsset("ciCalculatedResponse.html");

        String compoundingInterval;
        String ratePeriod;

        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(calculateButton.getWindowToken(), 0);

        // Get the ID of the selected radio button
        int radioId = radioCurrencyGroup.getCheckedRadioButtonId();
        RadioButton radioButton = findViewById(radioId);
        currencyCode = radioButton.getText().toString();
        // ratePeriod comes from timePeriodSpinner and holds the rate's period
        // (daily/weekly/monthly/yearly). compoundingInterval comes from compoundIntervalSpinner and
        // holds the compounding frequency.
        ratePeriod = timePeriodSpinner.getSelectedItem().toString();
        compoundingInterval = compoundIntervalSpinner.getSelectedItem().toString();
        sampleWebView = findViewById(R.id.sampleWebView);
        BigDecimal initialPrincipalAmount = new BigDecimal(principalAmount.getText().toString());
        BigDecimal rateValue = new BigDecimal(interestRate.getText().toString());
        // Years and months fall back to "0" according to these checks. parseInt still throws on
        // any other non-integer text.
        int timeSpentYears = Integer.parseInt(years.getText().toString().equals("") ? "0" : years.getText().toString());
        int timeSpentMonths = Integer.parseInt(!months.getText().toString().equals("") ? months.getText().toString() : "0");
        txtTotalInterest = findViewById(R.id.txtCIRespTotalInt);
        txtTotalPayable = findViewById(R.id.txtCIRespTotalPay);
        txtInitialBalance = findViewById(R.id.txtCIRespInitialBal);


// Convert 'rateValue' to a yearly rate according to the selected rate period
        BigDecimal rateMultiplier = BigDecimal.ONE; // Start with no change (multiplier 1)

        // Labels must match the spinner arrays in onCreate exactly. An unmatched label only shows
        // a message and leaves the rate unchanged.
        switch (ratePeriod) {
            case "yearly":
                // No change needed for rate multiplier since the rate is already yearly
                break;
            case "weekly":
                // Convert the weekly rate to yearly by multiplying by the number of weeks in a year (52)
                rateMultiplier = new BigDecimal("52");
                // Example: a weekly rate of 0.1 % becomes 5.2 % a year.
                rateValue = rateValue.multiply(rateMultiplier);
                break;
            case "monthly":
                // Convert the monthly rate to yearly by multiplying by the number of months in a year (12)
                rateMultiplier = new BigDecimal("12");
                rateValue = rateValue.multiply(rateMultiplier);
                break;
            // A daily rate uses 360 only when the chosen compounding label contains "360", and 365
            // otherwise.
            case "daily":
                // Adjust the multiplier based on whether it's a 360-day or 365-day year convention
                rateMultiplier = compoundingInterval.contains("360") ? new BigDecimal("360") : new BigDecimal("365");
                rateValue = rateValue.multiply(rateMultiplier);
                break;
            default:
                helper.showMessage("Unexpected value: " + ratePeriod);
        }

// Now, 'rateValue' is adjusted according to the period

        int compoundsPerYear = 1;


// Number of compounding periods per year; the results of the divisions are not used
        switch (compoundingInterval) {
            case "Daily (360/yr)": {
                BigDecimal periodsPerYear = new BigDecimal("360");
                rateValue.divide(periodsPerYear, 6, RoundingMode.HALF_UP);
                compoundsPerYear = 360;
                break;
            }
            case "Daily (365/yr)": {
                BigDecimal periodsPerYear = new BigDecimal("365");
                rateValue.divide(periodsPerYear, 6, RoundingMode.HALF_UP);
                compoundsPerYear = 365;
                break;
            }
            case "Weekly (52/yr)": {
                BigDecimal periodsPerYear = new BigDecimal("52");
                rateValue.divide(periodsPerYear, 6, RoundingMode.HALF_UP);
                compoundsPerYear = 52;
                break;
            }
            case "Bi-Weekly (26/yr)": {
                BigDecimal periodsPerYear = new BigDecimal("26");
                rateValue.divide(periodsPerYear, 6, RoundingMode.HALF_UP);
                compoundsPerYear = 26;
                break;
            }
            case "Half-Monthly (24/yr)": {
                BigDecimal periodsPerYear = new BigDecimal("24");
                rateValue.divide(periodsPerYear, 6, RoundingMode.HALF_UP);
                compoundsPerYear = 24;
                break;
            }
            case "Monthly (12/yr)": {
                BigDecimal periodsPerYear = new BigDecimal("12");
                rateValue.divide(periodsPerYear, 6, RoundingMode.HALF_UP);
                compoundsPerYear = 12;
                break;
            }
            case "Bi-Monthly (6/yr)": {
                BigDecimal periodsPerYear = new BigDecimal("6");
                rateValue.divide(periodsPerYear, 6, RoundingMode.HALF_UP);
                compoundsPerYear = 6;
                break;
            }
            case "Quarterly (4/yr)": {
                BigDecimal periodsPerYear = new BigDecimal("4");
                rateValue.divide(periodsPerYear, 6, RoundingMode.HALF_UP);
                compoundsPerYear = 4;
                break;
            }
            case "Half-Yearly (2/yr)": {
                BigDecimal periodsPerYear = new BigDecimal("2");
                rateValue.divide(periodsPerYear, 6, RoundingMode.HALF_UP);
                compoundsPerYear = 2;
                break;
            }
            case "Yearly (1/yr)": {
                compoundsPerYear = 1; // No need to divide by 1
                break;
            }
            // An unmatched label shows a message and leaves compounding at once a year.
            default:
                helper.showMessage("Unexpected value: " + compoundingInterval);
        }

            // Months count as a fraction of a year, so 6 months adds 0.5 and 18 months 1.5 years.
            // The exponent can then be fractional, so the power is taken in double arithmetic.
            double totalTime = timeSpentYears + (timeSpentMonths / 12.0);

            // Ensuring the period is meaningful
            if (timeSpentYears <= 0 && timeSpentMonths <= 0) {
                helper.showMessage("Sum of years and months should be >= 1");
            } else {
                // Convert the interest rate to a decimal form once
                BigDecimal ciRateInterest = rateValue.divide(new BigDecimal("100"), 6, RoundingMode.HALF_UP);

                // Compound interest formula
                BigDecimal totalAmt = initialPrincipalAmount.multiply(
                        BigDecimal.valueOf(Math.pow(BigDecimal.ONE.add(ciRateInterest.divide(new BigDecimal(compoundsPerYear), 12, RoundingMode.HALF_UP))
                                .doubleValue(), compoundsPerYear * totalTime))
                ).setScale(2, RoundingMode.HALF_UP);

                // Update UI with the calculated values
                txtInitialBalance.setText(currencyCode + AppHelper.formatAmount(initialPrincipalAmount.toString()));
                // Interest is the total minus the principal. Example: 1000 at 5 % yearly with
                // monthly compounding for 2 years. The per-period rate 0.05 / 12 rounds to
                // 0.004166666667, and 1000 × 1.004166666667^24 ≈ 1104.94, so the interest is about
                // 104.94.
                txtTotalInterest.setText(currencyCode + AppHelper.formatAmount(totalAmt.subtract(initialPrincipalAmount).toString()));
                txtTotalPayable.setText(currencyCode + AppHelper.formatAmount(totalAmt.toString()));

                // Update HTML content
                htmlContent.replace(htmlContent.indexOf("TotalInterest_From_Response"),
                        htmlContent.indexOf("TotalInterest_From_Response") + 27,
                        new StringBuilder(currencyCode).append(AppHelper.formatAmount(totalAmt.subtract(initialPrincipalAmount).toString())).toString());
                // Each end index is the start plus the placeholder's length: 27 for
                // TotalInterest_From_Response and 29 here. The template must contain both, because
                // a missing one gives indexOf -1 and replace throws.
                htmlContent.replace(htmlContent.indexOf("TotalToBeRepaid_From_Response"),
                        htmlContent.indexOf("TotalToBeRepaid_From_Response") + 29,
                        new StringBuilder(currencyCode).append(AppHelper.formatAmount(totalAmt.toString())).toString());
                htmlContentString = htmlContent;

                // Load HTML content and use hardware acceleration for WebView
                sampleWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                // The asset base URL lets relative image paths in the template resolve under
                // assets/images.
                sampleWebView.loadDataWithBaseURL("file:///android_asset/images/",
                        htmlContentString.toString(), "text/html", "utf-8", null);
            }

    }


    public NavigationHelper navHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compound_interest);
        AppHelper.bindListener(this,new CalculatorListenerBinder(this, 3));

        drawerLayout = findViewById(R.id.my_drawer_layout);
        drawerToggle = new DrawerToggle(this,drawerLayout);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AdView adView = findViewById(R.id.adView);
        AppHelper.loadAd(this, adView);
        radioCurrencyGroup = findViewById(R.id.currency_weekly_button_view);
        timePeriodSpinner = findViewById(R.id.ciPercentPeriodSltSpinner);
        compoundIntervalSpinner = findViewById(R.id.ciCompoundIntervalsSltSpinner);
        String[] timePeriodArray = {"daily","weekly", "monthly","yearly"};
        String[] compoundIntervalArray = {"Daily (365/yr)","Daily (360/yr)","Weekly (52/yr)","Bi-Weekly (26/yr)","Half-Monthly (24/yr)", "Monthly (12/yr)","Bi-Monthly (6/yr)", "Quarterly (4/yr)", "Half-Yearly (2/yr)", "Yearly (1/yr)"};


        // The labels of both arrays must stay identical to the case strings in calculateInterest.
        compoundIntervalSpinnerAdapter = new CenteredSpinnerAdapter(this, compoundIntervalArray, 1);
        compoundIntervalSpinnerAdapter.setDropDownViewResource(android.R.layout.select_dialog_item);
        compoundIntervalSpinner.setGravity(10000);
        compoundIntervalSpinner.setAdapter(compoundIntervalSpinnerAdapter);
        // Index 3 selects "Bi-Weekly (26/yr)" here, and index 3 below selects "yearly".
        compoundIntervalSpinner.setSelection(3);

        timePeriodSpinnerAdapter = new CenteredSpinnerAdapter(this, timePeriodArray, 0);
        timePeriodSpinnerAdapter.setDropDownViewResource(android.R.layout.select_dialog_item);
        timePeriodSpinner.setGravity(10000);
        timePeriodSpinner.setAdapter(timePeriodSpinnerAdapter);
        timePeriodSpinner.setSelection(3);


        // Input fields
        principalAmount = findViewById(R.id.ciPrincipalAmt);
        interestRate = findViewById(R.id.ciInterestRateInPer);
        years = findViewById(R.id.edtYears);
        months = findViewById(R.id.edtMonths);

        // Set up the calculate button and its action listener
        calculateButton = findViewById(R.id.ciCalculateBtn);
        // calculateButton must be assigned before the initial calculateInterest call below, which
        // uses its window token to hide the keyboard.
        calculateButton.setOnClickListener(new ClickActionListener(6,this));

        // Initial calculation with the current input values
        calculateInterest();




        Button switchBtn = findViewById(R.id.btnSwitchLayout);
        switchBtn.setOnClickListener(new CompoundInterestHomeListener(this,1));
        BackPressedCallback backCallback = new BackPressedCallback(this, true, 4);
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home entry's listener is attached again each time an options item is chosen.
        findViewById(R.id.nav_home).setOnClickListener(new CompoundInterestHomeListener(this, 0));

        // Items the drawer toggle handles stop here. Everything else falls through to the default
        // handling.
        if (drawerToggle.onOptionsItemSelected(menuItem))
            return true;
        return super.onOptionsItemSelected(menuItem);
    }

}
