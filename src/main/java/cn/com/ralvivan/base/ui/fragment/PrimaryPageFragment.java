/*
 * Home page fragment that shows two menu grids, a rotating image banner, a scrolling text tip line
 * and an optional extra banner image, all filled from server responses that arrive at mHandler.
 * onCreate creates both HTTP managers with mHandler and schedules one system-parameter fetch two
 * minutes later. onCreateView builds the grids from menu strings kept in UserSp, binds the views
 * and, while MainActivity.isFirstLoadImage is set, requests the billboard list. onResume fetches
 * parameters and login-dependent data again and redraws the banners from MainActivity's static
 * lists, which the handler rewrites whenever a billboard result arrives.
 */
package cn.com.ralvivan.base.ui.fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.DialogsHelper;
import cn.com.ralvivan.base.biz.Connectivity;
import cn.com.ralvivan.base.biz.PublicHttpManager;
import cn.com.ralvivan.base.constant.BillboardConstant;
import cn.com.ralvivan.base.entity.InfoBean;
import cn.com.ralvivan.base.ui.InfoDetailActivity;
import cn.com.ralvivan.base.ui.MainActivity;
import cn.com.ralvivan.base.ui.SqApplication;
import cn.com.ralvivan.base.ui.widget.CommomDialog2;
import cn.com.ralvivan.base.ui.widget.MyImgScroll;
import cn.com.ralvivan.base.ui.widget.TipView;
import cn.com.ralvivan.base.utils.BadgeUtil;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.nfc_recharge.utils.Utils;
import cn.com.ralvivan.rent.ui.RentOpenActivity;
import cn.com.ralvivan.rent.ui.RentRefundActivity;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.ChargeCardListActivity;
import cn.com.ralvivan.usercenter.ui.GreenAccountActivity;
import cn.com.ralvivan.usercenter.ui.LoginActivity;
import cn.com.ralvivan.usercenter.ui.RealNameRegisterActivity;
import cn.com.ralvivan.usercenter.ui.adapter.PrimaryAdapter;
import cn.com.ralvivan.usercenter.ui.view.guide.NewbieGuide;
import cn.com.ralvivan.usercenter.ui.view.guide.core.Controller;
import cn.com.ralvivan.usercenter.ui.view.guide.listener.OnGuideChangedListener;
import cn.com.ralvivan.usercenter.ui.view.guide.listener.OnPageChangedListener;
import cn.com.ralvivan.usercenter.ui.view.guide.model.GuidePage;
import cn.com.ralvivan.usercenter.ui.view.guide.model.HighLight;
import cn.com.ralvivan.usercenter.ui.view.guide.model.RelativeGuide;
import cn.com.ralvivan.usercenter.ui.view.guideview.GuideViewHelper;
import cn.com.ralvivan.usercenter.utils.ImageLoaderUtils;
import cn.com.ralvivan.usercenter.utils.LogUtil;
import cn.com.ralvivan.usercenter.utils.SharedPreferencesTools;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrimaryPageFragment extends Fragment{
	private View root;
	private GridView gridView;
	private GridView gridView2;
	/**
	 * Raw comma-separated entries of the menu string that columnshow last parsed;
	 * gridItemArraythird holds the same for columnshowthird.
	 */
	private String[] gridItemArray;
	private String[] gridItemArraythird;
	/**
	 * Each element is a map with the keys itemKey, itemName and itemJump; the same list instance
	 * is handed to adapter1, so it is cleared and refilled in place and never replaced.
	 */
	private ArrayList<Map<String, String>> gridItemArrayshow = new ArrayList<Map<String, String>>();
	private ArrayList<Map<String, String>> gridItemArrayshowthird = new ArrayList<Map<String, String>>();
	/**
	 * Static, so they outlive a single view and point at the adapters created by the most recent
	 * initViews.
	 */
	public static PrimaryAdapter adapter1,adapter2;
	private ImageLoaderUtils utils;
	private UserSp sp;
	private MyImgScroll myPager;// 轮播图控件
	private ArrayList<View> listViews;// 主页中轮播图集合中的view
	private LinearLayout ovalLayout;// 原点布局
	/**
	 * Ticker entries (position "01") from the last billboard result, index-aligned with
	 * MainActivity.textUrlList; null until the first result, which onClick checks.
	 */
	private List<InfoBean> infoList_text;
	private boolean isflag;
	/**
	 * Count string from the WBDNUM response, reset to empty when logged out; adapter1 is refreshed
	 * after each change.
	 */
	public static String wbdcount="";
	private PublicHttpManager manager;
	private UserHttpManager operation;
	private MainActivity activity;
	private GuideViewHelper helper;
	/**
	 * Posted once in onCreate and removed in onDestroy, so it cannot fire after the fragment is
	 * destroyed.
	 */
	private Runnable sysParamsRunnable;

	@BindView(R.id.al_default_text)
	AutoLinearLayout alDefaultText;
	@BindView(R.id.tv_autoroll_text)
	TipView tipView;
	@BindView(R.id.img_adother)
	ImageView img_adother;
	@BindView(R.id.v_line)
	View v_line;
	@BindView(R.id.tv_login_primary)
	TextView tv_login_primary;
	/**
	 * Created once per fragment instance and reused when the view is recreated; each onCreateView
	 * registration is paired with the unregister in onDestroyView.
	 */
	private Connectivity.ConnectivityChangeReceiver cr;
	private Unbinder unbinder;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host must be MainActivity, otherwise this cast throws ClassCastException.
		activity = (MainActivity) getActivity();
		// Both managers post their results to mHandler, so every network result is handled in
		// handleMessage on the thread that created the handler.
		manager = new PublicHttpManager(getActivity(), mHandler);
		operation=new UserHttpManager(getActivity(),mHandler);
		utils = ImageLoaderUtils.getInstance(activity);
		sysParamsRunnable = new Runnable() {
			@Override
			public void run() {
				manager.getSysParams();
			}
		};
		// 2 * 60000 = 120000 ms, two minutes; the runnable is posted once and does not reschedule
		// itself.
		mHandler.postDelayed(sysParamsRunnable, 2*60000);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the root's layout params are not taken from container.
		root = inflater.inflate(R.layout.primarypage, null);
		// sp must exist before initViews, because NewColumnShow reads the stored menu strings from
		// it.
		sp=new UserSp(activity);
		initViews(root);
		// Cleared again so that billboard results are applied to the new view.
		isDestroy = false;
		myPager = (MyImgScroll) root.findViewById(R.id.myvp);
		ovalLayout = (LinearLayout) root.findViewById(R.id.vb);
		// The flag stays set until a result with at least one "00" image has been shown, and
		// handler case 0 sets it again.
		if(MainActivity.isFirstLoadImage){
			manager.queryBillboardList("00","1","03");
		}
		// The @BindView fields are null until this line, so nothing above may touch them.
		unbinder = ButterKnife.bind(this, root);

		if (cr == null) {
			cr = new Connectivity.ConnectivityChangeReceiver() {

				@Override
				protected void onDisconnected() {
					// 断网啦
					DialogsHelper.showEnsureTipDialog(activity, "网络未连接");
				}

				@Override
				protected void onConnected() {
					// 还是连接网络了
					if (MainActivity.isFirstLoadImage) {
						manager.queryBillboardList("00","1","03");
					}
				}
			};
		}
		// Registered on every view creation; onDestroyView unregisters the same instance.
		Connectivity.registerReceiver(activity, cr);
		return root;
	}


	/**
	 * Fills both menu lists from stored strings, gives each grid four columns and its own adapter
	 * (third flag false for the first grid, true for the second), and resets listViews to empty so
	 * onResume rebuilds the banner views for the new view.
	 */
	private void initViews(View root) {
		NewColumnShow(gridItemArrayshow,0);
		NewColumnShow(gridItemArrayshowthird,1);
		gridView = (GridView) root.findViewById(R.id.gridView);
		gridView.setNumColumns(4);
		gridView2 = (GridView) root.findViewById(R.id.gridView2);
		gridView2.setNumColumns(4);
		adapter1 = new PrimaryAdapter(getActivity(),gridItemArrayshow,sp,false);
		adapter2 = new PrimaryAdapter(getActivity(),gridItemArrayshowthird,sp,true);
		gridView.setAdapter(adapter1);
		gridView2.setAdapter(adapter2);
		listViews = new ArrayList<View>();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, in addition to the delayed fetch scheduled in onCreate.
		manager.getSysParams();
		// ISLOGIN == 2 is treated as logged in: user info and the WBD count are requested and the
		// login prompt is hidden. Otherwise the count and today's reminder flag are cleared, so
		// the reminder can show again after the next login that day.
		if(SqApplication.ISLOGIN == 2) {
			new UserHttpManager(activity, mHandler).userinfomation(sp.getUsername());
			tv_login_primary.setVisibility(View.GONE);
			operation.WBDnum(sp.getUsername());
		}else {
			wbdcount="";
			adapter1.notifyDataSetChanged();
			// The key is today's date string followed by wbdnum, so the flag is kept separately
			// for each day.
			SharedPreferencesTools.setPreferenceValue(activity, Utils.getCurrentDate()+"wbdnum", "", 2);
			tv_login_primary.setVisibility(View.VISIBLE);
		}
		if(adapter1!=null){
			adapter1.notifyDataSetChanged();
		}
		if(adapter2!=null){
			adapter2.notifyDataSetChanged();
		}
		// extraBannerBean lives in MainActivity, so the extra banner is restored here without a
		// new request.
		if (MainActivity.extraBannerBean!=null) {
			img_adother.setVisibility(View.VISIBLE);
			v_line.setVisibility(View.GONE);
			img_adother.setScaleType(ImageView.ScaleType.FIT_XY);
			String url = MainActivity.extraBannerBean.getPicTitle();
			img_adother.setTag(url);
			utils.showImageByTask(img_adother, url);
			final String infoUrl = MainActivity.extraBannerBean.getInfoURL();
			img_adother.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("content", infoUrl);
					intent.setClass(activity, InfoDetailActivity.class);
					startActivity(intent);
				}
			});
		}else {
			img_adother.setVisibility(View.GONE);
			v_line.setVisibility(View.VISIBLE);
		}
		// When the list is empty nothing changes here, and alDefaultText keeps whatever visibility
		// it already has.
		if (MainActivity.textList.size() > 0) {
			alDefaultText.setVisibility(View.GONE);
			tipView.setVisibility(View.VISIBLE);
			tipView.setTipList(MainActivity.textList);
			// This listener replaces the one set during binding, so a tap opens the stored URL for
			// the shown entry; for example, position 7 with 3 entries gives index 1.
			tipView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					int  position = tipView.getPosition() % MainActivity.textUrlList.size();
					String content = MainActivity.textUrlList.get(position);
					Intent intent = new Intent();
					intent.putExtra("content", content);
					intent.setClass(activity, InfoDetailActivity.class);
					startActivity(intent);
				}
			});
		}
		if (MainActivity.iconList.size() > 0) {
			// Only filled when empty, so later resumes reuse the same ImageViews; bitmaps come
			// from the image cache keyed by URL, and index i of iconList lines up with
			// infoUrlList.
			if(listViews.size()==0) {
				for (int i = 0; i < MainActivity.iconList.size(); i++) {
					final String infoUrl = MainActivity.infoUrlList.get(i);
					ImageView imageView = new ImageView(activity);
					imageView.setImageBitmap(utils.getBitmapFromCaches(MainActivity.iconList.get(i)));
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
					imageView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.putExtra("content", infoUrl);
							intent.setClass(activity, InfoDetailActivity.class);
							startActivity(intent);
						}
					});
					listViews.add(imageView);
				}
			}
			// The old timer and indicator dots are removed before restarting, so only one rotation
			// runs, switching pages every 4000 ms.
			myPager.stopTimer();
			myPager.removeAllOval(ovalLayout);
			myPager.start(activity, listViews, 4000, ovalLayout,
					R.layout.ad_bottom_item, R.id.ad_item_v,
					R.drawable.focus_on, R.drawable.focus_off, true);
		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinding nulls the bound fields; isDestroy then makes late billboard results skip all
		// view updates.
		unbinder.unbind();
		isDestroy = true;
		Connectivity.unregisterReceiver(activity, cr);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the delayed parameter fetch if it has not run yet.
		mHandler.removeCallbacks(sysParamsRunnable);
	}
	private boolean isDestroy = false;
	/**
	 * Created when the fragment is constructed and tied to that thread's looper; the managers post
	 * to it with the what codes below.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					String string = msg.obj + "";
					// Makes the next onCreateView or reconnect request the billboard list again.
					MainActivity.isFirstLoadImage = true;
					break;
				case BillboardConstant.BILLBOARDLIST_QUERY:
					if (!isDestroy) {
						// Entries are sorted by position code: "00" images go to the rotating
						// banner, "01" titles to the ticker, and a "02" entry becomes the extra
						// banner, with the last "02" winning. The static lists and listViews are
						// cleared first, so a result replaces the old content instead of adding to
						// it.
						List<InfoBean> infoList_all = (ArrayList<InfoBean>) msg.obj;
						List<InfoBean> infoList = new ArrayList<InfoBean>();
						infoList_text = new ArrayList<InfoBean>();
						List<String> textList = new ArrayList<String>();
						MainActivity.textList.clear();
						MainActivity.textUrlList.clear();
						MainActivity.iconList.clear();
						MainActivity.infoUrlList.clear();
						listViews.clear();
						for (int i = 0; i < infoList_all.size(); i++) {
							String position = infoList_all.get(i).getPosition();
							if ("00".equals(position)) {
								infoList.add(infoList_all.get(i));
							} else if ("01".equals(position)) {
								infoList_text.add(infoList_all.get(i));
								textList.add(infoList_all.get(i).getTitle());
								MainActivity.textList.add(infoList_all.get(i).getTitle());
								// Uses the info id as the target when StringUtils2 reports the URL
								// as empty.
								if(StringUtils2.isNull(infoList_all.get(i).getInfoURL())){
									MainActivity.textUrlList.add(infoList_all.get(i).getInfoId());
								}else{
									MainActivity.textUrlList.add(infoList_all.get(i).getInfoURL());
								}
							}else if("02".equals(position)){
								isflag = true;
								MainActivity.extraBannerBean=infoList_all.get(i);
								img_adother.setVisibility(View.VISIBLE);
								v_line.setVisibility(View.GONE);
								img_adother.setScaleType(ImageView.ScaleType.FIT_XY);
								String url = MainActivity.extraBannerBean.getPicTitle();

								img_adother.setTag(url);
								utils.showImageByTask(img_adother, url);
								final String infoUrl = MainActivity.extraBannerBean.getInfoURL();
								img_adother.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										Intent intent = new Intent();
										intent.putExtra("content", infoUrl);
										intent.setClass(activity, InfoDetailActivity.class);
										startActivity(intent);
									}
								});
							}
						}
						if (!isDestroy) {
							// With no "01" entries the default text row is shown in place of the
							// ticker.
							if (infoList_text.size() > 0) {
								alDefaultText.setVisibility(View.GONE);
								tipView.setVisibility(View.VISIBLE);
								tipView.setTipList(textList);
							} else {
								alDefaultText.setVisibility(View.VISIBLE);
								tipView.setVisibility(View.GONE);
							}
							for (int i = 0; i < infoList.size(); i++) {
								ImageView imageView = new ImageView(activity);
								imageView.setScaleType(ImageView.ScaleType.FIT_XY);
								String url = infoList.get(i).getPicTitle();
								imageView.setTag(url);
								utils.showImageByTask(imageView, url);
								// The lists were cleared above, so add(i, ...) appends in order
								// and keeps iconList and infoUrlList index-aligned.
								MainActivity.iconList.add(i, url);
								MainActivity.infoUrlList.add(i, infoList.get(i).getInfoURL());

								final String infoUrl = infoList.get(i).getInfoURL();
								imageView.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										Intent intent = new Intent();
										intent.putExtra("content", infoUrl);
										intent.setClass(activity, InfoDetailActivity.class);
										startActivity(intent);
									}
								});
								listViews.add(imageView);
							}

							// If the result has no "00" images, the banner stays as it was and
							// isFirstLoadImage stays set, so the next view creation or reconnect
							// queries again.
							if (listViews.size() != 0) {
								myPager.stopTimer();
								myPager.removeAllOval(ovalLayout);
								myPager.start(activity, listViews, 4000, ovalLayout,
										R.layout.ad_bottom_item, R.id.ad_item_v,
										R.drawable.focus_on, R.drawable.focus_off, true);
								MainActivity.isFirstLoadImage = false;
							}
						}
					}
					break;
				case BillboardConstant.QUERY_SYS_PARAM:
					LogUtil.e("androidmenulist1",msg.obj.toString());
					// Each map holds a sysParaKey and a sysParaValue; recognised keys are saved to
					// sp and any other key is ignored.
					List<Map<String, String>> sysParam = (List<Map<String, String>>) msg.obj;
					// Set only when the list contains androidmenulist, so the first grid is
					// rebuilt at most once per response.
					boolean menuChanged = false;
					for (int i = 0; i < sysParam.size(); i++) {
						Map<String, String> sysmap = sysParam.get(i);
						if("open_cloudcard".equals(sysmap.get("sysParaKey"))){
							sp.setOpenCloudCard(sysmap.get("sysParaValue"));
						}
						if("jtyk_code".equals(sysmap.get("sysParaKey"))){
							sp.setJtykCode(sysmap.get("sysParaValue"));
						}
						if("inviteStatus".equals(sysmap.get("sysParaKey"))){
							sp.setInviteStatus(sysmap.get("sysParaValue"));
						}
						if("open_proxyApply".equals(sysmap.get("sysParaKey"))){
							sp.setOpenProxyApply(sysmap.get("sysParaValue"));
						}
						if("msgCodeLoginNum".equals(sysmap.get("sysParaKey"))){
							sp.setMsgCodeLoginNum(sysmap.get("sysParaValue"));
							LogUtil.e("MsgCodeLoginNum",sp.getMsgCodeLoginNum());
							LogUtil.e("MsgCodeLoginNum",sysmap.get("sysParaValue"));
						}
						// columnshow parses getColumnNew(), which holds "androidmenusurl", so it
						// runs after the whole list has been stored.
						if("androidmenulist".equals(sysmap.get("sysParaKey"))){
							sp.setColumn(sysmap.get("sysParaValue"));
							menuChanged = true;
						}
						if("androidmenusurl".equals(sysmap.get("sysParaKey"))){
							sp.setColumnNew(sysmap.get("sysParaValue"));
						}
						if("androidthirdpartymenusurl".equals(sysmap.get("sysParaKey"))){
							sp.setColumnNewTHIRD(sysmap.get("sysParaValue"));
						}
						if("health_black".equals(sysmap.get("sysParaKey"))){
							sp.setHealthBlack(sysmap.get("sysParaValue"));
						}
						if("health_green".equals(sysmap.get("sysParaKey"))){
							sp.setHealthGreen(sysmap.get("sysParaValue"));
						}
						if("health_red".equals(sysmap.get("sysParaKey"))){
							sp.setHealthRed(sysmap.get("sysParaValue"));
						}
						if("health_yellow".equals(sysmap.get("sysParaKey"))){
							sp.setHealthYellow(sysmap.get("sysParaValue"));
						}

					}
					if (menuChanged) {
						columnshow();
						adapter1.notifyDataSetChanged();
					}
					break;
				case RequestConstant.WBDNUM:
					// A null payload becomes an empty string; a non-empty count must be a decimal
					// integer string, since parseInt is applied to it below.
					wbdcount=msg.obj == null ? "" : msg.obj+"";
					adapter1.notifyDataSetChanged();
					String isOpenDialog = SharedPreferencesTools.getPreferenceValue(activity,Utils.getCurrentDate()+"wbdnum",2);
					if (!StringUtils2.isNull(wbdcount)) {
						BadgeUtil.setBadgeCount(getActivity(),Integer.parseInt(wbdcount), R.mipmap.ic_launcher);
					}
					// Shows the reminder at most once a day: only when today's flag is empty and
					// the count is above zero, and the flag is set to "1" before showing. For
					// example, count "3" with an empty flag shows it once; later that day the flag
					// is "1" and nothing appears.
					if (StringUtils2.isNull(isOpenDialog) && !StringUtils2.isNull(wbdcount)&&Integer.parseInt(wbdcount)>0) {
						SharedPreferencesTools.setPreferenceValue(activity,Utils.getCurrentDate()+"wbdnum","1",2);
						final CommomDialog2 commomDialog = new CommomDialog2(activity, R.style.alertStyle,"您还有补登交易未完成，请尽快前往补登点进行贴卡充值", new CommomDialog2.OnCloseListener() {
							@Override
							public void onClick(Dialog dialog, boolean confirm) {
								Intent intent = new Intent(activity, ChargeCardListActivity.class);
								startActivity(intent);
								dialog.dismiss();
							}
						});
						commomDialog.setTitle("");
						commomDialog.show();
						commomDialog.setLeftButton("取消");
						commomDialog.setRightButton("查看");
					}

					break;
			default:
				break;
			}
		};
	};

	@OnClick({R.id.tv_autoroll_text,R.id.tv_login_primary})
	public void onClick(View view) {
		// The tv_autoroll_text case only runs while the binder's listener is still on tipView,
		// that is, until onResume replaces it. It uses the info id from infoList_text and takes
		// the position modulo textUrlList.size(), which match in length after a billboard result.
		switch (view.getId()) {
			case R.id.tv_autoroll_text:
				if ( infoList_text != null) {
					int position = tipView.getPosition()%MainActivity.textUrlList.size();
					String id = infoList_text.get(position).getInfoId();
					Intent intent = new Intent();
					intent.putExtra("content", id);
					intent.setClass(activity, InfoDetailActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.tv_login_primary:
				if(SqApplication.ISLOGIN != 2) {
					Intent intent = new Intent();
					intent.setClass(activity, LoginActivity.class);
					// Request code 1; the result is handled by resultCode in onActivityResult.
					startActivityForResult(intent, 1);
				}
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode 1 is treated as a completed login. Identity status "00" or "02" shows the
		// real-name prompt; any other status shows the green-account prompt only when that account
		// status is not "00".
		switch (resultCode) {
			case 1:
				LogUtil.e("MyFragment", "login");
				if (!sp.getIdentityStatus().equals("00")&&!sp.getIdentityStatus().equals("02")) {
					if (!sp.getGreenAccountStatus().equals("00")) {
						final CommomDialog2 commomDialog = new CommomDialog2(getActivity(),R.style.alertStyle, "您未激活绿色账户", new CommomDialog2.OnCloseListener() {
							@Override
							public void onClick(Dialog dialog, boolean confirm) {
								dialog.dismiss();
								Intent toActiveIntent = new Intent();
								sp.setUserAction("");
								toActiveIntent.setClass(getActivity(), GreenAccountActivity.class);
								startActivity(toActiveIntent);
							}
						});
						commomDialog.setTitle("激活绿色账户");
						commomDialog.show();
						commomDialog.setRightButton("去激活");
						commomDialog.setLeftButton("取消");
					}
				} else {
					final CommomDialog2 commomDialog = new CommomDialog2(getActivity(),R.style.alertStyle, "您还未实名登记", new CommomDialog2.OnCloseListener() {
						@Override
						public void onClick(Dialog dialog, boolean confirm) {
							dialog.dismiss();
							Intent toActiveIntent = new Intent();
							sp.setUserAction("");
							toActiveIntent.setClass(getActivity(), RealNameRegisterActivity.class);
							getActivity().startActivity(toActiveIntent);
						}
					});
					commomDialog.setTitle("请实名登记");
					commomDialog.show();
					commomDialog.setRightButton("去实名登记");
					commomDialog.setLeftButton("取消");
				}
				break;
			// Only logged; no view changes.
			case 195:
				LogUtil.e("MyFragment", "SEC_SETTING_LOGIN_NO");
				break;
			default:
				break;
		}
	}

	/**
	 * isthird 0 reads the main menu string and any other value reads the third-party one. Entries
	 * are split on commas and fields on semicolons, and only entries with exactly three fields are
	 * kept. For example, "a;B;c,d;E" gives one map {a, B, c}. String.split drops trailing empty
	 * fields, so "a;B;" has two fields and is skipped.
	 */
	public void NewColumnShow(ArrayList<Map<String,String>> arrayList,int isthird){
		String[] array;
		if (isthird==0) {
			array=sp.getColumnNew().split(",");
		}else {
			array=sp.getColumnNewTHIRD().split(",");
		}
		// Cleared in place, because the adapters hold this same list instance.
		if (arrayList.size() > 0) {
			arrayList.clear();
		}
		for(int i=0;i<array.length;i++){
			String[] value = array[i].split(";");
			if(value.length==3){
				String itemKey = value[0];
				String itemName = value[1];
				String itemJump = value[2];

				Map<String, String> itemMap = new HashMap<String, String>();
				itemMap.put("itemKey",itemKey);
				itemMap.put("itemName",itemName);
				itemMap.put("itemJump",itemJump);
				arrayList.add(itemMap);
			}
		}
	}

	/**
	 * Parses the main menu string just as NewColumnShow(list, 0) does, then shows the first-open
	 * guide once and clears the flag so it does not repeat.
	 */
	public void columnshow(){
		this.gridItemArray = sp.getColumnNew().split(",");
		if (gridItemArrayshow.size() > 0) {
			gridItemArrayshow.clear();
		}
		for(int i=0;i<gridItemArray.length;i++){
			String[] stringarray=gridItemArray[i].split(";");
			String itemKey = "";
			String itemName = "";
			String itemJump = "";
			if(stringarray.length==3) {
				itemKey = gridItemArray[i].split(";")[0];
				itemName = gridItemArray[i].split(";")[1];
				itemJump = gridItemArray[i].split(";")[2];

				Map<String, String> itemMap = new HashMap<String, String>();
				itemMap.put("itemKey", itemKey);
				itemMap.put("itemName", itemName);
				itemMap.put("itemJump", itemJump);
				gridItemArrayshow.add(itemMap);
			}
		}
		if (sp.isFirstOpen()) {
			showGuideDialog();
			sp.setIsFirstOpen(false);
		}
	}

	/**
	 * Unlike NewColumnShow, keeps every entry and fills missing fields with "": "x;Y" gives {x, Y,
	 * ""}, and an empty entry gives a map of three empty strings.
	 */
	public void columnshowthird(){
		this.gridItemArraythird = sp.getColumnNewTHIRD().split(",");
		if (gridItemArrayshowthird.size() > 0) {
			gridItemArrayshowthird.clear();
		}
		for(int i=0;i<gridItemArraythird.length;i++){
			String itemKey = "";
			String itemName = "";
			String itemJump = "";
			if(gridItemArraythird[i].split(";").length>0) {
				itemKey = gridItemArraythird[i].split(";")[0];
			}
			if(gridItemArraythird[i].split(";").length>1) {
				itemName = gridItemArraythird[i].split(";")[1];
			}
			if(gridItemArraythird[i].split(";").length>2) {
				itemJump = gridItemArraythird[i].split(";")[2];
			}

			Map<String, String> itemMap = new HashMap<String, String>();
			itemMap.put("itemKey",itemKey);
			itemMap.put("itemName",itemName);
			itemMap.put("itemJump",itemJump);
			gridItemArrayshowthird.add(itemMap);
		}
	}

	/**
	 * Types 0 to 3 choose the text and the target screen; any other value shows the layout with
	 * its default texts and no button listeners.
	 */
	private void showGuideDialog(int type) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		final AlertDialog dialog = builder.create();
		dialog.show();
		Window window = dialog.getWindow();
		View view = LayoutInflater.from(activity).inflate(R.layout.activedialog,null);
		// The inflated view is set on the window after show(), replacing the dialog's default
		// content.
		window.setContentView(view);
		TextView cancelTv,registerTv,contentTv;
		cancelTv = (TextView) view.findViewById(R.id.cancelTxt);
		registerTv = (TextView) view.findViewById(R.id.registerTxt);
		contentTv = (TextView) view.findViewById(R.id.contentTv);
		if(type==0){
			contentTv.setText("您未开通自行车");
			registerTv.setText("前往开通");
			cancelTv.setText("下次再说");
			cancelTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			registerTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					Intent activeIntent=new Intent();
					activeIntent.setClass(activity, RentOpenActivity.class);
					startActivity(activeIntent);
				}
			});
		}else if(type==1){
			contentTv.setText("您未激活绿色账户");
			registerTv.setText("前往激活");
			cancelTv.setText("下次再说");
			cancelTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			registerTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					Intent toActiveIntent = new Intent();
					sp.setUserAction("");
					toActiveIntent.setClass(activity, GreenAccountActivity.class);
					startActivity(toActiveIntent);
				}
			});
		}else if(type==2){
			contentTv.setText("您未完成实名登记");
			registerTv.setText("前往登记");
			cancelTv.setText("下次再说");
			cancelTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			registerTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					Intent toActiveIntent = new Intent();
					sp.setUserAction("");
					toActiveIntent.setClass(activity, RealNameRegisterActivity.class);
					startActivity(toActiveIntent);
				}
			});
		}else if(type==3){
			contentTv.setText("上次关闭应用前有未退款信用金");
			registerTv.setText("去退款");
			cancelTv.setText("取消");
			cancelTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			registerTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					Intent toRefundIntent = new Intent();
					toRefundIntent.setClass(activity,RentRefundActivity.class);
					startActivity(toRefundIntent);
				}
			});
		}
	}

	/**
	 * Finds the grid position of each guide key; a key that is absent keeps index 0, and if a key
	 * appears twice the later position wins. For example, item keys [zxc, jtyk, bdcz] give
	 * guideitem {1, 2, 0}.
	 */
	private void showGuideDialog() {
		String[] guideallitem={"jtyk","bdcz","zxc"};
		int[] guideitem=new int[3];
		Log.e("guideallitem",guideallitem.length+"");
		Log.e("gridItemArrayshow",gridItemArrayshow.size()+"");
		for (int k=0;k<guideallitem.length;k++) {
			for (int i = 0; i < gridItemArrayshow.size(); i++) {
				if (guideallitem[k].equals(gridItemArrayshow.get(i).get("itemKey"))) {
					guideitem[k] = i;
				}
			}
		}

		// getChildAt reads the grid's currently attached children, so it returns null for a
		// position that is not laid out.
		View v1 = gridView.getChildAt(guideitem[0]);
		View v2 = gridView.getChildAt(guideitem[1]);
		View v3 = gridView.getChildAt(guideitem[2]);
		// Fade in and out over 200 ms; fillAfter keeps the final alpha when the animation ends.
		Animation enterAnimation = new AlphaAnimation(0f, 1f);
		enterAnimation.setDuration(200);
		enterAnimation.setFillAfter(true);
		Animation exitAnimation = new AlphaAnimation(1f, 0f);
		exitAnimation.setDuration(200);
		exitAnimation.setFillAfter(true);
		// Three guide pages, shown in key order, each circling one grid item with its own
		// explanation layout.
		NewbieGuide.with(getActivity())
				.setLabel("page")
				.setOnGuideChangedListener(new OnGuideChangedListener() {
					@Override
					public void onShowed(Controller controller) {
					}

					@Override
					public void onRemoved(Controller controller) {
					}
				})
				.setOnPageChangedListener(new OnPageChangedListener() {
					@Override
					public void onPageChanged(int page) {
					}
				})
				.alwaysShow(true)
				.addGuidePage(GuidePage.newInstance()
						.addHighLight(v1, HighLight.Shape.CIRCLE,0,
								new RelativeGuide(R.layout.view_guide3, 80,getActivity()))
						.setLayoutRes(R.layout.view_guide2, R.id.iv)
						.setEverywhereCancelable(false)
						.setEnterAnimation(enterAnimation)
						.setExitAnimation(exitAnimation)
				)
				.addGuidePage(GuidePage.newInstance()
						.addHighLight(v2, HighLight.Shape.CIRCLE,0,
								new RelativeGuide(R.layout.view_guide4, 5,getActivity()))
						.setLayoutRes(R.layout.view_guide2, R.id.iv)
						.setEverywhereCancelable(false)
						.setEnterAnimation(enterAnimation)
						.setExitAnimation(exitAnimation)
				)
				.addGuidePage(GuidePage.newInstance()
						.addHighLight(v3, HighLight.Shape.CIRCLE,0,
								new RelativeGuide(R.layout.view_guide2_show, 3,getActivity()))
						.setLayoutRes(R.layout.view_guide2, R.id.iv)
						.setEverywhereCancelable(false)
						.setEnterAnimation(enterAnimation)
						.setExitAnimation(exitAnimation)
				)
				.show();

	}

    /**
     * A welcome dialog that cannot be cancelled: the left button opens the action choice dialog,
     * and the right button opens the login screen.
     */
    private void showNewGuideDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.activedialog,null);
        window.setContentView(view);
        TextView cancelTv,registerTv,contentTv;
        cancelTv = (TextView) view.findViewById(R.id.cancelTxt);
        registerTv = (TextView) view.findViewById(R.id.registerTxt);
        contentTv = (TextView) view.findViewById(R.id.contentTv);
        contentTv.setText("欢迎使用宁波市民卡");
        registerTv.setText("我已注册");
        cancelTv.setText("我是新人");
        dialog.setCancelable(false);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
	             showActionDialog();
            }
        });
        registerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
	             Intent toLoginIntent=new Intent();
	             toLoginIntent.setClass(getActivity(),LoginActivity.class);
	             startActivity(toLoginIntent);
            }
        });
    }

    /**
     * Stores the chosen action in sp before opening login with a "tag" extra, so the choice is
     * saved before the login screen starts.
     */
    private void showActionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final AlertDialog dialog = builder.create();
        dialog.show();
	    Window window = dialog.getWindow();
	    View view = LayoutInflater.from(getActivity()).inflate(R.layout.activedialog,null);
        window.setContentView(view);
        TextView cancelTv,registerTv,contentTv;
        cancelTv = (TextView) view.findViewById(R.id.cancelTxt);
        registerTv = (TextView) view.findViewById(R.id.registerTxt);
        contentTv = (TextView) view.findViewById(R.id.contentTv);
        contentTv.setText("欢迎使用宁波市民卡");
        registerTv.setText("我要租车");
	    cancelTv.setText("我要充卡");
        dialog.setCancelable(false);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Written before startActivity, so the value is already in sp when LoginActivity
                // starts.
                sp.setUserAction("cardrecharge");
                Intent toLoginIntent=new Intent(getActivity(), LoginActivity.class);
                toLoginIntent.putExtra("tag","tag");
                startActivity(toLoginIntent);
            }
        });
        registerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                sp.setUserAction("rentbike");
                Intent toLoginIntent=new Intent(getActivity(), LoginActivity.class);
                toLoginIntent.putExtra("tag","tag");
                startActivity(toLoginIntent);
            }
        });
    }
}
