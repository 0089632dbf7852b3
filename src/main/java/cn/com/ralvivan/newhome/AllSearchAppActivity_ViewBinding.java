/*
 * Looks up the search screen's views in a given root view and stores them in the activity's
 * fields. It also wires four clickable views so that each click goes to the activity's single
 * onClick(View), which tells them apart by the view passed in. The one-argument constructor uses
 * the activity window's decor view as that root, so it must run after the content view is set.
 * unbind() reverses the work: it nulls the fields and detaches the listeners, and it may be called
 * only once per binding.
 */
package cn.com.ralvivan.newhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;
import cn.com.ralvivan.newhome.widget.FlowViewGroup;
import cn.com.ralvivan.newhome.widget.pulltorefresh.PullToRefreshLayout;

public class AllSearchAppActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind(); a null value afterwards marks the binding as cleared.
     */
    private AllSearchAppActivity target;

    private View backBtnView;
    private View tvCancelView;
    private View searchTitleDelIconView;
    private View llClearHistoryView;

    @UiThread
    public AllSearchAppActivity_ViewBinding(AllSearchAppActivity target) {
        // Delegates with the whole window's view tree as the search root, which includes the
        // content layout once setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllSearchAppActivity_ViewBinding(final AllSearchAppActivity target, View source) {
        this.target = target;

        // Each required lookup fails at once, naming the quoted field, if the id is missing or the
        // view is of another class, rather than leaving a null field.
        target.ll_nosearch = Utils.findRequiredViewAsType(source, R.id.ll_nosearch, "field 'll_nosearch'", LinearLayout.class);
        target.tv_search_what = Utils.findRequiredViewAsType(source, R.id.tv_search_what, "field 'tv_search_what'", TextView.class);
        target.searchTitleEditTextView = Utils.findRequiredViewAsType(source, R.id.searchTitleEditTextView, "field 'searchTitleEditTextView'", EditText.class);
        target.ptrl_search = Utils.findRequiredViewAsType(source, R.id.ptrl_search, "field 'ptrl_search'", PullToRefreshLayout.class);
        target.rcl_search = Utils.findRequiredViewAsType(source, R.id.rcl_search, "field 'rcl_search'", RecyclerView.class);
        target.ll_nearly_search = Utils.findRequiredViewAsType(source, R.id.ll_nearly_search, "field 'll_nearly_search'", LinearLayout.class);
        target.flow_nearly_search = Utils.findRequiredViewAsType(source, R.id.flow_nearly_search, "field 'flow_nearly_search'", FlowViewGroup.class);

        // The clickable views are kept in fields only so unbind() can detach their
        // listeners.
        View view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
        backBtnView = view;
        // The debouncing listener collapses rapid repeat clicks, so a quick double tap reaches
        // onClick once instead of twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // This view is both a field and a click target, so it is found once and then cast for the
        // field, and the same view is kept for unbind().
        view = Utils.findRequiredView(source, R.id.ll_clear_history, "field 'll_clear_history' and method 'onClick'");
        target.ll_clear_history = Utils.castView(view, R.id.ll_clear_history, "field 'll_clear_history'", LinearLayout.class);
        llClearHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.searchTitleDelIcon, "method 'onClick'");
        searchTitleDelIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AllSearchAppActivity target = this.target;
        // Because target is cleared before anything else, a second unbind() call is caught here
        // instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_nosearch = null;
        target.tv_search_what = null;
        target.searchTitleEditTextView = null;
        target.ptrl_search = null;
        target.rcl_search = null;
        target.ll_nearly_search = null;
        target.flow_nearly_search = null;
        target.ll_clear_history = null;

        // Listeners are removed as well as fields because each anonymous listener holds a
        // reference to the activity.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        searchTitleDelIconView.setOnClickListener(null);
        searchTitleDelIconView = null;
        llClearHistoryView.setOnClickListener(null);
        llClearHistoryView = null;
    }
}
