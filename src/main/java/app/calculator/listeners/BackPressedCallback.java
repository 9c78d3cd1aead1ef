package app.calculator.listeners;

import androidx.activity.OnBackPressedCallback;

import ui.CalculatorHost;
import ui.MultiTypeHolder;

/**
 * Back press on a calculator screen: it ends that screen. The mode names the screen, in the order
 * 1 BMI, 2 BMR, 3 body fat, 4 compound interest, 5 date, 6 EMI, 7 ideal weight, 8 monthly budget,
 * 9 number to words, 10 percentage, 11 pregnancy, 12 rule of 72, 13 SIP, 14 simple interest and
 * 15 speed, and so the finish action that casts activity to that screen.
 */
public final class BackPressedCallback extends OnBackPressedCallback {
    public final CalculatorHost activity;
    public final int mode;

    public BackPressedCallback(CalculatorHost activity, boolean enabled, int mode) {
        super(enabled);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (mode) {
            case 1:
                new MultiTypeHolder(19, this).finishActivity();
                return;
            case 4:
                new MultiTypeHolder(20, this).finishActivity();
                return;
            case 7:
                new MultiTypeHolder(21, this).finishActivity();
                return;
            case 8:
                new ActivityLauncher(17, this).run();
                return;
            case 9:
                new ActivityLauncher(18, this).run();
                return;
            case 10:
                new ActivityLauncher(20, this).run();
                return;
            case 11:
                new ActivityLauncher(27, this).run();
                return;
            case 12:
                new DelayedActionRunnable(0, this).run();
                return;
            case 13:
                new DelayedActionRunnable(2, this).run();
                return;
            case 14:
                new DelayedActionRunnable(3, this).run();
                return;
            case 15:
                new DelayedActionRunnable(4, this).run();
                return;
            default:
                // BMR, body fat, date and EMI have no finish action of their own.
                activity.finish();
        }
    }
}
