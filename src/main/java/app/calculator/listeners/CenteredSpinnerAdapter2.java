/*
 * Supplies spinner rows from a string array and adjusts the views that ArrayAdapter inflates from
 * the platform drop-down layout. The closed spinner shows the selected item at text size 16, and
 * each row of the open list is centered. No state is kept beyond the stored type.
 */
package app.calculator.listeners;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public final class CenteredSpinnerAdapter2 extends ArrayAdapter<String> {

    public final int type;

    public CenteredSpinnerAdapter2(Context context, String[] items, int type) {
        // The open-list rows and the closed view are both built from this one layout. Its root is
        // a TextView, which is what lets both methods below cast the returned view.
        super(context, android.R.layout.simple_spinner_dropdown_item, items);
        this.type = type;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Each branch centers the row in the same way, so every value of type gives the same
        // result.
        switch (type) {
            case 0:
                View dropDownView = super.getDropDownView(position, convertView, parent);
                ((TextView) dropDownView).setGravity(Gravity.CENTER);
                return dropDownView;
            case 1:
                View dropDownView2 = super.getDropDownView(position, convertView, parent);
                ((TextView) dropDownView2).setGravity(Gravity.CENTER);
                return dropDownView2;
            default:
                View dropDownView3 = super.getDropDownView(position, convertView, parent);
                ((TextView) dropDownView3).setGravity(Gravity.CENTER);
                return dropDownView3;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // setTextSize(float) reads 16 as scaled pixels, so the size follows the user's font scale;
        // every type gets the same size.
        switch (type) {
            case 0:
                View view2 = super.getView(position, convertView, parent);
                ((TextView) view2).setTextSize(16f);
                return view2;
            case 1:
                View view3 = super.getView(position, convertView, parent);
                ((TextView) view3).setTextSize(16f);
                return view3;
            default:
                View view4 = super.getView(position, convertView, parent);
                ((TextView) view4).setTextSize(16f);
                return view4;
        }
    }
}
