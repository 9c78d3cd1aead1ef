/*
 * Drives a screen with two investment calculators, a monthly SIP and a one-off lumpsum, each with
 * three text fields and three sliders. onCreate looks up the views and gives each slider and field
 * a listener tagged with an index: 0-2 for SIP and 3-5 for lumpsum. It then sets the slider
 * ranges, computes both results once and shows one layout according to AppHelper.sipFlag.
 * updateSipResults and updateLumpsumResults parse the fields as BigDecimal, compute a future value
 * and write formatted totals into text views. Each also redraws a two-slice pie chart of invested
 * amount versus returns. Both read the currency symbol from the checked button in
 * currencyButtonView, so that group is state shared by the two calculators.
 */
package com.mivaria.calculator;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import app.calculator.listeners.BackPressedCallback;

import com.google.android.gms.ads.AdView;
import com.google.android.material.slider.Slider;

import ui.CalculatorHost;
import ui.DrawerToggle;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;

import navigation.NavigationHelper;

import org.eazegraph.lib.models.PieModel;

import org.eazegraph.lib.charts.PieChart;

import currency.CurrencyFormatter;

import app.calculator.listeners.CalculatorListenerBinder;
import app.calculator.listeners.SipHomeClickListener;
import app.calculator.listeners.SipModeChangeListener;
import app.calculator.listeners.SipModeCheckedListener;
import app.calculator.listeners.SliderToEditListener;
import app.calculator.listeners.InputValidationWatcher;
import app.calculator.listeners.FloatLabelFormatter;

import helpers.AppHelper;

public class SIPCalculator extends CalculatorHost {
    // ---------------------------------------------------------------------------------------------------------------------------------
    //Common
    public NavigationHelper navigationHelper;
    public DrawerToggle drawerToggle;

    /**
     * Holds the asset HTML after its placeholder has been replaced; onCreate loads this text into
     * mWebView.
     */
    public StringBuilder htmlBuilder;
    public DrawerLayout drawerLayout;
    public RadioGroup currencyButtonView;
    // ---------------------------------------------------------------------------------------------------------------------------------
    //SIP
    public TextView resultTextViewSIPReturns;
    public TextView resultTextViewSIPTotal;
    public TextView resultTextViewSIPInvested;

    public PieChart pieChartSIP;
    public TextView piChartTotalInterestSIP;
    public TextView piChartInvestedAmountSIP;

    public EditText amountEditTextMontlySIP;
    public EditText amountEditText_Expected_Return_Rate_PA;
    public EditText amountEditTextSIPPeriod;

    /**
     * Last raw texts read from the SIP fields, overwritten by each updateSipResults call that gets
     * past the isUnfinished check.
     */
    public String amountEditTextMontlySIPStr;
    public String amountEditText_Expected_Return_Rate_PAStr;
    public String amountEditTextSIPPeriodStr;

    public Slider sliderMonthlySIPAmount;
    public Slider sliderExpected_Return_Rate_PA;
    public Slider sliderSIPPeriod;

    public WebView mWebView;
    // ---------------------------------------------------------------------------------------------------------------------------------
    //LUMSUM
    public TextView resultTextViewLUMSUMReturns;
    public TextView resultTextViewLUMSUMTotal;
    public TextView resultTextViewLUMSUMInvested;

    public EditText amountEditText_lumpsum;
    public EditText amountEditText_Expected_lumpsum_Return_Rate_PA;
    public EditText amountEditText_lumpsum_SIPPeriod;

    /**
     * Last raw texts read from the lumpsum fields, overwritten the same way by
     * updateLumpsumResults.
     */
    public String amountEditText_lumpsumStr;
    public String amountEditText_Expected_lumpsum_Return_Rate_PAStr;
    public String amountEditText_lumpsum_SIPPeriodStr;

    public Slider slider_lumpsum_MonthlySIPAmount;
    public Slider slider_lumpsum_Expected_Return_Rate_PA;
    public Slider slider_lumpsum_SIPPeriod;

    public PieChart pieChart_lumsum;
    public TextView piChartLumsumTotalInterestSIP;
    public TextView piChartLumsuminvestedAmountSIP;
    // ---------------------------------------------------------------------------------------------------------------------------------
    public final AppHelper appHelper = new AppHelper(this);

