/*
 * Turns a user's bound cards into list rows. Each row shows a card image picked by card type, a
 * loss-report button whose label and enabled state follow card status, a rental marker chosen from
 * the stored rent status, and the formatted card number. getView inflates a row once and keeps a
 * ViewHolder in its tag, then refreshes every part on each call because rows are recycled. Row
 * buttons hand off to the host: unbind calls CardBagActivity.unbind, while query and the industry
 * label start other screens with the card number as an extra.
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
import cn.com.ralvivan.nfc_recharge.utils.Utils;
import cn.com.ralvivan.rent.ui.RentOpenActivity;
import cn.com.ralvivan.usercenter.bean.BindCardInfo;
import cn.com.ralvivan.usercenter.bean.GsInfoBean;
import cn.com.ralvivan.usercenter.ui.CardBagActivity;
import cn.com.ralvivan.usercenter.ui.CardTradeRecordActivity;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

/**
 * 绑定卡片的适配器类
 */
public class BindCardAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<BindCardInfo> bindCardInfos;
    private ArrayList<GsInfoBean> infoBeans;
    private CardBagActivity acivity;
    private boolean isCanGo;
    BindCardInfo bindCardInfo;

    private UserSp sp;
    String cardNo; //卡号
    String cardType; //卡的类型


    public BindCardAdapter(Context mContext, ArrayList<BindCardInfo> bindCardInfos,
                           ArrayList<GsInfoBean> infoBeans) {
        this.mContext = mContext;
        // The cast means the adapter may only be built with a CardBagActivity as its context; any
        // other Context throws ClassCastException here.
        this.acivity = (CardBagActivity) mContext;
        this.bindCardInfos = bindCardInfos;
        this.infoBeans = infoBeans;
        this.sp = new UserSp(mContext);

    }

    /**
     * Replacing the list and calling notifyDataSetChanged makes the list redraw with the new count
     * and rows.
     */
    public void setBindCardInfos(ArrayList<BindCardInfo> bindCardInfos) {
        this.bindCardInfos = bindCardInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested before data arrives.
        return bindCardInfos == null ? 0 : bindCardInfos.size();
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
        // This local shadows the field of the same name. The click listeners below capture this
        // per-row value, so each row acts on its own card.
        BindCardInfo bindCardInfo = bindCardInfos.get(position);
        //复用
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_bindcardinfo_2, null);
            ViewHolder vh = new ViewHolder(convertView);
            convertView.setTag(vh);
            AutoUtils.autoSize(convertView);
        }
        ViewHolder vh = (ViewHolder) convertView.getTag();

        if ("03".equals(bindCardInfo.getCardType())) {
            vh.ivCardImage.setImageResource(R.drawable.yongcheng);
        } else {
            vh.ivCardImage.setImageResource(R.drawable.card_sample);
        }

        //挂失和解挂
        if ("1".equals(bindCardInfo.getCardStatus())
                || "3".equals(bindCardInfo.getCardStatus())) {
            // Reached for status 1 or 3, which offers reporting the card lost; status 2 below
            // offers undoing that report.
            vh.bt_jiegua.setText("挂失");
            vh.bt_jiegua.setBackgroundResource(R.drawable.rent_btn_selector);
            vh.bt_jiegua.setEnabled(true);
            vh.bt_jiegua.setClickable(true);

        } else if ("2".equals(bindCardInfo.getCardStatus())) { //解挂操作针对已挂失的卡
            vh.bt_jiegua.setText("解挂");
            vh.bt_jiegua.setBackgroundResource(R.drawable.rent_btn_selector);
            vh.bt_jiegua.setEnabled(true);
            vh.bt_jiegua.setClickable(true);
        } else {
            // Any other status greys out and disables the button and restores the layout's own
            // label, so a recycled row does not keep the previous card's text.
            vh.bt_jiegua.setText(vh.defaultJieguaText);
            vh.bt_jiegua.setBackgroundResource(R.color.grey);
            vh.bt_jiegua.setEnabled(false);
            vh.bt_jiegua.setClickable(false);
        }


        //判断是否是租车用户
        //判断这个卡对应的行业
        if ("00".equals(sp.getRentStatus())) {
            // With stored rent status 00, only a card whose bound industries contain 0004 shows
            // the marker image. INVISIBLE rather than GONE keeps the marker's space in the row.
            if (bindCardInfo.getBindingIndustry() != null && bindCardInfo.getBindingIndustry().contains("0004")) {
                vh.tvIndustry.setVisibility(View.GONE);
                vh.ivBikeopen.setVisibility(View.VISIBLE);
            } else {
                vh.tvIndustry.setVisibility(View.GONE);
                vh.ivBikeopen.setVisibility(View.INVISIBLE);
            }
        } else if (bindCardInfo.getAllowIndustry() != null && bindCardInfo.getAllowIndustry().contains("0004")) {
            // With any other rent status, a card whose allowed industries contain 0004 shows the
            // clickable industry label instead of the marker.
            vh.ivBikeopen.setVisibility(View.GONE);
            vh.tvIndustry.setVisibility(View.VISIBLE);
        } else {
            vh.tvIndustry.setVisibility(View.GONE);
            vh.ivBikeopen.setVisibility(View.INVISIBLE);
        }


        vh.tvCardNum.setText(Utils.cardBagNum(bindCardInfo.getCardNo()));
        // Listeners are set again on every call so that a recycled row's buttons act on the card
        // now shown, not on the card it held before.
        vh.btUnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acivity.unbind(bindCardInfo.getCardNo());
            }
        });
        vh.btQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(acivity, CardTradeRecordActivity.class);
                intent.putExtra("cardNo", bindCardInfo.getCardNo());
                intent.putExtra("cardType", bindCardInfo.getCardType());
                mContext.startActivity(intent);
            }
        });

        //进行开通租车的界面
        vh.tvIndustry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, RentOpenActivity.class);
                intent.putExtra("cardNo", bindCardInfo.getCardNo());
                mContext.startActivity(intent);
            }
        });

        //解挂和挂失的点击事件
        vh.bt_jiegua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cardNo = bindCardInfo.getCardNo();
                // The card number's length sets the shared cardType field. For example, 8
                // characters gives 00 and 16 gives 01. A 20-character number gives 01 only when it
                // starts with 3150, and any other length, such as 12, shows a message instead of
                // setting a type.
                int length = cardNo.length();

                if (length == 8) {
                    cardType = "00";
                } else if (length == 16) {
                    cardType = "01";
                } else if (length == 20) {
                    String cardstart = cardNo.substring(0, 4);
                    if (cardstart.equals("3150")) {
                        cardType = "01";
                    } else {
                        acivity.showResult("只能挂失甬城通实名制卡");
                    }
                } else {
                    acivity.showResult("只能挂失甬城通实名制卡");
                }

            }
        });
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.iv_card_image)
        ImageView ivCardImage;
        @BindView(R.id.tvIndustry)
        TextView tvIndustry;
        @BindView(R.id.iv_bikeopen)
        ImageView ivBikeopen; //开通租车标志
        @BindView(R.id.bt_jiegua)
        Button bt_jiegua; //挂失/解挂按钮
        @BindView(R.id.bt_unbind)
        Button btUnbind;
        @BindView(R.id.bt_query)
        Button btQuery;
        @BindView(R.id.tv_cardNum)
        TextView tvCardNum;
        CharSequence defaultJieguaText; //布局中按钮的初始文字

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // The label is read right after binding, before getView changes it, so rows with an
            // unhandled status can fall back to the layout text.
            defaultJieguaText = bt_jiegua.getText();
        }


    }

}
