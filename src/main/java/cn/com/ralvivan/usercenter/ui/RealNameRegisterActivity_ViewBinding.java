/*
 * Binds RealNameRegisterActivity's name and ID-number inputs, background text and three tappable
 * views (finish button, photo image and back button) to views under a root. All three taps go to
 * the same onClick(View), so the activity tells them apart by the view passed in. unbind clears
 * fields and listeners in one pass and may run only once.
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

public class RealNameRegisterActivity_ViewBinding implements Unbinder {
    private RealNameRegisterActivity target;

    /**
     * One saved view per clickable control, used only by unbind to detach its listener.
     */
    private View finishBtnView;
    private View photoImgView;
    private View backBtnView;

    @UiThread
    public RealNameRegisterActivity_ViewBinding(RealNameRegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RealNameRegisterActivity_ViewBinding(final RealNameRegisterActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a missing finishBtn reports both
        // uses in the exception message.
        view = Utils.findRequiredView(source, R.id.finishBtn, "field 'finishBtn' and method 'onClick'");
        // castView rejects a finishBtn view that is not a Button and names the field in the error.
        target.finishBtn = Utils.castView(view, R.id.finishBtn, "field 'finishBtn'", Button.class);
        finishBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.photoImg, "field 'photoImg' and method 'onClick'");
        target.photoImg = Utils.castView(view, R.id.photoImg, "field 'photoImg'", ImageView.class);
        photoImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.bgTxt = Utils.findRequiredViewAsType(source, R.id.bgTxt, "field 'bgTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
        target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.idnumEdt = Utils.findRequiredViewAsType(source, R.id.idnumEdt, "field 'idnumEdt'", EditText.class);
        target.nameEdt = Utils.findRequiredViewAsType(source, R.id.nameEdt, "field 'nameEdt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RealNameRegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.finishBtn = null;
        target.photoImg = null;
        target.bgTxt = null;
        target.backBtn = null;
        target.idnumEdt = null;
        target.nameEdt = null;

        // Listeners are cleared through the saved views, not the target fields, because those
        // fields were already nulled above.
        finishBtnView.setOnClickListener(null);
        finishBtnView = null;
        photoImgView.setOnClickListener(null);
        photoImgView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
