/*
 * Binds fault report records to rows of item_guzhangjilu. Each ShengBaoJiLuRecordsBean fills six
 * text views and up to three ImageViews loaded with Glide. The list given to the constructor is
 * kept as is, not copied, and updateDatas clears and refills that same list before redrawing. For
 * updates to work, that list must be non-null and mutable.
 */
package cn.com.ralvivan.guzhangshengbao.adpter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.guzhangshengbao.entity.ShengBaoJiLuRecordsBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class GuZhangJILURecyclerViewAdapter
        extends
        RecyclerView.Adapter<GuZhangJILURecyclerViewAdapter.MyAppViewHolder> {

    private List<ShengBaoJiLuRecordsBean> dataList;
    private Context context;

    private OnClickListener clickListener = null;

    public GuZhangJILURecyclerViewAdapter(Context context, List<ShengBaoJiLuRecordsBean> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnClickListener {
        void onClick(int position);
    }

    /**
     * Copies data into the existing list rather than replacing the reference; notifyDataSetChanged
     * rebinds every visible row because no per-item change is computed.
     */
    public void updateDatas(List<ShengBaoJiLuRecordsBean> data) {
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public MyAppViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        LinearLayout viewGroup = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_guzhangjilu, parent, false);
        return new MyAppViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(MyAppViewHolder holder, int position) {
        ShengBaoJiLuRecordsBean shengBaoJiLuBean = dataList.get(position);
        holder.tv_updatetime_value.setText(shengBaoJiLuBean.getRecordTime());
        // The status colour is fixed and set on every bind, so each row's status text has the same
        // colour whatever its state.
        holder.tv_bigstatus.setTextColor(Color.parseColor("#FF6F4A"));
        holder.tv_bigstatus.setText(shengBaoJiLuBean.getStateName());
        holder.tv_updatetype_value.setText(shengBaoJiLuBean.getEquipType());
        holder.tv_updatename_value.setText(shengBaoJiLuBean.getStationName());
        holder.tv_updatestatus_value.setText(shengBaoJiLuBean.getIsNormal());
        holder.tv_updateerror_value.setText(shengBaoJiLuBean.getFaultType());
        // Image 1 toggles the ll_imgvisible container, while images 2 and 3 toggle only their own
        // ImageView. Each branch sets visibility both ways because holders are recycled; without
        // the else, a row could keep a previous record's image.
        if (!StringUtils2.isNull(shengBaoJiLuBean.getImg1())) {
            holder.ll_imgvisible.setVisibility(View.VISIBLE);
            Glide.with(context).load(shengBaoJiLuBean.getImg1()).dontAnimate().into(holder.img_jilupic);
        } else {
            holder.ll_imgvisible.setVisibility(View.GONE);
        }
        if (!StringUtils2.isNull(shengBaoJiLuBean.getImg2())) {
            holder.img_jilupic2.setVisibility(View.VISIBLE);
            Glide.with(context).load(shengBaoJiLuBean.getImg2()).dontAnimate().into(holder.img_jilupic2);
        } else {
            holder.img_jilupic2.setVisibility(View.GONE);
        }
        if (!StringUtils2.isNull(shengBaoJiLuBean.getImg3())) {
            holder.img_jilupic3.setVisibility(View.VISIBLE);
            Glide.with(context).load(shengBaoJiLuBean.getImg3()).dontAnimate().into(holder.img_jilupic3);
        } else {
            holder.img_jilupic3.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Looks up the row's views once when the holder is created, so each bind reuses the
     * references.
     */
    public class MyAppViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_updatetime_value, tv_bigstatus, tv_updatetype_value, tv_updatename_value, tv_updatestatus_value, tv_updateerror_value;
        public ImageView img_jilupic, img_jilupic2, img_jilupic3;
        public LinearLayout ll_imgvisible;
        public MyAppViewHolder(View itemView) {
            super(itemView);
            tv_updatetime_value = (TextView) itemView.findViewById(R.id.tv_updatetime_value);
            tv_bigstatus = (TextView) itemView.findViewById(R.id.tv_bigstatus);
            tv_updatetype_value = (TextView) itemView.findViewById(R.id.tv_updatetype_value);
            tv_updatename_value = (TextView) itemView.findViewById(R.id.tv_updatename_value);
            tv_updatestatus_value = (TextView) itemView.findViewById(R.id.tv_updatestatus_value);
            tv_updateerror_value = (TextView) itemView.findViewById(R.id.tv_updateerror_value);
            img_jilupic = (ImageView) itemView.findViewById(R.id.img_jilupic);
            img_jilupic2 = (ImageView) itemView.findViewById(R.id.img_jilupic2);
            img_jilupic3 = (ImageView) itemView.findViewById(R.id.img_jilupic3);
            ll_imgvisible = (LinearLayout) itemView.findViewById(R.id.ll_imgvisible);
        }
    }
}
