/*
 * Connects FAQListFragment's pull-to-refresh list to the view with that id in the inflated layout,
 * and clears it on unbind.
 */
package cn.com.ralvivan.usercenter.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class FAQListFragment_ViewBinding implements Unbinder {
    private FAQListFragment target;

    @UiThread
    public FAQListFragment_ViewBinding(FAQListFragment target, View source) {
        this.target = target;

        // A missing or wrongly typed view makes ButterKnife throw, naming the field in the
        // message.
        target.questionLv = Utils.findRequiredViewAsType(source, R.id.questionLv, "field 'questionLv'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FAQListFragment target = this.target;
        // Unbinding twice throws, since the first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.questionLv = null;
    }
}
