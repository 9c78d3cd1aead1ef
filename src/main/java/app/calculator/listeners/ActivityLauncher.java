/*
 * Runs one deferred UI action chosen by mode: opening a calculator screen from the main activity,
 * finishing one of several calculator activities, or setting a button's drawable and enabling it.
 * Modes 0–16 start a screen and then dismiss the main activity's loading dialog, and modes 7 and 8
 * also write the shared static AppHelper.sipFlag first. Nothing happens at construction; the
 * payload is read only inside run(). Modes that call setImageDrawable and setEnabled touch Views,
 * so run() must execute on the main thread for them.
 */
package app.calculator.listeners;

import android.content.Intent;

import com.mivaria.calculator.BMICalculator;
import com.mivaria.calculator.BasalMetabolicRateCalculator;
import com.mivaria.calculator.BodyFatPercentageCalculator;
import com.mivaria.calculator.CompoundInterest;
import com.mivaria.calculator.DateCalculator;
import com.mivaria.calculator.EmiCalculator;
import com.mivaria.calculator.IdealWeightCalculator;
import com.mivaria.calculator.MainActivity;
import com.mivaria.calculator.MonthlyBudgetPlanningCalculator;
import com.mivaria.calculator.NumberToWordConvertor;
import com.mivaria.calculator.PercentageCalculator;
import com.mivaria.calculator.PregnancyCalculator;
import com.mivaria.calculator.RuleSeventyTwoCalculator;
import com.mivaria.calculator.SIPCalculator;
import com.mivaria.calculator.SimpleInterest;
import com.mivaria.calculator.SpeedCalculator;

import ui.ClickActionListener;
import helpers.AppHelper;

/**
 * Runnable whose mode selects a single action. The payload's type depends on the mode:
 * ActionClickListener for 0–16; BackPressedCallback for 17, 18, 20 and 27; ClickActionListener for 19 and 28;
 * PercentageCopyClickListener for 21–26; CopyClickListener for anything else. A mismatched payload
 * throws ClassCastException only when run() executes, not when the object is built.
 */
public final class ActivityLauncher implements Runnable {
    /**
     * Fixed at construction and read only by the switch in run(); a value with no case of its own,
     * such as 29 or -1, takes the default branch.
     */
    public final int mode;
    /**
     * Must not be null: casting null succeeds, and the first field read on it then throws
     * NullPointerException.
     */
    public final Object payload;

