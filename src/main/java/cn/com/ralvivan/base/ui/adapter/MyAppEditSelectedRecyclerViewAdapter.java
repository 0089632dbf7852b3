/*
 * Binds app modules into RecyclerView rows, each with the module name, an icon that Glide loads
 * from the module's image URL, and the ic_channel_edit_del badge. The isEditMode flag, changed
 * through switchEditMode, decides whether the badge is visible and whether the row gets a grey
 * background. Row clicks first pass through AntiShake. They then report the current edit flag, the
 * module and the position to the ClickListener given at construction.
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
import cn.com.ralvivan.base.utils.AntiShake;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 编辑我的应用模块的适配器
 * 编辑态情况下用于 已选中模块，也就是编辑界面的上面区域
 */
public class MyAppEditSelectedRecyclerViewAdapter extends RecyclerView.Adapter<MyAppEditSelectedRecyclerViewAdapter.MyAppEditPrimaryViewHolder> {
    /**
     * The caller's list is kept by reference, so the caller's changes appear after a notify call.
     * Click positions index straight into this list.
     */
    private List<AppModuleDto> datas;
    private boolean isEditMode;
    private Context context;

    /**
     * Light grey, parsed once and applied to every row while edit mode is on.
     */
    private int itemSelectedBackgroundColor;

    public MyAppEditSelectedRecyclerViewAdapter(Context context, List<AppModuleDto> data, ClickListener clickListener) {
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
            holder.edit_myapp_editicon.setBackgroundResource(R.drawable.ic_channel_edit_del);
            String iconUrl = cell.getAppImage();
            Glide.with(context).load(iconUrl)
                    .dontAnimate()
                    .into(holder.edit_myapp_img);

            if (isEditMode) {
                holder.edit_myapp_editicon.setVisibility(View.VISIBLE);
                holder.edit_myapp_item_container.setBackgroundColor(itemSelectedBackgroundColor);
            } else {
                holder.edit_myapp_editicon.setVisibility(View.INVISIBLE);
                // Colour 0 is fully transparent, which clears the grey that a recycled holder may
                // carry over from edit mode.
                holder.edit_myapp_item_container.setBackgroundColor(0);
            }
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * Flips the flag and rebinds every row, so badges and backgrounds change together.
     */
    public void switchEditMode(RecyclerView recyclerView, boolean isEditMode) {
        this.isEditMode = isEditMode;
        notifyDataSetChanged();
    }

    // 点击回调接口
    public interface ClickListener {
        /**
         * canEdit receives the adapter's isEditMode value at the moment of the click.
         */
        void onClick(boolean canEdit, AppModuleDto appModule, int position);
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

                    // When AntiShake.check reports true for this view id, the click is dropped
                    // before any lookup.
                    if (AntiShake.check(v.getId())) return;
                    int position = getAdapterPosition();
                    // NO_POSITION means the holder is being removed or the data changed before the
                    // next layout, so there is no item to report.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    AppModuleDto appEditCell = datas.get(position);
                    if (clickListener != null) {
                        clickListener.onClick(isEditMode, appEditCell, MyAppEditPrimaryViewHolder.this.getAdapterPosition());
                    }
                }
            });

        }
    }


}
