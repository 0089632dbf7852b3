/*
 * Connects FaceBusMainActivity to its layout. Four views become activity fields, and five views
 * send clicks to the activity's onClick; three of those five are the same objects as the fields.
 * The binding keeps its own copy of every clickable view so unbind can detach each listener after
 * nulling the fields. unbind works once and throws afterwards.
 */
package cn.com.ralvivan.about_faceconfig;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class FaceBusMainActivity_ViewBinding implements Unbinder {
  private FaceBusMainActivity target;

  private View viewBackBtn;
  private View viewLlChangephone;
  private View ll_gotomanangerView;
  private View img_eyes_keyView;
  private View img_faceView;

  @UiThread
  public FaceBusMainActivity_ViewBinding(FaceBusMainActivity target) {
    // Lookups run over the decor view, so binding must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceBusMainActivity_ViewBinding(final FaceBusMainActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once and then type-checked as ImageView, so the activity field and
    // img_faceView refer to the same view.
    view = Utils.findRequiredView(source, R.id.img_face, "field 'img_face' and method 'onClick'");
    target.img_face = Utils.castView(view, R.id.img_face, "field 'img_face'", ImageView.class);
    img_faceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_eyes_key, "field 'img_eyes_key' and method 'onClick'");
    target.img_eyes_key = Utils.castView(view, R.id.img_eyes_key, "field 'img_eyes_key'", ImageView.class);
    img_eyes_keyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_cash is display-only here: it gets no listener and therefore no binding-side copy.
    target.tv_cash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tv_cash'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_gotomananger, "field 'll_gotomananger' and method 'onClick'");
    target.ll_gotomananger = Utils.castView(view, R.id.ll_gotomananger, "field 'll_gotomananger'", LinearLayout.class);
    ll_gotomanangerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // backBtn and ll_changephone are click targets only; the activity reaches them solely through
    // onClick's view argument.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_changephone, "method 'onClick'");
    viewLlChangephone = view;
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
    FaceBusMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_face = null;
    target.img_eyes_key = null;
    target.tv_cash = null;
    target.ll_gotomananger = null;

    // Removing a listener drops that anonymous listener's capture of the activity, and nulling the
    // view lets the layout be collected with the activity.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewLlChangephone.setOnClickListener(null);
    viewLlChangephone = null;
    ll_gotomanangerView.setOnClickListener(null);
    ll_gotomanangerView = null;
    img_eyes_keyView.setOnClickListener(null);
    img_eyes_keyView = null;
    img_faceView.setOnClickListener(null);
    img_faceView = null;
  }
}
