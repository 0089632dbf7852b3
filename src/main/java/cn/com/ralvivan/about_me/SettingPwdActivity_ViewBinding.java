/*
 * Wires SettingPwdActivity's annotated fields and its click handler to views in the activity's
 * layout, and undoes that wiring. The constructor finds each bound view under a source view,
 * assigns the fields, and attaches debouncing click listeners that all forward to the activity's
 * onClick, which then switches on the view id. Views that received listeners are kept in private
 * fields so unbind can detach them. unbind may be called only once.
 */
package cn.com.ralvivan.about_me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

/**
 * Class: 设置新密码
 */
public class SettingPwdActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which marks the binding as cleared.
     */
    private SettingPwdActivity target;

    /**
     * Views holding click listeners, kept only so unbind can remove those listeners.
     */
    private View view2131296415;
    private View view2131296522;
    private View view2131297222;
    private View view2131296833;
    private View view2131296834;

    @UiThread
    public SettingPwdActivity_ViewBinding(SettingPwdActivity target) {
        // With no explicit source, the binding uses the window's decor view, so the content view
        // must already be set. SettingPwdActivity does this by calling setContentView before
        // ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingPwdActivity_ViewBinding(final SettingPwdActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method if the id is missing
        // from the layout, so a removed view shows up at bind time instead of later as a null
        // field.
        view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
        target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
        view2131296415 = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, which limits
        // repeated taps such as a double tap on confirm.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views get no listener; findRequiredViewAsType also checks that each view has the
        // expected type.
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
        target.originalEdt = Utils.findRequiredViewAsType(source, R.id.originalEdt, "field 'originalEdt'", EditText.class);
        target.changePwdLay = Utils.findRequiredViewAsType(source, R.id.changePwdLay, "field 'changePwdLay'", RelativeLayout.class);
        target.newPwdEdt = Utils.findRequiredViewAsType(source, R.id.newPwdEdt, "field 'newPwdEdt'", EditText.class);
        target.secPwdEdt = Utils.findRequiredViewAsType(source, R.id.secPwdEdt, "field 'secPwdEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onClick'");
        target.confirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'confirmBtn'", Button.class);
        view2131296522 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_showpwd2, "field 'iv_showpwd2' and method 'onClick'");
        target.iv_showpwd2 = Utils.castView(view, R.id.iv_showpwd2, "field 'iv_showpwd2'", ImageView.class);
        view2131296833 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_showpwd3, "field 'iv_showpwd3' and method 'onClick'");
        target.iv_showpwd3 = Utils.castView(view, R.id.iv_showpwd3, "field 'iv_showpwd3'", ImageView.class);
        view2131296834 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_showjypwd = Utils.findRequiredViewAsType(source, R.id.iv_showjypwd, "field 'iv_showjypwd'", ImageView.class);
        target.iv_showjypwd2 = Utils.findRequiredViewAsType(source, R.id.iv_showjypwd2, "field 'iv_showjypwd2'", ImageView.class);
        // rightTxt has no field in the activity, only the click handler, so its view is kept here
        // just for unbind.
        view = Utils.findRequiredView(source, R.id.rightTxt, "method 'onClick'");
        view2131297222 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingPwdActivity target = this.target;
        // A second call to unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every bound field so the activity keeps no references to the views.
        target.backBtn = null;
        target.titleTxt = null;
        target.originalEdt = null;
        target.changePwdLay = null;
        target.newPwdEdt = null;
        target.secPwdEdt = null;
        target.confirmBtn = null;
        target.iv_showpwd2 = null;
        target.iv_showpwd3 = null;
        target.iv_showjypwd = null;
        target.iv_showjypwd2 = null;

        // Removing each listener drops the reference from that view back to target.
        view2131296415.setOnClickListener(null);
        view2131296415 = null;
        view2131296522.setOnClickListener(null);
        view2131296522 = null;
        view2131296833.setOnClickListener(null);
        view2131296833 = null;
        view2131296834.setOnClickListener(null);
        view2131296834 = null;
        view2131297222.setOnClickListener(null);
        view2131297222 = null;
    }
}
