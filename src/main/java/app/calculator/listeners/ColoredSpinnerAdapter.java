package app.calculator.listeners;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mivaria.calculator.PercentageCalculator;
import com.mivaria.calculator.R;

import java.util.ArrayList;

import ui.CalculatorHost;

/**
 * Spinner adapter that centers dropdown rows and sets the closed view's text to 16 sp. caseIndex 5
 * also colors the first two dropdown rows, and that is the only case that reads owner.
 */
public final class ColoredSpinnerAdapter extends ArrayAdapter {

    public final int caseIndex;
    public final CalculatorHost owner;

    /**
     * The String[] constructor uses the platform dropdown-item layout, while the ArrayList
     * constructor uses R.layout.simple_spinner_item_layout.
     */
    public ColoredSpinnerAdapter(CalculatorHost account, Context context, String[] strArr, int i) {
        super(context, android.R.layout.simple_spinner_dropdown_item, strArr);
        this.caseIndex = i;

        owner = account;
    }

    @Override
    public final View getDropDownView(int i, View view, ViewGroup viewGroup) {
        // Every branch casts the row to TextView, so the item layout's root must be a TextView or
        // a ClassCastException follows. 17 is Gravity.CENTER, which is CENTER_HORIZONTAL 1 |
        // CENTER_VERTICAL 16.
        switch (caseIndex){
            case 0:
                {
                    View view2 = super.getDropDownView(i, view, viewGroup);
                    ((TextView) view2).setGravity(17);
                    return view2;
                }
            case 1:
                {
                    View view3 = super.getDropDownView(i, view, viewGroup);
                    ((TextView) view3).setGravity(17);
                    return view3;
                }
            case 2:
                {
                    View view4 = super.getDropDownView(i, view, viewGroup);
                    ((TextView) view4).setGravity(17);
                    return view4;
                }
            case 3:
                {
                    View view5 = super.getDropDownView(i, view, viewGroup);
                    ((TextView) view5).setGravity(17);
                    return view5;
                }
            case 4:
                {
                    View view6 = super.getDropDownView(i, view, viewGroup);
                    ((TextView) view6).setGravity(17);
                    return view6;
                }
            case 5:
                {
                    View view7 = super.getDropDownView(i, view, viewGroup);
                    TextView textView = (TextView) view7;
                    textView.setGravity(17);
                    // Position 0 turns green and position 1 red, and rows at index 2 and above get
                    // no color set here. This case requires owner to be a PercentageCalculator.
                    if (i == 0) {
                        textView.setTextColor(((PercentageCalculator) owner).getResources().getColor(R.color.green));
                        return view7;
                    } else if (i == 1) {
                        textView.setTextColor(((PercentageCalculator) owner).getResources().getColor(R.color.red));
                    }
                    return view7;
                }
            default:
                {
                    View view8 = super.getDropDownView(i, view, viewGroup);
                    ((TextView) view8).setGravity(17);
                    return view8;
                }
        }
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // setTextSize(float) takes scaled pixels, so 16 follows the user's font scale.
        switch (caseIndex){
            case 0:
                {
                    View view2 = super.getView(i, view, viewGroup);
                    ((TextView) view2).setTextSize(16.0f);
                    return view2;
                }
            case 1:
                {
                    View view3 = super.getView(i, view, viewGroup);
                    ((TextView) view3).setTextSize(16.0f);
                    return view3;
                }
            case 2:
                {
                    View view4 = super.getView(i, view, viewGroup);
                    ((TextView) view4).setTextSize(16.0f);
                    return view4;
                }
            case 3:
                {
                    View view5 = super.getView(i, view, viewGroup);
                    ((TextView) view5).setTextSize(16.0f);
                    return view5;
                }
            case 4:
                {
                    View view6 = super.getView(i, view, viewGroup);
                    ((TextView) view6).setTextSize(16.0f);
                    return view6;
                }
            case 5:
                {
                    View view7 = super.getView(i, view, viewGroup);
                    ((TextView) view7).setTextSize(16.0f);
                    return view7;
                }
            default:
                {
                    View view8 = super.getView(i, view, viewGroup);
                    ((TextView) view8).setTextSize(16.0f);
                    return view8;
                }
        }
    }

    public ColoredSpinnerAdapter(CalculatorHost account, Context context, ArrayList arrayList, int i) {
        super(context, R.layout.simple_spinner_item_layout, arrayList);
        this.caseIndex = i;

        owner = account;
    }
}