    /**
     * Chooses between the SIP layout (dc_radio0) and the lumpsum layout (dc_radio1).
     */
    public RadioGroup dcSwitchRadioGroup;

    public SIPCalculator() {
        new SimpleDateFormat("MMM dd, yyyy", Locale.US);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sip_main_calculator);

        AppHelper.bindListener(this,new CalculatorListenerBinder(this,12));

        drawerLayout = findViewById(R.id.sip_main_drawer_layout);
        // The toggle is added as a drawer listener and synced here; onOptionsItemSelected later
        // hands menu items to it first.
        drawerToggle = new DrawerToggle(this, drawerLayout);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        // getSupportActionBar() returns null when the theme gives no action bar, so the theme must
        // supply one or this call throws.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Each of the three AdView slots is loaded independently through AppHelper.loadAd.
        AdView mAdView = findViewById(R.id.adView);
        AppHelper.loadAd(SIPCalculator.this, mAdView);

        AdView mAdViewSip = findViewById(R.id.adViewSIP);
        AppHelper.loadAd(SIPCalculator.this, mAdViewSip);

        AdView mAdViewLumpsum = findViewById(R.id.adViewLumsum);
        AppHelper.loadAd(SIPCalculator.this, mAdViewLumpsum);

        amountEditTextMontlySIP = findViewById(R.id.monthlySIPAmountAmtEdit);
        amountEditText_Expected_Return_Rate_PA = findViewById(R.id.expected_Return_Rate_PA_AmtEdit);
        amountEditTextSIPPeriod = findViewById(R.id.SIPPeriodEdit);
        resultTextViewSIPReturns = findViewById(R.id.est_Returns_result_textview);
        resultTextViewSIPTotal = findViewById(R.id.totalWealth_result_textview);
        resultTextViewSIPInvested = findViewById(R.id.investedAmountResultTextView);
        sliderMonthlySIPAmount = findViewById(R.id.sliderMonthlySIPAmount);
        sliderExpected_Return_Rate_PA = findViewById(R.id.sliderExpected_Return_Rate_PAAmount);
        sliderSIPPeriod = findViewById(R.id.sliderSIPPeriod);
        currencyButtonView = findViewById(R.id.currency_symbol_button_view);
        pieChartSIP = findViewById(R.id.pieChartSIP);
        piChartTotalInterestSIP = findViewById(R.id.piChartTotalInterest);
        piChartInvestedAmountSIP = findViewById(R.id.piChartInvestedAmount);

        // Slider listeners carry indices 0-2 for the SIP controls; the text watchers added below
        // use the same indices for the matching fields.
        sliderMonthlySIPAmount.setLabelFormatter(new FloatLabelFormatter(0));
        sliderMonthlySIPAmount.addOnChangeListener(new SliderToEditListener(this, 0));

        sliderExpected_Return_Rate_PA.setLabelFormatter(new FloatLabelFormatter(1));
        sliderExpected_Return_Rate_PA.addOnChangeListener(new SliderToEditListener(this, 1));


        sliderSIPPeriod.setLabelFormatter(new FloatLabelFormatter(2));
        sliderSIPPeriod.addOnChangeListener(new SliderToEditListener(this, 2));

        amountEditText_lumpsum = findViewById(R.id.totalLumpsumAmountAmtEdit);
        amountEditText_Expected_lumpsum_Return_Rate_PA = findViewById(R.id.expected_Lumpsum_Return_Rate_PA_AmtEdit);
        amountEditText_lumpsum_SIPPeriod = findViewById(R.id.lumpsumPeriodEdit);
        resultTextViewLUMSUMReturns = findViewById(R.id.est_lumsum_Returns_result_textview);
        resultTextViewLUMSUMTotal = findViewById(R.id.total_lumsum_Wealth_result_textview);
        resultTextViewLUMSUMInvested = findViewById(R.id.invested_lumsum_AmountResultTextView);
        slider_lumpsum_MonthlySIPAmount = findViewById(R.id.slider_lumpsum_MonthlySIPAmount);
        slider_lumpsum_Expected_Return_Rate_PA = findViewById(R.id.slider_lumpsum_Expected_Return_Rate_PAAmount);
        slider_lumpsum_SIPPeriod = findViewById(R.id.slider_lumpsum_Period);
        pieChart_lumsum = findViewById(R.id.pieChartLumsum);

