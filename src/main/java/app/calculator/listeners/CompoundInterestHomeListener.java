/*
 * Returns from the compound-interest screen to the main screen: a click starts MainActivity with
 * an explicit Intent that uses the interest activity as its context. The two branches do the same
 * thing, so any kind gives the same result.
 */
package app.calculator.listeners;

import android.content.Intent;
import android.view.View;

import com.mivaria.calculator.CompoundInterest;
import com.mivaria.calculator.MainActivity;

public final class CompoundInterestHomeListener implements View.OnClickListener {
    public final int kind;
    public final CompoundInterest interest;

    public CompoundInterestHomeListener(CompoundInterest interest, int kind) {
        this.kind = kind;
        this.interest = interest;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                interest.startActivity(new Intent(interest, MainActivity.class));
                return;
            default:
                interest.startActivity(new Intent(interest, MainActivity.class));
        }
    }
}
