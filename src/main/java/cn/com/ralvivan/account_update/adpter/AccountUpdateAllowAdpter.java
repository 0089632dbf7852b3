/*
 * Feeds an adapter view with numbered text rows, one per map in the list, using each map's
 * "overallCodeInfo" entry. A shown row reads as its 1-based position, a dot and the text. A row
 * whose entry StringUtils2.isNull reports on is hidden. Rows are recycled through a holder stored
 * in the view's tag, and setRecords swaps the list and asks the view to redraw.
 */
package cn.com.ralvivan.account_update.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.utils.StringUtils2;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AccountUpdateAllowAdpter extends BaseAdapter {


    private Context mContext;
    /**
     * May be null, in which case getCount reports zero rows. The list is kept by reference, so
     * later changes to it show after the next notify.
     */
    private List<Map<String, String>> textlist;

    /**
     * Leaves both fields unset, and getCount reports zero until setRecords supplies a list.
     */
    public AccountUpdateAllowAdpter() {
    }

    public AccountUpdateAllowAdpter(Context mContext, List<Map<String, String>> textlist) {
        this.mContext = mContext;
        this.textlist = textlist;

    }

    public void setRecords(ArrayList<Map<String, String>> textlist) {
        this.textlist = textlist;
        // Without this the attached view keeps drawing from the old row count.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return textlist == null ? 0 : textlist.size();
    }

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
        Map<String, String> map = textlist.get(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_updateaccount, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            AutoUtils.autoSize(convertView);

        }
        // Read back after the branch so new and recycled rows take one path. A fresh row gets its
        // holder from the setTag just above.
        viewHolder = (ViewHolder) convertView.getTag();

        //填充数据
        viewHolder.tv_update_account_poliecy.setVisibility(View.VISIBLE);
        if (!StringUtils2.isNull(map.get("overallCodeInfo"))) {
            // Example: position 0 with text "abc" shows "1.abc".
            viewHolder.tv_update_account_poliecy.setText((position + 1) + "." + map.get("overallCodeInfo"));
        } else {
            // Numbering follows list position, so empty entries leave gaps. Entries [a, empty, c]
            // show "1.a" and "3.c".
            viewHolder.tv_update_account_poliecy.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_update_account_poliecy)
        TextView tv_update_account_poliecy;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
