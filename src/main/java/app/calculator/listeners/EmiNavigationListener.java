package app.calculator.listeners;

import android.content.Intent;
import android.view.View;

import com.mivaria.calculator.EmiCalculator;
import com.mivaria.calculator.MainActivity;

public final class EmiNavigationListener implements View.OnClickListener {

    public final int type;
    public final EmiCalculator context;

    public EmiNavigationListener(EmiCalculator emiCalculator, int type) {
        this.type = type;
        this.context = emiCalculator;
    }

    @Override
    public void onClick(View view) {
        int i = EmiCalculator.ZERO;
        // Starts MainActivity with a plain explicit Intent. No flags are set, and this screen is
        // not finished here.
        context.startActivity(new Intent(context, MainActivity.class));
    }
}
