/*
 * Connects RentOpenActivity's views to its fields and click handling. The constructor looks up
 * each view by id under a root view, casts it, and writes it into the activity's fields, fourteen
 * in all. It sends clicks on six views to the activity's single onClick, which has to tell them
 * apart by view id. unbind undoes all of this in one pass. The target field marks whether bindings
 * are live, so a second call to unbind throws.
 */
package cn.com.ralvivan.rent.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.zhy.autolayout.AutoRelativeLayout;

public class RentOpenActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bindings are active; unbind clears it and uses that to detect a repeated
   * call.
   */
  private RentOpenActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners later.
   */
  private View backBtnView;

  private View confirmBtnView;

  private View cardLayView;

  private View gaLayView;

  private View xyLayView;

  private View protocolTxtView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's hierarchy can
   * be found.
   */
  @UiThread
  public RentOpenActivity_ViewBinding(RentOpenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentOpenActivity_ViewBinding(final RentOpenActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on back or confirm
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'confirmBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardLay, "field 'cardLay' and method 'onClick'");
    target.cardLay = Utils.castView(view, R.id.cardLay, "field 'cardLay'", AutoRelativeLayout.class);
    cardLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gaLay, "field 'gaLay' and method 'onClick'");
    target.gaLay = Utils.castView(view, R.id.gaLay, "field 'gaLay'", AutoRelativeLayout.class);
    gaLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xyLay, "field 'xyLay' and method 'onClick'");
    target.xyLay = Utils.castView(view, R.id.xyLay, "field 'xyLay'", AutoRelativeLayout.class);
    xyLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get no click handler, so each is looked up and cast to its field type in a
    // single call.
    target.ll_chosenaImg = Utils.findRequiredViewAsType(source, R.id.ll_chosenaImg, "field 'll_chosenaImg'", LinearLayout.class);
    target.chosenaImg = Utils.findRequiredViewAsType(source, R.id.chosenaImg, "field 'chosenaImg'", CheckBox.class);
    target.ll_chosenbImg = Utils.findRequiredViewAsType(source, R.id.ll_chosenbImg, "field 'll_chosenbImg'", LinearLayout.class);
    target.chosenbImg = Utils.findRequiredViewAsType(source, R.id.chosenbImg, "field 'chosenbImg'", CheckBox.class);
    target.ll_chosencImg = Utils.findRequiredViewAsType(source, R.id.ll_chosencImg, "field 'll_chosencImg'", LinearLayout.class);
    target.chosencImg = Utils.findRequiredViewAsType(source, R.id.chosencImg, "field 'chosencImg'", CheckBox.class);
    target.et_cardNo = Utils.findRequiredViewAsType(source, R.id.et_cardNo, "field 'et_cardNo'", EditText.class);
    target.checkImg = Utils.findRequiredViewAsType(source, R.id.checkImg, "field 'checkImg'", CheckBox.class);
    target.xy_firTv = Utils.findRequiredViewAsType(source, R.id.xy_firTv, "field 'xy_firTv'", TextView.class);
    // protocolTxt has no field in the activity; only its click is wired, and the view is kept just
    // for unbind.
    view = Utils.findRequiredView(source, R.id.protocolTxt, "method 'onClick'");
    protocolTxtView = view;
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
    // target is copied to a local and then cleared, so the fields below can still be nulled, while
    // any later call hits the exception.
    RentOpenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.backBtn = null;
    target.confirmBtn = null;
    target.cardLay = null;
    target.gaLay = null;
    target.xyLay = null;
    target.ll_chosenaImg = null;
    target.chosenaImg = null;
    target.ll_chosenbImg = null;
    target.chosenbImg = null;
    target.ll_chosencImg = null;
    target.chosencImg = null;
    target.et_cardNo = null;
    target.checkImg = null;
    target.xy_firTv = null;

    // Removing the listeners breaks the path from each view back to the activity through the
    // anonymous click handlers.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    cardLayView.setOnClickListener(null);
    cardLayView = null;
    gaLayView.setOnClickListener(null);
    gaLayView = null;
    xyLayView.setOnClickListener(null);
    xyLayView = null;
    protocolTxtView.setOnClickListener(null);
    protocolTxtView = null;
  }
}
