/*
 * Activity screen that computes basal metabolic rate from age, gender, height and weight in metric
 * or imperial units, using one of five formulas picked in a spinner. onCreate binds the views,
 * fills the spinner from an insertion-ordered label-to-code map, registers the metric watchers and
 * runs calculateMetric once. recalculate reads the units label, checks the needed fields and calls
 * calculateImperial or calculateMetric. Each computes BMI, converts imperial values to kg and cm,
 * and passes them to computeBmr, which picks coefficients by gender label and formula code and
 * writes the BMR into bmiResultView. Two flags keep each watcher set to a single registration.
 */
package com.mivaria.calculator;

import android.graphics.Color;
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
import android.widget.Spinner;
import android.widget.TextView;

import app.calculator.listeners.SpinnerSelectionListener;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import app.calculator.listeners.BackPressedCallback;

import com.google.android.gms.ads.AdView;

import app.calculator.listeners.BasalMetabolicRateToggleClickListener;
import app.calculator.listeners.BmrHomeClickListener;
import app.calculator.listeners.BmrInputWatcher;
import app.calculator.listeners.CalculatorListenerBinder;
import app.calculator.listeners.ColoredSpinnerAdapter;

import navigation.NavigationHelper;

import helpers.AppHelper;

import ui.CalculatorHost;
import ui.DrawerToggle;

