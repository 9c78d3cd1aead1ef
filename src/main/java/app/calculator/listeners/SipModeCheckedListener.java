/*
 * Switches the SIP screen between its SIP and lumpsum panels when the radio selection changes. The
 * chosen panel is shown, the other is removed from layout, and the chosen panel's results are
 * recomputed.
 */
package app.calculator.listeners;

import android.view.View;
import android.widget.RadioGroup;

import com.mivaria.calculator.R;
import com.mivaria.calculator.SIPCalculator;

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
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Any other checked id, including -1 when the selection is cleared, leaves both panels and
        // the results as they are.
        if (checkedId == R.id.dc_radio0) {
            sipContainer.setVisibility(View.VISIBLE);
            lumpsumContainer.setVisibility(View.GONE);
            context.updateSipResults();
        } else if (checkedId == R.id.dc_radio1) {
            sipContainer.setVisibility(View.GONE);
            lumpsumContainer.setVisibility(View.VISIBLE);
            context.updateLumpsumResults();
        }
    }
}
