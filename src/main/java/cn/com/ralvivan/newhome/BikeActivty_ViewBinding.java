/*
 * Connects the views of a BikeActivty layout to the activity's fields and routes clicks on five of
 * them to its onClick handlers; unbind undoes both. Every lookup is required, so the layout must
 * already be in place when the constructor runs. unbind can succeed only once per binding.
 */
package cn.com.ralvivan.newhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds the views of BikeActivty. ib_collection carries two handlers, onClick() and
 * onClick(View), and a tap calls both in declaration order.
 */
public class BikeActivty_ViewBinding implements Unbinder {
  private BikeActivty target;

  /**
   * Each of these View fields keeps a clickable view so unbind can clear its listener. backBtnView
   * exists only for that purpose, because backBtn has no field on the activity.
   */
  private View manageTxtView;

  private View numTxtView;

  private View locationIbView;

  private View ibCollectionView;

  private View backBtnView;

  @UiThread
  public BikeActivty_ViewBinding(BikeActivty target) {
    // This form searches the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BikeActivty_ViewBinding(final BikeActivty target, View source) {
    this.target = target;

    View view;
    // The required-view helpers throw when the id is missing or the view has a different type, and
    // the quoted text names the field in the error message.
    target.searchEdt = Utils.findRequiredViewAsType(source, R.id.idnumEdt, "field 'searchEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.manageTxt, "field 'manageTxt' and method 'onClick'");
    target.manageTxt = Utils.castView(view, R.id.manageTxt, "field 'manageTxt'", TextView.class);
    manageTxtView = view;
    // DebouncingOnClickListener drops a click that comes before the main thread has re-enabled
    // clicks after an earlier bound click. As a result, near-simultaneous taps on bound views
    // produce only one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.numTxt, "field 'numTxt' and method 'onClick'");
    target.numTxt = Utils.castView(view, R.id.numTxt, "field 'numTxt'", ImageView.class);
    numTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nearbyLv = Utils.findRequiredViewAsType(source, R.id.nearbyLv, "field 'nearbyLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.manual_locate_ib, "field 'locationIb' and method 'onClick'");
    target.locationIb = Utils.castView(view, R.id.manual_locate_ib, "field 'locationIb'", ImageButton.class);
    locationIbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_collection, "field 'ibCollection' and method 'onClick'");
    target.ibCollection = Utils.castView(view, R.id.ib_collection, "field 'ibCollection'", ImageView.class);
    ibCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
        target.onClick(p0);
      }
    });
    target.versionLay = Utils.findRequiredViewAsType(source, R.id.versionLay, "field 'versionLay'", AutoRelativeLayout.class);
    // backBtn is looked up only to attach the click listener; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
    backBtnView = view;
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
    BikeActivty target = this.target;
    // A second unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views; the views themselves stay
    // in the hierarchy.
    target.searchEdt = null;
    target.manageTxt = null;
    target.numTxt = null;
    target.nearbyLv = null;
    target.locationIb = null;
    target.ibCollection = null;
    target.versionLay = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable.
    manageTxtView.setOnClickListener(null);
    manageTxtView = null;
    numTxtView.setOnClickListener(null);
    numTxtView = null;
    locationIbView.setOnClickListener(null);
    locationIbView = null;
    ibCollectionView.setOnClickListener(null);
    ibCollectionView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
