/*
 * Activity that estimates doubling time by dividing 72. Years needed is 72 ÷ interest rate,
 * rounded to 2 decimals, and rate needed is 72 ÷ years, rounded to 5 decimals. Each estimate has a
 * slider and a text field, wired to SliderChangeListener and InputRateWatcher with index 0 for
 * rate and 1 for years, and onCreate runs both calculations once so the result views start filled.
 * Both calculations style their result through buildResultSpan and give a CopyClickListener the
 * unstyled text. onCreate also loads an HTML asset into a WebView after a placeholder
 * substitution, and registers the drawer toggle, banner and back callback.
 */
package com.mivaria.calculator;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import app.calculator.listeners.BackPressedCallback;

import com.google.android.gms.ads.AdView;
import com.google.android.material.slider.Slider;

import app.calculator.listeners.FloatLabelFormatter;
import ui.DrawerToggle;
import ui.CalculatorHost;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.TimeZone;

import navigation.NavigationHelper;

import app.calculator.listeners.CalculatorListenerBinder;
import app.calculator.listeners.RuleSeventyTwoHomeClickListener;
import app.calculator.listeners.CopyClickListener;
import app.calculator.listeners.SliderChangeListener;
import app.calculator.listeners.InputRateWatcher;

import helpers.AppHelper;

public class RuleSeventyTwoCalculator extends CalculatorHost {
    /**
     * Raw text last read from interestRateInput by calculateYearsToDouble. yearsText is the same
     * for yearsInput and calculateRateToDouble.
     */
    public String interestRateText;
    public String yearsText;
    /**
     * Both calculations overwrite these, so copyIcon holds the drawable of whichever copy button
     * was read last.
     */
    public Drawable copyIcon, doneIcon;
    /**
     * Numerator for both divisions.
     */
    public final static BigDecimal SEVENTY_TWO = new BigDecimal(72);
    public TextView interestRateResultView, yearsResultView;
    public ImageButton copyYearsButton, copyRateButton;
    /**
     * Plain-string results such as "9" or "10.29". Each is also passed to buildResultSpan as the
     * value to highlight.
     */
    public String yearsResult;
    public String rateResult;
    public EditText interestRateInput, yearsInput;
    public DrawerLayout drawerLayout;
    public Slider interestRateSlider;
    public Slider yearsSlider;
    public DrawerToggle drawerToggle;
    public NavigationHelper navigationHelper;
    /**
     * AppHelper bound to this activity; onCreate uses it to read the HTML asset.
     */
    public final AppHelper toaster = new AppHelper(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rule_seven_two);

        AppHelper.bindListener(this, new CalculatorListenerBinder(this,11));

        // Link Navigation Drawer and Navigation Root Menu
        drawerLayout = findViewById(R.id.my_drawer_layout_rule_seventy_two);

        drawerToggle = new DrawerToggle(this, drawerLayout);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Load banner
        AdView mAdView = findViewById(R.id.adView);
        AppHelper.loadAd(this, mAdView);

        TextView ruleSeventyTwoCalImageView = findViewById(R.id.ruleSeventyTwoCalImageView);
        SpannableString content = new SpannableString(ruleSeventyTwoCalImageView.getText());
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        ruleSeventyTwoCalImageView.setText(content);

        //Initialize the views (Form1)
        interestRateSlider = findViewById(R.id.sliderInterestRate1);
        yearsSlider = findViewById(R.id.sliderYears1);
        interestRateInput = findViewById(R.id.ruleInterestAmtEdit);
        yearsResultView = findViewById(R.id.resultRuleInterestTextViewInYears);

        //Initialize the views (Form2)
        yearsInput = findViewById(R.id.ruleYearsEdit);
        interestRateResultView = findViewById(R.id.resultRuleInterestTextViewInInterestRate);

        //Form 1 Field 1 Slider for Interest Rate
        //Form 2 Field 1 Slider for Years
        interestRateSlider.setLabelFormatter(new FloatLabelFormatter(0));
        // Index 0 goes with the interest rate slider and 1 with the years slider, matching the
        // FloatLabelFormatter values above.
        interestRateSlider.addOnChangeListener(new SliderChangeListener(this,0));
        yearsSlider.setLabelFormatter(new FloatLabelFormatter(1));
        yearsSlider.addOnChangeListener(new SliderChangeListener(this,1));
        //Form 1 and Form 2 field 2
        interestRateInput.addTextChangedListener(new InputRateWatcher(this,0));
        //Form 2 and Form 1 field 2
        interestRateSlider.setValueTo(50);
        interestRateSlider.setValueFrom((float) 0.1);
        //Form 1 trigger
        calculateYearsToDouble();

        yearsInput.addTextChangedListener(new InputRateWatcher(this, 1));
        yearsSlider.setValueTo(50);
        yearsSlider.setValueFrom((float) 0.1);
        //Form 2 trigger
        calculateRateToDouble();

        RuleSeventyTwoHomeClickListener switchListener = new RuleSeventyTwoHomeClickListener(this, 1);
        Button homeButton = findViewById(R.id.btnSwitchLayout);
        homeButton.setOnClickListener(switchListener);

