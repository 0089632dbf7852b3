/*
 * Connects FAQAllListFragment's search field and pull-to-refresh list to the views with those ids
 * in the inflated layout, and clears both fields on unbind.
 */
package cn.com.ralvivan.usercenter.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class FAQAllListFragment_ViewBinding implements Unbinder {
    private FAQAllListFragment target;

    @UiThread
    public FAQAllListFragment_ViewBinding(FAQAllListFragment target, View source) {
        this.target = target;

        // Looks up each id in the source view and checks its type. A missing view makes
        // ButterKnife throw, naming the field in the message.
        target.searchEdt = Utils.findRequiredViewAsType(source, R.id.searchEdt, "field 'searchEdt'", EditText.class);
        target.questionLv = Utils.findRequiredViewAsType(source, R.id.questionLv, "field 'questionLv'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FAQAllListFragment target = this.target;
        // A second unbind throws, because the target reference is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchEdt = null;
        target.questionLv = null;
    }
}
