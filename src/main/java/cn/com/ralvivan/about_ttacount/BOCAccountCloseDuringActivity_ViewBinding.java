/*
 * Connects BOCAccountCloseDuringActivity's @BindView fields and its @OnClick handler to real
 * views. The constructor looks up each id under the source view and puts a click listener on
 * cancelButton, and unbind reverses both steps. It must be built after the content view is set,
 * and unbind may run only once.
 */
package cn.com.ralvivan.about_ttacount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class BOCAccountCloseDuringActivity_ViewBinding implements Unbinder {
  private BOCAccountCloseDuringActivity target;

  private View view2131296470;

  @UiThread
  public BOCAccountCloseDuringActivity_ViewBinding(BOCAccountCloseDuringActivity target) {
    // Given only the activity, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BOCAccountCloseDuringActivity_ViewBinding(final BOCAccountCloseDuringActivity target,
      View source) {
    this.target = target;

    View view;
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.cellContainer = Utils.findRequiredViewAsType(source, R.id.cellContainer, "field 'cellContainer'", LinearLayout.class);
    target.cellLineDecoration = Utils.findRequiredView(source, R.id.cellLineDecoration, "field 'cellLineDecoration'");
    // findRequiredView throws if the id is missing, and its message names the method that needed
    // it.
    view = Utils.findRequiredView(source, R.id.cancelButton, "method 'onClick'");
    view2131296470 = view;
    // DebouncingOnClickListener drops rapid repeated clicks and forwards the rest to the
    // activity's onClick.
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
    BOCAccountCloseDuringActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;
    target.cellContainer = null;
    target.cellLineDecoration = null;

    // Removing the listener stops the button from holding a reference to the activity.
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
  }
}
