package app.calculator.listeners;

import controls.ValueLabelFormatter;

public final class FloatLabelFormatter implements ValueLabelFormatter {

    public final int type;

    public FloatLabelFormatter(int i) {
        this.type = i;
    }

    /**
     * Both branches use Float.toString, so 5 shows as "5.0" and values from 10,000,000 up use
     * exponent form.
     */
    @Override
    public String formatValue(float f) {
        switch (type) {
            case 0:
                return String.valueOf(f);
            default:
                return String.valueOf(f);
        }
    }
}