        WebView myWebView = findViewById(R.id.amazMoneyDoubleAdd);
        // readAsset returns a StringBuilder, which replaceInHtml below receives directly before it
        // is turned into a String for loading.
        StringBuilder defaultHtml = toaster.readAsset("amazAdUI.html");
        // Zone IDs such as "UTC" have no region part
        String[] zoneParts = TimeZone.getDefault().getID().split("/");
        String country = zoneParts.length > 1 ? zoneParts[1] : "";
        // JavaScript is enabled for the loaded page. Overview mode and wide viewport let the page
        // scale to the WebView's width.
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setLoadWithOverviewMode(true);
        myWebView.getSettings().setUseWideViewPort(true);
        AppHelper.replaceInHtml(defaultHtml, "amazHrefDynamicLnk_Response", "https://amzn.to/YOUR_LINK_ID");
        // The transparent background lets the layout behind show through the page, which is drawn
        // on a hardware layer.
        myWebView.setBackgroundColor(Color.TRANSPARENT);
        myWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        String mime = "text/html";
        String encoding = "utf-8";
        // The base URL points at the assets images folder, so relative image paths in the HTML
        // resolve against the app's assets.
        myWebView.loadDataWithBaseURL("file:///android_asset/images/", String.valueOf(defaultHtml), mime, encoding, null);
        BackPressedCallback backCallback = new BackPressedCallback(this, true, 12);
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    public final SpannableStringBuilder buildResultSpan(String resultText, String resultValue) {
        // The prefix "=>  " is 4 characters: the arrow and two spaces. The bold span covers the
        // whole builder.
        SpannableStringBuilder builder = new SpannableStringBuilder(
                "=>  " + resultText);

        builder.setSpan(
                new StyleSpan(Typeface.BOLD),        //Span to add
                0,                                     //Start of the span (inclusive)
                builder.length(),             //End of the span (exclusive)
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Offsets 0 to 3 cover "=> ", white on resultGreen, leaving the second space outside the
        // badge.
        builder.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.resultGreen)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Both callers put the value after a label containing no digits, so indexOf finds the
        // number itself rather than an earlier match.
        int start = 3 + resultText.indexOf(resultValue);
        // +1 is added for a space after the number in the resultText
        try {
            builder.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.resultGreen)),
                    start,
                    start + resultValue.length() + 1,   //An extra space is required in front of "%"
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // With dip set to true, AbsoluteSizeSpan sizes the highlighted value at 25
            // density-independent pixels.
            builder.setSpan(new AbsoluteSizeSpan(25, true), start, start + resultValue.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            // Fallback when the longer spans throw. Colour and size are retried ending one
            // character sooner, and a second failure is not caught.
            builder.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.resultGreen)),
                    start,
                    start + resultValue.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(25, true), start, start + resultValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }

    public final void calculateYearsToDouble() {
        //Read In the values
        interestRateText = interestRateInput.getText().toString();

        //Copying elements
        copyYearsButton = findViewById(R.id.copyIconPCForm1);
        copyIcon = copyYearsButton.getDrawable();

        doneIcon = getResources().getDrawable(R.drawable.baseline_done_24);

        BigDecimal interestRateInNumber = new BigDecimal(interestRateText);
        // Scale 2 with HALF_UP: a rate of 7 gives 72 ÷ 7 = 10.2857..., which becomes 10.29. A
        // negative rate gives a negative year count.
        BigDecimal yearsResultInBD = SEVENTY_TWO.divide(interestRateInNumber, 2, RoundingMode.HALF_UP);

        // stripTrailingZeros can leave an exponent: with a rate of 0.1, 720.00 becomes 7.2E+2, so
        // toPlainString is needed to print "720".
        yearsResult = yearsResultInBD.stripTrailingZeros().toPlainString();
        String resultFullyStructured = " No. of Years Required to Double Investment \n \n " + yearsResult + " Yrs";

        SpannableStringBuilder resultSpannableStringBuilder = buildResultSpan(resultFullyStructured, yearsResult);

        yearsResultView.setText(resultSpannableStringBuilder);
        // CopyClickListener gets the text without the "=>  " prefix and the value 1;
        // calculateRateToDouble passes 0. Each call replaces the earlier listener.
        copyYearsButton.setOnClickListener(new CopyClickListener(this, resultFullyStructured, 1));
    }

    public final void calculateRateToDouble() {
        //Read In the values
        yearsText = yearsInput.getText().toString();

        //Copying elements
        copyRateButton = findViewById(R.id.copyIconPCForm2);
        copyIcon = copyRateButton.getDrawable();

        doneIcon = getResources().getDrawable(R.drawable.baseline_done_24);

        BigDecimal yearsInNumber = new BigDecimal(yearsText);
        // Scale 5 with HALF_UP: 7 years gives 72 ÷ 7 = 10.28571, and 0.1 years gives 720.00000,
        // printed as "720". Empty or "0" text throws, as in calculateYearsToDouble.
        BigDecimal rateResultInBD = SEVENTY_TWO.divide(yearsInNumber, 5, RoundingMode.HALF_UP);

        rateResult = rateResultInBD.stripTrailingZeros().toPlainString();
        String resultFullyStructured = " Rate of Interest Required to Double Investment \n \n " + rateResult + " %";
        SpannableStringBuilder resultSpannableStringBuilder = buildResultSpan(resultFullyStructured, rateResult);

        interestRateResultView.setText(resultSpannableStringBuilder);
        copyRateButton.setOnClickListener(new CopyClickListener(this, resultFullyStructured, 0));
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        //Method to switch Layouts
        View view = findViewById(R.id.nav_home);

        // Each options selection reattaches RuleSeventyTwoHomeClickListener with 0 to nav_home,
        // while the switch button in onCreate uses 1. A true result from drawerToggle ends
        // handling; otherwise the superclass decides.
        view.setOnClickListener(new RuleSeventyTwoHomeClickListener(this, 0));

        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
