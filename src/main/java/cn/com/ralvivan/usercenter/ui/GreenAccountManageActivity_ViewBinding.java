/*
 * Connects the green account management screen to its activity. Nine views get debounced listeners
 * that all call the activity's onClick, and five more are only looked up and stored.
 * rl_more_setting_click is bound only for its click: it has no activity field, so this binding's
 * own reference is the only way to detach it. unbind nulls the thirteen activity fields, then
 * detaches and releases the nine listened views. It throws if the binding was already cleared.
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

import com.zhy.autolayout.AutoRelativeLayout;

public class GreenAccountManageActivity_ViewBinding implements Unbinder {
    private GreenAccountManageActivity target;

    /**
     * These names follow the resource ids, not the activity fields: auto_pay_btnView holds
     * autoPayBtn, withDrawView holds arl_withDraw and withDraw_recordView holds
     * arl_withDraw_record.
     */
    private View backBtnView;
    private View modifyPayPwdView;
    private View resetPayPwdView;
    private View auto_pay_btnView;
    private View tv_update_accountView;
    private View tv_logoff_accountView;
    private View withDrawView;
    private View withDraw_recordView;
    private View rl_more_setting_clickView;

    @UiThread
    public GreenAccountManageActivity_ViewBinding(GreenAccountManageActivity target) {
        // Requires the content view to be set, because the decor view is the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GreenAccountManageActivity_ViewBinding(final GreenAccountManageActivity target, View source) {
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
        // modifyPayPwd and resetPayPwd are AutoRelativeLayouts used as click targets, and the cast
        // throws if they are another type.
        view = Utils.findRequiredView(source, R.id.modifyPayPwd, "field 'modifyPayPwd' and method 'onClick'");
        target.modifyPayPwd = Utils.castView(view, R.id.modifyPayPwd, "field 'modifyPayPwd'", AutoRelativeLayout.class);
        modifyPayPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.resetPayPwd, "field 'resetPayPwd' and method 'onClick'");
        target.resetPayPwd = Utils.castView(view, R.id.resetPayPwd, "field 'resetPayPwd'", AutoRelativeLayout.class);
        resetPayPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The id is auto_pay_btn but the activity field is autoPayBtn. The cast requires an
        // ImageView even though it is clickable.
        view = Utils.findRequiredView(source, R.id.auto_pay_btn, "field 'autoPayBtn' and method 'onClick'");
        target.autoPayBtn = Utils.castView(view, R.id.auto_pay_btn, "field 'autoPayBtn'", ImageView.class);
        auto_pay_btnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Two ImageViews bound without listeners; they are only nulled at unbind.
        target.securesettingImg = Utils.findRequiredViewAsType(source, R.id.securesettingImg, "field 'securesettingImg'", ImageView.class);
        target.gesturesettingImg = Utils.findRequiredViewAsType(source, R.id.gesturesettingImg, "field 'gesturesettingImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_update_account, "field 'tv_update_account' and method 'onClick'");
        target.tv_update_account = Utils.castView(view, R.id.tv_update_account, "field 'tv_update_account'", TextView.class);
        tv_update_accountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_logoff_account, "field 'tv_logoff_account' and method 'onClick'");
        target.tv_logoff_account = Utils.castView(view, R.id.tv_logoff_account, "field 'tv_logoff_account'", TextView.class);
        tv_logoff_accountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // v_update_line is cast only to View, so any view type under this id is accepted.
        target.v_update_line = Utils.findRequiredViewAsType(source, R.id.v_update_line, "field 'v_update_line'", View.class);
        // The id withDraw fills the field arl_withDraw, and withDraw_record fills
        // arl_withDraw_record. Renaming must keep these pairs.
        view = Utils.findRequiredView(source, R.id.withDraw, "field 'arl_withDraw' and method 'onClick'");
        target.arl_withDraw = Utils.castView(view, R.id.withDraw, "field 'arl_withDraw'", AutoRelativeLayout.class);
        withDrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.withDraw_record, "field 'arl_withDraw_record' and method 'onClick'");
        target.arl_withDraw_record = Utils.castView(view, R.id.withDraw_record, "field 'arl_withDraw_record'", AutoRelativeLayout.class);
        withDraw_recordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_moresetting and img_green_arrow are stored without listeners.
        target.ll_moresetting = Utils.findRequiredViewAsType(source, R.id.ll_moresetting, "field 'll_moresetting'", LinearLayout.class);
        target.img_green_arrow = Utils.findRequiredViewAsType(source, R.id.img_green_arrow, "field 'img_green_arrow'", ImageView.class);
        // This view gets only a listener and is never stored on the activity. The description
        // names only the method, and the lookup still throws if the id is absent.
        view = Utils.findRequiredView(source, R.id.rl_more_setting_click, "method 'onClick'");
        rl_more_setting_clickView = view;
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
        GreenAccountManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A null target marks a finished unbind; clearing it here makes every later call throw.
        this.target = null;

        // rl_more_setting_click has no activity field, so it is not nulled here; only its listener
        // is removed below.
        target.backBtn = null;
        target.modifyPayPwd = null;
        target.resetPayPwd = null;
        target.autoPayBtn = null;
        target.securesettingImg = null;
        target.gesturesettingImg = null;
        target.tv_update_account = null;
        target.tv_logoff_account = null;
        target.v_update_line = null;
        target.arl_withDraw = null;
        target.arl_withDraw_record = null;
        target.ll_moresetting = null;
        target.img_green_arrow = null;

        backBtnView.setOnClickListener(null);
        backBtnView = null;
        modifyPayPwdView.setOnClickListener(null);
        modifyPayPwdView = null;
        resetPayPwdView.setOnClickListener(null);
        resetPayPwdView = null;
        auto_pay_btnView.setOnClickListener(null);
        auto_pay_btnView = null;
        tv_update_accountView.setOnClickListener(null);
        tv_update_accountView = null;
        tv_logoff_accountView.setOnClickListener(null);
        tv_logoff_accountView = null;
        withDrawView.setOnClickListener(null);
        withDrawView = null;
        withDraw_recordView.setOnClickListener(null);
        withDraw_recordView = null;
        // This is the only reference to the more-settings view that this code keeps, so this line
        // is the only place its listener can be removed.
        rl_more_setting_clickView.setOnClickListener(null);
        rl_more_setting_clickView = null;
    }
}
