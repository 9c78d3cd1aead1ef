/*
 * Toggles a card between two heights on each click and swaps two icons to show which state it is
 * in. The expand icon's visibility is the only state read. While it shows, the card gets a fixed
 * height; otherwise the card is sized from the height of the scroll view's content.
 */
package app.calculator.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;

public final class ExpandCollapseClickListener implements View.OnClickListener {

    public final ScrollView scrollView;
    public final ImageView expandIcon;
    public final ImageView collapseIcon;
    public final CardView targetCard;

    public ExpandCollapseClickListener(
            ScrollView scrollView,
            ImageView expandIcon,
            CardView targetCard,
            ImageView collapseIcon) {
        this.scrollView = scrollView;
        this.expandIcon = expandIcon;
        this.targetCard = targetCard;
        this.collapseIcon = collapseIcon;
    }

    @Override
    public void onClick(View view) {
        View scrollContent = scrollView.getChildAt(0);
        int scrollHeight = scrollContent.getHeight();

        if (expandIcon.getVisibility() == View.VISIBLE) {
            ViewGroup.LayoutParams layoutParams = targetCard.getLayoutParams();
            // LayoutParams heights are in raw pixels, so 1050 is not scaled for screen density.
            layoutParams.height = 1050;
            targetCard.setLayoutParams(layoutParams);
            expandIcon.setVisibility(View.GONE);
            collapseIcon.setVisibility(View.VISIBLE);
        } else {
            ViewGroup.LayoutParams layoutParams = targetCard.getLayoutParams();
            // For example, content 2000 pixels tall gives a card 2300 pixels tall.
            int newHeight = scrollHeight + 300;
            layoutParams.height = newHeight;
            targetCard.setLayoutParams(layoutParams);
            collapseIcon.setVisibility(View.GONE);
            expandIcon.setVisibility(View.VISIBLE);
        }
    }
}
