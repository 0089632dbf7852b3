/*
 * Binds CardConsumRecordFragment's record list, the start-time, end-time and type selectors, and
 * two layout views to the fragment's fields. The three selector containers also get click
 * listeners that all call target.onClick with the clicked view, so that method must tell them
 * apart by id. The raw views are kept in private fields so unbind can detach the listeners after
 * nulling the fragment's fields, and unbind works only once.
 */
package cn.com.ralvivan.usercenter.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoLinearLayout;

public class CardConsumRecordFragment_ViewBinding implements Unbinder {
    private CardConsumRecordFragment target;

    /**
     * Kept only so unbind can still remove the click listeners after the fragment's fields are
     * nulled.
     */
    private View al_start_timeView;
    private View al_end_timeView;
    private View al_typeView;

    @UiThread
    public CardConsumRecordFragment_ViewBinding(final CardConsumRecordFragment target, View source) {
        this.target = target;

        View view;
        target.lvCardRecharge = Utils.findRequiredViewAsType(source, R.id.lv_cardRecharge, "field 'lvCardRecharge'", PullToRefreshListView.class);
        target.ivStartToken = Utils.findRequiredViewAsType(source, R.id.iv_start_token, "field 'ivStartToken'", ImageView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        // The view is fetched untyped first because it has two uses: castView stores it as an
        // AutoLinearLayout in alStartTime, and the same instance gets the click listener. Either
        // call throws IllegalStateException if the id is missing or the type differs.
        view = Utils.findRequiredView(source, R.id.al_start_time, "field 'alStartTime' and method 'onClick'");
        target.alStartTime = Utils.castView(view, R.id.al_start_time, "field 'alStartTime'", AutoLinearLayout.class);
        al_start_timeView = view;
        // Clicks are debounced: after one click, further clicks are ignored until the main thread
        // runs the re-enable the listener posts, so a fast double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivEndToken = Utils.findRequiredViewAsType(source, R.id.iv_end_token, "field 'ivEndToken'", ImageView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.al_end_time, "field 'alEndTime' and method 'onClick'");
        target.alEndTime = Utils.castView(view, R.id.al_end_time, "field 'alEndTime'", AutoLinearLayout.class);
        al_end_timeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.al_type, "field 'alType' and method 'onClick'");
        target.alType = Utils.castView(view, R.id.al_type, "field 'alType'", AutoLinearLayout.class);
        al_typeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.alTopItem = Utils.findRequiredViewAsType(source, R.id.al_top_item, "field 'alTopItem'", AutoLinearLayout.class);
        // viewBackground is looked up as a plain View, so any view class at that id is accepted.
        target.viewBackground = Utils.findRequiredViewAsType(source, R.id.view_background, "field 'viewBackground'", View.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardConsumRecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvCardRecharge = null;
        target.ivStartToken = null;
        target.tvStartTime = null;
        target.alStartTime = null;
        target.ivEndToken = null;
        target.tvEndTime = null;
        target.alEndTime = null;
        target.tvType = null;
        target.ivType = null;
        target.alType = null;
        target.alTopItem = null;
        target.viewBackground = null;

        // Each listener captured the fragment, so clearing it before dropping the stored view
        // keeps the view from holding on to the fragment.
        al_start_timeView.setOnClickListener(null);
        al_start_timeView = null;
        al_end_timeView.setOnClickListener(null);
        al_end_timeView = null;
        al_typeView.setOnClickListener(null);
        al_typeView = null;
    }
}
