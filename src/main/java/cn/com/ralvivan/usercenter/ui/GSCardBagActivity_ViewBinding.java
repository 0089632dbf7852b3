/*
 * Connects the card bag screen to its activity: a back button, a ListView and an ImageView. Only
 * the back button is clickable, and its debounced clicks go to the activity's onClick. unbind
 * nulls all three activity fields, detaches that one listener, and throws if it is called a second
 * time.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class GSCardBagActivity_ViewBinding implements Unbinder {
    private GSCardBagActivity target;

    private View backBtnView;

    @UiThread
    public GSCardBagActivity_ViewBinding(GSCardBagActivity target) {
        // Looks up views under the decor view, so the activity must already have its content view
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GSCardBagActivity_ViewBinding(final GSCardBagActivity target, View source) {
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
        // Combined lookup and cast. A missing view, or one that is not a ListView, throws here and
        // stops the rest of the binding.
        target.lv_gs_cardlist = Utils.findRequiredViewAsType(source, R.id.lv_gs_cardlist, "field 'lv_gs_cardlist'", ListView.class);
        target.img_gs_card_no = Utils.findRequiredViewAsType(source, R.id.img_gs_card_no, "field 'img_gs_card_no'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GSCardBagActivity target = this.target;
        // The target field doubles as the "still bound" flag.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.lv_gs_cardlist = null;
        target.img_gs_card_no = null;

        // backBtnView is used here because target.backBtn has just been nulled.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
