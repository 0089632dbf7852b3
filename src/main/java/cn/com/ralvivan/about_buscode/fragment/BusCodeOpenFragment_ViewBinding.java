/*
 * Connects a BusCodeOpenFragment to the checkbox, layout and open button of its inflated layout.
 * It sends taps on the open button and on the agreement row to the fragment's OnClik. unbind may
 * run only once: it nulls the three fields, removes both listeners, and throws if called again.
 */
package cn.com.ralvivan.about_buscode.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

/**
 * 交通云卡
 */
public class BusCodeOpenFragment_ViewBinding implements Unbinder {
    private BusCodeOpenFragment target;

    private View tvOpenbuscodeView;
    private View rlBuscodePoceliyView;

    @UiThread
    public BusCodeOpenFragment_ViewBinding(final BusCodeOpenFragment target, View source) {
        this.target = target;
        View view;
        target.ll_openbuscode = Utils.findRequiredViewAsType(source, R.id.ll_openbuscode, "field 'll_openbuscode'", LinearLayout.class);

        target.chosencImg = Utils.findRequiredViewAsType(source, R.id.chosencImg, "field 'chosencImg'", CheckBox.class);

        // tv_openbuscode is both a field and a click source, so it is looked up once and then
        // cast. rl_buscode_poceliy only gets a listener.
        view = Utils.findRequiredView(source, R.id.tv_openbuscode, "field 'tv_openbuscode' and method 'OnClik'");
        target.tv_openbuscode = Utils.castView(view, R.id.tv_openbuscode, "field 'tv_openbuscode'", TextView.class);
        tvOpenbuscodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners call the same method. OnClik tells the two sources apart by the
                // view id.
                target.OnClik(p0);
            }
        });

            view = Utils.findRequiredView(source, R.id.rl_buscode_poceliy, "method 'OnClik'");
        rlBuscodePoceliyView = view;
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
        BusCodeOpenFragment target = this.target;
        // target becomes null after the first unbind, so this check rejects any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_openbuscode = null;
        target.chosencImg = null;
        target.tv_openbuscode = null;

        tvOpenbuscodeView.setOnClickListener(null);
        tvOpenbuscodeView = null;
        rlBuscodePoceliyView.setOnClickListener(null);
        rlBuscodePoceliyView = null;
    }
}
