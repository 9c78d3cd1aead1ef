/*
 * Runs an Android screen with three date tools: an end date from a start date plus a count of
 * days, weeks, months or years; the number of days between two dates; and an exact age read from a
 * birth date and shown through an HTML template in a WebView. onCreate finds the views, shows only
 * the first of three layouts, and calls setupViews, which fills the birth date, computes the age
 * once and wires the buttons. Listener objects built with the activity and a numeric code are
 * attached to the views and can reach the public calculation methods and fields. Every date typed
 * or shown in the picker fields goes through the shared dateFormat pattern, and the calculations
 * share calculationCalendar and the HTML builders, which each run overwrites.
 */
package com.mivaria.calculator;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import app.calculator.listeners.RecalculateWatcher;
import app.calculator.listeners.SpinnerSelectionListener;
import androidx.drawerlayout.widget.DrawerLayout;
import app.calculator.listeners.BackPressedCallback;
import dates.DateDifference;

import ui.DrawerToggle;
import ui.CalculatorHost;
import ui.ClickActionListener;

import dates.DateHelper;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.calculator.listeners.CalculatorListenerBinder;
import app.calculator.listeners.DateCalculatorHomeListener;
import app.calculator.listeners.DateModeChangeListener;
import app.calculator.listeners.DatePickedListener;
import app.calculator.listeners.DatePickerClickListener;

import helpers.AppHelper;

import androidx.core.content.ContextCompat;

import navigation.NavigationHelper;

import app.calculator.listeners.ColoredSpinnerAdapter;

