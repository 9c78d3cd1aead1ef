package app.calculator.listeners;

import android.view.View;
import android.widget.RadioGroup;

import com.mivaria.calculator.R;
import com.mivaria.calculator.SIPCalculator;

/**
 * Shows either the SIP or the lumpsum input group for the checked radio button and recalculates
 * only the group now shown.
 */
public final class SipModeCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final SIPCalculator context;
    public final View sipContainer;
    public final View lumpsumContainer;

    public SipModeCheckedListener(SIPCalculator context, View sipContainer, View lumpsumContainer) {
        this.context = context;
        this.sipContainer = sipContainer;
        this.lumpsumContainer = lumpsumContainer;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        int i2 = SIPCalculator.ZERO;

        View sipView = sipContainer;
        View lumpsumView = lumpsumContainer;

        // Any other checked id leaves both containers and both results unchanged.
        if (i == R.id.dc_radio0) {
            sipView.setVisibility(View.VISIBLE);
            lumpsumView.setVisibility(View.GONE);
            context.updateSipResults();
        } else if (i == R.id.dc_radio1) {
            sipView.setVisibility(View.GONE);
            lumpsumView.setVisibility(View.VISIBLE);
            context.updateLumpsumResults();
        }
    }
}
