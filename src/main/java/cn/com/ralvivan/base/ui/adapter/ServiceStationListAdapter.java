/*
 * Feeds a ListView of service sites, with sites found in a collected list placed first and the
 * remaining sites after them in their original order. Each row shows name, address, a distance in
 * metres or kilometres, a star that reads and toggles the collected state kept by
 * ServiceSiteDaoImp when SqApplication.ISLOGIN is 2, and an extra panel whose open state is stored
 * on the ServiceSiteShow so it survives view recycling. Tapping a row opens
 * NetStationDetailActivity unless its type key is empty or one of three excluded codes; tapping
 * the star while logged out shows a login dialog.
 */
package cn.com.ralvivan.base.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.db.ServiceSiteDaoImp;
import cn.com.ralvivan.base.entity.ServiceSite;
import cn.com.ralvivan.base.entity.ServiceSiteShow;
import cn.com.ralvivan.base.ui.NetStationDetailActivity;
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

public class ServiceStationListAdapter extends BaseAdapter {
	private Context context;

	private ArrayList<ServiceSiteShow> siteListShow;
	private ServiceSiteDaoImp sdi;//数据库辅助类
	private int clickposition;

	/**
	 * Login state is read once here. sdi is created here if ISLOGIN is 2, otherwise on the first
	 * collect tap after login.
	 */
	public ServiceStationListAdapter(List<ServiceSite> siteList, Context context, ArrayList<ServiceSiteShow> siteListCollect) {
		this.context = context;
		// getNewList may reorder and extend the siteListCollect object passed in, and that object
		// becomes this adapter's list.
		getNewList(siteList, siteListCollect);
		if (SqApplication.ISLOGIN == 2) {
			UserSp sp = new UserSp(context);
			sdi = ServiceSiteDaoImp.getInstance(context, sp.getUsername());
		}
	}

	/**
	 * Wraps site i as ServiceSiteShow(site, i); if a collected entry has the same id, that entry
	 * takes index i and the current address, and the wrapper is dropped. Example: sites [A,B,C]
	 * with collected [C] give [C with index 2, A, B]. It does not call notifyDataSetChanged, so a
	 * later refresh has to.
	 */
	public void getNewList(List<ServiceSite> siteList, ArrayList<ServiceSiteShow> siteListCollect) {
		ArrayList<ServiceSiteShow> siteListShow = new ArrayList<ServiceSiteShow>();
		for (int i = 0; i < siteList.size(); i++) {
			String stationCode = siteList.get(i).getServiceSiteId();
			ServiceSiteShow show = new ServiceSiteShow(siteList.get(i), i);
			siteListShow.add(show);
			if (siteListCollect != null) {
				for (int j = 0; j < siteListCollect.size(); j++) {
					if (stationCode.equals(siteListCollect.get(j).getServiceSiteId())) {
						siteListCollect.get(j).setIndex(i);
						//站点地址以最新的为准
						siteListCollect.get(j).setServiceSiteAddr(siteList.get(i).getServiceSiteAddr());
						siteListShow.remove(show);
					}
				}
			}
		}
		if (siteListCollect == null) {
			siteListCollect = new ArrayList<ServiceSiteShow>();
		}
		// A collected entry with no matching site stays in the list with its old index and
		// address.
		siteListCollect.addAll(siteListShow);
		this.siteListShow = siteListCollect;
	}

