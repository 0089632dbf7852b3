/*
 * Wires BikeFragment's map, nearby list, search box and version layout, plus four clickable
 * controls, to the fragment's fields. Every clickable control gets a debounced listener that calls
 * back into the fragment. There is no constructor taking only the fragment, because the caller
 * passes the inflated root to search. Each clickable view is also kept in a View field here, so
 * unbind can detach its listener after the fragment's fields are nulled.
 */
package cn.com.ralvivan.base.ui.fragment;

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

import com.baidu.mapapi.map.MapView;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds BikeFragment's views. ib_collection is bound a second time to both onClick() and onClick(View),
 * which run in declaration order. unbind() may run only once.
 */
public class BikeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind. unbind checks it to refuse a second call.
   */
  private BikeFragment target;

  private View manualLocateIbView;

  private View numTxtView;

  private View manageTxtView;

  private View ibCollectionView;

  private View view2131296702;

  @UiThread
  public BikeFragment_ViewBinding(final BikeFragment target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.nearbyLv = Utils.findRequiredViewAsType(source, R.id.nearbyLv, "field 'nearbyLv'", ListView.class);
    target.searchEdt = Utils.findRequiredViewAsType(source, R.id.idnumEdt, "field 'searchEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.manual_locate_ib, "field 'locationIb' and method 'onClick'");
    target.locationIb = Utils.castView(view, R.id.manual_locate_ib, "field 'locationIb'", ImageButton.class);
    manualLocateIbView = view;
    // These listeners pass the clicked view, so the fragment's single onClick(View) can tell the
    // location button, numTxt, manageTxt and ib_collection apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.numTxt, "field 'numTxt' and method 'onClick'");
    // numTxt is cast to ImageView, not TextView. The layout element with this id must therefore be
    // an ImageView, or castView throws.
    target.numTxt = Utils.castView(view, R.id.numTxt, "field 'numTxt'", ImageView.class);
    numTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manageTxt, "field 'manageTxt' and method 'onClick'");
    target.manageTxt = Utils.castView(view, R.id.manageTxt, "field 'manageTxt'", TextView.class);
    manageTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.versionLay = Utils.findRequiredViewAsType(source, R.id.versionLay, "field 'versionLay'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_collection, "field 'ibCollection' and method 'onClick'");
    target.ibCollection = Utils.castView(view, R.id.ib_collection, "field 'ibCollection'", ImageView.class);
    ibCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looks up ib_collection again and sets a second listener on it. A View keeps one click
    // listener, so this replaces the one set just above. A click then runs onClick() followed by
    // onClick(p0), and the earlier listener no longer runs.
    view = Utils.findRequiredView(source, R.id.ib_collection, "method 'onClick' and method 'onClick'");
    view2131296702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument handler runs first. If it throws, onClick(p0) is not reached.
        target.onClick();
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BikeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.nearbyLv = null;
    target.searchEdt = null;
    target.locationIb = null;
    target.numTxt = null;
    target.manageTxt = null;
    target.versionLay = null;
    target.ibCollection = null;

    manualLocateIbView.setOnClickListener(null);
    manualLocateIbView = null;
    numTxtView.setOnClickListener(null);
    numTxtView = null;
    manageTxtView.setOnClickListener(null);
    manageTxtView = null;
    // ibCollectionView and view2131296702 refer to the same view, so clearing its listener twice
    // is harmless. Both references are dropped.
    ibCollectionView.setOnClickListener(null);
    ibCollectionView = null;
    view2131296702.setOnClickListener(null);
    view2131296702 = null;
  }
}
