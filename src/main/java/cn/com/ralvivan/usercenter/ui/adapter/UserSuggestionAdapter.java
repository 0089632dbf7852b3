/*
 * Turns a list of user suggestions into rows showing the title, the time, the user's text and,
 * when present, a reply. Recycled rows are reused through a holder kept in the tag.
 * setUserSuggestions replaces the list and redraws. A listener set with setClickListener receives
 * the suggestion of a tapped row. The context may be absent, in which case rows are inflated with
 * the parent's context.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.usercenter.bean.UserSuggestion;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class UserSuggestionAdapter extends BaseAdapter {


    private Context mContext;
    private List<UserSuggestion> userSuggestions;
    /**
     * The listener is read at click time, not bind time, so it may be set or changed after rows
     * are shown. While it is null, taps do nothing.
     */
    private OnClickListener onClickListener = null;

    /**
     * Leaves the context and the list null. getCount then returns 0, and getView falls back to the
     * parent's context when inflating.
     */
    public UserSuggestionAdapter() {
    }

    public UserSuggestionAdapter(Context mContext, List<UserSuggestion> userSuggestions) {
        this.mContext = mContext;
        this.userSuggestions = userSuggestions;
    }

    public void setClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Stores the list and calls notifyDataSetChanged. A null list yields an empty view.
     */
    public void setUserSuggestions(List<UserSuggestion> userSuggestions) {
        this.userSuggestions = userSuggestions;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return userSuggestions == null ? 0 : userSuggestions.size();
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
        final UserSuggestion userSuggestion = userSuggestions.get(position);
        ViewHolder holder;
        if (convertView == null) {
            // Prefers the adapter's own context and falls back to the parent's when the no-arg
            // constructor was used.
            convertView = View.inflate(mContext != null ? mContext : parent.getContext(), R.layout.item_usersuggestion, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvTitle.setText(userSuggestion.getTitle());
        holder.tvQtime.setText(userSuggestion.getCreateTime());
        // TextUtils.isEmpty treats null and empty text alike, so both cases show a fixed
        // placeholder instead of the user's content.
        if (!TextUtils.isEmpty(userSuggestion.getUserContent())) {
            holder.tvQuestionDetail.setText(userSuggestion.getUserContent());
        } else {
            holder.tvQuestionDetail.setText("没有问题");
        }
        // The reply block's visibility is set in both branches because a recycled row may have
        // shown a reply for another suggestion.
        if (!StringUtils2.isNull(userSuggestion.getReplayContent())) {
            holder.al_kf_about.setVisibility(View.VISIBLE);
            holder.tvAnswer.setText(userSuggestion.getReplayContent());
        } else {
            holder.al_kf_about.setVisibility(View.GONE);
        }
        // A new listener on each bind captures this call's suggestion, so a tap on a recycled row
        // reports the item the row now shows.
        holder.al_usersuggestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(userSuggestion);
                }
            }
        });
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_qtime)
        TextView tvQtime;
        @BindView(R.id.view_diliver)
        View viewDiliver;
        @BindView(R.id.tv_question_detail)
        TextView tvQuestionDetail;
        @BindView(R.id.view_diliver_two)
        View viewDiliverTwo;
        @BindView(R.id.iv_img_q)
        ImageView ivImgQ;
        @BindView(R.id.tv_answer)
        TextView tvAnswer;
        @BindView(R.id.al_kf_about)
        AutoLinearLayout al_kf_about;
        @BindView(R.id.al_usersuggestion)
        AutoLinearLayout al_usersuggestion;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Callback for row taps that hands over the tapped row's UserSuggestion rather than the View.
     */
    public interface OnClickListener {
        void onClick(UserSuggestion userSuggestion);
    }
}
