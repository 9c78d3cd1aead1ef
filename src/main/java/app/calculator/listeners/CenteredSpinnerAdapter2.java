package app.calculator.listeners;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Every type behaves the same way: drop-down rows are centred and the closed spinner shows 16 sp
 * text.
 */
public final class CenteredSpinnerAdapter2 extends ArrayAdapter<String> {

    public final int type;

    public CenteredSpinnerAdapter2(Context context, String[] strArr, int i) {
        // The same dropdown-item layout serves both the closed view and the list. That layout is a
        // TextView, which the casts below depend on.
        super(context, android.R.layout.simple_spinner_dropdown_item, strArr);
        this.type = i;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        switch (type) {
            case 0:
                // Gravity 17 is Gravity.CENTER.
                View dropDownView = super.getDropDownView(i, view, viewGroup);
                ((TextView) dropDownView).setGravity(17);
                return dropDownView;
            case 1:
                View dropDownView2 = super.getDropDownView(i, view, viewGroup);
                ((TextView) dropDownView2).setGravity(17);
                return dropDownView2;
            default:
                View dropDownView3 = super.getDropDownView(i, view, viewGroup);
                ((TextView) dropDownView3).setGravity(17);
                return dropDownView3;
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        switch (type) {
            case 0:
                // setTextSize(float) takes scaled pixels (sp).
                View view2 = super.getView(i, view, viewGroup);
                ((TextView) view2).setTextSize(16f);
                return view2;
            case 1:
                View view3 = super.getView(i, view, viewGroup);
                ((TextView) view3).setTextSize(16f);
                return view3;
            default:
                View view4 = super.getView(i, view, viewGroup);
                ((TextView) view4).setTextSize(16f);
                return view4;
        }
    }
}
