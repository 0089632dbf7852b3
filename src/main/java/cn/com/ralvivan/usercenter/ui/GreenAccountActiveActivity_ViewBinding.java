/*
 * Connects the green account screen to its activity, for the layout with the ar_ga_actived block.
 * Four views get debounced listeners that call the activity's onClick: the back button and the
 * manage, recharge and record texts. Six more views are looked up and stored without listeners.
 * unbind nulls all ten activity fields, removes the four listeners and clears the references this
 * binding kept. It throws on a second call.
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

import com.zhy.autolayout.AutoRelativeLayout;

public class GreenAccountActiveActivity_ViewBinding implements Unbinder {
    private GreenAccountActiveActivity target;

    /**
     * Only views with listeners are kept here; the six view-only fields need nothing beyond being
     * nulled on the activity.
     */
    private View backBtnView;
    private View manageTxtView;
    private View rechargeTxtView;
    private View recordTxtView;

    @UiThread
    public GreenAccountActiveActivity_ViewBinding(GreenAccountActiveActivity target) {
        // Searches from the window's decor view, so setContentView must have run before this.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GreenAccountActiveActivity_ViewBinding(final GreenAccountActiveActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
        target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The manage, recharge and record texts are TextViews used as click targets; a view of
        // another type under these ids makes castView throw.
        view = Utils.findRequiredView(source, R.id.manageTxt, "field 'manageTxt' and method 'onClick'");
        target.manageTxt = Utils.castView(view, R.id.manageTxt, "field 'manageTxt'", TextView.class);
        manageTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rechargeTxt, "field 'rechargeTxt' and method 'onClick'");
        target.rechargeTxt = Utils.castView(view, R.id.rechargeTxt, "field 'rechargeTxt'", TextView.class);
        rechargeTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.recordTxt, "field 'recordTxt' and method 'onClick'");
        target.recordTxt = Utils.castView(view, R.id.recordTxt, "field 'recordTxt'", TextView.class);
        recordTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Field names differ from ids here: firstgatabImg comes from gatabImg and secgatabImg from
        // gatabImg2. A rename on either side must keep the pairing.
        target.firstgatabImg = Utils.findRequiredViewAsType(source, R.id.gatabImg, "field 'firstgatabImg'", ImageView.class);
        target.secgatabImg = Utils.findRequiredViewAsType(source, R.id.gatabImg2, "field 'secgatabImg'", ImageView.class);
        // viewBackground is cast only to View, so any view under view_background passes.
        target.viewBackground = Utils.findRequiredViewAsType(source, R.id.view_background, "field 'viewBackground'", View.class);
        // arGaActived must be an AutoRelativeLayout; the lookup throws if the layout uses another
        // class for this id.
        target.arGaActived = Utils.findRequiredViewAsType(source, R.id.ar_ga_actived, "field 'arGaActived'", AutoRelativeLayout.class);
        target.tv_greenname = Utils.findRequiredViewAsType(source, R.id.tv_greenname, "field 'tv_greenname'", TextView.class);
        target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balanceTv, "field 'balanceTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GreenAccountActiveActivity target = this.target;
        // Clearing target before the rest of the teardown makes every later unbind fail at this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.manageTxt = null;
        target.rechargeTxt = null;
        target.recordTxt = null;
        target.firstgatabImg = null;
        target.secgatabImg = null;
        target.viewBackground = null;
        target.arGaActived = null;
        target.tv_greenname = null;
        target.balanceTv = null;

        // Each listener captures the activity; detaching it removes that reference from the view.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        manageTxtView.setOnClickListener(null);
        manageTxtView = null;
        rechargeTxtView.setOnClickListener(null);
        rechargeTxtView = null;
        recordTxtView.setOnClickListener(null);
        recordTxtView = null;
    }
}
