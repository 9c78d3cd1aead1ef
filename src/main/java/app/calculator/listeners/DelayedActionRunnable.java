/*
 * Runs one of five delayed actions chosen by kind, casting target to whatever that kind needs.
 * Kind 1 takes a CopyClickListener, puts the copy icon back on copyYearsButton and enables the
 * button again. Every other kind takes a BackPressedCallback and finishes its activity, which must
 * be a RuleSeventyTwoCalculator for 0, an SIPCalculator for 2, a SimpleInterest for 3 and a
 * SpeedCalculator otherwise.
 */
package app.calculator.listeners;

import com.mivaria.calculator.RuleSeventyTwoCalculator;
import com.mivaria.calculator.SIPCalculator;
import com.mivaria.calculator.SimpleInterest;
import com.mivaria.calculator.SpeedCalculator;

public final class DelayedActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((RuleSeventyTwoCalculator) ((BackPressedCallback) target).activity).finish();
                return;
            case 1:
                CopyClickListener listener = (CopyClickListener) target;
                listener.calculator.copyYearsButton.setImageDrawable(listener.calculator.copyIcon);
                listener.calculator.copyYearsButton.setEnabled(true);
                return;
            case 2:
                ((SIPCalculator) ((BackPressedCallback) target).activity).finish();
                return;
            case 3:
                ((SimpleInterest) ((BackPressedCallback) target).activity).finish();
                return;
            default:
                ((SpeedCalculator) ((BackPressedCallback) target).activity).finish();
        }
    }
}
