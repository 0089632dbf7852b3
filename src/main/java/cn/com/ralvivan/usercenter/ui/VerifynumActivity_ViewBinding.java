/*
 * Binds VerifynumActivity's name and ID inputs, its back, get-code and next buttons, a user-number
 * layout and a divider view to views under a root. The three buttons forward taps to one
 * onClick(View), so the activity chooses the action from the view passed in. unbind clears the
 * seven fields, detaches the three listeners and throws if it already ran.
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
import cn.com.ralvivan.usercenter.ui.view.TimeButton;

import com.zhy.autolayout.AutoRelativeLayout;

public class VerifynumActivity_ViewBinding implements Unbinder {
    private VerifynumActivity target;

    /**
     * One saved view per clickable button; unbind uses these, not the target fields, to remove the
     * listeners.
     */
    private View backBtnView;
    private View getVerifynumBtnView;
    private View nextBtnView;

    @UiThread
    public VerifynumActivity_ViewBinding(VerifynumActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous listener captures it, and the views then hold the
     * activity until unbind clears them.
     */
    @UiThread
    public VerifynumActivity_ViewBinding(final VerifynumActivity target, View source) {
        this.target = target;

        View view;
        target.idnumEdt = Utils.findRequiredViewAsType(source, R.id.idnumEdt, "field 'idnumEdt'", EditText.class);
        target.nameEdt = Utils.findRequiredViewAsType(source, R.id.nameEdt, "field 'nameEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
        target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.getVerifynumBtn, "field 'getVerifynumBtn' and method 'onClick'");
        // getVerifynumBtn is cast to TimeButton, so the layout must use that class for this id, or
        // castView throws and names the field.
        target.getVerifynumBtn = Utils.castView(view, R.id.getVerifynumBtn, "field 'getVerifynumBtn'", TimeButton.class);
        getVerifynumBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            // The debouncing listener drops a tap that arrives before it re-enables on the main
            // thread, so a double tap produces one onClick.
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onClick'");
        target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", Button.class);
        nextBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.usernumLay = Utils.findRequiredViewAsType(source, R.id.usernumLay, "field 'usernumLay'", AutoRelativeLayout.class);
        // lineV is bound as a plain View, so any widget type passes the cast.
        target.lineV = Utils.findRequiredViewAsType(source, R.id.lineV, "field 'lineV'", View.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifynumActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idnumEdt = null;
        target.nameEdt = null;
        target.backBtn = null;
        target.getVerifynumBtn = null;
        target.nextBtn = null;
        target.usernumLay = null;
        target.lineV = null;

        backBtnView.setOnClickListener(null);
        backBtnView = null;
        getVerifynumBtnView.setOnClickListener(null);
        getVerifynumBtnView = null;
        nextBtnView.setOnClickListener(null);
        nextBtnView = null;
    }
}
