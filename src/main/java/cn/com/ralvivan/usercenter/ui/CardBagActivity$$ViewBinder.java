/*
 * Connects CardBagActivity's annotated fields to the views in its inflated layout and routes the
 * clicks of three of those views to its onClick method. bind must run after the content view is
 * set, because every lookup is by id against source. unbind later clears the same six fields, so
 * the activity no longer holds references to those views.
 */
package cn.com.ralvivan.usercenter.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.ralvivan.R;

import com.zhy.autolayout.AutoRelativeLayout;

public class CardBagActivity$$ViewBinder<T extends CardBagActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so a layout missing
    // any of these six views stops binding instead of leaving a null field.
    view = (View) finder.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
    target.backBtn = (ImageView) finder.castView(view, R.id.backBtn, "field 'backBtn'");
    // The debouncing wrapper ignores further clicks until the main thread has run the re-enable
    // step it posts. A quick double tap on back, add card or the check text therefore starts only
    // one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.titleLay, "field 'titleLay'");
    target.titleLay = (AutoRelativeLayout) finder.castView(view, R.id.titleLay, "field 'titleLay'");
    view = (View) finder.findRequiredView(source, R.id.bt_addcard, "field 'btAddcard' and method 'onClick'");
    target.btAddcard = (Button) finder.castView(view, R.id.bt_addcard, "field 'btAddcard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.lv_cardbag, "field 'lv_cardbag'");
    target.lv_cardbag = (ListView) finder.castView(view, R.id.lv_cardbag, "field 'lv_cardbag'");
    view = (View) finder.findRequiredView(source, R.id.tv_bindCardCheck, "field 'tv_bindCardCheck' and method 'onClick'");
    target.tv_bindCardCheck = (TextView) finder.castView(view, R.id.tv_bindCardCheck, "field 'tv_bindCardCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_nobindcard, "field 'tv_nobindcard'");
    target.tv_nobindcard = (TextView) finder.castView(view, R.id.tv_nobindcard, "field 'tv_nobindcard'");
  }

  /**
   * Clears exactly the fields that bind assigned; the click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.backBtn = null;
    target.titleLay = null;
    target.btAddcard = null;
    target.lv_cardbag = null;
    target.tv_bindCardCheck = null;
    target.tv_nobindcard = null;
  }
}
