/*
 * Binds RecordFragment's time and type labels, its pull-to-refresh record list and two layout
 * views to fields, and attaches click listeners to the start-time, end-time and type containers.
 * Those three containers are not stored in the fragment here; they reach it only through onClick,
 * which receives the clicked view. unbind nulls the six fields, detaches the three listeners, and
 * may be called only once.
 */
package cn.com.ralvivan.usercenter.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoLinearLayout;

public class RecordFragment_ViewBinding implements Unbinder {
    private RecordFragment target;

    /**
     * The only references this binding keeps to the three click containers, held for unbind.
     */
    private View al_end_timeView;
    private View al_start_timeView;
    private View al_typeView;

    @UiThread
    public RecordFragment_ViewBinding(final RecordFragment target, View source) {
        this.target = target;

        View view;
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.recordLv = Utils.findRequiredViewAsType(source, R.id.recordLv, "field 'recordLv'", PullToRefreshListView.class);
        target.viewBackground = Utils.findRequiredViewAsType(source, R.id.view_background, "field 'viewBackground'", View.class);
        target.alTopItem = Utils.findRequiredViewAsType(source, R.id.al_top_item, "field 'alTopItem'", AutoLinearLayout.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        // Only the listener needs this view, so it stays untyped and the error text names just the
        // method; a missing id throws IllegalStateException.
        view = Utils.findRequiredView(source, R.id.al_end_time, "method 'onClick'");
        al_end_timeView = view;
        // All three listeners call the same target.onClick, debounced so a quick second tap before
        // the main thread re-enables clicks is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.al_start_time, "method 'onClick'");
        al_start_timeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.al_type, "method 'onClick'");
        al_typeView = view;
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
        RecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStartTime = null;
        target.tvEndTime = null;
        target.recordLv = null;
        target.viewBackground = null;
        target.alTopItem = null;
        target.tvType = null;

        // Clearing each listener releases the fragment it captured; the fragment's fields were
        // already nulled above.
        al_end_timeView.setOnClickListener(null);
        al_end_timeView = null;
        al_start_timeView.setOnClickListener(null);
        al_start_timeView = null;
        al_typeView.setOnClickListener(null);
        al_typeView = null;
    }
}
