/*
 * ButterKnife binding: the constructor finds the record list view in the source view and assigns
 * it to the fragment's field, and unbind clears that field again.
 */
package cn.com.ralvivan.nfc_recharge.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class RechargeRecordFragment_ViewBinding implements Unbinder {
  private RechargeRecordFragment target;

  @UiThread
  public RechargeRecordFragment_ViewBinding(RechargeRecordFragment target, View source) {
    this.target = target;

    target.lvRechargeRecord = Utils.findRequiredViewAsType(source, R.id.lv_recharge_record, "field 'lvRechargeRecord'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeRecordFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvRechargeRecord = null;
  }
}
