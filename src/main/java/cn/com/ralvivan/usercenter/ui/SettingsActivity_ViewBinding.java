/*
 * Binds SettingsActivity's title, version text, four settings rows and exit button to views under
 * a root, then puts a tap listener on six views that all forward to one onClick(View). Five of
 * those views are also target fields, while QuickyLoginLay gets a listener only. The view2131...
 * fields keep each clickable view so unbind can remove its listener after the target fields are
 * cleared. unbind may run only once.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;

    /**
     * view2131296497 holds changePwdLay, view2131297335 securityLay, view2131296268 aboutUsLay,
     * view2131296265 QuickyLoginLay, view2131297862 versionLay and view2131296624 exitAccountBtn,
     * as set in the constructor.
     */
    private View view2131296497;
    private View view2131297335;
    private View view2131296268;
    private View view2131296265;
    private View view2131297862;
    private View view2131296624;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        View view;
        // The typed fields come first, and the click wiring below looks the same views up again by
        // id.
        target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
        target.tv_versionname = Utils.findRequiredViewAsType(source, R.id.tv_versionname, "field 'tv_versionname'", TextView.class);
        target.securityLay = Utils.findRequiredViewAsType(source, R.id.securityLay, "field 'securityLay'", RelativeLayout.class);
        target.changePwdLay = Utils.findRequiredViewAsType(source, R.id.changePwdLay, "field 'changePwdLay'", RelativeLayout.class);
        target.exitAccountBtn = Utils.findRequiredViewAsType(source, R.id.exitAccountBtn, "field 'exitAccountBtn'", Button.class);
        target.aboutUsLay = Utils.findRequiredViewAsType(source, R.id.aboutUsLay, "field 'aboutUsLay'", RelativeLayout.class);
        target.versionLay = Utils.findRequiredViewAsType(source, R.id.versionLay, "field 'versionLay'", RelativeLayout.class);
        // The description names only the method because the field was already bound above;
        // findRequiredView still throws if changePwdLay is absent.
        view = Utils.findRequiredView(source, R.id.changePwdLay, "method 'onClick'");
        view2131296497 = view;
        // Each DebouncingOnClickListener ignores a tap that arrives before it re-enables itself on
        // the main thread, so a fast double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.securityLay, "method 'onClick'");
        view2131297335 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.aboutUsLay, "method 'onClick'");
        view2131296268 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // QuickyLoginLay has no target field, so this listener is its only binding, and a layout
        // without it makes the constructor throw.
        view = Utils.findRequiredView(source, R.id.QuickyLoginLay, "method 'onClick'");
        view2131296265 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.versionLay, "method 'onClick'");
        view2131297862 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // exitAccountBtn shares onClick with the rows, so the activity tells it apart from them by
        // the view passed in.
        view = Utils.findRequiredView(source, R.id.exitAccountBtn, "method 'onClick'");
        view2131296624 = view;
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
        SettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pageTitle = null;
        target.tv_versionname = null;
        target.securityLay = null;
        target.changePwdLay = null;
        target.exitAccountBtn = null;
        target.aboutUsLay = null;
        target.versionLay = null;

        // Listeners are removed through the saved views; for QuickyLoginLay this is the only
        // handle left, since it has no target field.
        view2131296497.setOnClickListener(null);
        view2131296497 = null;
        view2131297335.setOnClickListener(null);
        view2131297335 = null;
        view2131296268.setOnClickListener(null);
        view2131296268 = null;
        view2131296265.setOnClickListener(null);
        view2131296265 = null;
        view2131297862.setOnClickListener(null);
        view2131297862 = null;
        view2131296624.setOnClickListener(null);
        view2131296624 = null;
    }
}
