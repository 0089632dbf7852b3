/*
 * Binds WithdrawRecordActivity's back button and pull-to-refresh list to views under a root, and
 * sends back-button taps to the activity's no-argument onClick. A single-use unbind reverses both.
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

public class WithdrawRecordActivity_ViewBinding implements Unbinder {
    private WithdrawRecordActivity target;

    private View backBtnView;

    @UiThread
    public WithdrawRecordActivity_ViewBinding(WithdrawRecordActivity target) {
        // The decor-view root requires the content view to be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawRecordActivity_ViewBinding(final WithdrawRecordActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
        target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is dropped here because the handler takes no argument.
                target.onClick();
            }
        });
        // This lookup runs after the back button is wired, so a missing lv_withdraw_record throws
        // with the listener already set.
        target.lvWithdrawRecord = Utils.findRequiredViewAsType(source, R.id.lv_withdraw_record, "field 'lvWithdrawRecord'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawRecordActivity target = this.target;
        // A null target means unbind already ran, so the second call throws instead of touching
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.lvWithdrawRecord = null;

        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
