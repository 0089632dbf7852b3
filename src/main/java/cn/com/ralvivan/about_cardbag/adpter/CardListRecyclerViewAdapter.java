/*
 * RecyclerView adapter that renders one row per bound card and expands at most one row's action
 * panel at a time. A Boolean list runs in parallel with the card list and marks the expanded row.
 * Tapping a card's body toggles its flag. Tapping an action button calls the matching listener
 * with the row position, and most of these buttons then collapse every row. Each row's look
 * depends on the card type, the rent status held in UserSp, the card's binding industry and its
 * card status. onBindViewHolder reads the flags and status values each time a row is drawn.
 */
package cn.com.ralvivan.about_cardbag.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.nfc_recharge.utils.Utils;
import cn.com.ralvivan.usercenter.bean.BindCardInfo;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 介绍：卡列表
 */

public class CardListRecyclerViewAdapter extends RecyclerView.Adapter<CardListRecyclerViewAdapter.MyAppViewHolder> {
    /**
     * Every listener starts null, and a tap does nothing while its listener is null. clickListener
     * is never called; it only has to be non-null for tapping a card to expand or collapse its
     * panel.
     */
    private OnClickListener clickListener=null;
    private OnBDClickListener onBDClickListener=null;
    private OnJYClickListener onJYClickListener=null;
    private OnGSClickListener onGSClickListener=null;
    private OnJBClickListener onJBClickListener=null;
    private OnBikeClickListener onBikeClickListener=null;

    private Context context;
    private UserSp sp;
    /**
     * The constructor keeps the caller's list rather than a copy, and setList clears and refills
     * that same list. Changes made here therefore show up in the caller's list too.
     */
    private List<BindCardInfo> bindCardInfos;//绑定信息

    /**
     * One flag per card at the same index, where true means that card's action panel is shown. Its
     * size must match bindCardInfos, or list.get in onBindViewHolder goes out of range.
     */
    private List<Boolean> list=new ArrayList<>();

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
    public void setBDClickListener(OnBDClickListener clickListener) {
        this.onBDClickListener = clickListener;
    }
    public void setJYClickListener(OnJYClickListener clickListener) {
        this.onJYClickListener = clickListener;
    }
    public void setGSClickListener(OnGSClickListener clickListener) {
        this.onGSClickListener = clickListener;
    }
    public void setJBClickListener(OnJBClickListener clickListener) {
        this.onJBClickListener = clickListener;
    }
    public void setBIKEClickListener(OnBikeClickListener clickListener) {
        this.onBikeClickListener = clickListener;
    }
    public interface OnClickListener{
        void onClick(int position);
    }

    public interface OnBDClickListener{
        void onClick(int position);
    }
    public interface OnJYClickListener{
        void onClick(int position);
    }
    public interface OnGSClickListener{
        void onClick(int position);
    }
    public interface OnJBClickListener{
        void onClick(int position);
    }
    public interface OnBikeClickListener{
        void onClick(int position);
    }

    /**
     * dataList must not be null, because its size is read at once. Every row starts collapsed.
     */
    public CardListRecyclerViewAdapter(Context context, UserSp sp, List<BindCardInfo> dataList) {
        this.bindCardInfos=dataList;
        for (int i = 0; i < dataList.size(); i++) {
            list.add(false);
        }

        this.context=context;
        this.sp=sp;
    }

