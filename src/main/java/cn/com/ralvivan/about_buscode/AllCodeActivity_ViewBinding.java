/*
 * Finds the title and the two tab labels in AllCodeActivity's view tree, assigns them to the
 * activity's fields, and sends clicks on both labels to the activity's onClick, which picks the
 * tab by view id. unbind reverses this once by nulling the fields and detaching the listeners; a
 * second call throws.
 */
package cn.com.ralvivan.about_buscode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class AllCodeActivity_ViewBinding implements Unbinder {
  private AllCodeActivity target;

  private View tv_jtykView;
  private View tv_dtmView;

  @UiThread
  public AllCodeActivity_ViewBinding(AllCodeActivity target) {
    // Searches the whole decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllCodeActivity_ViewBinding(final AllCodeActivity target, View source) {
    this.target = target;

    View view;
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jtyk, "field 'tv_jtyk' and method 'onClick'");
    target.tv_jtyk = Utils.castView(view, R.id.tv_jtyk, "field 'tv_jtyk'", TextView.class);
    tv_jtykView = view;
    // The debouncing listener suppresses a repeat click that arrives before clicks are re-enabled
    // on the main thread, so a quick double tap does not replace the fragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dtm, "field 'tv_dtm' and method 'onClick'");
    target.tv_dtm = Utils.castView(view, R.id.tv_dtm, "field 'tv_dtm'", TextView.class);
    tv_dtmView = view;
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
    AllCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;
    target.tv_jtyk = null;
    target.tv_dtm = null;

    tv_jtykView.setOnClickListener(null);
    tv_jtykView = null;
    tv_dtmView.setOnClickListener(null);
    tv_dtmView = null;
  }
}
