/*
 * Attaches RealNameInfoActivity's back button, identity image, name and ID text views and top
 * layout to views found under a root. Back-button taps go to the activity's no-argument onClick.
 * unbind nulls those fields, detaches the listener and can run only once.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.zhy.autolayout.AutoRelativeLayout;

public class RealNameInfoActivity_ViewBinding implements Unbinder {
    private RealNameInfoActivity target;

    private View backBtnView;

    @UiThread
    public RealNameInfoActivity_ViewBinding(RealNameInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RealNameInfoActivity_ViewBinding(final RealNameInfoActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
        target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no view, so the activity cannot tell which view was tapped;
                // only the back button calls it.
                target.onClick();
            }
        });
        // These lookups run after the listener is set, so a missing iv_user_identity_image throws
        // while the back button is already wired.
        target.ivUserIdentityImage = Utils.findRequiredViewAsType(source, R.id.iv_user_identity_image, "field 'ivUserIdentityImage'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
        target.topLay = Utils.findRequiredViewAsType(source, R.id.topLay, "field 'topLay'", AutoRelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RealNameInfoActivity target = this.target;
        // A second unbind throws rather than passing silently, because the first call cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.ivUserIdentityImage = null;
        target.tvUserName = null;
        target.tvUserId = null;
        target.topLay = null;

        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
