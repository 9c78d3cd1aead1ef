/*
 * Shares the app's store link: onClick calls the held activity's shareAppLink with that activity's
 * own playStoreUrl, and both switch branches make the same call, so the mode value changes nothing
 * here.
 */
package app.calculator.listeners;

import android.view.View;

import com.mivaria.calculator.MainActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;

    public ActivityClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.shareAppLink(activity.playStoreUrl);
                return;
            default:
                activity.shareAppLink(activity.playStoreUrl);
                return;
        }
    }
}
