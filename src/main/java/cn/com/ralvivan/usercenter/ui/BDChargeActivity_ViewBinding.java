/*
 * Connects a BDChargeActivity to the views of its layout. The constructor looks up each required
 * view by id, stores typed references in the activity's fields, and attaches click listeners that
 * all forward to the activity's single onClick method. The nine views that take clicks are also
 * kept in this object's own fields, because unbind needs them to detach the listeners after the
 * activity's fields have been cleared. The constructor must run on the UI thread after the content
 * view exists, and unbind may run once; a second call throws.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.baidu.mapapi.map.MapView;

public class BDChargeActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is set to null by unbind, and that null is how a repeated unbind is
     * detected.
     */
    private BDChargeActivity target;

    /**
     * Views that received a click listener, kept so unbind can remove the listeners.
     * bt_rechargeView has no matching field on the activity.
     */
    private View backBtnView;
    private View tv_bddcxView;
    private View titleTxt_rightView;
    private View tv_money_50View;
    private View tv_money_100View;
    private View tv_money_200View;
    private View tv_bdtip1View;
    private View ll_arrowView;
    private View bt_rechargeView;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * window. If this runs before the layout is set, the first lookup fails.
     */
    @UiThread
    public BDChargeActivity_ViewBinding(BDChargeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required. A missing id raises IllegalStateException whose message includes
     * the description string, for example "field 'backBtn' and method 'onClick'". castView fails
     * the same way if the view is not of the expected class.
     */
    @UiThread
    public BDChargeActivity_ViewBinding(final BDChargeActivity target, View source) {
        this.target = target;

        // Reused holder for the current view, carried from lookup through the cast to listener
        // registration.
        View view;
        view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
        target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
        backBtnView = view;
        // A debounced click is passed on only while no earlier debounced click is still waiting
        // for the main thread to re-enable the shared flag. So two taps queued before that point
        // reach onClick once, even if they land on different views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener passes the clicked view itself, so the single onClick receives
                // the source view for each of the nine clickable views.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bddcx, "field 'tv_bddcx' and method 'onClick'");
        target.tv_bddcx = Utils.castView(view, R.id.tv_bddcx, "field 'tv_bddcx'", TextView.class);
        tv_bddcxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views bound only as fields, such as ed_balance, get no listener and so have no separate
        // field in this object.
        target.ed_balance = Utils.findRequiredViewAsType(source, R.id.ed_balance, "field 'ed_balance'", EditText.class);
        view = Utils.findRequiredView(source, R.id.titleTxt_right, "field 'titleTxt_right' and method 'onClick'");
        target.titleTxt_right = Utils.castView(view, R.id.titleTxt_right, "field 'titleTxt_right'", TextView.class);
        titleTxt_rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The resource id tv_money_50 is bound to the field tvMoney50, and the description string
        // names the field, so a lookup error reports the Java name.
        view = Utils.findRequiredView(source, R.id.tv_money_50, "field 'tvMoney50' and method 'onClick'");
        target.tvMoney50 = Utils.castView(view, R.id.tv_money_50, "field 'tvMoney50'", TextView.class);
        tv_money_50View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_money_100, "field 'tvMoney100' and method 'onClick'");
        target.tvMoney100 = Utils.castView(view, R.id.tv_money_100, "field 'tvMoney100'", TextView.class);
        tv_money_100View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_money_200, "field 'tvMoney200' and method 'onClick'");
        target.tvMoney200 = Utils.castView(view, R.id.tv_money_200, "field 'tvMoney200'", TextView.class);
        tv_money_200View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The view with id mapview must be a MapView instance, or the typed lookup throws
        // IllegalStateException.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
        view = Utils.findRequiredView(source, R.id.tv_bdtip1, "field 'tv_bdtip1' and method 'onClick'");
        target.tv_bdtip1 = Utils.castView(view, R.id.tv_bdtip1, "field 'tv_bdtip1'", TextView.class);
        tv_bdtip1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.nearbyLv = Utils.findRequiredViewAsType(source, R.id.nearbyLv, "field 'nearbyLv'", ListView.class);
        target.auto = Utils.findRequiredViewAsType(source, R.id.auto, "field 'auto'", AppCompatAutoCompleteTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_arrow, "field 'll_arrow' and method 'onClick'");
        target.ll_arrow = Utils.castView(view, R.id.ll_arrow, "field 'll_arrow'", LinearLayout.class);
        ll_arrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.img_arrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'img_arrow'", ImageView.class);
        // bt_recharge is looked up only to attach the click handler. The activity has no field for
        // it, so unbind clears just its listener.
        view = Utils.findRequiredView(source, R.id.bt_recharge, "method 'onClick'");
        bt_rechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears target first so any later unbind call hits the IllegalStateException. It then nulls
     * each activity field and detaches every listener, since each anonymous listener captured the
     * activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        BDChargeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Activity fields are dropped first. The clickable views stay reachable through this
        // object's own fields, which is why those are stored separately.
        target.backBtn = null;
        target.tv_bddcx = null;
        target.ed_balance = null;
        target.titleTxt_right = null;
        target.tvMoney50 = null;
        target.tvMoney100 = null;
        target.tvMoney200 = null;
        target.mMapView = null;
        target.tv_bdtip1 = null;
        target.nearbyLv = null;
        target.auto = null;
        target.ll_arrow = null;
        target.img_arrow = null;

        // After setOnClickListener(null), clicks on that view no longer reach the activity through
        // this binding.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        tv_bddcxView.setOnClickListener(null);
        tv_bddcxView = null;
        titleTxt_rightView.setOnClickListener(null);
        titleTxt_rightView = null;
        tv_money_50View.setOnClickListener(null);
        tv_money_50View = null;
        tv_money_100View.setOnClickListener(null);
        tv_money_100View = null;
        tv_money_200View.setOnClickListener(null);
        tv_money_200View = null;
        tv_bdtip1View.setOnClickListener(null);
        tv_bdtip1View = null;
        ll_arrowView.setOnClickListener(null);
        ll_arrowView = null;
        bt_rechargeView.setOnClickListener(null);
        bt_rechargeView = null;
    }
}
