/*
 * Connects BusCodeManageActivity's view fields to views in its layout and routes clicks on five
 * rows and the submit button to the activity's onClick, then undoes all of this in unbind. The
 * one-argument constructor looks views up from the window's decor view, so the content view must
 * already be set. Each lookup fails, citing the quoted field description, if the layout lacks the
 * id. unbind works only once: it clears the target reference first, so a second call throws.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class BusCodeManageActivity_ViewBinding implements Unbinder {
  private BusCodeManageActivity target;

  /**
   * Each clickable view is kept in its own field so that unbind can remove the listener set on it.
   */
  private View view2131297227;
  private View view2131297228;
  private View view2131297229;
  private View view2131297230;
  private View view2131297231;
  private View view2131296451;

  @UiThread
  public BusCodeManageActivity_ViewBinding(BusCodeManageActivity target) {
    // Searches the whole window for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusCodeManageActivity_ViewBinding(final BusCodeManageActivity target, View source) {
    this.target = target;

    View view;
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    // For clickable views the lookup and the cast are split, because the raw view is needed for
    // the listener and the stored field as well as the typed field.
    view = Utils.findRequiredView(source, R.id.rl_buscodego1, "field 'rl_buscodego1' and method 'onClick'");
    target.rl_buscodego1 = Utils.castView(view, R.id.rl_buscodego1, "field 'rl_buscodego1'", RelativeLayout.class);
    view2131297227 = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_buscodego2, "field 'rl_buscodego2' and method 'onClick'");
    target.rl_buscodego2 = Utils.castView(view, R.id.rl_buscodego2, "field 'rl_buscodego2'", RelativeLayout.class);
    view2131297228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The third row is bound and given a listener here, even though the activity hides it.
    view = Utils.findRequiredView(source, R.id.rl_buscodego3, "field 'rl_buscodego3' and method 'onClick'");
    target.rl_buscodego3 = Utils.castView(view, R.id.rl_buscodego3, "field 'rl_buscodego3'", RelativeLayout.class);
    view2131297229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_buscodego4, "field 'rl_buscodego4' and method 'onClick'");
    target.rl_buscodego4 = Utils.castView(view, R.id.rl_buscodego4, "field 'rl_buscodego4'", RelativeLayout.class);
    view2131297230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A plain lookup: this text view gets no click listener.
    target.tv__buscodego4 = Utils.findRequiredViewAsType(source, R.id.tv__buscodego4, "field 'tv__buscodego4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_buscodego5, "field 'rl_buscodego5' and method 'onClick'");
    target.rl_buscodego5 = Utils.castView(view, R.id.rl_buscodego5, "field 'rl_buscodego5'", RelativeLayout.class);
    view2131297231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'bt_submit' and method 'onClick'");
    target.bt_submit = Utils.castView(view, R.id.bt_submit, "field 'bt_submit'", Button.class);
    view2131296451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The card-number text view is bound last and has no click handling.
    target.tv_bus_card_num = Utils.findRequiredViewAsType(source, R.id.tv_bus_card_num, "field 'tv_bus_card_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusCodeManageActivity target = this.target;
    // Guards against a second unbind call, which would otherwise find the target already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call stops at the guard above.
    this.target = null;

    target.pageTitle = null;
    target.rl_buscodego1 = null;
    target.rl_buscodego2 = null;
    target.rl_buscodego3 = null;
    target.rl_buscodego4 = null;
    target.tv__buscodego4 = null;
    target.rl_buscodego5 = null;
    target.bt_submit = null;
    target.tv_bus_card_num = null;

    // Detaching the listeners stops the stored views from calling into the activity after unbind.
    view2131297227.setOnClickListener(null);
    view2131297227 = null;
    view2131297228.setOnClickListener(null);
    view2131297228 = null;
    view2131297229.setOnClickListener(null);
    view2131297229 = null;
    view2131297230.setOnClickListener(null);
    view2131297230 = null;
    view2131297231.setOnClickListener(null);
    view2131297231 = null;
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
  }
}
