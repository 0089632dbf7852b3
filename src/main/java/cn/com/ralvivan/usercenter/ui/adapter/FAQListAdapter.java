/*
 * Shows FAQ entries as expandable rows: a question title plus a WebView answer loaded from the
 * entry's URL. Every bind collapses the row. The row's click listener then toggles the answer
 * between hidden and shown, switching the title color and the arrow icon with it. On expand it
 * also hides the soft keyboard, which is why the adapter holds an Activity.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvivan.R;
import cn.com.ralvivan.usercenter.bean.FAQInfo;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class FAQListAdapter extends BaseAdapter{
    /**
     * Typed as Activity, not Context, because the click handler calls getCurrentFocus on it.
     */
    private Activity mContext;
    private List<FAQInfo> faqInfos;

    public FAQListAdapter(){

    }
    public FAQListAdapter(Activity mContext, List<FAQInfo> faqInfos){
        this.mContext=mContext;
        this.faqInfos=faqInfos;
    }

    public void setFaqInfos(List<FAQInfo> faqInfos) {
        this.faqInfos = faqInfos;
        notifyDataSetChanged();
    }



    @Override
    public int getCount() {
        return faqInfos == null ? 0 : faqInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FAQInfo info = faqInfos.get(position);
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_faqlist, null);
            ViewHolder vh = new ViewHolder(convertView);
            convertView.setTag(vh);
            AutoUtils.autoSize(convertView);
        }

        ViewHolder vh = (ViewHolder) convertView.getTag();
        vh.tvQuestion.setText(info.getTitle());
        // A null URL loads about:blank, so a recycled WebView does not keep showing the previous
        // answer page.
        if (info.getFaqUrl() != null) {
            vh.webView.loadUrl(info.getFaqUrl());
        } else {
            vh.webView.loadUrl("about:blank");
        }

        // Expanded state lives only in the views. Resetting here makes every bound row, recycled
        // or new, start collapsed with the grey title and right arrow.
        vh.alAnswer.setVisibility(View.GONE);
        vh.tvQuestion.setTextColor(Color.parseColor("#343434"));
        vh.img_arrow.setImageResource(R.drawable.slide_arrow_right);
        // Each bind replaces the row's click listener with one tied to this row's holder.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vh.alAnswer.getVisibility() == View.VISIBLE) {
                    vh.alAnswer.setVisibility(View.GONE);
                    vh.tvQuestion.setTextColor(Color.parseColor("#343434"));
                    vh.img_arrow.setImageResource(R.drawable.slide_arrow_right);
                } else {
                    // Focus and window token are both checked, so hideSoftInputFromWindow is never
                    // called with a null token.
                    if (mContext.getCurrentFocus() != null && mContext.getCurrentFocus().getWindowToken() != null) {//隐藏键盘
                        (  (InputMethodManager) mContext.
                                getSystemService(Context.INPUT_METHOD_SERVICE)).
                                hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    vh.alAnswer.setVisibility(View.VISIBLE);
                    vh.tvQuestion.setTextColor(Color.parseColor("#FF6F4A"));
                    vh.img_arrow.setImageResource(R.drawable.slide_arrow_down);

                }

            }
        });
        // Asking the parent not to intercept lets the WebView handle its own scroll gestures
        // inside the scrolling list. Returning false leaves the touch itself to the WebView.
        vh.webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.getAction();
                ((WebView) v).requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_question)
        TextView tvQuestion;
        @BindView(R.id.al_question)
        AutoRelativeLayout alQuestion;
        @BindView(R.id.view_diliver)
        View viewDiliver;
        @BindView(R.id.webView)
        WebView webView;
        @BindView(R.id.al_answer)
        AutoLinearLayout alAnswer;
        @BindView(R.id.img_arrow)
        ImageView img_arrow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