        piChartLumsumTotalInterestSIP = findViewById(R.id.piChartLumsumTotalInterest);
        piChartLumsuminvestedAmountSIP = findViewById(R.id.piChartLumsumInvestedAmount);

        // Lumpsum sliders use listener indices 3-5, matching the watchers on the lumpsum fields.
        slider_lumpsum_MonthlySIPAmount.setLabelFormatter(new FloatLabelFormatter(1));
        slider_lumpsum_MonthlySIPAmount.addOnChangeListener(new SliderToEditListener(this, 3));

        slider_lumpsum_Expected_Return_Rate_PA.setLabelFormatter(new FloatLabelFormatter(2));
        slider_lumpsum_Expected_Return_Rate_PA.addOnChangeListener(new SliderToEditListener(SIPCalculator.this, 4));

        slider_lumpsum_SIPPeriod.setLabelFormatter(new FloatLabelFormatter(0));
        slider_lumpsum_SIPPeriod.addOnChangeListener(new SliderToEditListener(SIPCalculator.this, 5));

        amountEditTextMontlySIP.addTextChangedListener(new InputValidationWatcher(SIPCalculator.this, 0));
        // SIP slider ranges are amount 100 to 1,000,000, rate 1 to 30 and period 1 to 40; the
        // results are computed from the field texts, not from the slider values.
        sliderMonthlySIPAmount.setValueTo(1000000);
        sliderMonthlySIPAmount.setValueFrom(100);

        amountEditText_Expected_Return_Rate_PA.addTextChangedListener(new InputValidationWatcher(SIPCalculator.this, 1));
        sliderExpected_Return_Rate_PA.setValueTo(30);
        sliderExpected_Return_Rate_PA.setValueFrom(1);
        amountEditTextSIPPeriod.addTextChangedListener(new InputValidationWatcher(SIPCalculator.this, 2));
        sliderSIPPeriod.setValueTo(40);
        sliderSIPPeriod.setValueFrom(1);

        amountEditText_lumpsum.addTextChangedListener(new InputValidationWatcher(SIPCalculator.this, 3));
        // The lumpsum amount slider reaches 10,000,000, ten times the SIP maximum; rate and period
        // keep the 1-30 and 1-40 ranges.
        slider_lumpsum_MonthlySIPAmount.setValueTo(10000000);
        slider_lumpsum_MonthlySIPAmount.setValueFrom(100);
        amountEditText_Expected_lumpsum_Return_Rate_PA.addTextChangedListener(new InputValidationWatcher(SIPCalculator.this, 4));
        slider_lumpsum_Expected_Return_Rate_PA.setValueTo(30);
        slider_lumpsum_Expected_Return_Rate_PA.setValueFrom(1);
        amountEditText_lumpsum_SIPPeriod.addTextChangedListener(new InputValidationWatcher(SIPCalculator.this, 5));
        slider_lumpsum_SIPPeriod.setValueTo(40);
        slider_lumpsum_SIPPeriod.setValueFrom(1);

        // Both results are computed once at startup from the fields' initial texts. Those texts
        // must parse as BigDecimal, because a non-numeric text throws NumberFormatException here.
        updateSipResults();
        updateLumpsumResults();

        // Switches between the SIP and the lumpsum layout
        dcSwitchRadioGroup = findViewById(R.id.dc_switch_button_view);
        View layoutSIP_View = findViewById(R.id.lay1);
        View layoutLUMsum_View = findViewById(R.id.lay2);
        // AppHelper.sipFlag is read once here to pick the starting layout. The matching radio
        // button is checked before SipModeCheckedListener is attached below, so this initial check
        // does not reach that listener.
        if (AppHelper.sipFlag) {
            layoutSIP_View.setVisibility(View.VISIBLE);
            layoutLUMsum_View.setVisibility(View.GONE);
            dcSwitchRadioGroup.check(R.id.dc_radio0);
        } else {
            layoutLUMsum_View.setVisibility(View.VISIBLE);
            layoutSIP_View.setVisibility(View.GONE);
            dcSwitchRadioGroup.check(R.id.dc_radio1);
        }


