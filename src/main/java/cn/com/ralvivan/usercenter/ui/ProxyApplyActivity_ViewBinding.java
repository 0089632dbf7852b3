/*
 * Wires the views of a ProxyApplyActivity to its fields and sends clicks on six of them to the
 * activity's onClick, then undoes all of it in unbind. The constructor looks up each required view
 * by id in the source hierarchy and casts it to the field's type. Each clickable view is also kept
 * in one of this object's own view fields, so unbind can detach its listener. unbind works only
 * once: it clears the target reference first, throws if that reference is already null, and then
 * nulls every bound field on the activity.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.zhy.autolayout.AutoLinearLayout;

public class ProxyApplyActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set in the constructor and cleared in unbind, where null
   * marks the bindings as already released.
   */
  private ProxyApplyActivity target;

  /**
   * Each of these view fields holds one clicked view so unbind can remove its listener; nothing
   * else keeps a handle on those listeners.
   */
  private View view2131296715;

  private View view2131296712;

  private View view2131296500;

  private View view2131296443;

  private View view2131297008;

  private View view2131297148;

  /**
   * Binds against the window's decor view, so every id is searched in the activity's whole view
   * tree; like the other constructor it is meant for the UI thread.
   */
  @UiThread
  public ProxyApplyActivity_ViewBinding(ProxyApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are looked up under source rather than under the activity. A missing id or a view of the
   * wrong class makes Utils throw here, and the quoted text names the field or method in that
   * error.
   */
  @UiThread
  public ProxyApplyActivity_ViewBinding(final ProxyApplyActivity target, View source) {
    this.target = target;

    View view;
    target.realNameEdt = Utils.findRequiredViewAsType(source, R.id.realNameEdt, "field 'realNameEdt'", EditText.class);
    target.realNameTv = Utils.findRequiredViewAsType(source, R.id.realNameTv, "field 'realNameTv'", TextView.class);
    target.idcardEdt = Utils.findRequiredViewAsType(source, R.id.idcardEdt, "field 'idcardEdt'", EditText.class);
    target.idcardTv = Utils.findRequiredViewAsType(source, R.id.idcardTv, "field 'idcardTv'", TextView.class);
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phoneEdt, "field 'phoneEdt'", EditText.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
    target.districtSpinner = Utils.findRequiredViewAsType(source, R.id.s_district, "field 'districtSpinner'", Spinner.class);
    target.streetSpinner = Utils.findRequiredViewAsType(source, R.id.s_street, "field 'streetSpinner'", Spinner.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", TextView.class);
    target.address2 = Utils.findRequiredViewAsType(source, R.id.address2, "field 'address2'", AutoLinearLayout.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.cityTv, "field 'cityTv'", TextView.class);
    target.address2Edt = Utils.findRequiredViewAsType(source, R.id.address2Edt, "field 'address2Edt'", EditText.class);
    target.address2Tv = Utils.findRequiredViewAsType(source, R.id.address2Tv, "field 'address2Tv'", TextView.class);
    target.checkImg = Utils.findRequiredViewAsType(source, R.id.checkImg, "field 'checkImg'", CheckBox.class);
    // For a view that is both a field and a click target, the view is found once, cast into the
    // field, remembered for unbind, and then given a listener.
    view = Utils.findRequiredView(source, R.id.idcardPositive, "field 'idcardPositive' and method 'onClick'");
    target.idcardPositive = Utils.castView(view, R.id.idcardPositive, "field 'idcardPositive'", ImageView.class);
    view2131296715 = view;
    // DebouncingOnClickListener hands clicks to doClick. All six listeners pass the tapped view to
    // the same target.onClick, which tells them apart by the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idcardNegative, "field 'idcardNegative' and method 'onClick'");
    target.idcardNegative = Utils.castView(view, R.id.idcardNegative, "field 'idcardNegative'", ImageView.class);
    view2131296712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.msgTxt = Utils.findRequiredViewAsType(source, R.id.msgTxt, "field 'msgTxt'", TextView.class);
    target.statusLay = Utils.findRequiredViewAsType(source, R.id.status_lay, "field 'statusLay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.checkLay, "field 'checkLay' and method 'onClick'");
    target.checkLay = Utils.castView(view, R.id.checkLay, "field 'checkLay'", AutoLinearLayout.class);
    view2131296500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = Utils.castView(view, R.id.bt_confirm, "field 'confirmBtn'", Button.class);
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manageTxt, "field 'manageTv' and method 'onClick'");
    target.manageTv = Utils.castView(view, R.id.manageTxt, "field 'manageTv'", TextView.class);
    view2131297008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mainLay = Utils.findRequiredViewAsType(source, R.id.mainLay, "field 'mainLay'", AutoLinearLayout.class);
    target.inviteProxyEdt = Utils.findRequiredViewAsType(source, R.id.inviteProxyEdt, "field 'inviteProxyEdt'", EditText.class);
    // protocolTxt gets only a listener and no activity field, so view2131297148 is the only
    // reference this class keeps to it.
    view = Utils.findRequiredView(source, R.id.protocolTxt, "method 'onClick'");
    view2131297148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reads and clears target before anything else, so a second call fails with
   * IllegalStateException instead of running the cleanup twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProxyApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, so the activity stops holding these views after
    // unbind.
    target.realNameEdt = null;
    target.realNameTv = null;
    target.idcardEdt = null;
    target.idcardTv = null;
    target.phoneEdt = null;
    target.phoneTv = null;
    target.districtSpinner = null;
    target.streetSpinner = null;
    target.addressTv = null;
    target.address2 = null;
    target.cityTv = null;
    target.address2Edt = null;
    target.address2Tv = null;
    target.checkImg = null;
    target.idcardPositive = null;
    target.idcardNegative = null;
    target.msgTxt = null;
    target.statusLay = null;
    target.checkLay = null;
    target.confirmBtn = null;
    target.manageTv = null;
    target.mainLay = null;
    target.inviteProxyEdt = null;

    // Removing each listener detaches the anonymous listener objects, which hold the final target,
    // from the views.
    view2131296715.setOnClickListener(null);
    view2131296715 = null;
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
    view2131296500.setOnClickListener(null);
    view2131296500 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131297008.setOnClickListener(null);
    view2131297008 = null;
    view2131297148.setOnClickListener(null);
    view2131297148 = null;
  }
}
