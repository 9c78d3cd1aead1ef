/*
 * Recomputes both the SIP and the lump-sum results on the SIP screen whenever the checked radio
 * button changes, whatever the new id is.
 */
package app.calculator.listeners;

import android.widget.RadioGroup;

import com.mivaria.calculator.SIPCalculator;

public final class SipModeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final SIPCalculator calculator;

    public SipModeChangeListener(SIPCalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        calculator.updateSipResults();
        calculator.updateLumpsumResults();
    }
}