	@Override
	public int getCount() {
		return (siteListShow == null) ? 0 : siteListShow.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, final View convertView, ViewGroup parent) {
		View view = null;
		final ServiceSiteShow site = siteListShow.get(position);
		if (convertView == null) {
			view = View.inflate(context, R.layout.item_service_station, null);
			ViewHolder vh = new ViewHolder(view);
			view.setTag(vh);
			// Runs only for newly inflated rows; recycled convertViews keep the tag and the sizes
			// set then.
			AutoUtils.autoSize(view);
		} else {
			view = convertView;
		}
		ViewHolder vh = (ViewHolder) view.getTag();
		// Star state is read from the database on every bind because convertViews are reused for
		// other sites; when logged out or without sdi the plain star is shown.
		if (SqApplication.ISLOGIN == 2 && sdi != null) {
			if (sdi.whetherExsist(site)) {
				vh.ivIsCollected.setImageResource(R.drawable.icon_star_new_collected);
			} else {
				vh.ivIsCollected.setImageResource(R.drawable.icon_star_new);
			}
		} else {
			vh.ivIsCollected.setImageResource(R.drawable.icon_star_new);
		}
		vh.ivIsCollected.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Login is checked at tap time, so a user who logged in after construction reaches
				// the branch that creates sdi lazily.
				if (SqApplication.ISLOGIN != 2) {
					showLoginDialog();
				} else {
					if (sdi == null) {
						sdi = ServiceSiteDaoImp.getInstance(context, new UserSp(context).getUsername());
					}
					// An existing record is deleted and the plain star shown; otherwise the site
					// is inserted and the filled star shown, both on the tapped view itself.
					if (sdi.whetherExsist(site)) {
						sdi.delete(site, context);
						((ImageView) view).setImageResource(R.drawable.icon_star_new);
					} else {
						sdi.insert(site, context);
						((ImageView) view).setImageResource(R.drawable.icon_star_new_collected);
					}
				}
			}
		});
		vh.tvSitename.setText(site.getServiceSiteName());
		vh.tvLocationDetail.setText(site.getServiceSiteAddr());
		String distance = site.getDistance();
		// This exact string hides the distance view and skips parsing.
		if ("3.1415926E7".equals(distance)) {
			vh.tvDistance.setVisibility(View.INVISIBLE);
		} else {
			// Distance is taken as metres: "850" becomes "850m", while "2500" becomes 2.5 and is
			// printed "2.50km". A non-numeric string makes parseDouble throw.
			if (Double.parseDouble(distance) < 1000) {
				distance = distance+"m";
			}else{
				DecimalFormat df = new DecimalFormat("0.00");
				double distanceD=Double.parseDouble(distance)/(double)1000;
				distance = df.format(distanceD) + "km";
			}
			vh.tvDistance.setVisibility(View.VISIBLE);
			vh.tvDistance.setText(distance);
		}

		// Visibility is restored from the stored flag because a recycled row may still show
		// another site's panel state.
		if(siteListShow.get(position).getIsIsfuwuClick()){
			vh.ll_fujiaclick.setVisibility(View.VISIBLE);
		}else{
			vh.ll_fujiaclick.setVisibility(View.GONE);
		}

		vh.ll_mainclick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips the panel and records the new state on the site, so the next getView for
				// this position shows it the same way.
				if (vh.ll_fujiaclick.getVisibility()==View.VISIBLE){
					vh.ll_fujiaclick.setVisibility(View.GONE);
					siteListShow.get(position).setIsfuwuClick(false);
				}else{
					vh.ll_fujiaclick.setVisibility(View.VISIBLE);
					siteListShow.get(position).setIsfuwuClick(true);
				}

			}
		});


		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Detail opens only for a key that StringUtils2.isNull does not reject and that is
				// none of BDWD, ZZZD or DLWD; other rows ignore taps.
				if (!StringUtils2.isNull(site.getTypeParameterKey())) {
					if (!"BDWD".equals(site.getTypeParameterKey())&&
							!"ZZZD".equals(site.getTypeParameterKey())
							&&!"DLWD".equals(site.getTypeParameterKey())) {
						Intent intent = new Intent(context, NetStationDetailActivity.class);
						intent.putExtra("site", site);
						context.startActivity(intent);
					}
				}
			}
		});
		return view;
	}

	public void visibleOrGone() {

	}


	private void showLoginDialog() {
		// The callback dismisses the dialog and opens LoginActivity whatever confirm value it
		// receives.
		CommomDialog2 commomDialog = new CommomDialog2(context, R.style.alertStyle, "您还未登录", new CommomDialog2.OnCloseListener() {
			@Override
			public void onClick(Dialog dialog, boolean confirm) {
				dialog.dismiss();
				Intent intent_login = new Intent(context, LoginActivity.class);
				context.startActivity(intent_login);
			}
		});
		commomDialog.setTitle("请登录");
		commomDialog.show();
		commomDialog.setRightButton("去登录");
		commomDialog.setLeftButton("取消");
	}

	/**
	 * ButterKnife.bind fills these fields through
	 * ServiceStationListAdapter$ViewHolder_ViewBinding; each id has to exist in
	 * item_service_station or binding throws.
	 */
	static class ViewHolder {
		@BindView(R.id.tv_sitename)
		marqueeText tvSitename;
		@BindView(R.id.ll_mainclick)
		AutoLinearLayout ll_mainclick;
		@BindView(R.id.tv_netstaion)
		TextView tv_netstaion;
		@BindView(R.id.tv_netstaioncris)
		TextView tv_netstaioncris;
		@BindView(R.id.tv_staiondistance)
		TextView tv_staiondistance;
		@BindView(R.id.tv_service_date)
		TextView tv_service_date;
		@BindView(R.id.iv_isCollected)
		ImageView ivIsCollected;
		@BindView(R.id.tv_service_time)
		TextView tvServiceTime;
		@BindView(R.id.tv_location_detail)
		marqueeText tvLocationDetail;
		@BindView(R.id.tv_distance)
		TextView tvDistance;
		@BindView(R.id.ll_fujiaclick)
		AutoLinearLayout ll_fujiaclick;
		@BindView(R.id.al_wdss)
		AutoLinearLayout al_wdss;
		@BindView(R.id.al_yyrq)
		LinearLayout al_yyrq;
		@BindView(R.id.al_yysj)
		LinearLayout al_yysj;
		@BindView(R.id.ll_ywfw)
		LinearLayout ll_ywfw;
		@BindView(R.id.al_dzms)
		LinearLayout al_dzms;


		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
