/*
 * Feeds a RecyclerView with BDUsedBean rows showing a remark and a formatted card number. Taps on
 * three parts of each row, the modify area, the slide view and tv_bd, go to optional listeners as
 * the row position. setList copies the given items into an internal list and redraws all rows.
 * RecViewholder implements Extension and reports the slide view's width as its action width. The
 * adapter also offers a reusable tip dialog and a dp-to-px helper.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.nfc_recharge.utils.Utils;
import cn.com.ralvivan.usercenter.bean.BDUsedBean;
import cn.com.ralvivan.usercenter.ui.view.slideswaphelper.Extension;

import java.util.ArrayList;
import java.util.List;

public class BDUsedAdapter extends RecyclerView.Adapter<BDUsedAdapter.RecViewholder> {

    /**
     * Each listener stays null until set, and while it is null the matching taps are ignored.
     */
    private OnDeleteClickListener onDeleteClickListener = null;

    private OnModifyClickListener onModifyClickListener = null;

    private OnJumpClickListener onJumpClickListener=null;

    /**
     * Owned by the adapter; setList copies into it, so later changes to the caller's list do not
     * show until setList is called again.
     */
    private List<BDUsedBean> data=new ArrayList<>();
    private Context context;
    private LayoutInflater layoutInflater;

    public BDUsedAdapter(Context context) {

        this.context=context;
        this.layoutInflater=LayoutInflater.from(context);

    }

    /**
     * A null list is treated as empty: the old rows are cleared and nothing is added.
     */
    public void setList(ArrayList<BDUsedBean> list){
        data.clear();
        if(list!=null){
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setDeleteClickListener(OnDeleteClickListener listener) {
        this.onDeleteClickListener = listener;
    }

    public void setOnModifyClickListener(OnModifyClickListener listener) {
        this.onModifyClickListener = listener;
    }

    public void setOnJumpClickListener(OnJumpClickListener listener) {
        this.onJumpClickListener = listener;
    }

    @Override
    public RecViewholder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with the parent but not attaching applies the RecyclerView's layout params and
        // leaves attaching to the RecyclerView.
        View view = layoutInflater.inflate(R.layout.item_bdusedcard, parent, false);
        return new RecViewholder(view);
    }

    @Override
    public void onBindViewHolder(final RecViewholder holder, final int position) {

        // The empty-text branches matter because a recycled holder would otherwise keep the
        // previous row's remark or number.
        if(!StringUtils2.isNull(data.get(position).getRemark())){
            holder.tv_cardnickname.setText(data.get(position).getRemark());
        }else{
            holder.tv_cardnickname.setText("");
        }
        if(!StringUtils2.isNull(data.get(position).getCardNum())){
            holder.tv_cardNo.setText(Utils.cardBagNum(data.get(position).getCardNum()));
        }else{
            holder.tv_cardNo.setText("");
        }
        // Each bind installs fresh listeners that capture the bind-time position; setList rebinds
        // every row, so positions are current after it.
        holder.ll_modifycardnick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onModifyClickListener!=null){
                    onModifyClickListener.onClick(position);
                }
            }
        });
        // The slide view's tap is reported through the delete listener.
        holder.slide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onDeleteClickListener!=null){
                    onDeleteClickListener.onClick(position);
                }
            }
        });

        // tv_bd's tap is reported through the jump listener.
        holder.tv_bd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onJumpClickListener!=null){
                    onJumpClickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnDeleteClickListener {
        void onClick(int position);
    }

    public interface OnModifyClickListener {
        void onClick(int position);
    }

    public interface OnJumpClickListener{
        void onClick(int position);
    }

    /**
     * Holds the row's views, looked up once when the holder is created.
     */
    public class RecViewholder extends RecyclerView.ViewHolder implements Extension {

        public TextView tv_cardnickname;
        public TextView tv_cardNo;
        public TextView slide;
        public LinearLayout ll_modifycardnick;
        public LinearLayout rl_layout;
        public View tv_bd;

        public RecViewholder(View itemView) {
            super(itemView);
            tv_cardnickname = (TextView) itemView.findViewById(R.id.tv_cardnickname);
            tv_cardNo = (TextView) itemView.findViewById(R.id.tv_cardNo);
            slide = (TextView) itemView.findViewById(R.id.item_slide);
            ll_modifycardnick = (LinearLayout) itemView.findViewById(R.id.ll_modifycardnick);
            rl_layout = (LinearLayout) itemView.findViewById(R.id.rl_layout);
            tv_bd=itemView.findViewById(R.id.tv_bd);
        }

        @Override
        public float getActionWidth() {
            return slide.getWidth();
        }
    }

    /**
     * Built on the first showResult and reused by later calls.
     */
    public AlertDialog dialog;
    /**
     * Each call inflates dialog_tip anew and sets it as the window content after show(), so it
     * replaces the layout the dialog sets up when first shown.
     */
    public void showResult(String result) {
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            dialog = builder.create();
        }
        dialog.show();
        Window window = dialog.getWindow();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        window.setContentView(view);
        TextView cancelTv = (TextView) view.findViewById(R.id.cancelTxt);
        TextView contentTv = (TextView) view.findViewById(R.id.contentTv);

        contentTv.setText(result);
        cancelTv.setText("确认");
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * The added 0.5 rounds to nearest before the cast truncates: 10 dp at density 2.75 gives 27.5
     * + 0.5 = 28.0, so 28 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
