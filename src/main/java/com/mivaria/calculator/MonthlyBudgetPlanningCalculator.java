/*
 * Runs a monthly budget screen: four income fields sum to a monthly inflow, and four spending
 * groups (essential, lifestyle, EMIs, investments) each sum to a total that is shown next to its
 * share of that inflow, with a status message and a coloured background. The calculate methods
 * pass results to each other through public BigDecimal fields. calculateMonthlyInflow must run
 * before the section methods, calculateLeftOut after all four of them, and updatePieChart last,
 * which is the order onCreate uses. Each input field gets a MonthlyBudgetTextWatcher holding this
 * activity and an index. onCreate also sets up the navigation drawer, a banner ad, a WebView
 * filled from an HTML asset, and a back-press callback.
 */
package com.mivaria.calculator;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import app.calculator.listeners.BackPressedCallback;

import app.calculator.listeners.CalculatorListenerBinder;
import app.calculator.listeners.MonthlyBudgetNavigationClickListener;
import app.calculator.listeners.MonthlyBudgetTextWatcher;

import com.google.android.gms.ads.AdView;

import navigation.NavigationHelper;

import org.eazegraph.lib.charts.PieChart;
import org.eazegraph.lib.models.PieModel;

import helpers.AppHelper;

import ui.CalculatorHost;
import ui.DrawerToggle;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Activity that owns every view and running total of the budget screen; its public fields are
 * written by the calculate methods and read by the ones that follow them.
 */
public class MonthlyBudgetPlanningCalculator extends CalculatorHost {


    /**
     * Both are assigned in onCreate; drawerToggle is used again in onOptionsItemSelected to handle
     * the home button.
     */
    public DrawerLayout drawerLayout;
    public DrawerToggle drawerToggle;
    /**
     * Created at field initialisation with this activity, and used later for readAsset and for the
     * error messages shown by showMessage.
     */
    public final AppHelper appHelper = new AppHelper(this);

    /**
     * Income inputs whose parsed sum becomes monthlyInflow.
     */
    public EditText monthlyIncome, additionalIncome, rentalIncome, spouseIncome;
    public TextView totalMonthlyInflowView;
    public EditText houseRentMaintenance, insurancePremiums, propertyTax, utilities, groceries, transportation, medicalExpenses, childrenSchoolFees;
    /**
     * Each section pairs an input-side percentage view with a summary-row value, percent and
     * status view. Only the input-side percentage view is given a coloured background; the summary
     * views receive text only.
     */
    public TextView totalEssentialExpensesView, essentialPercentageView;
    public EditText maid, shopping, travel, dineEntertainment;
    public TextView totalLifestyleExpensesView, lifestylePercentageView;
    public EditText homeLoanEmi, carLoanEmi, personalLoanEmi, otherEmis;
    public TextView totalEmisView, emisPercentageView;
    public EditText mutualFunds, stocks, fixedDeposits, othersInvestments;
    public TextView totalInvestmentsView, investmentsPercentageView;
    public TextView leftOutView, leftOutPercentageView, leftOutValueView, leftOutStatusView, leftOutPercentView;
    public TextView totalOutflowsView;
    /**
     * Shared running totals. They stay null until their calculate method first runs, which is why
     * calculateLeftOut and the section methods depend on call order.
     */
    public BigDecimal monthlyInflow, totalEssential, totalLifestyle, totalEmis, totalInvestments, totalOutflows;
    /**
     * Percent values keep scale 4 after multiplying by 100, for example 35.0000. They are set to
     * BigDecimal.ZERO whenever a section's guard fails.
     */
    public BigDecimal leftOut, essentialPercent, lifestylePercent, emisPercent, investmentsPercent, leftOutPercent;
    public TextView essentialValueView, lifestyleValueView, emisValueView, investmentsValueView;
    public TextView essentialPercentView, lifestylePercentView, emisPercentView, investmentsPercentView;
    public TextView essentialStatusView, lifestyleStatusView, emisStatusView, investmentsStatusView;


