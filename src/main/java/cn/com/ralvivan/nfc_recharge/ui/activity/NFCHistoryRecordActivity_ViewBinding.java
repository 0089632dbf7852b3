/*
 * Binds the history screen's views to fields of NFCHistoryRecordActivity and routes taps on the
 * back icon to its no-argument onClick. unbind clears those fields and the click listener again.
 * Fields must be at least package-visible for this class to set them.
 */
package cn.com.ralvivan.nfc_recharge.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class NFCHistoryRecordActivity_ViewBinding implements Unbinder {
  private NFCHistoryRecordActivity target;

  private View ivBackView;

  @UiThread
  public NFCHistoryRecordActivity_ViewBinding(NFCHistoryRecordActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NFCHistoryRecordActivity_ViewBinding(final NFCHistoryRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the layout has no such id, naming the
    // field in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores quick repeat taps, so onClick is not run twice for a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.tvRightTitleText = Utils.findRequiredViewAsType(source, R.id.tv_right_title_text, "field 'tvRightTitleText'", TextView.class);
    target.lvHistoryRecord = Utils.findRequiredViewAsType(source, R.id.lv_history_record, "field 'lvHistoryRecord'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NFCHistoryRecordActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitleText = null;
    target.tvRightTitleText = null;
    target.lvHistoryRecord = null;

    // Removes the listener, which holds the activity, so the view no longer references it after
    // unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
