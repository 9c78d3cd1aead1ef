/*
 * Runs the home screen under Robolectric and checks what each tap starts: the calculator cards
 * behind their loading dialog, the store, share and channel rows, and the drawer toggle and its
 * home entry. It also checks that each calculator returns home through its button and its drawer
 * and finishes on back, and that the application's lifecycle flag follows foreground and
 * background. Most checks go through tap, which clicks a view, advances the paused main looper one
 * second so delayed work runs, and then pops the intent that was started. Each test gets its own
 * MainActivity.
 */
package com.mivaria.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import app.lifecycle.LifecycleHost;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * JUnit makes a new instance for each test method, so every test starts from a MainActivity that
   * setup() has created, started and resumed.
   */
  private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

  /**
   * Returns the next intent that the activity started, so each call takes one intent off
   * Robolectric's queue.
   */
  private Intent tap(Activity activity, int id) {
    activity.findViewById(id).performClick();
    // Clicks that post delayed work, such as the loading dialog's hand-off, only start their
    // activity once the looper clock passes that delay.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    return shadowOf(activity).getNextStartedActivity();
  }

  @Test
  public void eachCardShowsTheLoadingDialogThenOpensItsCalculator() {
    // LinkedHashMap clicks the cards in the listed order. Two pairs of cards share a target: the
    // two date cards open DateCalculator, and the SIP and Lumpsum cards open SIPCalculator.
    Map<Integer, Class<?>> cards = new LinkedHashMap<>();
    cards.put(R.id.emiCal, EmiCalculator.class);
    cards.put(R.id.siCal, SimpleInterest.class);
    cards.put(R.id.ntwConvertor, NumberToWordConvertor.class);
    cards.put(R.id.ciCal, CompoundInterest.class);
    cards.put(R.id.dobCal, DateCalculator.class);
    cards.put(R.id.dcCal, DateCalculator.class);
    cards.put(R.id.percentageCalBtn, PercentageCalculator.class);
    cards.put(R.id.pregnancyCalculator, PregnancyCalculator.class);
    cards.put(R.id.ruleSeventyTwoActivityCal, RuleSeventyTwoCalculator.class);
    cards.put(R.id.speedActivityCal, SpeedCalculator.class);
    cards.put(R.id.BMICalActivityMain, BMICalculator.class);
    cards.put(R.id.BodyFatCalActivityMain, BodyFatPercentageCalculator.class);
    cards.put(R.id.BasalMetabolicRateCalActivityMain, BasalMetabolicRateCalculator.class);
    cards.put(R.id.MonthlyBudgetPlanningActivityMain, MonthlyBudgetPlanningCalculator.class);
    cards.put(R.id.IdealWeightCalActivityMain, IdealWeightCalculator.class);
    cards.put(R.id.SIPCalculatorActivityMain, SIPCalculator.class);
    cards.put(R.id.LumpsumCalculatorActivityMain, SIPCalculator.class);
    for (Map.Entry<Integer, Class<?>> card : cards.entrySet()) {
      main.findViewById(card.getKey()).performClick();
      // The dialog must already be showing straight after the click, before the looper advances.
      Dialog loading = ShadowDialog.getLatestDialog();
      assertTrue(loading.isShowing());
      // After one second of looper time the dialog is gone, and only then is the calculator's
      // intent read.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      assertFalse(loading.isShowing());
      Intent intent = shadowOf(main).getNextStartedActivity();
      assertEquals(card.getValue().getName(), intent.getComponent().getClassName());
      // The target is built from the captured intent, so any extras that the card set reach the
      // calculator.
      Activity screen = Robolectric.buildActivity(card.getValue().asSubclass(Activity.class), intent)
          .setup().get();
      // Both SIP cards open the same activity, and the intent decides the layout. The SIP card
      // needs lay1 visible and lay2 gone, while the Lumpsum card needs lay1 not visible and lay2
      // not gone.
      if (card.getValue() == SIPCalculator.class) {
        boolean sip = card.getKey() == R.id.SIPCalculatorActivityMain;
        assertEquals(sip, screen.findViewById(R.id.lay1).getVisibility() == View.VISIBLE);
        assertEquals(sip, screen.findViewById(R.id.lay2).getVisibility() == View.GONE);
      }
    }
  }

  @Test
  public void linkCardsOpenPlayStorePages() {
    // Only the store URL prefix is checked, so the app ids after "id=" are not pinned.
    for (int id : new int[] {R.id.TheeFlashCardsLnk, R.id.QRCodeAppLnk, R.id.CountryAndInfoAppLnk}) {
      Intent intent = tap(main, id);
      assertEquals(Intent.ACTION_VIEW, intent.getAction());
      assertTrue(intent.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
    }
  }

  @Test
  public void shareAndTelegramRows() {
    // The row and its button must behave the same. The chooser carries the real share intent in
    // EXTRA_INTENT, and its text must equal main.playStoreUrl.
    for (int id : new int[] {R.id.share_linearLayout, R.id.share_button}) {
      Intent chooser = tap(main, id);
      assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
      Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
      assertEquals(main.playStoreUrl, share.getStringExtra(Intent.EXTRA_TEXT));
    }
    for (int id : new int[] {R.id.join_telegram_linearLayout, R.id.join_telegram_button}) {
      assertEquals("https://telegram.me/sample_channel", tap(main, id).getDataString());
    }
  }

  @Test
  public void htmlBannerLoadsWithItsLink() {
    // Reads the HTML last given to loadDataWithBaseURL on the banner WebView. It must hold the
    // link and must no longer contain the literal amazHrefDynamicLnk_Response.
    String html = shadowOf((WebView) main.findViewById(R.id.amazAdd)).getLastLoadDataWithBaseURL().data;
    assertTrue(html.contains("https://amzn.to/46lmjqf"));
    assertFalse(html.contains("amazHrefDynamicLnk_Response"));
  }

  // The drawer slides as frames are drawn: take the frame after the slide's time has passed.
  private static void settle(DrawerLayout drawer) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // computeScroll steps the drawer's slide to the position that the advanced clock gives, and
    // the idle that follows runs whatever that step posted.
    drawer.computeScroll();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void drawerToggleOpensAndNavHomeClosesTheDrawer() {
    DrawerLayout drawer = main.findViewById(R.id.my_drawer_layout);
    // On the home screen the home menu item acts as the drawer toggle.
    main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
    settle(drawer);
    assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    // The drawer's home entry only closes the drawer here, so this test reads no intent.
    main.findViewById(R.id.nav_home).performClick();
    settle(drawer);
    assertFalse(drawer.isDrawerOpen(GravityCompat.START));
  }

  @Test
  public void calculatorsEndOnBackAndReturnHomeFromButtonAndDrawer() {
    // Maps each calculator to the id of its home button. The layouts use three different ids, so
    // one shared id would not find every button.
    Map<Class<? extends Activity>, Integer> homes = new LinkedHashMap<>();
    homes.put(BMICalculator.class, R.id.btnSwitchLayout1);
    homes.put(BasalMetabolicRateCalculator.class, R.id.btnSwitchLayout1);
    homes.put(BodyFatPercentageCalculator.class, R.id.btnSwitchLayout1);
    homes.put(CompoundInterest.class, R.id.btnSwitchLayout);
    homes.put(DateCalculator.class, R.id.btnSwitchLayout);
    homes.put(EmiCalculator.class, R.id.btnSwitchLayout);
    homes.put(IdealWeightCalculator.class, R.id.btnSwitchLayout1);
    homes.put(MonthlyBudgetPlanningCalculator.class, R.id.btnSwitchLayout);
    homes.put(NumberToWordConvertor.class, R.id.btnSwitchLayout);
    homes.put(PercentageCalculator.class, R.id.btnSwitchLayout);
    homes.put(PregnancyCalculator.class, R.id.btnSwitchLayout);
    homes.put(RuleSeventyTwoCalculator.class, R.id.btnSwitchLayout);
    homes.put(SIPCalculator.class, R.id.btnSwitchLayoutSIP);
    homes.put(SimpleInterest.class, R.id.btnSwitchLayout);
    homes.put(SpeedCalculator.class, R.id.btnSwitchLayout1);
    for (Map.Entry<Class<? extends Activity>, Integer> home : homes.entrySet()) {
      Activity screen = Robolectric.buildActivity(home.getKey()).setup().get();
      String name = home.getKey().getSimpleName();
      // The simple class name is the assertion message, so a failure names the calculator.
      assertEquals(name, MainActivity.class.getName(), tap(screen, home.getValue()).getComponent().getClassName());
      // Opens the drawer first, as a user would, before the drawer's home entry is pressed.
      screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
      assertEquals(name, MainActivity.class.getName(), tap(screen, R.id.nav_home).getComponent().getClassName());
      ((androidx.activity.ComponentActivity) screen).getOnBackPressedDispatcher().onBackPressed();
      // The back press goes through the OnBackPressedDispatcher, so any registered callback takes
      // part, and the screen must end up finishing.
      assertTrue(name, screen.isFinishing());
    }
  }

  @Test
  public void lifecycleHostFollowsForegroundAndBackground() {
    // Android installs the manifest's providers at start; Robolectric leaves that to the test.
    Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
    LifecycleHost host = (LifecycleHost) RuntimeEnvironment.getApplication();
    ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
    assertTrue(host.started);
    // Pausing and stopping the only activity moves the process to the background.
    // ProcessLifecycleOwner reports that stop after a short delay, so the looper is advanced two
    // seconds before checking.
    screen.pause().stop();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertFalse(host.started);
  }
}
