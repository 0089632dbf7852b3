/*
 * Connects the charge screen's layout to BDChargeActivity. bind looks up each view by ID in the
 * given source and casts it into the matching field of the target. For clickable views it also
 * attaches a debouncing listener that forwards to the one target.onClick method, which then tells
 * the views apart by their ID. bind has to run after the layout is set and before any bound field
 * is read, and unbind clears those fields afterwards.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.ralvivan.R;

import com.baidu.mapapi.map.MapView;

public class BDChargeActivity$$ViewBinder<T extends BDChargeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string names the field or method that needs the view, so ButterKnife's error
   * for a missing ID points at it. One local variable is reused for every lookup, so each listener
   * attaches to the view found just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
    target.backBtn = finder.castView(view, R.id.backBtn, "field 'backBtn'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bddcx, "field 'tv_bddcx' and method 'onClick'");
    target.tv_bddcx = finder.castView(view, R.id.tv_bddcx, "field 'tv_bddcx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ed_balance, mMapView, nearbyLv, auto and img_arrow are bound as fields only and get no click
    // listener.
    view = finder.findRequiredView(source, R.id.ed_balance, "field 'ed_balance'");
    target.ed_balance = finder.castView(view, R.id.ed_balance, "field 'ed_balance'");
    view = finder.findRequiredView(source, R.id.titleTxt_right, "field 'titleTxt_right' and method 'onClick'");
    target.titleTxt_right = finder.castView(view, R.id.titleTxt_right, "field 'titleTxt_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_money_50, "field 'tvMoney50' and method 'onClick'");
    target.tvMoney50 = finder.castView(view, R.id.tv_money_50, "field 'tvMoney50'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_money_100, "field 'tvMoney100' and method 'onClick'");
    target.tvMoney100 = finder.castView(view, R.id.tv_money_100, "field 'tvMoney100'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_money_200, "field 'tvMoney200' and method 'onClick'");
    target.tvMoney200 = finder.castView(view, R.id.tv_money_200, "field 'tvMoney200'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mapview, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.mapview, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.tv_bdtip1, "field 'tv_bdtip1' and method 'onClick'");
    target.tv_bdtip1 = finder.castView(view, R.id.tv_bdtip1, "field 'tv_bdtip1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nearbyLv, "field 'nearbyLv'");
    target.nearbyLv = finder.castView(view, R.id.nearbyLv, "field 'nearbyLv'");
    view = finder.findRequiredView(source, R.id.auto, "field 'auto'");
    target.auto = finder.castView(view, R.id.auto, "field 'auto'");
    view = finder.findRequiredView(source, R.id.ll_arrow, "field 'll_arrow' and method 'onClick'");
    target.ll_arrow = finder.castView(view, R.id.ll_arrow, "field 'll_arrow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_arrow, "field 'img_arrow'");
    target.img_arrow = finder.castView(view, R.id.img_arrow, "field 'img_arrow'");
    // The recharge button gets only a click listener and no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.bt_recharge, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the thirteen fields are nulled. The listeners set in bind stay on their views, and each
   * one still captures the target.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.tv_bddcx = null;
    target.ed_balance = null;
    target.titleTxt_right = null;
    target.tvMoney50 = null;
    target.tvMoney100 = null;
    target.tvMoney200 = null;
    target.mMapView = null;
    target.tv_bdtip1 = null;
    target.nearbyLv = null;
    target.auto = null;
    target.ll_arrow = null;
    target.img_arrow = null;
  }
}
