/*
 * Binds a CardRecordAdapter.ViewHolder to one record row. The constructor finds four TextViews by
 * id, for card number, trade time, amount and industry, plus a plain divider View. unbind() nulls
 * all five references.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class CardRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CardRecordAdapter.ViewHolder target;

    @UiThread
    public CardRecordAdapter$ViewHolder_ViewBinding(CardRecordAdapter.ViewHolder target, View source) {
        this.target = target;
        target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_cardNo, "field 'tvCardNo'", TextView.class);
        target.tvTradeTime = Utils.findRequiredViewAsType(source, R.id.tv_tradeTime, "field 'tvTradeTime'", TextView.class);
        target.tvAmt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tvAmt'", TextView.class);
        target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
        // The divider is looked up without a type check because its field is a plain View.
        target.viewDiliver = Utils.findRequiredView(source, R.id.view_diliver, "field 'viewDiliver'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CardRecordAdapter.ViewHolder target = this.target;
        // Nulling target before the fields makes a second unbind() call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvCardNo = null;
        target.tvTradeTime = null;
        target.tvAmt = null;
        target.tvIndustry = null;
        target.viewDiliver = null;
    }
}
