/*
 * Binds BusCodeOpenActivity's back button, title text, title layout, message text, submit button
 * and checkbox into the activity's fields. Clicks on the back button, the message text and the
 * submit button are sent to the activity's onClick. unbind, which may be called once, nulls those
 * six fields and removes the three listeners held in this object.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.zhy.autolayout.AutoRelativeLayout;

public class BusCodeOpenActivity_ViewBinding implements Unbinder {
    private BusCodeOpenActivity target;

    private View backBtnView;
    private View tv_buscode_msgView;
    /**
     * Named after the resource id bt_submit, while the matching activity field is btn_submit.
     */
    private View bt_submitView;

    @UiThread
    public BusCodeOpenActivity_ViewBinding(BusCodeOpenActivity target) {
        // Looks up ids from the window's decor view, so the content view has to be set before this
        // call.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusCodeOpenActivity_ViewBinding(final BusCodeOpenActivity target, View source) {
        // Each lookup throws IllegalStateException naming the field when an id is missing or the
        // view has another class, so a layout mismatch shows up at bind time.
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
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
        target.titleLay = Utils.findRequiredViewAsType(source, R.id.titleLay, "field 'titleLay'", AutoRelativeLayout.class);
        // tv_buscode_msg is both stored on the activity and clickable, so it also has a field in
        // this object.
        view = Utils.findRequiredView(source, R.id.tv_buscode_msg, "field 'tv_buscode_msg' and method 'onClick'");
        target.tv_buscode_msg = Utils.castView(view, R.id.tv_buscode_msg, "field 'tv_buscode_msg'", TextView.class);
        tv_buscode_msgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btn_submit' and method 'onClick'");
        target.btn_submit = Utils.castView(view, R.id.bt_submit, "field 'btn_submit'", Button.class);
        bt_submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // cb_bucode is bound as a field without any listener in this binding.
        target.cb_bucode = Utils.findRequiredViewAsType(source, R.id.cb_bucode, "field 'cb_bucode'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BusCodeOpenActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated call fail fast with IllegalStateException.
        this.target = null;

        target.backBtn = null;
        target.titleTxt = null;
        target.titleLay = null;
        target.tv_buscode_msg = null;
        target.btn_submit = null;
        target.cb_bucode = null;

        // Removing each listener releases the activity reference it captured; the view field is
        // then dropped too.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        tv_buscode_msgView.setOnClickListener(null);
        tv_buscode_msgView = null;
        bt_submitView.setOnClickListener(null);
        bt_submitView = null;
    }
}