    public PieChart pieChart;
    public NavigationHelper navigationHelper;

    //for the background colour of percentage values
    public Drawable greenBackground, redBackground, orangeBackground;

    /**
     * Used as the watcher index for otherEmis and as the navigation listener index.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Builds the screen in a fixed order: layout, drawer and ad, view lookups, drawables, then
     * watchers with first calculations, and finally the WebView and back handling. The views must
     * be found before the calculate calls below, because those calls read and write the views
     * directly.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.monthly_budget_planning);

        AppHelper.bindListener(this, new CalculatorListenerBinder(this, 7));
        drawerLayout = findViewById(R.id.my_drawer_layout_Monthly_Budget_Planning);
        drawerToggle = new DrawerToggle(this, drawerLayout);
        // The toggle is registered as a drawer listener so its indicator follows the drawer, and
        // syncState matches it to the drawer's current open or closed state. The up button enabled
        // next sends its taps to onOptionsItemSelected.
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The banner ad view from the layout is passed to AppHelper.loadAd together with this
        // activity.
        AdView adView = findViewById(R.id.adView);
        AppHelper.loadAd(this, adView);

        // Initialize views
        monthlyIncome = findViewById(R.id.monthlyIncomeAmtEdit);
        additionalIncome = findViewById(R.id.additionalIncomeAmtEdit);
        rentalIncome = findViewById(R.id.rentalIncomeAmtEdit);
        spouseIncome = findViewById(R.id.spouseAmtEdit);
        totalMonthlyInflowView = findViewById(R.id.totalMonthlyInflowAmtEdit);

        houseRentMaintenance = findViewById(R.id.house_rent_maintenance_edit);
        insurancePremiums = findViewById(R.id.insurance_premiums_Edit);
        propertyTax = findViewById(R.id.property_tax_Edit);
        utilities = findViewById(R.id.utilities_Edit);
        groceries = findViewById(R.id.groceries_Edit);
        transportation = findViewById(R.id.transportation_Edit);
        medicalExpenses = findViewById(R.id.medical_expenses_Edit);
        childrenSchoolFees = findViewById(R.id.children_school_fees_Edit);
        totalEssentialExpensesView = findViewById(R.id.total_essential_expenses_Edit);
        essentialPercentageView = findViewById(R.id.total_essential_expenses_percentage_textview);

        maid = findViewById(R.id.maid_Edit);
        shopping = findViewById(R.id.shopping_Edit);
        travel = findViewById(R.id.travel_Edit);
        dineEntertainment = findViewById(R.id.dine_entertainment_Edit);
        totalLifestyleExpensesView = findViewById(R.id.total_lifestyle_expenses_Edit);
        lifestylePercentageView = findViewById(R.id.total_lifestyle_expenses_percentage_textview);
        homeLoanEmi = findViewById(R.id.home_loan_emi_edit);
        carLoanEmi = findViewById(R.id.car_loan_emi_Edit);
        personalLoanEmi = findViewById(R.id.personal_loan_emi_Edit);
        otherEmis = findViewById(R.id.other_emis_Edit);
        totalEmisView = findViewById(R.id.total_emis_Edit);
        emisPercentageView = findViewById(R.id.total_emis_percentage_textview);
        mutualFunds = findViewById(R.id.mutual_funds_Edit);
        stocks = findViewById(R.id.stocks_Edit);
        fixedDeposits = findViewById(R.id.fixed_deposits_Edit);
        othersInvestments = findViewById(R.id.others_investments_Edit);
        totalInvestmentsView = findViewById(R.id.total_investments_Edit);
        investmentsPercentageView = findViewById(R.id.total_investments__percentage_textview);
        totalOutflowsView = findViewById(R.id.total_out_flows_TextView);
        leftOutView = findViewById(R.id.left_out_for_the_month_edit);
        leftOutPercentageView = findViewById(R.id.left_out_for_the_month_percentage_textview);


        // Initialize TextViews for financial summary section values
        essentialValueView = findViewById(R.id.essential_expenses_value_textview);
        essentialPercentView = findViewById(R.id.essential_expenses_percentage_textview);
        essentialStatusView = findViewById(R.id.essential_expenses_the_current_status_textview);

        lifestyleValueView = findViewById(R.id.life_style_expenses_value_textview);
        lifestylePercentView = findViewById(R.id.life_style_expenses_percentage_textview);
        lifestyleStatusView = findViewById(R.id.life_style_expenses_the_current_status_textview);

        emisValueView = findViewById(R.id.emis_value_textview);
        emisPercentView = findViewById(R.id.emis_percentage_textview);
        emisStatusView = findViewById(R.id.emis_the_current_status_textview);

        investmentsValueView = findViewById(R.id.investments_value_textview);
        investmentsPercentView = findViewById(R.id.investments_percentage_textview);
        investmentsStatusView = findViewById(R.id.investments_the_current_status_textview);

        leftOutValueView = findViewById(R.id.left_out_value_textview);
        leftOutPercentView = findViewById(R.id.left_out_percentage_textview);
        leftOutStatusView = findViewById(R.id.left_out_the_current_status_textview);

        // Initialize background drawable for check status
        greenBackground = ResourcesCompat.getDrawable(getResources(), R.drawable.bg_green, null);
        // A null theme means theme attributes are not resolved. A single instance of each drawable
        // is reused as the background of all five percentage views.
        redBackground = ResourcesCompat.getDrawable(getResources(), R.drawable.bg_red, null);
        orangeBackground = ResourcesCompat.getDrawable(getResources(), R.drawable.bg_light_orange, null);


        // Initialize PieChart
        pieChart = findViewById(R.id.pieChart);


        // Calculate Monthly Inflow
        monthlyIncome.addTextChangedListener(new MonthlyBudgetTextWatcher(this,13));
        // The twenty-four input fields each get their own watcher index, and the values 0 through
        // 23 are each used once; otherEmis takes DEFAULT_INDEX.
        additionalIncome.addTextChangedListener(new MonthlyBudgetTextWatcher(this,14));
        rentalIncome.addTextChangedListener(new MonthlyBudgetTextWatcher(this,15));
        spouseIncome.addTextChangedListener(new MonthlyBudgetTextWatcher(this,16));
        // Runs once, right after the income watchers are attached, so the inflow reflects the
        // layout's starting text. It has to come before the four section calls, which compare and
        // divide by monthlyInflow.
        calculateMonthlyInflow();

        // Calculate Essential Expenses
        houseRentMaintenance.addTextChangedListener(new MonthlyBudgetTextWatcher(this,5));
        insurancePremiums.addTextChangedListener(new MonthlyBudgetTextWatcher(this,6));
        propertyTax.addTextChangedListener(new MonthlyBudgetTextWatcher(this,7));
        utilities.addTextChangedListener(new MonthlyBudgetTextWatcher(this,8));
        groceries.addTextChangedListener(new MonthlyBudgetTextWatcher(this,9));
        transportation.addTextChangedListener(new MonthlyBudgetTextWatcher(this,10));
        medicalExpenses.addTextChangedListener(new MonthlyBudgetTextWatcher(this,11));
        childrenSchoolFees.addTextChangedListener(new MonthlyBudgetTextWatcher(this,12));
        calculateEssentialExpenses();

        // Calculate Lifestyle Expenses
        maid.addTextChangedListener(new MonthlyBudgetTextWatcher(this,1));
        shopping.addTextChangedListener(new MonthlyBudgetTextWatcher(this,2));
        travel.addTextChangedListener(new MonthlyBudgetTextWatcher(this,3));
        dineEntertainment.addTextChangedListener(new MonthlyBudgetTextWatcher(this,4));
        calculateLifestyleExpenses();

        // Calculate EMIs
        homeLoanEmi.addTextChangedListener(new MonthlyBudgetTextWatcher(this,21));
        carLoanEmi.addTextChangedListener(new MonthlyBudgetTextWatcher(this,22));
        personalLoanEmi.addTextChangedListener(new MonthlyBudgetTextWatcher(this,23));
        otherEmis.addTextChangedListener(new MonthlyBudgetTextWatcher(this,DEFAULT_INDEX));
        calculateEmis();

        // Calculate Investments
        mutualFunds.addTextChangedListener(new MonthlyBudgetTextWatcher(this,17));
        stocks.addTextChangedListener(new MonthlyBudgetTextWatcher(this,18));
        fixedDeposits.addTextChangedListener(new MonthlyBudgetTextWatcher(this,19));
        othersInvestments.addTextChangedListener(new MonthlyBudgetTextWatcher(this,20));
        calculateInvestments();

        // Left-out needs all four section totals, so it follows the last section call. The pie
        // reads the percents those calls have just assigned, so it is drawn last.
        calculateLeftOut();
        updatePieChart();

        //Click Events for nav-bar
        MonthlyBudgetNavigationClickListener navigationClickListener = new MonthlyBudgetNavigationClickListener(this,DEFAULT_INDEX);
        // A single listener built with DEFAULT_INDEX handles the switch-layout button.
        Button switchLayoutButton = findViewById(R.id.btnSwitchLayout);
        switchLayoutButton.setOnClickListener(navigationClickListener);

        // The HTML asset is read into a StringBuilder so its placeholder can be replaced before
        // the page is loaded.
        WebView adWebView = findViewById(R.id.amazMoneyDoubleAdd);
        StringBuilder html = appHelper.readAsset("amazAdUI.html");
        // The default zone ID is split on "/" and index 1 is taken. For example,
        // "America/Argentina/Buenos_Aires" yields "Argentina", not the last part.
        String[] zoneIdParts = TimeZone.getDefault().getID().split("/");
        // Zone IDs such as "UTC" have no region part
        String country = zoneIdParts.length > 1 ? zoneIdParts[1] : "";
        // JavaScript is enabled before loading, and wide viewport plus overview mode let the page
        // scale to the width of the view.
        adWebView.getSettings().setJavaScriptEnabled(true);
        adWebView.getSettings().setLoadWithOverviewMode(true);
        adWebView.getSettings().setUseWideViewPort(true);
        // The placeholder text inside the HTML is swapped for a fixed link. This must happen
        // before loadDataWithBaseURL, because the builder's content is turned into a String at
        // that call.
        final String linkPlaceholder = "amazHrefDynamicLnk_Response";
        AppHelper.replaceInHtml(html,linkPlaceholder,"https://amzn.to/3JMawYh");
        // A transparent background lets the layout behind the WebView show through, and the view
        // is drawn on a hardware layer.
        adWebView.setBackgroundColor(Color.TRANSPARENT);
        adWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // With a base URL in the app's assets images folder, relative image references in the HTML
        // load from there.
        adWebView.loadDataWithBaseURL("file:///android_asset/images/", String.valueOf(html), "text/html", "utf-8", null);

        // The callback is enabled from the start. Registering it with this activity as lifecycle
        // owner ties its activity to this screen's lifecycle.
        BackPressedCallback backCallback = new BackPressedCallback(this, true, 8);
        getOnBackPressedDispatcher().addCallback(this, backCallback);

    }


    /**
     * Parses the eight essential fields, sums them into totalEssential, and shows the sum both in
     * the section total and in the summary row. It then derives essentialPercent from
     * monthlyInflow, which must already be set, or the compareTo call throws NullPointerException.
     */
    public final void calculateEssentialExpenses() {



        // Each field's text must parse as a plain decimal such as "1200" or "1200.50". The
        // BigDecimal constructor throws NumberFormatException on empty or other text, so this
        // method relies on every one of these fields holding a number.
        BigDecimal houseRent = new BigDecimal(houseRentMaintenance.getText().toString());
        BigDecimal insurance = new BigDecimal(insurancePremiums.getText().toString());
        BigDecimal propTax = new BigDecimal(propertyTax.getText().toString());
        BigDecimal utilitiesTotal = new BigDecimal(utilities.getText().toString());
        BigDecimal groceriesTotal = new BigDecimal(groceries.getText().toString());
        BigDecimal transportationTotal = new BigDecimal(transportation.getText().toString());
        BigDecimal medical = new BigDecimal(medicalExpenses.getText().toString());
        BigDecimal schoolFees = new BigDecimal(childrenSchoolFees.getText().toString());

        totalEssential = houseRent
                .add(insurance)
                .add(propTax)
                .add(utilitiesTotal)
                .add(groceriesTotal)
                .add(transportationTotal)
                .add(medical)
                .add(schoolFees);
        // %.2f rounds only the displayed text to two places, half up. With the default locale it
        // may use a comma as the decimal separator; the unrounded total stays in the field.
        String totalEssentialStr = String.format(Locale.getDefault(), "%.2f", totalEssential);
        totalEssentialExpensesView.setText(totalEssentialStr);
        essentialValueView.setText(totalEssentialStr);

        // Both sides must be above zero. Zero inflow would make the division throw
        // ArithmeticException, and a zero total also lands in the error branch, which sets
        // essentialPercent to zero, as shown.
        if (monthlyInflow.compareTo(BigDecimal.ZERO) > 0 && totalEssential.compareTo(BigDecimal.ZERO) > 0) {
            // Dividing at scale 4 with HALF_UP and then multiplying by 100 keeps two percent
            // decimals. For example, 17500 on an inflow of 50000 gives 0.3500, then 35.0000, shown
            // as "35.00%"; 10000 on 30000 gives 0.3333, shown as "33.33%".
            essentialPercent = totalEssential.divide(monthlyInflow, 4, RoundingMode.HALF_UP).multiply(BigDecimal.valueOf(100));
            String essentialPercentStr = String.format(Locale.getDefault(), "%.2f%%", essentialPercent);
            essentialPercentageView.setText(essentialPercentStr);
            essentialPercentView.setText(essentialPercentStr);

            // Only a share strictly under 40 is green, so exactly 40.00% takes the red branch with
            // the cut-expenses message. The 35.00% example above is green.
            if (essentialPercent.compareTo(BigDecimal.valueOf(40)) < 0) {
                essentialStatusView.setText(R.string.expense_status_message);
                essentialPercentageView.setBackground(greenBackground);
            } else {
                essentialStatusView.setText(R.string.cut_the_unnecessary_expenses);
                essentialPercentageView.setBackground(redBackground);
            }

        } else {
            // The guard failed, so both percent views read "0 %" and essentialPercent becomes
            // zero. The pie chart then receives a zero essential slice.
            essentialPercentageView.setText("0 %");
            essentialPercentView.setText("0 %");
            essentialPercent = BigDecimal.ZERO;
            appHelper.showMessage("Error, please insert all required values in total essential expenses & monthly in flows");
        }

    }


