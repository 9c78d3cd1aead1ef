package app.calculator.listeners;

import android.content.Intent;
import android.view.View;

import com.mivaria.calculator.MainActivity;
import com.mivaria.calculator.SpeedCalculator;

public final class SpeedHomeListener implements View.OnClickListener {
    public final int type;
    public final SpeedCalculator dc;

    public SpeedHomeListener(SpeedCalculator distanceCalculator, int i) {
        this.type = i;
        this.dc = distanceCalculator;
    }

    /**
     * Both values of type open MainActivity the same way, with a plain explicit Intent and no
     * flags.
     */
    @Override
    public void onClick(View view) {
        int action = type;
        if (action == 0) {
            int i = SpeedCalculator.DEFAULT_UNIT;
            dc.startActivity(new Intent(dc, MainActivity.class));
        } else {
            int i2 = SpeedCalculator.DEFAULT_UNIT;
            dc.startActivity(new Intent(dc, MainActivity.class));
        }
    }
}
