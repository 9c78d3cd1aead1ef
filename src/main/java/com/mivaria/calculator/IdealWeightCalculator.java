package com.mivaria.calculator;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.MenuItem;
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

import app.calculator.listeners.CalculatorListenerBinder;
import app.calculator.listeners.ColoredSpinnerAdapter;
import app.calculator.listeners.FieldValidationWatcher;
import app.calculator.listeners.IdealWeightHomeListener;
import app.calculator.listeners.IdealWeightUnitToggleListener;

import validation.InputChecks;

import navigation.NavigationHelper;

import helpers.AppHelper;

import ui.CalculatorHost;
import ui.DrawerToggle;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Activity that estimates ideal body weight from height with one of four formulas, each with
 * separate male and female coefficients. Height is entered in centimetres or in feet plus inches,
 * always converted to centimetres, then to inches for the formula.
 */
public class IdealWeightCalculator extends CalculatorHost {

  public TextView bmiResultView;
  public EditText ageInput, heightCmInput, heightFeetInput, heightInchInput;
  public String gender;
  public Spinner formulaSpinner;
  public TextView genderTextView;

  public FrameLayout
      heightCmFrame,
      heightFeetFrame,
      heightInchFrame;
  public TextView unitsTextView;
  public DrawerLayout drawerLayout;
  public DrawerToggle drawerToggle;
  public NavigationHelper navigationHelper;
  public final AppHelper appHelper = new AppHelper(this);
  /**
   * This is a raw type, so get() returns Object, and showIdealWeight casts the result to String.
   */
  public LinkedHashMap
      formulaLabels; // Declared as a field to be accessible from multiple methods
  public ColoredSpinnerAdapter formulaAdapter;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ideal_weight_calculator);
    AppHelper.bindListener(this, new CalculatorListenerBinder(this, 6));
    final int DEFAULT_FLAG = 0;
    // Set up the navigation drawer
    this.drawerLayout = findViewById(R.id.basal_metabolic_rate_drawer_layout);
    this.drawerToggle = new DrawerToggle(this, drawerLayout);
    drawerLayout.addDrawerListener(drawerToggle);
    drawerToggle.syncState();
    // Enable the back button in the action bar
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    AdView mAdView = findViewById(R.id.adView);
    AppHelper.loadAd(this, mAdView);

    // initialize ideal weight calculator input views
    ageInput = findViewById(R.id.inputAgeValue);
    heightCmInput = findViewById(R.id.inputHeightCMValue);
    heightCmFrame = findViewById(R.id.TextViewCMFrameLayout);
    bmiResultView = findViewById(R.id.BMIResultTextView); // this view be used for the both imperial
    // and metric units
    TextView bmiRangesAnswerView =
        findViewById(
            R.id.BMIRangeStringTextView); // this view will be used in the whole UI/View for both
    // imperial and metric units
    heightFeetInput = findViewById(R.id.inputHeightFeetValue);
    heightFeetFrame = findViewById(R.id.TextViewFTFrameLayout);
    heightInchInput = findViewById(R.id.inputHeightInchValue);
    heightInchFrame = findViewById(R.id.TextViewInchFrameLayout);
    // initializing spinner by user's select
    formulaSpinner = findViewById(R.id.formulaSpinner);
    CardView unitsMetricImperialUI = findViewById(R.id.unitsMetricImperial);
    IdealWeightUnitToggleListener unitToggleListener =
        new IdealWeightUnitToggleListener(this, 1);
    unitsMetricImperialUI.setOnClickListener(unitToggleListener);
    // Load HTML code from amazAdUIReducedSize.html into a string
    WebView adWebView = findViewById(R.id.amazAdd2);
    StringBuilder htmlCode = appHelper.readAsset("amazAdUIReducedSize.html");
    String amazHrefDynamicLnk_Response = "https://amzn.to/45oQbAI";
    // This must run before loadDataWithBaseURL, which receives a String snapshot of htmlCode;
    // later edits to the builder would not reach the page.
    AppHelper.replaceInHtml(
        htmlCode, "amazHrefDynamicLnk_Response", amazHrefDynamicLnk_Response);

    // An ARGB value of 0 is fully transparent, so the layout shows through behind the page.
    adWebView.setBackgroundColor(0);
    adWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
    // The base URL lets relative image paths in the HTML resolve under the app's assets/images
    // folder.
    adWebView.loadDataWithBaseURL(
        "file:///android_asset/images/", String.valueOf(htmlCode), "text/html", "utf-8", null);

    // Create the map that stores the formula name and the formula code(reference)
    formulaLabels = new LinkedHashMap<>();
    formulaLabels.put("Miller formula (1983)", "Miller");
    formulaLabels.put("Robinson formula (1983)", "Robinson");
    formulaLabels.put("Devine formula (1974)", "Devine");
    formulaLabels.put("Hamwi formula (1964)", "Hamwi");
    // Create the adapter for the spinner
    formulaAdapter =
        new ColoredSpinnerAdapter(
            this, this, new ArrayList<>(formulaLabels.keySet()), 3);
    formulaAdapter.setDropDownViewResource(android.R.layout.select_dialog_item);
    formulaSpinner.setAdapter(formulaAdapter);
    // With the insertion order above, index 1 preselects "Robinson formula (1983)".
    formulaSpinner.setSelection(1);

    CardView genderMaleFemaleUI = findViewById(R.id.genderMaleFemaleCardViewId);
    IdealWeightUnitToggleListener genderToggleListener =
        new IdealWeightUnitToggleListener(this, DEFAULT_FLAG);
    genderMaleFemaleUI.setOnClickListener(genderToggleListener);
    // Call the method to set up input listeners
    setupInputListeners();
    // This runs after formulaLabels and the spinner adapter are set, because showIdealWeight reads
    // both to pick the formula.
    calculateMetric();
    Button switchbtn = findViewById(R.id.btnSwitchLayout1);
    IdealWeightHomeListener idealWeightHomeListener =
        new IdealWeightHomeListener(this, DEFAULT_FLAG);
    switchbtn.setOnClickListener(idealWeightHomeListener);
    // Register the back press handling
    BackPressedCallback backPressedCallback = new BackPressedCallback(this, true, 7);
    getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
  }

  /**
   * Linear formula in kilograms: base plus factor for each inch above 60 inches (5 ft). For
   * example, Devine male at 70 in gives 50 + 2.3 × 10 = 73 kg. Heights under 60 in pull the result
   * below base.
   */
  public static double idealWeightFormula(double heightInches, double base, double factor) {
    return base + factor * (heightInches - 60);
  }

  /**
   * Takes height in centimetres. Only whether the age field is empty decides between showing a
   * result and showing "0" with a toast.
   */
  public final void showIdealWeight(double heightInCm) {

    String age = ageInput.getText().toString();
    // 2.54 cm per inch, so 177.8 cm becomes 70 in.
    double heightInInches = heightInCm / 2.54; // convert the height from centimeters to inches
    System.out.println(
        "heightInInches ::: " + heightInInches); // Printing the height in inches for debugging

    // The spinner holds display labels, and formulaLabels turns them into the codes the switch
    // matches. A label missing from the map gives a null code, and a switch on a null String
    // throws NullPointerException.
    String formulaName = formulaSpinner.getSelectedItem().toString();
    // Map the formula display name to the actual formula code
    String formulaCode = (String) formulaLabels.get(formulaName);

    if (!age.isEmpty()) {
      double ageValue = Double.parseDouble(age);
      // Gender comes from the text currently shown on the toggle view, not from a stored flag.
      genderTextView = findViewById(R.id.maleFemaleTextViewId); // for determining the gender used
      gender = genderTextView.getText().toString();
      // Define a decimal format for the output
      DecimalFormat decimalFormat = new DecimalFormat("#.#");

      double idealWeight,
          kilogramToPoundFactor = 2.20462; // units conversion factor
      String
          idealWeightString,
          idealWeightStringInPounds,
          finalIdealWeightKgAndLbs;
      SpannableStringBuilder spannableString;
      // Calculate ideal weight based on the chosen formula
      // perform ideal weight calculation for male
      if (InputChecks.isMale(gender)) {
        // Set limit values per chosen formula
        switch (formulaCode) {
          // Male coefficients (base kg, kg per inch over 5 ft).
          case "Miller":
            idealWeight = idealWeightFormula(heightInInches, 56.2, 1.41);
            break;
          case "Robinson":
            idealWeight = idealWeightFormula(heightInInches, 52.0, 1.9);
            break;
          case "Hamwi":
            idealWeight = idealWeightFormula(heightInInches, 48.0, 2.7);
            break;
          case "Devine":
            idealWeight = idealWeightFormula(heightInInches, 50.0, 2.3);
            break;

          // A code outside the four cases yields -1, shown as "-1 Kgs / -2.2lbs".
          default:
            idealWeight = -1.0;
        }
        // apply string formatting/manipulation for each formula in kgs and then convert to pounds
        idealWeightString = decimalFormat.format(idealWeight);
        idealWeightStringInPounds =
            decimalFormat.format(idealWeight * kilogramToPoundFactor);
        // Some spannableString magic for the highlighted text
        finalIdealWeightKgAndLbs =
            idealWeightString + " Kgs" + " / " + idealWeightStringInPounds + "lbs";
        spannableString = new SpannableStringBuilder(finalIdealWeightKgAndLbs);
        // The kilogram text opens the string, so its bold span always starts at 0.
        int idealWeightStartInd = finalIdealWeightKgAndLbs.indexOf(idealWeightString);
        int idealWeightEndInd = idealWeightStartInd + idealWeightString.length();
        // SPAN_EXCLUSIVE_EXCLUSIVE means text inserted at either edge of the span is not
        // bolded.
        spannableString.setSpan(
            new StyleSpan(Typeface.BOLD), idealWeightStartInd, idealWeightEndInd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int idealWeightInPoundsStartInd =
            finalIdealWeightKgAndLbs.indexOf(idealWeightStringInPounds);
        int idealWeightInPoundsEndInd =
            idealWeightInPoundsStartInd + idealWeightStringInPounds.length();
        spannableString.setSpan(
            new StyleSpan(Typeface.BOLD),
            idealWeightInPoundsStartInd,
            idealWeightInPoundsEndInd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      } else {
        // Set limit values per chosen formula
        switch (formulaCode) {
          // Female coefficients, on the same scale as the male set.
          case "Miller":
            idealWeight = idealWeightFormula(heightInInches, 53.1, 1.36);
            break;
          case "Robinson":
            idealWeight = idealWeightFormula(heightInInches, 49.0, 1.7);
            break;
          case "Hamwi":
            idealWeight = idealWeightFormula(heightInInches, 45.5, 2.2);
            break;
          case "Devine":
            idealWeight = idealWeightFormula(heightInInches, 45.5, 2.3);
            break;

          default:
            idealWeight = -1.0;
        }
        // apply string formatting/manipulation for each formula in kgs and then convert to pounds
        idealWeightString = decimalFormat.format(idealWeight);
        idealWeightStringInPounds =
            decimalFormat.format(idealWeight * kilogramToPoundFactor);
        // Some spannableString magic for the highlighted text
        finalIdealWeightKgAndLbs =
            idealWeightString + " Kgs" + " / " + idealWeightStringInPounds + "lbs";
        spannableString = new SpannableStringBuilder(finalIdealWeightKgAndLbs);
        int idealWeightStartInd = finalIdealWeightKgAndLbs.indexOf(idealWeightString);
        int idealWeightEndInd = idealWeightStartInd + idealWeightString.length();
        spannableString.setSpan(
            new StyleSpan(Typeface.BOLD), idealWeightStartInd, idealWeightEndInd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int idealWeightInPoundsStartInd =
            finalIdealWeightKgAndLbs.indexOf(idealWeightStringInPounds);
        int idealWeightInPoundsEndInd =
            idealWeightInPoundsStartInd + idealWeightStringInPounds.length();
        spannableString.setSpan(
            new StyleSpan(Typeface.BOLD),
            idealWeightInPoundsStartInd,
            idealWeightInPoundsEndInd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      // return ideal weight calculation
      bmiResultView.setText(spannableString);

    } else {
      // An empty age clears the result to "0" rather than leaving a stale value.
      bmiResultView.setText("0");
      appHelper.showMessage(
          "Error, please insert all required values"); // inform user for missing values
    }
  }

  // Each set of watchers is added once, so an edit never runs the calculation twice.
  public boolean metricWatchersAdded, imperialWatchersAdded;

  /**
   * Attaches watchers to the age and centimetre fields and a selection listener to the formula
   * spinner, on the first call only. It also refreshes bmiResultView from the layout.
   */
  public final void setupInputListeners() {
    if (metricWatchersAdded) {
      return;
    }
    metricWatchersAdded = true;
    // Initialize UI components
    bmiResultView = findViewById(R.id.BMIResultTextView);
    TextView bmiRangesAnswerView = findViewById(R.id.BMIRangeStringTextView);

    // Add text change listeners for input fields
    ageInput.addTextChangedListener(new FieldValidationWatcher(this, 2));

    heightCmInput.addTextChangedListener(new FieldValidationWatcher(this, 3));
    // Add a new OnItemSelectedListener to the formulaSpinner
    formulaSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(4, this));
  }

  /**
   * The mode comes from the unit label's text. Imperial needs both feet and inches, and metric
   * needs centimetres. Any empty required field shows "0" and a toast instead of parsing.
   */
  public final void calculateByUnit() {
    try {
      unitsTextView = findViewById(R.id.unitsMetricImperialText);
      String measurementUnit = unitsTextView.getText().toString();
      if (InputChecks.matches(measurementUnit, "Imperial")) {
        String heightFeet = heightFeetInput.getText().toString();
        String heightInch = heightInchInput.getText().toString();
        if (!heightFeet.isEmpty() && !heightInch.isEmpty()) {
          if (!imperialWatchersAdded) {
            imperialWatchersAdded = true;
            heightFeetInput.addTextChangedListener(new FieldValidationWatcher(this, 0));
            heightInchInput.addTextChangedListener(new FieldValidationWatcher(this, 1));
          }
          calculateImperial();
        } else {
          bmiResultView.setText("0");
          appHelper.showMessage(
              "Error, please insert all required values"); // inform user for missing values
        }
      } else {
        String heightCm = heightCmInput.getText().toString();
        if (!heightCm.isEmpty()) {
          setupInputListeners();
          calculateMetric();
        } else {
          bmiResultView.setText("0");
          appHelper.showMessage(
              "Error, please insert all required values"); // inform user for missing values
        }
      }
    } catch (NumberFormatException e) {
      appHelper.showMessage("Error, please enter a valid decimal number");
    }
  }

  /**
   * 1 ft = 30.48 cm and 1 in = 2.54 cm, so 5 ft 10 in gives 152.4 + 25.4 = 177.8 cm.
   */
  public final void calculateImperial() {
    double heightFeet = Double.parseDouble(heightFeetInput.getText().toString());
    double heightInches = Double.parseDouble(heightInchInput.getText().toString());
    DecimalFormat decimalFormat = new DecimalFormat("#.##");
    double feetInCm = (heightFeet * 30.48);
    double inchesInCm = (heightInches * 2.54);
    double heightInCm = feetInCm + inchesInCm;
    showIdealWeight(heightInCm);
  }

  /**
   * Parses the centimetre field as it stands; calculateByUnit calls this only after checking the
   * field is not empty.
   */
  public final void calculateMetric() {
    double heightInCm = Double.parseDouble(heightCmInput.getText().toString());
    showIdealWeight(heightInCm);
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    // Handle navigation drawer toggle button
    findViewById(R.id.nav_home)
        .setOnClickListener(new IdealWeightHomeListener(this, 1));
    // The drawer toggle gets the item first; true means it was consumed.
    if (drawerToggle.onOptionsItemSelected(item)) {
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
