/*
 * Connects the seven view fields of PrimaryAdapter.ViewHolder to the views with matching ids in a
 * grid row, and clears them again. The ViewHolder constructor calls ButterKnife.bind, which runs
 * bind here. Each lookup uses the view's id, and its description string names the target field.
 * unbind resets the same seven fields to null.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.ralvivan.R;

import com.zhy.autolayout.AutoRelativeLayout;

public class PrimaryAdapter$ViewHolder$$ViewBinder<T extends PrimaryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step first finds the required view by id and then casts it to the field's declared type.
   * The id gridTxt is bound to nameTv, so the id and the field name differ on purpose.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_pri_item, "field 'rl_pri_item'");
    target.rl_pri_item = finder.castView(view, R.id.rl_pri_item, "field 'rl_pri_item'");
    view = finder.findRequiredView(source, R.id.gridTxt, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.gridTxt, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.gridImg, "field 'gridImg'");
    target.gridImg = finder.castView(view, R.id.gridImg, "field 'gridImg'");
    view = finder.findRequiredView(source, R.id.iv_not_pay, "field 'iv_not_pay'");
    target.iv_not_pay = finder.castView(view, R.id.iv_not_pay, "field 'iv_not_pay'");
    view = finder.findRequiredView(source, R.id.tv_rent_time, "field 'tv_rent_time'");
    target.tv_rent_time = finder.castView(view, R.id.tv_rent_time, "field 'tv_rent_time'");
    view = finder.findRequiredView(source, R.id.iv_third, "field 'iv_third'");
    target.iv_third = finder.castView(view, R.id.iv_third, "field 'iv_third'");
    view = finder.findRequiredView(source, R.id.tv_red_point_num, "field 'tv_red_point_num'");
    target.tv_red_point_num = finder.castView(view, R.id.tv_red_point_num, "field 'tv_red_point_num'");
  }

  /**
   * Nulls exactly the fields bind assigned, so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.rl_pri_item = null;
    target.nameTv = null;
    target.gridImg = null;
    target.iv_not_pay = null;
    target.tv_rent_time = null;
    target.iv_third = null;
    target.tv_red_point_num = null;
  }
}