        // The asset is read into a StringBuilder and its placeholder is replaced with the link
        // text before the result is loaded into mWebView.
        htmlBuilder = appHelper.readAsset("amazAdUI.html");
        mWebView = findViewById(R.id.amazAdd);
        String link = "https://amzn.to/3pCIQ1q";
        AppHelper.replaceInHtml(htmlBuilder, "amazHrefDynamicLnk_Response", link);

        mWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        // The base URL points at the images folder in the app assets, so relative image paths in
        // the HTML resolve there.
        mWebView.loadDataWithBaseURL("file:///android_asset/images/", String.valueOf(htmlBuilder), "text/html", "utf-8", null);
        currencyButtonView.setOnCheckedChangeListener(new SipModeChangeListener(this));
        dcSwitchRadioGroup.setOnCheckedChangeListener(new SipModeCheckedListener(this, layoutSIP_View, layoutLUMsum_View));
        Button switchDynamicLayout = findViewById(R.id.btnSwitchLayoutSIP);
        switchDynamicLayout.setOnClickListener(new SipHomeClickListener(SIPCalculator.this, 1));
        // Registered with this activity as lifecycle owner, so the dispatcher uses the callback
        // only while the activity is at least started and drops it when the activity is destroyed.
        BackPressedCallback backCallback = new BackPressedCallback(this, true, 13);
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    /*
     * Get results for SIP calculation.
     * These results are displayed in different widgets.
     */
    public final void updateSipResults() {
        // Only empty text or a lone dot is caught here. Any other non-numeric text, such as a lone
        // minus sign, still reaches new BigDecimal and throws NumberFormatException.
        if (isUnfinished(amountEditTextMontlySIP, amountEditTextSIPPeriod, amountEditText_Expected_Return_Rate_PA)) {
            return;
        }
        amountEditTextMontlySIPStr = amountEditTextMontlySIP.getText().toString();
        BigDecimal amount = new BigDecimal(amountEditTextMontlySIPStr);

        amountEditTextSIPPeriodStr = amountEditTextSIPPeriod.getText().toString();
        BigDecimal numberOfYears = new BigDecimal(amountEditTextSIPPeriodStr);

        amountEditText_Expected_Return_Rate_PAStr = amountEditText_Expected_Return_Rate_PA.getText().toString();
        BigDecimal rate = new BigDecimal(amountEditText_Expected_Return_Rate_PAStr);

        // With no button checked, getCheckedRadioButtonId returns -1, findViewById returns null
        // and getText throws, so the group must keep one button checked.
        RadioButton radioButton = findViewById(currencyButtonView.getCheckedRadioButtonId());
        String selectedCurrencyText = radioButton.getText().toString();
        // The rate is a yearly percentage: 12 becomes 0.12, kept to 15 decimal places so the
        // monthly rate below loses little precision.
        BigDecimal interestRatePerAnnum = rate.divide(new BigDecimal(100), 15, RoundingMode.HALF_UP);

        //Nominal rate divided into 12 no of times
        BigDecimal interestPerCompoundingPeriod = interestRatePerAnnum.divide(new BigDecimal(12), 15, RoundingMode.HALF_UP);

        //Rate Raised to power n*12 (n is number of years)

        BigDecimal interestPeriodRatePowered = BigDecimal.valueOf(1).add(interestPerCompoundingPeriod).pow((numberOfYears.multiply(new BigDecimal(12)).intValue()));

        // The power above uses n = years * 12 truncated by intValue, so a fractional month is
        // dropped and a negative count makes pow throw ArithmeticException. Subtracting 1 leaves
        // the growth part of the annuity factor.
        BigDecimal numberCalonInterest = interestPeriodRatePowered.subtract(BigDecimal.valueOf(1));

        // Total = P * ((1+i)^n - 1) / i * (1+i), with i the monthly rate. A rate of 0 makes i zero
        // and this division throws ArithmeticException. Worked case: P 1000, rate 12, 1 year gives
        // i 0.01, n 12, (1.01)^12 - 1 = 0.1268250 and a factor of 12.6825030.
        BigDecimal annuityFactor = numberCalonInterest.divide(interestPerCompoundingPeriod,7, RoundingMode.HALF_UP);

        BigDecimal newInterestPerCompoundingPeriod = BigDecimal.valueOf(1).add(interestPerCompoundingPeriod);

        BigDecimal newEstWealthTemp = amount.multiply(annuityFactor);

        // Multiplying by (1+i) credits each instalment with one more month of interest: 12682.503
        // * 1.01 = 12809.33 in the case above.
        BigDecimal newTotalWealth = newEstWealthTemp.multiply(newInterestPerCompoundingPeriod);

        // Amounts are converted to double and formatted to two decimals in the device locale, so
        // the separator may be a comma; CurrencyFormatter.withSymbol then joins the text with the
        // selected symbol.
        String wealthStr = CurrencyFormatter.withSymbol(String.format(Locale.getDefault(), "%.2f", newTotalWealth.doubleValue()), selectedCurrencyText);
        resultTextViewSIPTotal.setText(wealthStr);

        // Invested is amount * 12 * years with any fractional year kept, e.g. 1000 * 12 * 1 =
        // 12000.
        BigDecimal newInvestedAmount = amount.multiply(new BigDecimal(12)).multiply(numberOfYears);

        String newEstInvestedAmount = String.format(Locale.getDefault(), "%.2f", newInvestedAmount.doubleValue());

        String investedStr = CurrencyFormatter.withSymbol(newEstInvestedAmount, selectedCurrencyText);
        resultTextViewSIPInvested.setText(investedStr);

        // Returns are total minus invested: 12809.33 - 12000 = 809.33 in the worked case.
        BigDecimal newEstReturnsAmount = newTotalWealth.subtract(newInvestedAmount);

        String newEstReturns = String.format(Locale.getDefault(), "%.2f", newEstReturnsAmount.doubleValue());

        String interestStr = CurrencyFormatter.withSymbol(newEstReturns, selectedCurrencyText);
        resultTextViewSIPReturns.setText(interestStr);

        // Old slices are removed first, so each recalculation shows exactly two slices instead of
        // adding to the previous ones.
        pieChartSIP.clearChart();

        // The pie labels append the currency text after the string resource, unlike the result
        // views, which go through CurrencyFormatter.
        piChartTotalInterestSIP.setText((getString(R.string.estimated_returns_label, newEstReturns) + selectedCurrencyText));
        piChartInvestedAmountSIP.setText((getString(R.string.invested_Amount_label, newEstInvestedAmount) + selectedCurrencyText));

        // Slice values are formatted with a fixed locale so that parsing them never depends on the decimal separator
        pieChartSIP.addPieSlice(new PieModel(Float.parseFloat(String.format(Locale.US, "%.2f", newInvestedAmount.doubleValue())), Color.parseColor("#1678C2")));

        pieChartSIP.addPieSlice(new PieModel(Float.parseFloat(String.format(Locale.US, "%.2f", newEstReturnsAmount.doubleValue())), Color.parseColor("#66BB6A")));

        pieChartSIP.startAnimation();

    }