    /**
     * 设置数据
     */
    public void setList(List<BindCardInfo> dataList) {
        // The copy is needed when a caller passes back the adapter's own list. Without it, clear()
        // would empty that list before addAll, leaving zero rows.
        if (dataList != null) dataList = new ArrayList<>(dataList);
        this.bindCardInfos.clear();
        list.clear();
        // A null argument leaves both lists empty, so the adapter shows zero rows.
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                list.add(false);
            }
            this.bindCardInfos.addAll(dataList);
            
        }
        // All rows are redrawn, and every flag has been reset, so every panel starts collapsed.
        notifyDataSetChanged();
    }

    @Override
    public CardListRecyclerViewAdapter.MyAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
       LinearLayout viewGroup = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bindcardinfo_3, parent, false);
        return new MyAppViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(MyAppViewHolder holder, final int position) {
        BindCardInfo bindCardInfo = bindCardInfos.get(position);

        // Only card type "03" gets the 甬城通 styling. Any other value, null included, is drawn as
        // 市民卡.
        if ("03".equals(bindCardInfo.getCardType())) {
            holder.all_bindcard_info.setBackgroundResource(R.drawable.cardlist_yct_bg);
            holder.ivCardImage.setImageResource(R.drawable.cardlist_yct);
            holder.tv_cardType.setText("甬城通");
        } else {
            holder.all_bindcard_info.setBackgroundResource(R.drawable.cardlist_smk_bg);
            holder.ivCardImage.setImageResource(R.drawable.cardlist_smk);
            holder.tv_cardType.setText("市民卡");
        }
        // Rent status "00" hides the bike action and shows the bike icon only if the binding
        // industry contains "0004". Any other rent status hides the icon and shows the bike
        // action. INVISIBLE keeps the view's space in the layout.
        if ("00".equals(sp.getRentStatus())) {
            if (!StringUtils2.isNull(bindCardInfo.getBindingIndustry())&&bindCardInfo.getBindingIndustry().contains("0004")) {
                holder.img_bike.setVisibility(View.VISIBLE);
            } else {
                holder.img_bike.setVisibility(View.INVISIBLE);
            }
            holder.ll_cardintail_bike.setVisibility(View.INVISIBLE);
        } else {
            holder.img_bike.setVisibility(View.INVISIBLE);
            holder.ll_cardintail_bike.setVisibility(View.VISIBLE);
        }

        // Rows are recycled, so both branches must set visibility; otherwise a reused view could
        // keep the previous row's panel.
        if (list.get(position)){
            holder.ll_card_downlist.setVisibility(View.VISIBLE);
        }else {
            holder.ll_card_downlist.setVisibility(View.GONE);
        }
        holder.tv_cardNo.setText(Utils.cardBagNum(bindCardInfo.getCardNo()));
        // Card status "1" or "3" shows 挂失 and "2" shows 解挂, both clickable. Any other value, null
        // included, shows 此卡不可挂失 and the control is disabled.
        if ("1".equals(bindCardInfo.getCardStatus())||"3".equals(bindCardInfo.getCardStatus())) {
            holder.tv_cardintail_gs.setText("挂失");
            holder.img_cardintail_gs.setImageResource(R.drawable.img_cardintail_gs);
            holder.ll_cardintail_gs.setEnabled(true);
            holder.ll_cardintail_gs.setClickable(true);
        }else if ("2".equals(bindCardInfo.getCardStatus())){
            holder.tv_cardintail_gs.setText("解挂");
            holder.img_cardintail_gs.setImageResource(R.drawable.img_cardintail_jg);
            holder.ll_cardintail_gs.setEnabled(true);
            holder.ll_cardintail_gs.setClickable(true);
        }else {
            holder.tv_cardintail_gs.setText("此卡不可挂失");
            holder.img_cardintail_gs.setImageResource(R.drawable.img_cardintail_bkgs);
            // Turning off clickable as well means taps on this control never reach its listener.
            holder.ll_cardintail_gs.setEnabled(false);
            holder.ll_cardintail_gs.setClickable(false);
        }

    }

    @Override
    public int getItemCount() {
        // Guards against a null list, although the constructor would already have failed on one.
        return bindCardInfos != null ? bindCardInfos.size() : 0;
    }

    /**
     * An inner, non-static class, so its listeners can read the adapter's listeners and flags
     * directly.
     */
    public class MyAppViewHolder extends RecyclerView.ViewHolder {
        AutoLinearLayout all_bindcard_info;
        ImageView ivCardImage;
        TextView tv_cardType;
        TextView tv_cardNo;
        ImageView img_bike;
        TextView tv_cardintail_gs;
        ImageView img_cardintail_gs;
        LinearLayout ll_card_downlist;
        LinearLayout ll_cardintail_bd;
        LinearLayout ll_cardintail_jycx;
        LinearLayout ll_cardintail_gs;
        LinearLayout ll_cardintail_jb;
        LinearLayout ll_cardintail_bike;
        public MyAppViewHolder(View itemView) {
            super(itemView);
            all_bindcard_info=itemView.findViewById(R.id.all_bindcard_info);
            ivCardImage=itemView.findViewById(R.id.iv_card_image);
            tv_cardType=itemView.findViewById(R.id.tv_cardType);
            tv_cardNo=itemView.findViewById(R.id.tv_cardNum);
            img_bike=itemView.findViewById(R.id.img_bike);
            tv_cardintail_gs=itemView.findViewById(R.id.tv_cardintail_gs);
            img_cardintail_gs=itemView.findViewById(R.id.img_cardintail_gs);
            ll_card_downlist=itemView.findViewById(R.id.ll_card_downlist);
            ll_cardintail_bd=itemView.findViewById(R.id.ll_cardintail_bd);
            ll_cardintail_jycx=itemView.findViewById(R.id.ll_cardintail_jycx);
            ll_cardintail_gs=itemView.findViewById(R.id.ll_cardintail_gs);
            ll_cardintail_jb=itemView.findViewById(R.id.ll_cardintail_jb);
            ll_cardintail_bike=itemView.findViewById(R.id.ll_cardintail_bike);
            // Listeners are attached once per holder. Each reads getAdapterPosition at tap time,
            // so a recycled holder reports its current row. NO_POSITION, returned while the row is
            // being removed or laid out, is ignored.
            all_bindcard_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int selectpositon =getAdapterPosition();
                    if (selectpositon == RecyclerView.NO_POSITION) return;
                    if (clickListener!=null) {
                        // Tapping the open row closes it; tapping any other row closes all rows
                        // and opens that one. For example, flags [F,T,F] become [T,F,F] after a
                        // tap on row 0, and [F,F,F] after a tap on row 1.
                        if (list.get(selectpositon)){
                            list.set(selectpositon,false);
                        }else {
                            for (int i = 0; i < list.size(); i++) {
                                list.set(i,false);
                            }
                            list.set(selectpositon,true);
                        }

                        notifyDataSetChanged();
                    }
                }
            });
            ll_cardintail_bd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int selectpositon =getAdapterPosition();
                    if (selectpositon == RecyclerView.NO_POSITION) return;
                    if (onBDClickListener!=null) {
                        // The listener is called first, then every panel is collapsed.
                        onBDClickListener.onClick(selectpositon);
                        for (int i = 0; i < list.size(); i++) {
                            list.set(i,false);
                        }
                        notifyDataSetChanged();
                    }
                }
            });
            ll_cardintail_gs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int selectpositon =getAdapterPosition();
                    if (selectpositon == RecyclerView.NO_POSITION) return;
                    if (onGSClickListener!=null) {
                        onGSClickListener.onClick(selectpositon);
                        for (int i = 0; i < list.size(); i++) {
                            list.set(i,false);
                        }
                        notifyDataSetChanged();
                    }
                }
            });
            ll_cardintail_jb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int selectpositon =getAdapterPosition();
                    if (selectpositon == RecyclerView.NO_POSITION) return;
                    // Unlike the other actions, this one leaves the panel open and does not redraw
                    // the list.
                    if (onJBClickListener!=null) {
                        onJBClickListener.onClick(selectpositon);
                    }
                }
            });
            ll_cardintail_jycx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int selectpositon =getAdapterPosition();
                    if (selectpositon == RecyclerView.NO_POSITION) return;
                    if (onJYClickListener!=null) {
                        // Same pattern as the bind action: call the listener, then collapse all
                        // rows.
                        onJYClickListener.onClick(selectpositon);
                        for (int i = 0; i < list.size(); i++) {
                            list.set(i,false);
                        }
                        notifyDataSetChanged();
                    }
                }
            });
            ll_cardintail_bike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int selectpositon =getAdapterPosition();
                    if (selectpositon == RecyclerView.NO_POSITION) return;
                    if (onBikeClickListener!=null) {
                        // This control is visible only when the rent status is not "00", so this
                        // listener is reached only in that case.
                        onBikeClickListener.onClick(selectpositon);
                        for (int i = 0; i < list.size(); i++) {
                            list.set(i,false);
                        }
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
