/*
 * Shows each GsInfoBean card as a row with a fixed card image, its number formatted by
 * Utils.cardBagNum, and a query button. Pressing the button starts GSCardTradeRecordActivity with
 * the card's number, its type and a cardState of "1". setBindCardInfos swaps the list and redraws,
 * and rows are recycled through a ButterKnife-bound ViewHolder kept as the view tag.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.nfc_recharge.utils.Utils;
import cn.com.ralvivan.usercenter.bean.GsInfoBean;
import cn.com.ralvivan.usercenter.ui.GSCardBagActivity;
import cn.com.ralvivan.usercenter.ui.GSCardTradeRecordActivity;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

/******
 *
 * 公交卡背包的卡片adapter
 *
 */
public class GsCardAdapter extends BaseAdapter {
    private Context mContext;
    private GSCardBagActivity acivity;
    private UserSp sp;
    //保存已绑卡数据
    private ArrayList<GsInfoBean> gsInfoBeans;
    /**
     * The context must be a GSCardBagActivity, since it is cast to one here; any other context
     * throws ClassCastException. A UserSp is also built from the same context.
     */
    public GsCardAdapter(Context mContext, ArrayList<GsInfoBean> gsInfoBeans) {
        this.mContext = mContext;
        this.acivity= (GSCardBagActivity) mContext;
        this.gsInfoBeans = gsInfoBeans;
        this.sp = new UserSp(mContext);
    }

    /**
     * 设置数据
     * @param bindCardInfos
     */
    public void setBindCardInfos(ArrayList<GsInfoBean> bindCardInfos) {
        this.gsInfoBeans = bindCardInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return gsInfoBeans == null ? 0 : gsInfoBeans.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final GsInfoBean bindCardInfo = gsInfoBeans.get(position);
        if (convertView == null) {
            convertView = View.inflate(this.mContext, R.layout.item_gs_mycard, null);
            ViewHolder vh = new ViewHolder(convertView);
            convertView.setTag(vh);
            AutoUtils.autoSize(convertView);
        }
        ViewHolder vh = (ViewHolder) convertView.getTag();
        vh.ivCardImage.setImageResource(R.drawable.cardintail_yct_bg);
        // A card with no number gets empty text, so a recycled row does not show the previous
        // card's number.
        if(!StringUtils2.isNull(bindCardInfo.getCardno())){
            vh.tv_cardNum.setText(Utils.cardBagNum(bindCardInfo.getCardno()));
        }else{
            vh.tv_cardNum.setText("");
        }
        // A fresh listener is set on every call, so a reused row's button opens the card it now
        // shows; bindCardInfo is final so that the listener can capture it.
        vh.bt_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GSCardTradeRecordActivity.class);
                intent.putExtra("cardNo",bindCardInfo.getCardno());
                intent.putExtra("cardType",bindCardInfo.getCardtype());
                // GsOrderListAdpter sends "2" for this extra to the same activity.
                intent.putExtra("cardState","1");
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_card_image)
        ImageView ivCardImage;
        @BindView(R.id.tv_cardNum)
        TextView tv_cardNum;
        @BindView(R.id.bt_query)
        Button bt_query;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
