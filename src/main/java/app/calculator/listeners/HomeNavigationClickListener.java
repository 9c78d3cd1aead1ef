package app.calculator.listeners;

import android.content.Intent;
import android.view.View;

import com.mivaria.calculator.BMICalculator;
import com.mivaria.calculator.MainActivity;

/**
 * Opens the home screen from the BMI screen. Every index does the same.
 */
public final class HomeNavigationClickListener implements View.OnClickListener {
    public final BMICalculator calculator;

    public HomeNavigationClickListener(BMICalculator calculator, int index) {
        this.calculator = calculator;
    }

    @Override
    public final void onClick(View view) {
        calculator.startActivity(new Intent(calculator, MainActivity.class));
    }
}
