/*
 * Connects a BusCodeListAdpter.ViewHolder to the five TextViews of one inflated row. The
 * constructor looks up each id in the row view and stores it in the matching holder field, and
 * unbind() clears those fields again.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class BusCodeListAdpter$ViewHolder_ViewBinding implements Unbinder {
    private BusCodeListAdpter.ViewHolder target;

    @UiThread
    public BusCodeListAdpter$ViewHolder_ViewBinding(BusCodeListAdpter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup is the required variant, so ButterKnife fails at bind time if the row layout
        // lacks one of these ids or holds a different view type under it, instead of leaving a
        // null field.
        target.tv_buscode_itemname = Utils.findRequiredViewAsType(source, R.id.tv_buscode_itemname, "field 'tv_buscode_itemname'", TextView.class);
        target.tv_buscode_itemcost = Utils.findRequiredViewAsType(source, R.id.tv_buscode_itemcost, "field 'tv_buscode_itemcost'", TextView.class);
        target.tv_buscode_itemtime = Utils.findRequiredViewAsType(source, R.id.tv_buscode_itemtime, "field 'tv_buscode_itemtime'", TextView.class);
        target.tv_buscode_itemdiscounts = Utils.findRequiredViewAsType(source, R.id.tv_buscode_itemdiscounts, "field 'tv_buscode_itemdiscounts'", TextView.class);
        target.tv_buscode_qf = Utils.findRequiredViewAsType(source, R.id.tv_buscode_qf, "field 'tv_buscode_qf'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BusCodeListAdpter.ViewHolder target = this.target;
        // A second unbind() finds target already null and throws here, because the field is
        // cleared just below before the holder's views are released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_buscode_itemname = null;
        target.tv_buscode_itemcost = null;
        target.tv_buscode_itemtime = null;
        target.tv_buscode_itemdiscounts = null;
        target.tv_buscode_qf=null;
    }
}
