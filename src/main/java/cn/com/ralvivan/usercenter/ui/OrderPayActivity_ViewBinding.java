/*
 * Binds six OrderPayActivity fields to views in its layout and gives only bt_pay a click listener.
 * That listener calls the activity's no-argument onClick(), discarding the clicked view. unbind()
 * nulls the six fields, removes the one listener and throws if called again.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
    private OrderPayActivity target;

    /**
     * Only bt_pay is kept, because it is the only view with a listener to remove.
     */
    private View bt_payView;

    /**
     * Searches the decor view, so the content view must be set first.
     */
    @UiThread
    public OrderPayActivity_ViewBinding(OrderPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
        this.target = target;

        View view;
        // ivBack and tvRightTitleText get no listener here, so taps on them reach no handler
        // through this binding.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
        target.tvRightTitleText = Utils.findRequiredViewAsType(source, R.id.tv_right_title_text, "field 'tvRightTitleText'", TextView.class);
        target.tvRechargeAmt = Utils.findRequiredViewAsType(source, R.id.tv_recharge_amt, "field 'tvRechargeAmt'", TextView.class);
        target.rc_qudao = Utils.findRequiredViewAsType(source, R.id.rc_qudao, "field 'rc_qudao'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.bt_pay, "field 'btPay' and method 'onClick'");
        target.btPay = Utils.castView(view, R.id.bt_pay, "field 'btPay'", Button.class);
        bt_payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is not passed on, so onClick() cannot tell which view was tapped; here only
                // bt_pay can trigger it.
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderPayActivity target = this.target;
        // A second call throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitleText = null;
        target.tvRightTitleText = null;
        target.tvRechargeAmt = null;
        target.rc_qudao = null;
        target.btPay = null;

        bt_payView.setOnClickListener(null);
        bt_payView = null;
    }
}
