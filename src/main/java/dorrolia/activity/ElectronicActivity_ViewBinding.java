/*
 * Connects ElectronicActivity's views using Butter Knife. The constructor finds the two EditText
 * fields and three clickable views inside the given root view, and sends each click to
 * target.onClick through a debouncing listener. unbind reverses this by clearing the fields and
 * listeners, and can run only once per binding.
 */
package dorrolia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class ElectronicActivity_ViewBinding implements Unbinder {
  private ElectronicActivity target;

  /**
   * These views are kept only so that unbind can remove their listeners.
   */
  private View appLeftTextviewView;
  private View btnBgElectronicRightView;
  private View btnBgElectronicLeftView;

  @UiThread
  public ElectronicActivity_ViewBinding(ElectronicActivity target) {
    // The window's decor view is the root, so the activity's layout must be set before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectronicActivity_ViewBinding(final ElectronicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and
    // names the field in its message.
    target.et_idcardNo = Utils.findRequiredViewAsType(source, R.id.et_idcardNo, "field 'et_idcardNo'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.app_left_textview, "method 'onClick'");
    appLeftTextviewView = view;
    // DebouncingOnClickListener ignores a click that arrives before clicks are re-enabled after
    // the previous one, and this applies across all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bg_electronic_right, "method 'onClick'");
    btnBgElectronicRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bg_electronic_left, "method 'onClick'");
    btnBgElectronicLeftView = view;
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
    ElectronicActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_idcardNo = null;
    target.et_name = null;

    // Removing the listeners drops the references from the views to the activity, so the views can
    // no longer call a closed activity.
    appLeftTextviewView.setOnClickListener(null);
    appLeftTextviewView = null;
    btnBgElectronicRightView.setOnClickListener(null);
    btnBgElectronicRightView = null;
    btnBgElectronicLeftView.setOnClickListener(null);
    btnBgElectronicLeftView = null;
  }
}
