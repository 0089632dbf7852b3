/*
 * Backs a list of service sites, putting the user's collected sites first and binding each row
 * with name, address, distance, hours, type, date and a star that shows whether the site is
 * collected. The constructors build the display list through getNewList and, for a logged-in user
 * (ISLOGIN 2), set up a per-user collect DAO. That DAO and the shared ISLOGIN flag decide each
 * star's image and what a star tap does. A star tap inserts or deletes the site in the DAO and
 * then notifies the registered OnClickListener; other taps expand a row, open the scope image
 * screen or open the site detail screen.
 */
package cn.com.ralvivan.base.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.db.ServiceSiteDaoImp;
import cn.com.ralvivan.base.entity.ServiceSite;
import cn.com.ralvivan.base.entity.ServiceSiteShow;
import cn.com.ralvivan.base.ui.NetStationDetailActivity;
import cn.com.ralvivan.base.ui.ServiceScopeActivity;
import cn.com.ralvivan.base.ui.SqApplication;
import cn.com.ralvivan.base.ui.widget.CommomDialog2;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.usercenter.ui.LoginActivity;
import cn.com.ralvivan.usercenter.ui.view.marqueeText;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ServiceStationNewAdapter extends BaseAdapter {
    /**
     * Holds a row's child views so a recycled row skips findViewById; it is stored as the row's
     * tag.
     */
    public static class ViewHolder {
        marqueeText tvSitename; // 服务网点名称
        marqueeText tvLocationDetail; // 具体位置
        ImageView ivIsCollected; // 是否被收藏
        TextView tvServiceTime; // 服务时间
        TextView tvDistance; // 距离
        TextView tv_netstaion;
        TextView tv_netstaioncris;
        TextView tv_staiondistance;
        LinearLayout al_yysj;//营业时间
        LinearLayout ll_ywfw;//业务范围
        LinearLayout al_dzms;//地址描述
        LinearLayout al_yyrq;//营业日期
        AutoLinearLayout ll_fujiaclick;
        AutoLinearLayout al_wdss;//网点隶属
        AutoLinearLayout ll_mainclick;
        TextView tv_service_date;//营业日期
    }
    /**
     * Collect store for the logged-in user; null while not logged in, and created lazily by the
     * first star tap if login happened after construction.
     */
    private ServiceSiteDaoImp sdi;
    UserSp sp;
    /**
     * Rows in display order: collected sites first, then the rest; this is the collect list passed
     * in, not a copy.
     */
    private ArrayList<ServiceSiteShow> siteListShow;
    private Context mContext;
    /**
     * While no listener is registered, star taps do nothing at all, not even the login prompt.
     */
    private OnClickListener onClickListener = null;
    public interface OnClickListener {
        /**
         * 当服务网点收藏状态改变后调用
         * @param position
         */
        public void onClick(int position);
    }

    public void setOnClickListener(OnClickListener onClickLis) {
        this.onClickListener = onClickLis;
    }

    /**
     * Building the list modifies and keeps siteListCollect. The collect DAO is set up here when
     * ISLOGIN is 2 at construction time, otherwise on the first star tap after login.
     */
    public ServiceStationNewAdapter(Context context,ArrayList<ServiceSite> siteList,ArrayList<ServiceSiteShow> siteListCollect) {
        // getNewList runs before the login check, so the list is built whatever the login state
        // is.
        mContext = context;
        getNewList(siteList,siteListCollect);
        if(SqApplication.ISLOGIN == 2){
            sp = new UserSp(context);
            sdi = ServiceSiteDaoImp.getInstance(context,sp.getUsername());
        }
    }

    /**
     * Same as above, but the given DAO is only kept when ISLOGIN is 2; otherwise sdi stays null
     * until the first star tap after login.
     */
    public ServiceStationNewAdapter(Context context,ArrayList<ServiceSite> siteList,ArrayList<ServiceSiteShow> siteListCollect,ServiceSiteDaoImp sdi) {
        mContext = context;
        getNewList(siteList,siteListCollect);
        if(SqApplication.ISLOGIN == 2){
            sp = new UserSp(context);
            this.sdi = sdi;
        }
    }


    /**
     * 将已经收藏的服务网点放在前面
     * @param siteList
     * @param siteListCollect
     */
    public void getNewList(List<ServiceSite> siteList,ArrayList<ServiceSiteShow> siteListCollect){
        // Each site becomes a wrapper carrying its original position i. A site whose id matches a
        // collected entry is dropped here, and that collected entry gets the index and the site's
        // current address instead. E.g. sites [A,B,C] with collect [C] gives C index 2, leftovers
        // [A,B], result [C,A,B].
        ArrayList<ServiceSiteShow> siteListShow = new ArrayList<ServiceSiteShow>();
        for (int i = 0; i < siteList.size(); i++) {
            String stationCode = siteList.get(i).getServiceSiteId();
            ServiceSiteShow show = new ServiceSiteShow(siteList.get(i),i);
            siteListShow.add(show);
            if(siteListCollect != null){
                for (int j = 0; j < siteListCollect.size(); j++) {
                    // equals is called on stationCode, so each site in siteList needs a non-null
                    // id.
                    if(stationCode.equals(siteListCollect.get(j).getServiceSiteId())){
                        siteListCollect.get(j).setIndex(i);
                        siteListCollect.get(j).setServiceSiteAddr(siteList.get(i).getServiceSiteAddr());
                        siteListShow.remove(show);
                    }
                }
            }
        }
        // With no collect list a new one is made, so the result is every site in its original
        // order.
        if(siteListCollect == null){
            siteListCollect = new ArrayList<ServiceSiteShow>();
        }
        siteListCollect.addAll(siteListShow);
        // The caller's collect list itself becomes the adapter's data, so later changes to that
        // list appear here after notifyDataSetChanged.
        this.siteListShow = siteListCollect;
    }

    @Override
    public int getCount() {
        return siteListShow.size();
    }

    @Override
    public Object getItem(int position) {
        return siteListShow.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not follow a site when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated, wired into a holder and auto-sized; a recycled row reuses
        // its holder from the tag, so every field below has to be set again on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_service_station, null);
            holder = new ViewHolder();
            holder.ll_mainclick = (AutoLinearLayout) convertView.findViewById(R.id.ll_mainclick);
            holder.ll_fujiaclick = (AutoLinearLayout) convertView.findViewById(R.id.ll_fujiaclick);
            holder.al_wdss = (AutoLinearLayout) convertView.findViewById(R.id.al_wdss);
            holder.al_yyrq = (LinearLayout) convertView.findViewById(R.id.al_yyrq);
            holder.al_yysj = (LinearLayout) convertView.findViewById(R.id.al_yysj);
            holder.ll_ywfw = (LinearLayout) convertView.findViewById(R.id.ll_ywfw);
            holder.al_dzms = (LinearLayout) convertView.findViewById(R.id.al_dzms);
            holder.tvSitename = (marqueeText) convertView.findViewById(R.id.tv_sitename);
            holder.tvLocationDetail = (marqueeText) convertView.findViewById(R.id.tv_location_detail);
            holder.ivIsCollected = (ImageView) convertView.findViewById(R.id.iv_isCollected);
            holder.tvServiceTime = (TextView) convertView.findViewById(R.id.tv_service_time);
            holder.tvDistance = (TextView) convertView.findViewById(R.id.tv_distance);
            holder.tv_netstaion = (TextView) convertView.findViewById(R.id.tv_netstaion);
            holder.tv_netstaioncris = (TextView) convertView.findViewById(R.id.tv_netstaioncris);
            holder.tv_staiondistance = (TextView) convertView.findViewById(R.id.tv_staiondistance);
            holder.tv_service_date = (TextView) convertView.findViewById(R.id.tv_service_date);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ServiceSiteShow bean = siteListShow.get(position);
        holder.tvSitename.setText(bean.getServiceSiteName());
        holder.tvLocationDetail.setText(bean.getServiceSiteAddr());
        String distance = bean.getDistance();
        // Compared as text before any parsing, so the sentinel row hides the distance; any other
        // value must parse as a number or Double.parseDouble throws.
        if("3.1415926E7".equals(distance)){//默认值（没有坐标值）
            holder.tvDistance.setVisibility(View.INVISIBLE);
        }else{
            // Under 1000 the raw text just gets an m suffix, e.g. 850 becomes 850m; otherwise it
            // is divided by 1000 and shown with two decimals, e.g. 1234.5 becomes 1.23km.
            if(Double.parseDouble(distance)<1000){
                distance +="m";
            }else{
                // 保留两位小数
                DecimalFormat df = new DecimalFormat("0.00");
                double distanceD = Double.parseDouble(distance)/1000.0;
                distance =df.format(distanceD)+"km";
            }
            holder.tvDistance.setText(distance);
        }
        //营业时间
        if (!StringUtils2.isNull(bean.getServiceTime())) {
            holder.al_yysj.setVisibility(View.VISIBLE);
            holder.tvServiceTime.setText(bean.getServiceTime());
        } else {
            holder.al_yysj.setVisibility(View.GONE);
        }
        if (!StringUtils2.isNull(bean.getTypeName())) {
            holder.al_wdss.setVisibility(View.VISIBLE);
            holder.tv_netstaion.setText(bean.getTypeName());
        } else {
            holder.al_wdss.setVisibility(View.GONE);
        }
        if (!StringUtils2.isNull(bean.getServiceSiteAddr())) {
            holder.al_dzms.setVisibility(View.GONE);
            holder.tv_netstaioncris.setText(bean.getServiceSiteAddr());
        } else {
            holder.al_dzms.setVisibility(View.GONE);
        }
        if (!StringUtils2.isNull(bean.getServiceDate())) {
            holder.al_yyrq.setVisibility(View.VISIBLE);
            holder.tv_service_date.setText(bean.getServiceDate());
        } else {
            holder.al_yyrq.setVisibility(View.GONE);
        }
        // 用户没有登录或者登录为游客，则将所有都设置为未收藏;如果是普通账号登录且本地数据存在该数据，则设置为已收藏
        if(SqApplication.ISLOGIN == 2 && sdi != null){
            if(sdi.whetherExsist(bean)){
                holder.ivIsCollected.setImageResource(R.drawable.icon_star_new_collected);
            }else{
                holder.ivIsCollected.setImageResource(R.drawable.icon_star_new);
            }
        }else{
            holder.ivIsCollected.setImageResource(R.drawable.icon_star_new);
        }

        // Listeners are set again on every bind so they capture this position's bean, not the one
        // a recycled row showed before.
        holder.ivIsCollected.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(onClickListener == null){
                    return;
                }
                if(SqApplication.ISLOGIN != 2){
                    showLoginDialog();
                }else{
                    // Creates the DAO here when the user logged in after the adapter was built.
                    if (sdi == null) {
                        sp = new UserSp(mContext);
                        sdi = ServiceSiteDaoImp.getInstance(mContext, sp.getUsername());
                    }
                    // Toggles the stored state and redraws only the tapped star; the listener is
                    // called afterwards so the host sees the new state.
                    if (sdi.whetherExsist(bean)) {
                        sdi.delete(bean,mContext);
                        ((ImageView) v).setImageResource(R.drawable.icon_star_new);

                    } else {
                        sdi.insert(bean,mContext);
                        ((ImageView) v).setImageResource(R.drawable.icon_star_new_collected);
                    }
                    onClickListener.onClick(position);
                }
            }
        });
        if (!StringUtils2.isNull(bean.getSiteServiceRangeUrl())) {
            holder.ll_ywfw.setVisibility(View.VISIBLE);
            // A range value containing .jpg or .png is treated as an image link and shown as a
            // blue prompt; any other text is shown as is in dark grey.
            if(bean.getSiteServiceRangeUrl().contains(".jpg")||bean.getSiteServiceRangeUrl().contains(".png")){
                holder.tv_staiondistance.setText("点击查看详情");
                holder.tv_staiondistance.setTextColor(mContext.getResources().getColor(R.color.blue_on));
            }else{
                holder.tv_staiondistance.setText(bean.getSiteServiceRangeUrl());
                holder.tv_staiondistance.setTextColor(Color.parseColor("#343434"));
            }
        } else {
            holder.ll_ywfw.setVisibility(View.GONE);
        }

        holder.tv_staiondistance.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The same image test is repeated, so taps on plain-text ranges do nothing.
                if (!StringUtils2.isNull(bean.getSiteServiceRangeUrl())&&(bean.getSiteServiceRangeUrl().contains(".jpg")||bean.getSiteServiceRangeUrl().contains(".png"))) {
                    Intent intent = new Intent(mContext, ServiceScopeActivity.class);
                    intent.putExtra("name", bean.getServiceSiteName());
                    intent.putExtra("url", bean.getSiteServiceRangeUrl());
                    mContext.startActivity(intent);
                }
            }
        });
        //判断是否点击主项目，是否展开
        if(siteListShow.get(position).getIsIsfuwuClick())
            {
                holder.ll_fujiaclick.setVisibility(View.VISIBLE);
            }else{
                holder.ll_fujiaclick.setVisibility(View.GONE);
            }

        // The expanded state lives on the bean, so a recycled row restores it from
        // getIsIsfuwuClick rather than from the view's old visibility.
        final ViewHolder vh1 = holder;
        holder.ll_mainclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles from the current visibility and writes the new state back to the bean.
                if(vh1.ll_fujiaclick.getVisibility()==View.VISIBLE){
                    vh1.ll_fujiaclick.setVisibility(View.GONE);
                    bean.setIsfuwuClick(false);
                }
                else{
                    vh1.ll_fujiaclick.setVisibility(View.VISIBLE);
                    bean.setIsfuwuClick(true);
                }

            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Rows with no type key or with the BDWD, ZZZD or DLWD key open nothing; others
                // open the detail screen with the bean as the site extra.
                if (StringUtils2.isNull(bean.getTypeParameterKey()) ||
                        bean.getTypeParameterKey().equals("BDWD") ||bean.getTypeParameterKey().equals("ZZZD") ||bean.getTypeParameterKey().equals("DLWD")) {
                    return;
                }

                Intent intent = new Intent(mContext,NetStationDetailActivity.class);
                intent.putExtra("site",bean);
                mContext.startActivity(intent);

            }
        });

        return convertView;
    }

    private void showLoginDialog() {
        // The close callback dismisses the dialog and opens the login screen whatever the confirm
        // flag is.
        CommomDialog2 commomDialog = new CommomDialog2(mContext,
                R.style.alertStyle, "您还未登录",
                new CommomDialog2.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        dialog.dismiss();
                        Intent intent_login = new Intent(mContext,
                                LoginActivity.class);
                        mContext.startActivity(intent_login);
                    }
                });
         commomDialog.setTitle("请登录");
        commomDialog.show();
        commomDialog.setRightButton("去登录");
        commomDialog.setLeftButton("取消");

    }
}
