/*
 * Shows a list of QuestionBean items, one question text per row, in Android's built-in one-line
 * list item layout.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.ralvivan.usercenter.bean.QuestionBean;

import java.util.ArrayList;

/**
 * 安全问题列表，每行显示一个问题。
 */
public class QuestionListAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<QuestionBean> questions;

    public QuestionListAdapter(Context mContext, ArrayList<QuestionBean> questions) {
        this.mContext = mContext;
        this.questions = questions;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows and getItem and getView
        // are not reached.
        return questions == null ? 0 : questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when none is recycled; text1 is looked up again on every call
            // because no view holder is kept.
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(questions.get(position).getQuestion());
        return convertView;
    }
}
