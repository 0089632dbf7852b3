/*
 * Fills SMSuccessActivity's title, real-name text and finish button from views under a root, and
 * forwards finish-button taps to its onClick(View). unbind reverses this once, and a second call
 * throws.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class SMSuccessActivity_ViewBinding implements Unbinder {
    private SMSuccessActivity target;

    /**
     * Kept apart from target.bt_finish so the listener can still be removed after the target field
     * is nulled.
     */
    private View bt_finishView;

    @UiThread
    public SMSuccessActivity_ViewBinding(SMSuccessActivity target) {
        // The decor-view form needs the activity's content view to be set already, or the first
        // required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SMSuccessActivity_ViewBinding(final SMSuccessActivity target, View source) {
        this.target = target;

        View view;
        target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
        target.tv_realname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tv_realname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_finish, "field 'bt_finish' and method 'onClick'");
        target.bt_finish = Utils.castView(view, R.id.bt_finish, "field 'bt_finish'", Button.class);
        bt_finishView = view;
        // DebouncingOnClickListener drops a tap that arrives before it re-enables itself on the
        // main thread, so a fast double tap reaches onClick only once.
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
        SMSuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pageTitle = null;
        target.tv_realname = null;
        target.bt_finish = null;

        bt_finishView.setOnClickListener(null);
        bt_finishView = null;
    }
}
