/*
 * Binds a CardCheckInfoAdapter.ViewHolder to one row's views. The constructor looks up six views
 * by id: the card image, card number, apply time, type layout, detail text and status label.
 * unbind() releases all six references.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.zhy.autolayout.AutoLinearLayout;

public class CardCheckInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CardCheckInfoAdapter.ViewHolder target;

    @UiThread
    public CardCheckInfoAdapter$ViewHolder_ViewBinding(CardCheckInfoAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each required lookup checks both that the view exists and its type, so in the row layout
        // these ids must hold an ImageView and an AutoLinearLayout where the fields expect them.
        target.ivCardImage = Utils.findRequiredViewAsType(source, R.id.iv_card_image, "field 'ivCardImage'", ImageView.class);
        target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
        target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
        target.alType = Utils.findRequiredViewAsType(source, R.id.al_type, "field 'alType'", AutoLinearLayout.class);
        target.tvCheckDetail = Utils.findRequiredViewAsType(source, R.id.tv_check_detail, "field 'tvCheckDetail'", TextView.class);
        target.tv_check_statue = Utils.findRequiredViewAsType(source, R.id.tv_check_statue, "field 'tv_check_statue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and nulling the field first means a repeated unbind() throws
        // rather than running twice.
        CardCheckInfoAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivCardImage = null;
        target.tvCardNum = null;
        target.tvApplyTime = null;
        target.alType = null;
        target.tvCheckDetail = null;
        target.tv_check_statue = null;
    }
}
