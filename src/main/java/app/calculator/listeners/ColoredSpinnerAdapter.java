/*
 * Spinner adapter that centres drop-down rows and draws the closed spinner's text at size 16. When
 * caseIndex is 5, it also tints drop-down row 0 green and row 1 red, using colors from the
 * CalculatorHost. One constructor takes a String array with the platform drop-down item layout,
 * the other an ArrayList with the app's own item layout. ArrayAdapter uses that same layout for
 * both the closed view and the drop-down unless setDropDownViewResource is called.
 */
package app.calculator.listeners;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mivaria.calculator.R;

import java.util.ArrayList;

import ui.CalculatorHost;

public final class ColoredSpinnerAdapter extends ArrayAdapter {

    /**
     * Every value except 5 gives identical rows in both methods.
     */
    public final int caseIndex;
    /**
     * Used only by case 5, for its color resources.
     */
    public final CalculatorHost owner;

    public ColoredSpinnerAdapter(CalculatorHost host, Context context, String[] items, int caseIndex) {
        // Passing only a layout id tells ArrayAdapter that the layout root is itself the TextView,
        // which is what lets the casts below hold.
        super(context, android.R.layout.simple_spinner_dropdown_item, items);
        this.caseIndex = caseIndex;

        owner = host;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Every branch casts the row to TextView, so the item layout's root must be a TextView or
        // a ClassCastException follows.
        switch (caseIndex){
            case 0:
                {
                    View row = super.getDropDownView(position, convertView, parent);
                    ((TextView) row).setGravity(Gravity.CENTER);
                    return row;
                }
            case 1:
                {
                    View row = super.getDropDownView(position, convertView, parent);
                    ((TextView) row).setGravity(Gravity.CENTER);
                    return row;
                }
            case 2:
                {
                    View row = super.getDropDownView(position, convertView, parent);
                    ((TextView) row).setGravity(Gravity.CENTER);
                    return row;
                }
            case 3:
                {
                    View row = super.getDropDownView(position, convertView, parent);
                    ((TextView) row).setGravity(Gravity.CENTER);
                    return row;
                }
            case 4:
                {
                    View row = super.getDropDownView(position, convertView, parent);
                    ((TextView) row).setGravity(Gravity.CENTER);
                    return row;
                }
            case 5:
                {
                    // super inflates a new row or rebinds convertView, and then this branch styles
                    // it.
                    View row = super.getDropDownView(position, convertView, parent);
                    TextView textView = (TextView) row;
                    textView.setGravity(Gravity.CENTER);
                    // Position 0 turns green and position 1 red, and rows at index 2 and above get
                    // no color set here.
                    if (position == 0) {
                        // Colors are resolved through the host's resources, not through the
                        // adapter's context.
                        textView.setTextColor(owner.getResources().getColor(R.color.green));
                        return row;
                    } else if (position == 1) {
                        textView.setTextColor(owner.getResources().getColor(R.color.red));
                    }
                    return row;
                }
            default:
                {
                    View row = super.getDropDownView(position, convertView, parent);
                    ((TextView) row).setGravity(Gravity.CENTER);
                    return row;
                }
        }
    }

    /**
     * setTextSize with a float uses scaled pixels, so 16 follows the user's font-size setting.
     * This styles the selected item shown while the spinner is closed.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        switch (caseIndex){
            case 0:
                {
                    View row = super.getView(position, convertView, parent);
                    ((TextView) row).setTextSize(16.0f);
                    return row;
                }
            case 1:
                {
                    View row = super.getView(position, convertView, parent);
                    ((TextView) row).setTextSize(16.0f);
                    return row;
                }
            case 2:
                {
                    View row = super.getView(position, convertView, parent);
                    ((TextView) row).setTextSize(16.0f);
                    return row;
                }
            case 3:
                {
                    View row = super.getView(position, convertView, parent);
                    ((TextView) row).setTextSize(16.0f);
                    return row;
                }
            case 4:
                {
                    View row = super.getView(position, convertView, parent);
                    ((TextView) row).setTextSize(16.0f);
                    return row;
                }
            case 5:
                {
                    View row = super.getView(position, convertView, parent);
                    ((TextView) row).setTextSize(16.0f);
                    return row;
                }
            default:
                {
                    View row = super.getView(position, convertView, parent);
                    ((TextView) row).setTextSize(16.0f);
                    return row;
                }
        }
    }

    /**
     * Uses the app's simple_spinner_item_layout. Since no text view id is passed, ArrayAdapter
     * throws when building a row if that layout's root is not a TextView.
     */
    public ColoredSpinnerAdapter(CalculatorHost host, Context context, ArrayList items, int caseIndex) {
        // The raw ArrayList is handed straight to ArrayAdapter, which shows each item's toString
        // as the row text.
        super(context, R.layout.simple_spinner_item_layout, items);
        this.caseIndex = caseIndex;

        owner = host;
    }
}
