/*
 * Shows card check requests in a ListView, turning each CheckCardInfo into a row. Each row shows a
 * card picture chosen by card type, the card number formatted by the NFC utility, the formatted
 * creation time, a detail text and a status word. getView reuses the ViewHolder tagged on a
 * recycled row or inflates a new row, and setInfos replaces the list and redraws.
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
import cn.com.ralvivan.nfc_recharge.utils.Utils;
import cn.com.ralvivan.usercenter.bean.CheckCardInfo;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CardCheckInfoAdapter extends BaseAdapter {

    private Context mContext;
    private List<CheckCardInfo> infos;

    public CardCheckInfoAdapter (Context context, List<CheckCardInfo> infos){
        mContext = context;
        this.infos = infos;
    }

    /**
     * Replaces the list by reference; a null list yields zero rows.
     */
    public void setInfos(List<CheckCardInfo> infos) {
        this.infos = infos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return infos == null ? 0 : infos.size();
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
        CheckCardInfo info = infos.get(position);
        final ViewHolder vh;
        if (convertView==null){
            // Inflates with the Context passed to the constructor, and keeps the holder in the tag
            // so later recycled rows skip the view lookups.
            convertView=View.inflate(mContext,R.layout.item_cardcheckinfo,null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
            AutoUtils.autoSize(convertView);
        }else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Card type "02" picks cardintail_smk_bg, and every other type, including null, gets
        // cardintail_yct_bg. Both branches set an image, so a recycled row never keeps the
        // previous card's picture.
        if("02".equals(info.getCardType())) {
            vh.ivCardImage.setImageResource(R.drawable.cardintail_smk_bg);
        }
        else {
            vh.ivCardImage.setImageResource(R.drawable.cardintail_yct_bg);
        }
        // Number, apply time and detail are written on every bind, as is the status label below.
        vh.tvCardNum.setText(Utils.cardBagNum(info.getCardNo()));
        // This Utils class is fully qualified because the imported Utils is the NFC recharge one.
        vh.tvApplyTime.setText(cn.com.ralvivan.usercenter.utils.Utils.formatTimeStr(info.getCreateTime()));
        vh.tvCheckDetail.setText(info.getDetail());
        // Only "N", "S" and "F" map to a label; any other status clears the label.
        if("N".equals(info.getStatus()))
            vh.tv_check_statue.setText("处理中");
        else if("S".equals(info.getStatus()))
            vh.tv_check_statue.setText("成功");
        else if("F".equals(info.getStatus()))
            vh.tv_check_statue.setText("失败");
        else
            vh.tv_check_statue.setText("");

        return convertView;
    }
    /**
     * Package-private fields are filled by the matching ViewHolder_ViewBinding class when
     * ButterKnife.bind runs in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.iv_card_image)
        ImageView ivCardImage;
        @BindView(R.id.tv_card_num)
        TextView tvCardNum;
        @BindView(R.id.tv_apply_time)
        TextView tvApplyTime;
        @BindView(R.id.al_type)
        AutoLinearLayout alType;
        @BindView(R.id.tv_check_detail)
        TextView tvCheckDetail;
        @BindView(R.id.tv_check_statue)
        TextView tv_check_statue;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
