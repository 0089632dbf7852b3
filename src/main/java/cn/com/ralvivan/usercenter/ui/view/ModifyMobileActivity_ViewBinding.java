/*
 * Binds the views of ModifyMobileActivity by id into its fields and sends taps on the back,
 * get-verification-code and next buttons to the activity's onClick. The constructor must run after
 * the activity's layout is set, because every lookup is required. unbind then clears the fields
 * and listeners, and only one call is allowed.
 */
package cn.com.ralvivan.usercenter.ui.view;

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

import com.zhy.autolayout.AutoRelativeLayout;

public class ModifyMobileActivity_ViewBinding implements Unbinder {
    private ModifyMobileActivity target;

    /**
     * Views that got a click listener, kept so that unbind can remove it.
     */
    private View backBtnView;
    private View getVerifynumBtnView;
    private View nextBtnView;

    @UiThread
    public ModifyMobileActivity_ViewBinding(ModifyMobileActivity target) {
        // Searches the activity's whole window, starting at its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyMobileActivity_ViewBinding(final ModifyMobileActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the error raised when the id is
        // absent or the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
        target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
        backBtnView = view;
        // Debounced, so rapid repeated taps do not each reach onClick; the listener holds on to
        // target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.usernumLay = Utils.findRequiredViewAsType(source, R.id.usernumLay, "field 'usernumLay'", AutoRelativeLayout.class);
        target.nameEdt = Utils.findRequiredViewAsType(source, R.id.nameEdt, "field 'nameEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.getVerifynumBtn, "field 'getVerifynumBtn' and method 'onClick'");
        // The layout must hold a TimeButton, or a subclass such as TimeButton1, under this id.
        target.getVerifynumBtn = Utils.castView(view, R.id.getVerifynumBtn, "field 'getVerifynumBtn'", TimeButton.class);
        getVerifynumBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.idnumEdt = Utils.findRequiredViewAsType(source, R.id.idnumEdt, "field 'idnumEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onClick'");
        target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", Button.class);
        nextBtnView = view;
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
        ModifyMobileActivity target = this.target;
        // Clearing target before the rest makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.usernumLay = null;
        target.nameEdt = null;
        target.getVerifynumBtn = null;
        target.idnumEdt = null;
        target.nextBtn = null;

        // Removing the listeners drops the views' hold on the activity through the anonymous
        // classes.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        getVerifynumBtnView.setOnClickListener(null);
        getVerifynumBtnView = null;
        nextBtnView.setOnClickListener(null);
        nextBtnView = null;
    }
}
