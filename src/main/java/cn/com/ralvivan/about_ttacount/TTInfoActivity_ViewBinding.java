/*
 * Binds TTInfoActivity's title, five input fields and next button to its fields, and sends
 * debounced clicks on the next button to its onClick method. The one-argument constructor searches
 * from the activity's window decor view, and the two-argument constructor does the lookups, where
 * a missing id or a wrong view type stops binding with an exception. The next button view is kept
 * here so that unbind can remove its listener after nulling the activity's fields, and a second
 * unbind call throws.
 */
package cn.com.ralvivan.about_ttacount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class TTInfoActivity_ViewBinding implements Unbinder {
  private TTInfoActivity target;

  /**
   * Kept apart from target.tv_next_btn because unbind nulls that field before it detaches the
   * listener.
   */
  private View tvNextBtnView;

  @UiThread
  public TTInfoActivity_ViewBinding(TTInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TTInfoActivity_ViewBinding(final TTInfoActivity target, View source) {
    this.target = target;

    View view;
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.edt_bankcard = Utils.findRequiredViewAsType(source, R.id.edt_bankcard, "field 'edt_bankcard'", EditText.class);
    target.edt_bankcardname = Utils.findRequiredViewAsType(source, R.id.edt_bankcardname, "field 'edt_bankcardname'", EditText.class);
    target.edt_cardtype = Utils.findRequiredViewAsType(source, R.id.edt_cardtype, "field 'edt_cardtype'", EditText.class);
    target.edt_certcardno = Utils.findRequiredViewAsType(source, R.id.edt_certcardno, "field 'edt_certcardno'", EditText.class);
    target.edt_phonenum = Utils.findRequiredViewAsType(source, R.id.edt_phonenum, "field 'edt_phonenum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next_btn, "field 'tv_next_btn' and method 'onClick'");
    target.tv_next_btn = Utils.castView(view, R.id.tv_next_btn, "field 'tv_next_btn'", TextView.class);
    tvNextBtnView = view;
    // The debouncing listener passes at most one click per frame, so a double tap on next submits
    // once.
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
    TTInfoActivity target = this.target;
    // A null target means unbind already ran, so repeating it throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;
    target.edt_bankcard = null;
    target.edt_bankcardname = null;
    target.edt_cardtype = null;
    target.edt_certcardno = null;
    target.edt_phonenum = null;
    target.tv_next_btn = null;

    tvNextBtnView.setOnClickListener(null);
    tvNextBtnView = null;
  }
}
