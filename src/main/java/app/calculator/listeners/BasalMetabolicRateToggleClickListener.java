/*
 * Toggles either the gender label or the unit system on the basal metabolic rate screen, and the
 * index given at construction picks which. Index 0 flips the gender text between "Male" and
 * "Female" and then asks the calculator to recalculate. Any other index swaps metric and imperial.
 * It relabels the units text, swaps which inputs and frames are visible and converts whatever is
 * typed into the other unit's fields. It then either shows "0" with an error or adds the new
 * unit's watchers and calculates. All state lives in the calculator's public fields, and number
 * parse failures become a message.
 */
package app.calculator.listeners;

import android.view.View;

import com.mivaria.calculator.BasalMetabolicRateCalculator;
import com.mivaria.calculator.R;

import validation.InputChecks;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class BasalMetabolicRateToggleClickListener implements View.OnClickListener{
    /**
     * 0 selects the gender toggle; every other value selects the units toggle.
     */
    public final int index;
    public final BasalMetabolicRateCalculator calculator;

    public BasalMetabolicRateToggleClickListener(BasalMetabolicRateCalculator calculator, int index) {
        this.index = index;
        this.calculator = calculator;
    }

    @Override
    public void onClick(View v) {
        try {
            switch (index){
                case 0: //male/female toggle button
                    // The view is looked up again on each click and stored back into the
                    // calculator, and genderLabel keeps the text read before the flip, not the new
                    // one.
                    calculator.genderTextView = calculator.findViewById(R.id.maleFemaleTextViewId);
                    calculator.genderLabel = calculator.genderTextView.getText().toString();
                    // Any text that InputChecks.isMale rejects, including unexpected text, turns
                    // into "Male".
                    if (InputChecks.isMale(calculator.genderLabel)) {
                        calculator.genderTextView.setText("Female");
                    }else {
                        calculator.genderTextView.setText("Male");
                    }
                    calculator.recalculate();
                    break;
                default: // metric/imp toggle button
                    calculator.unitsTextView = calculator.findViewById(R.id.unitsMetricImperialText);
                    // The label is tested as it stands before the switch; any text that does not
                    // match "Metric" sends control to the branch that switches to metric.
                    if (InputChecks.matches(calculator.unitsTextView.getText().toString(), "Metric")) {
                        //switch to imperial: show feet and lbs, hide cm and kg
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

                        //convert height to feet
                        String heightInCmStr = calculator.heightCmInput.getText().toString();
                        // An empty cm field leaves the feet and inch fields holding whatever they
                        // had, so earlier imperial values are kept.
                        if (!heightInCmStr.isEmpty()) {
                            double heightInCm = Double.parseDouble(heightInCmStr);
                            double heightInFeet = heightInCm / 30.48;
                            // US symbols make the formatter write '.' as the decimal separator, so
                            // parseDouble can read its output back; a default locale with a comma
                            // separator would make that parse throw.
                            DecimalFormat decimalFormat = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
                            // Feet are rounded to one decimal before the split, so inches come
                            // from a tenth of a foot. 180 cm gives 5.905..., rounded to 5.9, which
                            // becomes 5 ft and (int)(0.9 × 12) = 10 in, since the cast truncates
                            // 10.8.
                            heightInFeet = Double.parseDouble(decimalFormat.format(heightInFeet));
                            int heightFeet = (int) heightInFeet;
                            int heightInch = (int) ((heightInFeet - heightFeet) * 12);
                            calculator.heightFeetInput.setText(String.valueOf(heightFeet));
                            calculator.heightInchInput.setText(String.valueOf(heightInch));
                        }
                        //convert weight to lbs
                        String weightInKgStr = calculator.weightKgInput.getText().toString();
                        if (!weightInKgStr.isEmpty()) {
                            double weightInKg = Double.parseDouble(weightInKgStr);
                            // 1 kg is taken as 2.20462 lb, so 70 kg gives 154.3234, shown as
                            // 154.32.
                            double weightInLbs = weightInKg * 2.20462;
                            DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                            weightInLbs = Double.parseDouble(decimalFormat.format(weightInLbs));
                            calculator.weightLbsInput.setText(String.valueOf(weightInLbs));
                        }

                        // These are read after the conversion, so they hold converted values or,
                        // where a metric field was empty, whatever the imperial field already
                        // held.
                        String userHeightFeetStr = calculator.heightFeetInput.getText().toString();
                        String userHeightInchStr = calculator.heightInchInput.getText().toString();
                        String userWeightLbsStr = calculator.weightLbsInput.getText().toString();
                        // If any of the three is empty, the result view is set to "0" and no
                        // watchers are added and no calculation runs.
                        if (userHeightFeetStr.isEmpty() || userHeightInchStr.isEmpty() || userWeightLbsStr.isEmpty()) {
                            calculator.bmiResultView.setText("0");
                            calculator.appHelper.showMessage("Error, please insert all required values");
                        }else {
                            calculator.addImperialWatchers();
                            calculator.calculateImperial();
                        }
                    }else {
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

                        //convert height to cm
                        String heightInFeetStr = calculator.heightFeetInput.getText().toString();
                        String heightInInchStr = calculator.heightInchInput.getText().toString();
                        // Both feet and inches must be present; if either is empty the cm field
                        // keeps its old text. 5 ft 10 in gives 152.4 + 25.4 = 177.8 cm.
                        if (!heightInFeetStr.isEmpty() && !heightInInchStr.isEmpty()) {
                            double heightInFeet = Double.parseDouble(heightInFeetStr);
                            double heightInInch = Double.parseDouble(heightInInchStr);
                            double heightInCm = (heightInFeet * 30.48) + (heightInInch * 2.54);
                            DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                            // The formatted string is written directly here, so trailing zeros are
                            // dropped and 180.00 shows as "180".
                            calculator.heightCmInput.setText(decimalFormat.format(heightInCm));
                        }
                        //convert weight to kg
                        String weightInLbsStr = calculator.weightLbsInput.getText().toString();
                        if (!weightInLbsStr.isEmpty()) {
                            double weightInLbs = Double.parseDouble(weightInLbsStr);
                            // Converting 154.32 lb gives 69.998..., formatted to "70", parsed to
                            // 70.0 and shown as "70.0", so 70 kg taken to imperial and back
                            // returns as 70.0.
                            double weightInKg = weightInLbs * 0.45359237;
                            DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                            weightInKg = Double.parseDouble(decimalFormat.format(weightInKg));
                            calculator.weightKgInput.setText(String.valueOf(weightInKg));
                        }

                        // This follows the imperial rule: if either field is empty, "0" and a
                        // message replace the watchers and the calculation.
                        String userHeightCmStr = calculator.heightCmInput.getText().toString();
                        String userWeightKgStr = calculator.weightKgInput.getText().toString();
                        if (userHeightCmStr.isEmpty() || userWeightKgStr.isEmpty()) {
                            calculator.bmiResultView.setText("0");
                            calculator.appHelper.showMessage("Error, please insert all required values");
                        }else {
                            calculator.addMetricWatchers();
                            calculator.calculateMetric();
                        }
                    }
            }
        } catch (NumberFormatException e) {
            // By the time a parse fails, the units label and field visibility have already
            // switched, so the screen stays in the new units with unconverted text. This also
            // catches a NumberFormatException thrown from the calculator's recalculate or
            // calculate methods.
            calculator.appHelper.showMessage("Error, please enter a valid decimal number");
        }
    }
}
