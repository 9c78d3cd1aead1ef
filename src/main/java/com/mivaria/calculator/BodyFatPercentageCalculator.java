/*
 * Computes BMI from either metric (kg, cm) or imperial (ft, in, lbs) inputs, shows a bolded weight
 * category for it, then turns that BMI, the entered age and the gender label into a body-fat
 * percentage. onCreate fills the view fields through onCreateCalls before anything else, because
 * the watchers, click listeners and first calculation all read those fields. The screen starts on
 * a metric calculation. Watchers and click listeners then react to later edits and taps, and they
 * share the public fields and the two watcher flags with this class.
 */
package com.mivaria.calculator;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import app.calculator.listeners.BackPressedCallback;

import com.google.android.gms.ads.AdView;

import ui.CalculatorHost;
import ui.DrawerToggle;

import java.text.DecimalFormat;

import validation.InputChecks;

import navigation.NavigationHelper;

import app.calculator.listeners.BodyFatClickListener;
import app.calculator.listeners.BodyFatHomeClickListener;
import app.calculator.listeners.CalculatorListenerBinder;
import app.calculator.listeners.NumberInputValidationWatcher;

import helpers.AppHelper;

public class BodyFatPercentageCalculator extends CalculatorHost {
    public EditText weightLbsInput;
    public EditText heightFeetInput;
    public EditText heightInchInput;
    public DrawerToggle drawerToggle;

    public EditText weightKgInput;

    public EditText ageInput;

    public EditText heightCmInput;

    public FrameLayout kgFrameLayout;

    public FrameLayout inchFrameLayout;

    public FrameLayout feetFrameLayout;

    public FrameLayout lbsFrameLayout;

    public FrameLayout cmFrameLayout;

    public TextView bmiResultView;

    public TextView unitsTextView;

    public NavigationHelper navigationHelper;

    public String maleFemale;


    public final AppHelper helper = new AppHelper(this);
    // Each set of watchers is added once, so an edit never runs the calculation twice.
    public boolean metricWatchersAdded, imperialWatchersAdded;


    /**
     * Used as the WebView background colour, where the colour int 0 is fully transparent.
     */
    public static final int ZERO = 0;

    /**
     * The result is 1.2·BMI + 0.23·age, minus 16.2 for a male label or 5.4 otherwise. For BMI 22.5
     * and age 30 this gives 27 + 6.9 − 16.2 = 17.7 for a male, or 28.5 otherwise. An empty age
     * shows "0" and a message instead. A non-empty age must parse as a number.
     */
    public final void updateResult(double bmi) {
        String ageStringInput = ageInput.getText().toString();
        if (!ageStringInput.isEmpty()) {
            double age = Double.parseDouble(ageStringInput);

            // The gender is read from the card's label on every call, so whatever text the card
            // currently shows decides the branch through InputChecks.isMale.
            maleFemaleTextView = (TextView) findViewById(R.id.maleFemaleTextViewId);
            maleFemale = maleFemaleTextView.getText().toString();

            // "#.##" keeps at most two decimals and drops trailing zeros, so 17.70 is shown as
            // "17.7".
            DecimalFormat format = new DecimalFormat("#.##");

            boolean isMale = InputChecks.isMale(maleFemale);


            double bodyFatBase = (1.2 * bmi) + (0.23 * age);

            if (isMale) {
                double maleBodyFat = bodyFatBase - 16.2;
                bmiResultView.setText(format.format(maleBodyFat) + " %");
            }
            else {
                double femaleBodyFat = bodyFatBase - 5.4;
                bmiResultView.setText(format.format(femaleBodyFat) + " %");
            }
        } else {
            bmiResultView.setText("0");
            helper.showMessage("Error, please insert all required values");
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.body_fat_percentage_calculator);
        AppHelper.bindListener(this, new CalculatorListenerBinder(this, 2));
        // Must run before the setup calls below: setupMetricWatchers and calculateMetricBmi
        // dereference the EditText fields assigned there.
        onCreateCalls();
        setupUnitsToggle();
        kiraWebView();
        maleFemaleAction();
        setupMetricWatchers();
        // Runs a first calculation on the text already in the kg and cm fields. Empty or
        // non-numeric text there makes Double.parseDouble throw.
        calculateMetricBmi();
        handleSwitchLayout();
        BackPressedCallback backCallback = new BackPressedCallback(this, true, 3);
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }


