/*
 * Connects the gesture screen's views to its activity and routes clicks from four of them to the
 * activity's onClick. The four clickable views are a back button, a top layout, a "more" image and
 * a modify-password layout, and each gets a debounced listener. The remaining views are looked up,
 * type-checked and stored without listeners. unbind nulls all eight activity fields, then detaches
 * the four listeners using the references kept here. It throws if the binding was already cleared.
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

public class GestureActivity_ViewBinding implements Unbinder {
    private GestureActivity target;

    /**
     * One field per clickable view; the non-clickable views have no entry because unbind has
     * nothing to remove from them.
     */
    private View backBtnView;
    private View topLayView;
    private View moreImgView;
    private View modifygesturepwdLayView;

    @UiThread
    public GestureActivity_ViewBinding(GestureActivity target) {
        // The decor view is the search root, so this constructor only works once the activity's
        // layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GestureActivity_ViewBinding(final GestureActivity target, View source) {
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
        // topLay is a layout, not a button, but gets a click listener the same way; the cast
        // requires an AutoRelativeLayout.
        view = Utils.findRequiredView(source, R.id.topLay, "field 'topLay' and method 'onClick'");
        target.topLay = Utils.castView(view, R.id.topLay, "field 'topLay'", AutoRelativeLayout.class);
        topLayView = view;
        // Every listener in this binding calls the same onClick, so the activity tells topLay
        // apart from the other clickable views by the view argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.moreImg, "field 'moreImg' and method 'onClick'");
        target.moreImg = Utils.castView(view, R.id.moreImg, "field 'moreImg'", ImageView.class);
        moreImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // No listeners for these three; each lookup throws if the id is missing or the view has
        // the wrong type.
        target.gesturestateTv = Utils.findRequiredViewAsType(source, R.id.gesturestateTv, "field 'gesturestateTv'", TextView.class);
        target.showgestureLay = Utils.findRequiredViewAsType(source, R.id.showgestureLay, "field 'showgestureLay'", AutoRelativeLayout.class);
        target.showgestureImg = Utils.findRequiredViewAsType(source, R.id.showgestureImg, "field 'showgestureImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.modifygesturepwdLay, "field 'modifygesturepwdLay' and method 'onClick'");
        target.modifygesturepwdLay = Utils.castView(view, R.id.modifygesturepwdLay, "field 'modifygesturepwdLay'", AutoRelativeLayout.class);
        modifygesturepwdLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // lineLay is cast only to View, so any view type with this id is accepted.
        target.lineLay = Utils.findRequiredViewAsType(source, R.id.lineLay, "field 'lineLay'", View.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GestureActivity target = this.target;
        // A null target means unbind already ran, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.topLay = null;
        target.moreImg = null;
        target.gesturestateTv = null;
        target.showgestureLay = null;
        target.showgestureImg = null;
        target.modifygesturepwdLay = null;
        target.lineLay = null;

        // The listeners are detached only after the activity fields are nulled; this works because
        // this binding keeps its own view references.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        topLayView.setOnClickListener(null);
        topLayView = null;
        moreImgView.setOnClickListener(null);
        moreImgView = null;
        modifygesturepwdLayView.setOnClickListener(null);
        modifygesturepwdLayView = null;
    }
}
