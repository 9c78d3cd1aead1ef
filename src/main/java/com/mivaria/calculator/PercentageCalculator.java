/*
 * Activity with six percentage forms on one screen, each made of input fields, a calculate button
 * and result views held in public fields. onCreate finds each form's inputs and button and gives
 * the button a PercentageCalculateClickListener carrying its own number. It also sets up an
 * Increase/Decrease spinner, the drawer toggle, the banner, a layout switch button and a back
 * callback. buildResultSpan styles a result line with a coloured prefix badge and a highlighted
 * value. copyResultToClipboard places given text on the clipboard and confirms through toaster.
 */
package com.mivaria.calculator;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import app.calculator.listeners.BackPressedCallback;

import com.google.android.gms.ads.AdView;

import ui.DrawerToggle;
import ui.CalculatorHost;

import java.math.BigDecimal;

import navigation.NavigationHelper;

import app.calculator.listeners.CalculatorListenerBinder;
import app.calculator.listeners.PercentageHomeClickListener;
import app.calculator.listeners.PercentageCalculateClickListener;
import app.calculator.listeners.ColoredSpinnerAdapter;

import helpers.AppHelper;

public class PercentageCalculator extends CalculatorHost {
    public DrawerLayout drawerLayout;
    public DrawerToggle drawerToggle;
    public NavigationHelper navigationHelper;
    /**
     * AppHelper bound to this activity; copyResultToClipboard uses it to show the copy
     * confirmation.
     */
    public final AppHelper toaster = new AppHelper(this);

