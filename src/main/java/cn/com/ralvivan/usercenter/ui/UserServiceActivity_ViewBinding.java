/*
 * Binds UserServiceActivity's title and its FAQ and suggestion rows to views under a root, and
 * routes taps on both rows to the activity's onClick(View), which picks the action by view id.
 * unbind nulls the three fields, detaches both listeners and throws if called again.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class UserServiceActivity_ViewBinding implements Unbinder {
    private UserServiceActivity target;

    /**
     * Saved copies of the two row views, kept so the listeners can be removed after the target's
     * fields are nulled.
     */
    private View rl_faqView;
    private View rl_suggestionView;

    @UiThread
    public UserServiceActivity_ViewBinding(UserServiceActivity target) {
        // The decor view is used as the root, so binding must follow setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserServiceActivity_ViewBinding(final UserServiceActivity target, View source) {
        this.target = target;

        View view;
        target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
        // findRequiredView throws IllegalStateException with this description if rl_faq is
        // missing, so a layout without it fails at bind time rather than on tap.
        view = Utils.findRequiredView(source, R.id.rl_faq, "field 'rl_faq' and method 'onClick'");
        target.rl_faq = Utils.castView(view, R.id.rl_faq, "field 'rl_faq'", RelativeLayout.class);
        rl_faqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_suggestion, "field 'rl_suggestion' and method 'onClick'");
        target.rl_suggestion = Utils.castView(view, R.id.rl_suggestion, "field 'rl_suggestion'", RelativeLayout.class);
        rl_suggestionView = view;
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
        UserServiceActivity target = this.target;
        // target is null only after an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pageTitle = null;
        target.rl_faq = null;
        target.rl_suggestion = null;

        rl_faqView.setOnClickListener(null);
        rl_faqView = null;
        rl_suggestionView.setOnClickListener(null);
        rl_suggestionView = null;
    }
}
