/*
 * Binds each view field of a BindCardAdapter row holder by finding its id in the row view and
 * casting it to the field's type, and clears those fields again on unbind.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.ralvivan.R;

public class BindCardAdapter$ViewHolder$$ViewBinder<T extends BindCardAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a row layout missing any of these seven ids fails here instead of
   * leaving a null field. The quoted string passed with each id names that field in the failure
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_card_image, "field 'ivCardImage'");
    target.ivCardImage = finder.castView(view, R.id.iv_card_image, "field 'ivCardImage'");
    view = finder.findRequiredView(source, R.id.tvIndustry, "field 'tvIndustry'");
    target.tvIndustry = finder.castView(view, R.id.tvIndustry, "field 'tvIndustry'");
    view = finder.findRequiredView(source, R.id.iv_bikeopen, "field 'ivBikeopen'");
    target.ivBikeopen = finder.castView(view, R.id.iv_bikeopen, "field 'ivBikeopen'");
    view = finder.findRequiredView(source, R.id.bt_unbind, "field 'btUnbind'");
    target.btUnbind = finder.castView(view, R.id.bt_unbind, "field 'btUnbind'");
    view = finder.findRequiredView(source, R.id.bt_query, "field 'btQuery'");
    target.btQuery = finder.castView(view, R.id.bt_query, "field 'btQuery'");
    view = finder.findRequiredView(source, R.id.tv_cardNum, "field 'tvCardNum'");
    target.tvCardNum = finder.castView(view, R.id.tv_cardNum, "field 'tvCardNum'");
    view = finder.findRequiredView(source, R.id.bt_jiegua, "field 'bt_jiegua'");
    target.bt_jiegua = finder.castView(view, R.id.bt_jiegua, "field 'bt_jiegua'");
  }

  /**
   * Nulls the same seven fields that bind set, so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.ivCardImage = null;
    target.tvIndustry = null;
    target.ivBikeopen = null;
    target.btUnbind = null;
    target.btQuery = null;
    target.tvCardNum = null;
    target.bt_jiegua = null;
  }
}
