/*
 * Connects a BusCodeFragment to the views of its inflated layout and sends taps on seven of those
 * views to the fragment's OnClik method. The constructor runs once on the UI thread with the
 * layout root. It stores nine views in fields of the fragment, and it keeps a private reference to
 * each view that got a click listener. unbind later clears those fragment fields and removes the
 * listeners through the kept references. It may run only once for each binding.
 */
package cn.com.ralvivan.about_buscode.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.zhy.autolayout.AutoLinearLayout;

/**
 * 交通云卡
 */
public class BusCodeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, and a null value here is how a repeated
     * unbind is detected.
     */
    private BusCodeFragment target;

    /**
     * These views got click listeners. They are kept only so unbind can remove those listeners.
     * Five of them (tv_more through tv_jkmquestion) have no field in the fragment, so this is the
     * only reference to them.
     */
    private View imgBuscodeView;
    private View tvBusGreenCashView;
    private View tvMoreView;
    private View tvResetloadingView;
    private View tvUsetextView;
    private View tvCcrecordsView;
    private View tvJkmquestionView;

    @UiThread
    public BusCodeFragment_ViewBinding(final BusCodeFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if source has no view with this id, or if the view is not
        // of the given class. The quoted text names the field in that error.
        target.rl_jtyk_about = Utils.findRequiredViewAsType(source, R.id.rl_jtyk_about, "field 'rl_jtyk_about'", RelativeLayout.class);

        target.ll_codetrue = Utils.findRequiredViewAsType(source, R.id.ll_codetrue, "field 'll_codetrue'", LinearLayout.class);

        View view;
        // 获取显示二维码控件
        view = Utils.findRequiredView(source, R.id.img_buscode, "field 'img_buscode' and method 'OnClik'");
        // Lookup and cast are done as separate steps here because this one view is both a fragment
        // field and a click source. Keeping it in view lets the listener be attached to the same
        // object.
        target.img_buscode = Utils.castView(view, R.id.img_buscode, "field 'img_buscode'", ImageView.class);
        imgBuscodeView = view;
        // Each listener forwards the tapped view to OnClik. The fragment must tell the sources
        // apart by p0.getId(), because all seven views share that one method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClik(p0);
            }
        });

        target.tv_buscode_tip = Utils.findRequiredViewAsType(source, R.id.tv_buscode_tip, "field 'tv_buscode_tip'", TextView.class);

        target.ll_faillayout = Utils.findRequiredViewAsType(source, R.id.ll_faillayout, "field 'll_faillayout'", AutoLinearLayout.class);

        target.ll_jkmtip = Utils.findRequiredViewAsType(source, R.id.ll_jkmtip, "field 'll_jkmtip'", LinearLayout.class);

        target.tv_jkmvalue = Utils.findRequiredViewAsType(source, R.id.tv_jkmvalue, "field 'tv_jkmvalue'", TextView.class);

        target.tv_jkmtime = Utils.findRequiredViewAsType(source, R.id.tv_jkmtime, "field 'tv_jkmtime'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_bus_green_cash, "field 'tv_bus_green_cash' and method 'OnClik'");
        target.tv_bus_green_cash = Utils.castView(view, R.id.tv_bus_green_cash, "field 'tv_bus_green_cash'", TextView.class);
        tvBusGreenCashView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClik(p0);
            }
        });


        // tv_more and the views after it are only click sources. If OnClik is renamed or removed,
        // every one of these bindings has to change with it.
        view = Utils.findRequiredView(source, R.id.tv_more, "method 'OnClik'");
        tvMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClik(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_resetloading, "method 'OnClik'");
        tvResetloadingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClik(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_usetext, "method 'OnClik'");
        tvUsetextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClik(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ccrecords, "method 'OnClik'");
        tvCcrecordsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClik(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jkmquestion, "method 'OnClik'");
        tvJkmquestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClik(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BusCodeFragment target = this.target;
        // A second call to unbind fails here, before anything else is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding's reference is dropped first. The local copy is still used to null out the
        // fragment's fields below.
        this.target = null;

        target.rl_jtyk_about = null;
        target.ll_codetrue = null;
        target.img_buscode = null;
        target.tv_buscode_tip = null;
        target.ll_faillayout = null;
        target.ll_jkmtip = null;
        target.tv_jkmvalue = null;
        target.tv_jkmtime = null;
        target.tv_bus_green_cash = null;

        // All seven kept views are non-null at this point, because the constructor either assigned
        // every one of them or threw. Removing the listeners stops taps from reaching a fragment
        // whose fields are now null.
        imgBuscodeView.setOnClickListener(null);
        imgBuscodeView = null;
        tvBusGreenCashView.setOnClickListener(null);
        tvBusGreenCashView = null;
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
        tvResetloadingView.setOnClickListener(null);
        tvResetloadingView = null;
        tvUsetextView.setOnClickListener(null);
        tvUsetextView = null;
        tvCcrecordsView.setOnClickListener(null);
        tvCcrecordsView = null;
        tvJkmquestionView.setOnClickListener(null);
        tvJkmquestionView = null;
    }
}
