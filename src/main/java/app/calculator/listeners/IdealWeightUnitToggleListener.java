/*
 * Handles two toggles on the ideal-weight screen, chosen by itemType. The gender toggle flips the
 * label and recalculates. The unit toggle flips the units label and swaps which height inputs are
 * visible. It converts any height already entered into the newly shown fields, then runs the
 * matching calculation, or resets the result and shows an error when those fields are empty. Every
 * view it touches lives on the calculator activity, and a NumberFormatException from any parse is
 * reported as a message.
 */
package app.calculator.listeners;

import android.view.View;

import com.mivaria.calculator.IdealWeightCalculator;
import com.mivaria.calculator.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import validation.InputChecks;

/**
 * itemType 0 toggles the gender label and recalculates. Any other value switches between metric
 * and imperial height inputs and converts the height already entered.
 */
public final class IdealWeightUnitToggleListener implements View.OnClickListener {

    public final int itemType;
    public final IdealWeightCalculator calculator;

    public IdealWeightUnitToggleListener(IdealWeightCalculator calculator, int itemType) {
        this.itemType = itemType;
        this.calculator = calculator;
    }

    @Override
    public void onClick(View view) {
        try {
            switch (itemType) {
                case 0:
                    // gender is read before the label is flipped, so the calculator field keeps
                    // the value that was shown before this click.
                    calculator.genderTextView = calculator.findViewById(R.id.maleFemaleTextViewId);
                    calculator.gender = calculator.genderTextView.getText().toString();
                    if (InputChecks.isMale(calculator.gender)){
                        calculator.genderTextView.setText("Female");
                    } else {
                        calculator.genderTextView.setText("Male");
                    }
                    calculator.calculateByUnit();
                    break;

                default:
                    // The branch follows the label's current text, which each branch rewrites, so
                    // successive clicks alternate between the two branches.
                    calculator.unitsTextView = calculator.findViewById(R.id.unitsMetricImperialText);
                    if (InputChecks.matches(calculator.unitsTextView.getText().toString(), "Metric")) {
                        calculator.unitsTextView.setText("Units: Imperial");
                        calculator.heightFeetInput.setVisibility(View.VISIBLE);
                        calculator.heightFeetFrame.setVisibility(View.VISIBLE);
                        calculator.heightInchInput.setVisibility(View.VISIBLE);
                        calculator.heightInchFrame.setVisibility(View.VISIBLE);
                        calculator.heightCmInput.setVisibility(View.GONE);
                        calculator.heightCmFrame.setVisibility(View.GONE);

                        String cmVal = calculator.heightCmInput.getText().toString();
                        if (!cmVal.isEmpty()) {
                            // There are 30.48 cm per foot. The quotient is rounded to one decimal
                            // before it is split into whole feet and inches.
                            double cmToFeet = Double.parseDouble(cmVal) / 30.48;
                            // US symbols make the formatter write a point, so parseDouble can read
                            // its output back even in locales that use a decimal comma.
                            DecimalFormat df = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
                            cmToFeet = Double.parseDouble(df.format(cmToFeet));
                            // The casts truncate. For example, 175 cm gives 5.741..., which rounds
                            // to 5.7, so the result is 5 feet and (int)(0.7 * 12) = 8 inches.
                            int feet = (int) cmToFeet;
                            calculator.heightFeetInput.setText(String.valueOf(feet));
                            calculator.heightInchInput.setText(String.valueOf((int) ((cmToFeet - feet) * 12)));
                        }

                        String feetInput = calculator.heightFeetInput.getText().toString();
                        String inchInput = calculator.heightInchInput.getText().toString();
                        // Both fields must hold text before the watchers are added and the
                        // imperial result is computed; otherwise control falls through to the
                        // error below.
                        if (!feetInput.isEmpty() && !inchInput.isEmpty()) {
                            // The flag makes the two imperial watchers attach only once. Without
                            // it, each toggle would add another pair, and each of them would fire
                            // on every edit.
                            if (!calculator.imperialWatchersAdded) {
                                calculator.imperialWatchersAdded = true;
                                calculator.heightFeetInput.addTextChangedListener(new FieldValidationWatcher(calculator, 0));
                                calculator.heightInchInput.addTextChangedListener(new FieldValidationWatcher(calculator, 1));
                            }
                            calculator.calculateImperial();
                            return;
                        }
                    } else {
                        calculator.unitsTextView.setText("Units: Metric");
                        calculator.heightFeetInput.setVisibility(View.GONE);
                        calculator.heightFeetFrame.setVisibility(View.GONE);
                        calculator.heightInchInput.setVisibility(View.GONE);
                        calculator.heightInchFrame.setVisibility(View.GONE);
                        calculator.heightCmInput.setVisibility(View.VISIBLE);
                        calculator.heightCmFrame.setVisibility(View.VISIBLE);

                        String feetVal = calculator.heightFeetInput.getText().toString();
                        String inchVal = calculator.heightInchInput.getText().toString();
                        if (!feetVal.isEmpty() && !inchVal.isEmpty()) {
                            // For example, 5 feet 8 inches gives 152.4 + 20.32 = 172.72 cm.
                            double feet = Double.parseDouble(feetVal) * 30.48;
                            double inches = Double.parseDouble(inchVal) * 2.54;
                            double totalCm = feet + inches;
                            // Keeps up to two decimals, with a point as the separator.
                            DecimalFormat df2 = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                            calculator.heightCmInput.setText(df2.format(totalCm));
                        }

                        if (!calculator.heightCmInput.getText().toString().isEmpty()) {
                            calculator.setupInputListeners();
                            calculator.calculateMetric();
                            return;
                        }
                    }

                    // Reached only when the fields now shown are empty, so the result is reset to
                    // 0 rather than left over from the other unit.
                    calculator.bmiResultView.setText("0");
                    calculator.appHelper.showMessage("Error, please insert all required values");
                    break;
            }
        } catch (NumberFormatException e) {
            // Covers text that is not a number, such as a lone point.
            calculator.appHelper.showMessage("Error, please enter a valid decimal number");
        }
    }
}
