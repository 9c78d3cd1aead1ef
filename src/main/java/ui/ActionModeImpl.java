package ui;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

/** Action mode shown in the owner's context view. */
public final class ActionModeImpl extends h.b_2 implements i.m_2 {
    public final Context context;
    public final i.o_2 menu;
    public final ActionModeOwner owner;
    public h.a_2 callback;
    public WeakReference viewRef;

    /**
     * Registers itself on the new menu so menu events reach c and a.
     */
    public ActionModeImpl(
            ActionModeOwner owner, Context context, ActionCallbackWrapper callback) {
        super();
        this.owner = owner;
        this.context = context;
        this.callback = callback;
        i.o_2 defaultMenu =
                new i.o_2(context);
        defaultMenu.l = 1;
        this.menu = defaultMenu;
        this.menu.e = this;
    }

    /**
     * Returns false once b has nulled the callback, so item clicks after finishing are ignored.
     */
    @Override
    public final boolean c(i.o_2 menu, MenuItem item) {
        h.a_2 callback = this.callback;
        if (callback != null) {
            return callback.a(this, item);
        }
        return false;
    }

    /**
     * Ignored after finishing, since the callback is then null.
     */
    @Override
    public final void a(i.o_2 menu) {
        if (callback == null) {
            return;
        }
        i();
        androidx.appcompat.widget.n_2 menuPresenter = owner.contextView.k;
        if (menuPresenter != null) {
            menuPresenter.o();
        }
    }

    /**
     * Only the owner's active mode refreshes its menu. w and v bracket the callback in
     * try/finally, so v runs even if the callback throws.
     */
    @Override
    public final void i() {
        if (owner.activeMode != this) {
            return;
        }
        i.o_2 menu = this.menu;
        menu.w();
        try {
            this.callback.b(this, menu);
        } finally {
            menu.v();
        }
    }

    /**
     * A second call, or a call on a mode that is no longer active, does nothing.
     */
    @Override
    public final void b() {
        ActionModeOwner owner = this.owner;
        if (owner.activeMode != this) {
            return;
        }
        // While the owner is hidden, the end callback is deferred: the mode and callback are
        // parked on the owner instead of being called.
        if (!!owner.isHidden) {
            owner.pendingMode = this;
            owner.pendingCallback = this.callback;
        } else {
            this.callback.c(this);
        }
        // Nulled so later menu events on this mode are dropped.
        this.callback = null;
        owner.setActionModeHidden(false);
        ActionBarContextView actionBarContextView = owner.contextView;
        if (actionBarContextView.r == null) {
            actionBarContextView.e();
        }
        owner.overlayLayout.setHideOnContentScrollEnabled(owner.hideOnContentScroll);
        // Cleared last, so the active-mode checks held for the whole teardown.
        owner.activeMode = null;
    }

    @Override
    public final CharSequence h() {
        return owner.contextView.getTitle();
    }

    @Override
    public final CharSequence g() {
        return owner.contextView.getSubtitle();
    }

    @Override
    public final void o(CharSequence str) {
        owner.contextView.setTitle(str);
    }

    @Override
    public final void m(CharSequence str) {
        owner.contextView.setSubtitle(str);
    }

    @Override
    public final void n(int resId) {
        o(owner.context.getResources().getString(resId));
    }

    @Override
    public final void l(int resId) {
        m(owner.context.getResources().getString(resId));
    }

    @Override
    public final void p(boolean titleOptional) {
        this.i = titleOptional;
        owner.contextView.setTitleOptional(titleOptional);
    }

    @Override
    public final boolean j() {
        return owner.contextView.z;
    }

    /**
     * Held weakly, so d returns null once the view has been collected.
     */
    @Override
    public final void k(View view) {
        owner.contextView.setCustomView(view);
        viewRef = new WeakReference<>(view);
    }

    @Override
    public final i.o_2 e() {
        return menu;
    }

    @Override
    public final MenuInflater f() {
        return new h.j_2(context);

    }

    @Override
    public final View d() {
        return viewRef != null ? (View) viewRef.get() : null;
    }
}
