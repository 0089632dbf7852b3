/*
 * Binds RechargeFragment's amount buttons, the picker's yes and no texts, the more-choice button
 * and the recharge button to fields and click listeners, plus the rl_pickermore container as a
 * field alone. Every listener calls the single target.onClick with the clicked view, so that
 * method must tell the seven controls apart by id. Each clickable view is also kept here so unbind
 * can remove its listener after clearing the fragment's fields; unbind works only once.
 */
package cn.com.ralvivan.usercenter.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class RechargeFragment_ViewBinding implements Unbinder {
    private RechargeFragment target;

    /**
     * One field per clickable control, holding the same instance stored in the fragment, so unbind
     * can still reach it after the fragment's field is nulled.
     */
    private View fiveBtnView;
    private View picker_noView;
    private View picker_yesView;
    private View tweentyBtnView;
    private View hundredBtnView;
    private View moreChooseView;
    private View rechargeBtnView;

    @UiThread
    public RechargeFragment_ViewBinding(final RechargeFragment target, View source) {
        this.target = target;

        View view;
        // The untyped view gets the listener and its cast copy goes to fiveBtn; either call throws
        // IllegalStateException if the id is missing or the view is not a Button.
        view = Utils.findRequiredView(source, R.id.fiveBtn, "field 'fiveBtn' and method 'onClick'");
        target.fiveBtn = Utils.castView(view, R.id.fiveBtn, "field 'fiveBtn'", Button.class);
        fiveBtnView = view;
        // Each listener captures the fragment, and its debouncing drops taps that arrive before
        // the main thread re-enables clicks, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.picker_no, "field 'picker_no' and method 'onClick'");
        // picker_no and picker_yes are TextViews rather than Buttons, yet they are wired the same
        // way and report to the same onClick.
        target.picker_no = Utils.castView(view, R.id.picker_no, "field 'picker_no'", TextView.class);
        picker_noView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.picker_yes, "field 'picker_yes' and method 'onClick'");
        target.picker_yes = Utils.castView(view, R.id.picker_yes, "field 'picker_yes'", TextView.class);
        picker_yesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rl_pickermore takes no click listener, so no view is kept here for it and unbind only
        // nulls its field.
        target.rl_pickermore = Utils.findRequiredViewAsType(source, R.id.rl_pickermore, "field 'rl_pickermore'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tweentyBtn, "field 'tweentyBtn' and method 'onClick'");
        target.tweentyBtn = Utils.castView(view, R.id.tweentyBtn, "field 'tweentyBtn'", Button.class);
        tweentyBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.hundredBtn, "field 'hundredBtn' and method 'onClick'");
        target.hundredBtn = Utils.castView(view, R.id.hundredBtn, "field 'hundredBtn'", Button.class);
        hundredBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.moreChoose, "field 'moreChoose' and method 'onClick'");
        target.moreChoose = Utils.castView(view, R.id.moreChoose, "field 'moreChoose'", Button.class);
        moreChooseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rechargeBtn is wired like the amount buttons, so its clicks also arrive at the shared
        // onClick.
        view = Utils.findRequiredView(source, R.id.rechargeBtn, "field 'rechargeBtn' and method 'onClick'");
        target.rechargeBtn = Utils.castView(view, R.id.rechargeBtn, "field 'rechargeBtn'", Button.class);
        rechargeBtnView = view;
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
        RechargeFragment target = this.target;
        // A second call throws because target is already null; the listener fields below are null
        // by then too.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fiveBtn = null;
        target.picker_no = null;
        target.picker_yes = null;
        target.rl_pickermore = null;
        target.tweentyBtn = null;
        target.hundredBtn = null;
        target.moreChoose = null;
        target.rechargeBtn = null;

        // Removing the listeners drops the fragment reference each one captured, so views that
        // outlive the binding do not hold the fragment.
        fiveBtnView.setOnClickListener(null);
        fiveBtnView = null;
        picker_noView.setOnClickListener(null);
        picker_noView = null;
        picker_yesView.setOnClickListener(null);
        picker_yesView = null;
        tweentyBtnView.setOnClickListener(null);
        tweentyBtnView = null;
        hundredBtnView.setOnClickListener(null);
        hundredBtnView = null;
        moreChooseView.setOnClickListener(null);
        moreChooseView = null;
        rechargeBtnView.setOnClickListener(null);
        rechargeBtnView = null;
    }
}
