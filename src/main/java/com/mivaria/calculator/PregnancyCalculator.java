/*
 * Turns a typed last-period date and a chosen cycle length into pregnancy dates, and shows them as
 * text views, an HTML summary and a page of week pictures. onCreate must run first, because it
 * builds the date field, the cycle spinner, the calculate button and the dot row that the other
 * methods read. calculateDates parses the date, moves it by the cycle's offset from 28 days, and
 * walks the shared periodCalendar and dueCalendar forward to fill the trimester headers and the
 * milestone cells. It then passes the unshifted date and the final due date to showResults.
 * showResults counts the time elapsed since that date, fills placeholders in an HTML asset, loads
 * it into a WebView, and picks the description and picture for the current week.
 */
package com.mivaria.calculator;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.calculator.listeners.SpinnerSelectionListener;
import androidx.drawerlayout.widget.DrawerLayout;
import app.calculator.listeners.BackPressedCallback;
import androidx.viewpager.widget.ViewPager;

import ui.CalculatorHost;
import ui.ClickActionListener;
import ui.DrawerToggle;

import dates.DateHelper;

import helpers.AppHelper;
import helpers.WeekPagerAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import navigation.NavigationHelper;

import app.calculator.listeners.CalculatorListenerBinder;
import app.calculator.listeners.ColoredSpinnerAdapter;
import app.calculator.listeners.DatePickedListener;
import app.calculator.listeners.MultiActionClickListener;
import app.calculator.listeners.PregnancyDotsPageListener;
import app.calculator.listeners.PregnancyHomeClickListener;

import androidx.core.content.ContextCompat;