    /**
     * Follows the essential section's steps over the four lifestyle fields and writes
     * totalLifestyle and lifestylePercent, with a stricter limit of 20 for green.
     */
    public final void calculateLifestyleExpenses() {

        BigDecimal maidExpense = new BigDecimal(maid.getText().toString());
        BigDecimal shoppingExpense = new BigDecimal(shopping.getText().toString());
        BigDecimal travelExpense = new BigDecimal(travel.getText().toString());
        BigDecimal dineExpense = new BigDecimal(dineEntertainment.getText().toString());

        // For example, 3000 + 4000 + 1500 + 500 gives a totalLifestyle of 9000.
        totalLifestyle = maidExpense.add(shoppingExpense).add(travelExpense).add(dineExpense);
        String totalLifestyleStr = String.format(Locale.getDefault(), "%.2f", totalLifestyle);
        totalLifestyleExpensesView.setText(totalLifestyleStr);
        lifestyleValueView.setText(totalLifestyleStr);

        // Guarded like the essential section: a zero inflow never reaches divide, and a zero
        // lifestyle total reports "0 %" along with the error message.
        if (monthlyInflow.compareTo(BigDecimal.ZERO) > 0 && totalLifestyle.compareTo(BigDecimal.ZERO) > 0) {

            // Lifestyle spending of 9000 on an inflow of 50000 gives 0.1800, shown as "18.00%" on
            // green. A total of 10000 gives exactly 20.00%, which is not under 20 and so goes red.
            lifestylePercent = totalLifestyle.divide(monthlyInflow, 4, RoundingMode.HALF_UP).multiply(BigDecimal.valueOf(100));
            String lifestylePercentStr = String.format(Locale.getDefault(), "%.2f%%", lifestylePercent);
            lifestylePercentageView.setText(lifestylePercentStr);
            lifestylePercentView.setText(lifestylePercentStr);

            if (lifestylePercent.compareTo(BigDecimal.valueOf(20)) < 0) {
                lifestyleStatusView.setText(R.string.expense_status_message);
                lifestylePercentageView.setBackground(greenBackground);
            } else {
                lifestyleStatusView.setText(R.string.cut_the_unnecessary_expenses);
                lifestylePercentageView.setBackground(redBackground);
            }


        } else {
            lifestylePercentageView.setText("0 %");
            lifestylePercentView.setText("0 %");
            lifestylePercent = BigDecimal.ZERO;
            appHelper.showMessage("Error, please insert all required values in total lifestyle expenses & monthly in flows");
        }

    }


