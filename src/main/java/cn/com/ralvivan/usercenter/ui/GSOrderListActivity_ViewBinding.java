/*
 * Connects the order list screen to its activity: a ListView, a back button, a WebView and a
 * RelativeLayout. Only the back button gets a debounced listener, which calls the activity's
 * onClick. unbind nulls the four activity fields, detaches that listener and throws if it has
 * already run.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class GSOrderListActivity_ViewBinding implements Unbinder {
    private GSOrderListActivity target;

    private View backBtnView;

    @UiThread
    public GSOrderListActivity_ViewBinding(GSOrderListActivity target) {
        // Requires the window's decor view to contain the layout; otherwise the first required
        // lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GSOrderListActivity_ViewBinding(final GSOrderListActivity target, View source) {
        this.target = target;

        View view;
        // The list is bound before the back button. If a lookup fails, the fields bound before it
        // stay set on the activity.
        target.lv_gs_order = Utils.findRequiredViewAsType(source, R.id.lv_gs_order, "field 'lv_gs_order'", ListView.class);
        view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
        target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // webView and rl_gs_order_no are looked up and cast only; they have no listener and need
        // no detaching.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.rl_gs_order_no = Utils.findRequiredViewAsType(source, R.id.rl_gs_order_no, "field 'rl_gs_order_no'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GSOrderListActivity target = this.target;
        // Guards against a double unbind; target is cleared on the next line so this check fires
        // on every later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_gs_order = null;
        target.backBtn = null;
        target.webView = null;
        target.rl_gs_order_no = null;

        // backBtnView holds the same view as target.backBtn, so it can still be reached after that
        // field is nulled.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
