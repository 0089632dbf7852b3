/*
 * Shows a list of bus ride records in a RecyclerView. Each BusCodeListBean becomes one row whose
 * text fields are filled in onBindViewHolder. A tap on the row reports its adapter position to the
 * optional OnClickListener. The list is either passed to a constructor or supplied later through
 * updateDatas, which replaces its contents and refreshes all rows.
 */
package cn.com.ralvivan.about_faceconfig.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.usercenter.bean.BusCodeListBean;
import cn.com.ralvivan.usercenter.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FaceBusRecordAdapter extends RecyclerView.Adapter<FaceBusRecordAdapter.FBViewHolder> {

    /**
     * Null after the no-argument constructor; getItemCount then reports 0 and updateDatas creates
     * a fresh list.
     */
    private List<BusCodeListBean> buscodelist;
    private Context mContext;
    private OnClickListener clickListener = null;

    public FaceBusRecordAdapter() {

    }

    /**
     * An ArrayList argument picks this overload as the more specific one; both constructors keep
     * the caller's list object itself, not a copy.
     */
    public FaceBusRecordAdapter(Context mContext, ArrayList<BusCodeListBean> buscodelist) {

        this.mContext = mContext;
        this.buscodelist = buscodelist;
    }

    public FaceBusRecordAdapter(Context context, List<BusCodeListBean> dataList) {
        buscodelist = dataList;
        this.mContext = context;
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Clears and refills the held list in place, so a list handed to a constructor is changed too;
     * notifyDataSetChanged then rebinds every visible row.
     */
    public void updateDatas(List<BusCodeListBean> dataList) {
        if (buscodelist == null) {
            buscodelist = new ArrayList<BusCodeListBean>();
        }
      buscodelist.clear();
        buscodelist.addAll(dataList);
        notifyDataSetChanged();
    }
    @Override
    public FBViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout's root must be a RelativeLayout or this cast throws; false keeps the
        // view out of parent so RecyclerView can attach it itself.
        RelativeLayout viewGroup = (RelativeLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_facebusrecord, parent, false);
        return new FBViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(FBViewHolder holder, int position) {
        BusCodeListBean infoBean = buscodelist.get(position);
        // Rows are recycled, so every field is blanked first; otherwise a record with a missing
        // value would show the previous record's text.
        holder.tv_facebusline.setText("");
        holder.tv_facetime.setText("");
        holder.tv_fbmoney.setText("");
        holder.tv_facestatus.setText("");
        holder.tv_facebusqf.setText("");
        if (!StringUtils2.isNull(infoBean.getBusline())) {
            holder.tv_facebusline.setText(infoBean.getIndustrycode() + " " + infoBean.getBusline() + " 路");
        }
        if (!StringUtils2.isNull(infoBean.getDealtime())) {
            holder.tv_facetime.setText(Utils.formatDate2(infoBean.getDealtime()));
        }
        if (!StringUtils2.isNull(infoBean.getPrice())) {
            holder.tv_fbmoney.setText(infoBean.getPrice() + "元");
        }
        if (!StringUtils2.isNull(infoBean.getOrderstate())) {
            // Only "1" shows as completed; any other present value shows as not completed.
            if ("1".equals(infoBean.getOrderstate())) {
                holder.tv_facestatus.setText("已完成");
            } else {
                holder.tv_facestatus.setText("未完成");
            }
        }
        if (!StringUtils2.isNull(infoBean.getRectype())) {
            // "00" shows as code scan, and any other present value as face scan.
            if ("00".equals(infoBean.getRectype())) {
                holder.tv_facebusqf.setText("扫码");
            } else {
                holder.tv_facebusqf.setText("刷脸");
            }
        }

    }

    @Override
    public int getItemCount() {
        return buscodelist != null ? buscodelist.size() : 0;
    }

    public class FBViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_facetime;
        public TextView tv_facestatus;
        public TextView tv_facebusline;
        public TextView tv_fbmoney;
        public TextView tv_fbhui;
        public TextView tv_facebusqf;
        public RelativeLayout rl_fbrecord;

        public FBViewHolder(View itemView) {
            super(itemView);
            tv_facetime = (TextView) itemView.findViewById(R.id.tv_facetime);
            tv_facestatus = (TextView) itemView.findViewById(R.id.tv_facestatus);
            tv_facebusline = (TextView) itemView.findViewById(R.id.tv_facebusline);
            tv_fbmoney = (TextView) itemView.findViewById(R.id.tv_fbmoney);
            tv_fbhui = (TextView) itemView.findViewById(R.id.tv_fbhui);
            tv_facebusqf = (TextView) itemView.findViewById(R.id.tv_facebusqf);
            rl_fbrecord = (RelativeLayout) itemView.findViewById(R.id.rl_fbrecord);
            // rl_fbrecord must exist in the layout or this line throws. getAdapterPosition can
            // return RecyclerView.NO_POSITION while an update is pending, and that value is passed
            // on unchecked.
            rl_fbrecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int selectedPosition = getAdapterPosition();
                    if (clickListener != null) {
                        clickListener.onClick(selectedPosition);
                    }
                }
            });
        }
    }

    public interface OnClickListener {
        void onClick(int position);
    }
}
