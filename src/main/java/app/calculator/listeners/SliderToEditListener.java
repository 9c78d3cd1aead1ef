package app.calculator.listeners;

import android.widget.EditText;

import com.mivaria.calculator.SIPCalculator;

import com.google.android.material.slider.Slider;

/**
 * Copies a slider value into its text field when the user moves the slider. Types 0 to 4 pick
 * the fields in the order below, and any other type picks the lumpsum period.
 */
public final class SliderToEditListener implements Slider.OnChangeListener {

    public final int type;
    public final SIPCalculator context;

    public SliderToEditListener(SIPCalculator context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        // Only a move by the user fills the field: a field's watcher also moves the slider, and
        // writing that value back would replace what is being typed.
        if (fromUser) {
            updateInput(value);
        }
    }

    public void updateInput(float value) {
        switch (type) {
            case 0:
                updateEditText(value, context.amountEditTextMontlySIP);
                break;
            case 1:
                updateEditText(value, context.amountEditText_Expected_Return_Rate_PA);
                break;
            case 2:
                updateEditText(value, context.amountEditTextSIPPeriod);
                break;
            case 3:
                updateEditText(value, context.amountEditText_lumpsum);
                break;
            case 4:
                updateEditText(value, context.amountEditText_Expected_lumpsum_Return_Rate_PA);
                break;
            default:
                updateEditText(value, context.amountEditText_lumpsum_SIPPeriod);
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
