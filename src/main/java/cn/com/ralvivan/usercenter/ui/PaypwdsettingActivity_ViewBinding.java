/*
 * Binds PaypwdsettingActivity's input field and three clickable views from its layout. backBtn,
 * iv_showpwd and finishBtn each get a debouncing listener that passes the clicked view to
 * onClick(View), and are kept in private fields. unbind() nulls the four activity fields, removes
 * the three listeners and rejects a repeat call.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class PaypwdsettingActivity_ViewBinding implements Unbinder {
    private PaypwdsettingActivity target;

    /**
     * Kept for unbind(), which removes each listener after the activity fields are cleared.
     */
    private View backBtnView;
    private View iv_showpwdView;
    private View finishBtnView;

    /**
     * Roots lookups at the decor view; call it after setContentView or the first lookup throws.
     */
    @UiThread
    public PaypwdsettingActivity_ViewBinding(PaypwdsettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaypwdsettingActivity_ViewBinding(final PaypwdsettingActivity target, View source) {
        this.target = target;

        View view;
        // paypwdsettingEdt is looked up first and must be an EditText; it gets no listener.
        target.paypwdsettingEdt = Utils.findRequiredViewAsType(source, R.id.paypwdsettingEdt, "field 'paypwdsettingEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
        target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Unlike LoginActivity's binding, the id iv_showpwd maps to a field of the same name here.
        view = Utils.findRequiredView(source, R.id.iv_showpwd, "field 'iv_showpwd' and method 'onClick'");
        target.iv_showpwd = Utils.castView(view, R.id.iv_showpwd, "field 'iv_showpwd'", ImageView.class);
        iv_showpwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.finishBtn, "field 'finishBtn' and method 'onClick'");
        target.finishBtn = Utils.castView(view, R.id.finishBtn, "field 'finishBtn'", Button.class);
        finishBtnView = view;
        // The debouncing listener drops a click that arrives before the previous one's re-enable
        // runs, so rapid taps on finishBtn call onClick only once.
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
        PaypwdsettingActivity target = this.target;
        // Throws if called twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.paypwdsettingEdt = null;
        target.backBtn = null;
        target.iv_showpwd = null;
        target.finishBtn = null;

        backBtnView.setOnClickListener(null);
        backBtnView = null;
        iv_showpwdView.setOnClickListener(null);
        iv_showpwdView = null;
        finishBtnView.setOnClickListener(null);
        finishBtnView = null;
    }
}
