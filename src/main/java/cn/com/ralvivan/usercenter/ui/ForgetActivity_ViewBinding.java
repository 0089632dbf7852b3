/*
 * Binds ForgetActivity's inputs, buttons and icons into its fields. Clicks on five of them
 * (backBtn, getVerifynumBtn, finishBtn, iv_showpwd, iv_showpwd1) are sent to the activity's
 * onClick. The other seven views, namely four EditTexts, iv_showjypwd, iv_showjypwd1 and
 * tv_mobilephone_tip, are bound without listeners. unbind, allowed once, nulls all twelve fields
 * and removes the five listeners stored here.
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

public class ForgetActivity_ViewBinding implements Unbinder {
    private ForgetActivity target;

    /**
     * Listener-bearing views, named after their resource ids; iv_showpwdView belongs to the field
     * ivShowpwd.
     */
    private View backBtnView;
    private View getVerifynumBtnView;
    private View finishBtnView;
    private View iv_showpwdView;
    private View iv_showpwd1View;

    @UiThread
    public ForgetActivity_ViewBinding(ForgetActivity target) {
        // Searches from the window's decor view, so the layout must be in place before this call.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException with the field name from its
        // description if the id is missing or the class is wrong.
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
        target.userInputEdt = Utils.findRequiredViewAsType(source, R.id.userInputEdt, "field 'userInputEdt'", EditText.class);
        target.idnumEdt = Utils.findRequiredViewAsType(source, R.id.idnumEdt, "field 'idnumEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.getVerifynumBtn, "field 'getVerifynumBtn' and method 'onClick'");
        // getVerifynumBtn must be a TimeButton1 in the layout; otherwise castView throws
        // IllegalStateException.
        target.getVerifynumBtn = Utils.castView(view, R.id.getVerifynumBtn, "field 'getVerifynumBtn'", TimeButton1.class);
        getVerifynumBtnView = view;
        // Debounced: taps that arrive before the main thread re-enables debounced clicks are
        // dropped, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.newPwdEdt = Utils.findRequiredViewAsType(source, R.id.newPwdEdt, "field 'newPwdEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.finishBtn, "field 'finishBtn' and method 'onClick'");
        target.finishBtn = Utils.castView(view, R.id.finishBtn, "field 'finishBtn'", Button.class);
        finishBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The id iv_showpwd maps to the field ivShowpwd, while iv_showpwd1 keeps its id as its
        // field name.
        view = Utils.findRequiredView(source, R.id.iv_showpwd, "field 'ivShowpwd' and method 'onClick'");
        target.ivShowpwd = Utils.castView(view, R.id.iv_showpwd, "field 'ivShowpwd'", ImageView.class);
        iv_showpwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_showpwd1, "field 'iv_showpwd1' and method 'onClick'");
        target.iv_showpwd1 = Utils.castView(view, R.id.iv_showpwd1, "field 'iv_showpwd1'", ImageView.class);
        iv_showpwd1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.secPwdEdt = Utils.findRequiredViewAsType(source, R.id.secPwdEdt, "field 'secPwdEdt'", EditText.class);
        // iv_showjypwd and iv_showjypwd1 are bound as plain fields without listeners, unlike
        // iv_showpwd and iv_showpwd1 above.
        target.iv_showjypwd = Utils.findRequiredViewAsType(source, R.id.iv_showjypwd, "field 'iv_showjypwd'", ImageView.class);
        target.iv_showjypwd1 = Utils.findRequiredViewAsType(source, R.id.iv_showjypwd1, "field 'iv_showjypwd1'", ImageView.class);
        target.tv_mobilephone_tip = Utils.findRequiredViewAsType(source, R.id.tv_mobilephone_tip, "field 'tv_mobilephone_tip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first turns a repeated call into IllegalStateException.
        this.target = null;

        target.backBtn = null;
        target.userInputEdt = null;
        target.idnumEdt = null;
        target.getVerifynumBtn = null;
        target.newPwdEdt = null;
        target.finishBtn = null;
        target.ivShowpwd = null;
        target.iv_showpwd1 = null;
        target.secPwdEdt = null;
        target.iv_showjypwd = null;
        target.iv_showjypwd1 = null;
        target.tv_mobilephone_tip = null;

        // Each listener captured the activity. Setting it to null releases that reference, and
        // clearing the field releases this object's hold on the view.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        getVerifynumBtnView.setOnClickListener(null);
        getVerifynumBtnView = null;
        finishBtnView.setOnClickListener(null);
        finishBtnView = null;
        iv_showpwdView.setOnClickListener(null);
        iv_showpwdView = null;
        iv_showpwd1View.setOnClickListener(null);
        iv_showpwd1View = null;
    }
}
