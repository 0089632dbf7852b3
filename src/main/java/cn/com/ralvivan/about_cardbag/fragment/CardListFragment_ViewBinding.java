/*
 * Binds CardListFragment's annotated views from its inflated layout and routes the add-card
 * button's clicks to the fragment's onClick. The constructor looks up each view by id and fails if
 * one is missing; unbind clears those fields and the click listener.
 */
package cn.com.ralvivan.about_cardbag.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class CardListFragment_ViewBinding implements Unbinder {
  private CardListFragment target;

  private View btAddcardView;

  @UiThread
  public CardListFragment_ViewBinding(final CardListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_addcard, "field 'btAddcard' and method 'onClick'");
    target.btAddcard = Utils.castView(view, R.id.bt_addcard, "field 'btAddcard'", Button.class);
    btAddcardView = view;
    // DebouncingOnClickListener passes the click on to the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lv_cardbag = Utils.findRequiredViewAsType(source, R.id.lv_cardbag, "field 'lv_cardbag'", RecyclerView.class);
    target.tv_nobindcard = Utils.findRequiredViewAsType(source, R.id.tv_nobindcard, "field 'tv_nobindcard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardListFragment target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btAddcard = null;
    target.lv_cardbag = null;
    target.tv_nobindcard = null;

    // Dropping the listener releases the reference that the button holds to the fragment.
    btAddcardView.setOnClickListener(null);
    btAddcardView = null;
  }
}