    /**
     * Sums the four loan instalment fields into totalEmis and derives emisPercent against
     * monthlyInflow, using the same parse, guard and scale-4 division as the other sections.
     */
    public final void calculateEmis() {

        BigDecimal homeLoan = new BigDecimal(homeLoanEmi.getText().toString());
        BigDecimal carLoan = new BigDecimal(carLoanEmi.getText().toString());
        BigDecimal personalLoan = new BigDecimal(personalLoanEmi.getText().toString());
        BigDecimal other = new BigDecimal(otherEmis.getText().toString());

        totalEmis = homeLoan.add(carLoan).add(personalLoan).add(other);
        String totalEmisStr = String.format(Locale.getDefault(), "%.2f", totalEmis);
        totalEmisView.setText(totalEmisStr);
        emisValueView.setText(totalEmisStr);


        // A zero inflow or a zero EMI total skips the division and sets emisPercent to zero.
        if (monthlyInflow.compareTo(BigDecimal.ZERO) > 0 && totalEmis.compareTo(BigDecimal.ZERO) > 0) {

            emisPercent = totalEmis.divide(monthlyInflow, 4, RoundingMode.HALF_UP).multiply(BigDecimal.valueOf(100));
            String emisPercentStr = String.format(Locale.getDefault(), "%.2f%%", emisPercent);
            emisPercentageView.setText(emisPercentStr);
            emisPercentView.setText(emisPercentStr);


            // Below 30 is green with the leverage message. EMIs of 15000 on 50000 give exactly
            // 30.00%, which goes red with the message to close higher-rate loans.
            if (emisPercent.compareTo(BigDecimal.valueOf(30)) < 0) {
                emisStatusView.setText(R.string.the_leverage_utilisation_is_good);
                emisPercentageView.setBackground(greenBackground);
            } else {
                emisStatusView.setText(R.string.need_to_close_the_loans_with_higher_rate_asap);
                emisPercentageView.setBackground(redBackground);
            }

        } else {
            emisPercentageView.setText("0 %");
            emisPercentView.setText("0 %");
            emisPercent = BigDecimal.ZERO;
            appHelper.showMessage("Error, please insert all required values in total lifestyle expenses & total emi's");
        }

    }


