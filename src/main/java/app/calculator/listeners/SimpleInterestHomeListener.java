/*
 * Starts MainActivity from the simple-interest activity when the bound view is clicked, using a
 * plain intent that carries no flags or extras.
 */
package app.calculator.listeners;

import android.content.Intent;
import android.view.View;

import com.mivaria.calculator.MainActivity;
import com.mivaria.calculator.SimpleInterest;

public final class SimpleInterestHomeListener implements View.OnClickListener {

    public final int type;
    public final SimpleInterest calculator;

    public SimpleInterestHomeListener(SimpleInterest calculator, int type) {
        this.type = type;
        this.calculator = calculator;
    }

    @Override
    public void onClick(View view) {
        calculator.startActivity(new Intent(calculator, MainActivity.class));
    }
}
