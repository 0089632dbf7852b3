/*
 * Connects views of the card screen to fields of its activity and sends clicks from four of them
 * to the activity's single onClick method. The constructor looks up each view by resource id under
 * a root view and stores it on the activity. For each clickable view it also keeps its own
 * reference and attaches a debounced listener. unbind undoes this. It nulls the activity's view
 * fields, detaches each listener and drops the kept views. It can run only once per binding.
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

public class GSCardActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind runs; null means the bindings are already cleared.
     */
    private GSCardActivity target;

    /**
     * The clickable views are kept here as well as on the activity, so unbind can still detach
     * their listeners after it nulls the activity's fields.
     */
    private View backBtnView;
    private View titleTxt_rightView;
    private View finishBtnView;
    private View forgetPwdTxtView;

    @UiThread
    public GSCardActivity_ViewBinding(GSCardActivity target) {
        // The lookup root is the window's decor view, so the activity's layout must be set first
        // or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GSCardActivity_ViewBinding(final GSCardActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id; the description string only
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
        target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
        backBtnView = view;
        // The debouncing listener suppresses a rapid repeat click. All four listeners call the
        // same onClick, and the clicked view passed in is the only way to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.titleTxt_right, "field 'titleTxt_right' and method 'onClick'");
        target.titleTxt_right = Utils.castView(view, R.id.titleTxt_right, "field 'titleTxt_right'", TextView.class);
        titleTxt_rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ed_balance gets a combined lookup and type check and no listener, so unbind only nulls
        // it.
        target.ed_balance = Utils.findRequiredViewAsType(source, R.id.ed_balance, "field 'ed_balance'", EditText.class);
        view = Utils.findRequiredView(source, R.id.finishBtn, "field 'finishBtn' and method 'onClick'");
        target.finishBtn = Utils.castView(view, R.id.finishBtn, "field 'finishBtn'", Button.class);
        finishBtnView = view;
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
    }

    @Override
    @CallSuper
    public void unbind() {
        GSCardActivity target = this.target;
        // Reading target and then clearing it makes a second unbind throw rather than reach views
        // that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.titleTxt_right = null;
        target.ed_balance = null;
        target.finishBtn = null;
        target.forgetPwdTxt = null;

        // Each anonymous listener captures the activity, so removing it lets the view drop that
        // reference.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        titleTxt_rightView.setOnClickListener(null);
        titleTxt_rightView = null;
        finishBtnView.setOnClickListener(null);
        finishBtnView = null;
        forgetPwdTxtView.setOnClickListener(null);
        forgetPwdTxtView = null;
    }
}
