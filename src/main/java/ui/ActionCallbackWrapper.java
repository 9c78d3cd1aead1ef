package ui;

import android.view.MenuItem;
import android.view.ViewGroup;

import java.util.WeakHashMap;

/** Wraps an action mode callback and cleans up the host when the mode ends. */
public final class ActionCallbackWrapper implements h.a_2 {
    public final ToolbarActionDelegate host;
    public final h.a_2 callback;

    public ActionCallbackWrapper(ToolbarActionDelegate host, t1.h_2 callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final boolean a(h.b_2 actionMode, MenuItem menuItem) {
        return callback.a(actionMode, menuItem);
    }

    @Override
    public final boolean b(h.b_2 actionMode, i.o_2 menu) {
        ViewGroup viewGroup = host.contentParent;
        WeakHashMap weakHashMap = j0.s0_2.a;
        j0.f0_2.c(viewGroup);
        return callback.b(actionMode, menu);
    }

    @Override
    public final boolean d(h.b_2 actionMode, i.o_2 menu) {
        return callback.d(actionMode, menu);
    }

    /**
     * The wrapped callback runs first, then the host is cleaned up.
     */
    @Override
    public final void c(h.b_2 actionMode) {
        callback.c(actionMode);

        ToolbarActionDelegate host = this.host;
        // A pending hide runnable is removed only for hosts that use a popup.
        if (host.popupWindow != null) {
            host.window.getDecorView().removeCallbacks(host.hideRunnable);
        }

        // Fade out the action mode view.
        if (host.actionView != null) {
            // Any fade still running is stopped before the fade to alpha 0 starts.
            // ViewTransitionAction kind 2 finishes the cleanup.
            j0.b1_2 fadeAnimator = host.fadeAnimator;
            if (fadeAnimator != null) {
                fadeAnimator.b();
            }
            j0.b1_2 fadeAnimator2 = j0.s0_2.a(host.actionView);
            fadeAnimator2.a(0.0f);
            host.fadeAnimator = fadeAnimator2;
            ViewTransitionAction viewTransitionAction = new ViewTransitionAction(2, this);
            fadeAnimator2.d(viewTransitionAction);
        }

        ActionModeHostCallback overlayCallback = host.overlayCallback;
        if (overlayCallback != null) {
            overlayCallback.onActionModeFinished();
        }
        // Cleared before onFinished, so the host no longer holds this mode when it is notified.
        host.actionMode = null;

        // Request a new pass of window insets.
        ViewGroup viewGroup = host.contentParent;
        WeakHashMap weakHashMap = j0.s0_2.a;
        j0.f0_2.c(viewGroup);

        host.onFinished();
    }
}
