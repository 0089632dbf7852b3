/*
 * Shows a list of card trade records, one row per record, with the channel text, date and time,
 * and a signed amount. setRecords swaps the backing list and asks the list to redraw. getView
 * reuses recycled rows through the ViewHolder kept as the row's tag.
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
import cn.com.ralvivan.nfc_recharge.utils.Utils;
import cn.com.ralvivan.usercenter.bean.CardTradeRecord;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class CardRecordRechargeAdapter extends BaseAdapter{
    private Context mContext;
    private ArrayList<CardTradeRecord> records;

    public CardRecordRechargeAdapter(){

    }
    public CardRecordRechargeAdapter(Context mContext, ArrayList<CardTradeRecord> records){
        this.mContext=mContext;
        this.records=records;
    }
    public void setRecords(ArrayList<CardTradeRecord> records) {
        this.records = records;
        notifyDataSetChanged();
    }



    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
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
        // The list only asks for positions below getCount, so records is non-null here.
        CardTradeRecord record = records.get(position);
        // A row is inflated, given its holder and scaled only once; recycled rows already carry
        // their holder in the tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_cardrechagerecord, null);
            ViewHolder vh = new ViewHolder(convertView);
            convertView.setTag(vh);
            AutoUtils.autoSize(convertView);
        }

        ViewHolder vh = (ViewHolder) convertView.getTag();
        String tradeFlag = record.getFlag();
        String tradeCode = record.getCflag();

        vh.tvCardNo.setText(record.getJyqd());
        // Date and time must both be present; otherwise the text is cleared so a recycled row does
        // not show an earlier record's time.
        if (record.getJysj() != null && record.getJyrq() != null) {
            vh.tvTradeTime.setText(Utils.formatDate2(record.getJyrq())+"  "+record.getJysj());
        } else {
            vh.tvTradeTime.setText("");
        }
        if (!StringUtils2.isNull(record.getJyje())) {
            // Flag "2" is shown in red with a minus sign: an amount "10" becomes "- 10元". Any
            // other flag, null included, is shown in green with a plus.
            if("2".equals(tradeFlag)){
                vh.tvAmt.setTextColor(mContext.getResources().getColor(R.color.red_failed));
                vh.tvAmt.setText("- "+record.getJyje()+"元");
            }else{
                vh.tvAmt.setTextColor(mContext.getResources().getColor(R.color.green_success));
                vh.tvAmt.setText("+ "+record.getJyje()+"元");
            }

        } else {
            vh.tvAmt.setText("");
        }


        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_cardNo)
        TextView tvCardNo;
        @BindView(R.id.tv_tradeTime)
        TextView tvTradeTime;
        @BindView(R.id.tv_amt)
        TextView tvAmt;
        @BindView(R.id.view_diliver)
        View viewDiliver;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
