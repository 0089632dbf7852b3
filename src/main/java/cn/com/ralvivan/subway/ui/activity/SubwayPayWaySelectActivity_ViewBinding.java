/*
 * Binds the activity's title text, bank-cell container and add-bank button to views found under a
 * root view, and sends add-bank clicks to the activity's onClick. Each lookup throws if the id is
 * absent or the view has another type. unbind may run once: it nulls the activity's fields and
 * removes the click listener, and a second call throws.
 */
package cn.com.ralvivan.subway.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

/**
 * <p>
 * 更改支付方式
 */

public class SubwayPayWaySelectActivity_ViewBinding implements Unbinder {
    private SubwayPayWaySelectActivity target;

    private View addBankButtonView;

    @UiThread
    public SubwayPayWaySelectActivity_ViewBinding(SubwayPayWaySelectActivity target) {
        // Uses the window's decor view as the root, so the lookups cover the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubwayPayWaySelectActivity_ViewBinding(final SubwayPayWaySelectActivity target, View source) {
        this.target = target;

        target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
        target.bankCellArea = Utils.findRequiredViewAsType(source, R.id.bankCellArea, "field 'bankCellArea'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.addBankButton, "field 'addBankButton' and method 'onClick'");
        target.addBankButton = Utils.castView(view, R.id.addBankButton, "field 'addBankButton'", LinearLayout.class);
        // Kept so unbind can still clear the listener after the activity's own field has been
        // nulled.
        addBankButtonView = view;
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
        SubwayPayWaySelectActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a repeated unbind reaches the exception above.
        this.target = null;

        target.pageTitle = null;
        target.bankCellArea = null;
        target.addBankButton = null;

        addBankButtonView.setOnClickListener(null);
        addBankButtonView = null;
    }
}
