/*
 * Wires BindCardActivity's three views from its layout and routes bt_bindcard clicks to the
 * activity's onClick, which starts the check-then-bind flow. unbind undoes both steps and may be
 * called only once.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class BindCardActivity_ViewBinding implements Unbinder {
    private BindCardActivity target;

    /**
     * Kept separately so unbind can still detach the listener after the activity field has been
     * nulled.
     */
    private View bt_bindcardView;

    @UiThread
    public BindCardActivity_ViewBinding(BindCardActivity target) {
        // Searches the whole window, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindCardActivity_ViewBinding(final BindCardActivity target, View source) {
        this.target = target;

        View view;
        target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
        target.et_cardno = Utils.findRequiredViewAsType(source, R.id.et_cardno, "field 'et_cardno'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_bindcard, "field 'bt_bindcard' and method 'onClick'");
        target.bt_bindcard = Utils.castView(view, R.id.bt_bindcard, "field 'bt_bindcard'", Button.class);
        bt_bindcardView = view;
        // Debounced: a second tap that arrives before the main thread re-enables clicks is
        // dropped, so one quick double tap does not start two bind checks.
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
        BindCardActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pageTitle = null;
        target.et_cardno = null;
        target.bt_bindcard = null;

        bt_bindcardView.setOnClickListener(null);
        bt_bindcardView = null;
    }
}
