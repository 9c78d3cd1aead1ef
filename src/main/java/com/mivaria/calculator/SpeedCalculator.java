/*
 * Converts a speed between eight units and shows the rounded result. onCreate sets the layout,
 * drawer toggle, banner ad, spinners and listeners, then calls convertSpeed once. convertSpeed
 * reads the input text and both spinner positions, routes the value through kilometres per hour,
 * formats it and reloads a web-view ad from an asset template. Spinner label positions must match
 * the case numbers in both switches.
 */
package com.mivaria.calculator;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import app.calculator.listeners.RecalculateWatcher;
import androidx.drawerlayout.widget.DrawerLayout;
import app.calculator.listeners.BackPressedCallback;

import com.google.android.gms.ads.AdView;

import ui.CalculatorHost;
import ui.DrawerToggle;

import java.text.DecimalFormat;

import navigation.NavigationHelper;

import app.calculator.listeners.CalculatorListenerBinder;
import app.calculator.listeners.SpeedHomeListener;
import app.calculator.listeners.SpeedSelectionListener;
import app.calculator.listeners.CenteredSpinnerAdapter3;

import helpers.AppHelper;

public class SpeedCalculator extends CalculatorHost {

    public EditText inputValue, outputValue;
    public CenteredSpinnerAdapter3 sourceUnitAdapter, targetUnitAdapter;
    public Spinner sourceUnitSpinner, targetUnitSpinner;
    /**
     * Built during construction with this activity, before onCreate runs.
     */
    public final AppHelper helper = new AppHelper(this);
    public DrawerToggle drawerToggle;
    public DrawerLayout drawerLayout;
    public NavigationHelper navigationHelper;

    // Method to convert speed
    public void convertSpeed() {
        // Double.parseDouble throws NumberFormatException on empty or non-numeric text, so the
        // field must hold a number whenever this runs.
        double inputVal = Double.parseDouble(inputValue.getText().toString());
        // Equal positions skip both switches and show the input unchanged, with no
        // multiply-then-divide rounding.
        double result = inputVal;

        int sourceUnitChoice = sourceUnitSpinner.getSelectedItemPosition();
        int targetUnitChoice = targetUnitSpinner.getSelectedItemPosition();

        // Convert input value to the kilometers per hour base unit first
        if (sourceUnitChoice != targetUnitChoice) {
            // A source position outside 0 to 7 sets this and skips the second switch; a bad target
            // position sets it there.
            String errorMessage = null;
            // Example: input 10 at position 0 becomes 10 × 1.60934 = 16.0934 km/h.
            switch (sourceUnitChoice) {
                case 0: // Miles per Hour
                    inputVal *= 1.60934;
                    break;
                case 1: // Meters per Second
                    inputVal *= 3.6;
                    break;
                case 2: // Kilometers per Hour (unchanged)
                    break;
                case 3: // Foot per Second
                    inputVal *= 1.09728;
                    break;
                case 4: // Kilometers per Second
                    inputVal *= 3600.0;
                    break;
                case 5: // Knot
                    inputVal *= 1.852;
                    break;
                case 6: // Speed of Sound
                    inputVal = inputVal * 343.0 * 3.6;
                    break;
                case 7: // Speed of Light
                    inputVal = inputVal * 2.99792458E08 * 3.6;
                    break;
                default:
                    errorMessage = "Invalid source unit choice.";
                    break;
            }
            // Convert from the base unit to target unit
            if (errorMessage == null) {
                // Each case undoes its source factor; with target position 5, 16.0934 / 1.852 ≈
                // 8.689741 knots.
                switch (targetUnitChoice) {
                    case 0: // Miles per Hour
                        result = inputVal / 1.60934;
                        break;
                    case 1: // Meters per Second
                        result = inputVal / 3.6;
                        break;
                    case 2: // Kilometers per Hour (unchanged)
                        result = inputVal;
                        break;
                    case 3: // Foot per Second
                        // 0.911344 is the reciprocal of 1.09728, so multiplying here matches
                        // dividing by the source factor.
                        result = inputVal * 0.911344;
                        break;
                    case 4: // Kilometers per Second
                        result = inputVal / 3600.0;
                        break;
                    case 5: // Knot
                        result = inputVal / 1.852;
                        break;
                    case 6: // Speed of Sound
                        result = inputVal / 3.6 / 343.0;
                        break;
                    case 7: // Speed of Light
                        result = inputVal / 3.6 / 2.99792458E08;
                        break;
                    default:
                        errorMessage = "Invalid target unit choice.";
                        break;
                }
            }
            // On an invalid choice, report it and show zero
            if (errorMessage != null) {
                helper.showMessage(errorMessage);
                // Zero replaces any partly converted value after the message.
                result = 0.0;
            }
        }


        // Formatting the result to display a maximum of 5 decimal places
        DecimalFormat decimalFormat = new DecimalFormat("#.#####");
        // Up to five fraction digits, no trailing zeros, no exponent: 8.689741 shows as 8.68974,
        // 36.0 as 36, and 100 km/h in light speeds, about 9.27E-8, as 0.
        String formattedResult = decimalFormat.format(result);

        outputValue.setText(String.valueOf(formattedResult));

// ------------------------- Ads -------------------------
        final String adTemplateFile = "amazAdUI.html";

        WebView amazAd = findViewById(R.id.amazAdd2);
        // The asset template is read into a builder and its link placeholder replaced before
        // loading.
        StringBuilder adHtml = helper.readAsset(adTemplateFile);

        // Replace the link placeholder in the template
        AppHelper.replaceInHtml(adHtml, "amazHrefDynamicLnk_Response", "https://amzn.to/3pCIQ1q");

        amazAd.setBackgroundColor(Color.TRANSPARENT);
        amazAd.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Relative paths in the template resolve against the asset images folder; the HTML is
        // passed as UTF-8 with no history URL.
        amazAd.loadDataWithBaseURL("file:///android_asset/images/", String.valueOf(adHtml), "text/html", "utf-8", null);
// -------------------------------------------------------
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.speed_calculator);

