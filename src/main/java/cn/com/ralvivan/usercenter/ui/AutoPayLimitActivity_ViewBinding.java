/*
 * Binds the views of AutoPayLimitActivity. The back button and three row layouts get click
 * listeners that all call the activity's onClick, so onClick must tell the four sources apart by
 * view id. The three image views are bound without listeners. The four clickable views are kept so
 * unbind can detach their listeners after clearing the seven activity fields, and a second unbind
 * throws.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.zhy.autolayout.AutoRelativeLayout;

public class AutoPayLimitActivity_ViewBinding implements Unbinder {
    private AutoPayLimitActivity target;

    /**
     * One saved view for each clickable id, used only to remove its listener in unbind.
     */
    private View backBtnView;
    private View firstLayView;
    private View secLayView;
    private View thirdLayView;

    @UiThread
    public AutoPayLimitActivity_ViewBinding(AutoPayLimitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AutoPayLimitActivity_ViewBinding(final AutoPayLimitActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
        target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Each row layout is bound like the back button: a required lookup, a cast to
        // AutoRelativeLayout and a listener that forwards to onClick. Adding a row means adding
        // its field here, its saved view, and matching lines in unbind.
        view = Utils.findRequiredView(source, R.id.firstLay, "field 'firstLay' and method 'onClick'");
        target.firstLay = Utils.castView(view, R.id.firstLay, "field 'firstLay'", AutoRelativeLayout.class);
        firstLayView = view;
        // Debouncing drops a repeat tap that comes before the previous click is handled, so one
        // row selection calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.secLay, "field 'secLay' and method 'onClick'");
        target.secLay = Utils.castView(view, R.id.secLay, "field 'secLay'", AutoRelativeLayout.class);
        secLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.thirdLay, "field 'thirdLay' and method 'onClick'");
        target.thirdLay = Utils.castView(view, R.id.thirdLay, "field 'thirdLay'", AutoRelativeLayout.class);
        thirdLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The three images are bound without click listeners, so taps reach onClick through the
        // row layouts.
        target.firstImg = Utils.findRequiredViewAsType(source, R.id.firstImg, "field 'firstImg'", ImageView.class);
        target.secImg = Utils.findRequiredViewAsType(source, R.id.secImg, "field 'secImg'", ImageView.class);
        target.thirdImg = Utils.findRequiredViewAsType(source, R.id.thirdImg, "field 'thirdImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AutoPayLimitActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.firstLay = null;
        target.secLay = null;
        target.thirdLay = null;
        target.firstImg = null;
        target.secImg = null;
        target.thirdImg = null;

        // Detaching the listeners keeps a late tap from calling onClick after the fields above
        // have been set to null.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        firstLayView.setOnClickListener(null);
        firstLayView = null;
        secLayView.setOnClickListener(null);
        secLayView = null;
        thirdLayView.setOnClickListener(null);
        thirdLayView = null;
    }
}
