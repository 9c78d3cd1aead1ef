/*
 * Runs the calculate buttons of six percentage forms on one screen, and the index given at
 * construction picks the form. Each branch needs both of its inputs to be non-empty. It looks up
 * that form's two result views and copy button, stores them in the calculator and parses the
 * inputs as BigDecimal. Divisions are done to 5 decimals with HALF_UP before trailing zeros are
 * stripped. After hiding the keyboard, it shows the plain-string result and a sentence built
 * through buildResultSpan, and gives the copy button a new PercentageCopyClickListener holding
 * that sentence. Parse failures and division by zero are caught once at the end and shown through
 * the toaster.
 */
package app.calculator.listeners;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mivaria.calculator.PercentageCalculator;
import com.mivaria.calculator.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class PercentageCalculateClickListener implements View.OnClickListener{

    public final int index;
    /**
     * 0 to 4 select forms 5, 6, 1, 2 and 3; any other value selects form 4.
     */
    public final PercentageCalculator calculator;
    public PercentageCalculateClickListener(PercentageCalculator calculator, int index) {
        this.index = index;
        this.calculator = calculator;
    }

    @Override
    public void onClick(View v) {
        try {
            switch (index){
                // default is listed first, but cases match by value, so it runs only for indices
                // outside 0 to 4, and its break keeps it from falling into case 0.
                default: // form4 calculate button
                    // Only empty text is rejected here. Any other text must be a valid BigDecimal
                    // literal, or the constructor below throws NumberFormatException, which is
                    // reported like an empty field.
                    if (!calculator.inputNumber1Form4.getText().toString().equals("") && !calculator.inputNumber2Form4.getText().toString().equals("")){
                        // Views are looked up on each click and kept in calculator fields;
                        // copyIcon and doneIcon are shared by all six forms, so they hold whatever
                        // the most recent calculation set.
                        calculator.resultView4 = calculator.findViewById(R.id.outputResponse4Form4);
                        calculator.resultView10 = calculator.findViewById(R.id.resultTextViewForm4);
                        calculator.copyButton4 = calculator.findViewById(R.id.copyIconPCForm4);
                        calculator.copyIcon = calculator.copyButton4.getDrawable();
                        calculator.doneIcon = calculator.getResources().getDrawable(R.drawable.baseline_done_24);
                        BigDecimal num1 = new BigDecimal(calculator.inputNumber1Form4.getText().toString());
                        BigDecimal num2 = new BigDecimal(calculator.inputNumber2Form4.getText().toString());
                        // Percent change = (num2 - num1) / num1, with the ratio rounded HALF_UP to 5
                        // decimals before scaling. For 50 to 75 the ratio is 0.50000, shown as 50. For
                        // 3 to 4 it is 0.33333, shown as 33.333. A num1 of zero makes divide throw
                        // ArithmeticException, reported as a division by zero.
                        BigDecimal percentChange = num2.subtract(num1).divide(num1, 5, RoundingMode.HALF_UP)
                                .multiply(PercentageCalculator.ONE_HUNDRED);

                        // The sign decides the wording, and compareTo ignores scale, so 0.00000
                        // counts as no change. For 80 to 60 the value is -25.00000, and the
                        // sentence reads "-25% decrease from 80 to 60" with the minus sign kept.
                        int comparison = percentChange.compareTo(BigDecimal.ZERO);
                        percentChange = percentChange.stripTrailingZeros();
                        InputMethodManager imm = (InputMethodManager) calculator.getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        // Hides the soft keyboard through the window token of this form's button,
                        // with no flags.
                        imm.hideSoftInputFromWindow(calculator.calculateForm4Button.getWindowToken(), 0);

                        // toPlainString is needed because stripTrailingZeros turns 50.00000 into
                        // 5E+1, which toString would print in exponent form.
                        calculator.form4Result = percentChange.toPlainString();
                        calculator.resultView4.setText(calculator.form4Result);
                        String resultString;
                        if (comparison > 0) {
                            resultString = calculator.form4Result.toString() + "% increase from " + num1.toString() + " to " + num2.toString();
                        } else if (comparison < 0) {
                            resultString = calculator.form4Result.toString() + "% decrease from " + num1.toString() + " to " + num2.toString();
                        } else {
                            resultString = "There is no percentage change from " + num1.toString() + " to " + num2.toString();
                        }
                        SpannableStringBuilder spannableString = calculator.buildResultSpan(resultString, calculator.form4Result);
                        calculator.resultView10.setText(spannableString);
                        // Each calculation sets a new listener on the copy button, replacing the
                        // earlier one, so the button holds the latest sentence; the last argument
                        // is 0 here and 1 to 5 in the other forms.
                        calculator.copyButton4.setOnClickListener(new PercentageCopyClickListener(calculator, resultString, 0));

                    }else {
                        // Reached when either input is exactly empty; whitespace alone passes this
                        // check and fails in the BigDecimal constructor instead.
                        calculator.toaster.showMessage("Please provide two numeric values.");
                    }
                    break;
                case 0: // form5 calculate button
                    if (!calculator.inputNumber1Form5.getText().toString().equals("") && !calculator.inputNumber2Form5.getText().toString().equals("")){
                        calculator.resultView5 = calculator.findViewById(R.id.outputResponse5Form5);
                        calculator.resultView11 = calculator.findViewById(R.id.resultTextViewForm5);
                        calculator.copyButton5 = calculator.findViewById(R.id.copyIconPCForm5);
                        calculator.copyIcon = calculator.copyButton5.getDrawable();
                        calculator.doneIcon = calculator.getResources().getDrawable(R.drawable.baseline_done_24);
                        BigDecimal num1 = new BigDecimal(calculator.inputNumber1Form5.getText().toString());
                        BigDecimal num2 = new BigDecimal(calculator.inputNumber2Form5.getText().toString());
                        // Percentage difference = |a - b| / ((a + b) / 2). For 10 and 30: 20 /
                        // 20.00000 = 1.00000, shown as 100. Inputs whose sum is zero, such as 5 and
                        // -5, make the divide throw ArithmeticException, reported as above.
                        BigDecimal diff = num1.subtract(num2);
                        diff = diff.abs();
                        BigDecimal sum = num1.add(num2);
                        // The mean is rounded to 5 decimals before the second division, so 1 and 2
                        // give a mean of 1.50000 and 1 / 1.50000 = 0.66667, shown as 66.667. Only
                        // the difference is made absolute, so -10 and -30 give a mean of -20 and a
                        // result of -100.
                        sum = sum.divide(PercentageCalculator.TWO, 5, RoundingMode.HALF_UP);
                        diff = diff.divide(sum, 5, RoundingMode.HALF_UP);
                        diff = diff.multiply(PercentageCalculator.ONE_HUNDRED);

                        diff = diff.stripTrailingZeros();
                        InputMethodManager imm = (InputMethodManager) calculator.getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(calculator.calculateForm5Button.getWindowToken(), 0);

                        calculator.form5Result = diff.toPlainString();
                        calculator.resultView5.setText(calculator.form5Result);
                        // For 10 and 30 this reads "Percentage Difference of 10 and 30 are :100%
                        // ".
                        String resultString = "Percentage Difference of " + num1 +
                                " and " + num2 + " are :" + calculator.form5Result + "% ";
                        SpannableStringBuilder spannableString = calculator.buildResultSpan(resultString, calculator.form5Result);
                        calculator.resultView11.setText(spannableString);
                        calculator.copyButton5.setOnClickListener(new PercentageCopyClickListener(calculator, resultString, 1));
                    }else {
                        calculator.toaster.showMessage("Please provide two numeric values.");
                    }
                    break;
                case 1: // form6 calculate button
                    if (!calculator.inputNumber1Form6.getText().toString().equals("") && !calculator.inputNumber2Form6.getText().toString().equals("")){
                        calculator.resultView6 = calculator.findViewById(R.id.outputResponse6Form6);
                        calculator.resultView12 = calculator.findViewById(R.id.resultTextViewForm6);
                        calculator.copyButton6 = calculator.findViewById(R.id.copyIconPCForm6);
                        calculator.copyIcon = calculator.copyButton6.getDrawable();
                        calculator.doneIcon = calculator.getResources().getDrawable(R.drawable.baseline_done_24);
                        BigDecimal initialValue = new BigDecimal(calculator.inputNumber1Form6.getText().toString());
                        BigDecimal percentageChange = new BigDecimal(calculator.inputNumber2Form6.getText().toString());
                        // Starting at zero means a dropdown choice matching neither case still
                        // reaches the display code below with a result of 0.
                        BigDecimal result = BigDecimal.ZERO;

                        // The mode is the selected item's text, so the case labels must match the
                        // spinner's entries exactly.
                        String mode = calculator.percentageModeSpinner.getSelectedItem().toString();
                        switch (mode) {
                            case "Increase":
                                // Only the percentage over 100 is rounded, to 5 decimals; the
                                // multiply is exact. 200 with 15 gives a factor of 1.15000 and
                                // 230.00000, shown as 230.
                                BigDecimal increaseFactor = BigDecimal.ONE.add(percentageChange.divide(PercentageCalculator.ONE_HUNDRED, 5, RoundingMode.HALF_UP));
                                result = initialValue.multiply(increaseFactor);
                                break;
                            case "Decrease":
                                // A decrease of 15 gives a factor of 0.85000, so 200 becomes 170;
                                // a percentage above 100 makes the factor negative.
                                BigDecimal decreaseFactor = BigDecimal.ONE.subtract(percentageChange.divide(PercentageCalculator.ONE_HUNDRED, 5, RoundingMode.HALF_UP));
                                result = initialValue.multiply(decreaseFactor);
                                break;
                            default:
                                // Execution continues after this message, so "0" is shown and the
                                // sentence uses the unmatched mode text.
                                calculator.toaster.showMessage("Please select any one from dropdown");
                                break;
                        }

                        result = result.stripTrailingZeros();
                        InputMethodManager imm = (InputMethodManager) calculator.getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(calculator.calculateForm6Button.getWindowToken(), 0);

                        calculator.form6Result = result.toPlainString();
                        calculator.resultView6.setText(calculator.form6Result);
                        // For 200, Increase and 15 this reads "200 Increase 15% = 230".
                        String resultString = initialValue + " " + mode +
                                " " + percentageChange + "% = " + calculator.form6Result;
                        SpannableStringBuilder spannableString = calculator.buildResultSpan(resultString, calculator.form6Result);
                        calculator.resultView12.setText(spannableString);
                        calculator.copyButton6.setOnClickListener(new PercentageCopyClickListener(calculator, resultString, 2));

                    }else {
                        calculator.toaster.showMessage("Please provide two numeric values.");
                    }
                    break;
                case 2: // form1 calculate button
                    if (!calculator.inputPercent1Form1.getText().toString().equals("") && !calculator.inputNumber1Form1.getText().toString().equals("")){
                        calculator.resultView1 = calculator.findViewById(R.id.outputResponse1Form1);
                        calculator.resultView7 = calculator.findViewById(R.id.resultTextViewForm1);
                        calculator.copyButton1 = calculator.findViewById(R.id.copyIconPCForm1);
                        calculator.copyIcon = calculator.copyButton1.getDrawable();
                        calculator.doneIcon = calculator.getResources().getDrawable(R.drawable.baseline_done_24);
                        BigDecimal percentage = new BigDecimal(calculator.inputPercent1Form1.getText().toString());
                        BigDecimal number1 = new BigDecimal(calculator.inputNumber1Form1.getText().toString());

                        // The product is divided by 100 to 5 decimals, so 15 and 80 give 1200 /
                        // 100 = 12.00000, shown as 12. Because the divisor is a nonzero constant,
                        // this form cannot reach the ArithmeticException handler.
                        BigDecimal result =percentage.multiply(number1);
                        result = result.divide(PercentageCalculator.ONE_HUNDRED, 5, RoundingMode.HALF_UP);
                        result = result.stripTrailingZeros();
                        InputMethodManager imm = (InputMethodManager) calculator.getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(
                                calculator.calculateForm1Button.getWindowToken(), 0);
                        calculator.form1Result = result.toPlainString();
                        calculator.resultView1.setText(calculator.form1Result);
                        // For 15 and 80 this reads "15% of 80 is 12".
                        String resultString = percentage.toString() + "% of " + number1.toString() +
                                " is " + calculator.form1Result;
                        SpannableStringBuilder spannableString = calculator.buildResultSpan(resultString, calculator.form1Result);
                        calculator.resultView7.setText(spannableString);
                        calculator.copyButton1.setOnClickListener(new PercentageCopyClickListener(calculator, resultString, 3));
                    }else {
                        calculator.toaster.showMessage("Please provide two numeric values.");
                    }
                    break;
                case 3: // form2 calculate button
                    if (!calculator.inputNumber1Form2.getText().toString().equals("") && !calculator.inputNumber2Form2.getText().toString().equals("")){
                        calculator.resultView2 = calculator.findViewById(R.id.outputResponse2Form2);
                        calculator.resultView8 = calculator.findViewById(R.id.resultTextViewForm2);
                        calculator.copyButton2 = calculator.findViewById(R.id.copyIconPCForm2);
                        calculator.copyIcon = calculator.copyButton2.getDrawable();
                        calculator.doneIcon = calculator.getResources().getDrawable(R.drawable.baseline_done_24);
                        BigDecimal number1 = new BigDecimal(calculator.inputNumber1Form2.getText().toString());
                        BigDecimal number2 = new BigDecimal(calculator.inputNumber2Form2.getText().toString());
                        // The result is the percentage that number1 is of number2. For 30 and 120:
                        // 3000 / 120 gives 25. A number2 of zero makes the divide throw
                        // ArithmeticException, reported as a division by zero.
                        BigDecimal result = number1.multiply(PercentageCalculator.ONE_HUNDRED);
                        result = result.divide(number2, 5, RoundingMode.HALF_UP);
                        result = result.stripTrailingZeros();
                        InputMethodManager imm = (InputMethodManager) calculator.getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(calculator.calculateForm2Button.getWindowToken(), 0);
                        calculator.form2Result = result.toPlainString();
                        calculator.resultView2.setText(calculator.form2Result);
                        // For 30 and 120 this reads "30 is 25% of 120".
                        String resultString = number1.toString() +
                                " is " + calculator.form2Result + "% of " + number2;
                        SpannableStringBuilder spannableString = calculator.buildResultSpan(resultString, calculator.form2Result);
                        calculator.resultView8.setText(spannableString);
                        calculator.copyButton2.setOnClickListener(new PercentageCopyClickListener(calculator, resultString, 4));
                    }else {
                        calculator.toaster.showMessage("Please provide two numeric values.");
                    }
                    break;
                case 4: // form3 calculate button
                    if (!calculator.inputNumber1Form3.getText().toString().equals("") && !calculator.inputNumber2Form3.getText().toString().equals("")){
                        calculator.resultView3 = calculator.findViewById(R.id.outputResponse3Form3);
                        calculator.resultView9 = calculator.findViewById(R.id.resultTextViewForm3);
                        calculator.copyButton3 = calculator.findViewById(R.id.copyIconPCForm3);
                        calculator.copyIcon = calculator.copyButton3.getDrawable();
                        calculator.doneIcon = calculator.getResources().getDrawable(R.drawable.baseline_done_24);
                        BigDecimal number1 = new BigDecimal(calculator.inputNumber1Form3.getText().toString());
                        BigDecimal number2 = new BigDecimal(calculator.inputNumber2Form3.getText().toString());
                        // The arithmetic matches form2, number1 × 100 / number2, so the second
                        // input must be nonzero; only the sentence differs.
                        BigDecimal result = number1.multiply(PercentageCalculator.ONE_HUNDRED);
                        result = result.divide(number2, 5, RoundingMode.HALF_UP);
                        result = result.stripTrailingZeros();
                        InputMethodManager imm = (InputMethodManager) calculator.getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(calculator.calculateForm3Button.getWindowToken(), 0);
                        calculator.form3Result = result.toPlainString();
                        calculator.resultView3.setText(calculator.form3Result);
                        // The inputs and result sit in a different order from form2: 30 and 120
                        // give a result of 25 and the sentence "30 is 120 % of 25".
                        String resultString = number1.toString() +
                                " is " + number2 + " % of " + calculator.form3Result;
                        SpannableStringBuilder spannableString = calculator.buildResultSpan(resultString, calculator.form3Result);
                        calculator.resultView9.setText(spannableString);
                        calculator.copyButton3.setOnClickListener(new PercentageCopyClickListener(calculator, resultString, 5));
                    }else {
                        calculator.toaster.showMessage("Please provide two numeric values.");
                    }
            }
        } catch (NumberFormatException e) {
            // Parsing happens before any setText, so on this error, as on a division error, the
            // form's result views keep their previous text.
            calculator.toaster.showMessage("Please provide two numeric values.");
        } catch (ArithmeticException e) {
            // divide with a scale and HALF_UP throws here for a zero divisor: num1 in form4, the
            // mean in form5, and number2 in form2 and form3.
            calculator.toaster.showMessage("Error, cannot divide by zero");
        }
    }
}