    /**
     * Stores both values as given; nothing here ties the mode to the payload's runtime type.
     */
    public ActivityLauncher(int mode, Object payload) {
        this.mode = mode;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Every case ends in return, so no case falls through into the next.
        switch (mode) {
            // Modes 0–16 share one pattern: take the MainActivity from the ActionClickListener,
            // start the target screen with an explicit Intent that uses that activity as Context,
            // then pass the same activity to the static dismissLoadingDialog. Only the target
            // class differs, e.g. mode 2 opens BMICalculator and mode 16 RuleSeventyTwoCalculator.
            case 0:
                ActionClickListener actionClickListener = (ActionClickListener) payload;
                MainActivity mainActivity = actionClickListener.activity;
                mainActivity.startActivity(new Intent(mainActivity, EmiCalculator.class));
                // startActivity only queues the launch, so this dismissal happens before the new
                // screen is shown.
                MainActivity.dismissLoadingDialog(actionClickListener.activity);
                return;
            case 1:
                ActionClickListener actionClickListener2 = (ActionClickListener) payload;
                MainActivity mainActivity2 = actionClickListener2.activity;
                mainActivity2.startActivity(new Intent(mainActivity2, SpeedCalculator.class));
                MainActivity.dismissLoadingDialog(actionClickListener2.activity);
                return;
            case 2:
                ActionClickListener actionClickListener3 = (ActionClickListener) payload;
                MainActivity mainActivity3 = actionClickListener3.activity;
                mainActivity3.startActivity(new Intent(mainActivity3, BMICalculator.class));
                MainActivity.dismissLoadingDialog(actionClickListener3.activity);
                return;
            case 3:
                ActionClickListener actionClickListener4 = (ActionClickListener) payload;
                MainActivity mainActivity4 = actionClickListener4.activity;
                mainActivity4.startActivity(new Intent(mainActivity4, BodyFatPercentageCalculator.class));
                MainActivity.dismissLoadingDialog(actionClickListener4.activity);
                return;
            case 4:
                ActionClickListener actionClickListener5 = (ActionClickListener) payload;
                MainActivity mainActivity5 = actionClickListener5.activity;
                mainActivity5.startActivity(new Intent(mainActivity5, BasalMetabolicRateCalculator.class));
                MainActivity.dismissLoadingDialog(actionClickListener5.activity);
                return;
            case 5:
                ActionClickListener actionClickListener6 = (ActionClickListener) payload;
                MainActivity mainActivity6 = actionClickListener6.activity;
                mainActivity6.startActivity(new Intent(mainActivity6, MonthlyBudgetPlanningCalculator.class));
                MainActivity.dismissLoadingDialog(actionClickListener6.activity);
                return;
            case 6:
                ActionClickListener actionClickListener7 = (ActionClickListener) payload;
                MainActivity mainActivity7 = actionClickListener7.activity;
                mainActivity7.startActivity(new Intent(mainActivity7, IdealWeightCalculator.class));
                MainActivity.dismissLoadingDialog(actionClickListener7.activity);
                return;
            case 7:
                // Modes 7 and 8 open the same SIPCalculator class and differ only in this static
                // flag: true for 7, false for 8. It is written before startActivity, so the value
                // is already in place when the new activity is created. It stays set for any later
                // reader until the next write.
                AppHelper.sipFlag = true;
                ActionClickListener actionClickListener8 = (ActionClickListener) payload;
                MainActivity mainActivity8 = actionClickListener8.activity;
                mainActivity8.startActivity(new Intent(mainActivity8, SIPCalculator.class));
                MainActivity.dismissLoadingDialog(actionClickListener8.activity);
                return;
            case 8:
                // Written explicitly rather than left alone, so a true left behind by an earlier
                // mode 7 does not carry into this launch.
                AppHelper.sipFlag = false;
                ActionClickListener actionClickListener9 = (ActionClickListener) payload;
                MainActivity mainActivity9 = actionClickListener9.activity;
                mainActivity9.startActivity(new Intent(mainActivity9, SIPCalculator.class));
                MainActivity.dismissLoadingDialog(actionClickListener9.activity);
                return;
            case 9:
                ActionClickListener actionClickListener10 = (ActionClickListener) payload;
                MainActivity mainActivity10 = actionClickListener10.activity;
                mainActivity10.startActivity(new Intent(mainActivity10, SimpleInterest.class));
                MainActivity.dismissLoadingDialog(actionClickListener10.activity);
                return;
            case 10:
                ActionClickListener actionClickListener11 = (ActionClickListener) payload;
                MainActivity mainActivity11 = actionClickListener11.activity;
                mainActivity11.startActivity(new Intent(mainActivity11, NumberToWordConvertor.class));
                MainActivity.dismissLoadingDialog(actionClickListener11.activity);
                return;
            case 11:
                ActionClickListener actionClickListener12 = (ActionClickListener) payload;
                MainActivity mainActivity12 = actionClickListener12.activity;
                mainActivity12.startActivity(new Intent(mainActivity12, CompoundInterest.class));
                MainActivity.dismissLoadingDialog(actionClickListener12.activity);
                return;
            // Modes 12 and 13 both open DateCalculator with no extras, so the two modes produce
            // the same launch.
            case 12:
                ActionClickListener actionClickListener13 = (ActionClickListener) payload;
                MainActivity mainActivity13 = actionClickListener13.activity;
                mainActivity13.startActivity(new Intent(mainActivity13, DateCalculator.class));
                MainActivity.dismissLoadingDialog(actionClickListener13.activity);
                return;
            case 13:
                ActionClickListener actionClickListener14 = (ActionClickListener) payload;
                MainActivity mainActivity14 = actionClickListener14.activity;
                mainActivity14.startActivity(new Intent(mainActivity14, DateCalculator.class));
                MainActivity.dismissLoadingDialog(actionClickListener14.activity);
                return;
            case 14:
                ActionClickListener actionClickListener15 = (ActionClickListener) payload;
                MainActivity mainActivity15 = actionClickListener15.activity;
                mainActivity15.startActivity(new Intent(mainActivity15, PercentageCalculator.class));
                MainActivity.dismissLoadingDialog(actionClickListener15.activity);
                return;
            case 15:
                ActionClickListener actionClickListener16 = (ActionClickListener) payload;
                MainActivity mainActivity16 = actionClickListener16.activity;
                mainActivity16.startActivity(new Intent(mainActivity16, PregnancyCalculator.class));
                MainActivity.dismissLoadingDialog(actionClickListener16.activity);
                return;
            case 16:
                ActionClickListener actionClickListener17 = (ActionClickListener) payload;
                MainActivity mainActivity17 = actionClickListener17.activity;
                mainActivity17.startActivity(new Intent(mainActivity17, RuleSeventyTwoCalculator.class));
                MainActivity.dismissLoadingDialog(actionClickListener17.activity);
                return;
            // Modes 17, 18, 20 and 27 finish the activity held by the BackPressedCallback,
            // downcast to the calculator class of that mode. A callback holding a different
            // activity type fails at this second cast.
            case 17:
                ((MonthlyBudgetPlanningCalculator) ((BackPressedCallback) payload).activity).finish();
                return;
            case 18:
                ((NumberToWordConvertor) ((BackPressedCallback) payload).activity).finish();
                return;
            // Modes 19 and 28 downcast ClickActionListener.target to NumberToWordConvertor or
            // PregnancyCalculator. Mode 19 sets copyButton to copyIcon and mode 28 sets
            // calculateButton to calculateButtonDrawable. Each mode then enables that button, so
            // it accepts clicks again once run() has executed.
            case 19:
                ClickActionListener clickActionListener = (ClickActionListener) payload;
                ((NumberToWordConvertor) clickActionListener.target).copyButton.setImageDrawable(((NumberToWordConvertor) clickActionListener.target).copyIcon);
                ((NumberToWordConvertor) clickActionListener.target).copyButton.setEnabled(true);
                return;
            case 20:
                ((PercentageCalculator) ((BackPressedCallback) payload).activity).finish();
                return;
            // Modes 21–26 each act on one PercentageCalculator button, in an order that does not
            // follow the numbering: 21→copyButton4, 22→copyButton5, 23→copyButton6,
            // 24→copyButton1, 25→copyButton2, 26→copyButton3. Each of these buttons gets the same
            // shared copyIcon and is enabled.
            case 21:
                PercentageCopyClickListener percentageCopyClickListener = (PercentageCopyClickListener) payload;
                percentageCopyClickListener.calculator.copyButton4.setImageDrawable(percentageCopyClickListener.calculator.copyIcon);
                percentageCopyClickListener.calculator.copyButton4.setEnabled(true);
                return;
            case 22:
                PercentageCopyClickListener percentageCopyClickListener2 = (PercentageCopyClickListener) payload;
                percentageCopyClickListener2.calculator.copyButton5.setImageDrawable(percentageCopyClickListener2.calculator.copyIcon);
                percentageCopyClickListener2.calculator.copyButton5.setEnabled(true);
                return;
            case 23:
                PercentageCopyClickListener percentageCopyClickListener3 = (PercentageCopyClickListener) payload;
                percentageCopyClickListener3.calculator.copyButton6.setImageDrawable(percentageCopyClickListener3.calculator.copyIcon);
                percentageCopyClickListener3.calculator.copyButton6.setEnabled(true);
                return;
            case 24:
                PercentageCopyClickListener percentageCopyClickListener4 = (PercentageCopyClickListener) payload;
                percentageCopyClickListener4.calculator.copyButton1.setImageDrawable(percentageCopyClickListener4.calculator.copyIcon);
                percentageCopyClickListener4.calculator.copyButton1.setEnabled(true);
                return;
            case 25:
                PercentageCopyClickListener percentageCopyClickListener5 = (PercentageCopyClickListener) payload;
                percentageCopyClickListener5.calculator.copyButton2.setImageDrawable(percentageCopyClickListener5.calculator.copyIcon);
                percentageCopyClickListener5.calculator.copyButton2.setEnabled(true);
                return;
            case 26:
                PercentageCopyClickListener percentageCopyClickListener6 = (PercentageCopyClickListener) payload;
                percentageCopyClickListener6.calculator.copyButton3.setImageDrawable(percentageCopyClickListener6.calculator.copyIcon);
                percentageCopyClickListener6.calculator.copyButton3.setEnabled(true);
                return;
            case 27:
                ((PregnancyCalculator) ((BackPressedCallback) payload).activity).finish();
                return;
            case 28:
                ClickActionListener clickActionListener2 = (ClickActionListener) payload;
                ((PregnancyCalculator) clickActionListener2.target).calculateButton.setImageDrawable(((PregnancyCalculator) clickActionListener2.target).calculateButtonDrawable);
                ((PregnancyCalculator) clickActionListener2.target).calculateButton.setEnabled(true);
                return;
            // Acts on copyRateButton of the CopyClickListener's calculator. Because this is the
            // default branch, a mistyped mode meant for any other action ends up here and casts
            // the payload to CopyClickListener.
            default:
                CopyClickListener copyClickListener = (CopyClickListener) payload;
                copyClickListener.calculator.copyRateButton.setImageDrawable(copyClickListener.calculator.copyIcon);
                copyClickListener.calculator.copyRateButton.setEnabled(true);
                return;
        }
    }
}
