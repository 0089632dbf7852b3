/*
 * Connects ElectronicPrintlnActivity to its inflated layout. The constructor fills six of the
 * activity's view fields and gives six views a click listener that forwards to the activity's
 * single onClick; three views are both fields and click targets. The click views are also kept
 * here so that unbind() can detach their listeners and clear every field, after which the binding
 * refuses a second unbind. The layout must already be set on the activity, because a missing id or
 * a view of the wrong type makes the lookup throw.
 */
package dorrolia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class ElectronicPrintlnActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run; unbind() checks this to refuse a second call.
   */
  private ElectronicPrintlnActivity target;

  private View appLeftTextviewView;
  private View tvNextBtnView;
  private View tvTypesoildView;
  private View imgYzmView;
  private View imgSettingdefaultView;
  private View rlChoosesoildplaceView;

  @UiThread
  public ElectronicPrintlnActivity_ViewBinding(ElectronicPrintlnActivity target) {
    // With no root given, the window's decor view is searched, so this form works only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectronicPrintlnActivity_ViewBinding(final ElectronicPrintlnActivity target, View source) {
    this.target = target;

    View view;
    target.tv_cbd = Utils.findRequiredViewAsType(source, R.id.tv_cbd, "field 'tv_cbd'", TextView.class);
    target.et_printlnmonth = Utils.findRequiredViewAsType(source, R.id.et_printlnmonth, "field 'et_printlnmonth'", EditText.class);
    // The description text is used only in the exception message thrown when the id is not found.
    view = Utils.findRequiredView(source, R.id.tv_typesoild, "field 'tv_typesoild' and method 'onClick'");
    target.tv_typesoild = Utils.castView(view, R.id.tv_typesoild, "field 'tv_typesoild'", TextView.class);
    tvTypesoildView = view;
    // The debouncing listener ignores further taps until a runnable it posts has run, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_yzm, "field 'img_yzm' and method 'onClick'");
    target.img_yzm = Utils.castView(view, R.id.img_yzm, "field 'img_yzm'", ImageView.class);
    imgYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_picverification = Utils.findRequiredViewAsType(source, R.id.et_picverification, "field 'et_picverification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_settingdefault, "field 'img_settingdefault' and method 'onClick'");
    target.img_settingdefault = Utils.castView(view, R.id.img_settingdefault, "field 'img_settingdefault'", ImageView.class);
    imgSettingdefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views get a listener but no field in the activity; they are kept only in this
    // binding.
    view = Utils.findRequiredView(source, R.id.app_left_textview, "method 'onClick'");
    appLeftTextviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_btn, "method 'onClick'");
    tvNextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choosesoildplace, "method 'onClick'");
    rlChoosesoildplaceView = view;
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
    ElectronicPrintlnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its references to views of a layout that is going
    // away.
    target.tv_cbd = null;
    target.et_printlnmonth = null;
    target.tv_typesoild = null;
    target.img_yzm = null;
    target.et_picverification = null;
    target.img_settingdefault = null;

    // Removing each listener cuts the link from the view back to the activity that runs through
    // the anonymous listener.
    appLeftTextviewView.setOnClickListener(null);
    appLeftTextviewView = null;
    tvNextBtnView.setOnClickListener(null);
    tvNextBtnView = null;
    tvTypesoildView.setOnClickListener(null);
    tvTypesoildView = null;
    imgYzmView.setOnClickListener(null);
    imgYzmView = null;
    imgSettingdefaultView.setOnClickListener(null);
    imgSettingdefaultView = null;
    rlChoosesoildplaceView.setOnClickListener(null);
    rlChoosesoildplaceView = null;
  }
}
