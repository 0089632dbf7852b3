/*
 * Binds the detail screen's views to its fields and routes back button clicks to its onClick, then
 * undoes both in unbind. The one-argument constructor searches the activity window's decor view,
 * while the two-argument form searches any given root. Each findRequired call throws if its id is
 * missing or has the wrong type, so layout and fields must match. unbind may run only once.
 */
package cn.com.ralvivan.about_usersuggestion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.zhy.autolayout.AutoLinearLayout;

public class UserSuggeationDetailActivity_ViewBinding implements Unbinder {
    private UserSuggeationDetailActivity target;

    /**
     * Kept so unbind can clear the back button's listener.
     */
    private View view2131296415;

    @UiThread
    public UserSuggeationDetailActivity_ViewBinding(UserSuggeationDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserSuggeationDetailActivity_ViewBinding(final UserSuggeationDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_qtime = Utils.findRequiredViewAsType(source, R.id.tv_qtime, "field 'tv_qtime'", TextView.class);
        target.tv_question_detail = Utils.findRequiredViewAsType(source, R.id.tv_question_detail, "field 'tv_question_detail'", TextView.class);
        target.tv_atime = Utils.findRequiredViewAsType(source, R.id.tv_atime, "field 'tv_atime'", TextView.class);
        target.tv_answer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tv_answer'", TextView.class);
        target.al_kf_about = Utils.findRequiredViewAsType(source, R.id.al_kf_about, "field 'al_kf_about'", AutoLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
        view2131296415 = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before calling the activity.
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
        UserSuggeationDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of running again.
        this.target = null;

        target.tv_title = null;
        target.tv_qtime = null;
        target.tv_question_detail = null;
        target.tv_atime = null;
        target.tv_answer = null;
        target.al_kf_about = null;

        // Removing the listener drops its hold on the activity.
        view2131296415.setOnClickListener(null);
        view2131296415 = null;
    }
}
