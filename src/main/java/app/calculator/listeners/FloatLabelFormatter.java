/*
 * Formats slider labels with String.valueOf, so 12.5 shows as 12.5 and 100 shows as 100.0; every
 * type gives the same text.
 */
package app.calculator.listeners;

import com.google.android.material.slider.LabelFormatter;

public final class FloatLabelFormatter implements LabelFormatter {

    public final int type;

    public FloatLabelFormatter(int type) {
        this.type = type;
    }

    @Override
    public String getFormattedValue(float value) {
        switch (type) {
            case 0:
                return String.valueOf(value);
            default:
                return String.valueOf(value);
        }
    }
}
