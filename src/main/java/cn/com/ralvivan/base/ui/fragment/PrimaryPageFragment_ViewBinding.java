/*
 * Each lookup runs against the root the caller supplies and throws on a missing id or a wrong
 * type. The tip view and the login text are also kept here, so unbind can detach their listeners
 * after the fragment's five fields are nulled. A null target marks the binding as already
 * released.
 */
package cn.com.ralvivan.base.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.widget.TipView;

import com.zhy.autolayout.AutoLinearLayout;

/**
 * Binds PrimaryPageFragment's five fields by id and sends clicks on the tip bar and the
 * login text to onClick. unbind() may run only once.
 */
public class PrimaryPageFragment_ViewBinding implements Unbinder {
  private PrimaryPageFragment target;

  private View tvAutorollTextView;

  private View tvLoginPrimaryView;

  @UiThread
  public PrimaryPageFragment_ViewBinding(final PrimaryPageFragment target, View source) {
    this.target = target;

    View view;
    target.alDefaultText = Utils.findRequiredViewAsType(source, R.id.al_default_text, "field 'alDefaultText'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_autoroll_text, "field 'tipView' and method 'onClick'");
    // The view with id tv_autoroll_text is cast to TipView, so the layout must declare that custom
    // class under this id.
    target.tipView = Utils.castView(view, R.id.tv_autoroll_text, "field 'tipView'", TipView.class);
    tvAutorollTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_adother = Utils.findRequiredViewAsType(source, R.id.img_adother, "field 'img_adother'", ImageView.class);
    // v_line is left as a plain View, so any view type under that id is accepted.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    view = Utils.findRequiredView(source, R.id.tv_login_primary, "field 'tv_login_primary' and method 'onClick'");
    target.tv_login_primary = Utils.castView(view, R.id.tv_login_primary, "field 'tv_login_primary'", TextView.class);
    tvLoginPrimaryView = view;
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
    PrimaryPageFragment target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alDefaultText = null;
    target.tipView = null;
    target.img_adother = null;
    target.v_line = null;
    target.tv_login_primary = null;

    tvAutorollTextView.setOnClickListener(null);
    tvAutorollTextView = null;
    tvLoginPrimaryView.setOnClickListener(null);
    tvLoginPrimaryView = null;
  }
}
