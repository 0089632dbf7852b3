/*
 * Binds candidate app modules into RecyclerView rows, each showing a name and an icon that Glide
 * loads from the module's image URL. While isEditMode is on, set through switchEditMode, every row
 * shows an add badge whose drawable depends on the module's isSelected flag. Outside edit mode the
 * badge is hidden. A row click hands the edit flag, the position, the module and the badge
 * ImageView to the ClickListener, so the caller can change the badge without a rebind. Clicks here
 * do not go through AntiShake.
 */
package cn.com.ralvivan.base.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.entity.AppModuleDto;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 编辑我的应用模块的适配器
 * 编辑态情况下用于 待选中的模块，也就是编辑界面的下方区域
 */
public class MyAppEditToBeSelectedRecyclerViewAdapter extends RecyclerView.Adapter<MyAppEditToBeSelectedRecyclerViewAdapter.MyAppEditPrimaryViewHolder> {
    /**
     * The caller's list is kept by reference, and click positions index straight into it, so it
     * must match what the adapter last bound.
     */
    private List<AppModuleDto> datas;
    private boolean isEditMode;
    private Context context;

    private int itemSelectedBackgroundColor;

    public MyAppEditToBeSelectedRecyclerViewAdapter(Context context, List<AppModuleDto> data, ClickListener clickListener) {
        this.context = context;
        datas = data;
        this.clickListener = clickListener;
        itemSelectedBackgroundColor = Color.parseColor("#F5F5F5");
    }

    @NonNull
    @Override
    public MyAppEditPrimaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editmyapp, null);
        return new MyAppEditPrimaryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyAppEditPrimaryViewHolder holder, int position) {

        AppModuleDto cell = datas.get(position);

        // A null entry leaves the recycled holder showing whatever it last bound.
        if (cell != null) {
            holder.edit_myapp_textview.setText(cell.getAppName());
            String iconUrl = cell.getAppImage();
            Glide.with(context).load(iconUrl)
                    .dontAnimate()
                    .into(holder.edit_myapp_img);

            if (isEditMode) {
                holder.edit_myapp_editicon.setVisibility(View.VISIBLE);
                // The disabled add drawable is shown when isSelected is true, and the enabled one
                // otherwise. Because it is rebound on every bind, a recycled holder never keeps a
                // stale badge.
                if (cell.isSelected) {
                    holder.edit_myapp_editicon.setBackgroundResource(R.drawable.ic_channel_edit_add_disenable);
                } else {
                    holder.edit_myapp_editicon.setBackgroundResource(R.drawable.ic_channel_edit_add_enable);
                }
            } else {
                // INVISIBLE keeps the badge's layout space, so rows keep the same size in and out
                // of edit mode.
                holder.edit_myapp_editicon.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * Flips the flag and rebinds every row, so each badge is shown or hidden and gets a fresh
     * drawable.
     */
    public void switchEditMode(RecyclerView recyclerView, boolean isEditMode) {
        this.isEditMode = isEditMode;
        notifyDataSetChanged();
    }

    // 点击回调接口
    public interface ClickListener {
        /**
         * editIconView is the clicked row's own badge view, passed so the listener can change its
         * drawable directly.
         */
        void onClick(boolean canEdit, int position , AppModuleDto appModule, ImageView editIconView);
    }

    private ClickListener clickListener;

    class MyAppEditPrimaryViewHolder extends RecyclerView.ViewHolder {


        public TextView edit_myapp_textview;
        public ImageView edit_myapp_img;
        public ImageView edit_myapp_editicon;
        public RelativeLayout edit_myapp_item_container;

        public MyAppEditPrimaryViewHolder(View itemView) {
            super(itemView);
            edit_myapp_textview = (TextView) itemView.findViewById(R.id.edit_myapp_textview);
            edit_myapp_img = (ImageView) itemView.findViewById(R.id.edit_myapp_img);
            edit_myapp_editicon = (ImageView) itemView.findViewById(R.id.edit_myapp_editicon);
            edit_myapp_item_container = (RelativeLayout) itemView.findViewById(R.id.edit_myapp_item_container);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // NO_POSITION means the holder is being removed or the data changed before the
                    // next layout, so there is no item to report.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    AppModuleDto appEditCell = datas.get(position);
                    if (clickListener != null) {
                        // canEdit receives isEditMode as it stands at the moment of the click.
                        clickListener.onClick(isEditMode, MyAppEditPrimaryViewHolder.this.getAdapterPosition(), appEditCell, edit_myapp_editicon);
                    }
                }
            });
        }

    }

}