        AppHelper.bindListener(this, new CalculatorListenerBinder(this, 14));

        // Find and initialize the DrawerLayout
        drawerLayout = findViewById(R.id.my_drawer_layout);
        // The toggle is added as the drawer's listener before syncState, and onOptionsItemSelected
        // later passes menu items to it.
        drawerToggle = new DrawerToggle(this, drawerLayout);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        // Set up the ActionBar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Initialize Banner Ads
        AdView mAdView = findViewById(R.id.adView);
        AppHelper.loadAd(this, mAdView);

        // Initialize UI components
        sourceUnitSpinner = findViewById(R.id.speedSpinnerCurrentUnit);
        targetUnitSpinner = findViewById(R.id.speedSpinnerTargetUnit);

        // Variable to hold default labels for spinners
        String[] currentSpeedMeasurementLabels = {"Miles per hour (mph)", "Meters per second (mps)", "Kilometers per hour (kmph)", "Foot per second (fps)", "Kilometers per second (km/s)", "Knots", "Speed of sound", "Speed of light"};
        // Both lists hold the same eight units in switch-case order, miles per hour at 0 through
        // speed of light at 7.
        String[] targetSpeedMeasurementLabels = {"Miles per hour (mph)", "Meters per second (mps)", "Kilometers per hour (kmph)", "Foot per second (fps)", "Kilometers per second (km/s)", "Knots", "Speed of sound", "Speed of light"};

        // Populate spinners with unit options
        sourceUnitAdapter = new CenteredSpinnerAdapter3(this, currentSpeedMeasurementLabels, 0);
        sourceUnitAdapter.setDropDownViewResource(android.R.layout.select_dialog_item);
        sourceUnitSpinner.setAdapter(sourceUnitAdapter);
        // Source starts at 1 and target at 2, metres per second to kilometres per hour, so an
        // input of 10 would first show 36.
        sourceUnitSpinner.setSelection(1);

        targetUnitAdapter = new CenteredSpinnerAdapter3(this, targetSpeedMeasurementLabels, 1);
        targetUnitAdapter.setDropDownViewResource(android.R.layout.select_dialog_item);
        targetUnitSpinner.setAdapter(targetUnitAdapter);
        targetUnitSpinner.setSelection(2);

        inputValue = findViewById(R.id.speedInputValue1);
        outputValue = findViewById(R.id.speedOutputValue1);

        // Listeners
        inputValue.addTextChangedListener(new RecalculateWatcher(this, 3));
        // These listeners are attached after setSelection, and the direct convertSpeed call below
        // produces the first result.
        sourceUnitSpinner.setOnItemSelectedListener(new SpeedSelectionListener(this, 0));
        targetUnitSpinner.setOnItemSelectedListener(new SpeedSelectionListener(this, 1));


        // Perform initial conversion
        convertSpeed();

        findViewById(R.id.btnSwitchLayout1).setOnClickListener( new SpeedHomeListener(this, 0));

// Back press callback -------------------------------
        BackPressedCallback backCallback = new BackPressedCallback(this, true, 15);
        // Tied to this activity's lifecycle, so the dispatcher calls it only while the activity is
        // at least started and removes it once destroyed.
        getOnBackPressedDispatcher().addCallback(this, backCallback);
// ----------------------------------------------------
    }

    /**
     * Each menu selection re-attaches the nav_home click listener, then returns true if the drawer
     * toggle consumed the item, else defers to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle Nav Button clicks
        findViewById(R.id.nav_home).setOnClickListener(new SpeedHomeListener(this, 1));

        // Let the drawer toggle handle the home button
        if (drawerToggle.onOptionsItemSelected(item)) return true;

        return super.onOptionsItemSelected(item);
    }
}
