/*
 * Connects the order detail screen's views to its activity. The back button and the finish button
 * get debounced listeners that both call the activity's onClick. Four TextViews are only looked up
 * and stored. unbind clears every field on the activity, removes both listeners and releases its
 * own view references. A second call throws.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class GSOrderDetailActivity_ViewBinding implements Unbinder {
    private GSOrderDetailActivity target;

    /**
     * Only the two clickable views are kept here, because they are the only ones with listeners to
     * detach later.
     */
    private View backBtnView;
    private View finishBtnView;

    @UiThread
    public GSOrderDetailActivity_ViewBinding(GSOrderDetailActivity target) {
        // Uses the decor view as the lookup root, which requires the layout to be inflated into
        // the window already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GSOrderDetailActivity_ViewBinding(final GSOrderDetailActivity target, View source) {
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
        // These TextViews have no click handling; each lookup throws if the id is absent or the
        // view is not a TextView.
        target.tv_card_gs = Utils.findRequiredViewAsType(source, R.id.tv_card_gs, "field 'tv_card_gs'", TextView.class);
        // The field name and the resource id differ here: card_type_gs is filled from
        // tv_card_type_gs. Renaming either one must keep this mapping.
        target.card_type_gs = Utils.findRequiredViewAsType(source, R.id.tv_card_type_gs, "field 'card_type_gs'", TextView.class);
        target.tv_state_gs = Utils.findRequiredViewAsType(source, R.id.tv_state_gs, "field 'tv_state_gs'", TextView.class);
        target.tv_date_gs = Utils.findRequiredViewAsType(source, R.id.tv_date_gs, "field 'tv_date_gs'", TextView.class);
        // finishBtn must be a Button; the cast throws otherwise, even though the listener only
        // needs a View.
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
        GSOrderDetailActivity target = this.target;
        // Once target is nulled, any later unbind fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.tv_card_gs = null;
        target.card_type_gs = null;
        target.tv_state_gs = null;
        target.tv_date_gs = null;
        target.finishBtn = null;

        // Listeners are removed after the activity fields are cleared, using the references kept
        // by this binding.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        finishBtnView.setOnClickListener(null);
        finishBtnView = null;
    }
}
