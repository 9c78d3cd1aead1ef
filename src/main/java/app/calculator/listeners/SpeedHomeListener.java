/*
 * Starts MainActivity from the speed activity when the bound view is clicked, using a plain intent
 * with no flags or extras.
 */
package app.calculator.listeners;

import android.content.Intent;
import android.view.View;

import com.mivaria.calculator.MainActivity;
import com.mivaria.calculator.SpeedCalculator;

public final class SpeedHomeListener implements View.OnClickListener {
    public final int type;
    public final SpeedCalculator calculator;

    public SpeedHomeListener(SpeedCalculator calculator, int type) {
        this.type = type;
        this.calculator = calculator;
    }

    @Override
    public void onClick(View view) {
        // Both branches start the same intent, so every value of type acts the same.
        if (type == 0) {
            calculator.startActivity(new Intent(calculator, MainActivity.class));
        } else {
            calculator.startActivity(new Intent(calculator, MainActivity.class));
        }
    }
}
