/*
 * Shows a list of bound cards in a RecyclerView, each row showing the card number with all but its
 * first four and last four characters replaced by asterisks. Row taps are reported as adapter
 * positions to the listener given to setClickListener. updateDatas copies new data into the list
 * the adapter was built with, so that list must be mutable.
 */
package cn.com.ralvivan.about_cardtradesth.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.usercenter.bean.BindCardInfo;

import java.util.List;

public class TradeCardListRecyclerViewAdapter extends RecyclerView.Adapter<TradeCardListRecyclerViewAdapter.MyAppViewHolder> {

  private OnClickListener clickListener = null;
  private Context context;
  private List<BindCardInfo> dataList;

  public  class MyAppViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout rl_item_cardlist;
    public TextView tv_cardNum;
    public MyAppViewHolder(View itemView) {
      super(itemView);
      tv_cardNum = itemView.findViewById(R.id.tv_cardNum);
      rl_item_cardlist = itemView.findViewById(R.id.rl_item_cardlist);
      rl_item_cardlist.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a row is being removed,
          // and that value is passed on unchanged.
          int selectposition = getAdapterPosition();
          if (clickListener != null) {
            clickListener.onClick(selectposition);
          }
        }
      });
    }
  }

  public TradeCardListRecyclerViewAdapter(Context context, List<BindCardInfo> dataList) {
      this.dataList = dataList;
      this.context = context;
  }

  public void setClickListener(OnClickListener clickListener) {
    this.clickListener = clickListener;
  }

  public void updateDatas(List<BindCardInfo> dataList) {
    // When the adapter's own list is passed in, the copy is skipped, because clearing it first
    // would also empty the source. The view is refreshed either way.
    if (this.dataList != dataList) {
      this.dataList.clear();
      this.dataList.addAll(dataList);
    }
    notifyDataSetChanged();
  }

  @Override
  public TradeCardListRecyclerViewAdapter.MyAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View viewGroup = (RelativeLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_querycardlist, parent, false);
    return new TradeCardListRecyclerViewAdapter.MyAppViewHolder(viewGroup);
  }

  @Override
  public void onBindViewHolder(TradeCardListRecyclerViewAdapter.MyAppViewHolder holder, int position) {
    BindCardInfo bindCardInfo = dataList.get(position);
    int length = bindCardInfo.getCardNo().length();
    String xingxing = "";
    // One asterisk for each character beyond eight. For example, "1234567890123456" gives 8
    // asterisks and shows "1234********3456". Numbers of eight characters or fewer get none, and
    // numbers shorter than four characters make substring throw.
    for (int i = 0; i < bindCardInfo.getCardNo().length()-8; i++) {
       xingxing = xingxing + "*";
    }
    String cardNum =  bindCardInfo.getCardNo().substring(0,4)+xingxing +  bindCardInfo.getCardNo().substring(length-4,length);
    holder.tv_cardNum.setText(cardNum);


  }

  @Override
  public int getItemCount() {
      // With a null list the adapter shows zero rows.
      return dataList != null ? dataList.size() : 0;
  }

  /**
   * Receives the tapped row's adapter position.
   */
  public interface OnClickListener {
          void onClick(int position);
  }
}
