/*
 * Builds the calculator's home screen: a navigation drawer, two banner ads, a grid of cards that
 * each open something through an ActionClickListener picked by an integer code, an HTML banner
 * read from an asset into a WebView, and share and join-channel rows. The click handlers live in
 * the listener classes, which receive this activity, so the codes passed here are what tell them
 * apart. showLoadingDialog and dismissLoadingDialog share the loadingDialog field, so a dismiss
 * only has an effect after a show has filled it. onOptionsItemSelected binds the drawer's home
 * item and then lets the drawer toggle handle the menu tap.
 */
package com.mivaria.calculator;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdView;

import app.calculator.listeners.ActionClickListener;
import app.calculator.listeners.ActivityClickListener;
import app.calculator.listeners.MultiActionClickListener;

import helpers.AppHelper;

import ui.CalculatorHost;
import ui.DrawerToggle;

import java.util.TimeZone;

public class MainActivity extends CalculatorHost {
  /*DrawerLayout provides as its diverse children navigation drawers that can be pulled in
  from the left and right side of the screen respectively after the calculator app opens*/
  public DrawerLayout drawerLayout;
  public DrawerToggle drawerToggle;
  /**
   * Stays null until showLoadingDialog runs; dismissLoadingDialog checks for that before touching
   * it.
   */
  public Dialog loadingDialog;
  public WebView adWebView;
  /**
   * Holds the banner HTML after the placeholder has been swapped for the link, so it is still
   * available after onCreate returns.
   */
  public StringBuilder adHtml;
  public final String playStoreUrl;

  public MainActivity() {
    // Set once in the constructor because the field is final.
    playStoreUrl = "https://play.google.com/store/apps/details?id=com.mivaria.calculator";
  }

  // Full-screen loading dialog that the user cannot cancel
  public static void showLoadingDialog(MainActivity activity) {
    // Each call makes a new dialog and replaces the field, so only the most recent dialog can be
    // closed through dismissLoadingDialog.
    activity.loadingDialog =
        new Dialog(activity, android.R.style.Theme_Holo_Light_NoActionBar_Overscan);
    // Android requires window features to be requested before content is set, so this call must
    // stay ahead of setContentView.
    activity.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // With cancelling off, the back button and taps outside do not close the dialog; only
    // dismissLoadingDialog does.
    activity.loadingDialog.setCancelable(false);
    activity.loadingDialog.setContentView(R.layout.loading_dialog);
    activity.loadingDialog.show();
  }

