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

/**
 * One listener serves many buttons. The kind picks the target type and action, and the default
 * branch expects a SimpleInterest.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickActionListener(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 5:
                BMICalculator bMICalculator = (BMICalculator) target;
                try {
                    bMICalculator.unitsLabel = (TextView) bMICalculator.findViewById(R.id.unitsMetricImperialText);
                    if (InputChecks.matches(bMICalculator.unitsLabel.getText().toString(), "Metric")) {
                        bMICalculator.unitsLabel.setText("Units: Imperial");
                        bMICalculator.heightFeetInput.setVisibility(View.VISIBLE);
                        bMICalculator.feetFrameLayout.setVisibility(View.VISIBLE);
                        bMICalculator.heightInchInput.setVisibility(View.VISIBLE);
                        bMICalculator.inchFrameLayout.setVisibility(View.VISIBLE);
                        bMICalculator.weightLbsInput.setVisibility(View.VISIBLE);
                        bMICalculator.lbsFrameLayout.setVisibility(View.VISIBLE);
                        bMICalculator.heightCmInput.setVisibility(View.GONE);
                        bMICalculator.weightKgInput.setVisibility(View.GONE);
                        bMICalculator.cmFrameLayout.setVisibility(View.GONE);
                        bMICalculator.kgFrameLayout.setVisibility(View.GONE);
                        String heightCmText = bMICalculator.heightCmInput.getText().toString();
                        if (!heightCmText.isEmpty()) {
                            // Example: 175 cm / 30.48 = 5.74, formatted "5.7", giving 5 ft and 0.7 ×
                            // 12 = 8.4, so 8 in. Rounding to one decimal first means inches move in
                            // steps of about 1.2.
                            double heightFeetExact = Double.parseDouble(heightCmText) / 30.48;
                            String heightFeet = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US)).format(heightFeetExact);
                            int heightFeetInt = (int) Double.parseDouble(heightFeet);
                            bMICalculator.heightFeetInput.setText(String.valueOf(heightFeetInt));
                            double fractionalFeet = Double.parseDouble(heightFeet) - (double) heightFeetInt;
                            bMICalculator.heightInchInput.setText(String.valueOf((int) (fractionalFeet * 12)));
                        }
                        String weightKgText = bMICalculator.weightKgInput.getText().toString();
                        if (!weightKgText.isEmpty()) {
                            // Example: 70 kg × 2.20462 = 154.3234, formatted "154.32".
                            double weightLbs = Double.parseDouble(weightKgText) * 2.20462;
                            String weightLbsText = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(weightLbs);
                            bMICalculator.weightLbsInput.setText(String.valueOf(Double.parseDouble(weightLbsText)));
                        }
                        String heightFeetText = bMICalculator.heightFeetInput.getText().toString();
                        String heightInchText = bMICalculator.heightInchInput.getText().toString();
                        String weightLbsText = bMICalculator.weightLbsInput.getText().toString();
                        // Watchers are attached and the BMI is computed only when all three imperial
                        // fields hold text. Otherwise the result shows "0".
                        if (!heightFeetText.isEmpty() && !heightInchText.isEmpty() && !weightLbsText.isEmpty()) {
                            if (!bMICalculator.imperialWatchersAdded) {
                                bMICalculator.imperialWatchersAdded = true;
                                bMICalculator.heightFeetInput.addTextChangedListener(new BmiInputWatcher(bMICalculator, 0));
                                bMICalculator.heightInchInput.addTextChangedListener(new BmiInputWatcher(bMICalculator, 1));
                                bMICalculator.weightLbsInput.addTextChangedListener(new BmiInputWatcher(bMICalculator, 2));
                            }
                            bMICalculator.calculateImperialBmi();
                            return;
                        }
                    } else {
                        bMICalculator.unitsLabel.setText("Units: Metric");
                        bMICalculator.heightFeetInput.setVisibility(View.GONE);
                        bMICalculator.feetFrameLayout.setVisibility(View.GONE);
                        bMICalculator.heightInchInput.setVisibility(View.GONE);
                        bMICalculator.inchFrameLayout.setVisibility(View.GONE);
                        bMICalculator.weightLbsInput.setVisibility(View.GONE);
                        bMICalculator.lbsFrameLayout.setVisibility(View.GONE);
                        bMICalculator.heightCmInput.setVisibility(View.VISIBLE);
                        bMICalculator.weightKgInput.setVisibility(View.VISIBLE);
                        bMICalculator.cmFrameLayout.setVisibility(View.VISIBLE);
                        bMICalculator.kgFrameLayout.setVisibility(View.VISIBLE);
                        String heightFeetText = bMICalculator.heightFeetInput.getText().toString();
                        String heightInchText = bMICalculator.heightInchInput.getText().toString();
                        // Height converts only when both feet and inches are present: 5 ft 8 in =
                        // 152.4 + 20.32 = 172.72 cm. Weight converts on its own.
                        if (!heightFeetText.isEmpty() && !heightInchText.isEmpty()) {
                            double heightFeet = Double.parseDouble(heightFeetText);
                            double heightInches = Double.parseDouble(heightInchText);
                            double heightCm = (heightFeet * 30.48) + (heightInches * 2.54);
                            NumberFormat formatter = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                            String heightCmText = formatter.format(heightCm);
                            bMICalculator.heightCmInput.setText(heightCmText);
                        }
                        String weightLbsText = bMICalculator.weightLbsInput.getText().toString();
                        if (!weightLbsText.isEmpty()) {
                            // Example: 154.32 lb × 0.45359237 = 69.998, formatted "70" and shown as
                            // 70.0 because the rounded text is parsed back to a double.
                            double weightKg = Double.parseDouble(weightLbsText) * 0.45359237;
                            String weightKgText = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(weightKg);
                            bMICalculator.weightKgInput.setText(String.valueOf(Double.parseDouble(weightKgText)));
                        }
                        String heightCmText = bMICalculator.heightCmInput.getText().toString();
                        String weightKgText = bMICalculator.weightKgInput.getText().toString();
                        if (!heightCmText.isEmpty() && !weightKgText.isEmpty()) {
                            bMICalculator.addInputWatchers();
                            bMICalculator.calculateMetricBmi();
                            return;
                        }
                    }
                } catch (NumberFormatException e) {
                    bMICalculator.appHelper.showMessage("Error, please enter a valid decimal number");
                    return;
                }
                // Reached when the fields needed by the chosen unit system are incomplete.
                bMICalculator.bmiResultView.setText("0");
                return;
            case 6:
                CompoundInterest compoundInterest = (CompoundInterest) target;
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
                int what = DateCalculator.ZERO_VALUE;
                dateCalculator.updateAgeView();
                return;
            case 8:
                NumberToWordConvertor convertor = (NumberToWordConvertor) target;
                convertor.copyToClipboard(view);
                convertor.copyButton.setImageDrawable(convertor.doneIcon);
                convertor.copyButton.setEnabled(false);
                // new Handler() binds to this thread's looper. The task runs after 5000 ms.
                new Handler().postDelayed(new ActivityLauncher(19, this), 5000L);
                return;
            case 9:
                PregnancyCalculator pregnancyCalculator = (PregnancyCalculator) target;
                int checkedRadioButtonId = PregnancyCalculator.defaultMode;
                pregnancyCalculator.calculateDates();
                pregnancyCalculator.calculateButton.setImageDrawable(pregnancyCalculator.doneIcon);
                pregnancyCalculator.calculateButton.setEnabled(false);
                // Same pattern as the copy button, with a 1000 ms delay.
                new Handler().postDelayed(new ActivityLauncher(28, this), 1000L);
                return;
            default:
                SimpleInterest simpleInterest = (SimpleInterest) target;
                if (!simpleInterest.amountEditText.getText().toString().equals("") && !simpleInterest.amountEditTextRate.getText().toString().equals("") && !simpleInterest.amountEditTextDesiredTimePeriod.getText().toString().equals("")) {
                    try {
                        simpleInterest.updateResults();
                    } catch (NumberFormatException e) {
                        Toast.makeText(simpleInterest, "Error, please enter a valid decimal number", Toast.LENGTH_SHORT).show();
                    }
                    return;
                } else {
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(simpleInterest, "Error, pls insert all required values", 0).show();
                    return;
                }
        }
    }
}
