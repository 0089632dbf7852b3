/*
 * Binds OnlineBusSearchActivity's back button, title bar, search input, list and search button
 * from its layout; both buttons send clicks to onClick(View). The constructor must find every id
 * under the root or throw. unbind() later nulls the same six activity fields and detaches the two
 * listeners, and it runs only once.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;
import cn.com.ralvivan.usercenter.ui.view.SearchEditText;

import com.zhy.autolayout.AutoRelativeLayout;

public class OnlineBusSearchActivity_ViewBinding implements Unbinder {
    private OnlineBusSearchActivity target;

    /**
     * Only the two clickable views are kept, for listener removal in unbind().
     */
    private View backBtnView;
    private View search_onlinebusView;

    /**
     * Takes the decor view as the root, so it must follow setContentView.
     */
    @UiThread
    public OnlineBusSearchActivity_ViewBinding(OnlineBusSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OnlineBusSearchActivity_ViewBinding(final OnlineBusSearchActivity target, View source) {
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
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
        // searchView is filled from id activity_main_input_edittext and must be a SearchEditText
        // from the project's view package.
        target.searchView = Utils.findRequiredViewAsType(source, R.id.activity_main_input_edittext, "field 'searchView'", SearchEditText.class);
        target.titleLay = Utils.findRequiredViewAsType(source, R.id.titleLay, "field 'titleLay'", AutoRelativeLayout.class);
        // listView is filled from id busopen_Lv as a plain ListView.
        target.listView = Utils.findRequiredViewAsType(source, R.id.busopen_Lv, "field 'listView'", ListView.class);
        // search_onlinebus and backBtn share one handler, so onClick(View) must branch on the
        // view's id.
        view = Utils.findRequiredView(source, R.id.search_onlinebus, "field 'search_onlinebus' and method 'onClick'");
        target.search_onlinebus = Utils.castView(view, R.id.search_onlinebus, "field 'search_onlinebus'", Button.class);
        search_onlinebusView = view;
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
        OnlineBusSearchActivity target = this.target;
        // Guards against a second call, which would find target already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.titleTxt = null;
        target.searchView = null;
        target.titleLay = null;
        target.listView = null;
        target.search_onlinebus = null;

        // Removing the listeners drops the references they hold to the activity.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        search_onlinebusView.setOnClickListener(null);
        search_onlinebusView = null;
    }
}
