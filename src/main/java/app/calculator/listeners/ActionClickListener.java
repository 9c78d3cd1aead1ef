package app.calculator.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mivaria.calculator.MainActivity;

import helpers.AppHelper;

/**
 * Click handler of the home screen. Modes 8, 9 and 11 open another app's store page, and mode 12
 * (nav_home) closes the drawer, as the home screen is already open. Every other mode is a
 * calculator card: it shows the loading dialog and opens its screen through ActivityLauncher,
 * which dismisses the dialog.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;

    public ActionClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String appId;
        switch (mode) {
            case 8:
                appId = "com.mivaria.flashcards";
                break;
            case 9:
                appId = "com.mivaria.qrcode";
                break;
            case 11:
                appId = "com.mivaria.countryinfo";
                break;
            case 12:
                activity.drawerLayout.closeDrawers();
                return;
            default:
                // Cards 0 to 7 open launcher modes 1 to 8, card 10 mode 0, and cards 13 to 20
                // modes 9 to 16.
                int launcherMode = mode == 10 ? 0 : mode < 8 ? mode + 1 : mode - 4;
                MainActivity.showLoadingDialog(activity);
                AppHelper.handler.postDelayed(new ActivityLauncher(launcherMode, this), 500);
                return;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + appId)));
    }
}