public class PregnancyCalculator extends CalculatorHost
{
    /**
     * Parses the date field and formats the trimester bounds and the day-14 milestone sent to
     * showResults. onCreate writes its default date with this same pattern so that calculateDates
     * can parse it back. Locale.US keeps month abbreviations in English whatever the device
     * language is.
     */
    public final SimpleDateFormat monthDayYearFormat = new SimpleDateFormat( "MMM dd, yyyy", Locale.US );
    /**
     * Used only for the milestone cells, once calculateDates has switched its local formatter
     * after a successful parse.
     */
    public final SimpleDateFormat dayMonthYearFormat = new SimpleDateFormat( "dd MMM,yyyy", Locale.US );
    /**
     * Reset with setTime on every calculation, then moved through the trimester bounds. It ends
     * 280 days after the shifted period date, which is why due dates are counted on dueCalendar
     * instead.
     */
    public final Calendar periodCalendar = Calendar.getInstance();
    /**
     * Reset from the unshifted period date on every calculation, then advanced step by step
     * through the milestone cells, ending on the due date.
     */
    public final Calendar dueCalendar = Calendar.getInstance();
    public final Calendar scratchCalendar = Calendar.getInstance();
    public final Calendar todayCalendar = Calendar.getInstance();
    /**
     * Gives user messages and reads assets. showResults replaces it with a fresh instance each
     * time it runs.
     */
    public AppHelper messageHelper = new AppHelper( this );
    public DrawerLayout drawerLayout;
    public DrawerToggle drawerToggle;
    public EditText lastPeriodDateInput;
    public Spinner cycleDaysSpinner;
    public Drawable doneIcon;
    public ImageButton calculateButton;
    public LinearLayout sliderDots;
    public StringBuilder adHtml;
    public WebView adWebView, pregnancyWebView;
    public ColoredSpinnerAdapter cycleDaysAdapter;
    public NavigationHelper navigationHelper;
    public Drawable calculateButtonDrawable;
    public ImageView[] dotImages;
    /**
     * Its dateWithOffset call supplies the default input date in onCreate and the current date in
     * showResults.
     */
    public final DateHelper dateHelper = new DateHelper( 19 );
    public TextView firstTrimesterHeader, secondTrimesterHeader, thirdTrimesterHeader;
    public TextView month1Date, month2Date, month2Week3Date, month3Date, month4Date, month5Date, month6Date, month7Week27Date, month7Week29Date, month8Week33Date, month8Week37Date, month8Date, month9Date;
    public TextView weekTextView;
    /**
     * The index is the week minus 4, from week 4 at index 0 to week 42 at index 38. Weeks 39 and
     * 40 share one image, which is listed twice.
     */
    public final int[] weekImageIds = {R.drawable.week_wise_4, R.drawable.week_wise_5, R.drawable.week_wise_6, R.drawable.week_wise_7, R.drawable.week_wise_8, R.drawable.week_wise_9, R.drawable.week_wise_10, R.drawable.week_wise_11, R.drawable.week_wise_12, R.drawable.week_wise_13, R.drawable.week_wise_14, R.drawable.week_wise_15, R.drawable.week_wise_16, R.drawable.week_wise_17, R.drawable.week_wise_18, R.drawable.week_wise_19, R.drawable.week_wise_20, R.drawable.week_wise_21, R.drawable.week_wise_22, R.drawable.week_wise_23, R.drawable.week_wise_24, R.drawable.week_wise_25, R.drawable.week_wise_26, R.drawable.week_wise_27, R.drawable.week_wise_28, R.drawable.week_wise_29, R.drawable.week_wise_30, R.drawable.week_wise_31, R.drawable.week_wise_32, R.drawable.week_wise_33, R.drawable.week_wise_34, R.drawable.week_wise_35, R.drawable.week_wise_36, R.drawable.week_wise_37, R.drawable.week_wise_38, R.drawable.week_wise_39_40, R.drawable.week_wise_39_40, R.drawable.week_wise_41, R.drawable.week_wise_42};
    /**
     * The index is the week minus 1, from week 1 at index 0 to week 42 at index 41. The table
     * differs from weekImageIds, which starts at week 4, so the same week has different indexes in
     * the two arrays.
     */
    public final String[] weekDescriptions = { "At 1 week pregnant, you\u2019re actually not pregnant yet. As your pregnancy is calculated from the first day of your last menstruation, your baby does not yet exist, and your body is preparing for the ovulation during which you\u2019ll get pregnant.", "At 2 weeks pregnant, you\u2019re technically not pregnant yet. Right now there is a lone egg and a whole bunch of anxious sperm eager to fertilize the egg. Your uterus and the entire body are preparing for a big day of ovulation - the stage when you'll get pregnant.", "Week 3 of pregnancy is the week when the implantation happens. Your body releases chorionic gonadotropin (hCG), which causes an increased production of estrogen and progesterone, and prevents new eggs in the ovaries from ripening. Very soon you'll start experiencing the first symptoms of pregnancy: missed period, nausea, breast changes.", "At 4 weeks pregnant, your baby is the size of a poppy seed.", "At 5 weeks pregnant, your baby is the size of a sesame seed.", "At 6 weeks pregnant, your baby is the size of a lentil.", "At 7 weeks pregnant, your baby is the size of a blueberry.", "At 8 weeks pregnant, your baby is the size of a bean.", "At 9 weeks pregnant, your baby is the size of a cherry.", "At 10 weeks pregnant, your baby is the size of a kumquat.", "At 11 weeks pregnant, your baby is the size of a fig.", "At 12 weeks pregnant, your baby is the size of a plum.", "At 13 weeks pregnant, your baby is the size of a pea pod.", "At 14 weeks pregnant, your baby is the size of a peach.", "At 15 weeks pregnant, your baby is the size of an apple.", "At 16 weeks pregnant, your baby is the size of an avocado.", "At 17 weeks pregnant, your baby is the size of a potato.", "At 18 weeks pregnant, your baby is the size of a bell pepper.", "At 19 weeks pregnant, your baby is the size of a mango.", "At 20 weeks pregnant, your baby is the size of a grapefruit.", "At 21 weeks pregnant, your baby is the size of a banana.", "At 22 weeks pregnant, your baby is the size of a carrot.", "At 23 weeks pregnant, your baby is the size of a squash.", "At 24 weeks pregnant, your baby is the size of an eggplant.", "At 25 weeks pregnant, your baby is the size of a full ear of corn.", "At 26 weeks pregnant, your baby is the size of a beetroot.", "At 27 weeks pregnant, your baby is the size of a cauliflower.", "At 28 weeks pregnant, your baby is the size of a coconut.", "At 29 weeks pregnant, your baby is the size of a pomelo.", "At 30 weeks pregnant, your baby is the size of a head of cabbage.", "At 31 weeks pregnant, your baby is the size of a head of a zucchini.", "At 32 weeks pregnant, your baby is the size of a head of lettuce.", "At 33 weeks pregnant, your baby is the size of a pineapple.", "At 34 weeks pregnant, your baby is the size of a butternut squash.", "At 35 weeks pregnant, your baby is the size of a honeydew melon.", "At 36 weeks pregnant, your baby is the size of a papaya.", "At 37 weeks pregnant, your baby is the size of a head of romaine lettuce.", "At 38 weeks pregnant, your baby is the size of Swiss chard.", "At 39 weeks pregnant, your baby is the size of a small watermelon.", "At 40 weeks pregnant, your baby is the size of a mini watermelon.", "At 41 weeks pregnant, your baby is the size of a pumpkin.", "At 42 weeks pregnant, your baby is the size of a watermelon."
    };

