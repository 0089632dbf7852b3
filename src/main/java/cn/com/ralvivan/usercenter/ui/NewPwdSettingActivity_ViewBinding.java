/*
 * Binds NewPwdSettingActivity's back button, user field, two password inputs and finish button
 * from its layout, and sends clicks on the two buttons to onClick(View). The constructor fills the
 * activity's fields in lookup order. unbind() clears them, removes both listeners and may be
 * called only once.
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

public class NewPwdSettingActivity_ViewBinding implements Unbinder {
    private NewPwdSettingActivity target;

    private View backBtnView;
    private View finishBtnView;

    /**
     * Uses the decor view as the root, so call it after setContentView.
     */
    @UiThread
    public NewPwdSettingActivity_ViewBinding(NewPwdSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewPwdSettingActivity_ViewBinding(final NewPwdSettingActivity target, View source) {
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
        // userInputEdt is cast to TextView, so the view with this id may be an EditText or any
        // other TextView subclass.
        target.userInputEdt = Utils.findRequiredViewAsType(source, R.id.userInputEdt, "field 'userInputEdt'", TextView.class);
        target.newPwdEdt = Utils.findRequiredViewAsType(source, R.id.newPwdEdt, "field 'newPwdEdt'", EditText.class);
        target.secPwdEdt = Utils.findRequiredViewAsType(source, R.id.secPwdEdt, "field 'secPwdEdt'", EditText.class);
        // finishBtn shares the same onClick(View) as backBtn, so the activity must branch on the
        // passed view's id.
        view = Utils.findRequiredView(source, R.id.finishBtn, "field 'finishBtn' and method 'onClick'");
        target.finishBtn = Utils.castView(view, R.id.finishBtn, "field 'finishBtn'", Button.class);
        finishBtnView = view;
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
        NewPwdSettingActivity target = this.target;
        // Throws on a second call, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.userInputEdt = null;
        target.newPwdEdt = null;
        target.secPwdEdt = null;
        target.finishBtn = null;

        // Each stored view loses its listener, which held the activity.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        finishBtnView.setOnClickListener(null);
        finishBtnView = null;
    }
}
