/*
 * Shows app search results as rows inflated from item_primaryfragment_newsapp: each row loads its
 * image with Glide and shows the app name with the current keyword highlighted by
 * FindUtils.findSearch. The list and keyword are shared by every row, and updateDatas replaces
 * both before a full rebind. Row taps are passed by adapter position to whatever OnClickListener
 * setClickListener last stored, if any.
 */
package cn.com.ralvivan.newhome.adpter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.entity.AppSearchModuleDto;
import cn.com.ralvivan.base.utils.FindUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class SearchNewsAppRecyclerViewAdapter extends RecyclerView.Adapter<SearchNewsAppRecyclerViewAdapter.NewsViewHolder> {
    /**
     * Held by reference, not copied; may be null, in which case getItemCount reports zero rows.
     */
    private List<AppSearchModuleDto> dataList;
    private Context context;
    /**
     * One keyword serves every row, so a new one only shows on existing rows after a rebind, which
     * updateDatas triggers.
     */
    private String keyword;
    // 声明一个接口对象
    private SearchNewsAppRecyclerViewAdapter.OnClickListener clickListener = null;


    public SearchNewsAppRecyclerViewAdapter(Context context, List<AppSearchModuleDto> dataList,String keyword) {
        this.dataList = dataList;
        this.context = context;
        this.keyword = keyword;
    }

    public void setClickListener(SearchNewsAppRecyclerViewAdapter.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Swaps in the caller's list object itself rather than copying its items; notifyDataSetChanged
     * then rebinds every visible row against the new list and keyword.
     */
    public void updateDatas(List<AppSearchModuleDto> dataList,String keyword) {
        this.dataList = dataList;
        this.keyword = keyword;
        this.notifyDataSetChanged();
    }

    @Override
    public SearchNewsAppRecyclerViewAdapter.NewsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The cast needs the layout's root to be a RelativeLayout; any other root type throws
        // ClassCastException here.
        RelativeLayout viewGroup1 = (RelativeLayout) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_primaryfragment_newsapp, viewGroup, false);
        return new SearchNewsAppRecyclerViewAdapter.NewsViewHolder(viewGroup1);
    }

    @Override
    public void onBindViewHolder(SearchNewsAppRecyclerViewAdapter.NewsViewHolder holder, int position) {
        AppSearchModuleDto infoBean = dataList.get(position);
        Glide.with(context).load(infoBean.getDisplayAppImageUrl()).dontAnimate().into(holder.imageView);
        // Colours the parts of the app name that match the keyword with the given orange, so the
        // highlight changes whenever the keyword does.
        SpannableString spannableString = FindUtils.findSearch(Color.parseColor("#FF6F4A"), infoBean.getAppName(),keyword);
        holder.tv_search_newappname.setText(spannableString);
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }


    /**
     * Non-static so the click handler can read the adapter's clickListener at tap time, which
     * means a listener set after rows were bound still receives taps.
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemContainerView;
        public ImageView imageView;
        //appame
        public TextView tv_search_newappname;

        public NewsViewHolder(View itemView) {
            super(itemView);
            itemContainerView = itemView.findViewById(R.id.itemView);
            imageView = itemView.findViewById(R.id.imageView);
            tv_search_newappname = itemView.findViewById(R.id.tv_search_newappname);

            itemContainerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time rather than captured at bind time, so the index follows
                    // later moves; during a pending layout it can be RecyclerView.NO_POSITION
                    // (-1), which is forwarded unchanged.
                    int selectedPosition = NewsViewHolder.this.getAdapterPosition();
                    if (clickListener != null) {
                        clickListener.onClick(selectedPosition);
                    }
                }
            });
        }
    }

    /**
     * 声明一个接口回调类
     */
    public interface OnClickListener {
        void onClick(int position);
    }

}
