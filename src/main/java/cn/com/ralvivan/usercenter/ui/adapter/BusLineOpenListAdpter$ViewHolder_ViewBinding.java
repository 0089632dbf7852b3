/*
 * Connects a BusLineOpenListAdpter.ViewHolder to the line-name and station TextViews of one row.
 * The constructor fills both holder fields from the row view by id, and unbind() nulls them again.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class BusLineOpenListAdpter$ViewHolder_ViewBinding implements Unbinder {
    private BusLineOpenListAdpter.ViewHolder target;

    @UiThread
    public BusLineOpenListAdpter$ViewHolder_ViewBinding(BusLineOpenListAdpter.ViewHolder target, View source) {
        this.target = target;

        target.tv_busline_name = Utils.findRequiredViewAsType(source, R.id.tv_busline_name, "field 'tv_busline_name'", TextView.class);
        target.tv_busline_station = Utils.findRequiredViewAsType(source, R.id.tv_busline_station, "field 'tv_busline_station'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BusLineOpenListAdpter.ViewHolder target = this.target;
        // The target field is nulled before the views, so calling unbind() a second time throws
        // here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_busline_name = null;
        target.tv_busline_station = null;
    }
}
