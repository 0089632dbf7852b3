/*
 * Lists bound cards, styling each row by card type and choosing whether to show a bike icon from
 * the stored rent status and the card's industry codes. Rows are inflated once, bound to a Butter
 * Knife ViewHolder and scaled by AutoUtils, then reused. setBindCardInfos swaps the whole list and
 * redraws.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.nfc_recharge.utils.Utils;
import cn.com.ralvivan.usercenter.bean.BindCardInfo;
import cn.com.ralvivan.usercenter.bean.GsInfoBean;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class BindCard2Adapter extends BaseAdapter {

    private ArrayList<BindCardInfo> bindCardInfos;
    private ArrayList<GsInfoBean> infoBeans;
    private Context mContext;
    private boolean isCanGo;
    /**
     * Created in the constructor and read on every getView, so a change in the stored rent status
     * shows up on the next redraw.
     */
    private  UserSp sp;
    public BindCard2Adapter(Context mContext, ArrayList<BindCardInfo> bindCardInfos, ArrayList<GsInfoBean> infoBeans) {
        this.mContext = mContext;
        this.bindCardInfos = bindCardInfos;
        this.infoBeans = infoBeans;
        sp=new UserSp(mContext);
    }

    /**
     * Replaces the reference instead of copying, so a null list shows zero rows.
     */
    public void setBindCardInfos(ArrayList<BindCardInfo> bindCardInfos){
        this.bindCardInfos = bindCardInfos;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return  bindCardInfos == null ? 0:bindCardInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem always returns null and getItemId always returns 0, so callers cannot get beans
        // or ids back through these methods.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    BindCardInfo bindCardInfo;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BindCardInfo bindCardInfo = bindCardInfos.get(position);
        ViewHolder vh = null;
        if (convertView == null) {
            convertView = View.inflate(mContext,R.layout.item_bindcardinfo_3,null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
            // Scaling runs only when the row is first inflated, and recycled rows keep the sizing
            // they already have.
            AutoUtils.autoSize(convertView);
        }
        vh = (ViewHolder) convertView.getTag();


        // Only the card type "03" gets the first style. Any other value, including null, gets the
        // second.
        if ("03".equals(bindCardInfo.getCardType())) {
            vh.all_bindcard_info.setBackgroundResource(R.drawable.cardlist_yct_bg);
            vh.ivCardImage.setImageResource(R.drawable.cardlist_yct);
            vh.tv_cardType.setText("甬城通");
        } else {
            vh.all_bindcard_info.setBackgroundResource(R.drawable.cardlist_smk_bg);
            vh.ivCardImage.setImageResource(R.drawable.cardlist_smk);
            vh.tv_cardType.setText("市民卡");
        }

        // With rent status "00", the bike icon shows only when the binding industry string
        // contains "0004".
        if ("00".equals(sp.getRentStatus())) {
            if(!StringUtils2.isNull(bindCardInfo.getBindingIndustry())
                    &&bindCardInfo.getBindingIndustry().contains("0004")){
                vh.img_bike.setVisibility(View.VISIBLE);
            }else{
                vh.img_bike.setVisibility(View.INVISIBLE);
            }
        }else {
            // In this branch both outcomes set the icon INVISIBLE, so it never shows unless the
            // rent status is "00".
            if (!StringUtils2.isNull(bindCardInfo.getAllowIndustry())
                    && bindCardInfo.getAllowIndustry().contains("0004")) {
                vh.img_bike.setVisibility(View.INVISIBLE);
            } else {
                vh.img_bike.setVisibility(View.INVISIBLE);
            }
        }



            vh.tv_cardNo.setText(Utils.cardBagNum(bindCardInfo.getCardNo()));


        return convertView;
    }
    static class ViewHolder {
        @BindView(R.id.all_bindcard_info)
        AutoLinearLayout all_bindcard_info;
        @BindView(R.id.iv_card_image)
        ImageView ivCardImage;
        @BindView(R.id.tv_cardType)
        TextView tv_cardType;
        @BindView(R.id.tv_cardNum)
        TextView tv_cardNo;
        @BindView(R.id.img_bike)
        ImageView img_bike;

        ViewHolder(View view) {
            // Fills the @BindView fields from the row view through the matching binding class.
            ButterKnife.bind(this, view);
        }
    }
    String cardType;
    String cardNo;
}
