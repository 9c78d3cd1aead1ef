package ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.google.android.gms.internal.ads.cs0;

import java.util.WeakHashMap;

/**
 * Listener passed to a fade animator. The kind picks the target type: 0 is a ViewTransitionHost, 1
 * is a ToolbarActionDelegate, and any other value is an ActionCallbackWrapper.
 */
public final class ViewTransitionAction extends cs0 {
    public final int kind;
    public final Object target;

    public ViewTransitionAction(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void a() {
        switch (kind) {
            case 0: {
                ViewTransitionHost host = (ViewTransitionHost) this.target;
                // Forces full opacity so the view ends fully shown however far the fade got.
                host.delegate.actionView.setAlpha(1.0f);
                ToolbarActionDelegate delegate = host.delegate;
                j0.b1_2 fadeAnimator = delegate.fadeAnimator;
                // Detaches this listener and drops the animator reference, so the delegate keeps
                // no finished animator and a new fade can be started.
                fadeAnimator.d(null);
                delegate.fadeAnimator = null;
                return;
            }
            case 1: {
                ToolbarActionDelegate toolbarActionDelegate = (ToolbarActionDelegate) this.target;
                toolbarActionDelegate.actionView.setAlpha(1.0f);
                j0.b1_2 fadeAnimator = toolbarActionDelegate.fadeAnimator;
                fadeAnimator.d(null);
                toolbarActionDelegate.fadeAnimator = null;
                return;
            }
            // Ends the fade-out started when an action mode finishes. The view goes GONE (8), then
            // either the popup closes or the parent view gets the same call used for the content
            // parent.
            default: {
                ActionCallbackWrapper wrapper = (ActionCallbackWrapper) this.target;
                wrapper.host.actionView.setVisibility(8);
                ToolbarActionDelegate delegate = wrapper.host;
                PopupWindow popupWindow = delegate.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                } else if (delegate.actionView.getParent() instanceof View) {
                    View parent = (View) delegate.actionView.getParent();
                    WeakHashMap weakHashMap = j0.s0_2.a;
                    j0.f0_2.c(parent);
                }
                delegate.actionView.e();
                j0.b1_2 fadeAnimator = delegate.fadeAnimator;
                fadeAnimator.d(null);
                delegate.fadeAnimator = null;
                ViewGroup viewGroup = delegate.contentParent;
                WeakHashMap weakHashMap2 = j0.s0_2.a;
                j0.f0_2.c(viewGroup);
                return;
            }
        }
    }

    /**
     * Kinds 0 and 1 make the action view VISIBLE (0) so the fade has something to show. Other
     * kinds do nothing here.
     */
    @Override
    public final void c() {
        switch (kind) {
            case 0:
                ((ViewTransitionHost) this.target).delegate.actionView.setVisibility(0);
                return;
            case 1: {
                ToolbarActionDelegate toolbarActionDelegate = (ToolbarActionDelegate) this.target;
                toolbarActionDelegate.actionView.setVisibility(0);
                if (toolbarActionDelegate.actionView.getParent() instanceof View) {
                    View parent = (View) toolbarActionDelegate.actionView.getParent();
                    WeakHashMap weakHashMap = j0.s0_2.a;
                    j0.f0_2.c(parent);
                    return;
                }
                return;
            }
            default:
                return;
        }
    }
}