    /**
     * Reads the date field and the cycle spinner and writes all trimester and milestone texts,
     * then calls showResults. When the date can't be parsed, it shows a message and returns before
     * any view text changes, so any earlier results stay on screen. The views are looked up again
     * on every call, and all dates are taken from the shared calendar fields, which are reset
     * inside the try block.
     */
    public void calculateDates()
    {
        String lastPeriodDate = lastPeriodDateInput.getText().toString();
        String selectedCycleDays = cycleDaysSpinner.getSelectedItem().toString();

        firstTrimesterHeader = findViewById( R.id.firstTrimesterIndicationTVHead );
        secondTrimesterHeader = findViewById( R.id.secondTrimesterIndicationTVHead );
        thirdTrimesterHeader = findViewById( R.id.thirdTrimesterIndicationTVHead );
        month1Date = findViewById( R.id.pcMonth1Date );
        month2Date = findViewById( R.id.pcMonth2Date );
        month2Week3Date = findViewById( R.id.pcMonth2Week3Date );
        month3Date = findViewById( R.id.pcMonth3Date );
        month4Date = findViewById( R.id.pcMonth4Date );
        month5Date = findViewById( R.id.pcMonth5Date );
        month6Date = findViewById( R.id.pcMonth6Date );
        month7Week27Date = findViewById( R.id.pcMonth7DateWeek27 );
        month7Week29Date = findViewById( R.id.pcMonth7DateWeek29 );
        month8Week33Date = findViewById( R.id.pcMonth8DateWeek33 );
        month8Week37Date = findViewById( R.id.pcMonth8DateWeek37 );
        month8Date = findViewById( R.id.pcMonth8Date );
        month9Date = findViewById( R.id.pcMonth9Date );

        // offset of the selected cycle length from a standard 28-day cycle
        int cycleDays = Integer.parseInt( selectedCycleDays.split( " " )[0] );
        // Spinner items read as "N days", so the first space-separated token is the number. The
        // list built in onCreate gives N from 20 to 45, so cycleDifference runs from -8 to 17. For
        // example, "30 days" gives 30 - 28 = 2, and "28 days" gives 0, which leaves every date
        // unshifted.
        int cycleDifference = cycleDays - 28;

        Date periodStartDate;
        String firstTrimesterStartDateFormatted;
        String firstTrimesterEndDateFormatted;
        String secondTrimesterStartDateFormatted;
        String secondTrimesterEndDateFormatted;
        String thirdTrimesterStartDateFormatted;
        String thirdTrimesterEndDateFormatted;

        String month1PregnancyDate;
        String month1PregnancyDateFormatted;
        String month2Week3PregnancyDate;
        String month2PregnancyDate;
        String month3PregnancyDate;
        String month4PregnancyDate;
        String month5PregnancyDate;
        String month6PregnancyDate;
        String month7DateWeek27;
        String month7DateWeek29;
        String month8DateWeek33;
        String month8DateWeek37;
        String month8PregnancyDate;
        String month9PregnancyDate;
        // Set only on the success path, after the last milestone step, just before showResults
        // gets it.
        Date dueDate = null;

        // Starts as the input pattern so parsing and the trimester headers share it. It changes to
        // dayMonthYearFormat only after all the trimester text is written.
        SimpleDateFormat formatter = monthDayYearFormat;
        try
        {
            // parse reads from the start of the text and throws ParseException when that start
            // doesn't match "MMM dd, yyyy", which sends control to the catch block below.
            Date startDate = formatter.parse( lastPeriodDate );
            // The raw parsed date is kept apart from periodCalendar so showResults counts weeks
            // from the date as typed, without the cycle shift.
            periodStartDate = formatter.parse( lastPeriodDate );
            // Day 0 of the calculation is the typed date moved by the cycle offset. With a 30-day
            // cycle, the first trimester starts two days after the typed date.
            periodCalendar.setTime( startDate );
            periodCalendar.add( Calendar.DATE, cycleDifference );
            firstTrimesterStartDateFormatted = formatter.format( periodCalendar.getTime() );
            // 12 weeks is 84 days, so the first trimester ends on day 84 from the shifted date.
            periodCalendar.add( Calendar.WEEK_OF_YEAR, 12 );
            firstTrimesterEndDateFormatted = formatter.format( periodCalendar.getTime() );
            // The " \n " splits each header into a title line and a date-range line.
            String firstTrimester = String.format( "1st Trimester \n %s - %s", firstTrimesterStartDateFormatted, firstTrimesterEndDateFormatted );
            firstTrimesterHeader.setText( firstTrimester );
            // Adding one day and taking it back shows the next trimester's start as the day after
            // the previous end. The following 14-week step is then still measured from that end.
            // Without the step back, every later bound would drift one day.
            periodCalendar.add( Calendar.DATE, 1 );
            secondTrimesterStartDateFormatted = formatter.format( periodCalendar.getTime() );
            periodCalendar.add( Calendar.DATE, -1 );
            // 84 + 98 puts the second trimester end on day 182, and the start shown above is day
            // 85.
            periodCalendar.add( Calendar.WEEK_OF_YEAR, 14 );
            secondTrimesterEndDateFormatted = formatter.format( periodCalendar.getTime() );
            String secondTrimester = String.format( "2nd Trimester \n %s - %s", secondTrimesterStartDateFormatted, secondTrimesterEndDateFormatted );
            secondTrimesterHeader.setText( secondTrimester );
            periodCalendar.add( Calendar.DATE, 1 );
            thirdTrimesterStartDateFormatted = formatter.format( periodCalendar.getTime() );
            periodCalendar.add( Calendar.DATE, -1 );
            // 182 + 98 puts the third trimester end on day 280. That is the same day dueCalendar
            // reaches for the last milestone cell. The third trimester start shown above is day
            // 183.
            periodCalendar.add( Calendar.WEEK_OF_YEAR, 14 );
            thirdTrimesterEndDateFormatted = formatter.format( periodCalendar.getTime() );
            String thirdTrimester = String.format( "3rd Trimester \n %s - %s", thirdTrimesterStartDateFormatted, thirdTrimesterEndDateFormatted );
            thirdTrimesterHeader.setText( thirdTrimester );
            int normalCycleDays = 28;
            // dueCalendar restarts from the unshifted period date because periodCalendar has
            // already been moved 280 days on. It then gets the same cycle shift plus half of a
            // 28-day cycle. With a 30-day cycle the first milestone is day 2 + 14 = 16.
            dueCalendar.setTime( periodStartDate );
            dueCalendar.add( Calendar.DATE, cycleDifference );
            dueCalendar.add( Calendar.DATE, normalCycleDays / 2 );
            // Only the milestone cells below use this day-first pattern. The conception string for
            // showResults is formatted again with monthDayYearFormat.
            formatter = dayMonthYearFormat;
        }
        catch (ParseException parseException)
        {
            // Returning here skips showResults, so the WebView and week pages keep whatever an
            // earlier successful run put there.
            messageHelper.showMessage( "Please check the input !!!" );
            return;
        }

        // Each dueCalendar.add below is cumulative, so changing one step shifts every later
        // milestone.
        // Counted from the shifted period date, the cells fall on days 14, 21, 28, 42, 98, 112,
        // 126, 183, 197, 225, 259, 273 and 280. The steps after the first must total 266 days.
        month1PregnancyDate = formatter.format( dueCalendar.getTime() );
        // The day-14 milestone in the input's own pattern. showResults puts it into the
        // conception-date placeholder of the summary page.
        month1PregnancyDateFormatted = monthDayYearFormat.format( dueCalendar.getTime() );
        month1Date.setText( month1PregnancyDate );
        dueCalendar.add( Calendar.DATE, 7 );
        month2Week3PregnancyDate = formatter.format( dueCalendar.getTime() );
        month2Week3Date.setText( month2Week3PregnancyDate );
        dueCalendar.add( Calendar.DATE, 7 );
        month2PregnancyDate = formatter.format( dueCalendar.getTime() );
        month2Date.setText( month2PregnancyDate );
        dueCalendar.add( Calendar.DATE, 14 );
        month3PregnancyDate = formatter.format( dueCalendar.getTime() );
        month3Date.setText( month3PregnancyDate );
        dueCalendar.add( Calendar.DATE, 56 );
        month4PregnancyDate = formatter.format( dueCalendar.getTime() );
        month4Date.setText( month4PregnancyDate );
        dueCalendar.add( Calendar.DATE, 14 );
        month5PregnancyDate = formatter.format( dueCalendar.getTime() );
        month5Date.setText( month5PregnancyDate );
        dueCalendar.add( Calendar.DATE, 14 );
        month6PregnancyDate = formatter.format( dueCalendar.getTime() );
        month6Date.setText( month6PregnancyDate );
        // This 57-day step, unlike its neighbours, takes the cell from day 126 to day 183. That
        // makes it the same day as the third trimester start.
        dueCalendar.add( Calendar.DATE, 57 );
        month7DateWeek27 = formatter.format( dueCalendar.getTime() );
        month7Week27Date.setText( month7DateWeek27 );
        dueCalendar.add( Calendar.DATE, 14 );
        month7DateWeek29 = formatter.format( dueCalendar.getTime() );
        month7Week29Date.setText( month7DateWeek29 );
        dueCalendar.add( Calendar.DATE, 28 );
        month8DateWeek33 = formatter.format( dueCalendar.getTime() );
        month8Week33Date.setText( month8DateWeek33);
        // 225 + 34 gives day 259. The two steps after it, 14 and 7, bring the total to 280.
        dueCalendar.add( Calendar.DATE, 34 );
        month8DateWeek37 = formatter.format( dueCalendar.getTime() );
        month8Week37Date.setText( month8DateWeek37 );
        dueCalendar.add( Calendar.DATE, 14 );
        month8PregnancyDate = formatter.format( dueCalendar.getTime() );
        month8Date.setText( month8PregnancyDate );
        dueCalendar.add( Calendar.DATE, 7 );
        // Day 280 from the shifted period date, matching the third trimester end. With a 30-day
        // cycle, that is 282 days after the typed date.
        dueDate = dueCalendar.getTime();
        month9PregnancyDate = formatter.format( dueDate );
        month9Date.setText( month9PregnancyDate );
        // The unshifted date goes in here, so the weeks shown in the summary count from the typed
        // date while the calendar dates include the cycle shift.
        showResults( periodStartDate, dueDate, month1PregnancyDateFormatted );
    }

