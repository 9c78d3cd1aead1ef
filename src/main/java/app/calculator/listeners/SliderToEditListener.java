package app.calculator.listeners;

import android.widget.EditText;

import com.mivaria.calculator.SIPCalculator;

import controls.SliderListener;

/**
 * Copies a slider value into its text field. Types 0 to 4 pick the fields in the order below, and
 * any other type picks the lumpsum period.
 */
public final class SliderToEditListener implements SliderListener {

    public final int type;
    public final SIPCalculator context;

    public SliderToEditListener(SIPCalculator context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public void onValueChanged(Object obj, float value, boolean askUser) {
        updateInput(value);
    }

    public void updateInput(float value) {
        switch (type) {
            case 0:
                updateEditText(value, context.sipAmountInput);
                break;
            case 1:
                updateEditText(value, context.sipRateInput);
                break;
            case 2:
                updateEditText(value, context.sipPeriodInput);
                break;
            case 3:
                updateEditText(value, context.lumpsumAmountInput);
                break;
            case 4:
                updateEditText(value, context.lumpsumRateInput);
                break;
            default:
                updateEditText(value, context.lumpsumPeriodInput);
                break;
        }
    }

    private void updateEditText(float newValue, EditText editText) {
        int cursorPosition = editText.getSelectionStart();
        // Float.toString gives "5000.0" for 5000 and "1.0E7" for the lumpsum maximum.
        // Float.parseFloat reads both forms back.
        String newText = String.valueOf(newValue);
        editText.setText(newText);
        // The old cursor position is restored only if it still fits inside the new text, which may
        // be shorter.
        if (cursorPosition >= 0 && cursorPosition <= editText.length()) {
            editText.setSelection(cursorPosition);
        }
    }
}
