/*
 * Activity screen that computes body mass index from metric (cm, kg) or imperial (feet, inches,
 * pounds) inputs. It shows the value, a category text with a bold heading, and a gauge page in a
 * WebView. onCreate binds the views, wires the drawer, ads, units card, home button and back
 * callback, registers the metric watchers, then runs calculateMetricBmi once so the screen opens
 * with a result. Both calculate methods use the same banding: the BMI picks a category and a 0-100
 * position, which is clamped, inverted and substituted into an HTML asset by loadPercentageView.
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
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import app.calculator.listeners.BackPressedCallback;

import com.google.android.gms.ads.AdView;

import app.calculator.listeners.BmiInputWatcher;
import app.calculator.listeners.CalculatorListenerBinder;
import app.calculator.listeners.HomeNavigationClickListener;

import navigation.NavigationHelper;

import helpers.AppHelper;

import ui.CalculatorHost;
import ui.ClickActionListener;
import ui.DrawerToggle;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class BMICalculator extends CalculatorHost {
    /**
     * Both calculate methods read these fields with Double.parseDouble, so a field must hold
     * numeric text when its method runs; empty or non-numeric text throws NumberFormatException,
     * which nothing in this class catches.
     */
    public EditText heightCmInput, weightKgInput,heightFeetInput, heightInchInput,weightLbsInput;
    public FrameLayout cmFrameLayout, kgFrameLayout, feetFrameLayout,  inchFrameLayout, lbsFrameLayout;
    /** Calculation related*/
    public TextView bmiResultView, bmiRangeView;

    public DrawerLayout drawerLayout;
    public DrawerToggle drawerToggle;

    public NavigationHelper navigationHelper;

    public TextView unitsLabel;
    // Each set of watchers is added once, so an edit never runs the calculation twice.
    public boolean metricWatchersAdded, imperialWatchersAdded;
    /**
     * Created at field initialization with this activity; it reads the HTML assets for the ad and
     * for the gauge.
     */
    public final AppHelper appHelper = new AppHelper(this);
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before any findViewById below, or those lookups return null.
        setContentView(R.layout.bmi_calculator);
        AppHelper.bindListener(this, new CalculatorListenerBinder(this, 0));

        // Prepare Drawer Menu
        drawerLayout = findViewById(R.id.my_drawer_layout);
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
        heightCmInput           = findViewById(R.id.inputHeightCMValue);
        weightKgInput           = findViewById(R.id.inputWeightKGValue);
        cmFrameLayout           = findViewById(R.id.TextViewCMFrameLayout);
        kgFrameLayout           = findViewById(R.id.TextViewKGFrameLayout);
        bmiResultView           = findViewById(R.id.BMIResultTextView);
        bmiRangeView            = findViewById(R.id.BMIRangeStringTextView);

        heightFeetInput         = findViewById(R.id.inputHeightFeetValue);
        feetFrameLayout         = findViewById(R.id.TextViewFTFrameLayout);
        heightInchInput         = findViewById(R.id.inputHeightInchValue);
        inchFrameLayout         = findViewById(R.id.TextViewInchFrameLayout);
        weightLbsInput          = findViewById(R.id.inputWeightLBSValue);
        lbsFrameLayout          = findViewById(R.id.TextViewLBSFrameLayout);
        /* -----    --------      ***********      -----     --------*/

        // Set OnClick Listeners in UI_Elements
        ClickActionListener clickListener = new ClickActionListener(5,this);
        CardView unitsMetricImperial = findViewById(R.id.unitsMetricImperial);
        unitsMetricImperial.setOnClickListener(clickListener);

        ////***************** Start of: Amaz Ads Integ *****************///////
        WebView amazAddWebView =  findViewById(R.id.amazAdd2);
        StringBuilder template = appHelper.readAsset("amazAdUIReducedSize.html");
        String placeHolder = "amazHrefDynamicLnk_Response";
        String link = "https://amzn.to/45oQbAI";
        AppHelper.replaceInHtml(template, placeHolder, link);

        // setting webSettings
        amazAddWebView.setBackgroundColor(Color.TRANSPARENT);
        amazAddWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Relative paths in the ad HTML resolve against the assets images folder given as the base
        // URL.
        amazAddWebView.loadDataWithBaseURL("file:///android_asset/images/", String.valueOf(template), "text/html", "utf-8", null);
        ////***************** End of: Amaz Ads Integ *****************///////

        addInputWatchers();
        calculateMetricBmi();
        HomeNavigationClickListener navigationHomeClickListener = new HomeNavigationClickListener(this, 1);
        Button homeButton = findViewById(R.id.btnSwitchLayout1);
        homeButton.setOnClickListener(navigationHomeClickListener);

        BackPressedCallback backCallback = new BackPressedCallback(this, true, 1);
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    public final void calculateImperialBmi(){
        double heightFeet       = Double.parseDouble(heightFeetInput.getText().toString());
        double heightInch       = Double.parseDouble(heightInchInput.getText().toString());
        double heightInInches   = heightFeet*12 + heightInch;
        double weightLbs        = Double.parseDouble(weightLbsInput.getText().toString());
        // Example: 5 ft 10 in and 160 lbs give 70 in, so the BMI is 160 / 4900 × 703 ≈ 22.955,
        // shown as "22.96".
        double imperialBmiValue = weightLbs / Math.pow(heightInInches,2) * 703;
        // The #.## pattern keeps at most two decimals and drops trailing zeros, so 23.0 shows as
        // "23".
        NumberFormat formatter = new DecimalFormat("#.##");
        bmiResultView.setText(formatter.format(imperialBmiValue));

        int  percentageValue = 0;
        String bmiResultText = "";

        // Each BMI range is mapped onto its own quarter of the 0-100 scale
        if(imperialBmiValue < 18.5){
            // Underweight maps BMI 1.8 to 18.5 onto 0 to 25 (18.5 - 1.8 = 16.7); BMI 10 gives 8.2
            // / 16.7 × 25 ≈ 12.27, cast to 12. A BMI below 1.8 goes negative and is later clamped
            // to 1.
            percentageValue = (int) (((imperialBmiValue - 1.8) / 16.7) * 25);
            bmiResultText = " Body Mass Index \n Underweight: BMI < 18.5";
        }
        else if(imperialBmiValue >= 18.5 && imperialBmiValue <= 24.9){
            double p2a = ((imperialBmiValue - 18.5) / (24.9 - 18.5));
            double p2b = p2a * 25;
            double p2c = 25;
            // Normal weight maps 18.5 to 24.9 onto 25 to 50; BMI 22.86 gives 0.68 × 25 + 25 ≈ 42.
            percentageValue = (int) (p2b + p2c);
            bmiResultText = " Body Mass Index \n Normal weight: BMI = 18.5 - 24.9";
        }
        else if(imperialBmiValue > 24.9 && imperialBmiValue <= 29.9){
            double p3a = (imperialBmiValue - 24.9) / 5 ;
            double p3b = p3a * 25 ;
            double p3d = 50 ;
            // Overweight maps 24.9 to 29.9 onto 50 to 75; BMI 27 gives 2.1 / 5 × 25 + 50 = 60.5,
            // cast to 60.
            percentageValue = (int) (p3b + p3d);
            bmiResultText = " Body Mass Index \n Overweight: BMI = 25 - 29.9";
        }
        else{
            // Everything above 29.9 lands here, including 29.95, which gives 74.875 and is cast to
            // 74. BMI 40 gives 100, and a NaN BMI also lands here because every comparison above
            // is false.
            double p4a = (imperialBmiValue - 30 ) / 10;
            double p4b = p4a * 25;
            double p4c = 75;
            percentageValue = (int) (p4b + p4c);
            bmiResultText = " Body Mass Index \n Obese: BMI > 30 ";
        }

        // clamp to 1-100, then invert the scale
        percentageValue = Math.min(100, Math.max(1, percentageValue));
        // After inversion a higher BMI gives a smaller number: 42 becomes 58, and 100 becomes 0.
        percentageValue = 100 - percentageValue;

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(bmiResultText);
        // The text starts with a space, so the heading is found at index 1 and the bold span
        // covers indexes 1 to 16 (15 characters).
        int start = bmiResultText.indexOf("Body Mass Index");
        int length = "Body Mass Index".length();
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        bmiRangeView.setText(spannableStringBuilder);

        // The gauge page is rebuilt and reloaded on each calculation.
        loadPercentageView(String.valueOf(percentageValue));
    }
    public final void calculateMetricBmi(){
        double weightKg = Double.parseDouble(weightKgInput.getText().toString());
        // Centimetres are divided by 100 to get metres: 175 cm and 70 kg give 70 / 3.0625 ≈
        // 22.857, shown as "22.86", and the gauge gets "58".
        double heightCm = Double.parseDouble(heightCmInput.getText().toString()) / 100;
        // A zero height does not throw; the double division gives Infinity, which falls into the
        // obese branch and ends as gauge value 0.
        double metricBmiValue = weightKg / Math.pow(heightCm, 2);
        NumberFormat formatter = new DecimalFormat("#.##");
        bmiResultView.setText(formatter.format(metricBmiValue));

        int  percentageValue = 0;
        String bmiResultText = "";

        // Each BMI range is mapped onto its own quarter of the 0-100 scale
        if(metricBmiValue < 18.5){
            // The same banding as calculateImperialBmi, applied to the metric value.
            double p1a = (metricBmiValue - 1.8) / 16.7 ;
            double p1b = p1a * 25 ;
            percentageValue = (int) (p1b);
            bmiResultText = " Body Mass Index \n Underweight: BMI < 18.5";
        }
        else if(metricBmiValue >= 18.5 && metricBmiValue <= 24.9){
            double p2a = ((metricBmiValue - 18.5) / (24.9 - 18.5));
            double p2b = p2a * 25;
            double p2c = 25;
            percentageValue = (int) (p2b + p2c);
            bmiResultText = " Body Mass Index \n Normal weight: BMI = 18.5 - 24.9";
        }
        else if(metricBmiValue > 24.9 && metricBmiValue <= 29.9){
            double p3a = (metricBmiValue - 24.9) / 5 ;
            double p3b = p3a * 25 ;
            double p3d = 50 ;
            percentageValue = (int) (p3b + p3d);
            bmiResultText = " Body Mass Index \n Overweight: BMI = 25 - 29.9";
        }
        else{
            double p4a = (metricBmiValue - 30 ) / 10;
            double p4b = p4a * 25;
            double p4c = 75;
            percentageValue = (int) (p4b + p4c);
            bmiResultText = " Body Mass Index \n Obese: BMI > 30 ";
        }

        // clamp to 1-100, then invert the scale
        percentageValue = Math.min(100, Math.max(1, percentageValue));

        // The clamp keeps the gauge value between 0 and 99 after inversion; a NaN BMI casts to 0,
        // is raised to 1, and shows as 99.
        percentageValue = 100 - percentageValue;
        // Apply bold formatting to the "Body Mass Index" part
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(bmiResultText);
        int start = bmiResultText.indexOf("Body Mass Index");
        int length = "Body Mass Index".length();
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        bmiRangeView.setText(spannableStringBuilder);

        loadPercentageView(String.valueOf(percentageValue));

    }
    public final void loadPercentageView(String percentageValue) {
        // The asset is read anew on every call, so placeholder replacement always starts from an
        // unmodified template.
        WebView gaugeWebView = findViewById(R.id.bmiIndexWebViewId);
        StringBuilder template = appHelper.readAsset("bmiIndexLoad.html");
        String placeHolder = "bmiIndexLoad_percentage_load";
        AppHelper.replaceInHtml(template, placeHolder, percentageValue);

        // setting webSettings
        gaugeWebView.setBackgroundColor(Color.TRANSPARENT);
        gaugeWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Relative paths in the gauge HTML resolve against the index_load_resource asset folder.
        gaugeWebView.loadDataWithBaseURL("file:///android_asset/index_load_resource/", String.valueOf(template), "text/html", "utf-8", null);
    }

    /**
     *  ***********      Helper Functions      *************
     */

    public final void addInputWatchers() {
        // Every call after the first returns here, so each metric field keeps exactly one watcher.
        if (metricWatchersAdded) {
            return;
        }
        metricWatchersAdded = true;

        // These are the same ids bound in onCreate, so the fields point at the same views
        // afterwards.
        bmiResultView                   = findViewById(R.id.BMIResultTextView);
        bmiRangeView                    = findViewById(R.id.BMIRangeStringTextView);


        // Only the cm and kg fields get watchers in this method; the imperial fields get none
        // here.
        heightCmInput.addTextChangedListener(new BmiInputWatcher(this, 3));
        weightKgInput.addTextChangedListener(new BmiInputWatcher(this, 4));
    }


    /**
     * On each options item, nav_home gets a new click listener that replaces the old one. The item
     * then goes to drawerToggle first and reaches the superclass only when the toggle returns
     * false.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        View navigationView = findViewById(R.id.nav_home);
        navigationView.setOnClickListener(new HomeNavigationClickListener(this,0));
        // Open Nav Drawer on pressing Up-Arrow
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);

    }
}
