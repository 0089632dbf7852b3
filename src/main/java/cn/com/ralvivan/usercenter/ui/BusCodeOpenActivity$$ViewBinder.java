/*
 * Connects the activity's views and click handling once its layout is in place. bind looks up each
 * required view by id in source, casts it and stores it in the matching field of target. Three of
 * those views, the back button, the agreement text and the submit button, send clicks to
 * target.onClick through ButterKnife's debouncing listener. unbind sets all six fields back to
 * null.
 */
package cn.com.ralvivan.usercenter.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.ralvivan.R;

import com.zhy.autolayout.AutoRelativeLayout;

public class BusCodeOpenActivity$$ViewBinder<T extends BusCodeOpenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the view is missing, findRequiredView fails, and this description string names the field
    // and method in ButterKnife's error.
    view = finder.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
    target.backBtn = finder.castView(view, R.id.backBtn, "field 'backBtn'");
    // The debouncing listener ignores further clicks until the first one has been handled, so a
    // quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleTxt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.titleTxt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.titleLay, "field 'titleLay'");
    target.titleLay = finder.castView(view, R.id.titleLay, "field 'titleLay'");
    view = finder.findRequiredView(source, R.id.tv_buscode_msg, "field 'tv_buscode_msg' and method 'onClick'");
    target.tv_buscode_msg = finder.castView(view, R.id.tv_buscode_msg, "field 'tv_buscode_msg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id is bt_submit but the field is btn_submit, so both names appear in the strings.
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = finder.castView(view, R.id.bt_submit, "field 'btn_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_bucode, "field 'cb_bucode'");
    target.cb_bucode = finder.castView(view, R.id.cb_bucode, "field 'cb_bucode'");
  }

  /**
   * Only the fields are cleared here; the click listeners stay set on the views.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.titleTxt = null;
    target.titleLay = null;
    target.tv_buscode_msg = null;
    target.btn_submit = null;
    target.cb_bucode = null;
  }
}
