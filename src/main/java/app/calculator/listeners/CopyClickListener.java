/*
 * Copies the text given at construction to the system clipboard and acknowledges it with a message
 * and a done icon on one of the rule-of-72 calculator's copy buttons. Kind 0 drives the rate
 * button and any other kind the years button. The pressed button is disabled, and a runnable is
 * posted to run two seconds later.
 */
package app.calculator.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.mivaria.calculator.RuleSeventyTwoCalculator;

public final class CopyClickListener implements View.OnClickListener {
    public final int kind;
    public final RuleSeventyTwoCalculator calculator;
    /**
     * Captured at construction; the clipboard receives this string, not whatever the screen shows
     * at click time.
     */
    public final String text;

    public CopyClickListener(RuleSeventyTwoCalculator calculator, String text, int kind) {
        this.kind = kind;
        this.calculator = calculator;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ClipboardManager clipboard0 = (ClipboardManager) calculator.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip0 = ClipData.newPlainText("label", text);
                clipboard0.setPrimaryClip(clip0);
                calculator.toaster.showMessage("Text copied to clipboard");
                calculator.copyRateButton.setImageDrawable(calculator.doneIcon);
                calculator.copyRateButton.setEnabled(false);
                // The rate path posts an ActivityLauncher built with this listener, to run after
                // 2000 ms.
                new Handler().postDelayed(
                        new ActivityLauncher(29, this), 2000L
                );
                return;
            default:
                ClipboardManager clipboard1 = (ClipboardManager) calculator.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip1 = ClipData.newPlainText("label", text);
                clipboard1.setPrimaryClip(clip1);
                calculator.toaster.showMessage("Text copied to clipboard");
                calculator.copyYearsButton.setImageDrawable(calculator.doneIcon);
                calculator.copyYearsButton.setEnabled(false);
                // DelayedActionRunnable kind 1 restores the copy icon on copyYearsButton and
                // enables it again after 2000 ms, so the button accepts a new copy only after that
                // delay.
                new Handler().postDelayed(
                        new DelayedActionRunnable(1, this), 2000L
                );
        }
    }
}
