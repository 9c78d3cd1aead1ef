/*
 * Handles two buttons of the EMI screen, chosen by action. Action 0 checks the amount and interest
 * fields and runs the EMI calculation only when both are present and within limits; each failure
 * is reported through the screen's message helper. Any other action reads the result text views
 * and the schedule table and writes them as a CSV file in the app's external files directory. It
 * then hands a content URI for that file to a share intent.
 */
package app.calculator.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.mivaria.calculator.EmiCalculator;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Calendar;

public final class ExportCsvClickListener implements View.OnClickListener {

    public final int action;
    public final EmiCalculator emi;

    public ExportCsvClickListener(EmiCalculator calculator, int action) {
        this.action = action;
        this.emi = calculator;
    }

    @Override
    public void onClick(View view) {
        StringBuilder csvBuilder;
        String fieldText;
        String timeStamp;
        String csvContent;

        switch (action) {
            case 0:
                File exportDir;
                String cellText;
                String fileName;
                // Empty fields are caught first, so the parsing below only sees text the user
                // entered.
                if (emi.amountInput.getText().toString().equals("") || emi.interestInput.getText().toString().equals("")) {
                    emi.helper.showMessage("please fill all required values!");
                } else {
                    fieldText = emi.amountInput.getText().toString();
                    try {
                        // The limit is the amount the message names: 10,00,00,000 itself is accepted.
                        if (new BigDecimal(fieldText).compareTo(new BigDecimal("100000000")) > 0) {
                            emi.helper.showMessage("Loan amount should be max 10,00,00,000");
                        } else {
                            // Both this parse and the BigDecimal constructor above throw
                            // NumberFormatException on text that is not a number, and the catch
                            // below reports it.
                            double interestRate = Double.parseDouble(emi.interestInput.getText().toString());
                            // Double.compare accepts 20 itself and rejects 20.01. It orders NaN
                            // above every number, so an entry of NaN gets the over-20 message.
                            if (Double.compare(interestRate, 20.0d) <= 0) {
                                emi.calculateEmi();
                            } else {
                                emi.helper.showMessage("Interest can not be greater then 20");
                            }
                        }
                    } catch (NumberFormatException e) {
                        emi.helper.showMessage("Error, please enter a valid decimal number");
                    }
                }
                break;
            default:
                // Builds a CSV of the EMI summary and schedule table and shares it
                ViewGroup table = emi.scheduleTable;
                csvBuilder = new StringBuilder();

                String promotionLink = "https://telegram.me/example_channel";
                // Each label and value pair becomes one CSV row, with the value quoted.
                String promotionMessage = "\n*Rate us on play store*,\"" + emi.playStoreUrl + "\"\n\n\n";
                promotionMessage = promotionMessage + "*Join us on Telegram*,\"" + promotionLink + "\"\n\n";
                fieldText = emi.monthlyEmiText.getText().toString();
                // Keeps only ASCII letters, digits, commas and points. Each value is then quoted, so
                // its commas stay inside one CSV field.
                String emiVal = fieldText.replaceAll("[^a-zA-Z0-9,.]", "");
                fieldText = emi.principalText.getText().toString();
                String loanAmt = fieldText.replaceAll("[^a-zA-Z0-9,.]", "");
                fieldText = emi.interestText.getText().toString();
                String totalInt = fieldText.replaceAll("[^a-zA-Z0-9,.]", "");
                fieldText = emi.totalPayableText.getText().toString();
                String totalAmt = fieldText.replaceAll("[^a-zA-Z0-9,.]", "");
                fieldText = emi.rateText.getText().toString();
                String intRateStr = fieldText.replaceAll("[^a-zA-Z0-9,.]", "");
                // The summary rows keep the same layout of a label and a quoted value, and blank
                // lines follow them before the table.
                String emiDetails = "*EMI Details:*\n" + "Monthly EMI,\"" + emiVal + "\"\n" + "Loan Amount,\"" + loanAmt + "\"\n" + "Total Interest,\"" + totalInt + "\"\n" + "Total Amount Payable,\"" + totalAmt + "\"\n" + "*Rate of Interest*,\"" + intRateStr + "\"\n\n\n";

                csvBuilder.append(promotionMessage).append(emiDetails);

                int rowIndex = 0;
                // Every child of the table is cast to TableRow and every cell to TextView, so any
                // other child type throws ClassCastException. For example, a row with cells 1,
                // 5000 and 200 becomes "1","5000","200".
                while (rowIndex < table.getChildCount()) {
                    TableRow row = (TableRow) table.getChildAt(rowIndex);
                    int colIndex = 0;
                    while (colIndex < row.getChildCount()) {
                        TextView cell = (TextView) row.getChildAt(colIndex);
                        cellText = cell.getText().toString();
                        csvBuilder.append("\"").append(cellText).append("\"");
                        // A comma goes only between cells, never after the last one.
                        if (colIndex < row.getChildCount() - 1) {
                            csvBuilder.append(",");
                        }
                        colIndex++;
                    }
                    csvBuilder.append("\n");
                    rowIndex++;
                }

                csvContent = csvBuilder.toString();
                // getExternalFilesDir(null) gives the app-specific external directory, which the
                // app can write to without a storage permission.
                exportDir = emi.getExternalFilesDir(null);
                Calendar calendar = Calendar.getInstance();
                // The fields are joined without zero padding. MONTH is 0-based, hence the +1.
                timeStamp = "CFinance_EMI_" + calendar.get(Calendar.YEAR) + (calendar.get(Calendar.MONTH) + 1) + calendar.get(Calendar.DAY_OF_MONTH) + "_" + calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE) + calendar.get(Calendar.SECOND);
                fileName = timeStamp + ".csv";
                File csvFile = new File(exportDir, fileName);
                try {
                    // FileWriter encodes with the platform default charset. Closing it flushes the
                    // text before the URI is shared.
                    FileWriter writer = new FileWriter(csvFile);
                    writer.write(csvContent);
                    writer.close();
                    // The authority must match the FileProvider declared for the app, and the file
                    // must lie in a path that provider exposes; otherwise getUriForFile throws
                    // IllegalArgumentException.
                    Uri fileUri = FileProvider.getUriForFile(emi, "com.mivaria.calculator.fileprovider", csvFile);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/csv");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                    // This flag lets the receiving app read the shared file.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The intent is started directly, not wrapped in a chooser.
                    emi.startActivity(shareIntent);
                } catch (IOException e) {
                    // Only an IOException from creating or writing the file is caught here.
                    e.printStackTrace();
                    emi.helper.showMessage("Could not export the table");
                }
        }
    }
}
