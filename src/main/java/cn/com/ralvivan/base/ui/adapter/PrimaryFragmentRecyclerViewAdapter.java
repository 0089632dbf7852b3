/*
 * Backs a RecyclerView of app shortcuts, binding each AppModuleDto to an icon and a name inside a
 * RelativeLayout row. Row alignment alternates by position, and an entry whose name is the literal
 * "更多应用" shows a bundled drawable instead of a downloaded icon. updateDatas refills the data in
 * place, and row taps go to the one listener set with setClickListener as an adapter position.
 */
package cn.com.ralvivan.base.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.NBSMKPageBaseFragment;
import cn.com.ralvivan.base.entity.AppModuleDto;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 首页我的应用
 */
public class PrimaryFragmentRecyclerViewAdapter extends RecyclerView.Adapter<PrimaryFragmentRecyclerViewAdapter.MyAppViewHolder> {
    // 显示列表项的数据源
    private List<AppModuleDto> dataList;
    private OnClickListener clickListener = null;

    private NBSMKPageBaseFragment fragment;
    public PrimaryFragmentRecyclerViewAdapter(NBSMKPageBaseFragment fragment, List<AppModuleDto> dataList) {
        this.dataList = dataList;
        this.fragment = fragment;
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 更新数据
     * @param dataList
     */
    public void updateDatas(List<AppModuleDto> dataList) {
        // Mutates the list passed to the constructor, so that caller sees the new entries too;
        // notifyDataSetChanged then rebinds all rows.
        this.dataList.clear();
        this.dataList.addAll(dataList);

        notifyDataSetChanged();
    }

    @Override
    public MyAppViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_primaryfragment_myapp, viewGroup, false);
        return new MyAppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyAppViewHolder myViewHolder, int i) {
        AppModuleDto appModuleDto = dataList.get(i);

        // Gravity is set in both branches because holders are recycled across positions: positions
        // 0 and 2 get LEFT|CENTER_VERTICAL, positions 1 and 3 get CENTER.
        if (i % 2 != 0) {
            myViewHolder.itemContainerView.setGravity(Gravity.CENTER);
        } else {
            myViewHolder.itemContainerView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }

        myViewHolder.title.setText(appModuleDto.getAppName());
        // The literal is the receiver of equals, so a null app name counts as a regular entry and
        // its getAppImage URL is loaded; only the "更多应用" entry uses the local drawable.
        if (!"更多应用".equals(appModuleDto.getAppName())) {
            Glide.with(fragment).load(appModuleDto.getAppImage()).dontAnimate().into(myViewHolder.image);
        } else {
            myViewHolder.image.setImageResource(R.drawable.icon_moreappshow);
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list instead of failing.
        return dataList != null ? dataList.size() : 0;
    }



    public class MyAppViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemContainerView;
        public ImageView image;
        public TextView title;
        public MyAppViewHolder(View view) {
            super(view);
            itemContainerView = (RelativeLayout) view.findViewById(R.id.itemView);
            title = (TextView) view.findViewById(R.id.title);
            image = (ImageView) view.findViewById(R.id.image);

            itemContainerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than captured at bind time, so it
                    // follows moves made after binding; it may be NO_POSITION (-1).
                    int selectedPosition = getAdapterPosition();
                    if (clickListener != null) {
                        clickListener.onClick(selectedPosition);
                    }
                }
            });

        }
    }


    public interface OnClickListener{
        public void onClick(int position);
    }
}
