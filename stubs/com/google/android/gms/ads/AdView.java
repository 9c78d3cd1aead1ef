// Stand-in for the Google Mobile Ads SDK, which no package registry serves: a banner slot that
// shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * An empty view in the banner's place. It draws nothing and fetches nothing.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Requests no ad: the slot stays empty.
     */
    public void loadAd(AdRequest request) {
    }
}
