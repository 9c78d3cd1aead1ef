/*
 * Handles clicks on the number-to-words screen. caseIndex 0 and 1 return to MainActivity, and any
 * other value converts the current amount after checking that amountInput is not empty.
 */
package app.calculator.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.mivaria.calculator.MainActivity;
import com.mivaria.calculator.NumberToWordConvertor;

public final class ConverterClickListener implements View.OnClickListener {

    /**
     * 0 and 1 navigate; every other value, negatives included, converts.
     */
    public final int caseIndex;
    public final NumberToWordConvertor convertor;

    public ConverterClickListener(NumberToWordConvertor convertor, int caseIndex) {
        this.caseIndex = caseIndex;
        this.convertor = convertor;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex){
            case 0:
                {
                    // Cases 0 and 1 are identical, so either index gives the same navigation.
                    convertor.startActivity(new Intent(convertor, MainActivity.class));
                    break;
                }
            case 1:
                {
                    convertor.startActivity(new Intent(convertor, MainActivity.class));
                    break;
                }
            // Any caseIndex other than 0 or 1 lands here. The emptiness test below does not trim,
            // so an amount made only of spaces reaches updateWords.
            default:
                {
                    // When amountInput's text equals "", the error toast is shown and
                    // updateWords is skipped.
                    if (convertor.amountInput.getText().toString().equals("")) {
                        Toast.makeText(convertor, "Error, pls insert all required values", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    convertor.updateWords();
                    break;
                }
        }
    }
}
