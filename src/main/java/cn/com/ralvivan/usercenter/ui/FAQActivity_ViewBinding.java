/*
 * Binds FAQActivity's title layout, title text, back button, horizontal scroll container, scroll
 * view and ViewPager into the activity's fields. Back-button clicks are routed to the activity's
 * onClick. backBtn is the only view given a listener here, so unbind removes one listener.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;
import cn.com.ralvivan.usercenter.ui.view.NBPIHorizontalScrollView;

import com.zhy.autolayout.AutoRelativeLayout;

public class FAQActivity_ViewBinding implements Unbinder {
    private FAQActivity target;

    /**
     * Kept so unbind can detach the back button's listener after the activity field is cleared.
     */
    private View backBtnView;

    @UiThread
    public FAQActivity_ViewBinding(FAQActivity target) {
        // Looks up ids from the window's decor view, so the content view has to exist first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FAQActivity_ViewBinding(final FAQActivity target, View source) {
        this.target = target;

        View view;
        target.titleLay = Utils.findRequiredViewAsType(source, R.id.titleLay, "field 'titleLay'", AutoRelativeLayout.class);
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
        target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
        backBtnView = view;
        // The debounced listener drops a tap that arrives before the main thread re-enables
        // debounced clicks, so a quick double tap on back reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.HScrollViewContainer = Utils.findRequiredViewAsType(source, R.id.HScrollViewContainer, "field 'HScrollViewContainer'", LinearLayout.class);
        // The view with id HScrollView must be an NBPIHorizontalScrollView, or the typed lookup
        // throws IllegalStateException.
        target.HScrollView = Utils.findRequiredViewAsType(source, R.id.HScrollView, "field 'HScrollView'", NBPIHorizontalScrollView.class);
        // The resource id vp_card maps to the field vpCard.
        target.vpCard = Utils.findRequiredViewAsType(source, R.id.vp_card, "field 'vpCard'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FAQActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind finds target null and throws.
        this.target = null;

        target.titleLay = null;
        target.titleTxt = null;
        target.backBtn = null;
        target.HScrollViewContainer = null;
        target.HScrollView = null;
        target.vpCard = null;

        // Removing the listener drops the activity reference it captured.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
