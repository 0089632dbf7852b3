/*
 * Attaches the fragment's five view fields to views looked up by id in the given source, and
 * clears them again on unbind. Each lookup is required, so a missing id fails during bind with the
 * quoted field text in the message. The two clickable views both send taps to the fragment's one
 * onClick, which then switches on the view id.
 */
package cn.com.ralvivan.base.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.widget.TipView;

import com.zhy.autolayout.AutoLinearLayout;

public class PrimaryPageFragment$$ViewBinder<T extends PrimaryPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_default_text, "field 'alDefaultText'");
    target.alDefaultText = finder.castView(view, R.id.al_default_text, "field 'alDefaultText'");
    view = finder.findRequiredView(source, R.id.tv_autoroll_text, "field 'tipView' and method 'onClick'");
    target.tipView = finder.castView(view, R.id.tv_autoroll_text, "field 'tipView'");
    // The debouncing wrapper filters rapid repeated clicks before the call reaches target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_adother, "field 'img_adother'");
    target.img_adother = finder.castView(view, R.id.img_adother, "field 'img_adother'");
    view = finder.findRequiredView(source, R.id.v_line, "field 'v_line'");
    // v_line is declared as a plain View, so it is stored without a cast.
    target.v_line = view;
    view = finder.findRequiredView(source, R.id.tv_login_primary, "field 'tv_login_primary' and method 'onClick'");
    target.tv_login_primary = finder.castView(view, R.id.tv_login_primary, "field 'tv_login_primary'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the fragment keeps no view references once its view is gone; the
   * click listeners set in bind remain on the views themselves.
   */
  @Override public void unbind(T target) {
    target.alDefaultText = null;
    target.tipView = null;
    target.img_adother = null;
    target.v_line = null;
    target.tv_login_primary = null;
  }
}
