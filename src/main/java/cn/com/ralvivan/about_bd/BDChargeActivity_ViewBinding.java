/*
 * Connects BDChargeActivity to its layout. The constructor finds each view by id and stores it
 * into the activity's fields. It also gives ten views a debouncing click listener that forwards to
 * the activity's single onClick. The binding keeps its own reference to every clickable view so
 * unbind can detach those listeners, and it then nulls the activity fields so the activity stops
 * holding views. Create it once after the content view is set; unbind is the matching teardown and
 * works only once.
 */
package cn.com.ralvivan.about_bd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class BDChargeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private BDChargeActivity target;

  /**
   * These clickable views are kept here so unbind can remove their listeners; bt_recharge,
   * rl_all_bd and tv_bddcx are held only here and never in an activity field.
   */
  private View tv_other_moneyView;
  private View tvMoney50View;
  private View tvMoney100View;
  private View tvMoney200View;
  private View viewBtRecharge;
  private View tv_bdtip1View;
  private View pageRightTextButton1View;
  private View viewRlAllBd;
  private View ll_addsthView;
  private View viewTvBddcx;

  @UiThread
  public BDChargeActivity_ViewBinding(BDChargeActivity target) {
    // Searches from the window's decor view, so the ids must exist somewhere in the activity's
    // whole view tree and this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BDChargeActivity_ViewBinding(final BDChargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent or the view has another type, so a layout mismatch fails here at bind time instead of
    // as a later null pointer.
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    // A view that is both a field and a click target is found once and then cast, so the activity
    // field and the binding's own field hold the same object.
    view = Utils.findRequiredView(source, R.id.pageRightTextButton1, "field 'pageRightTextButton1' and method 'onClick'");
    target.pageRightTextButton1 = Utils.castView(view, R.id.pageRightTextButton1, "field 'pageRightTextButton1'", TextView.class);
    pageRightTextButton1View = view;
    // Every listener routes to the same onClick, which must tell the source apart by its id; the
    // debouncing wrapper drops a repeat click that arrives before the main thread re-enables
    // clicks, so a fast double tap produces one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edt_value_bd = Utils.findRequiredViewAsType(source, R.id.edt_value_bd, "field 'edt_value_bd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_addsth, "field 'll_addsth' and method 'onClick'");
    target.ll_addsth = Utils.castView(view, R.id.ll_addsth, "field 'll_addsth'", LinearLayout.class);
    ll_addsthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_bd_cardlist = Utils.findRequiredViewAsType(source, R.id.ll_bd_cardlist, "field 'll_bd_cardlist'", LinearLayout.class);
    // The card list is checked as MaxHeightRecyclerView, so the layout must declare that class for
    // this id or the cast check throws.
    target.rc_bd_cardlist = Utils.findRequiredViewAsType(source, R.id.rc_bd_cardlist, "field 'rc_bd_cardlist'", MaxHeightRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_bdtip1, "field 'tv_bdtip1' and method 'onClick'");
    target.tv_bdtip1 = Utils.castView(view, R.id.tv_bdtip1, "field 'tv_bdtip1'", TextView.class);
    tv_bdtip1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money_50, "field 'tvMoney50' and method 'onClick'");
    target.tvMoney50 = Utils.castView(view, R.id.tv_money_50, "field 'tvMoney50'", TextView.class);
    tvMoney50View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money_100, "field 'tvMoney100' and method 'onClick'");
    target.tvMoney100 = Utils.castView(view, R.id.tv_money_100, "field 'tvMoney100'", TextView.class);
    tvMoney100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money_200, "field 'tvMoney200' and method 'onClick'");
    target.tvMoney200 = Utils.castView(view, R.id.tv_money_200, "field 'tvMoney200'", TextView.class);
    tvMoney200View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_money, "field 'tv_other_money' and method 'onClick'");
    target.tv_other_money = Utils.castView(view, R.id.tv_other_money, "field 'tv_other_money'", TextView.class);
    tv_other_moneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names only the method: this view is bound for clicks but never exposed to
    // the activity.
    view = Utils.findRequiredView(source, R.id.bt_recharge, "method 'onClick'");
    viewBtRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_all_bd, "method 'onClick'");
    viewRlAllBd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bddcx, "method 'onClick'");
    viewTvBddcx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BDChargeActivity target = this.target;
    // A second call throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so they can be collected with the layout after
    // teardown.
    target.pageTitle = null;
    target.pageRightTextButton1 = null;
    target.edt_value_bd = null;
    target.ll_addsth = null;
    target.ll_bd_cardlist = null;
    target.rc_bd_cardlist = null;
    target.tv_bdtip1 = null;
    target.tvMoney50 = null;
    target.tvMoney100 = null;
    target.tvMoney200 = null;
    target.tv_other_money = null;

    // Each stored view loses its listener, which captures the activity through target, and then
    // the binding drops the view itself.
    tv_other_moneyView.setOnClickListener(null);
    tv_other_moneyView = null;
    tvMoney50View.setOnClickListener(null);
    tvMoney50View = null;
    tvMoney100View.setOnClickListener(null);
    tvMoney100View = null;
    tvMoney200View.setOnClickListener(null);
    tvMoney200View = null;
    viewBtRecharge.setOnClickListener(null);
    viewBtRecharge = null;
    tv_bdtip1View.setOnClickListener(null);
    tv_bdtip1View = null;
    pageRightTextButton1View.setOnClickListener(null);
    pageRightTextButton1View = null;
    viewRlAllBd.setOnClickListener(null);
    viewRlAllBd = null;
    ll_addsthView.setOnClickListener(null);
    ll_addsthView = null;
    viewTvBddcx.setOnClickListener(null);
    viewTvBddcx = null;
  }
}
