/*
 * Shows each saved card as a nickname plus a card number grouped in blocks of four. Taps are
 * reported through two optional callbacks, one for the close icon and one for the number text. The
 * adapter holds the list by reference and replaces it through setList, which redraws every row.
 * Listeners may be set at any time, since each click reads the current listener field.
 */
package cn.com.ralvivan.about_bd.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.usercenter.bean.BDUsedBean;

import java.util.ArrayList;

/**
 * 补登充值页常用卡号列表：点卡号选中，点关闭删除。回调给出每四位加空格的卡号。
 */
public class BDChargeAutoRecyclerViewAdapter extends RecyclerView.Adapter<BDChargeAutoRecyclerViewAdapter.RecViewholder> {

    /**
     * May be null; getItemCount then reports zero, so onBindViewHolder is never reached.
     */
    private ArrayList<BDUsedBean> mList;
    private Context context;
    private OnClickListener clickListener;//删除
    private OnClickListener2 clickListener2;//点击卡号

    public BDChargeAutoRecyclerViewAdapter(ArrayList<BDUsedBean> list, Context context) {
        this.mList = list;
        this.context = context;
    }

    public void setList(ArrayList<BDUsedBean> list) {
        this.mList = list;
        // A full refresh with no diffing, so every visible row is rebound after a swap.
        notifyDataSetChanged();
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setConfirmClickListener(OnClickListener2 confirmClickListener) {
        this.clickListener2 = confirmClickListener;
    }

    @Override
    public RecViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bdchargeauto, parent, false);
        return new RecViewholder(view);
    }

    @Override
    public void onBindViewHolder(RecViewholder holder, int position) {
        BDUsedBean bean = mList.get(position);
        // A remark that StringUtils2.isNull rejects is shown as empty text, so a recycled holder
        // never keeps another card's nickname.
        holder.tv_cardnickname.setText(StringUtils2.isNull(bean.getRemark()) ? "" : bean.getRemark());
        StringBuilder cardNo = new StringBuilder();
        if (!StringUtils2.isNull(bean.getCardNum())) {
            char[] cha = bean.getCardNum().toCharArray();
            // Inserts a space before each index that is a positive multiple of four:
            // "1234567890123" becomes "1234 5678 9012 3"; a rejected number yields an empty
            // string.
            for (int m = 0; m < cha.length; m++) {
                if (m % 4 == 0 && m > 0) {
                    cardNo.append(' ');
                }
                cardNo.append(cha[m]);
            }
        }
        final String CardNo = cardNo.toString();
        holder.tv_cardNo.setText(CardNo);
        // Both listeners capture the spaced string, so callbacks receive the formatted number and
        // not the raw one; they are reassigned on every bind, so a recycled holder reports its
        // current row.
        holder.img_close_bd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the adapter work before any listener is registered; the tap
                // is then ignored.
                if (clickListener != null) {
                    clickListener.onClick(CardNo);
                }
            }
        });
        holder.tv_cardNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener2 != null) {
                    clickListener2.onClick(CardNo);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * 删除卡号接口
     */
    public interface OnClickListener {
        void onClick(String CardNo);
    }

    /**
     * 点击卡号接口
     */
    public interface OnClickListener2 {
        void onClick(String CardNo);
    }

    static class RecViewholder extends RecyclerView.ViewHolder {
        TextView tv_cardnickname;
        TextView tv_cardNo;
        ImageView img_close_bd;

        RecViewholder(View itemView) {
            super(itemView);
            tv_cardnickname = itemView.findViewById(R.id.tv_cardnickname);
            tv_cardNo = itemView.findViewById(R.id.tv_cardNo);
            img_close_bd = itemView.findViewById(R.id.img_close_bd);
        }
    }
}
