/*
 * Copies a result string to the clipboard and marks one copy button as done for five seconds.
 * caseIndex picks the button: 0, 1 and 2 drive copyButton4 to copyButton6, 3 and 4 drive
 * copyButton1 and copyButton2, and any other value drives copyButton3. Each branch swaps in
 * doneIcon, disables its button, and posts an ActivityLauncher to run 5000 ms later. That
 * ActivityLauncher is built with a code from 21 to 26 and this listener.
 */
package app.calculator.listeners;

import android.os.Handler;
import android.view.View;

import com.mivaria.calculator.PercentageCalculator;

public final class PercentageCopyClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final PercentageCalculator calculator;
    /**
     * Captured at construction, so clicks copy this exact string even if the shown result changes
     * later.
     */
    public final String text;

    public PercentageCopyClickListener(PercentageCalculator calculator, String text, int caseIndex) {
        this.caseIndex = caseIndex;
        this.calculator = calculator;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex){
            case 0:
                {
                    PercentageCalculator.copyResultToClipboard(calculator, text);
                    calculator.copyButton4.setImageDrawable(calculator.doneIcon);
                    // Disabled before the delay starts, so repeat taps during the five seconds do
                    // nothing.
                    calculator.copyButton4.setEnabled(false);
                    // A Handler built with no arguments posts to the looper of the thread running
                    // onClick, the main thread, so the delayed task may touch views. The delay is
                    // in milliseconds.
                    new Handler().postDelayed(new ActivityLauncher(21, this), 5000);
                    break;
                }

            case 1:
                {
                    PercentageCalculator.copyResultToClipboard(calculator, text);
                    calculator.copyButton5.setImageDrawable(calculator.doneIcon);
                    calculator.copyButton5.setEnabled(false);
                    new Handler().postDelayed(new ActivityLauncher(22, this), 5000);
                    break;
                }

            case 2:
                {
                    PercentageCalculator.copyResultToClipboard(calculator, text);
                    calculator.copyButton6.setImageDrawable(calculator.doneIcon);
                    calculator.copyButton6.setEnabled(false);
                    new Handler().postDelayed(new ActivityLauncher(23, this), 5000);
                    break;
                }

            case 3:
                {
                    // Numbering differs from caseIndex here: case 3 drives copyButton1 with code
                    // 24.
                    PercentageCalculator.copyResultToClipboard(calculator, text);
                    calculator.copyButton1.setImageDrawable(calculator.doneIcon);
                    calculator.copyButton1.setEnabled(false);
                    new Handler().postDelayed(new ActivityLauncher(24, this), 5000);
                    break;
                }

            case 4:
                {
                    PercentageCalculator.copyResultToClipboard(calculator, text);
                    calculator.copyButton2.setImageDrawable(calculator.doneIcon);
                    calculator.copyButton2.setEnabled(false);
                    new Handler().postDelayed(new ActivityLauncher(25, this), 5000);
                    break;
                }

            default:
                {
                    PercentageCalculator.copyResultToClipboard(calculator, text);
                    calculator.copyButton3.setImageDrawable(calculator.doneIcon);
                    calculator.copyButton3.setEnabled(false);
                    new Handler().postDelayed(new ActivityLauncher(26, this), 5000);
                    break;
                }
        }
    }
}
