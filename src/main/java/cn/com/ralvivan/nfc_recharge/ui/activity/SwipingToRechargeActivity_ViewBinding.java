/*
 * Binds the swipe-to-recharge screen's views to fields of SwipingToRechargeActivity and later
 * clears them. A constructor looks up each required view id in a source view and casts it into the
 * matching activity field. unbind nulls those fields and refuses a second call.
 */
package cn.com.ralvivan.nfc_recharge.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.zhy.autolayout.AutoRelativeLayout;

public class SwipingToRechargeActivity_ViewBinding implements Unbinder {
    private SwipingToRechargeActivity target;

    @UiThread
    public SwipingToRechargeActivity_ViewBinding(SwipingToRechargeActivity target) {
        // With only an activity given, the window's decor view is the root that every id is
        // searched under.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SwipingToRechargeActivity_ViewBinding(SwipingToRechargeActivity target, View source) {
        this.target = target;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
        target.tvRightTitleText = Utils.findRequiredViewAsType(source, R.id.tv_right_title_text, "field 'tvRightTitleText'", TextView.class);
        target.ivCardRight = Utils.findRequiredViewAsType(source, R.id.iv_card_right, "field 'ivCardRight'", ImageView.class);
        // ivPhoneLeft is typed as AutoRelativeLayout, so the view with this id must be that layout
        // class, not an ImageView, for the cast to succeed.
        target.ivPhoneLeft = Utils.findRequiredViewAsType(source, R.id.iv_phone_left, "field 'ivPhoneLeft'", AutoRelativeLayout.class);
        target.tvSecondSwipTip = Utils.findRequiredViewAsType(source, R.id.tv_secondSwipTip, "field 'tvSecondSwipTip'", TextView.class);
        target.ivCircleBg1 = Utils.findRequiredViewAsType(source, R.id.iv_circle_bg_1, "field 'ivCircleBg1'", ImageView.class);
        target.ivCircleBg2 = Utils.findRequiredViewAsType(source, R.id.iv_circle_bg_2, "field 'ivCircleBg2'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SwipingToRechargeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind hit the exception above, so the fields are
        // nulled at most once.
        this.target = null;
        target.ivBack = null;
        target.tvTitleText = null;
        target.tvRightTitleText = null;
        target.ivCardRight = null;
        target.ivPhoneLeft = null;
        target.tvSecondSwipTip = null;
        target.ivCircleBg1 = null;
        target.ivCircleBg2 = null;
    }
}
