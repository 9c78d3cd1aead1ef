package helpers;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import app.calculator.listeners.CalculatorListenerBinder;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Shared helpers of the screens: messages, HTML assets, banners and amount formatting.
 */
public final class AppHelper {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set before SIPCalculator starts: true shows the SIP layout, false the lumpsum layout.
     */
    public static boolean sipFlag;
    public final Context context;

    public AppHelper(Context context) {
        this.context = context;
    }

    public void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The whole text of a file under assets/.
     */
    public StringBuilder readAsset(String name) {
        StringBuilder text = new StringBuilder();
        try (Reader reader = new InputStreamReader(context.getAssets().open(name), "UTF-8")) {
            char[] buffer = new char[4096];
            for (int count = reader.read(buffer); count != -1; count = reader.read(buffer)) {
                text.append(buffer, 0, count);
            }
        } catch (IOException e) {
            // The assets ship with the app, so a missing one is a packaging fault.
            throw new IllegalStateException("Cannot read asset " + name, e);
        }
        return text;
    }

    /**
     * Replaces the first occurrence of key. An HTML without the key is left as it is.
     */
    public static void replaceInHtml(StringBuilder html, String key, String value) {
        int index = html.indexOf(key);
        if (index >= 0) {
            html.replace(index, index + key.length(), value);
        }
    }

    public static void loadAd(Activity activity, AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void bindListener(Activity activity, CalculatorListenerBinder binder) {
        MobileAds.initialize(activity, binder);
    }

    /**
     * Groups the digits of a plain decimal amount the Indian way, as the amount limits are
     * written: the last three digits of the whole part, then pairs. "100000000.50" gives
     * "10,00,00,000.50" and "-1234" gives "-1,234". A sign and the decimals are kept.
     */
    public static String formatAmount(String amount) {
        StringBuilder grouped = new StringBuilder(amount);
        int sign = amount.startsWith("-") ? 1 : 0;
        int point = amount.indexOf('.');
        for (int comma = (point < 0 ? amount.length() : point) - 3; comma > sign; comma -= 2) {
            grouped.insert(comma, ',');
        }
        return grouped.toString();
    }
}
