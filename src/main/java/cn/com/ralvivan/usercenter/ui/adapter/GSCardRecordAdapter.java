/*
 * Fills a list view with GsRecordBean records using the item_cardrecord layout. Each row shows the
 * record's line number, its trade date and time joined and passed to Utils.formatDate2, and a
 * signed, coloured amount. setRecords replaces the whole list and calls notifyDataSetChanged. Rows
 * are recycled: a ViewHolder bound with ButterKnife is attached as the tag when a row is first
 * inflated and read back on every later call.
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
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.usercenter.bean.GsRecordBean;
import cn.com.ralvivan.usercenter.utils.Utils;

import com.zhy.autolayout.utils.AutoUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class GSCardRecordAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<GsRecordBean> records;
    private String cardNo;
    public GSCardRecordAdapter() {

    }
    public GSCardRecordAdapter(Context mContext, ArrayList<GsRecordBean> records, String cardno) {
        this.mContext = mContext;
        this.records = records;
        this.cardNo=cardno;
    }

    public void setRecords (ArrayList<GsRecordBean> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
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
        // records is not null here, since getView is asked only for positions below getCount,
        // which returns zero for a null list.
        final GsRecordBean record = records.get(position);
        if (convertView == null) {
            convertView = View.inflate(this.mContext, R.layout.item_cardrecord, null);
            ViewHolder vh = new ViewHolder(convertView);
            convertView.setTag(vh);
            AutoUtils.autoSize(convertView);
        }
        final ViewHolder vh = (ViewHolder) convertView.getTag();
        int tradeFlag= record.getFlag();
        vh.tvCardNo.setText(record.getLineNum());
        // Both date and time must be present; the text is cleared otherwise, since a recycled row
        // would still show the previous record's time.
        if (!StringUtils2.isNull(record.getTradeDate())&&!StringUtils2.isNull(record.getTradeTime())){
            String time =  record.getTradeDate() + record.getTradeTime();
            vh.tvTradeTime.setText(Utils.formatDate2(time));
        } else {
            vh.tvTradeTime.setText("");
        }
        if (!StringUtils2.isNull(record.getTradeAmount())){
            // tradeAmount is in hundredths, so "5" becomes 0.05 and prints as "0.05" with the
            // "0.00" pattern; flag 97 then shows "-0.05元" in red, and every other flag shows
            // "+0.05元" in green.
            double tradeamount =  Double.parseDouble(record.getTradeAmount()) / 100.0;
            // 97 marks a deduction
            if(97 == tradeFlag){
                vh.tvAmt.setTextColor(this.mContext.getResources().getColor(R.color.red_failed));
                vh.tvAmt.setText("-" +new DecimalFormat("0.00").format(tradeamount)+"元");
            }else {
                vh.tvAmt.setTextColor(this.mContext.getResources().getColor(R.color.green_success));
                vh.tvAmt.setText("+" +new DecimalFormat("0.00").format(tradeamount)+"元");
            }
        } else {
            // Cleared so a reused row shows no stale amount.
            vh.tvAmt.setText("");
        }
        return convertView;
    }
    static class ViewHolder {
        @BindView(R.id.tv_cardNo)
        TextView tvCardNo;
        @BindView(R.id.tv_tradeTime)
        TextView tvTradeTime;
        @BindView(R.id.tv_industry)
        TextView tvIndustry;
        @BindView(R.id.tv_amt)
        TextView tvAmt;
        @BindView(R.id.view_diliver)
        View viewDiliver;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