    /**
     * Reads the HTML asset, swaps its link placeholder for a fixed URL and loads the result. The
     * base URL points at the asset images folder, so relative image paths in the page resolve
     * there.
     */
    private void kiraWebView() {
        WebView webView = (WebView) findViewById(R.id.amazAdd2);
        StringBuilder htmlContent = helper.readAsset("amazAdUIReducedSize.html");
        AppHelper.replaceInHtml(htmlContent,"amazHrefDynamicLnk_Response", "https://amzn.to/45oQbAI");
        webView.setBackgroundColor(ZERO);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.loadDataWithBaseURL("file:///android_asset/images/",
                String.valueOf(htmlContent), "text/html", "utf-8", null);
    }


    public TextView maleFemaleTextView;

    /**
     * Sets up the click listener of the gender selector card.
     */
    private void maleFemaleAction() {
        CardView maleFemaleCardView = (CardView) findViewById(R.id.genderMaleFemaleCardViewId);
        maleFemaleCardView.setOnClickListener(new BodyFatClickListener(this, 0));
    }


    /**
     * Height in inches is feet·12 + inch, and BMI is pounds / inches² × 703. For 5 ft 10 in and
     * 160 lbs this is 160 / 4900 × 703 ≈ 22.96, which falls in the Normal weight band.
     */
    public final void calculateImperialBmi() {
        double feet = Double.parseDouble(heightFeetInput.getText().toString());
        double inch = Double.parseDouble(heightInchInput.getText().toString());
        double pounds = Double.parseDouble(weightLbsInput.getText().toString());

        double heightInches = (inch) + (feet * 12);

        double hsq = Math.pow(heightInches, 2);

        double confInInch = 703;

        double bmi = (pounds / hsq) * confInInch;

        DecimalFormat format = new DecimalFormat("#.##");

        String textString;
        // The bands are checked in order. Values just above 24.9 (for example 24.95) land in
        // Overweight, and anything above 29.9 lands in Obese.
        if (bmi < 18.5) {
            textString = " Body Mass Index \n Underweight: BMI < 18.5";
        } else if (bmi >= 18.5 && bmi <= 24.9) {
            textString = " Body Mass Index \n Normal weight: BMI = 18.5 - 24.9";
        } else if (bmi>24.9 && bmi<=29.9){
            textString = " Body Mass Index \n Overweight: BMI = 25 - 29.9";
        } else {
            textString = " Body Mass Index \n Obese: BMI > 30 ";
        }

        // Create a SpannableStringBuilder
        SpannableStringBuilder spannable = new SpannableStringBuilder(textString);

        // Find the position of "Body Mass Index" and apply bold style
        int start = textString.indexOf("Body Mass Index");
        // The label starts after one leading space, so the bold span covers characters 1 to 16.
        int end = start + "Body Mass Index".length();

        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        spannable.setSpan(boldSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.BMIRangeStringTextView)).setText(spannable);

