/*
 * Binds CardIntailActivity's card image and number, the gs image and text, and three row layouts,
 * and attaches click listeners to seven views that all forward to the activity's onClick. Four of
 * those clickable views have no activity field: backBtn, ll_cardintail_jycx, ll_cardintail_gs and
 * ll_cardintail_jb. They exist only in this object, so unbind is the only place their listeners
 * are removed. The constructor needs the layout in place, and unbind runs once.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class CardIntailActivity_ViewBinding implements Unbinder {
    private CardIntailActivity target;

    /**
     * One field per clickable view. unbind walks them in the same order they were bound.
     */
    private View ll_cardintail_bikeView;
    private View ll_cardintail_bike1View;
    private View ll_cardintail_bdView;
    private View backBtnView;
    private View ll_cardintail_jycxView;
    private View ll_cardintail_gsView;
    private View ll_cardintail_jbView;

    @UiThread
    public CardIntailActivity_ViewBinding(CardIntailActivity target) {
        // Uses the window's decor view as the root, so the layout must be set before construction.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardIntailActivity_ViewBinding(final CardIntailActivity target, View source) {
        this.target = target;

        View view;
        // The typed lookup throws IllegalStateException if iv_card_image is absent or is not an
        // ImageView.
        target.iv_card_image = Utils.findRequiredViewAsType(source, R.id.iv_card_image, "field 'iv_card_image'", ImageView.class);
        target.tv_card_num = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tv_card_num'", TextView.class);
        // img_cardintail_gs and tv_cardintail_gs are display fields with no listener. The
        // clickable id ll_cardintail_gs is a separate view bound further down.
        target.img_cardintail_gs = Utils.findRequiredViewAsType(source, R.id.img_cardintail_gs, "field 'img_cardintail_gs'", ImageView.class);
        target.tv_cardintail_gs = Utils.findRequiredViewAsType(source, R.id.tv_cardintail_gs, "field 'tv_cardintail_gs'", TextView.class);
        // The field lets the activity reach the row, and the listener sends the row's clicks to
        // onClick.
        view = Utils.findRequiredView(source, R.id.ll_cardintail_bike, "field 'll_cardintail_bike' and method 'onClick'");
        target.ll_cardintail_bike = Utils.castView(view, R.id.ll_cardintail_bike, "field 'll_cardintail_bike'", LinearLayout.class);
        ll_cardintail_bikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cardintail_bike1, "field 'll_cardintail_bike1' and method 'onClick'");
        target.ll_cardintail_bike1 = Utils.castView(view, R.id.ll_cardintail_bike1, "field 'll_cardintail_bike1'", LinearLayout.class);
        ll_cardintail_bike1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cardintail_bd, "field 'll_cardintail_bd' and method 'onClick'");
        target.ll_cardintail_bd = Utils.castView(view, R.id.ll_cardintail_bd, "field 'll_cardintail_bd'", LinearLayout.class);
        ll_cardintail_bdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The description "method 'onClick'" means backBtn is found only to register the click;
        // the activity keeps no reference to it.
        view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cardintail_jycx, "method 'onClick'");
        ll_cardintail_jycxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_cardintail_gs is a different id from img_cardintail_gs and tv_cardintail_gs and is
        // bound for clicks only.
        view = Utils.findRequiredView(source, R.id.ll_cardintail_gs, "method 'onClick'");
        ll_cardintail_gsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The last click-only view. Like the three before it, it is held only in
        // ll_cardintail_jbView.
        view = Utils.findRequiredView(source, R.id.ll_cardintail_jb, "method 'onClick'");
        ll_cardintail_jbView = view;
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
        CardIntailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so a second call throws.
        this.target = null;

        // Only the seven activity fields are nulled here. The four field-less clickable views are
        // released below.
        target.iv_card_image = null;
        target.tv_card_num = null;
        target.img_cardintail_gs = null;
        target.tv_cardintail_gs = null;
        target.ll_cardintail_bike = null;
        target.ll_cardintail_bike1 = null;
        target.ll_cardintail_bd = null;

        ll_cardintail_bikeView.setOnClickListener(null);
        ll_cardintail_bikeView = null;
        ll_cardintail_bike1View.setOnClickListener(null);
        ll_cardintail_bike1View = null;
        ll_cardintail_bdView.setOnClickListener(null);
        ll_cardintail_bdView = null;
        // backBtnView and the three fields after it hold views that exist only in this object.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        ll_cardintail_jycxView.setOnClickListener(null);
        ll_cardintail_jycxView = null;
        ll_cardintail_gsView.setOnClickListener(null);
        ll_cardintail_gsView = null;
        ll_cardintail_jbView.setOnClickListener(null);
        ll_cardintail_jbView = null;
    }
}
