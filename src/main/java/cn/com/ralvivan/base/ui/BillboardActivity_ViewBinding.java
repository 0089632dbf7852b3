/*
 * Binds BillboardActivity's view fields to views found by id under a root view, and routes taps on
 * the back button to the activity's onClick through a DebouncingOnClickListener. unbind may be
 * called at most once. It nulls the activity's fields and the stored back-button view and removes
 * that button's click listener; a second call throws IllegalStateException.
 */
package cn.com.ralvivan.base.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class BillboardActivity_ViewBinding implements Unbinder {
  private BillboardActivity target;

  private View backBtnView;

  @UiThread
  public BillboardActivity_ViewBinding(BillboardActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillboardActivity_ViewBinding(final BillboardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source. The view is kept so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener ignores further taps until the main thread has moved on from the
    // first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rbNotice = Utils.findRequiredViewAsType(source, R.id.rb_notice, "field 'rbNotice'", RadioButton.class);
    target.rbBusinessInfor = Utils.findRequiredViewAsType(source, R.id.rb_business_infor, "field 'rbBusinessInfor'", RadioButton.class);
    target.rbMediaView = Utils.findRequiredViewAsType(source, R.id.rb_media_view, "field 'rbMediaView'", RadioButton.class);
    target.billboardLv = Utils.findRequiredViewAsType(source, R.id.billboardLv, "field 'billboardLv'", PullToRefreshListView.class);
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillboardActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.rbNotice = null;
    target.rbBusinessInfor = null;
    target.rbMediaView = null;
    target.billboardLv = null;
    target.rgTab = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