        // Passes the unrounded BMI; rounding happens only when the body-fat value is formatted.
        updateResult(bmi);
    }



    /**
     * Centimetres are divided by 100 to get metres, and BMI is kg / m². For 70 kg and 175 cm this
     * is 70 / 3.0625 ≈ 22.86, in the Normal band. A height of 0 divides by zero in double
     * arithmetic, giving Infinity, which takes the Obese branch.
     */
    public final void calculateMetricBmi() {
        double kg = Double.parseDouble(weightKgInput.getText().toString());
        double height = Double.parseDouble(heightCmInput.getText().toString());

        height = height / 100;
        double hsq = Math.pow(height, 2);
        double bmi = kg / hsq;

        DecimalFormat format = new DecimalFormat("#.##");

        String textString;
        if (bmi < 18.5) {
            textString = " Body Mass Index \n Underweight: BMI < 18.5";
        } else if (bmi >= 18.5 && bmi <= 24.9) {
            textString = " Body Mass Index \n Normal weight: BMI = 18.5 - 24.9";
        } else if (bmi>24.9 && bmi<=29.9){
            textString = " Body Mass Index \n Overweight: BMI = 25 - 29.9";
        } else {
            textString = " Body Mass Index \n Obese: BMI > 30 ";
        }

        // Create a SpannableStringBuilder
        SpannableStringBuilder spannable = new SpannableStringBuilder(textString);

        // Find the position of "Body Mass Index" and apply bold style
        int start = textString.indexOf("Body Mass Index");
        int end = start + "Body Mass Index".length();

        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        spannable.setSpan(boldSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.BMIRangeStringTextView)).setText(spannable);

        updateResult(bmi);
    }




    /**
     * The flag makes repeated calls add nothing, so each imperial field keeps exactly one watcher.
     * Codes 1–3 tell the shared watcher class which field it serves.
     */
    public final void setupImperialWatchers() {
        if (imperialWatchersAdded) {
            return;
        }
        imperialWatchersAdded = true;
        heightFeetInput.addTextChangedListener(new NumberInputValidationWatcher(this,1));
        heightInchInput.addTextChangedListener(new NumberInputValidationWatcher(this,2));
        weightLbsInput.addTextChangedListener(new NumberInputValidationWatcher(this,3));
    }




    /**
     * Same one-time guard for the age, cm and kg fields, which use watcher codes 4, 5 and 0.
     */
    public final void setupMetricWatchers() {
        if (metricWatchersAdded) {
            return;
        }
        metricWatchersAdded = true;
        // Reassigns the same result view that onCreateCalls already looked up.
        bmiResultView = (TextView) findViewById(R.id.BMIResultTextView);
        TextView rangeView = (TextView) findViewById(R.id.BMIRangeStringTextView);

        ageInput.addTextChangedListener(new NumberInputValidationWatcher(this,4));
        heightCmInput.addTextChangedListener(new NumberInputValidationWatcher(this,5));
        weightKgInput.addTextChangedListener(new NumberInputValidationWatcher(this,0));
    }




    public DrawerLayout drawerLayout;

    /**
     * Wires the navigation drawer and the banner ad, then looks up every input field and unit
     * frame for both unit systems in a single pass.
     */
    private void onCreateCalls() {
        drawerLayout = (DrawerLayout) findViewById(R.id.my_drawer_layout);
        drawerToggle = new DrawerToggle(this,drawerLayout);
        drawerLayout.addDrawerListener(drawerToggle);
        // Aligns the toggle's indicator with the drawer's current open or closed state.
        drawerToggle.syncState();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AdView adView = (AdView) findViewById(R.id.adView);
        AppHelper.loadAd(this, adView);
        ageInput = (EditText) findViewById(R.id.inputAgeValue);
        heightCmInput = (EditText) findViewById(R.id.inputHeightCMValue);
        weightKgInput = (EditText) findViewById(R.id.inputWeightKGValue);
        cmFrameLayout = (FrameLayout) findViewById(R.id.TextViewCMFrameLayout);
        kgFrameLayout = (FrameLayout) findViewById(R.id.TextViewKGFrameLayout);
        bmiResultView = (TextView) findViewById(R.id.BMIResultTextView);
        TextView rangeView = (TextView) findViewById(R.id.BMIRangeStringTextView);
        heightFeetInput = (EditText) findViewById(R.id.inputHeightFeetValue);
        feetFrameLayout = (FrameLayout) findViewById(R.id.TextViewFTFrameLayout);
        heightInchInput = (EditText) findViewById(R.id.inputHeightInchValue);
        inchFrameLayout = (FrameLayout) findViewById(R.id.TextViewInchFrameLayout);
        weightLbsInput = (EditText) findViewById(R.id.inputWeightLBSValue);
        lbsFrameLayout = (FrameLayout) findViewById(R.id.TextViewLBSFrameLayout);
    }


    /**
     * Sets up the button that switches the layout.
     */
    private void handleSwitchLayout() {
        Button switchUnitButton = (Button) findViewById(R.id.btnSwitchLayout1);
        // The same listener class as the home item, told apart by code 0 here versus 1 in
        // onOptionsItemSelected.
        switchUnitButton.setOnClickListener(new BodyFatHomeClickListener(this,0));
    }

    private void setupUnitsToggle() {
        CardView cardView = (CardView) findViewById(R.id.unitsMetricImperial);
        // Shares BodyFatClickListener with the gender card. Code 1 selects the units-toggle
        // behaviour, and code 0 the gender behaviour.
        cardView.setOnClickListener(new BodyFatClickListener(this, 1));
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Attaches the home item's click listener again on every menu selection, replacing any
        // earlier one.
        findViewById(R.id.nav_home).setOnClickListener(new BodyFatHomeClickListener(this,1));

        // Returns true when the drawer toggle handles the item. Otherwise the item goes to the
        // superclass.
        if (drawerToggle.onOptionsItemSelected(menuItem))
            return true;
        return super.onOptionsItemSelected(menuItem);
    }
}
