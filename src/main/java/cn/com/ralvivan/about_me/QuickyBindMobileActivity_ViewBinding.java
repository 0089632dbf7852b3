/*
 * Looks up the activity's four views in a root view and stores them in its fields. Clicks on the
 * back button and the bind row go to the activity's onClick through debouncing listeners that drop
 * rapid repeat taps. unbind undoes all of this, once.
 */
package cn.com.ralvivan.about_me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class QuickyBindMobileActivity_ViewBinding implements Unbinder {
    private QuickyBindMobileActivity target;

    private View backBtnView;
    private View rl_wxbindView;

    @UiThread
    public QuickyBindMobileActivity_ViewBinding(QuickyBindMobileActivity target) {
        // Uses the window's decor view as root, so the views are searched for in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuickyBindMobileActivity_ViewBinding(final QuickyBindMobileActivity target, View source) {
        this.target = target;

        View view;
        // The description text goes into the exception thrown when the id is not found or the view
        // has the wrong type.
        view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
        target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_wxbind, "field 'rl_wxbind' and method 'onClick'");
        target.rl_wxbind = Utils.castView(view, R.id.rl_wxbind, "field 'rl_wxbind'", RelativeLayout.class);
        rl_wxbindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_wxstate = Utils.findRequiredViewAsType(source, R.id.tv_wxstate, "field 'tv_wxstate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuickyBindMobileActivity target = this.target;
        // target is nulled first, so a second unbind call throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.titleTxt = null;
        target.rl_wxbind = null;
        target.tv_wxstate = null;

        // Removing the listeners drops the anonymous listener objects, which hold the activity
        // through target.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        rl_wxbindView.setOnClickListener(null);
        rl_wxbindView = null;
    }
}