  public static void dismissLoadingDialog(MainActivity activity) {
    // The null check covers a dismiss before any show, and isShowing skips a dialog that is
    // already closed.
    if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
      activity.loadingDialog.dismiss();
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    // Set up the navigation drawer
    this.drawerLayout = findViewById(R.id.my_drawer_layout);
    this.drawerToggle = new DrawerToggle(this, drawerLayout);
    drawerLayout.addDrawerListener(drawerToggle);
    // Brings the drawer indicator in line with the drawer's current open or closed state after the
    // listener is attached.
    drawerToggle.syncState();

    // Enable the back button in the action bar
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    AdView mAdView = findViewById(R.id.adView);
    AppHelper.loadAd(this, mAdView);
    AdView mAdView1 = findViewById(R.id.adView1);
    AppHelper.loadAd(this, mAdView1);
    CardView emiCalActivity = findViewById(R.id.emiCal);
    // The integer code chooses the action inside ActionClickListener and does not follow card
    // order: the speed card uses 0 and this card uses 10. Code 12 is used for the drawer's home
    // item in onOptionsItemSelected.
    ActionClickListener listener1 = new ActionClickListener(this, 10);
    emiCalActivity.setOnClickListener(listener1);
    CardView siCalActivity = findViewById(R.id.siCal);
    ActionClickListener listener2 = new ActionClickListener(this, 13);
    siCalActivity.setOnClickListener(listener2);
    CardView ntwConvertorActivity = findViewById(R.id.ntwConvertor);
    ActionClickListener listener3 = new ActionClickListener(this, 14);
    ntwConvertorActivity.setOnClickListener(listener3);
    CardView ciCalActivity = findViewById(R.id.ciCal);
    ActionClickListener listener4 = new ActionClickListener(this, 15);
    ciCalActivity.setOnClickListener(listener4);
    CardView dobCalActivity = findViewById(R.id.dobCal);
    ActionClickListener listener5 = new ActionClickListener(this, 16);
    dobCalActivity.setOnClickListener(listener5);
    CardView dcCalActivity = findViewById(R.id.dcCal);
    ActionClickListener listener6 = new ActionClickListener(this, 17);
    dcCalActivity.setOnClickListener(listener6);
    CardView percentageCalActivityBtn = findViewById(R.id.percentageCalBtn);
    ActionClickListener listener7 = new ActionClickListener(this, 18);
    percentageCalActivityBtn.setOnClickListener(listener7);
    CardView pregnancyCalActivityBtn = findViewById(R.id.pregnancyCalculator);
    ActionClickListener listener8 = new ActionClickListener(this, 19);
    pregnancyCalActivityBtn.setOnClickListener(listener8);
    CardView ruleSeventyTwoActivityBtn = findViewById(R.id.ruleSeventyTwoActivityCal);
    ActionClickListener listener9 = new ActionClickListener(this, 20);
    ruleSeventyTwoActivityBtn.setOnClickListener(listener9);
    CardView speedActivityBtn = findViewById(R.id.speedActivityCal);
    ActionClickListener listener10 = new ActionClickListener(this, 0);
    speedActivityBtn.setOnClickListener(listener10);
    CardView BMICalActivityBtn = findViewById(R.id.BMICalActivityMain);
    ActionClickListener listener11 = new ActionClickListener(this, 1);
    BMICalActivityBtn.setOnClickListener(listener11);
    CardView BodyFatCalActivityBtn = findViewById(R.id.BodyFatCalActivityMain);
    ActionClickListener listener12 = new ActionClickListener(this, 2);
    BodyFatCalActivityBtn.setOnClickListener(listener12);
    CardView BasalMetabolicRateBtn = findViewById(R.id.BasalMetabolicRateCalActivityMain);
    ActionClickListener listener13 = new ActionClickListener(this, 3);
    BasalMetabolicRateBtn.setOnClickListener(listener13);
    CardView MonthlyBudgetPlanningActivityMainBtn =
        findViewById(R.id.MonthlyBudgetPlanningActivityMain);
    ActionClickListener listener14 = new ActionClickListener(this, 4);
    MonthlyBudgetPlanningActivityMainBtn.setOnClickListener(listener14);
    CardView IdealWeightActivityMainBtn = findViewById(R.id.IdealWeightCalActivityMain);
    ActionClickListener listener15 = new ActionClickListener(this, 5);
    IdealWeightActivityMainBtn.setOnClickListener(listener15);
    CardView SIPCalculatorActivityMainBtn = findViewById(R.id.SIPCalculatorActivityMain);
    ActionClickListener listener16 = new ActionClickListener(this, 6);
    SIPCalculatorActivityMainBtn.setOnClickListener(listener16);
    CardView LumpsumCalculatorActivityMainBtn = findViewById(R.id.LumpsumCalculatorActivityMain);
    ActionClickListener listener17 = new ActionClickListener(this, 7);
    LumpsumCalculatorActivityMainBtn.setOnClickListener(listener17);
    CardView flashCardsLnkCardViewBtn = findViewById(R.id.TheeFlashCardsLnk);
    ActionClickListener linkListener1 = new ActionClickListener(this, 8);
    flashCardsLnkCardViewBtn.setOnClickListener(linkListener1);
    CardView QRCodeAppLnkActivityBtn = findViewById(R.id.QRCodeAppLnk);
    ActionClickListener linkListener2 = new ActionClickListener(this, 9);
    QRCodeAppLnkActivityBtn.setOnClickListener(linkListener2);
    CardView CountryAddressActivityBtn = findViewById(R.id.CountryAndInfoAppLnk);
    ActionClickListener linkListener3 = new ActionClickListener(this, 11);
    CountryAddressActivityBtn.setOnClickListener(linkListener3);

    // Initialize the AppHelper object
    // Load HTML code from amazAdUI.html into a string
    AppHelper appHelper = new AppHelper(this);
    StringBuilder htmlCode = appHelper.readAsset("amazAdUI.html");
    appHelper.readAsset("Morphing_Power_Cubes.html");

    // Initializing webview
    adWebView = findViewById(R.id.amazAdd);
    // Region part of the device time zone id
    String[] timeZoneParts = TimeZone.getDefault().getID().split("/");
    // The time zone ID is split on "/", so "Europe/Paris" gives "Paris",
    // "America/Argentina/Buenos_Aires" gives "Argentina", and a one-part ID such as "UTC" is used
    // whole.
    String region = timeZoneParts.length > 1 ? timeZoneParts[1] : timeZoneParts[0];

    // Enable JavaScript in the WebView
    adWebView.getSettings().setJavaScriptEnabled(true);
    // Overview mode together with a wide viewport zooms the page out so that its full width fits
    // the WebView.
    adWebView.getSettings().setLoadWithOverviewMode(true);
    adWebView.getSettings().setUseWideViewPort(true);

    String amazHrefDynamicLnk_Response = "https://amzn.to/46lmjqf";
    // The placeholder token in the asset HTML is replaced with the link before the page is loaded.
    AppHelper.replaceInHtml(htmlCode, "amazHrefDynamicLnk_Response", amazHrefDynamicLnk_Response);
    this.adHtml = htmlCode;
    // A color of 0 is fully transparent, so the layout shows through behind the banner.
    adWebView.setBackgroundColor(0);
    adWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
    // The base URL makes relative references in the HTML resolve against the images folder in the
    // app's assets.
    adWebView.loadDataWithBaseURL(
        "file:///android_asset/images/", String.valueOf(adHtml), "text/html", "utf-8", null);

    // end of amazons WebView banner
    // Home page logic
    View shareLinearLayout = findViewById(R.id.share_linearLayout);
    View shareBotton = findViewById(R.id.share_button);
    // Codes 0 and 1 let ActivityClickListener tell the whole row apart from its button.
    shareLinearLayout.setOnClickListener(new ActivityClickListener(this, 0));
    shareBotton.setOnClickListener(new ActivityClickListener(this, 1));
    // Join the telegram channel
    View joinTelegramLinearLayout = findViewById(R.id.join_telegram_linearLayout);
    View joinTelegramBotton = findViewById(R.id.join_telegram_button);
    String TELEGRAM_CHANNEL_URL = "https://telegram.me/sample_channel";
    // Both listeners get the same channel URL; codes 0 and 1 tell the row apart from the button.
    MultiActionClickListener multiActionClickListener1 = new MultiActionClickListener(this, TELEGRAM_CHANNEL_URL, 0);
    MultiActionClickListener multiActionClickListener2 = new MultiActionClickListener(this, TELEGRAM_CHANNEL_URL, 1);
    joinTelegramLinearLayout.setOnClickListener(multiActionClickListener1);
    joinTelegramBotton.setOnClickListener(multiActionClickListener2);
  }

  /**
   * Sends appLink as plain text through ACTION_SEND, with createChooser making the user pick the
   * target app each time, even if a default app has been set.
   */
  public final void shareAppLink(String appLink) {
    // create an Intent object with the action set to ACTION_SEND
    Intent shareIntent = new Intent(Intent.ACTION_SEND);
    // set the MIME type of the data to be shared to "text/plain"
    shareIntent.setType("text/plain");
    // The escaped quotes put literal quote marks around the app name in the subject line.
    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out my \" Sample Calculator\"");
    // specify the content to be shared
    shareIntent.putExtra(Intent.EXTRA_TEXT, appLink);
    // create a chooser dialog to allow the user to choose the app to share the content with
    startActivity(Intent.createChooser(shareIntent, "Share via"));
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    // Handle navigation drawer toggle button
    findViewById(R.id.nav_home)
        .setOnClickListener(new ActionClickListener(this, 12));
    // The toggle consumes the home/up tap to open or close the drawer and returns true; any other
    // item falls through to the superclass.
    if (drawerToggle.onOptionsItemSelected(item)) {
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