    /**
     * Builds the screen and sets every field that calculateDates and showResults read without null
     * checks: the date field, the spinner, the calculate button and the dot row. It also fills in
     * a starting date, attaches the input listeners, loads the advert page and registers back
     * handling. Nothing here runs a calculation.
     */
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.pregnancy_calculator );
        AppHelper.bindListener( this, new CalculatorListenerBinder( this, 10 ) );
        drawerLayout = findViewById( R.id.my_drawer_layout );
        drawerToggle = new DrawerToggle( this, drawerLayout );
        drawerLayout.addDrawerListener( drawerToggle );
        // syncState comes after the listener is added so the toggle's icon starts out matching the
        // drawer's current open or closed state.
        drawerToggle.syncState();
        getSupportActionBar().setDisplayHomeAsUpEnabled( true );
        AppHelper.loadAd( this, findViewById( R.id.adView ) );

        lastPeriodDateInput = findViewById( R.id.firstDayOfLastPeriodDatePregCal );
        cycleDaysSpinner = findViewById( R.id.averageCycleDays );
        calculateButton = findViewById( R.id.calculatePregnancyDueBtn );
        doneIcon = getResources().getDrawable( R.drawable.baseline_done_24 );
        // Every entry must start with a number followed by a space, because calculateDates takes
        // the first space-separated token as the cycle length.
        String[] cycleLengths = {"20 days", "21 days", "22 days", "23 days", "24 days", "25 days", "26 days", "27 days", "28 days", "29 days", "30 days", "31 days", "32 days", "33 days", "34 days", "35 days", "36 days", "37 days", "38 days", "39 days", "40 days", "41 days", "42 days", "43 days", "44 days", "45 days"};
        cycleDaysAdapter = new ColoredSpinnerAdapter( this, this, cycleLengths, 6 );
        cycleDaysAdapter.setDropDownViewResource( android.R.layout.select_dialog_item );
        cycleDaysSpinner.setAdapter( cycleDaysAdapter );
        // Index 8 is "28 days", so by default the cycle offset is zero and the dates are
        // unshifted.
        cycleDaysSpinner.setSelection( 8 );
        // getPreferences returns this activity's private preferences file.
        SharedPreferences sharedPrefs = getPreferences( Context.MODE_PRIVATE );
        // A stored value goes into the field unchanged, so it only parses if it was saved in "MMM
        // dd, yyyy".
        String initialStartDate = sharedPrefs.getString( "sample_pregnancyCalStartDate", null );
        if( initialStartDate != null )
        {
            lastPeriodDateInput.setText( initialStartDate );
        }
        else
        {
            // When there is no stored value, the default comes from dateHelper with offset -150
            // and is written in the same pattern the parser expects.
            Date defaultStartDate = dateHelper.dateWithOffset( -150 );
            lastPeriodDateInput.setText( monthDayYearFormat.format( defaultStartDate ) );
        }
        DatePickedListener datePickedListener = new DatePickedListener( this, 4 );
        lastPeriodDateInput.setOnClickListener( new MultiActionClickListener( this, datePickedListener, 2 ) );
        cycleDaysSpinner.setOnItemSelectedListener( new SpinnerSelectionListener( 5, this ) );
        calculateButtonDrawable = calculateButton.getDrawable();
        calculateButton.setOnClickListener( new ClickActionListener( 9, this ) );

        sliderDots = findViewById( R.id.SliderDots );
        dotImages = new ImageView[4];

        // looping 3 times to create 3 dots
        for( int i = 0; i < 3; i++ )
        {
            dotImages[i] = new ImageView( this );
            dotImages[i].setImageDrawable( ContextCompat.getDrawable( getApplicationContext(), R.drawable.non_active_dot ) );

            // this will add an 8 px margin on each side of the dot
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT );
            layoutParams.setMargins( 8, 0, 8, 0 );
            sliderDots.addView( dotImages[i], layoutParams );
        }
        PregnancyHomeClickListener switchListener = new PregnancyHomeClickListener( this, 0 );
        Button btnSwitchLayout = findViewById( R.id.btnSwitchLayout );
        btnSwitchLayout.setOnClickListener( switchListener );

        // The asset text is kept in adHtml after a placeholder token in it has been swapped for a
        // link target.
        StringBuilder stringBuilder = messageHelper.readAsset( "amazNewbornAdUI.html" );
        adWebView = findViewById( R.id.amazNewBornAdd );
        String[] zoneIdParts = TimeZone.getDefault().getID().split( "/" );
        String region = zoneIdParts.length > 1 ? zoneIdParts[1] : zoneIdParts[0];
        adWebView.getSettings().setJavaScriptEnabled( true );
        // Overview mode together with a wide viewport zooms the page out so its full width fits in
        // the WebView.
        adWebView.getSettings().setLoadWithOverviewMode( true );
        adWebView.getSettings().setUseWideViewPort( true );
        AppHelper.replaceInHtml( stringBuilder, "amazHrefDynamicLnk_Response", "https://amzn.to/3NEHVoS" );
        adHtml = stringBuilder;
        // A transparent color, so the layout behind shows through the page.
        adWebView.setBackgroundColor( Color.TRANSPARENT );
        adWebView.setLayerType( View.LAYER_TYPE_HARDWARE, null );
        // With this base URL, relative resource paths in the HTML load from the images folder
        // under the app's assets. The null history URL leaves the base as the history entry.
        adWebView.loadDataWithBaseURL( "file:///android_asset/images/", String.valueOf( adHtml ), "text/html", "utf-8", null );

        BackPressedCallback backPressedCallback = new BackPressedCallback( this, true, 11 );
        // Registering with this activity as the lifecycle owner ties the callback to the
        // activity's lifecycle, and it is removed when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback( this, backPressedCallback );
    }

    /**
     * Compares the current date with startDate to get elapsed weeks, leftover days, 30-day months
     * and a percentage of a 280-day term. It puts these, the due day and month, and
     * startDateFormatted into the summary template, then sets up the week pager. It relies on
     * onCreate having set calculateButton and sliderDots, and it builds a new pager adapter and
     * page listener on every call.
     */
    public void showResults( Date startDate, Date dueDate, String startDateFormatted )
    {
        pregnancyWebView = findViewById( R.id.pregnancyWebView );
        // Locale.ENGLISH keeps the due month abbreviation in English on any device.
        SimpleDateFormat monthFormat = new SimpleDateFormat( "MMM", Locale.ENGLISH );
        SimpleDateFormat dayFormat = new SimpleDateFormat( "dd", Locale.ENGLISH );
        Date currentDate = dateHelper.dateWithOffset( 0 );
        String dueDateDayFormatted = dayFormat.format( dueDate );
        String dueDateMonthFormatted = monthFormat.format( dueDate );
        // diff is negative when the period date is after today, and every value derived from it
        // below then comes out negative or zero.
        long diff = currentDate.getTime() - startDate.getTime();
        // 2592000000 ms is 30 days of 86,400,000 ms each, so months counts whole 30-day blocks.
        // Integer division truncates, so 150 days gives 5.
        int months = (int) (diff / 2592000000L);
        // toDays truncates toward zero, so a future date up to six days ahead gives days between
        // -6 and 0, and weeks 0.
        long days = TimeUnit.MILLISECONDS.toDays( diff );
        int weeks = (int) days / 7;
        // For 150 elapsed days this gives weeks 21 and extraDays 3. When the period date is in the
        // future both come out negative.
        int extraDays = (int) (days - (weeks * 7));
        double scaledDays = days * 100;
        double termDays = 280;
        // days * 100 / 280, truncated: 150 days gives 15000 / 280 = 53.57, shown as 53. From day
        // 281 on, it goes past 100.
        int pregnancyPercentage = (int) ((scaledDays / termDays));
        // Weeks 43 and 44 trigger neither message. A message doesn't stop the method, so the
        // template is still filled and loaded with the out-of-range values.
        if( weeks > 44 )
        {
            messageHelper.showMessage( "Baby due date is over due !!!" );
        }
        else
        {
            if( weeks < 0 )
            {
                messageHelper.showMessage( "Last period date should be past date !!!" );
            }
        }
        messageHelper = new AppHelper( this );

        // fill the template placeholders with the computed values
        StringBuilder stringBuilder = messageHelper.readAsset( "webPregnancyDueDateCalculator.html" );
        String dueDayPlaceholder = "pregnancy_due_date_day_satisfy_blue";
        // Each placeholder must appear in the asset. Only its first occurrence is replaced, by the
        // text between its first index and that index plus its length.
        stringBuilder.replace( stringBuilder.indexOf( dueDayPlaceholder ), stringBuilder.indexOf( dueDayPlaceholder ) + dueDayPlaceholder.length(), dueDateDayFormatted );
        String dueMonthPlaceholder = "pregnancy_due_date_month_satisfy_white";
        stringBuilder.replace( stringBuilder.indexOf( dueMonthPlaceholder ), stringBuilder.indexOf( dueMonthPlaceholder ) + dueMonthPlaceholder.length(), dueDateMonthFormatted );
        String weeksPlaceholder = "purple_weeks_You_are_currently_WEEKS_PREGNANT";
        // The same weeks value also fills the elapsed-weeks placeholder below.
        stringBuilder.replace( stringBuilder.indexOf( weeksPlaceholder ), stringBuilder.indexOf( weeksPlaceholder ) + weeksPlaceholder.length(), String.valueOf( weeks ) );
        String conceptionDatePlaceholder = "conception_pink_Estimated_Date_of_Conception_Date";
        // This slot gets the day-14 milestone from calculateDates, not the period start date.
        stringBuilder.replace( stringBuilder.indexOf( conceptionDatePlaceholder ), stringBuilder.indexOf( conceptionDatePlaceholder ) + conceptionDatePlaceholder.length(), startDateFormatted );
        String elapsedWeeksPlaceholder = "purple_wks_Conception_Date";
        stringBuilder.replace( stringBuilder.indexOf( elapsedWeeksPlaceholder ), stringBuilder.indexOf( elapsedWeeksPlaceholder ) + elapsedWeeksPlaceholder.length(), String.valueOf( weeks ) );
        String elapsedDaysPlaceholder = "purple_wks_days_Conception_Date";
        stringBuilder.replace( stringBuilder.indexOf( elapsedDaysPlaceholder ), stringBuilder.indexOf( elapsedDaysPlaceholder ) + elapsedDaysPlaceholder.length(), String.valueOf( extraDays ) );
        String elapsedMonthsPlaceholder = "purple_months_Conception_Date";
        stringBuilder.replace( stringBuilder.indexOf( elapsedMonthsPlaceholder ), stringBuilder.indexOf( elapsedMonthsPlaceholder ) + elapsedMonthsPlaceholder.length(), String.valueOf( months ) );
        String percentagePlaceholder = "You_are_percentage_of_the_way_through_your_pregnancy";
        String percentageText = String.valueOf( pregnancyPercentage );
        // When the placeholder is missing, firstIndex is -1 and the loop below doesn't run.
        int firstIndex = stringBuilder.indexOf( percentagePlaceholder );
        int textLength = percentageText.length();
        int placeholderLength = percentagePlaceholder.length();
        int fromIndex = 0;
        // Every occurrence of this placeholder is replaced. After each replacement, the search
        // restarts just past the inserted number, for example two characters on for "53", so newly
        // written digits are never searched again.
        for( fromIndex = firstIndex; fromIndex != -1; fromIndex = stringBuilder.indexOf( percentagePlaceholder, fromIndex + textLength ) )
        {
            stringBuilder.replace( fromIndex, fromIndex + placeholderLength, percentageText );
        }
        pregnancyWebView.setLayerType( View.LAYER_TYPE_HARDWARE, null );
        // The asset root is the base URL, so the template's relative paths resolve inside the
        // app's assets.
        pregnancyWebView.loadDataWithBaseURL( "file:///android_asset/", String.valueOf( stringBuilder ), "text/html", "utf-8", null );

        int defaultWeekIndex = 0;
        ViewPager viewPager = findViewById( R.id.viewPager );
        weekTextView = findViewById( R.id.txtViewWeekWiseTextView );
        viewPager.setAdapter( new WeekPagerAdapter( PregnancyCalculator.this, weekImageIds ) );
        final PregnancyDotsPageListener dotsPageListener = new PregnancyDotsPageListener( this );
        viewPager.addOnPageChangeListener( dotsPageListener );

        // Weeks 1 to 42 pick their text at index weeks - 1. Week 0, covering the first six days,
        // and all other values hide the text, the calculate button and the dots.
        if( weeks > 0 && weeks < 43 )
        {
            weekTextView.setVisibility( View.VISIBLE );
            String weekDesc = weekDescriptions[weeks - 1];
            weekTextView.setText( weekDesc );
        }
        else
        {
            weekTextView.setVisibility( View.GONE );
            calculateButton.setVisibility( View.GONE );
            sliderDots.setVisibility( View.GONE );
        }
        // For weeks 4 to 42, defaultWeekIndex is weeks - 3. Weeks 39 and 40 are two pages of the
        // same picture.
        switch( weeks )
        {
            // Setting visibility here restores the pager, button and dots that an earlier call
            // with an out-of-range week may have hidden.
            case 4:
                viewPager.setVisibility( View.VISIBLE );
                calculateButton.setVisibility( View.VISIBLE );
                sliderDots.setVisibility( View.VISIBLE );
                defaultWeekIndex = 1;
                break;

            case 5:
                viewPager.setVisibility( View.VISIBLE );
                calculateButton.setVisibility( View.VISIBLE );
                sliderDots.setVisibility( View.VISIBLE );
                defaultWeekIndex = 2;
                break;

            case 6:
                viewPager.setVisibility( View.VISIBLE );
                calculateButton.setVisibility( View.VISIBLE );
                sliderDots.setVisibility( View.VISIBLE );
                defaultWeekIndex = 3;
                break;

            case 7:
                viewPager.setVisibility( View.VISIBLE );
                calculateButton.setVisibility( View.VISIBLE );
                sliderDots.setVisibility( View.VISIBLE );
                defaultWeekIndex = 4;
                break;

            case 8:
                viewPager.setVisibility( View.VISIBLE );
                calculateButton.setVisibility( View.VISIBLE );
                sliderDots.setVisibility( View.VISIBLE );
                defaultWeekIndex = 5;
                break;

            case 9:
                viewPager.setVisibility( View.VISIBLE );
                calculateButton.setVisibility( View.VISIBLE );
                sliderDots.setVisibility( View.VISIBLE );
                defaultWeekIndex = 6;
                break;

            case 10:
                viewPager.setVisibility( View.VISIBLE );
                calculateButton.setVisibility( View.VISIBLE );
                sliderDots.setVisibility( View.VISIBLE );
                defaultWeekIndex = 7;
                break;

            case 11:
                viewPager.setVisibility( View.VISIBLE );
                calculateButton.setVisibility( View.VISIBLE );
                sliderDots.setVisibility( View.VISIBLE );
                defaultWeekIndex = 8;
                break;

            case 12:
                viewPager.setVisibility( View.VISIBLE );
                calculateButton.setVisibility( View.VISIBLE );
                sliderDots.setVisibility( View.VISIBLE );
                defaultWeekIndex = 9;
                break;

            case 13:
                viewPager.setVisibility( View.VISIBLE );
                calculateButton.setVisibility( View.VISIBLE );
                sliderDots.setVisibility( View.VISIBLE );
                defaultWeekIndex = 10;
                break;

            case 14:
                viewPager.setVisibility( View.VISIBLE );
                calculateButton.setVisibility( View.VISIBLE );
                sliderDots.setVisibility( View.VISIBLE );
                defaultWeekIndex = 11;
                break;

            case 15:
                viewPager.setVisibility( View.VISIBLE );
                calculateButton.setVisibility( View.VISIBLE );
                sliderDots.setVisibility( View.VISIBLE );
                defaultWeekIndex = 12;
                break;

            case 16:
                viewPager.setVisibility( View.VISIBLE );
                calculateButton.setVisibility( View.VISIBLE );
                sliderDots.setVisibility( View.VISIBLE );
                defaultWeekIndex = 13;
                break;

            case 17:
                viewPager.setVisibility( View.VISIBLE );
                calculateButton.setVisibility( View.VISIBLE );
                sliderDots.setVisibility( View.VISIBLE );
                defaultWeekIndex = 14;
                break;

            case 18:
                viewPager.setVisibility( View.VISIBLE );
                calculateButton.setVisibility( View.VISIBLE );
                sliderDots.setVisibility( View.VISIBLE );
                defaultWeekIndex = 15;
                break;

            case 19:
                viewPager.setVisibility( View.VISIBLE );
                calculateButton.setVisibility( View.VISIBLE );
                sliderDots.setVisibility( View.VISIBLE );
                defaultWeekIndex = 16;
                break;

            case 20:
                viewPager.setVisibility( View.VISIBLE );
                calculateButton.setVisibility( View.VISIBLE );
                sliderDots.setVisibility( View.VISIBLE );
                defaultWeekIndex = 17;
                break;

            case 21:
                viewPager.setVisibility( View.VISIBLE );
                calculateButton.setVisibility( View.VISIBLE );
                sliderDots.setVisibility( View.VISIBLE );
                defaultWeekIndex = 18;
                break;

            case 22:
                viewPager.setVisibility( View.VISIBLE );
                calculateButton.setVisibility( View.VISIBLE );
                sliderDots.setVisibility( View.VISIBLE );
                defaultWeekIndex = 19;
                break;

            case 23:
                viewPager.setVisibility( View.VISIBLE );
                calculateButton.setVisibility( View.VISIBLE );
                sliderDots.setVisibility( View.VISIBLE );
                defaultWeekIndex = 20;
                break;

            case 24:
                viewPager.setVisibility( View.VISIBLE );
                calculateButton.setVisibility( View.VISIBLE );
                sliderDots.setVisibility( View.VISIBLE );
                defaultWeekIndex = 21;
                break;

            case 25:
                viewPager.setVisibility( View.VISIBLE );
                calculateButton.setVisibility( View.VISIBLE );
                sliderDots.setVisibility( View.VISIBLE );
                defaultWeekIndex = 22;
                break;

            case 26:
                viewPager.setVisibility( View.VISIBLE );
                calculateButton.setVisibility( View.VISIBLE );
                sliderDots.setVisibility( View.VISIBLE );
                defaultWeekIndex = 23;
                break;

            case 27:
                viewPager.setVisibility( View.VISIBLE );
                calculateButton.setVisibility( View.VISIBLE );
                sliderDots.setVisibility( View.VISIBLE );
                defaultWeekIndex = 24;
                break;

            case 28:
                viewPager.setVisibility( View.VISIBLE );
                calculateButton.setVisibility( View.VISIBLE );
                sliderDots.setVisibility( View.VISIBLE );
                defaultWeekIndex = 25;
                break;

            case 29:
                viewPager.setVisibility( View.VISIBLE );
                calculateButton.setVisibility( View.VISIBLE );
                sliderDots.setVisibility( View.VISIBLE );
                defaultWeekIndex = 26;
                break;

            case 30:
                viewPager.setVisibility( View.VISIBLE );
                calculateButton.setVisibility( View.VISIBLE );
                sliderDots.setVisibility( View.VISIBLE );
                defaultWeekIndex = 27;
                break;

            case 31:
                viewPager.setVisibility( View.VISIBLE );
                calculateButton.setVisibility( View.VISIBLE );
                sliderDots.setVisibility( View.VISIBLE );
                defaultWeekIndex = 28;
                break;

            case 32:
                viewPager.setVisibility( View.VISIBLE );
                calculateButton.setVisibility( View.VISIBLE );
                sliderDots.setVisibility( View.VISIBLE );
                defaultWeekIndex = 29;
                break;

            case 33:
                viewPager.setVisibility( View.VISIBLE );
                calculateButton.setVisibility( View.VISIBLE );
                sliderDots.setVisibility( View.VISIBLE );
                defaultWeekIndex = 30;
                break;

            case 34:
                viewPager.setVisibility( View.VISIBLE );
                calculateButton.setVisibility( View.VISIBLE );
                sliderDots.setVisibility( View.VISIBLE );
                defaultWeekIndex = 31;
                break;

            case 35:
                viewPager.setVisibility( View.VISIBLE );
                calculateButton.setVisibility( View.VISIBLE );
                sliderDots.setVisibility( View.VISIBLE );
                defaultWeekIndex = 32;
                break;

            case 36:
                viewPager.setVisibility( View.VISIBLE );
                calculateButton.setVisibility( View.VISIBLE );
                sliderDots.setVisibility( View.VISIBLE );
                defaultWeekIndex = 33;
                break;

            case 37:
                viewPager.setVisibility( View.VISIBLE );
                calculateButton.setVisibility( View.VISIBLE );
                sliderDots.setVisibility( View.VISIBLE );
                defaultWeekIndex = 34;
                break;

            case 38:
                viewPager.setVisibility( View.VISIBLE );
                calculateButton.setVisibility( View.VISIBLE );
                sliderDots.setVisibility( View.VISIBLE );
                defaultWeekIndex = 35;
                break;

            case 39:
            case 40:
                viewPager.setVisibility( View.VISIBLE );
                calculateButton.setVisibility( View.VISIBLE );
                sliderDots.setVisibility( View.VISIBLE );
                // weeks - 3 gives 36 for week 39 and 37 for week 40. These are the two pages that
                // carry the shared picture.
                defaultWeekIndex = weeks - 3;
                break;

            case 41:
                viewPager.setVisibility( View.VISIBLE );
                calculateButton.setVisibility( View.VISIBLE );
                sliderDots.setVisibility( View.VISIBLE );
                defaultWeekIndex = 38;
                break;

            case 42:
                viewPager.setVisibility( View.VISIBLE );
                calculateButton.setVisibility( View.VISIBLE );
                sliderDots.setVisibility( View.VISIBLE );
                defaultWeekIndex = 39;
                break;

            // This branch covers weeks 3 and below, including negatives, and 43 and above. For
            // weeks 1 to 3 the description still shows, but the pager, button and dots are hidden.
            default:
                viewPager.setVisibility( View.GONE );
                calculateButton.setVisibility( View.GONE );
                sliderDots.setVisibility( View.GONE );
                break;
        }
        // This gives item weeks - 4 for weeks 4 to 42, the slot of that week in weekImageIds. In
        // the default case the item is -1, which ViewPager clamps to 0.
        viewPager.setCurrentItem( defaultWeekIndex - 1 );
    }

    /**
     * The nav_home view gets its click listener here, on each options item selection, instead of
     * in onCreate. Until a first selection it has no listener from this class. The drawer toggle
     * gets the item first, and when it handles it, the method returns true without passing it on.
     */
    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        View homeIcon = findViewById( R.id.nav_home );
        homeIcon.setOnClickListener(new PregnancyHomeClickListener( this, 1 ));
        if( drawerToggle.onOptionsItemSelected( item ) )
        {
            return true;
        }
        return super.onOptionsItemSelected( item );
    }
}