    public String form1Result, form2Result, form3Result, form4Result, form5Result, form6Result;
    //Copying elements
    public Drawable copyIcon, doneIcon;
    public ImageButton copyButton1, copyButton2, copyButton3, copyButton4, copyButton5, copyButton6;
    //Common Spinner
    public Spinner percentageModeSpinner;
    /**
     * Kept in a field rather than a local so it is still reachable after onCreate. It supplies the
     * "Increase" and "Decrease" entries.
     */
    public ColoredSpinnerAdapter adapter;
    //Form1 widgets
    public EditText inputPercent1Form1, inputNumber1Form1;
    public Button calculateForm1Button;
    public TextView resultView1;
    //Form2 widgets
    public EditText inputNumber1Form2, inputNumber2Form2;
    public Button calculateForm2Button;
    public TextView resultView2;
    //Form3 widgets
    public EditText inputNumber1Form3, inputNumber2Form3;
    public Button calculateForm3Button;
    /**
     * From Form3 on, a form has more than one result view: two for Form3 and Form4, three for
     * Form5 and Form6.
     */
    public TextView resultView3, resultView4;
    //Form4 widgets
    public EditText inputNumber1Form4, inputNumber2Form4;
    public Button calculateForm4Button;
    public TextView resultView5, resultView6;
    //Form5 widgets
    public EditText inputNumber1Form5, inputNumber2Form5;
    public Button calculateForm5Button;
    public TextView resultView7, resultView8, resultView9;
    //Form6 widgets
    public EditText inputNumber1Form6, inputNumber2Form6;
    public Button calculateForm6Button;
    public TextView resultView10, resultView11, resultView12;
    public final static BigDecimal ONE_HUNDRED = new BigDecimal(100);// To Hold 100
    public final static BigDecimal TWO = new BigDecimal(2);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.percentage_calculator);

        AppHelper.bindListener(this, new CalculatorListenerBinder(this, 9));

        // Link Navigation Drawer and Navigation Root Menu
        drawerLayout = (DrawerLayout) findViewById(R.id.my_drawer_layout);

        drawerToggle = new DrawerToggle(this, drawerLayout);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Load banner
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AppHelper.loadAd(PercentageCalculator.this, mAdView);

        percentageModeSpinner = (Spinner) findViewById(R.id.spinnerPercentageCalIncDec);
        String[] modes = {"Increase", "Decrease"};
        adapter = new ColoredSpinnerAdapter(this, this, modes, 5);
        adapter.setDropDownViewResource(android.R.layout.select_dialog_item);
        percentageModeSpinner.setAdapter(adapter);
        // Index 0, so "Increase" is shown first.
        percentageModeSpinner.setSelection(0);

        //Initialize the views (Form1)
        inputPercent1Form1 = (EditText) findViewById(R.id.inputInPercentage1Form1);
        inputNumber1Form1 = (EditText) findViewById(R.id.inputInNumber1Form1);
        calculateForm1Button = (Button) findViewById(R.id.calculate1Form1);

        // Forms 1 to 4 pass 2 to 5, and Forms 5 and 6 pass 0 and 1, so the number does not equal
        // the form index. Changing one changes what the listener is given for that button.
        calculateForm1Button.setOnClickListener(new PercentageCalculateClickListener(this, 2));

        //Initialize the views (Form2)
        inputNumber1Form2 = (EditText) findViewById(R.id.inputInNumber1Form2);
        inputNumber2Form2 = (EditText) findViewById(R.id.inputInNumber2Form2);
        calculateForm2Button = (Button) findViewById(R.id.percentageCalBtnForm2);

        calculateForm2Button.setOnClickListener(new PercentageCalculateClickListener(this, 3));

        //Initialize the views (Form3)
        inputNumber1Form3 = (EditText) findViewById(R.id.inputInNumber1Form3);
        inputNumber2Form3 = (EditText) findViewById(R.id.inputInNumber2Form3);
        calculateForm3Button = (Button) findViewById(R.id.percentageCalBtn3Form3);

        calculateForm3Button.setOnClickListener(new PercentageCalculateClickListener(this, 4));

        //Initialize the views (Form4)
        inputNumber1Form4 = (EditText) findViewById(R.id.inputInNumber1Form4);
        inputNumber2Form4 = (EditText) findViewById(R.id.inputInNumber2Form4);
        calculateForm4Button = (Button) findViewById(R.id.percentageCalBtn4Form4);

        calculateForm4Button.setOnClickListener(new PercentageCalculateClickListener(this, 5));

        //Initialize the views (Form5)
        inputNumber1Form5 = (EditText) findViewById(R.id.inputInNumber1Form5);
        inputNumber2Form5 = (EditText) findViewById(R.id.inputInNumber2Form5);
        calculateForm5Button = (Button) findViewById(R.id.percentageCalBtn5Form5);

        calculateForm5Button.setOnClickListener(new PercentageCalculateClickListener(this, 0));

        //Initialize the views (Form6)
        inputNumber1Form6 = (EditText) findViewById(R.id.inputInNumber1Form6);
        inputNumber2Form6 = (EditText) findViewById(R.id.inputInNumber2Form6);
        calculateForm6Button = (Button) findViewById(R.id.percentageCalBtn6Form6);

        calculateForm6Button.setOnClickListener(new PercentageCalculateClickListener(this, 1));

        // The switch button gets PercentageHomeClickListener with 1, while onOptionsItemSelected
        // gives nav_home the same listener type with 0.
        PercentageHomeClickListener switchListener = new PercentageHomeClickListener(this, 1);
        Button switchButton = findViewById(R.id.btnSwitchLayout);
        switchButton.setOnClickListener(switchListener);
        BackPressedCallback backCallback = new BackPressedCallback(this, true, 10);
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    /**
     * Static, so it takes the activity explicitly. The text is stored as plain text under the clip
     * label "label", replacing the current primary clip.
     */
    public static void copyResultToClipboard(PercentageCalculator percentageCalculator, String result) {
        ClipboardManager clipboard = (ClipboardManager) percentageCalculator.getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", result);
        clipboard.setPrimaryClip(clip);
        percentageCalculator.toaster.showMessage("Text copied to clipboard");
    }

    // building result span for each resultView
    public final SpannableStringBuilder buildResultSpan(String resultText, String resultValue) {
        // The prefix "Result:  " is 9 characters: the word, a colon and two spaces. The bold span
        // then covers the whole builder, prefix included.
        SpannableStringBuilder builder = new SpannableStringBuilder(
                "Result:  " + resultText);

        builder.setSpan(
                new StyleSpan(Typeface.BOLD),        //Span to add
                0,                                     //Start of the span (inclusive)
                builder.length(),             //End of the span (exclusive)
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Offsets 0 to 8 cover "Result: " with only its first trailing space, painted white on
        // resultGreen. The second space stays outside this badge.
        builder.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.resultGreen)), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // indexOf returns the first match, so a value that also occurs earlier lands the highlight
        // there. For example, resultText "25 is 5 %" with value "5" matches the 5 inside "25". A
        // value that is absent gives -1.
        int start = 8 + resultText.indexOf(resultValue);
        // +1 is added for a space after the number in the resultText
        try {
            builder.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.resultGreen)),
                    start,
                    start + resultValue.length() + 1,   //An extra space is required in front of "%"
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            // Reached if the longer span throws. It retries the same colour span ending one
            // character sooner, and a second failure is not caught.
            builder.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.resultGreen)),
                    start,
                    start + resultValue.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return builder;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        //Method to switch Layouts
        View view = findViewById(R.id.nav_home);

        // Each options selection reattaches a PercentageHomeClickListener with 0 to nav_home
        // before the item is offered to drawerToggle. A true result from the toggle ends handling;
        // otherwise the superclass decides.
        view.setOnClickListener(new PercentageHomeClickListener(this, 0));
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
