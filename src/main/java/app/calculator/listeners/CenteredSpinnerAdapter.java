/*
 * Backs a spinner with a string array: the closed spinner shows the selected item at text size 16,
 * and each dropdown row is centred. Both methods take the view that ArrayAdapter builds and adjust
 * it in place; every branch does the same work, so kind changes nothing.
 */
package app.calculator.listeners;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public final class CenteredSpinnerAdapter extends ArrayAdapter {
    public final int kind;

    public CenteredSpinnerAdapter(Context context, String[] items, int kind) {
        // This one layout serves both the closed view and the dropdown rows, and the casts below
        // need the view it inflates to be a TextView.
        super(context, android.R.layout.simple_spinner_dropdown_item, items);
        this.kind = kind;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        switch (this.kind) {
            case 0:
                TextView textView0 = (TextView) view;
                textView0.setTextSize(16);
                return view;
            default:
                TextView textView1 = (TextView) view;
                textView1.setTextSize(16);
                return view;
        }
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        switch (this.kind) {
            case 0:
                TextView textView0 = (TextView) view;
                textView0.setGravity(Gravity.CENTER);
                return view;
            default:
                TextView textView1 = (TextView) view;
                textView1.setGravity(Gravity.CENTER);
                return view;
        }
    }
}
