/*
 * Computes simple interest from a principal, a rate per chosen period and a duration in chosen
 * units. The results go into three text views and into an HTML template shown in a WebView.
 * onCreate sets up the drawer, the spinners and the fields, runs updateResults once and gives the
 * calculate button a ClickActionListener. updateResults turns both the rate period and the
 * duration unit into months by matching the spinner texts. It scales the one-period interest to
 * the whole duration and fills six placeholders in a freshly read template. The currency symbol
 * comes from whichever button is checked in currencyButtonView.
 */
package com.mivaria.calculator;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.MenuItem;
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
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import navigation.NavigationHelper;

import app.calculator.listeners.CalculatorListenerBinder;
import app.calculator.listeners.SimpleInterestHomeListener;
import app.calculator.listeners.CenteredSpinnerAdapter2;

import helpers.AppHelper;

public class SimpleInterest extends CalculatorHost {
    // --------------------------------------------------------------------------------------------------------------------------------
    //Common
    public NavigationHelper navigationHelper;
    public DrawerToggle toggle;

    /**
     * ZERO serves as the span start, the span flags and the keyboard-hiding flags.
     */
    public static final int ZERO = 0;
    public StringBuilder htmlBuilder;
    public DrawerLayout drawerLayout;
    public RadioGroup currencyButtonView;
    // --------------------------------------------------------------------------------------------------------------------------------
    //SI
    public Button calculate_button;

    public EditText amountEditText;
    public EditText amountEditTextRate;
    public EditText amountEditTextDesiredTimePeriod;
    public WebView mWebView;
    public CenteredSpinnerAdapter2 ratePeriodAdapter;
    public CenteredSpinnerAdapter2 timeUnitsAdapter;
    public Spinner ratePeriodSpinner;

    public Spinner desiredTimeUnits;

    public TextView monthlyPaymentResp;
    public TextView totalInterestResp;
    public TextView totalToBeRepaidResp;

    /**
     * Formats the payoff month in updateResults; Locale.US keeps the month abbreviation in English
     * whatever the device language.
     */
    public final SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMM, yyyy", Locale.US);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_interest);

        AppHelper.bindListener(this,new CalculatorListenerBinder(this,13));

        this.drawerLayout = findViewById(R.id.my_drawer_layout);
        this.toggle = new DrawerToggle(this, drawerLayout);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AdView mAdView = findViewById(R.id.adView);
        AppHelper.loadAd(SimpleInterest.this, mAdView);

        currencyButtonView = findViewById(R.id.currency_weekly_button_view);

        TextView siTxtVw = findViewById(R.id.siImageView);
        SpannableString content = new SpannableString(siTxtVw.getText());
        // Underlines the whole label by spanning from 0 to the text length.
        content.setSpan(new UnderlineSpan(), ZERO, content.length(), ZERO);
        siTxtVw.setText(content);
        ratePeriodSpinner = findViewById(R.id.monthYearSltSpinner);
        desiredTimeUnits = findViewById(R.id.desiredTimeUnits);

        String[] currencySymbols = new String[]{"₹", "$", "£", "€", "¥"};

        CenteredSpinnerAdapter2 currencyAdapter = new CenteredSpinnerAdapter2(SimpleInterest.this, currencySymbols, 0);
        currencyAdapter.setDropDownViewResource(android.R.layout.select_dialog_item);

        // These texts are matched in lower case in updateResults. A label changed here without the
        // matching case there falls through to the one-month default.
        String[] ratePeriods = new String[]{"Month", "6 month period (semiannually)", "Year (annual interest)"};
        ratePeriodAdapter = new CenteredSpinnerAdapter2(SimpleInterest.this, ratePeriods, 1);
        ratePeriodAdapter.setDropDownViewResource(android.R.layout.select_dialog_item);
        ratePeriodSpinner.setGravity(10000);
        ratePeriodSpinner.setAdapter(ratePeriodAdapter);

        // Here too the texts must match the lower-case cases in updateResults; "Month(s)" is
        // handled by the default branch.
        String[] timeUnits = new String[]{"Day/s", "Month(s)", "6 month periods (semiannually)", "Year(s) (annually)"};
        timeUnitsAdapter = new CenteredSpinnerAdapter2(SimpleInterest.this, timeUnits, 2);
        timeUnitsAdapter.setDropDownViewResource(android.R.layout.select_dialog_item);
        desiredTimeUnits.setGravity(10000);
        desiredTimeUnits.setAdapter(timeUnitsAdapter);
        // Index 3 selects "Year(s) (annually)" as the starting duration unit.
        desiredTimeUnits.setSelection(3);