    /*
     * Get results for lumpsum calculation.
     * These results are displayed in different widgets.
     */
    public final void updateLumpsumResults() {
        // The same unfinished-field check as the SIP calculation; it leaves the lumpsum results
        // untouched until all three fields hold something.
        if (isUnfinished(amountEditText_lumpsum, amountEditText_lumpsum_SIPPeriod, amountEditText_Expected_lumpsum_Return_Rate_PA)) {
            return;
        }
        amountEditText_lumpsumStr = amountEditText_lumpsum.getText().toString();
        BigDecimal amount = new BigDecimal(amountEditText_lumpsumStr);

        amountEditText_lumpsum_SIPPeriodStr = amountEditText_lumpsum_SIPPeriod.getText().toString();
        BigDecimal numberOfYears = new BigDecimal(amountEditText_lumpsum_SIPPeriodStr);

        amountEditText_Expected_lumpsum_Return_Rate_PAStr = amountEditText_Expected_lumpsum_Return_Rate_PA.getText().toString();
        BigDecimal rate = new BigDecimal(amountEditText_Expected_lumpsum_Return_Rate_PAStr);

        RadioButton radioButtonLumpum = findViewById(currencyButtonView.getCheckedRadioButtonId());
        String selectedCurrencyText = radioButtonLumpum.getText().toString();

        BigDecimal interestRatePerAnnum = rate.divide(new BigDecimal(100), 15, RoundingMode.HALF_UP);

        // Dividing by 1 only sets the scale to 15, so interest compounds once a year.
        BigDecimal interestPerCompoundingPeriod = interestRatePerAnnum.divide(new BigDecimal(1), 15, RoundingMode.HALF_UP);

        //Rate Raised to power n (n is number of years)
        BigDecimal interestPeriodRatePowered = BigDecimal.valueOf(1).add(interestPerCompoundingPeriod).pow(numberOfYears.intValue());

        // The power above uses numberOfYears.intValue(), so 2.5 years compounds over 2 years and a
        // negative count makes pow throw ArithmeticException. Worked case: 10000 at rate 10 for 3
        // years gives 1.1^3 = 1.331 and a total of 13310.
        BigDecimal newTotalWealthTemp = amount.multiply(interestPeriodRatePowered);

        // Returns are total minus principal, 3310 in that case; adding the principal back next
        // gives the same total, amount * (1+r)^n.
        BigDecimal newEstReturnsTemp = newTotalWealthTemp.subtract(amount);

        // Amount*(1+Interest)^n
        BigDecimal newTotalWealth_lumsum = newEstReturnsTemp.add(amount);

        String formatterString =String.format(Locale.getDefault(), "%.2f", newTotalWealth_lumsum.doubleValue());
        String currencyStr = CurrencyFormatter.withSymbol(formatterString,selectedCurrencyText);

        resultTextViewLUMSUMTotal.setText(currencyStr);

        // Invested is the principal itself, since a lumpsum is paid once.
        String newEstInvestedAmount_lumsum = String.format(Locale.getDefault(), "%.2f", amount.doubleValue());

        currencyStr = CurrencyFormatter.withSymbol(String.valueOf(newEstInvestedAmount_lumsum), selectedCurrencyText);
        resultTextViewLUMSUMInvested.setText(currencyStr);

        String newEstReturns_lumsum = String.format(Locale.getDefault(), "%.2f", newEstReturnsTemp.doubleValue());

        currencyStr = CurrencyFormatter.withSymbol(String.valueOf(newEstReturns_lumsum), selectedCurrencyText);
        resultTextViewLUMSUMReturns.setText(currencyStr);

        // Clearing first keeps the chart at two slices across recalculations.
        pieChart_lumsum.clearChart();

        String returnsLabel =getString(R.string.estimated_returns_label, newEstReturns_lumsum) + selectedCurrencyText;
         piChartLumsumTotalInterestSIP.setText(returnsLabel);

        String investedLabel =getString(R.string.invested_Amount_label, newEstInvestedAmount_lumsum) + selectedCurrencyText;

         piChartLumsuminvestedAmountSIP.setText((investedLabel));

        // Slice values are formatted with a fixed locale so that parsing them never depends on the decimal separator
        pieChart_lumsum.addPieSlice(new PieModel(Float.parseFloat(String.format(Locale.US, "%.2f", amount.doubleValue())), Color.parseColor("#1678C2")));

        pieChart_lumsum.addPieSlice(new PieModel(Float.parseFloat(String.format(Locale.US, "%.2f", newEstReturnsTemp.doubleValue())), Color.parseColor("#66BB6A")));

        pieChart_lumsum.startAnimation();

    }


    /**
     * True when a field is empty or holds a lone ".": the results then stay as they are, and the
     * field's own watcher says what is missing.
     */
    private static boolean isUnfinished(EditText... fields) {
        // Fields are checked in the given order and the loop stops at the first unfinished one;
        // whitespace or other non-numeric text passes here and is left to the BigDecimal parse,
        // which throws on it.
        for (EditText field : fields) {
            String text = field.getText().toString();
            if (text.isEmpty() || text.equals(".")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // A new SipHomeClickListener replaces the previous one on nav_home each time an options
        // item is selected; the drawer toggle then gets the first chance to consume the item.
        findViewById(R.id.nav_home).setOnClickListener(new SipHomeClickListener(SIPCalculator.this, 0));

        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
