/*
 * Binds the views of AddSuggestionActivity by id and routes clicks on the back button and the
 * submit button to the activity's single onClick, which must tell them apart by view id. The two
 * clickable views are kept so unbind can remove their listeners. Unbind clears all seven fields,
 * and calling it twice throws.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.zhy.autolayout.AutoRelativeLayout;

public class AddSuggestionActivity_ViewBinding implements Unbinder {
    private AddSuggestionActivity target;

    /**
     * Held only so unbind can detach the click listeners; the bound fields on the activity are
     * cleared separately.
     */
    private View backBtnView;
    private View bt_submitView;

    @UiThread
    public AddSuggestionActivity_ViewBinding(AddSuggestionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddSuggestionActivity_ViewBinding(final AddSuggestionActivity target, View source) {
        this.target = target;

        View view;
        // The same local is reused for each clickable view: it is looked up, cast to the field
        // type and then given a listener.
        view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
        target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
        backBtnView = view;
        // The debouncing listener drops repeat clicks that arrive before the previous one has been
        // handled, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.etDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'etDetail'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
        target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", TextView.class);
        bt_submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // titleLay and tv_fontnumber are bound without listeners.
        target.titleLay = Utils.findRequiredViewAsType(source, R.id.titleLay, "field 'titleLay'", AutoRelativeLayout.class);
        target.tv_fontnumber = Utils.findRequiredViewAsType(source, R.id.tv_fontnumber, "field 'tv_fontnumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddSuggestionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.titleTxt = null;
        target.etTitle = null;
        target.etDetail = null;
        target.btSubmit = null;
        target.titleLay = null;
        target.tv_fontnumber = null;

        // Removing the listeners stops a late click from calling onClick on an activity whose
        // fields are already null.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        bt_submitView.setOnClickListener(null);
        bt_submitView = null;
    }
}
