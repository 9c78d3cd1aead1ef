package app.calculator.listeners;

import android.content.Intent;
import android.view.View;

import com.mivaria.calculator.MainActivity;
import com.mivaria.calculator.SimpleInterest;

public final class SimpleInterestHomeListener implements View.OnClickListener {

    public final int type;
    public final SimpleInterest sImpleInterestCalcActivity;

    public SimpleInterestHomeListener(SimpleInterest context, int i) {
        this.type = i;
        this.sImpleInterestCalcActivity = context;
    }

    @Override
    public void onClick(View view) {
        int i = SimpleInterest.ZERO;
        // Starts MainActivity with a plain explicit Intent. No flags are set, and this activity is
        // not finished here.
        sImpleInterestCalcActivity.startActivity(new Intent(sImpleInterestCalcActivity, MainActivity.class));
    }
}
