/*
 * Keeps the pregnancy screen's week text and its three indicator dots in step with the ViewPager's
 * selected page; the scroll callbacks do nothing.
 */
package app.calculator.listeners;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.mivaria.calculator.PregnancyCalculator;
import com.mivaria.calculator.R;

public final class PregnancyDotsPageListener implements ViewPager.OnPageChangeListener{

    public final PregnancyCalculator calculator;
    public PregnancyDotsPageListener(PregnancyCalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public void onPageSelected(int position) {
        // Descriptions are offset by 3, so page 0 shows weekDescriptions[3], and the array needs
        // at least position + 4 entries.
        calculator.weekTextView.setText(calculator.weekDescriptions[position + 3]);
        // All three dots are reset before one is lit, so only one stays active; position % 3
        // cycles through them, so page 4 lights dot 1.
        for (int i = 0; i < 3; i++) {
            calculator.dotImages[i]
                    .setImageDrawable(ContextCompat.getDrawable(calculator.getApplicationContext(), R.drawable.non_active_dot));

        }

        // highlight the dot of the current page
        calculator.dotImages[position % 3]
                .setImageDrawable(ContextCompat.getDrawable(calculator.getApplicationContext(), R.drawable.active_dot));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