import validation.InputChecks;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class BasalMetabolicRateCalculator extends CalculatorHost {
    
    // Fields
    public NavigationHelper navigationHelper;
    /**
     * The calculate methods parse these with Double.parseDouble, so each field needed must hold
     * numeric text when its method runs.
     */
    public EditText ageInput, heightCmInput, weightKgInput, heightFeetInput, heightInchInput, weightLbsInput;
    public FrameLayout cmFrameLayout, kgFrameLayout, feetFrameLayout, inchFrameLayout, lbsFrameLayout;
    /**
     * bmiResultView receives the BMR from computeBmr, or "0" when input is missing.
     */
    public TextView bmiResultView, unitsTextView, genderTextView;
    /**
     * Refreshed from the gender card's label on every computeBmr call that has a non-empty age.
     */
    public String genderLabel;
    public Spinner formulaSpinner;
    public ColoredSpinnerAdapter formulaAdapter;
    /**
     * Maps spinner labels to the formula codes that computeBmr switches on; insertion order sets
     * the spinner order.
     */
    public LinkedHashMap formulas;

    public DrawerLayout drawerLayout;
    public DrawerToggle drawerToggle;

    /**
     * Used as the starting bmr in computeBmr and as the int argument of the gender card's
     * listener.
     */
    public static final int defaultValue = 0;

    public final AppHelper appHelper = new AppHelper(this);

    // Each set of watchers is added once, so an edit never runs the calculation twice.
    public boolean metricWatchersAdded, imperialWatchersAdded;

    /**
     * recalculate calls this only once all three imperial fields are filled; the flag makes every
     * later call return at once.
     */
    public final void addImperialWatchers() {
        if (imperialWatchersAdded) {
            return;
        }
        imperialWatchersAdded = true;
        heightFeetInput.addTextChangedListener(new BmrInputWatcher(this, 1));
        heightInchInput.addTextChangedListener(new BmrInputWatcher(this, 2));
        weightLbsInput.addTextChangedListener(new BmrInputWatcher(this, 3));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before any findViewById below, or those lookups return null.
        setContentView(R.layout.basal_metabolic_rate_calculator);
        CalculatorListenerBinder calculatorListenerBinder = new CalculatorListenerBinder(this, 1);
        AppHelper.bindListener(this, calculatorListenerBinder);

        // Prepare Drawer Menu
        drawerLayout = findViewById(R.id.basal_metabolic_rate_drawer_layout);
        drawerToggle = new DrawerToggle(this, drawerLayout);

        // Arrow animates when Drawer toggles
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        // To show Up-Arrow on title bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ////***************** Start of: Admob Banner Ads *****************///////
        AdView adView = findViewById(R.id.adView);
        AppHelper.loadAd(this, adView);
        ////*****************  End of: Admob Banner Ads  *****************///////

        /* Initialize Calculator UI Elements --- */
        ageInput               = findViewById(R.id.inputAgeValue);
        heightCmInput          = findViewById(R.id.inputHeightCMValue);
        weightKgInput          = findViewById(R.id.inputWeightKGValue);
        cmFrameLayout          = findViewById(R.id.TextViewCMFrameLayout);
        kgFrameLayout          = findViewById(R.id.TextViewKGFrameLayout);
        bmiResultView          = findViewById(R.id.BMIResultTextView);

        TextView bmiRangeView  = findViewById(R.id.BMIRangeStringTextView);
        heightFeetInput        = findViewById(R.id.inputHeightFeetValue);
        feetFrameLayout        = findViewById(R.id.TextViewFTFrameLayout);
        heightInchInput        = findViewById(R.id.inputHeightInchValue);
        inchFrameLayout        = findViewById(R.id.TextViewInchFrameLayout);
        weightLbsInput         = findViewById(R.id.inputWeightLBSValue);
        lbsFrameLayout         = findViewById(R.id.TextViewLBSFrameLayout);

        formulaSpinner         = findViewById(R.id.formulaSpinner);
        /* -----    --------      ***********      -----     --------*/

        // Set OnClick Listeners for UI_Elements
        BasalMetabolicRateToggleClickListener toggleUnitCalculator = new BasalMetabolicRateToggleClickListener(this, 1);
        CardView unitsMetricImperial = findViewById(R.id.unitsMetricImperial);
        unitsMetricImperial.setOnClickListener(toggleUnitCalculator);

        ////***************** Start of: Amaz Ads Integ *****************///////
        WebView amazAddWebView =  findViewById(R.id.amazAdd2);
        StringBuilder htmlTemplateBuilder = appHelper.readAsset("amazAdUIReducedSize.html");
        String amazonHrefKey = "amazHrefDynamicLnk_Response";
        String UnitConvrterMugAmazonHref = "https://amzn.to/45oQbAI";
        AppHelper.replaceInHtml(htmlTemplateBuilder, amazonHrefKey, UnitConvrterMugAmazonHref);

        // setting webSettings
        amazAddWebView.setBackgroundColor(Color.TRANSPARENT);
        amazAddWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Relative paths in the ad HTML resolve against the assets images folder given as the base
        // URL.
        amazAddWebView.loadDataWithBaseURL("file:///android_asset/images/", String.valueOf(htmlTemplateBuilder), "text/html", "utf-8", null);
        ////***************** End of: Amaz Ads Integ *****************///////

        formulas = new LinkedHashMap();
        formulas.put("Harris-Benedict Equation (Original)", "HarrisOriginal");
        formulas.put("Harris Benedict Equation (Revised)", "HarrisRevised");
        formulas.put("Mifflin-St Jeor (Most accurate)", "MifflinStJeor");
        formulas.put("Oxford (Most Reliable)", "Oxford");
        formulas.put("Katch-McArdle", "KatchMcArdle");

        // keySet of a LinkedHashMap iterates in insertion order, so the spinner lists the labels
        // exactly as they were put.
        ArrayList<String> stringList = new ArrayList<String>(formulas.keySet());
        formulaAdapter = new ColoredSpinnerAdapter(this, this, stringList, 0);
        formulaAdapter.setDropDownViewResource(android.R.layout.select_dialog_item);
        formulaSpinner.setAdapter(formulaAdapter);
        // Position 2 is the third label, whose code is "MifflinStJeor", so that formula is
        // selected when the screen opens.
        formulaSpinner.setSelection(2);

        BasalMetabolicRateToggleClickListener genderClickListener = new BasalMetabolicRateToggleClickListener(this, defaultValue);
        CardView genderMaleFemaleCardViewId = findViewById(R.id.genderMaleFemaleCardViewId);
        genderMaleFemaleCardViewId.setOnClickListener(genderClickListener);

        // The first calculation runs right after the watchers are added and parses the cm and kg
        // fields directly, so they need numeric text at this point.
        addMetricWatchers();
        calculateMetric();

        BmrHomeClickListener homeNavigationClickListener = new BmrHomeClickListener(this, 1);
        Button homeNavigationButton = findViewById(R.id.btnSwitchLayout1);
        homeNavigationButton.setOnClickListener(homeNavigationClickListener);

        BackPressedCallback backPressedCallback = new BackPressedCallback(this, true, 2);
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    /**
     * Registers watchers for age, cm and kg, plus the formula spinner's selection listener.
     * recalculate calls this again whenever the metric fields are complete; only the first call
     * registers them.
     */
    public final void addMetricWatchers() {
        if (metricWatchersAdded) {
            return;
        }
        metricWatchersAdded = true;

        bmiResultView                = findViewById(R.id.BMIResultTextView);
        TextView bmiRangeView        = findViewById(R.id.BMIRangeStringTextView);
        ageInput.addTextChangedListener(new BmrInputWatcher(this, 4));
        heightCmInput.addTextChangedListener(new BmrInputWatcher(this, 5));
        weightKgInput.addTextChangedListener(new BmrInputWatcher(this, 0));
        // setOnItemSelectedListener replaces any earlier listener, so the spinner keeps one.
        formulaSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(2, this));
    }


    /**
     * On each options item, nav_home gets a new click listener that replaces the old one. The item
     * then goes to drawerToggle first and reaches the superclass only when the toggle returns
     * false.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        View navigationView = findViewById(R.id.nav_home);
        navigationView.setOnClickListener(new BmrHomeClickListener(this, 0));
        // Open Nav Drawer on pressing Up-Arrow
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);

    }

    /**
     * Takes BMI, weight in kg and height in cm from the calculate methods, plus age text, gender
     * label and spinner choice read here. With an empty age it shows "0" and a message instead of
     * a result.
     */
    public final void computeBmr(double bmiValue, double weightInKg, double heightInCm) {
        String age = ageInput.getText().toString();
        String formulaString = formulaSpinner.getSelectedItem().toString();
        // The lookup uses the displayed label; the labels come from the map's keys, so the code is
        // one of the five values put in onCreate.
        String formula = (String) formulas.get(formulaString);
        double bmr = defaultValue;
         // Only emptiness is checked here; a non-numeric age makes parseDouble throw, and
         // recalculate's catch turns that into a message when the call came through it.
         if (!age.isEmpty()) {
            double ageValue = Double.parseDouble(age);
            genderTextView          = findViewById(R.id.maleFemaleTextViewId);
            genderLabel             = genderTextView.getText().toString();
             NumberFormat df = new DecimalFormat("#.##");
            // The male coefficients apply only when isMale accepts the label; any other label uses
            // the female set.
            if (InputChecks.isMale(genderLabel)) {
                // Example: BMI 22.857 and age 30 give 27.43 + 6.9 - 16.2 ≈ 18.13.
                double leanBodyMass = 1.2 * bmiValue + 0.23 * ageValue - 16.2;
                switch (formula) {
                    case "HarrisOriginal":
                        // Example: 70 kg, 175 cm and age 30 give 66.473 + 962.612 + 875.578 -
                        // 202.65 ≈ 1701.99.
                        bmr = 66.473 + (13.7516 * weightInKg) + (5.0033 * heightInCm) - (6.755 * ageValue);
                        break;
                    case "HarrisRevised":
                        bmr = 88.362 + 13.397 * weightInKg + 4.799 * heightInCm - 5.677 * ageValue;
                        break;
                    case "MifflinStJeor":
                        // Example: 70 kg, 175 cm and age 30 give 699.3 + 1093.75 - 147.6 + 5 =
                        // 1650.45.
                        bmr =  9.99 * weightInKg + 6.25 * heightInCm - 4.92 * ageValue + 5;
                        break;
                    case "KatchMcArdle":
                        // The value in leanBodyMass is taken from 100 and applied as a percentage
                        // of weight. With 18.13: 81.87 × 70 / 100 × 21.6 + 370 ≈ 1607.9.
                        bmr = 370 + ((100 - leanBodyMass) * weightInKg / 100 * 21.6);
                        break;
                    case "Oxford":
                        // The age bands are half-open, so age 30 uses the 30-60 row: 70 × 14.2 +
                        // 593 = 1587. The final else is reached only for an age below 0 or NaN.
                        if (ageValue >= 0 && ageValue < 3) {
                             bmr = (weightInKg * 61) - 33.7;
                        } else if (ageValue >= 3 && ageValue < 10) {
                             bmr = (weightInKg * 23.3) + 514;
                        } else if (ageValue >= 10 && ageValue < 18) {
                            bmr = (weightInKg * 18.4) + 581;
                        } else if (ageValue >= 18 && ageValue < 30) {
                            bmr = (weightInKg * 16) + 545;
                        } else if (ageValue >= 30 && ageValue < 60) {
                            bmr = (weightInKg * 14.2) + 593;
                        } else if (ageValue >= 60) {
                            bmr = (weightInKg * 13.5) + 514;
                        } else {
                            bmr = -1;
                            bmiResultView.setText("0");
                            appHelper.showMessage("Error, please insert age");
                        }
                        break;
                    default:
                        // Any code not listed gives -1.
                        bmr = -1;
                        break;
                }

            } else {
                // The female set uses -5.4 where the male set uses -16.2; the other terms are the
                // same.
                double leanBodyMass = 1.2 * bmiValue + 0.23 * ageValue - 5.4;
                switch (formula) {
                    case "HarrisOriginal":
                        bmr = 655.0955 + (9.5634 * weightInKg) + (1.8496 * heightInCm) - (4.6756 * ageValue);
                        break;
                    case "HarrisRevised":
                        bmr = 447.593 + 9.247 * weightInKg + 3.098 * heightInCm - 4.33 * ageValue;
                        break;
                    case "MifflinStJeor":
                        // It differs from the male form only in the constant: the same inputs give
                        // 1650.45 - 5 - 161 = 1484.45.
                        bmr =  9.99 * weightInKg + 6.25 * heightInCm - 4.92 * ageValue - 161;
                        break;
                    case "KatchMcArdle":
                        bmr = 370 + ((100 - leanBodyMass) * weightInKg / 100 * 21.6);
                        break;
                    case "Oxford":
                        // The same age bands as the male Oxford branch, with female coefficients.
                        if (ageValue >= 0 && ageValue < 3) {
                            bmr = (weightInKg * 58.9) - 23.1;
                        } else if (ageValue >= 3 && ageValue < 10) {
                            bmr = (weightInKg * 20.1) + 507;
                        } else if (ageValue >= 10 && ageValue < 18) {
                            bmr = (weightInKg * 11.1) + 761;
                        } else if (ageValue >= 18 && ageValue < 30) {
                            bmr = (weightInKg * 13.1) + 558;
                        } else if (ageValue >= 30 && ageValue < 60) {
                            bmr = (weightInKg * 9.74) + 694;
                        } else if (ageValue >= 60) {
                            bmr = (weightInKg * 10.1) + 569;
                        } else {
                            bmr = -1;
                            bmiResultView.setText("0");
                            appHelper.showMessage("Error, please insert age");
                        }

                        break;
                    default:
                        bmr = -1;
                        break;
                }
            }
            // Rounded to at most two decimals with trailing zeros dropped, such as "1650.45" or
            // "1587".
            bmiResultView.setText(df.format(bmr));
        }
        else{
             bmiResultView.setText("0");
             appHelper.showMessage("Error, please insert all required values");
        }
    }

    /**
     * The unit system is chosen from the text of the units toggle label. Either branch shows "0"
     * and a message when a needed field is empty, because parseDouble would throw on empty text.
     * Text that is no number, such as ".", is reported as such; age is checked later in
     * computeBmr.
     */
    public final void recalculate() {
        try {
            // The label is looked up on each call; its text is the only unit-mode state this class
            // reads.
            unitsTextView                = findViewById(R.id.unitsMetricImperialText);
            String unitMode = unitsTextView.getText().toString();
            if(InputChecks.matches(unitMode, "Imperial")){
                String heightFeet = heightFeetInput.getText().toString();
                String heightInch = heightInchInput.getText().toString();
                String weightLbs = weightLbsInput.getText().toString();
                // All three fields are required, so zero inches must be typed as "0".
                if (!heightFeet.isEmpty() && !heightInch.isEmpty() && !weightLbs.isEmpty() ) {
                    // Watchers are added on the first complete imperial input; before that,
                    // imperial edits run no watcher.
                    addImperialWatchers();
                    calculateImperial();
                } else {
                    bmiResultView.setText("0");
                    appHelper.showMessage("Error, please insert all required values");
                }
            }
            else{
                String heightInCm = heightCmInput.getText().toString();
                String weightInKg = weightKgInput.getText().toString();

                if(!heightInCm.isEmpty() && !weightInKg.isEmpty()){
                    // Normally a no-op, because onCreate has already set the metric flag.
                    addMetricWatchers();
                    calculateMetric();
                }
                else{
                    bmiResultView.setText("0");
                    appHelper.showMessage("Error, please insert all required values");
                }
            }
        } catch (NumberFormatException e) {
            appHelper.showMessage("Error, please enter a valid decimal number");
        }
    }


    public final void calculateImperial() {
        double heightFeet       = Double.parseDouble(heightFeetInput.getText().toString());
        double heightInInches   = Double.parseDouble(heightInchInput.getText().toString());
        double weightLbs        = Double.parseDouble(weightLbsInput.getText().toString());

        // Example: 5 ft 10 in is 5 × 12 + 10 = 70 in.
        double totalHeightInches   = heightFeet * 12 + heightInInches;
        // BMI = pounds / inches² × 703; 160 lbs at 70 in gives ≈ 22.955.
        double bmiValue = weightLbs / Math.pow(totalHeightInches,2) * 703;
        NumberFormat formatter = new DecimalFormat("#.##");
        String bmiResultText = "";

        if(bmiValue < 18.5){
            bmiResultText = " Body Mass Index \n Underweight: BMI < 18.5";
        }
        else if(bmiValue >= 18.5 && bmiValue <= 24.9){
            bmiResultText = " Body Mass Index \n Normal weight: BMI = 18.5 - 24.9";
        }
        else if(bmiValue > 24.9 && bmiValue <= 29.9){
            bmiResultText = " Body Mass Index \n Overweight: BMI = 25 - 29.9";
        }
        else{
            bmiResultText = " Body Mass Index \n Obese: BMI > 30 ";
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(bmiResultText);
        int start = bmiResultText.indexOf("Body Mass Index");
        int length = "Body Mass Index".length();
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Converted because computeBmr expects kg and cm: 160 / 2.205 ≈ 72.56 kg, and 5 ft 10 in
        // is 152.4 + 25.4 = 177.8 cm.
        double weightInKg   = weightLbs / 2.205;
        double heightInCm   = heightFeet * 30.48 + heightInInches * 2.54;
        computeBmr(bmiValue, weightInKg, heightInCm);
    }

    public final void calculateMetric() {

        double weightInKg   = Double.parseDouble(weightKgInput.getText().toString());
        double heightInCm   = Double.parseDouble(heightCmInput.getText().toString());


        // Centimetres are divided by 100 only for the BMI: 70 kg and 175 cm give 70 / 3.0625 ≈
        // 22.857.
        double bmiValue = weightInKg / Math.pow(heightInCm / 100, 2);
        NumberFormat formatter = new DecimalFormat("#.##");
        String bmiResultText = "";

        if(bmiValue < 18.5){
            bmiResultText = " Body Mass Index \n Underweight: BMI < 18.5";
        }
        else if(bmiValue >= 18.5 && bmiValue <= 24.9){
            bmiResultText = " Body Mass Index \n Normal weight: BMI = 18.5 - 24.9";
        }
        else if(bmiValue > 24.9 && bmiValue <= 29.9){

            bmiResultText = " Body Mass Index \n Overweight: BMI = 25 - 29.9";
        }
        else{

            bmiResultText = " Body Mass Index \n Obese: BMI > 30 ";
        }

        // Apply bold formatting to the "Body Mass Index" part
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(bmiResultText);
        int start = bmiResultText.indexOf("Body Mass Index");
        int length = "Body Mass Index".length();
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Height is passed on in centimetres, the unit the formula coefficients in computeBmr use.
        computeBmr(bmiValue, weightInKg, heightInCm);
    }
}
