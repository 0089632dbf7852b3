/*
 * Finds the FAQ row's question text, question header, divider, answer WebView, answer container
 * and arrow image by id and stores them in the holder. unbind nulls them all. Each lookup throws
 * if the id is absent or the view type differs. unbind can run only once per binding.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class FAQListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FAQListAdapter.ViewHolder target;

  @UiThread
  public FAQListAdapter$ViewHolder_ViewBinding(FAQListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.alQuestion = Utils.findRequiredViewAsType(source, R.id.al_question, "field 'alQuestion'", AutoRelativeLayout.class);
    target.viewDiliver = Utils.findRequiredView(source, R.id.view_diliver, "field 'viewDiliver'");
    // The WebView is bound like any other view; the adapter loads its content.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.alAnswer = Utils.findRequiredViewAsType(source, R.id.al_answer, "field 'alAnswer'", AutoLinearLayout.class);
    target.img_arrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'img_arrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FAQListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
    target.alQuestion = null;
    target.viewDiliver = null;
    target.webView = null;
    target.alAnswer = null;
    target.img_arrow = null;
  }
}
