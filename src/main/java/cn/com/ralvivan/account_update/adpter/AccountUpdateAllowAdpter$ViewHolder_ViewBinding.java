/*
 * Binds the adapter row holder's one text view from an inflated row and clears it again. The
 * constructor looks the view up by id and keeps the holder. unbind nulls both, so it works only
 * once per binding.
 */
package cn.com.ralvivan.account_update.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class AccountUpdateAllowAdpter$ViewHolder_ViewBinding implements Unbinder {
  private AccountUpdateAllowAdpter.ViewHolder target;

  @UiThread
  public AccountUpdateAllowAdpter$ViewHolder_ViewBinding(AccountUpdateAllowAdpter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, when the source has no view with this id or that view is not a
    // TextView.
    target.tv_update_account_poliecy = Utils.findRequiredViewAsType(source, R.id.tv_update_account_poliecy, "field 'tv_update_account_poliecy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountUpdateAllowAdpter.ViewHolder target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_update_account_poliecy = null;
  }
}
