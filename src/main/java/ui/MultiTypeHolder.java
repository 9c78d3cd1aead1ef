package ui;

import android.content.ClipData;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.ContentInfo;
import android.view.View;

import androidx.appcompat.widget.i1_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.internal.ads.ca;
import com.google.android.gms.internal.ads.le;
import com.google.android.gms.internal.ads.of;
import com.google.android.gms.internal.ads.pe;
import com.google.android.gms.internal.ads.tt0;
import com.google.android.gms.internal.ads.uu0;
import com.google.android.gms.internal.ads.xr;
import com.google.android.gms.internal.ads.yn;
import com.mivaria.calculator.BMICalculator;
import com.mivaria.calculator.CompoundInterest;
import com.mivaria.calculator.IdealWeightCalculator;
import com.mivaria.calculator.PercentageCalculator;
import com.mivaria.calculator.SIPCalculator;
import com.mivaria.calculator.SimpleInterest;

import j0.x1_2;
import j0.z1_2;

import java.util.HashMap;
import java.util.WeakHashMap;

/**
 * One class backs many unrelated interfaces. The kind decides which methods apply and what the
 * target must hold, and a method called on the wrong kind fails with ClassCastException at the
 * target cast.
 */
public class MultiTypeHolder implements i1_2, j0.s_2, b0.n_2, j0.g_2, k0.v_2, tt0, w2.i_2, q4.e_2, h4.e_2 {

    public Object target;
    public final int kind;


    /**
     * Every kind except 12 starts with an empty HashMap as the target. Kind 12 starts with null.
     */
    public MultiTypeHolder(int kind) {
        this.kind = kind;
        if (kind != 12) {
            target = new HashMap<>();
            return;
        }

    }

    /**
     * The load goes through xr.b.execute only when both flags read true. Otherwise it is started
     * directly from this call.
     */
    public static void loadBanner(Context context, a2.f_2 request, BannerLoadCallback callback) {

        a2.b_2 adSize = a2.b_2.BANNER;
        pe.a(context);
        if (((Boolean) of.j.k()).booleanValue()) {
            le screen = pe.R8;
            if (((Boolean) h2.r_2.d.c.a(screen)).booleanValue()) {
                xr.b.execute(new i.g_2(context, adSize, request, callback, 8, 0));
                return;
            }
        }


        new yn(context, adSize, request.a, 0).k(callback);

    }

    @Override
    public void b(int value) {
        // Do nothing
    }

    @Override
    public void i(int value) {
        // Do nothing
    }

    /**
     * getClass() throws NullPointerException on a null target before either check runs. Returns
     * true only when both checks pass and c was called.
     */
    @Override
    public final boolean e(View view) {
        ((DrawerLayout) this.target).getClass();
        if (DrawerLayout.o(view) && ((DrawerLayout) this.target).j(view) != 2) {
            ((DrawerLayout) this.target).c(view);
            return true;
        }
        return false;
    }

    /**
     * A non-empty URL is stored before the code is examined, unless flag Y8 is on. A null or empty
     * URL leaves the old one in place. For 8157 the URL just stored is wiped again.
     */
    public final void handleOverlayEvent(uu0 events) {
        i2.l_2 item = (i2.l_2) this.target;
        item.getClass();
        String videoUrl = events.b;
        if (!TextUtils.isEmpty(videoUrl)) {
            le key = pe.Y8;
            if (!((Boolean) h2.r_2.d.c.a(key)).booleanValue()) {
                item.i = videoUrl;
            }
        }
        switch (events.a) {
            case 8152:
                item.b("onLMDOverlayOpened");
                return;
            case 8153:
                item.b("onLMDOverlayClicked");
                return;
            case 8157:
                item.i = null;
                item.j = null;
                item.h = false;
                return;
            case 8155:
                item.b("onLMDOverlayClose");
                return;
            // All three failure codes raise one event and pass the code as text, so 8161 becomes
            // error "8161". Unlisted codes do nothing beyond the URL update.
            case 8160:
            case 8161:
            case 8162:
                HashMap<String, String> data1 = new HashMap<>();
                data1.put("error", String.valueOf(events.a));
                item.c("onLMDOverlayFailedToOpen", data1);
                return;
            default:
                return;
        }
    }

