/*
 * Handles two buttons on a body-fat screen, chosen by kind. Kind 0 flips the sex label between
 * Male and Female, and any other kind flips the unit system between Metric and Imperial. Both
 * paths read the current label from the calculator's views and store the looked-up views back into
 * the calculator's shared fields. They then recompute through calculateImperialBmi or
 * calculateMetricBmi once every input of the active unit system is filled. An empty required field
 * sets the result to 0 with an error message, and a number that fails to parse is caught at the
 * end and reported.
 */
package app.calculator.listeners;

import android.view.View;

import com.mivaria.calculator.BodyFatPercentageCalculator;
import com.mivaria.calculator.R;

import validation.InputChecks;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public final class BodyFatClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for the sex toggle, any other value for the unit toggle.
     */
    public final int kind;
    public final BodyFatPercentageCalculator calculator;

    public BodyFatClickListener(BodyFatPercentageCalculator calculator, int kind) {
        this.kind = kind;
        this.calculator = calculator;
    }

    @Override
    public final void onClick(View view) {
        try {
            switch (this.kind) {
                case 0:
                    // The view is looked up on each click and stored back on the calculator, so other
                    // code reading maleFemaleTextView gets this view.
                    calculator.maleFemaleTextView = calculator.findViewById(R.id.maleFemaleTextViewId);
                    calculator.maleFemale = calculator.maleFemaleTextView.getText().toString();
                    // The new label depends only on the text just read: text that
                    // InputChecks.isMale accepts becomes Female, and any other text becomes Male.
                    calculator.maleFemaleTextView.setText(InputChecks.isMale(calculator.maleFemale) ? "Female" : "Male");
                    calculator.unitsTextView = calculator.findViewById(R.id.unitsMetricImperialText);
                    String unitText = calculator.unitsTextView.getText().toString();
                    // The unit system is taken from the label's text rather than a stored flag, so
                    // the label must stay in step with which inputs are visible.
                    boolean isImperial = InputChecks.matches(unitText, "Imperial");
                    if (isImperial) {
                        String feet = calculator.heightFeetInput.getText().toString();
                        String inches = calculator.heightInchInput.getText().toString();
                        String pounds = calculator.weightLbsInput.getText().toString();
                        // All three imperial fields must be non-empty; a missing one falls through
                        // to the zero result and the error message below.
                        if (!feet.isEmpty() && !inches.isEmpty() && !pounds.isEmpty()) {
                            calculator.setupImperialWatchers();
                            calculator.calculateImperialBmi();
                            return;
                        }
                    } else {
                        String heightCm = calculator.heightCmInput.getText().toString();
                        String weightKg = calculator.weightKgInput.getText().toString();
                        if (!heightCm.isEmpty() && !weightKg.isEmpty()) {
                            calculator.setupMetricWatchers();
                            calculator.calculateMetricBmi();
                            return;
                        }
                    }
                    // Reached when the active unit set has an empty field; the result is reset to
                    // 0 instead of keeping its last value.
                    calculator.bmiResultView.setText("0");
                    calculator.helper.showMessage("Error, please insert all required values");
                    return;
                default:
                    calculator.unitsTextView = calculator.findViewById(R.id.unitsMetricImperialText);
                    boolean isMetric = InputChecks.matches(calculator.unitsTextView.getText().toString(), "Metric");
                    // When the label reads Metric the screen switches to imperial: the label and
                    // field visibility change first, then any centimetre and kilogram values are
                    // converted into the imperial fields.
                    if (isMetric) {
                        calculator.unitsTextView.setText("Units: Imperial");
                        calculator.heightFeetInput.setVisibility(View.VISIBLE);
                        calculator.feetFrameLayout.setVisibility(View.VISIBLE);
                        calculator.heightInchInput.setVisibility(View.VISIBLE);
                        calculator.inchFrameLayout.setVisibility(View.VISIBLE);
                        calculator.weightLbsInput.setVisibility(View.VISIBLE);
                        calculator.lbsFrameLayout.setVisibility(View.VISIBLE);
                        calculator.heightCmInput.setVisibility(View.GONE);
                        calculator.weightKgInput.setVisibility(View.GONE);
                        calculator.cmFrameLayout.setVisibility(View.GONE);
                        calculator.kgFrameLayout.setVisibility(View.GONE);
                        String cmText = calculator.heightCmInput.getText().toString();
                        // An empty centimetre field leaves the feet and inch fields with whatever
                        // text they already hold.
                        if (!cmText.isEmpty()) {
                            // Centimetres to decimal feet, then split into whole feet and inches
                            double feetDouble = Double.parseDouble(cmText) / 30.48;
                            // Locale.US fixes the decimal separator to a dot, so
                            // Double.parseDouble can read the formatted text back; the height is
                            // rounded to one decimal of a foot before the inches are split off.
                            NumberFormat feetFormatter = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
                            feetDouble = Double.parseDouble(feetFormatter.format(feetDouble));
                            int wholeFeet = (int) feetDouble;
                            calculator.heightFeetInput.setText(String.valueOf(wholeFeet));
                            // Example: 180 cm gives 5.9055 ft, rounded to 5.9, so 5 ft and
                            // (int)(0.9 x 12) = 10 in; the cast truncates, so 10.8 becomes 10.
                            calculator.heightInchInput.setText(String.valueOf((int) ((feetDouble - wholeFeet) * 12.0)));
                        }
                        String kgText = calculator.weightKgInput.getText().toString();
                        if (!kgText.isEmpty()) {
                            double lbsDouble = Double.parseDouble(kgText) * 2.20462;
                            NumberFormat lbsFormatter = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                            // Example: 70 kg x 2.20462 = 154.3234, formatted to 154.32 and written
                            // as "154.32".
                            lbsDouble = Double.parseDouble(lbsFormatter.format(lbsDouble));
                            calculator.weightLbsInput.setText(String.valueOf(lbsDouble));
                        }
                        String feet = calculator.heightFeetInput.getText().toString();
                        String inches = calculator.heightInchInput.getText().toString();
                        String pounds = calculator.weightLbsInput.getText().toString();
                        if (!feet.isEmpty() && !inches.isEmpty() && !pounds.isEmpty()) {
                            calculator.setupImperialWatchers();
                            calculator.calculateImperialBmi();
                            return;
                        }
                    } else {
                        // Switching back to metric, 5 ft 10 in becomes 152.4 + 25.4 = 177.8 cm;
                        // both feet and inches are needed, otherwise the centimetre field keeps
                        // its old text.
                        calculator.unitsTextView.setText("Units: Metric");
                        calculator.heightFeetInput.setVisibility(View.GONE);
                        calculator.feetFrameLayout.setVisibility(View.GONE);
                        calculator.heightInchInput.setVisibility(View.GONE);
                        calculator.inchFrameLayout.setVisibility(View.GONE);
                        calculator.weightLbsInput.setVisibility(View.GONE);
                        calculator.lbsFrameLayout.setVisibility(View.GONE);
                        calculator.heightCmInput.setVisibility(View.VISIBLE);
                        calculator.weightKgInput.setVisibility(View.VISIBLE);
                        calculator.cmFrameLayout.setVisibility(View.VISIBLE);
                        calculator.kgFrameLayout.setVisibility(View.VISIBLE);
                        String feetText = calculator.heightFeetInput.getText().toString();
                        String inchText = calculator.heightInchInput.getText().toString();
                        if (!feetText.isEmpty() && !inchText.isEmpty()) {
                            double feetDouble = Double.parseDouble(feetText);
                            double inchDouble = Double.parseDouble(inchText);
                            double totalCm = (feetDouble * 30.48) + (inchDouble * 2.54);
                            NumberFormat cmFormatter = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                            // The formatted text is written directly, so a whole number shows no
                            // decimal part, unlike the weight, which passes through String.valueOf
                            // and gains ".0".
                            calculator.heightCmInput.setText(cmFormatter.format(totalCm));
                        }
                        String pounds = calculator.weightLbsInput.getText().toString();
                        if (!pounds.isEmpty()) {
                            double kgDouble = Double.parseDouble(pounds) * 0.45359237;
                            NumberFormat kgFormatter = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                            // Example: 154.32 lb x 0.45359237 = 69.998..., which the two-decimal
                            // pattern rounds to 70, so the field shows "70.0".
                            kgDouble = Double.parseDouble(kgFormatter.format(kgDouble));
                            calculator.weightKgInput.setText(String.valueOf(kgDouble));
                        }
                        String cm = calculator.heightCmInput.getText().toString();
                        String kg = calculator.weightKgInput.getText().toString();
                        if (!cm.isEmpty() && !kg.isEmpty()) {
                            calculator.setupMetricWatchers();
                            calculator.calculateMetricBmi();
                            return;
                        }
                    }
                    calculator.bmiResultView.setText("0");
                    calculator.helper.showMessage("Error, please insert all required values");
            }
        } catch (NumberFormatException e) {
            // A parse failure lands here after the label and visibility changes above were
            // applied, so the screen stays in the new unit system with its fields only partly
            // converted and the result view untouched.
            calculator.helper.showMessage("Error, please enter a valid decimal number");
        }
    }
}
