/*
 * Binds OpenBookStoreActivity's eight view fields from its layout by resource id. Four of them
 * (tv_clickquery, tv_book_msg, bt_bind and backBtn) also get debouncing listeners that forward the
 * clicked view to onClick(View). Those four are kept in private fields for later removal. unbind()
 * nulls all eight activity fields, then detaches the four listeners; a second call throws.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class OpenBookStoreActivity_ViewBinding implements Unbinder {
    private OpenBookStoreActivity target;

    /**
     * Hold the four clickable views so unbind() can clear their listeners after the activity
     * fields are nulled.
     */
    private View tv_clickqueryView;
    private View tv_book_msgView;
    private View bt_bindView;
    private View backBtnView;

    /**
     * Searches the decor view, so the activity's content must already be set.
     */
    @UiThread
    public OpenBookStoreActivity_ViewBinding(OpenBookStoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenBookStoreActivity_ViewBinding(final OpenBookStoreActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException with this description if tv_clickquery is missing under
        // source.
        view = Utils.findRequiredView(source, R.id.tv_clickquery, "field 'tv_clickquery' and method 'onClick'");
        target.tv_clickquery = Utils.castView(view, R.id.tv_clickquery, "field 'tv_clickquery'", TextView.class);
        tv_clickqueryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_book_msg, "field 'tv_book_msg' and method 'onClick'");
        target.tv_book_msg = Utils.castView(view, R.id.tv_book_msg, "field 'tv_book_msg'", TextView.class);
        tv_book_msgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_idcardNo = Utils.findRequiredViewAsType(source, R.id.tv_idcardNo, "field 'tv_idcardNo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_bind, "field 'bt_bind' and method 'onClick'");
        target.bt_bind = Utils.castView(view, R.id.bt_bind, "field 'bt_bind'", Button.class);
        bt_bindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // cb_bookcode must be an AppCompatCheckBox. It gets no listener here, so its checked-state
        // changes are not routed to onClick.
        target.cb_bookcode = Utils.findRequiredViewAsType(source, R.id.cb_bookcode, "field 'cb_bookcode'", AppCompatCheckBox.class);
        view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
        target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // et_bankcardNo is filled from id et_cardNo, so the field and id names differ.
        target.et_bankcardNo = Utils.findRequiredViewAsType(source, R.id.et_cardNo, "field 'et_bankcardNo'", EditText.class);
        // et_name is cast only to TextView, so any TextView subclass under this id passes.
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenBookStoreActivity target = this.target;
        // Throws if unbind() already ran, since target is then null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_clickquery = null;
        target.tv_book_msg = null;
        target.tv_idcardNo = null;
        target.bt_bind = null;
        target.cb_bookcode = null;
        target.backBtn = null;
        target.et_bankcardNo = null;
        target.et_name = null;

        // Each detached listener stops holding the activity through its captured target.
        tv_clickqueryView.setOnClickListener(null);
        tv_clickqueryView = null;
        tv_book_msgView.setOnClickListener(null);
        tv_book_msgView = null;
        bt_bindView.setOnClickListener(null);
        bt_bindView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