    /**
     * Any kind other than 19 to 22 and 24 is treated as SimpleInterest, so the cast fails unless e
     * holds that activity.
     */
    @Override
    public final void l() {
        switch (kind) {
            case 19:
                ((BMICalculator) ((androidx.fragment.app.e0_2) this.target).e).finish();
                return;
            case 20:
                ((CompoundInterest) ((androidx.fragment.app.e0_2) this.target).e).finish();
                return;
            case 21:
                ((IdealWeightCalculator) ((androidx.fragment.app.e0_2) this.target).e).finish();
                return;
            case 22:
                ((PercentageCalculator) ((androidx.fragment.app.e0_2) this.target).e).finish();
                return;
            case 24:
                ((SIPCalculator) ((androidx.fragment.app.e0_2) this.target).e).finish();
                return;
            default:
                ((SimpleInterest) ((androidx.fragment.app.e0_2) this.target).e).finish();
                return;
        }
    }

    /**
     * Sends one parcel with transaction code 1 and FLAG_ONEWAY (1), so no reply parcel is passed
     * and the caller does not wait for the remote side. The result is then completed with null.
     */
    @Override
    public final void c(x2.i_2 connection, Object result) {
        try {
            Parcelable batchCallback = (x2.n_2) this.target;
            x2.e_2 client = (z2.d_2) connection;
            m3.f_2 connectionCallback = (m3.f_2) result;
            ca service = (z2.a_2) client.p();
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(service.j);
            int initFlag = h3.a_2.a;
            // Nullable parcelable: a presence flag followed by its contents.
            if (batchCallback == null) {
                data.writeInt(0);
            } else {
                data.writeInt(1);
                batchCallback.writeToParcel(data, 0);
            }
            try {
                service.i.transact(1, data, null, 1);
            } finally {
                // Recycled even when transact throws, so the pooled parcel is always returned.
                data.recycle();
            }
            connectionCallback.a.f(null);

        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Work happens only when the insets differ from the stored ones. Equal insets return at once
     * with no layout request.
     */
    @Override
    public final z1_2 n(View view, z1_2 insets) {
        CoordinatorLayout parent = (CoordinatorLayout) this.target;
        if (!i0.b_2.a(parent.u, insets)) {
            parent.u = insets;
            boolean hasSystemWindowInsets = insets.e() > 0;
            parent.v_3 = hasSystemWindowInsets;
            // Drawing is switched off only when e() is not positive and there is no background. A
            // value such as 24 keeps drawing on.
            parent.setWillNotDraw(!hasSystemWindowInsets && parent.getBackground() == null);
            x1_2 insets2 = insets.a;
            if (!insets2.m()) {
                int childCount = parent.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View childAt = parent.getChildAt(index);
                    WeakHashMap weakHashMap = j0.s0_2.a;
                    if (j0.b0_2.b(childAt) && ((w.d_2) childAt.getLayoutParams()).a != null && insets2.m()) {
                        break;
                    }
                }
            }
            parent.requestLayout();
        }
        return insets;
    }

    @Override
    public final int m(Object obj) {
        a0.g_2 item = (a0.g_2) obj;
        return item.b;
    }

    @Override
    public final boolean o(Object obj) {
        a0.g_2 item = (a0.g_2) obj;
        return item.c;
    }

    /**
     * j, g, a and f are meaningful only for kind 5, whose target is a ContentInfo.
     */
    @Override
    public final int j() {
        return g().getSource();
    }

    @Override

    public final ContentInfo g() {
        return (ContentInfo) this.target;
    }

    @Override
    public final ClipData a() {
        return g().getClip();
    }

    /**
     * Elapsed time is the current wall clock minus start, so start must come from
     * System.currentTimeMillis. A start 1500 ms ago reports 1500.
     */
    @Override
    public final void k(int what, long start, String message) {
        ((g2.f_2) this.target).o.e(what, System.currentTimeMillis() - start, null, null, message);
    }

    @Override
    public final void d(int what, long start) {
        ((g2.f_2) this.target).o.d(what, System.currentTimeMillis() - start);
    }

    @Override
    public final int f() {
        return g().getFlags();
    }

    @Override
    public final String h(float value) {
        switch (kind) {
            case 23:
                return String.valueOf(value);
            default:
                return String.valueOf(value);
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 5:
                return "ContentInfoCompat{" + g() + "}";
            default:
                return super.toString();
        }
    }


    public MultiTypeHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * getClass() rejects a null ContentInfo with NullPointerException.
     */
    public MultiTypeHolder(ContentInfo contentInfo) {
        this.kind = 5;
        contentInfo.getClass();
        this.target = contentInfo;
    }

    // Rethrows a checked throwable without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