        amountEditText = findViewById(R.id.siPrincipalAmt);
        amountEditTextRate = findViewById(R.id.siInterestRateInPer);
        amountEditTextDesiredTimePeriod = findViewById(R.id.desiredTime);

        calculate_button = findViewById(R.id.siCalculateBtn);

        calculate_button.setOnClickListener(new ClickActionListener(10,this));

        // Runs once at startup, so the three fields' initial texts must parse as BigDecimal and a
        // currency button must be checked, or this throws.
        updateResults();

        Button switchDynamicLayout = findViewById(R.id.btnSwitchLayout);
        switchDynamicLayout.setOnClickListener(new SimpleInterestHomeListener(this, ZERO));

        BackPressedCallback backCallback = new BackPressedCallback(this, true, 14);
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    public final void updateResults() {
        // The template is read anew on every call because each placeholder is overwritten in
        // place; an already filled builder would have nothing left to replace.
        StringBuilder htmlBuilder = new AppHelper(this).readAsset("siCalculatedResponse.html");
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the soft keyboard using the calculate button's window token.
        imm.hideSoftInputFromWindow(calculate_button.getWindowToken(), ZERO);

        RadioButton radioButton = findViewById(currencyButtonView.getCheckedRadioButtonId());
        String CurrencyText = radioButton.getText().toString();

        String TimePeriodText = ratePeriodSpinner.getSelectedItem().toString();
        String DesiredTimePeriodText = desiredTimeUnits.getSelectedItem().toString();


        mWebView = findViewById(R.id.sampleWebView);

        String amountEditTextStr = amountEditText.getText().toString();
        BigDecimal NewPrincipleAmount = new BigDecimal(amountEditTextStr);

        String amountEditTextStrRate = amountEditTextRate.getText().toString();
        BigDecimal NewInterestinPercentagePerMonth = new BigDecimal(amountEditTextStrRate);

        String amountEditTextStrDesiredTimePeriod = amountEditTextDesiredTimePeriod.getText().toString();
        BigDecimal  NewDesiredPeriod =  new BigDecimal(amountEditTextStrDesiredTimePeriod);

        totalInterestResp = findViewById(R.id.txtViewRespTotalInterest);
        totalToBeRepaidResp = findViewById(R.id.txtViewRespTotalPayment);
        monthlyPaymentResp = findViewById(R.id.txtViewRespMonthlyPayment);

        BigDecimal OnetimePeriod = new BigDecimal(1);

        // OnetimePeriod is the length of the rate's period in months: 12 for yearly, 6 for
        // semiannual and 1 for anything else.
        String TimePeriodKey = TimePeriodText.toLowerCase();

        switch (TimePeriodKey) {
            case "year (annual interest)":
                OnetimePeriod = new BigDecimal(12);
                break;
            case "6 month period (semiannually)":
                OnetimePeriod = new BigDecimal(6);
                break;
            default:
                OnetimePeriod = new BigDecimal(1);
                break;
        }

        String DesiredTimePeriodKey = DesiredTimePeriodText.toLowerCase();

        // Length of one unit of the desired time, in months
        BigDecimal DesiredPeriodUnit;
        switch (DesiredTimePeriodKey) {
            case "year(s) (annually)":
                DesiredPeriodUnit = new BigDecimal(12);
                break;
            case "6 month periods (semiannually)":
                DesiredPeriodUnit = new BigDecimal(6);
                break;
            case "day/s":
                DesiredPeriodUnit = new BigDecimal("0.0334");
                break;
            default:
                DesiredPeriodUnit = new BigDecimal(1);
                break;
        }

        // The percentage becomes a fraction at 6 decimal places: 5 becomes 0.050000.
        BigDecimal ConvertIntsPercnt = NewInterestinPercentagePerMonth.divide(new BigDecimal(100), 6, RoundingMode.HALF_UP);

        // Interest earned on the principal in one rate period; rounded, this is what
        // monthlyPaymentResp shows.
        BigDecimal ConvertPrincAmt = NewPrincipleAmount.multiply(ConvertIntsPercnt);

        // Total interest is one-period interest * (duration unit / rate period) * count. For
        // example, 10000 at 5 per year for 3 years gives 500 * (12/12) * 3 = 1500, and 10000 at 1
        // per month for 2 years gives 100 * (12/1) * 2 = 2400.
        BigDecimal TotalInts = ConvertPrincAmt.multiply((DesiredPeriodUnit.divide(OnetimePeriod, 6, RoundingMode.HALF_UP))).multiply(NewDesiredPeriod);

        Calendar calendar = Calendar.getInstance();
        // The months added to today are unit * count floored to an integer, so 3 years adds 36
        // months; the resulting date is shown as month and year.
        calendar.add(Calendar.MONTH, Integer.parseInt((DesiredPeriodUnit.multiply(NewDesiredPeriod).setScale(0, RoundingMode.FLOOR) + "")));
        Date newDate = calendar.getTime();
        String date = monthYearFormat.format(newDate);

        // Effective annual rate = ((1 + rate / (period * 100))^period - 1) * 100. With rate 12 and
        // a yearly period, (1.01)^12 - 1 gives about 12.68; with a monthly period the power is 1
        // and the result stays 12.00.
        BigDecimal EffectiveAnnaulInt = ((((new BigDecimal(1)).add(NewInterestinPercentagePerMonth.divide((OnetimePeriod.multiply(new BigDecimal(100))), 10, RoundingMode.HALF_UP)))).pow(OnetimePeriod.intValue())).subtract(new BigDecimal(1)).multiply(new BigDecimal(100));

        BigDecimal MonthlyPayment = ConvertPrincAmt.setScale(2, RoundingMode.HALF_UP);

        BigDecimal TotalInterest = TotalInts.setScale(2, RoundingMode.HALF_UP);

        // The unrounded interest is added to the principal and rounded once, so this total can
        // differ by a cent from the sum of the two figures shown.
        BigDecimal TotalToBeRepaid = NewPrincipleAmount.add(TotalInts).setScale(2, RoundingMode.HALF_UP);

        monthlyPaymentResp.setText(CurrencyText + AppHelper.formatAmount(MonthlyPayment.toString()));
        totalInterestResp.setText(CurrencyText + AppHelper.formatAmount(TotalInterest.toString()));
        totalToBeRepaidResp.setText(CurrencyText + AppHelper.formatAmount(TotalToBeRepaid.toString()));


        String amountTobereplaced = "Monthly_payment_From_Response";
        // If the template lacks a placeholder, indexOf returns -1 and replace throws
        // StringIndexOutOfBoundsException; each placeholder is replaced only at its first
        // occurrence.
        int index = htmlBuilder.indexOf(amountTobereplaced);

        htmlBuilder.replace(index, index + amountTobereplaced.length(), ( CurrencyText + AppHelper.formatAmount(MonthlyPayment.toString())));

        amountTobereplaced = "TotalInterest_From_Response";
        index = htmlBuilder.indexOf(amountTobereplaced);

        htmlBuilder.replace(index, index + amountTobereplaced.length(), ( CurrencyText + AppHelper.formatAmount(TotalInterest.toString())));

        amountTobereplaced = "TotalToBeRepaid_From_Response";
        index = htmlBuilder.indexOf(amountTobereplaced);

        htmlBuilder.replace(index, index + amountTobereplaced.length(), ( CurrencyText + AppHelper.formatAmount(TotalToBeRepaid.toString())));

        amountTobereplaced = "NoOfPayments_From_Response";
        index = htmlBuilder.indexOf(amountTobereplaced);

        // The payment count is unit * count left unrounded, so 3 years shows 36 and an input of
        // 3.0 shows 36.0.
        htmlBuilder.replace(index, index + amountTobereplaced.length(), (DesiredPeriodUnit.multiply(NewDesiredPeriod) + ""));

        amountTobereplaced = "EstimatedPayoff_From_Response";
        index = htmlBuilder.indexOf(amountTobereplaced);

        htmlBuilder.replace(index, index + amountTobereplaced.length(), (date + ""));

        amountTobereplaced = "EffectiveAnnual_From_Response";
        index = htmlBuilder.indexOf(amountTobereplaced);

        // Rounded half-even to 2 places, giving 12.68 for the yearly example above.
        htmlBuilder.replace(index, index + amountTobereplaced.length(), ((EffectiveAnnaulInt.setScale(2, RoundingMode.HALF_EVEN)).toString()) + "");

        // The filled builder is kept in the field as well as being loaded into the WebView below.
        this.htmlBuilder = htmlBuilder;

        mWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        mWebView.loadDataWithBaseURL("file:///android_asset/images/", String.valueOf(htmlBuilder), "text/html", "utf-8", null);

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // A new SimpleInterestHomeListener replaces the previous one on nav_home each time an
        // options item is selected; the drawer toggle then gets the first chance to consume the
        // item.
        findViewById(R.id.nav_home).setOnClickListener(new SimpleInterestHomeListener(SimpleInterest.this, 1));

        if (toggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
