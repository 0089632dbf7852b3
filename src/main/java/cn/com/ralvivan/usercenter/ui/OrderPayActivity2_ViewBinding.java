/*
 * Binds fourteen OrderPayActivity2 fields to views in its layout by resource id. Three views
 * (bt_pay, iv_back, tv_right_title_text) also get debouncing listeners that pass the clicked view
 * to onClick(View), and are kept in private fields. The other eleven are lookups only. unbind()
 * nulls all fourteen activity fields and removes the three listeners, and a second call throws.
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

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class OrderPayActivity2_ViewBinding implements Unbinder {
    private OrderPayActivity2 target;

    /**
     * Private view fields are named after ids, not activity fields (bt_payView holds btPay's
     * view), and exist only for listener removal.
     */
    private View bt_payView;
    private View iv_backView;
    private View tv_right_title_textView;

    /**
     * Roots the lookups at the decor view, so it must run after setContentView.
     */
    @UiThread
    public OrderPayActivity2_ViewBinding(OrderPayActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderPayActivity2_ViewBinding(final OrderPayActivity2 target, View source) {
        this.target = target;

        View view;
        // The description names field btPay while the lookup uses id bt_pay, so error messages
        // cite the Java field.
        view = Utils.findRequiredView(source, R.id.bt_pay, "field 'btPay' and method 'onClick'");
        target.btPay = Utils.castView(view, R.id.bt_pay, "field 'btPay'", Button.class);
        bt_payView = view;
        // Clicks on all three views go to one onClick(View), so the activity must branch on the
        // view's id. OrderPayActivity's binding differs: it calls a no-argument onClick().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        iv_backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvTitleText is display-only and gets no listener, unlike tvRightTitleText next to it.
        target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right_title_text, "field 'tvRightTitleText' and method 'onClick'");
        target.tvRightTitleText = Utils.castView(view, R.id.tv_right_title_text, "field 'tvRightTitleText'", TextView.class);
        tv_right_title_textView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvRechargeAmt = Utils.findRequiredViewAsType(source, R.id.tv_recharge_amt, "field 'tvRechargeAmt'", TextView.class);
        target.accountBalance = Utils.findRequiredViewAsType(source, R.id.account_balance, "field 'accountBalance'", TextView.class);
        target.tvGapay = Utils.findRequiredViewAsType(source, R.id.tv_gapay, "field 'tvGapay'", TextView.class);
        // Both iv_green_account and iv_green_account_checked must be present and be ImageViews, or
        // binding fails with IllegalStateException.
        target.ivGreenAccount = Utils.findRequiredViewAsType(source, R.id.iv_green_account, "field 'ivGreenAccount'", ImageView.class);
        target.ivGreenAccountChecked = Utils.findRequiredViewAsType(source, R.id.iv_green_account_checked, "field 'ivGreenAccountChecked'", ImageView.class);
        // arGreenAccountPay must be an AutoRelativeLayout or a subclass; a plain RelativeLayout
        // under this id fails the cast.
        target.arGreenAccountPay = Utils.findRequiredViewAsType(source, R.id.ar_green_account_pay, "field 'arGreenAccountPay'", AutoRelativeLayout.class);
        target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_cardType, "field 'tvCardType'", TextView.class);
        target.rc_qudao = Utils.findRequiredViewAsType(source, R.id.rc_qudao, "field 'rc_qudao'", RecyclerView.class);
        target.tv_bdcardno = Utils.findRequiredViewAsType(source, R.id.tv_bdcardno, "field 'tv_bdcardno'", TextView.class);
        // ll_bd_cardno must be an AutoLinearLayout, again checked by the cast.
        target.ll_bd_cardno = Utils.findRequiredViewAsType(source, R.id.ll_bd_cardno, "field 'll_bd_cardno'", AutoLinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderPayActivity2 target = this.target;
        // Throws on a second call, because the first left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btPay = null;
        target.ivBack = null;
        target.tvTitleText = null;
        target.tvRightTitleText = null;
        target.tvRechargeAmt = null;
        target.accountBalance = null;
        target.tvGapay = null;
        target.ivGreenAccount = null;
        target.ivGreenAccountChecked = null;
        target.arGreenAccountPay = null;
        target.tvCardType = null;
        target.rc_qudao = null;
        target.tv_bdcardno = null;
        target.ll_bd_cardno = null;

        // These private references are separate from the activity's fields, so nulling those above
        // does not affect this step.
        bt_payView.setOnClickListener(null);
        bt_payView = null;
        iv_backView.setOnClickListener(null);
        iv_backView = null;
        tv_right_title_textView.setOnClickListener(null);
        tv_right_title_textView = null;
    }
}
