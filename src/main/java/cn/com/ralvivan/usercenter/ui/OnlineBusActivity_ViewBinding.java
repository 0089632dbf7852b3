/*
 * Binds OnlineBusActivity's line and station labels, two image views, a time label, a horizontal
 * list and a back button from its layout. The three image views get debouncing listeners that call
 * onClick(View) with the clicked view. They are also kept in private fields so unbind() can remove
 * those listeners. unbind() additionally nulls each of the seven bound activity fields and refuses
 * a repeat call.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.meetme.android.horizontallistview.HorizontalListView;

public class OnlineBusActivity_ViewBinding implements Unbinder {
    private OnlineBusActivity target;

    /**
     * One field per view that received a listener. unbind() uses these rather than the activity's
     * fields, which it has already nulled by then.
     */
    private View img_busreplace_onlineView;
    private View img_busrefresh_onlineView;
    private View backBtnView;

    /**
     * Looks up views under the window's decor view, which holds them only after the content view
     * is set.
     */
    @UiThread
    public OnlineBusActivity_ViewBinding(OnlineBusActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OnlineBusActivity_ViewBinding(final OnlineBusActivity target, View source) {
        this.target = target;

        // Plain lookups need no local; view holds each clickable view between lookup, cast and
        // listener setup.
        View view;
        target.tv_busline_online = Utils.findRequiredViewAsType(source, R.id.tv_busline_online, "field 'tv_busline_online'", TextView.class);
        target.tv_online_station = Utils.findRequiredViewAsType(source, R.id.tv_online_station, "field 'tv_online_station'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_busreplace_online, "field 'img_busreplace_online' and method 'onClick'");
        target.img_busreplace_online = Utils.castView(view, R.id.img_busreplace_online, "field 'img_busreplace_online'", ImageView.class);
        img_busreplace_onlineView = view;
        // A click that lands before the debounce re-enable runs is dropped, so a fast double tap
        // on this image calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_busrefresh_online, "field 'img_busrefresh_online' and method 'onClick'");
        target.img_busrefresh_online = Utils.castView(view, R.id.img_busrefresh_online, "field 'img_busrefresh_online'", ImageView.class);
        img_busrefresh_onlineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_bustime_online = Utils.findRequiredViewAsType(source, R.id.tv_bustime_online, "field 'tv_bustime_online'", TextView.class);
        // The listView field is filled from id busopen_Lv1, and that view must be a
        // HorizontalListView.
        target.listView = Utils.findRequiredViewAsType(source, R.id.busopen_Lv1, "field 'listView'", HorizontalListView.class);
        view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
        target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
        backBtnView = view;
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
        OnlineBusActivity target = this.target;
        // A second unbind() throws IllegalStateException here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_busline_online = null;
        target.tv_online_station = null;
        target.img_busreplace_online = null;
        target.img_busrefresh_online = null;
        target.tv_bustime_online = null;
        target.listView = null;
        target.backBtn = null;

        img_busreplace_onlineView.setOnClickListener(null);
        img_busreplace_onlineView = null;
        img_busrefresh_onlineView.setOnClickListener(null);
        img_busrefresh_onlineView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
