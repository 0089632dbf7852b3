/*
 * Connects RefactPayPwdActivity's annotated fields to the views of its layout. Clicks on the six
 * views listed in its @OnClick are routed to target.onClick through debouncing listeners. The
 * constructor looks up each view by id and fails if a required view is missing or has the wrong
 * type. It keeps each clickable view in its own field. unbind reverses this by clearing the
 * activity's fields and those listeners, and it may run only once.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;
import cn.com.ralvivan.usercenter.ui.view.TimeButton1;

/**
 * 重置支付密码
 */

public class RefactPayPwdActivity_ViewBinding implements Unbinder {
    /**
     * A null value marks the bindings as cleared; unbind checks this before doing anything.
     */
    private RefactPayPwdActivity target;

    /**
     * Each of these fields keeps one clickable view so that unbind can detach its listener without
     * looking the view up again.
     */
    private View view2131296415;
    private View view2131296831;
    private View view2131296639;
    private View view2131296832;
    private View view2131296676;
    private View view2131296833;

    @UiThread
    public RefactPayPwdActivity_ViewBinding(RefactPayPwdActivity target) {
        // Uses the window's decor view as the root, so any id in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefactPayPwdActivity_ViewBinding(final RefactPayPwdActivity target, View source) {
        this.target = target;

        View view;
        // The description string appears in the error raised when the view is missing or has the
        // wrong type.
        view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
        target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
        view2131296415 = view;
        // Forwards the click with the clicked view itself, so the id switch in onClick can tell
        // the six buttons apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only views are just assigned and get no listener.
        target.userInputEdt = Utils.findRequiredViewAsType(source, R.id.userInputEdt, "field 'userInputEdt'", TextView.class);
        target.idnumEdt = Utils.findRequiredViewAsType(source, R.id.idnumEdt, "field 'idnumEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.getVerifynumBtn, "field 'getVerifynumBtn' and method 'onClick'");
        target.getVerifynumBtn = Utils.castView(view, R.id.getVerifynumBtn, "field 'getVerifynumBtn'", TimeButton1.class);
        view2131296676 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.originalEdt = Utils.findRequiredViewAsType(source, R.id.originalEdt, "field 'originalEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_showpwd, "field 'iv_showpwd' and method 'onClick'");
        target.iv_showpwd = Utils.castView(view, R.id.iv_showpwd, "field 'iv_showpwd'", ImageView.class);
        view2131296831 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.newPwdEdt = Utils.findRequiredViewAsType(source, R.id.newPwdEdt, "field 'newPwdEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_showpwd1, "field 'iv_showpwd1' and method 'onClick'");
        target.iv_showpwd1 = Utils.castView(view, R.id.iv_showpwd1, "field 'iv_showpwd1'", ImageView.class);
        view2131296832 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_showjypwd = Utils.findRequiredViewAsType(source, R.id.iv_showjypwd, "field 'iv_showjypwd'", ImageView.class);
        target.secPwdEdt = Utils.findRequiredViewAsType(source, R.id.secPwdEdt, "field 'secPwdEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_showpwd2, "field 'iv_showpwd2' and method 'onClick'");
        target.iv_showpwd2 = Utils.castView(view, R.id.iv_showpwd2, "field 'iv_showpwd2'", ImageView.class);
        view2131296833 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_showjypwd2 = Utils.findRequiredViewAsType(source, R.id.iv_showjypwd2, "field 'iv_showjypwd2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.finishBtn, "field 'finishBtn' and method 'onClick'");
        target.finishBtn = Utils.castView(view, R.id.finishBtn, "field 'finishBtn'", Button.class);
        view2131296639 = view;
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
        RefactPayPwdActivity target = this.target;
        // A second call throws instead of clearing the bindings again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a later call fails the check above.
        this.target = null;

        target.backBtn = null;
        target.userInputEdt = null;
        target.idnumEdt = null;
        target.getVerifynumBtn = null;
        target.originalEdt = null;
        target.iv_showpwd = null;
        target.newPwdEdt = null;
        target.iv_showpwd1 = null;
        target.iv_showjypwd = null;
        target.secPwdEdt = null;
        target.iv_showpwd2 = null;
        target.iv_showjypwd2 = null;
        target.finishBtn = null;

        // Removing the listeners drops their captured reference to the activity along with the
        // stored views.
        view2131296415.setOnClickListener(null);
        view2131296415 = null;
        view2131296676.setOnClickListener(null);
        view2131296676 = null;
        view2131296831.setOnClickListener(null);
        view2131296831 = null;
        view2131296832.setOnClickListener(null);
        view2131296832 = null;
        view2131296833.setOnClickListener(null);
        view2131296833 = null;
        view2131296639.setOnClickListener(null);
        view2131296639 = null;
    }
}
