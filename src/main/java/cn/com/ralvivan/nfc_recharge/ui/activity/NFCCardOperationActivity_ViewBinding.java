/*
 * Connects NFCCardOperationActivity's annotated fields and click handlers to the views in its
 * layout. The constructor looks up each view by id under a root view, stores it in the matching
 * activity field, and attaches a debouncing click listener to the five views that forward to
 * onTitleClick or onClick. unbind reverses all of this, clearing the activity's view fields and
 * detaching those listeners so the views no longer reach the activity.
 */
package cn.com.ralvivan.nfc_recharge.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.zhy.autolayout.AutoLinearLayout;

public class NFCCardOperationActivity_ViewBinding implements Unbinder {
    private NFCCardOperationActivity target;

    /**
     * Each holds one view that received a click listener, so unbind can detach that listener
     * later.
     */
    private View view2131296800;
    private View view2131297753;
    private View view2131297724;
    private View view2131297603;
    private View view2131297808;

    /**
     * Uses the window's decor view as the search root, so every layout id must be present once the
     * content view is set.
     */
    @UiThread
    public NFCCardOperationActivity_ViewBinding(NFCCardOperationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NFCCardOperationActivity_ViewBinding(final NFCCardOperationActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception naming the field and method in the description
        // string when the id is absent, instead of leaving the field null.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onTitleClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296800 = view;
        // ButterKnife's debouncing listener lets only the first of several rapid taps through, so
        // a double tap cannot start the trade-record screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTitleClick(p0);
            }
        });
        target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right_title_text, "field 'tvRightTitleText' and method 'onTitleClick'");
        target.tvRightTitleText = Utils.castView(view, R.id.tv_right_title_text, "field 'tvRightTitleText'", TextView.class);
        view2131297753 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTitleClick(p0);
            }
        });
        target.ivCardImage = Utils.findRequiredViewAsType(source, R.id.iv_card_image, "field 'ivCardImage'", ImageView.class);
        target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        // Each of the three tab labels calls the same onClick, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onClick'");
        target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
        view2131297724 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_enable_app, "field 'tvEnableApp' and method 'onClick'");
        target.tvEnableApp = Utils.castView(view, R.id.tv_enable_app, "field 'tvEnableApp'", TextView.class);
        view2131297603 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_unable_app, "field 'tvUnableApp' and method 'onClick'");
        target.tvUnableApp = Utils.castView(view, R.id.tv_unable_app, "field 'tvUnableApp'", TextView.class);
        view2131297808 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivRechargeTag = Utils.findRequiredViewAsType(source, R.id.iv_recharge_tag, "field 'ivRechargeTag'", ImageView.class);
        target.ivEnableAppTag = Utils.findRequiredViewAsType(source, R.id.iv_enable_app_tag, "field 'ivEnableAppTag'", ImageView.class);
        target.ivUnableAppTag = Utils.findRequiredViewAsType(source, R.id.iv_unable_app_tag, "field 'ivUnableAppTag'", ImageView.class);
        target.vpCard = Utils.findRequiredViewAsType(source, R.id.vp_card, "field 'vpCard'", ViewPager.class);
        target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
        target.alInvalid = Utils.findRequiredViewAsType(source, R.id.al_invalid, "field 'alInvalid'", AutoLinearLayout.class);
        target.tvInvalid = Utils.findRequiredViewAsType(source, R.id.tv_invalid, "field 'tvInvalid'", TextView.class);
    }

    /**
     * Clears target first, so a second call finds it null and throws instead of clearing twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        NFCCardOperationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its references to the views after unbinding.
        target.ivBack = null;
        target.tvTitleText = null;
        target.tvRightTitleText = null;
        target.ivCardImage = null;
        target.tvCardType = null;
        target.tvBalance = null;
        target.tvRecharge = null;
        target.tvEnableApp = null;
        target.tvUnableApp = null;
        target.ivRechargeTag = null;
        target.ivEnableAppTag = null;
        target.ivUnableAppTag = null;
        target.vpCard = null;
        target.tvCardNum = null;
        target.alInvalid = null;
        target.tvInvalid = null;

        // Removing each listener stops the views from calling into the activity once its fields
        // are gone.
        view2131296800.setOnClickListener(null);
        view2131296800 = null;
        view2131297753.setOnClickListener(null);
        view2131297753 = null;
        view2131297724.setOnClickListener(null);
        view2131297724 = null;
        view2131297603.setOnClickListener(null);
        view2131297603 = null;
        view2131297808.setOnClickListener(null);
        view2131297808 = null;
    }
}
