/*
 * Binds WithdrawBankActivity's three input fields (username, card number and amount) and its top
 * text to views under a root. It also attaches tap listeners to the back button, the confirm
 * button and the withdraw-all view without keeping them as target fields. All three taps reach one
 * onClick(View). unbind clears the four fields and the three listeners once, and a repeat call
 * throws.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class WithdrawBankActivity_ViewBinding implements Unbinder {
    private WithdrawBankActivity target;

    /**
     * These three views are the only references to the clickable controls, because the target has
     * no fields for them.
     */
    private View backBtnView;
    private View bt_confirmView;
    private View withdrawAllView;

    @UiThread
    public WithdrawBankActivity_ViewBinding(WithdrawBankActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawBankActivity_ViewBinding(final WithdrawBankActivity target, View source) {
        this.target = target;

        View view;
        target.et_input_username = Utils.findRequiredViewAsType(source, R.id.et_input_username, "field 'et_input_username'", EditText.class);
        target.et_input_cardNum = Utils.findRequiredViewAsType(source, R.id.et_input_cardNum, "field 'et_input_cardNum'", EditText.class);
        target.et_input_withdraw = Utils.findRequiredViewAsType(source, R.id.et_input_withdraw, "field 'et_input_withdraw'", EditText.class);
        target.withDrawTop = Utils.findRequiredViewAsType(source, R.id.withDrawTop, "field 'withDrawTop'", TextView.class);
        // The description names only the method because backBtn has no field; a layout without
        // backBtn still fails here.
        view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
        bt_confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // withdrawAll goes to the same onClick as the other two, so the activity must tell it
        // apart from bt_confirm by the view passed in.
        view = Utils.findRequiredView(source, R.id.withdrawAll, "method 'onClick'");
        withdrawAllView = view;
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
        WithdrawBankActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_input_username = null;
        target.et_input_cardNum = null;
        target.et_input_withdraw = null;
        target.withDrawTop = null;

        // Clearing the listeners releases the target each one captured, and after this the views
        // no longer keep the activity reachable.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        bt_confirmView.setOnClickListener(null);
        bt_confirmView = null;
        withdrawAllView.setOnClickListener(null);
        withdrawAllView = null;
    }
}
