/*
 * Connects NFCRechargeResultActivity's view fields and click handler to a view tree through
 * ButterKnife's helper calls. The constructor finds each id under the source view, casts it to the
 * field's type and stores it in the activity. It also routes clicks on the back arrow and the
 * right title text to the activity's onClick. unbind reverses this by nulling every field and
 * detaching both listeners, and it may run only once per binding.
 */
package cn.com.ralvivan.nfc_recharge.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.zhy.autolayout.AutoLinearLayout;

public class NFCRechargeResultActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private NFCRechargeResultActivity target;

    /**
     * Kept only so unbind can remove the click listeners attached here.
     */
    private View ivBackView;
    private View tvRightTitleTextView;

    @UiThread
    public NFCRechargeResultActivity_ViewBinding(NFCRechargeResultActivity target) {
        // Binding against the window's decor view reaches every view in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NFCRechargeResultActivity_ViewBinding(final NFCRechargeResultActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field in its message, when the id is missing, so
        // every id bound here must exist in the layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Clicks pass through ButterKnife's DebouncingOnClickListener to the activity's single
        // onClick, which tells the two views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right_title_text, "field 'tvRightTitleText' and method 'onClick'");
        target.tvRightTitleText = Utils.castView(view, R.id.tv_right_title_text, "field 'tvRightTitleText'", TextView.class);
        tvRightTitleTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivFailed = Utils.findRequiredViewAsType(source, R.id.iv_failed, "field 'ivFailed'", ImageView.class);
        target.alRechargeFailed = Utils.findRequiredViewAsType(source, R.id.al_recharge_failed, "field 'alRechargeFailed'", AutoLinearLayout.class);
        target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.iv_success, "field 'ivSuccess'", ImageView.class);
        target.tvTradeNum = Utils.findRequiredViewAsType(source, R.id.tv_tradeNum, "field 'tvTradeNum'", TextView.class);
        target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_cardType, "field 'tvCardType'", TextView.class);
        target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_cardNum, "field 'tvCardNum'", TextView.class);
        target.tvRechargeAmt = Utils.findRequiredViewAsType(source, R.id.tv_recharge_amt, "field 'tvRechargeAmt'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
        target.alRechargeSuccess = Utils.findRequiredViewAsType(source, R.id.al_recharge_success, "field 'alRechargeSuccess'", AutoLinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NFCRechargeResultActivity target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitleText = null;
        target.tvRightTitleText = null;
        target.ivFailed = null;
        target.alRechargeFailed = null;
        target.ivSuccess = null;
        target.tvTradeNum = null;
        target.tvCardType = null;
        target.tvCardNum = null;
        target.tvRechargeAmt = null;
        target.tvBalance = null;
        target.tvPayTime = null;
        target.alRechargeSuccess = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer reach it after unbinding.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvRightTitleTextView.setOnClickListener(null);
        tvRightTitleTextView = null;
    }
}
