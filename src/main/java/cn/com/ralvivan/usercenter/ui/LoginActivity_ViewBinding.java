/*
 * Connects LoginActivity's fields to the views of its layout and routes their clicks to its
 * onClick(View) method. The constructor finds each view by resource id under a root view, casts it
 * to the field's type and stores it on the activity. For clickable views it also installs a
 * debouncing listener and keeps the view in a private field. unbind() reverses this: it nulls
 * every bound activity field, detaches each stored listener and drops the activity reference, so
 * it may run only once.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;
import cn.com.ralvivan.usercenter.ui.view.TimeButton1;

import com.zhy.autolayout.AutoLinearLayout;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(), which checks it to reject a second call.
     */
    private LoginActivity target;

    /**
     * Each of these fields holds a view that got a click listener, so unbind() can remove it.
     * login_btn_mobileView and login_btn_wxView are the only ones with no counterpart field on the
     * activity.
     */
    private View tv_gotocodeView;
    private View registerTxtView;
    private View forgetPwdTxtView;
    private View finishBtnView;
    private View backBtnView;
    private View iv_showpwdView;
    private View tv_sendcodeView;
    private View login_btn_mobileView;
    private View login_btn_wxView;

    /**
     * Uses the window's decor view as the search root, so it must run after the activity's content
     * view is set; before that, the first lookup finds nothing and throws.
     */
    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against any root view; target is final because every anonymous listener below captures
     * it.
     */
    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming the field and method from this
        // description when tv_gotocode is absent under source. A layout missing any bound id
        // therefore fails here, not later with a null field.
        view = Utils.findRequiredView(source, R.id.tv_gotocode, "field 'tv_gotocode' and method 'onClick'");
        // castView throws IllegalStateException if the found view is not a TextView or a subclass
        // of it.
        target.tv_gotocode = Utils.castView(view, R.id.tv_gotocode, "field 'tv_gotocode'", TextView.class);
        tv_gotocodeView = view;
        // Every clickable view forwards to the same onClick(View) and passes the clicked view, so
        // the activity tells them apart by id. The debouncing base class drops any click on any
        // debounced view that arrives before the previous click's posted re-enable has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.registerTxt, "field 'registerTxt' and method 'onClick'");
        target.registerTxt = Utils.castView(view, R.id.registerTxt, "field 'registerTxt'", TextView.class);
        registerTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.forgetPwdTxt, "field 'forgetPwdTxt' and method 'onClick'");
        target.forgetPwdTxt = Utils.castView(view, R.id.forgetPwdTxt, "field 'forgetPwdTxt'", TextView.class);
        forgetPwdTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // pwdImg is bound for display only and receives no listener.
        target.pwdImg = Utils.findRequiredViewAsType(source, R.id.pwdImg, "field 'pwdImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.finishBtn, "field 'finishBtn' and method 'onClick'");
        target.finishBtn = Utils.castView(view, R.id.finishBtn, "field 'finishBtn'", Button.class);
        finishBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
        target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.pwdinputEdt = Utils.findRequiredViewAsType(source, R.id.pwdinputEdt, "field 'pwdinputEdt'", EditText.class);
        target.scroll_login = Utils.findRequiredViewAsType(source, R.id.scroll_login, "field 'scroll_login'", ScrollView.class);
        target.userInputEdt = Utils.findRequiredViewAsType(source, R.id.userInputEdt, "field 'userInputEdt'", EditText.class);
        target.codeinputEdt = Utils.findRequiredViewAsType(source, R.id.codeinputEdt, "field 'codeinputEdt'", EditText.class);
        // The id iv_showpwd is stored in the field ivShowpwd. The description strings carry the
        // field name, so error messages name the Java field, not the id.
        view = Utils.findRequiredView(source, R.id.iv_showpwd, "field 'ivShowpwd' and method 'onClick'");
        target.ivShowpwd = Utils.castView(view, R.id.iv_showpwd, "field 'ivShowpwd'", ImageView.class);
        iv_showpwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.loginLay = Utils.findRequiredViewAsType(source, R.id.loginLay, "field 'loginLay'", AutoLinearLayout.class);
        target.ll_loginvaile = Utils.findRequiredViewAsType(source, R.id.ll_loginvaile, "field 'll_loginvaile'", LinearLayout.class);
        // rel_login_root is cast to LinearLayout, so the view with this id must be a LinearLayout
        // or a subclass.
        target.rel_login_root = Utils.findRequiredViewAsType(source, R.id.rel_login_root, "field 'rel_login_root'", LinearLayout.class);
        target.rl_loginbz = Utils.findRequiredViewAsType(source, R.id.rl_loginbz, "field 'rl_loginbz'", RelativeLayout.class);
        target.ll_codevaile = Utils.findRequiredViewAsType(source, R.id.ll_codevaile, "field 'll_codevaile'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_sendcode, "field 'tv_sendcode' and method 'onClick'");
        target.tv_sendcode = Utils.castView(view, R.id.tv_sendcode, "field 'tv_sendcode'", TimeButton1.class);
        tv_sendcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound for clicks only: no activity field receives this view, so it is reachable only
        // through login_btn_mobileView.
        view = Utils.findRequiredView(source, R.id.login_btn_mobile, "method 'onClick'");
        login_btn_mobileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_btn_wx, "method 'onClick'");
        login_btn_wxView = view;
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
        LoginActivity target = this.target;
        // A second unbind() throws here, before touching any view, because the first call already
        // set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_gotocode = null;
        target.registerTxt = null;
        target.forgetPwdTxt = null;
        target.pwdImg = null;
        target.finishBtn = null;
        target.backBtn = null;
        target.pwdinputEdt = null;
        target.scroll_login = null;
        target.userInputEdt = null;
        target.codeinputEdt = null;
        target.ivShowpwd = null;
        target.loginLay = null;
        target.ll_loginvaile = null;
        target.rel_login_root = null;
        target.rl_loginbz = null;
        target.ll_codevaile = null;
        target.tv_sendcode = null;

        // Removing each listener breaks the path from view to activity that the captured target
        // would otherwise keep; the views are then dropped too.
        tv_gotocodeView.setOnClickListener(null);
        tv_gotocodeView = null;
        registerTxtView.setOnClickListener(null);
        registerTxtView = null;
        forgetPwdTxtView.setOnClickListener(null);
        forgetPwdTxtView = null;
        finishBtnView.setOnClickListener(null);
        finishBtnView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        iv_showpwdView.setOnClickListener(null);
        iv_showpwdView = null;
        tv_sendcodeView.setOnClickListener(null);
        tv_sendcodeView = null;
        login_btn_mobileView.setOnClickListener(null);
        login_btn_mobileView = null;
        login_btn_wxView.setOnClickListener(null);
        login_btn_wxView = null;
    }
}