    /**
     * Sums the four investment fields into totalInvestments and rates their share of inflow. Here
     * a low share is red and a high share is green, the reverse of the spending sections.
     */
    public final void calculateInvestments() {
        BigDecimal mutual = new BigDecimal(mutualFunds.getText().toString());
        BigDecimal stock = new BigDecimal(stocks.getText().toString());
        BigDecimal fixed = new BigDecimal(fixedDeposits.getText().toString());
        BigDecimal other = new BigDecimal(othersInvestments.getText().toString());

        totalInvestments = mutual.add(stock).add(fixed).add(other);

        String totalInvestmentsStr = String.format(Locale.getDefault(), "%.2f", totalInvestments);
        totalInvestmentsView.setText(totalInvestmentsStr);
        investmentsValueView.setText(totalInvestmentsStr);


        // The same guard applies: a zero investment total shows "0 %", sets investmentsPercent to
        // zero, and shows the error message.
        if (monthlyInflow.compareTo(BigDecimal.ZERO) > 0 && totalInvestments.compareTo(BigDecimal.ZERO) > 0) {

            investmentsPercent = totalInvestments.divide(monthlyInflow, 4, RoundingMode.HALF_UP).multiply(BigDecimal.valueOf(100));
            String investmentsPercentStr = String.format(Locale.getDefault(), "%.2f%%", investmentsPercent);
            investmentsPercentageView.setText(investmentsPercentStr);
            investmentsPercentView.setText(investmentsPercentStr);

            // There are three bands: below 20 is red, above 40 is green, and 20 through 40
            // inclusive is orange, and the two upper bands share one message. For example, 10000
            // on 50000 is 20.00%, so orange; 25000 is 50.00%, so green.
            if (investmentsPercent.compareTo(BigDecimal.valueOf(20)) < 0) {
                investmentsStatusView.setText(R.string.increase_the_investment);
                investmentsPercentageView.setBackground(redBackground);
            } else if (investmentsPercent.compareTo(BigDecimal.valueOf(40)) > 0) {
                investmentsStatusView.setText(R.string.maintain_the_investment_if_possible_increase);
                investmentsPercentageView.setBackground(greenBackground);
            } else {
                investmentsStatusView.setText(R.string.maintain_the_investment_if_possible_increase);
                investmentsPercentageView.setBackground(orangeBackground);
            }


        } else {
            investmentsPercentageView.setText("0 %");
            investmentsPercentView.setText("0 %");
            investmentsPercent = BigDecimal.ZERO;
            appHelper.showMessage("Error, please insert all required values in total lifestyle expenses & total investments ");
        }

    }


