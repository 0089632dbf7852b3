/*
 * Adapts a list of BindCardInfo to a ListView, showing each card number in a one-line row. getView
 * inflates a row only when there is no convertView, and it keeps a ViewHolder in the row's tag so
 * recycled rows skip the lookup. setRecords swaps in a new list and asks the list to redraw.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvivan.R;
import cn.com.ralvivan.usercenter.bean.BindCardInfo;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class BDCardListAdpter extends BaseAdapter {
    private Context mContext;
    /**
     * May be null, as with the no-argument constructor, and getCount then reports 0 rows.
     */
    private ArrayList<BindCardInfo> buscodelist;

    /**
     * Leaves the context and list null; getCount reports 0 until setRecords supplies a list.
     */
    public BDCardListAdpter() {
        super();
    }

    public BDCardListAdpter(Context mContext, ArrayList<BindCardInfo> buscodelist) {
        this.mContext = mContext;
        this.buscodelist = buscodelist;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to it show after the
     * next notifyDataSetChanged.
     */
    public void setRecords(ArrayList<BindCardInfo> buscodelist) {
        this.buscodelist = buscodelist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return buscodelist == null ? 0 : buscodelist.size();
    }

    /**
     * No item or stable id is exposed; callers must read positions from their own list.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BindCardInfo bitem = buscodelist.get(position);
        ViewHolder vh;
        // New rows get a holder stored in their tag and are scaled by AutoUtils once, at creation;
        // recycled rows keep that scaling.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_bdcardlist, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
            AutoUtils.autoSize(convertView);
        }
        // Read back from the tag for both fresh and recycled rows, so the text is always rebound
        // for the current position.
        vh = (ViewHolder) convertView.getTag();
        vh.tv_bdcard_item.setText(bitem.getCardNo());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_bdcard_item) TextView tv_bdcard_item;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
