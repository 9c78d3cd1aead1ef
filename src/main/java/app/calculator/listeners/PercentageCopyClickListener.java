package app.calculator.listeners;

import android.os.Handler;
import android.view.View;

import com.mivaria.calculator.PercentageCalculator;

/**
 * Copies a fixed result string and locks the pressed copy button for 5 seconds. caseIndex maps to
 * buttons out of order: 0 fourth, 1 fifth, 2 sixth, 3 first, 4 second, and any other value third.
 */
public final class PercentageCopyClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final PercentageCalculator calculator;
    /**
     * This is captured when the listener is built, so a click copies this string even if the
     * displayed result has since changed.
     */
    public final String text;

    public PercentageCopyClickListener(PercentageCalculator percentageCalculator, String str, int i) {
        this.caseIndex = i;
        this.calculator = percentageCalculator;
        this.text = str;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex){
            case 0:
                {
                    PercentageCalculator percentageCalculator = calculator;
                    String str2 = text;
                    PercentageCalculator.copyResultToClipboard(percentageCalculator, str2);
                    percentageCalculator.copyButton4.setImageDrawable(percentageCalculator.doneIcon);
                    // Disabling stops repeat taps from copying again and posting another delayed
                    // task while the copied icon shows.
                    percentageCalculator.copyButton4.setEnabled(false);
                    // new Handler() binds to the calling thread's Looper, here the UI thread. Each
                    // button posts its own code, 21 to 26, after 5000 ms. The posted object holds
                    // this listener, and through it the calculator, until it runs.
                    new Handler().postDelayed(new ActivityLauncher(21, this), 5000);
                    break;
                }

            case 1:
                {
                    PercentageCalculator percentageCalculator2 = calculator;
                    String str3 = text;
                    PercentageCalculator.copyResultToClipboard(percentageCalculator2, str3);
                    percentageCalculator2.copyButton5.setImageDrawable(percentageCalculator2.doneIcon);
                    percentageCalculator2.copyButton5.setEnabled(false);
                    new Handler().postDelayed(new ActivityLauncher(22, this), 5000);
                    break;
                }

            case 2:
                {
                    PercentageCalculator percentageCalculator3 = calculator;
                    String str4 = text;
                    PercentageCalculator.copyResultToClipboard(percentageCalculator3, str4);
                    percentageCalculator3.copyButton6.setImageDrawable(percentageCalculator3.doneIcon);
                    percentageCalculator3.copyButton6.setEnabled(false);
                    new Handler().postDelayed(new ActivityLauncher(23, this), 5000);
                    break;
                }

            case 3:
                {
                    PercentageCalculator percentageCalculator4 = calculator;
                    String str5 = text;
                    PercentageCalculator.copyResultToClipboard(percentageCalculator4, str5);
                    percentageCalculator4.copyButton1.setImageDrawable(percentageCalculator4.doneIcon);
                    percentageCalculator4.copyButton1.setEnabled(false);
                    new Handler().postDelayed(new ActivityLauncher(24, this), 5000);
                    break;
                }

            case 4:
                {
                    PercentageCalculator percentageCalculator5 = calculator;
                    String str6 = text;
                    PercentageCalculator.copyResultToClipboard(percentageCalculator5, str6);
                    percentageCalculator5.copyButton2.setImageDrawable(percentageCalculator5.doneIcon);
                    percentageCalculator5.copyButton2.setEnabled(false);
                    new Handler().postDelayed(new ActivityLauncher(25, this), 5000);
                    break;
                }

            default:
                {
                    PercentageCalculator percentageCalculator6 = calculator;
                    String str7 = text;
                    PercentageCalculator.copyResultToClipboard(percentageCalculator6, str7);
                    percentageCalculator6.copyButton3.setImageDrawable(percentageCalculator6.doneIcon);
                    percentageCalculator6.copyButton3.setEnabled(false);
                    new Handler().postDelayed(new ActivityLauncher(26, this), 5000);
                    break;
                }
        }
    }
}
