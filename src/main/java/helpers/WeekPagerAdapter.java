/*
 * Feeds a ViewPager one ImageView per entry of imageIds, created in the calculator's context when
 * the pager asks for a page and removed when it drops it. The page view itself is the key object
 * handed back to the pager.
 */
package helpers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.mivaria.calculator.PregnancyCalculator;

/**
 * Pages of the pregnancy week pictures: page p shows imageIds[p], the picture of week p + 4.
 */
public final class WeekPagerAdapter extends PagerAdapter {
    public final PregnancyCalculator calculator;
    public final int[] imageIds;

    public WeekPagerAdapter(PregnancyCalculator calculator, int[] imageIds) {
        this.calculator = calculator;
        this.imageIds = imageIds;
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView it added, so a view and its key are the same
        // object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(calculator);
        page.setImageResource(imageIds[position]);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes only the view; the pager creates the page again from imageIds when it comes back
        // into range.
        container.removeView((View) object);
    }
}
