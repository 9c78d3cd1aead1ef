/*
 * start resolves the launcher intent, builds that activity through open, and prints it. It then
 * optionally clicks the view named by the open property, after resolving the name to an id at
 * runtime. Then it branches three ways: if nothing was started it reprints the current screen, if
 * an activity in this package was started it opens and prints that, and otherwise it prints the
 * intent's action, data and extras. print walks the view tree depth first.
 */
package com.mivaria.calculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would: the manifest's launcher activity, then prints the texts on its
 * screen. With -Dopen=<view id name> it taps that view and prints the screen it opens.
 * Run: mvn -B -q test -Dtest=StartApp [-Dopen=siCal]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
  @Test
  public void start() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // The launch intent names the manifest's launcher activity.
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    Activity activity = open(launch);
    // An empty default means no tap, just the start screen.
    String id = System.getProperty("open", "");
    if (!id.isEmpty()) {
      System.out.println("== tap " + id);
      activity.findViewById(activity.getResources().getIdentifier(id, "id", context.getPackageName()))
          .performClick();
      // Two seconds of looper time let posted or delayed activity starts happen.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
      Intent next = shadowOf(activity).getNextStartedActivity();
      if (next == null) {
        // The click started nothing, so the same screen is printed again to show what changed.
        print(activity.getWindow().getDecorView());
      } else if (next.getComponent() != null
          && next.getComponent().getPackageName().equals(context.getPackageName())) {
        // Only activities of this package can be built here; others are just described.
        open(next);
      } else {
        System.out.println("== intent " + next.getAction() + " " + next.getDataString() + " "
            + (next.getExtras() == null ? "" : next.getExtras()));
      }
    }
  }

  private static Activity open(Intent intent) throws ClassNotFoundException {
    // Loads the class named by the intent's component; asSubclass throws if it is not an Activity.
    Class<? extends Activity> type =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(type, intent).setup().get();
    System.out.println("== " + type.getSimpleName() + ": " + activity.getTitle());
    print(activity.getWindow().getDecorView());
    return activity;
  }

  private static void print(View view) {
    // An invisible or gone view is skipped together with all of its children.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    // Buttons and fields are TextViews too, so their non-empty texts are printed.
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println(((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
