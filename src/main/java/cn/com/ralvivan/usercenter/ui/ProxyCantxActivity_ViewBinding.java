/*
 * Binds ProxyCantxActivity's record list and back button to views found under a root, and sends
 * back-button taps to the activity's onClick(View). The constructor must run after the activity's
 * layout is in place, because every lookup is required and throws if its view is absent. unbind
 * reverses the binding and may run only once.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ProxyCantxActivity_ViewBinding implements Unbinder {
    private ProxyCantxActivity target;

    /**
     * Holds the back button view so unbind can still remove its click listener after the target's
     * fields have been nulled.
     */
    private View backBtnView;

    @UiThread
    public ProxyCantxActivity_ViewBinding(ProxyCantxActivity target) {
        // The one-argument form searches the window's decor view, so the content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProxyCantxActivity_ViewBinding(final ProxyCantxActivity target, View source) {
        this.target = target;

        View view;
        target.recordLv = Utils.findRequiredViewAsType(source, R.id.recordLv, "field 'recordLv'", PullToRefreshListView.class);
        view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
        target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProxyCantxActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recordLv = null;
        target.backBtn = null;

        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
