/*
 * Handles clicks for several calculator screens from one listener, choosing behaviour by the int
 * kind and casting target to the screen that kind expects. Kind 5 flips the BMI screen between
 * metric and imperial inputs, converting any values already typed and recomputing when the needed
 * fields are filled. Kinds 6 and the default check that required fields are filled before
 * calculating compound or simple interest. Kind 7 refreshes the date screen's age view. Kinds 8
 * and 9 run an action, show a done icon on a disabled button and post a delayed ActivityLauncher
 * that receives this listener.
 */
package ui;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mivaria.calculator.BMICalculator;
import com.mivaria.calculator.CompoundInterest;
import com.mivaria.calculator.DateCalculator;
import com.mivaria.calculator.NumberToWordConvertor;
import com.mivaria.calculator.PregnancyCalculator;
import com.mivaria.calculator.R;
import com.mivaria.calculator.SimpleInterest;

import app.calculator.listeners.ActivityLauncher;
import app.calculator.listeners.BmiInputWatcher;
import validation.InputChecks;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; it must agree with the runtime type of target, or the cast
     * there throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ClickActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 5:
                BMICalculator bmiCalculator = (BMICalculator) target;
                try {
                    // The label is looked up again on each click and stored in the screen's field,
                    // so that field holds the current view before it is read.
                    bmiCalculator.unitsLabel = (TextView) bmiCalculator.findViewById(R.id.unitsMetricImperialText);
                    // The label text set below alternates between "Units: Imperial" and "Units:
                    // Metric", so each click flips the units shown and hidden.
                    if (InputChecks.matches(bmiCalculator.unitsLabel.getText().toString(), "Metric")) {
                        bmiCalculator.unitsLabel.setText("Units: Imperial");
                        bmiCalculator.heightFeetInput.setVisibility(View.VISIBLE);
                        bmiCalculator.feetFrameLayout.setVisibility(View.VISIBLE);
                        bmiCalculator.heightInchInput.setVisibility(View.VISIBLE);
                        bmiCalculator.inchFrameLayout.setVisibility(View.VISIBLE);
                        bmiCalculator.weightLbsInput.setVisibility(View.VISIBLE);
                        bmiCalculator.lbsFrameLayout.setVisibility(View.VISIBLE);
                        bmiCalculator.heightCmInput.setVisibility(View.GONE);
                        bmiCalculator.weightKgInput.setVisibility(View.GONE);
                        bmiCalculator.cmFrameLayout.setVisibility(View.GONE);
                        bmiCalculator.kgFrameLayout.setVisibility(View.GONE);
                        String heightCmText = bmiCalculator.heightCmInput.getText().toString();
                        if (!heightCmText.isEmpty()) {
                            // Converts centimetres to feet at 30.48 cm per foot and rounds to one
                            // decimal before splitting. For example, 175 cm gives 5.74 ft,
                            // formatted "5.7", so the feet field gets 5 and the inch field gets
                            // (int)(0.7 × 12) = 8.
                            double heightFeetExact = Double.parseDouble(heightCmText) / 30.48;
                            // Locale.US makes the decimal separator a dot, so Double.parseDouble
                            // can read the formatted string back in locales that use a comma.
                            String heightFeet = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US)).format(heightFeetExact);
                            int heightFeetInt = (int) Double.parseDouble(heightFeet);
                            bmiCalculator.heightFeetInput.setText(String.valueOf(heightFeetInt));
                            double fractionalFeet = Double.parseDouble(heightFeet) - heightFeetInt;
                            bmiCalculator.heightInchInput.setText(String.valueOf((int) (fractionalFeet * 12)));
                        }
                        String weightKgText = bmiCalculator.weightKgInput.getText().toString();
                        if (!weightKgText.isEmpty()) {
                            // Converts kilograms to pounds and keeps two decimals. For example, 70
                            // kg gives 154.3234, formatted "154.32". A whole result such as "154"
                            // is shown as "154.0" because it passes through Double.
                            double weightLbs = Double.parseDouble(weightKgText) * 2.20462;
                            String weightLbsText = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(weightLbs);
                            bmiCalculator.weightLbsInput.setText(String.valueOf(Double.parseDouble(weightLbsText)));
                        }
                        String heightFeetText = bmiCalculator.heightFeetInput.getText().toString();
                        String heightInchText = bmiCalculator.heightInchInput.getText().toString();
                        String weightLbsText = bmiCalculator.weightLbsInput.getText().toString();
                        // Recalculation needs all three imperial fields. Otherwise control falls
                        // through to reset the result to "0".
                        if (!heightFeetText.isEmpty() && !heightInchText.isEmpty() && !weightLbsText.isEmpty()) {
                            // The flag keeps the three imperial watchers from being added again on
                            // later toggles, which would stack duplicate watchers on the same
                            // fields. Arguments 0, 1 and 2 tell each watcher which field it sits
                            // on.
                            if (!bmiCalculator.imperialWatchersAdded) {
                                bmiCalculator.imperialWatchersAdded = true;
                                bmiCalculator.heightFeetInput.addTextChangedListener(new BmiInputWatcher(bmiCalculator, 0));
                                bmiCalculator.heightInchInput.addTextChangedListener(new BmiInputWatcher(bmiCalculator, 1));
                                bmiCalculator.weightLbsInput.addTextChangedListener(new BmiInputWatcher(bmiCalculator, 2));
                            }
                            bmiCalculator.calculateImperialBmi();
                            // Returning here skips the reset of the result shown below.
                            return;
                        }
                    } else {
                        bmiCalculator.unitsLabel.setText("Units: Metric");
                        bmiCalculator.heightFeetInput.setVisibility(View.GONE);
                        bmiCalculator.feetFrameLayout.setVisibility(View.GONE);
                        bmiCalculator.heightInchInput.setVisibility(View.GONE);
                        bmiCalculator.inchFrameLayout.setVisibility(View.GONE);
                        bmiCalculator.weightLbsInput.setVisibility(View.GONE);
                        bmiCalculator.lbsFrameLayout.setVisibility(View.GONE);
                        bmiCalculator.heightCmInput.setVisibility(View.VISIBLE);
                        bmiCalculator.weightKgInput.setVisibility(View.VISIBLE);
                        bmiCalculator.cmFrameLayout.setVisibility(View.VISIBLE);
                        bmiCalculator.kgFrameLayout.setVisibility(View.VISIBLE);
                        String heightFeetText = bmiCalculator.heightFeetInput.getText().toString();
                        String heightInchText = bmiCalculator.heightInchInput.getText().toString();
                        if (!heightFeetText.isEmpty() && !heightInchText.isEmpty()) {
                            double heightFeet = Double.parseDouble(heightFeetText);
                            double heightInches = Double.parseDouble(heightInchText);
                            // Feet and inches are combined into centimetres. For example, 5 ft 8
                            // in gives 152.4 + 20.32 = 172.72 cm.
                            double heightCm = (heightFeet * 30.48) + (heightInches * 2.54);
                            NumberFormat formatter = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                            String heightCmText = formatter.format(heightCm);
                            bmiCalculator.heightCmInput.setText(heightCmText);
                        }
                        String weightLbsText = bmiCalculator.weightLbsInput.getText().toString();
                        if (!weightLbsText.isEmpty()) {
                            // Pounds to kilograms at 0.45359237 kg per pound. For example, 150 lb
                            // gives 68.0388555, shown as "68.04".
                            double weightKg = Double.parseDouble(weightLbsText) * 0.45359237;
                            String weightKgText = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(weightKg);
                            bmiCalculator.weightKgInput.setText(String.valueOf(Double.parseDouble(weightKgText)));
                        }
                        String heightCmText = bmiCalculator.heightCmInput.getText().toString();
                        String weightKgText = bmiCalculator.weightKgInput.getText().toString();
                        if (!heightCmText.isEmpty() && !weightKgText.isEmpty()) {
                            // Metric watchers are attached before the metric BMI is computed.
                            bmiCalculator.addInputWatchers();
                            bmiCalculator.calculateMetricBmi();
                            return;
                        }
                    }
                } catch (NumberFormatException e) {
                    bmiCalculator.appHelper.showMessage("Error, please enter a valid decimal number");
                    return;
                }
                // Reached when the fields needed for the new unit system are empty, so the result
                // is shown as "0".
                bmiCalculator.bmiResultView.setText("0");
                return;
            case 6:
                CompoundInterest compoundInterest = (CompoundInterest) target;
                // Only principal and rate are checked for emptiness here. A bad number in them
                // still reaches calculateInterest and is caught below.
                if (!compoundInterest.principalAmount.getText().toString().equals("") && !compoundInterest.interestRate.getText().toString().equals("")) {
                    try {
                        compoundInterest.calculateInterest();
                    } catch (NumberFormatException e) {
                        compoundInterest.helper.showMessage("Error, please enter a valid decimal number");
                    }
                    return;
                } else {
                    compoundInterest.helper.showMessage("please fill all required values!");
                    return;
                }

            case 7:
                DateCalculator dateCalculator = (DateCalculator) target;
                dateCalculator.updateAgeView();
                return;
            case 8:
                NumberToWordConvertor convertor = (NumberToWordConvertor) target;
                // The view that was clicked is passed on to the copy action.
                convertor.copyToClipboard(view);
                convertor.copyButton.setImageDrawable(convertor.doneIcon);
                convertor.copyButton.setEnabled(false);
                // new Handler() binds to the looper of the calling thread, which is the UI thread
                // for a click. ActivityLauncher tagged 19 gets this listener and runs after 5000
                // ms.
                new Handler().postDelayed(new ActivityLauncher(19, this), 5000L);
                return;
            case 9:
                PregnancyCalculator pregnancyCalculator = (PregnancyCalculator) target;
                pregnancyCalculator.calculateDates();
                pregnancyCalculator.calculateButton.setImageDrawable(pregnancyCalculator.doneIcon);
                pregnancyCalculator.calculateButton.setEnabled(false);
                // The same pattern as kind 8, tagged 28, runs after 1000 ms.
                new Handler().postDelayed(new ActivityLauncher(28, this), 1000L);
                return;
            default:
                // Every kind other than 5 through 9 lands here, so target must be a
                // SimpleInterest.
                SimpleInterest simpleInterest = (SimpleInterest) target;
                // Amount, rate and time period must all be non-empty before updateResults runs.
                // Otherwise a short toast asks for the missing values.
                if (!simpleInterest.amountEditText.getText().toString().equals("") && !simpleInterest.amountEditTextRate.getText().toString().equals("") && !simpleInterest.amountEditTextDesiredTimePeriod.getText().toString().equals("")) {
                    try {
                        simpleInterest.updateResults();
                    } catch (NumberFormatException e) {
                        Toast.makeText(simpleInterest, "Error, please enter a valid decimal number", Toast.LENGTH_SHORT).show();
                    }
                    return;
                } else {
                    Toast.makeText(simpleInterest, "Error, pls insert all required values", Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
