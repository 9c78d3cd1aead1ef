/*
 * Activity screen that reads a whole number from amountInput, spells it out with
 * NumberToWords.convert and adds a plural currency name picked from the checked radio button's
 * symbol. onCreate wires the drawer toggle, banner, click listeners and back callback, then calls
 * updateWords once so the output is filled at start. updateWords writes the joined text both to
 * wordOutputView and to resultText. copyToClipboard reads resultText, so what it copies is the
 * text of the latest updateWords call.
 */
package com.mivaria.calculator;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import app.calculator.listeners.BackPressedCallback;

import com.google.android.gms.ads.AdView;

import ui.ClickActionListener;
import ui.DrawerToggle;
import ui.CalculatorHost;

import helpers.TextJoiner;

import java.math.BigInteger;

import navigation.NavigationHelper;

import app.calculator.listeners.ColoredSpinnerAdapter;
import app.calculator.listeners.ConverterClickListener;
import app.calculator.listeners.CalculatorListenerBinder;

import helpers.AppHelper;

/**
 * Activity that turns the integer in amountInput into text via NumberToWords.convert and appends a plural currency
 * word chosen from the checked radio button.
 */
public class NumberToWordConvertor extends CalculatorHost {
    public TextView wordOutputView;
    /**
     * Last converted text. It is assigned in updateWords and read by copyToClipboard.
     */
    public String resultText;
    public ImageButton copyButton;
    public EditText amountInput;
    public Button convertButton;
    public RadioGroup currencyGroup;
    public DrawerLayout drawerLayout;
    public DrawerToggle drawerToggle;
    public NavigationHelper navigationHelper;
    /**
     * Passed to the ConverterClickListener on the layout switch button in onCreate.
     */
    public static final int DEFAULT_OPTION = 0;
    /**
     * Both are reloaded on every updateWords call: copyIcon from the copy button's current
     * drawable, doneIcon from baseline_done_24.
     */
    public Drawable copyIcon, doneIcon;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.number_to_word);
        AppHelper.bindListener(this, new CalculatorListenerBinder(this, 8));
        // Link Navigation Drawer and Navigation Root Menu
        drawerLayout = (DrawerLayout) findViewById(R.id.my_drawer_layout);

        drawerToggle = new DrawerToggle(this, drawerLayout);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        // Shows the up button. Its taps reach onOptionsItemSelected, which offers them to
        // drawerToggle first.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Load banner
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AppHelper.loadAd(this, mAdView);

        currencyGroup = (RadioGroup) findViewById(R.id.currency_weekly_button_view);
        RadioButton radioButtonRS = (RadioButton) findViewById(R.id.radio0);

        TextView ntwImageView = findViewById(R.id.ntwImageView);
        // The heading text is copied into a SpannableString so an underline from 0 to its full
        // length can be applied and set back.
        SpannableString content = new SpannableString(ntwImageView.getText());
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        ntwImageView.setText(content);

        ColoredSpinnerAdapter adapter;
        String[] currency = {"₹", "$","£", "€","¥"};
        adapter = new ColoredSpinnerAdapter(this, this, currency, 4);

        adapter.setDropDownViewResource(android.R.layout.select_dialog_item);
        amountInput = (EditText) findViewById(R.id.ntwInputNumber);
        convertButton = (Button) findViewById(R.id.ntwConvert);

        convertButton.setOnClickListener(new ConverterClickListener(this, 2));
        // Runs once during creation, so amountInput and currencyGroup must already be
        // bound. The field's initial text must parse as an integer, and a radio button must be
        // checked.
        updateWords();
        ConverterClickListener switchListener = new ConverterClickListener(this, DEFAULT_OPTION);
        Button switchButton = findViewById(R.id.btnSwitchLayout);
        switchButton.setOnClickListener(switchListener);
        BackPressedCallback backCallback = new BackPressedCallback(this, true, 9);
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    public final void updateWords() {
        wordOutputView = (TextView) findViewById(R.id.ntwOutputWord);
        copyButton = (ImageButton) findViewById(R.id.copyIcon);
        copyIcon = copyButton.getDrawable();
        doneIcon = getResources().getDrawable(R.drawable.baseline_done_24);

        // Throws NumberFormatException on empty or non-integer text such as "12.5". A leading
        // minus as in "-7" parses, and BigInteger holds any number of digits without overflow.
        BigInteger amount = new BigInteger(amountInput.getText().toString());

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses convertButton's window token, so convertButton must be assigned in onCreate before
        // the first call.
        imm.hideSoftInputFromWindow(convertButton.getWindowToken(), 0); // close keyboard.

        RadioButton radioButton = findViewById(currencyGroup.getCheckedRadioButtonId());


        String selectedExchange = "";
        String radioCurrency = radioButton.getText().toString();

        // 0 and 1 get no currency word; every other value takes the plural, including negatives
        // such as -1. For example 5 with € checked gives "Euros", while 1 with $ checked gives "".
        if (amount.equals(BigInteger.ONE) || amount.equals(BigInteger.ZERO)) {
            selectedExchange = "";
        } else {

            // The checked button's visible text is matched exactly against the five symbols. Any
            // other label falls to default and adds no word.
            switch (radioCurrency) {
                case "$":
                    selectedExchange = "Dollars";
                    break;
                case "€":
                    selectedExchange = "Euros";
                    break;
                case "¥":
                    selectedExchange = "Yens";
                    break;
                case "₹":
                    selectedExchange = "Rupees";
                    break;
                case "£":
                    selectedExchange = "Pounds";
                    break;
                default:
                    selectedExchange = "";
            }

        }


        // TextJoiner.join receives the spelled number, a space separator and the currency word,
        // which may be empty.
        String joinedText = TextJoiner.join(NumberToWords.convert(amount), " ", selectedExchange);
        resultText = joinedText;

        wordOutputView.setText(joinedText);
        // setOnClickListener replaces the earlier listener, so repeated conversions leave one copy
        // handler on the button.
        copyButton.setOnClickListener(new ClickActionListener(8, this));
    }

    /**
     * Stores resultText as plain text under the clip label "label" and confirms with a short
     * toast. The view argument is not used.
     */
    public void copyToClipboard(View view) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", resultText);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(NumberToWordConvertor.this, "Text copied to clipboard", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Each options selection reattaches a ConverterClickListener with 1 to the nav_home view
        // before the item is offered to drawerToggle. A true result from the toggle ends handling;
        // otherwise the superclass decides.
        View view = findViewById(R.id.nav_home);

        view.setOnClickListener(new ConverterClickListener(this, 1));

        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
