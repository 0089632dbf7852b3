/*
 * Binds CardBagActivity's back button, title layout, add-card button, card list and two text views
 * into the activity's fields. Clicks on the back button, the add-card button and tv_bindCardCheck
 * are routed to the activity's onClick. unbind clears the six fields and the three listeners, and
 * throws if run twice.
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

import com.zhy.autolayout.AutoRelativeLayout;

public class CardBagActivity_ViewBinding implements Unbinder {
    private CardBagActivity target;

    /**
     * The three clickable views, kept here so unbind can detach their listeners.
     */
    private View backBtnView;
    private View bt_addcardView;
    private View tv_bindCardCheckView;

    @UiThread
    public CardBagActivity_ViewBinding(CardBagActivity target) {
        // Searches from the window's decor view, so every id must already be present in the
        // content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardBagActivity_ViewBinding(final CardBagActivity target, View source) {
        // Lookups are required: a missing id or a wrong class throws IllegalStateException with
        // the field name, for example "field 'lv_cardbag'".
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
        target.titleLay = Utils.findRequiredViewAsType(source, R.id.titleLay, "field 'titleLay'", AutoRelativeLayout.class);
        // The resource id bt_addcard maps to the field btAddcard.
        view = Utils.findRequiredView(source, R.id.bt_addcard, "field 'btAddcard' and method 'onClick'");
        target.btAddcard = Utils.castView(view, R.id.bt_addcard, "field 'btAddcard'", Button.class);
        bt_addcardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // lv_cardbag and tv_nobindcard are bound as fields only, with no listener attached here.
        target.lv_cardbag = Utils.findRequiredViewAsType(source, R.id.lv_cardbag, "field 'lv_cardbag'", ListView.class);
        view = Utils.findRequiredView(source, R.id.tv_bindCardCheck, "field 'tv_bindCardCheck' and method 'onClick'");
        target.tv_bindCardCheck = Utils.castView(view, R.id.tv_bindCardCheck, "field 'tv_bindCardCheck'", TextView.class);
        tv_bindCardCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_nobindcard = Utils.findRequiredViewAsType(source, R.id.tv_nobindcard, "field 'tv_nobindcard'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardBagActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw instead of repeating work on fields
        // that are already cleared.
        this.target = null;

        target.backBtn = null;
        target.titleLay = null;
        target.btAddcard = null;
        target.lv_cardbag = null;
        target.tv_bindCardCheck = null;
        target.tv_nobindcard = null;

        // Each anonymous listener captured the activity, so removing it drops that reference from
        // the view.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        bt_addcardView.setOnClickListener(null);
        bt_addcardView = null;
        tv_bindCardCheckView.setOnClickListener(null);
        tv_bindCardCheckView = null;
    }
}
