/*
 * Lists charge card records as rows with card number, formatted time, amount in yuan and a colored
 * status. getView first resets each row to a default look, then sets the status color and picks
 * which of two click areas shows, based on the record's status code. For status "O", the first
 * area appears only when the UserSp setting getOpenBoardRecharge is "01". Tapping it passes the
 * row position to the listener given through setModeOnItemClickListener. The other area restarts
 * BDChargeActivity with the row's card number and amount and then finishes the host, so mContext
 * must be an Activity.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_bd.BDChargeActivity;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.usercenter.bean.ChargeCardBean;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.usercenter.utils.Utils;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class ChargeCardListAdpter extends BaseAdapter {
    private Context mContext;
    private ArrayList<ChargeCardBean> chargelist;
    private UserSp sp;
    /**
     * Read inside getView, so it must be set before rows are drawn. When it is null, status "O"
     * rows get no handler on the first area.
     */
    private OnItemClickListener modeOnItemClickListener = null;
    public ChargeCardListAdpter(){

    }
    public ChargeCardListAdpter(Context mContext, ArrayList<ChargeCardBean> chargelist,UserSp sp){
        this.mContext=mContext;
        this.chargelist=chargelist;
        this.sp=sp;
    }
    public void setRecords(ArrayList<ChargeCardBean> chargelist) {
        this.chargelist = chargelist;
        notifyDataSetChanged();
    }
    public void setModeOnItemClickListener(OnItemClickListener modeOnItemClickListener) {
        this.modeOnItemClickListener = modeOnItemClickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return chargelist == null ? 0 : chargelist.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // position is always below getCount, so chargelist is non-null here.
        final ChargeCardBean bitem = chargelist.get(position);
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.activity_bdcharge_card_listitem, null);
            ViewHolder vh = new ViewHolder(convertView);
            convertView.setTag(vh);
            AutoUtils.autoSize(convertView);
        }

        ViewHolder vh = (ViewHolder) convertView.getTag();
        final String CardNo=bitem.getCardNo();
        // Each text is written only when its value is non-empty.
        if(!StringUtils2.isNull(bitem.getCardNo())){
            vh.tv_bdcharge_item_cardno.setText(bitem.getCardNo());
        }
        final String Money=bitem.getTradeAmout();
        if(!StringUtils2.isNull(bitem.getTradeAmout())){
            // The amount string is read as cents: "1050" parses to 1050.0 and shows as "10.5元". A
            // non-numeric value makes parseDouble throw NumberFormatException.
            double amountCents = Double.parseDouble(bitem.getTradeAmout());
            vh.tv_bdcharge_item_cardmoney.setText(amountCents/100 + "元");
        }
        if(!StringUtils2.isNull(bitem.getValidityTime())) {
            vh.tv_bdcharge_item_cardtime.setText(Utils.formatDate2(bitem.getValidityTime(),0));
        }
        if(!StringUtils2.isNull(bitem.getTransStatusMsg())) {
            vh.tv_bdcharge_item_cardstatus.setText(bitem.getTransStatusMsg());
        }
        // Every row first gets the default look: green text, second area shown, first area
        // hidden. The status branches below override this. Because rows are recycled, resetting
        // here keeps one row's state from carrying into another.
        vh.tv_bdcharge_item_cardstatus.setTextColor(Color.parseColor("#6eda6f"));
        vh.al_bdcharge_item_statusclick.setVisibility(View.GONE);
        vh.al_bdcharge_item_statusclick1.setVisibility(View.VISIBLE);
        // CardNo and Money are this record's final copies, so each bind installs a listener with
        // the current row's values.
        vh.al_bdcharge_item_statusclick1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // restart BDChargeActivity with this card's number and amount
                BDChargeActivity.instance.finish();
                Intent intent_bd = new Intent(mContext, BDChargeActivity.class);
                // Empty or null values are sent as "" rather than null.
                intent_bd.putExtra("cardNum",!StringUtils2.isNull(CardNo)?CardNo:"");
                intent_bd.putExtra("money",!StringUtils2.isNull(Money)?Money:"");
                mContext.startActivity(intent_bd);
                ((Activity)mContext).finish();
            }
        });
        // Status "O" turns the text to #dc3309, shows the first area and hides the second. "C"
        // uses #d1d1d1 and "R" uses #ff8060. Any other code keeps the default green and the second
        // area.
        if(!StringUtils2.isNull(bitem.getTransStatus())) {
            if(bitem.getTransStatus().equals("O")){
                vh.tv_bdcharge_item_cardstatus.setTextColor(Color.parseColor("#dc3309"));
                // The first area is shown only when the user's setting equals "01". Otherwise both
                // areas stay hidden for an "O" row.
                if("01".equals(sp.getOpenBoardRecharge())){
                    vh.al_bdcharge_item_statusclick.setVisibility(View.VISIBLE);
                }
                vh.al_bdcharge_item_statusclick1.setVisibility(View.GONE);
                if (modeOnItemClickListener != null) {
                    vh.al_bdcharge_item_statusclick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is the final parameter of this bind, so the callback
                            // reports the row as it was when it was last bound.
                            modeOnItemClickListener.onItemClick(position);
                        }
                    });
                }
            }else if(bitem.getTransStatus().equals("C")){
                vh.tv_bdcharge_item_cardstatus.setTextColor(Color.parseColor("#d1d1d1"));
            }else if(bitem.getTransStatus().equals("R")){
                vh.tv_bdcharge_item_cardstatus.setTextColor(Color.parseColor("#ff8060"));
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_bdcharge_item_cardno)
        TextView tv_bdcharge_item_cardno;
        @BindView(R.id.tv_bdcharge_item_cardtime)
        TextView tv_bdcharge_item_cardtime;
        @BindView(R.id.tv_bdcharge_item_cardmoney)
        TextView tv_bdcharge_item_cardmoney;
        @BindView(R.id.tv_bdcharge_item_cardstatus)
        TextView tv_bdcharge_item_cardstatus;
        @BindView(R.id.al_bdcharge_item_statusclick)
        AutoLinearLayout al_bdcharge_item_statusclick;
        @BindView(R.id.al_bdcharge_item_statusclick1)
        AutoLinearLayout al_bdcharge_item_statusclick1;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Receives the adapter position of a status "O" row whose first click area was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
