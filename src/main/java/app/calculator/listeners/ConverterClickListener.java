package app.calculator.listeners;

import android.content.Intent;
import android.view.View;

import com.mivaria.calculator.MainActivity;
import com.mivaria.calculator.NumberToWordConvertor;

/**
 * One click handler for the converter screen. caseIndex 0 and 1 both open MainActivity, and any
 * other value refreshes the words.
 */
public final class ConverterClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final NumberToWordConvertor convertor;

    public ConverterClickListener(NumberToWordConvertor numberToWordConvertor, int i) {
        this.caseIndex = i;
        this.convertor = numberToWordConvertor;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex){
            case 0:
                {
                    int defValu = NumberToWordConvertor.DEFAULT_OPTION;
                    // getClass() throws NullPointerException on a null convertor before
                    // startActivity runs.
                    convertor.getClass();
                    convertor.startActivity(new Intent(convertor, MainActivity.class));
                    break;
                }
            case 1:
                {
                    int defValu = NumberToWordConvertor.DEFAULT_OPTION;
                    convertor.getClass();

                    convertor.startActivity(new Intent(convertor, MainActivity.class));
                    break;
                }
            default:
                {
                    // When amountInput's text equals "", the error toast is shown and
                    // updateWords is skipped.
                    if (convertor.amountInput.getText().toString().equals("")) {
                        android.widget.Toast.makeText(convertor, "Error, pls insert all required values", 0).show();
                        return;
                    }
                    convertor.updateWords();
                    break;
                }
        }
    }
}
