/*
 * Wires GestureActivity's views from source into its fields. Clicks on backBtn, topLay,
 * showgestureLay and modifygesturepwdLay go to onClick(View), with the view passed so the activity
 * can branch on its id. The four clickable views are also kept here, so unbind can detach their
 * listeners once the activity's fields are cleared.
 */
package cn.com.ralvivan.base.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds GestureActivity's views and routes clicks on back, the top row, the modify row and
 * the show-gesture row to onClick. unbind() may run only once.
 */
public class GestureActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the constructor is the only place that sets it.
   */
  private GestureActivity target;

  /**
   * Kept only so unbind can remove the listener.
   */
  private View backBtnView;

  private View topLayView;

  private View showgestureLayView;

  private View modifygesturepwdLayView;

  @UiThread
  public GestureActivity_ViewBinding(GestureActivity target) {
    // Uses the decor view as source, so each id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GestureActivity_ViewBinding(final GestureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException carrying the quoted description when the id is
    // missing, and castView throws when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // One click passes, then further debounced clicks are dropped until the main looper re-enables
    // them. A fast double tap therefore calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gesturestateTv = Utils.findRequiredViewAsType(source, R.id.gesturestateTv, "field 'gesturestateTv'", TextView.class);
    target.moreImg = Utils.findRequiredViewAsType(source, R.id.moreImg, "field 'moreImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.topLay, "field 'topLay' and method 'onClick'");
    target.topLay = Utils.castView(view, R.id.topLay, "field 'topLay'", AutoRelativeLayout.class);
    topLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.showgestureImg = Utils.findRequiredViewAsType(source, R.id.showgestureImg, "field 'showgestureImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.showgestureLay, "field 'showgestureLay' and method 'onClick'");
    target.showgestureLay = Utils.castView(view, R.id.showgestureLay, "field 'showgestureLay'", AutoRelativeLayout.class);
    showgestureLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modifygesturepwdLay, "field 'modifygesturepwdLay' and method 'onClick'");
    target.modifygesturepwdLay = Utils.castView(view, R.id.modifygesturepwdLay, "field 'modifygesturepwdLay'", AutoRelativeLayout.class);
    modifygesturepwdLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No type is required here, so lineLay receives a plain View without a cast check.
    target.lineLay = Utils.findRequiredView(source, R.id.lineLay, "field 'lineLay'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GestureActivity target = this.target;
    // A second unbind throws here, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are cleared, the activity no longer keeps these views alive.
    target.backBtn = null;
    target.gesturestateTv = null;
    target.moreImg = null;
    target.topLay = null;
    target.showgestureImg = null;
    target.showgestureLay = null;
    target.modifygesturepwdLay = null;
    target.lineLay = null;

    // The listeners hold the final target captured in the constructor, so removing them breaks
    // that link from the views.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    topLayView.setOnClickListener(null);
    topLayView = null;
    showgestureLayView.setOnClickListener(null);
    showgestureLayView = null;
    modifygesturepwdLayView.setOnClickListener(null);
    modifygesturepwdLayView = null;
  }
}