public class DateCalculator extends CalculatorHost {
    public NavigationHelper navigationHelper;
    /**
     * The builders are read from assets again on every calculation, so each run replaces
     * placeholders in a fresh template.
     */
    public StringBuilder exactAgeHtml, adHtml;
    public WebView exactAgeWebView, adWebView;
    public TextView resultDaysView, dayOfWeekView;
    public EditText daysInput, startDayPicker, endDayPicker, startDatePicker, endDatePicker, dobDatePicker;
    public DrawerLayout drawerLayout;
    /**
     * Raw map looked up with the spinner's visible label; calculateEndDate casts the value to
     * String and expects "days", "weeks", "months" or "years".
     */
    public LinkedHashMap unitMap;
    /**
     * Index 0 is Sunday, matching Calendar.DAY_OF_WEEK minus one (Sunday is 1, Saturday is 7).
     */
    public final String[] dayNames = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    public final AppHelper utils = new AppHelper(this);
    /**
     * The single pattern for all picker text, e.g. "Mar 05, 2024"; Locale.US keeps month names in
     * English whatever the device language.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
    /**
     * calculationCalendar is reused by every end-date run and reset with setTime first; the start
     * and end calendars feed restoreDateSelections.
     */
    public final Calendar calculationCalendar = Calendar.getInstance(), startCalendar = Calendar.getInstance(), endCalendar = Calendar.getInstance();
    public final Calendar defaultCalendar = Calendar.getInstance();
    public final DateHelper dateUtils = new DateHelper(19);
    public RadioGroup switchButtonGroup;
    public DrawerToggle drawerToggle;
    public Spinner valueUnitSpinner;
    public ColoredSpinnerAdapter unitAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.date_calculator);
        AppHelper.bindListener(this, new CalculatorListenerBinder(this,4));
        drawerLayout = findViewById(R.id.my_drawer_layout);
        drawerToggle = new DrawerToggle(this, drawerLayout);
        drawerLayout.addDrawerListener(drawerToggle);
        // Called after the listener is added so the drawer indicator matches the drawer's current
        // open or closed state.
        drawerToggle.syncState();
        // Shows the navigation icon whose taps onOptionsItemSelected hands to drawerToggle.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AppHelper.loadAd(this, findViewById(R.id.adView));
        TextView plusMinus = findViewById(R.id.plus_minus_textview);
        SpannableString spanString = new SpannableString("+/-");
        spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.green)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // Green for '+'
        spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.black)), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // Black for '/'
        spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.red)), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // Red for '-'
        plusMinus.setText(spanString);
        startDatePicker = findViewById(R.id.mdyDCCalStartSltDatePicker);
        endDatePicker = findViewById(R.id.mdyDCCalEndSltDatePicker);
        resultDaysView = findViewById(R.id.txtViewRespDateCalInDays);
        startDayPicker = findViewById(R.id.mdyDCCalStartSltDayPicker);
        endDayPicker = findViewById(R.id.mdyDCCalEndSltDayPicker);
        dayOfWeekView = findViewById(R.id.dayOfWeekTextView);
        daysInput = findViewById(R.id.txtEditRespDayCalInDays);
        dobDatePicker = findViewById(R.id.mdyDOBCalSltDatePicker);
        switchButtonGroup = findViewById(R.id.dc_switch_button_view);
        valueUnitSpinner = findViewById(R.id.input_days_weeks_months_years);
        View layout1 = findViewById(R.id.lay1);
        View layout2 = findViewById(R.id.lay2);
        View layout3 = findViewById(R.id.lay3);
        // Only the first tool is visible at launch; the mode listener below gets all three layouts
        // to switch between them.
        layout1.setVisibility(View.VISIBLE);
        layout2.setVisibility(View.GONE);
        layout3.setVisibility(View.GONE);
        // Must come after dobDatePicker is found, because setupViews writes that field and
        // computes the age from it at once.
        setupViews();
        switchButtonGroup.setOnCheckedChangeListener(new DateModeChangeListener(this, layout1, layout2, layout3));
        daysInput.addTextChangedListener(new RecalculateWatcher(this, 2));
        valueUnitSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(3, this));
        BackPressedCallback callback = new BackPressedCallback(this, true, 5);
        getOnBackPressedDispatcher().addCallback(this, callback);
    }//end of onCreate

    /**
     * Writes the formatted start and end calendars to preferences, reads them back, and puts them
     * in the two range pickers.
     */
    public final void restoreDateSelections() {
        // Retrieve SharedPreferences
        SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
        // Two editors on the same preferences; apply updates the in-memory values at once, so the
        // reads below see the strings just written.
        SharedPreferences.Editor startEditor = prefs.edit(), endEditor = prefs.edit();
        // Save date strings in SharedPreferences
        startEditor.putString("sample_dateCaleStartDate", dateFormat.format(startCalendar.getTime()));
        endEditor.putString("sample_dateCaleEndDate", dateFormat.format(endCalendar.getTime()));
        startEditor.apply();
        endEditor.apply();
        // Read the stored dates back from SharedPreferences
        String startDate = prefs.getString("sample_dateCaleStartDate", null);
        if (startDate != null) {
            startDatePicker.setText(startDate);
        } else {
            startDatePicker.setText(dateFormat.format(startCalendar.getTime()));
        }
        // This line sets the picker from startCalendar whichever branch ran, so the field always
        // ends up with the calendar's formatted date; the same holds for the end picker below.
        startDatePicker.setText(dateFormat.format(startCalendar.getTime()));
        String endDate = prefs.getString("sample_dateCaleEndDate", null);
        if (endDate != null) {
            endDatePicker.setText(endDate);
        } else {
            endDatePicker.setText(dateFormat.format(endCalendar.getTime()));
        }
        endDatePicker.setText(dateFormat.format(endCalendar.getTime()));
    }//end of restoreDateSelections

    /**
     * Reads the start date, the count and the unit, moves calculationCalendar by that amount and
     * shows the resulting date and weekday, then loads the ad WebView.
     */
    public final void calculateEndDate() {
        int selectedNumberOfDaysWeeksMonthsYears; // index of the selected unit: 0 days, 1 weeks, 2 months, 3 years
        String selectedStartDate = startDayPicker.getText().toString();
        String selectedInputDaysWeeksMonthsYearsValue = daysInput.getText().toString(); // user entered count value
        String spinnerSelectedItemText = valueUnitSpinner.getSelectedItem().toString();
        // If the label has no entry in unitMap, this is null and requireNonNull below throws
        // NullPointerException, which the ParseException handler does not catch.
        String mappedSelectedItemText = (String) unitMap.get(spinnerSelectedItemText); // user selection value key convert to value
        // Only shows a message; the calculation still goes ahead with the long input.
        if (selectedInputDaysWeeksMonthsYearsValue.length() >= 9) {
            utils.showMessage("allowed only 9 digits");
        }
        String endDateString, msg;
        try {
            //convert input start date string to calendar obj
            calculationCalendar.setTime(dateFormat.parse(selectedStartDate));
            if (!selectedInputDaysWeeksMonthsYearsValue.equals("")) {
                // Turns the unit key into an index so each unit gets its own Calendar field in the
                // next switch.
                switch (Objects.requireNonNull(mappedSelectedItemText)) {
                    case "days":
                        selectedNumberOfDaysWeeksMonthsYears = 0;
                        break;
                    case "weeks":
                        selectedNumberOfDaysWeeksMonthsYears = 1;
                        break;
                    case "months":
                        selectedNumberOfDaysWeeksMonthsYears = 2;
                        break;
                    case "years":
                        selectedNumberOfDaysWeeksMonthsYears = 3;
                        break;
                    default:
                        selectedNumberOfDaysWeeksMonthsYears = -1; // invalid case
                }
                switch (selectedNumberOfDaysWeeksMonthsYears) {
                    // calculation with selected input days
                    case 0:
                        // Perform the appropriate number of additions to the selected date
                        if (selectedInputDaysWeeksMonthsYearsValue.matches("-?\\d+")) {
                            calculationCalendar.add(Calendar.DATE, Integer.parseInt(selectedInputDaysWeeksMonthsYearsValue));
                        } else {
                            utils.showMessage("Invalid input: " + selectedInputDaysWeeksMonthsYearsValue);
                        }
                        break;
                    //  calculation with selected input weeks
                    case 1:
                        // Perform the appropriate number of additions to the selected date
                        if (selectedInputDaysWeeksMonthsYearsValue.matches("-?\\d+")) {
                            // Adding to DAY_OF_WEEK moves the date by days as DATE does; e.g. 3
                            // weeks from Mar 01, 2024 adds 21 days and gives Mar 22, 2024.
                            calculationCalendar.add(Calendar.DAY_OF_WEEK, (7 * Integer.parseInt(selectedInputDaysWeeksMonthsYearsValue)));
                        } else {
                            utils.showMessage("Invalid input: " + selectedInputDaysWeeksMonthsYearsValue);
                        }
                        break;
                    //  calculation with selected input months
                    case 2:
                        // Perform the appropriate number of additions to the selected date
                        if (selectedInputDaysWeeksMonthsYearsValue.matches("-?\\d+")) {
                            // Calendar clamps to the last valid day, so Jan 31, 2024 plus 1 month
                            // gives Feb 29, 2024.
                            calculationCalendar.add(Calendar.MONTH, Integer.parseInt(selectedInputDaysWeeksMonthsYearsValue));
                        } else {
                            utils.showMessage("Invalid input: " + selectedInputDaysWeeksMonthsYearsValue);
                        }
                        break;
                    //  calculation with selected input years
                    case 3:
                        // Perform the appropriate number of additions to the selected date
                        if (selectedInputDaysWeeksMonthsYearsValue.matches("-?\\d+")) {
                            calculationCalendar.add(Calendar.YEAR, Integer.parseInt(selectedInputDaysWeeksMonthsYearsValue));
                        } else {
                            utils.showMessage("Invalid input: " + selectedInputDaysWeeksMonthsYearsValue);
                        }
                        break;
                    // Reached when the unit key is not one of the four; the calendar is not moved,
                    // so the end date shows the start date.
                    default:
                        msg = "Select any value from the dropdown";
                        if (selectedInputDaysWeeksMonthsYearsValue.matches("-?\\d+")) {
                            utils.showMessage(msg);
                        } else {
                            msg = "Invalid input: " + selectedInputDaysWeeksMonthsYearsValue;
                            utils.showMessage(msg);
                        }
                }
            } else {
                // With an empty count the calendar stays at the start date, and the code still
                // falls through to show that date as the end date.
                msg = "please Enter valid no. of days !";
                utils.showMessage(msg);
            }
            // Get the end date string and day of the week
            endDateString = dateFormat.format(calculationCalendar.getTime());
            // E.g. a Friday gives DAY_OF_WEEK 6, index 5, "Friday".
            String endDayOfWeek = dayNames[calculationCalendar.get(Calendar.DAY_OF_WEEK) - 1]; // DAY_OF_WEEK starts at 1 for Sunday
            // Update the text views with the end date and day of the week
            endDayPicker.setText(MessageFormat.format("{0}", endDateString));
            dayOfWeekView.setText(MessageFormat.format("{0}", endDayOfWeek));
            // Amazon Affiliate adds
            adWebView = findViewById(R.id.amazAdd1);
            adHtml = utils.readAsset("amazAdUI.html");
            // Fills the link placeholder in the freshly read template before it is loaded.
            AppHelper.replaceInHtml(adHtml, "amazHrefDynamicLnk_Response", "https://links.example/ad");
            //webview configurations
            adWebView.setBackgroundColor(0x00000000);
            adWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
            // Relative image paths in the HTML resolve against the app's assets images folder.
            adWebView.loadDataWithBaseURL("file:///android_asset/images/", String.valueOf(adHtml), "text/html", "utf-8", null);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }//end of calculateEndDate

    /**
     * Parses both range pickers and shows end minus start in whole days, negative when the end
     * date is earlier; a parse failure leaves the result view unchanged.
     */
    public final void calculateDaysBetween() {
        String startDateString = startDatePicker.getText().toString();
        String endDateString = endDatePicker.getText().toString();
        try {
            Date startDate = dateFormat.parse(startDateString);
            Date endDate = dateFormat.parse(endDateString);

            // Calculate the difference in milliseconds between the two dates
            long diffInMillis = endDate.getTime() - startDate.getTime();

            // Convert milliseconds to days
            long diffInDays = Math.round(diffInMillis / (double) TimeUnit.DAYS.toMillis(1));

            // Update the TextView with the result
            resultDaysView.setText(MessageFormat.format("{0}  days ", diffInDays));
            // Amazon Affiliate adds
            adWebView = findViewById(R.id.amazAdd2);
            adHtml = utils.readAsset("amazAdUI.html");
            AppHelper.replaceInHtml(adHtml, "amazHrefDynamicLnk_Response", "https://links.example/ad");
            //webview configurations
            adWebView.setBackgroundColor(0x00000000);
            adWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
            adWebView.loadDataWithBaseURL("file:///android_asset/images/", String.valueOf(adHtml), "text/html", "utf-8", null);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }//end of calculateDaysBetween

    /**
     * Fills the birth date from preferences or the computed default, draws the age panel, and
     * attaches the button listeners.
     */
    public final void setupViews() {
        // Restore the saved date of birth, or default to a date 11058 days before today
        SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
        String dobString = prefs.getString("sample_dob", null);
        if (dobString != null) {
            dobDatePicker.setText(dobString);
        } else {
            dobDatePicker.setText(dateFormat.format(dateUtils.dateWithOffset(-11058)));
        }//end of else
        // Set OnClickListener for the dobDatePicker
        DatePickedListener listener = new DatePickedListener(this, 3);
        dobDatePicker.setOnClickListener(new DatePickerClickListener(this, listener, 3));
        // Update the age in the WebView
        updateAgeView();

        //Calculate days between dates button
        Button getDaysBtn = findViewById(R.id.dCalculateBtn);
        getDaysBtn.setOnClickListener(new ClickActionListener(7, this));

        // Set listener for "switch layout" button
        DateCalculatorHomeListener switchButtonListener = new DateCalculatorHomeListener(this, 1);
        Button switchLayoutBtn = findViewById(R.id.btnSwitchLayout);
        switchLayoutBtn.setOnClickListener(switchButtonListener);
        // Same listener for the other switch layout buttons
        Button button1 = findViewById(R.id.btnSwitchLayout1);
        button1.setOnClickListener(switchButtonListener);
        Button button2 = findViewById(R.id.btnSwitchLayout2);
        button2.setOnClickListener(switchButtonListener);
    }//end of setupViews

    /**
     * Computes the age from the birth date picker against the date from dateWithOffset(0), fills
     * the age template's placeholders and loads it and the ad into their WebViews.
     */
    public final void updateAgeView() {
        String startDate = dobDatePicker.getText().toString();
        exactAgeWebView = findViewById(R.id.yourExactAgeImg);
        Date date, currentdate;
        // Both templates are read before parsing, but neither is loaded if the birth date fails to
        // parse.
        exactAgeHtml = utils.readAsset("yourExactAgeImg.html"); //load age html file in code
        adHtml = utils.readAsset("amazAdUI.html");
        // Amazon Affiliate adds
        adWebView = findViewById(R.id.amazAdd);
        try {
            date = dateFormat.parse(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
            // Returning here leaves both WebViews showing whatever they held before.
            return;
        }
        try {
            currentdate = dateUtils.dateWithOffset(0);
            //difference between two dates on proper format
            DateDifference diff = dateUtils.difference(date, currentdate);
            int birthDays = diff.days;
            int birthMonths = diff.months;
            int birthYears = diff.years;
            long years = diff.years;
            // Calculate age in years,months,days,hours,minutes,seconds, for display on screen
            long months = birthYears * 12 + birthMonths;
            int birthDayOfWeek = diff.dayOfWeek;
            long differenceMilliSeconds = currentdate.getTime() - date.getTime();
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            // Each total is truncated, so 47.9 hours shows as 1 day and 47 hours.
            long days = timeUnit.toDays(differenceMilliSeconds); // total days passed dob to today
            long hours = timeUnit.toHours(differenceMilliSeconds); // total hours passed dob to today
            long minutes = timeUnit.toMinutes(differenceMilliSeconds); // total minutes passed dob to today
            long seconds = timeUnit.toSeconds(differenceMilliSeconds); // total seconds passed dob to today
            // Calculate next birthday
            SimpleDateFormat monthDayFormat = new SimpleDateFormat("MMMM dd", Locale.US);
            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.US);
            // Joins the birth month and day with the current year, e.g. "March 05, 2025", to get
            // this year's birthday.
            String dobMonthDay = monthDayFormat.format(date.getTime()) + ", " + yearFormat.format(currentdate.getTime());
            // Parsing with "MMM" also accepts full month names; the default lenient parse turns
            // February 29 in a non-leap year into March 1.
            Date dobMonthDayObj = dateFormat.parse(dobMonthDay);
            Objects.requireNonNull(dobMonthDayObj);
            int birthdayComparison;
            // Formatting then parsing the reference date drops its time of day, so both sides are
            // compared at midnight.
            birthdayComparison = dobMonthDayObj.compareTo(dateFormat.parse(dateFormat.format(currentdate)));
            long daysTillNextBirthday;
            String nextBirthday;
            Calendar plusOneYear;
            // This year's birthday has passed, so the next one is in the following year.
            if (birthdayComparison < 0) {
                AppHelper.replaceInHtml(exactAgeHtml, "display_happyBDYMsg_Balloon_img", "none");
                nextBirthday = new SimpleDateFormat("MMMM dd, ", Locale.US).format(date.getTime()); // month and day of birth
                yearFormat = new SimpleDateFormat("yyyy", Locale.US);
                plusOneYear = Calendar.getInstance();
                // The next year comes from the device clock via Calendar.getInstance, not from
                // currentdate.
                plusOneYear.add(Calendar.YEAR, 1);
                //convert to date obj --> to calculate next year
                String nextBirthdayUpdatedYear = nextBirthday + yearFormat.format(plusOneYear.getTime());
                Date nextBirthdayObj = dateFormat.parse(nextBirthdayUpdatedYear);
                // toDays truncates, then 1 is added; e.g. with the birthday at midnight 14 hours
                // ahead, toDays gives 0 and the result is 1.
                daysTillNextBirthday = timeUnit.toDays((nextBirthdayObj.getTime() - currentdate.getTime())) + 1;
            } else if (Objects.requireNonNull(dateFormat.parse(dobMonthDay)).compareTo(dateFormat.parse(dateFormat.format(currentdate))) == 0) {
                // if happy birthday today
                AppHelper.replaceInHtml(exactAgeHtml, "display_happyBDYMsg_Balloon_img", "block");
                daysTillNextBirthday = 0;
            } else {
                AppHelper.replaceInHtml(exactAgeHtml, "display_happyBDYMsg_Balloon_img", "none");
                // Birthday still ahead this year, counted the same way as in the first branch.
                Date nextBirthdayObj = dateFormat.parse(dobMonthDay);
                Objects.requireNonNull(nextBirthdayObj);
                daysTillNextBirthday = timeUnit.toDays((nextBirthdayObj.getTime() - currentdate.getTime())) + 1;
            }
            // birthDayOfWeek must be 1 to 7, or this index is out of range.
            String nameOfDayOfWeek = dayNames[birthDayOfWeek - 1];
            // The singular form is used only for exactly 1; a birthday today gives 0 and "days".
            String day_or_days = daysTillNextBirthday == 1 ? "day " : "days";
            //convert all age components to string for html rendering
            String yearsStr = years + "";
            String monthsStr = months + "";
            String daysStr = days + "";
            String hoursStr = hours + "";
            String minutesStr = minutes + "";
            String secondsStr = seconds + "";
            String daysTillNextBirthdayStr = daysTillNextBirthday + "";
            //variable key value to be pass in html code
            AppHelper.replaceInHtml(exactAgeHtml, "Full_hours_html", hoursStr);
            AppHelper.replaceInHtml(exactAgeHtml, "Full_days_html", daysStr);
            AppHelper.replaceInHtml(exactAgeHtml, "Full_months_html", monthsStr);
            AppHelper.replaceInHtml(exactAgeHtml, "Full_years_html", yearsStr);
            AppHelper.replaceInHtml(exactAgeHtml, "Full_minutes_html", minutesStr);
            AppHelper.replaceInHtml(exactAgeHtml, "Full_seconds_html", secondsStr);
            //updated keys for using on html
            AppHelper.replaceInHtml(exactAgeHtml, "dob_birth_days", "" + birthDays);
            AppHelper.replaceInHtml(exactAgeHtml, "dob_birth_months", "" + birthMonths);
            AppHelper.replaceInHtml(exactAgeHtml, "dob_birth_years", "" + birthYears);
            AppHelper.replaceInHtml(exactAgeHtml, "day_of_birth_week_name_in_html", nameOfDayOfWeek); // hold only the name of the day
            AppHelper.replaceInHtml(exactAgeHtml, "number_of_days_for_nxt_bdd_html", daysTillNextBirthdayStr);
            AppHelper.replaceInHtml(exactAgeHtml, "day_or_days_dob_html", day_or_days);
            //webview configurations
            exactAgeWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
            exactAgeWebView.loadDataWithBaseURL("file:///android_asset/images/", String.valueOf(exactAgeHtml), "text/html", "utf-8", null);
            //amazon add
            String strUrl = "https://links.example/ad";
            AppHelper.replaceInHtml(adHtml, "amazHrefDynamicLnk_Response", strUrl);
            //webview configurations
            adWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
            adWebView.loadDataWithBaseURL("file:///android_asset/images/", String.valueOf(adHtml), "text/html", "utf-8", null);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }//end of updateAgeView

    /**
     * Rebinds the home item in the drawer, then lets the drawer toggle consume the tap before the
     * default handling.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        //Setting on Click Listener for handling the click events on the home navigation item
        View home = findViewById(R.id.nav_home);
        DateCalculatorHomeListener goHome = new DateCalculatorHomeListener(this, 0);
        home.setOnClickListener(goHome);
        // True means the tap opened or closed the drawer, so the default handling is skipped.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}//end of main class
