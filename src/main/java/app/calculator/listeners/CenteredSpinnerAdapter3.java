/*
 * Spinner adapter over a String array that centres the text of each drop-down row and sets the
 * closed spinner's text size to 16. Both modes behave identically in both methods.
 */
package app.calculator.listeners;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public final class CenteredSpinnerAdapter3 extends ArrayAdapter {
    public final int mode;

    public CenteredSpinnerAdapter3(Context context, String[] items, int mode) {
        super(context, android.R.layout.simple_spinner_dropdown_item, items);
        this.mode = mode;
    }

    @Override
    public final View getDropDownView(int position, View view, ViewGroup viewGroup) {
        switch (this.mode) {
            case 0:
                // The row is cast to TextView, which holds because the platform's
                // simple_spinner_dropdown_item layout is a single text view. The base adapter has
                // already bound items[position] before the gravity is set.
                View dropDownView = super.getDropDownView(position, view, viewGroup);
                ((TextView) dropDownView).setGravity(Gravity.CENTER);
                return dropDownView;
            default:
                View dropDownView2 = super.getDropDownView(position, view, viewGroup);
                ((TextView) dropDownView2).setGravity(Gravity.CENTER);
                return dropDownView2;
        }
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        switch (this.mode) {
            case 0:
                TextView textView = (TextView) super.getView(position, view, viewGroup);
                // setTextSize(float) is measured in scaled pixels, so the 16 follows the user's
                // font size setting.
                textView.setTextSize(16.0f);
                return textView;
            default:
                TextView textView2 = (TextView) super.getView(position, view, viewGroup);
                textView2.setTextSize(16.0f);
                return textView2;
        }
    }
}
