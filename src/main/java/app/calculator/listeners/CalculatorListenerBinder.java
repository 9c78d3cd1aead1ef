package app.calculator.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import ui.CalculatorHost;

/**
 * Listener of the ads start-up that each screen runs through AppHelper.bindListener. The screen
 * and mode are not used: nothing waits for the start-up, as each screen loads its banner itself.
 */
public final class CalculatorListenerBinder implements OnInitializationCompleteListener {

    public CalculatorListenerBinder(CalculatorHost activity, int mode) {
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