    /**
     * Sums the four income fields into monthlyInflow, the value every other calculate method tests
     * and divides by. It computes no percent and shows no message, so a zero inflow only shows up
     * through the section methods' error branches.
     */
    public final void calculateMonthlyInflow() {

        BigDecimal monthly = new BigDecimal(monthlyIncome.getText().toString());
        BigDecimal additional = new BigDecimal(additionalIncome.getText().toString());
        BigDecimal rental = new BigDecimal(rentalIncome.getText().toString());
        BigDecimal spouse = new BigDecimal(spouseIncome.getText().toString());

        // For example, 40000 + 5000 + 3000 + 2000 gives an inflow of 50000, shown as "50000.00" in
        // a locale that uses a dot.
        monthlyInflow = monthly.add(additional).add(rental).add(spouse);
        String monthlyInflowStr = String.format(Locale.getDefault(), "%.2f", monthlyInflow);
        totalMonthlyInflowView.setText(monthlyInflowStr);

    }


    /**
     * Combines the four section totals and subtracts them from monthlyInflow. All four totals must
     * already be set by their calculate methods, or add throws NullPointerException.
     */
    public final void calculateLeftOut() {

        // For example, totals of 20000, 9000, 12000 and 6000 give outflows of 47000.
        totalOutflows = totalEssential.add(totalLifestyle).add(totalEmis).add(totalInvestments);
        String totalOutFlowsStr = String.format(Locale.getDefault(), "%.2f", totalOutflows);
        totalOutflowsView.setText(totalOutFlowsStr);

        // When outflows exceed inflow, leftOut is negative and is displayed with a minus sign.
        leftOut = monthlyInflow.subtract(totalOutflows);
        String leftOutStr = String.format(Locale.getDefault(), "%.2f", leftOut);
        leftOutView.setText(leftOutStr);
        leftOutValueView.setText(leftOutStr);

        // Only the inflow is tested. Unlike the other
        // sections, a zero or negative left-out still gets a percentage here. Example: inflow
        // 50000 and outflows 47000 give left-out 3000, and 3000 / 50000 = 0.0600, shown as "6.00%"
        // on red; outflows of 52000 give "-4.00%", also red.
        if (monthlyInflow.compareTo(BigDecimal.ZERO) > 0) {
            leftOutPercent = leftOut.divide(monthlyInflow, 4, RoundingMode.HALF_UP).multiply(BigDecimal.valueOf(100));
            String leftOutPercentStr = String.format(Locale.getDefault(), "%.2f%%", leftOutPercent);
            leftOutPercentageView.setText(leftOutPercentStr);
            leftOutPercentView.setText(leftOutPercentStr);

            // Only a share strictly above 10 is green with the move-to-investment message. Exactly
            // 10.00% or less, including any negative share, is red with the emergency-fund
            // message.
            if (leftOutPercent.compareTo(BigDecimal.valueOf(10)) > 0) {
                leftOutStatusView.setText(R.string.move_some_funds_to_investment);
                leftOutPercentageView.setBackground(greenBackground);
            } else {
                leftOutStatusView.setText(R.string.fill_the_bucket_of_emergency_fund);
                leftOutPercentageView.setBackground(redBackground);
            }

        } else {
            leftOutPercentageView.setText("0 %");
            leftOutPercentView.setText("0 %");
            leftOutPercent = BigDecimal.ZERO;
            appHelper.showMessage("Error, please insert all required values in total lifestyle expenses ");
        }


    }


