/*
 * Shows the user's messages as rows of title, content and creation time, with an unread dot.
 * Callers swap the data through setUserMessageList, which triggers a redraw; each row caches its
 * four views in a ViewHolder stored as the view's tag.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.usercenter.bean.UserMessage;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 我的消息列表：标题、内容、时间；未读（status "0"）的消息带红点。
 */
public class UserMessageAdapter extends BaseAdapter {
    private Context mContext;
    private List<UserMessage> userMessageList;

    public UserMessageAdapter(Context mContext, List<UserMessage> userMessageList) {
        this.mContext = mContext;
        this.userMessageList = userMessageList;
    }

    /**
     * Keeps the new list by reference and notifies observers, so the list view re-reads getCount
     * and redraws the visible rows; passing null shows an empty list.
     */
    public void setUserMessageList(List<UserMessage> userMessageList) {
        this.userMessageList = userMessageList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return userMessageList == null ? 0 : userMessageList.size();
    }

    @Override
    public Object getItem(int position) {
        return userMessageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so layout_* attributes on the root are dropped; autoSize
            // runs once per new row and not for recycled ones.
            convertView = View.inflate(mContext, R.layout.item_usermessage, null);
            holder = new ViewHolder();
            holder.tv_message_title = (TextView) convertView.findViewById(R.id.tv_message_title);
            holder.tv_message_content = (TextView) convertView.findViewById(R.id.tv_message_content);
            holder.tv_message_time = (TextView) convertView.findViewById(R.id.tv_message_time);
            holder.view_message_unread = convertView.findViewById(R.id.view_message_unread);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserMessage message = userMessageList.get(position);
        holder.tv_message_title.setText(message.getTitle());
        holder.tv_message_content.setText(message.getContent());
        holder.tv_message_time.setText(message.getCreateTime());
        // Only a status of exactly "0" shows the dot; "1", an empty string or null hide it with
        // GONE, so it takes no space. Visibility is set on every call because a recycled row may
        // still carry the previous message's state.
        holder.view_message_unread.setVisibility("0".equals(message.getStatus()) ? View.VISIBLE : View.GONE);
        return convertView;
    }

    static class ViewHolder {
        TextView tv_message_title;
        TextView tv_message_content;
        TextView tv_message_time;
        View view_message_unread;
    }
}
