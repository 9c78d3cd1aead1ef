package app.calculator.listeners;

import com.mivaria.calculator.PregnancyCalculator;
import com.mivaria.calculator.R;

public final class PregnancyDotsPageListener implements l1.f_2{

    public final PregnancyCalculator calculator;
    public PregnancyDotsPageListener(PregnancyCalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public void a(int position) {
        // Descriptions are offset by 3 from the page position, so weekDescriptions must hold at
        // least position + 4 entries. Page 4 shows entry 7.
        calculator.weekTextView.setText(calculator.weekDescriptions[position + 3]);
        // All three dots are reset to inactive, then the dot at position % 3 is highlighted. The
        // highlight wraps every three pages, so page 4 lights dot 1.
        for (int i = 0; i < 3; i++) {
            calculator.dotImages[i]
                    .setImageDrawable(z.c_2.b(calculator.getApplicationContext(), R.drawable.non_active_dot));

        }

        // highlight the dot of the current page
        calculator.dotImages[position % 3]
                .setImageDrawable(z.c_2.b(calculator.getApplicationContext(), R.drawable.active_dot));
    }
}
