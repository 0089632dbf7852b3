/*
 * Connects the green account screen to its activity, for the layout with the activeButton. It
 * reuses the back, manage, recharge and record ids and adds an activeButton. All five views are
 * clickable, and each gets a debounced listener that calls the activity's onClick. unbind nulls
 * the five activity fields, detaches the five listeners and releases its own references. It throws
 * if called again.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class GreenAccountActivity_ViewBinding implements Unbinder {
    private GreenAccountActivity target;

    private View backBtnView;
    private View manageTxtView;
    private View rechargeTxtView;
    private View recordTxtView;
    /**
     * Each of the five clickable views has a matching field here so unbind can reach it after the
     * activity's fields are cleared.
     */
    private View activeButtonView;

    @UiThread
    public GreenAccountActivity_ViewBinding(GreenAccountActivity target) {
        // Uses the window's decor view as root, so the layout must already be attached.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GreenAccountActivity_ViewBinding(final GreenAccountActivity target, View source) {
        this.target = target;

        View view;
        // Lookups run in order and the first missing id throws, leaving the earlier fields set on
        // the activity.
        view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
        target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.manageTxt, "field 'manageTxt' and method 'onClick'");
        target.manageTxt = Utils.castView(view, R.id.manageTxt, "field 'manageTxt'", TextView.class);
        manageTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rechargeTxt, "field 'rechargeTxt' and method 'onClick'");
        target.rechargeTxt = Utils.castView(view, R.id.rechargeTxt, "field 'rechargeTxt'", TextView.class);
        rechargeTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.recordTxt, "field 'recordTxt' and method 'onClick'");
        target.recordTxt = Utils.castView(view, R.id.recordTxt, "field 'recordTxt'", TextView.class);
        recordTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // activeButton must be a Button. Its clicks go to the same onClick as the other four
        // views, so the handler has to tell them apart by the view.
        view = Utils.findRequiredView(source, R.id.activeButton, "field 'activeButton' and method 'onClick'");
        target.activeButton = Utils.castView(view, R.id.activeButton, "field 'activeButton'", Button.class);
        activeButtonView = view;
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
        GreenAccountActivity target = this.target;
        // A null target means this binding was already unbound; the throw stops a double teardown.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.manageTxt = null;
        target.rechargeTxt = null;
        target.recordTxt = null;
        target.activeButton = null;

        // Listeners come off after the activity fields are nulled; this order works only because
        // the views are still held here.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        manageTxtView.setOnClickListener(null);
        manageTxtView = null;
        rechargeTxtView.setOnClickListener(null);
        rechargeTxtView = null;
        recordTxtView.setOnClickListener(null);
        recordTxtView = null;
        activeButtonView.setOnClickListener(null);
        activeButtonView = null;
    }
}