    /**
     * Redraws the pie from the five percent fields. clearChart drops the previous slices first, so
     * calling this repeatedly does not pile up slices.
     */
    public final void updatePieChart() {
        pieChart.clearChart();

        // Reads all five percent fields, which the calculate methods assign (zero when a test
        // failed), so this must run after them. Slices are added in the order essential,
        // lifestyle, EMIs, investments, left-out.
        PieModel essentialSlice = new PieModel(Float.parseFloat(essentialPercent.toString()), getResources().getColor(R.color.CyanBlueDark));
        // BigDecimal.toString gives text such as "35.0000" or "0", which parseFloat reads as 35.0
        // or 0.0. A slice's value is the percent, not the money amount.
        pieChart.addPieSlice(essentialSlice);
        PieModel lifestyleSlice = new PieModel(Float.parseFloat(lifestylePercent.toString()), getResources().getColor(R.color.OrangeAandBrown));
        pieChart.addPieSlice(lifestyleSlice);
        PieModel emisSlice = new PieModel(Float.parseFloat(emisPercent.toString()), getResources().getColor(R.color.Grey));
        pieChart.addPieSlice(emisSlice);
        PieModel investmentsSlice = new PieModel(Float.parseFloat(investmentsPercent.toString()), getResources().getColor(R.color.Yellow));
        pieChart.addPieSlice(investmentsSlice);
        PieModel leftOutSlice = new PieModel(Float.parseFloat(leftOutPercent.toString()), getResources().getColor(R.color.CyanBlue));
        pieChart.addPieSlice(leftOutSlice);

        // The chart's animation starts only after all five slices are added.
        pieChart.startAnimation();
    }

    /**
     * Sets a nav_home click listener each time any menu item is selected, then lets the drawer
     * toggle handle the item. Returning true marks the item as handled; otherwise the superclass
     * decides.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The listener built here uses index 1, while the switch-layout button's listener uses
        // DEFAULT_INDEX.
        View navHome = findViewById(R.id.nav_home);
        navHome.setOnClickListener(new MonthlyBudgetNavigationClickListener(this, 1));

        // The toggle returns true when the item is the drawer's home button and it has opened or
        // closed the drawer.
        if (drawerToggle.onOptionsItemSelected(item)) {

            return true;
        }

        return super.onOptionsItemSelected(item);

    }
}
