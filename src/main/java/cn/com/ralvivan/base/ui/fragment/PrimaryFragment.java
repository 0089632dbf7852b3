/*
 * Runs the home screen: it asks for announcements and banners when the view is bound, and asks for
 * the user's apps each time the fragment resumes. Every reply comes back as a Message on mHandler,
 * which fills the app and news rows, splits billboard items into a rotating text ticker and an
 * image carousel, and carries on the bus-code token and face-payment status flow. onClick sends
 * taps to search, login, bus codes, trade queries, NFC card recharge, bikes and info pages, and
 * checks SqApplication.ISLOGIN where a signed-in user is needed. A second path uses ZjEsscSDK:
 * startSdk() fetches a sign number, requestResultHandler launches the SDK with it, and
 * handleAction stores the SDK's callback values in preferences. onDestroyView stops the ticker and
 * carousel and drops the adapters, so the next view builds fresh ones.
 */
package cn.com.ralvivan.base.ui.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.epsoft.zjessc.ZjEsscSDK;
import cn.com.epsoft.zjessc.callback.SdkCallBack;
import cn.com.epsoft.zjessc.tools.ZjBiap;
import cn.com.epsoft.zjessc.tools.ZjEsscException;
import cn.com.ralvivan.R;
import cn.com.ralvivan.about_buscode.AllCodeActivity;
import cn.com.ralvivan.about_cardtradesth.QueryTradeActivity;
import cn.com.ralvivan.about_faceconfig.FaceBusMainActivity;
import cn.com.ralvivan.about_faceconfig.FaceBusManagerActivity;
import cn.com.ralvivan.about_faceconfig.FaceConfigBeginActivity;
import cn.com.ralvivan.about_faceconfig.util.FaceBusUtil;
import cn.com.ralvivan.about_webview.NBSMKWebViewActivity;
import cn.com.ralvivan.base.DialogsHelper;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.base.NBSMKPageBaseFragment;
import cn.com.ralvivan.base.biz.PublicHttpManager;
import cn.com.ralvivan.base.constant.BillboardConstant;
import cn.com.ralvivan.base.entity.AppModuleDto;
import cn.com.ralvivan.base.entity.InfoBean;
import cn.com.ralvivan.base.ui.BillboardActivity;
import cn.com.ralvivan.base.ui.MainActivity;
import cn.com.ralvivan.base.ui.SqApplication;
import cn.com.ralvivan.base.ui.adapter.PrimaryFragmentNewsRecyclerViewAdapter;
import cn.com.ralvivan.base.ui.adapter.PrimaryFragmentRecyclerViewAdapter;
import cn.com.ralvivan.base.ui.widget.CircleImageView;
import cn.com.ralvivan.base.ui.widget.MyImgScroll;
import cn.com.ralvivan.base.utils.JumpAppUtil;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.network.ElectronicRequestWay;
import cn.com.ralvivan.network.RequestResult;
import cn.com.ralvivan.network.RequestResultException;
import cn.com.ralvivan.network.RequestResultHandler;
import cn.com.ralvivan.newbase.utils.CommonUtil;
import cn.com.ralvivan.newbase.utils.ToastUtil;
import cn.com.ralvivan.newbase.widget.RoundImageView;
import cn.com.ralvivan.newhome.AllSearchActivity;
import cn.com.ralvivan.newhome.BikeActivty;
import cn.com.ralvivan.nfc_recharge.utils.Utils;
import cn.com.ralvivan.rent.util.Converts;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.LoginActivity;
import cn.com.ralvivan.usercenter.ui.MessageActivity;
import cn.com.ralvivan.usercenter.ui.UserServiceActivity;
import cn.com.ralvivan.usercenter.utils.SharedPreferencesTools;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;

import essclib.pingan.ai.request.biap.net.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * sp is not declared here and comes from the base fragment. It supplies the user id, name, id
 * number and first-open flag used throughout this class.
 */
public class PrimaryFragment extends NBSMKPageBaseFragment {
    @BindView(R.id.banner)
    MyImgScroll banner;

    @BindView(R.id.textSwitcher)
    TextSwitcher textSwitcher;

    @BindView(R.id.myAppRecyclerView)
    RecyclerView myAppRecyclerView;

    @BindView(R.id.ohterAppRecyclerView)
    RecyclerView ohterAppRecyclerView;

    @BindView(R.id.headPlaceHolder)
    View headPlaceHolder;

    @BindView(R.id.primarySearchContainer)
    LinearLayout primarySearchContainer;

    @BindView(R.id.newsRecyclerView)
    RecyclerView newsRecyclerView;

    @BindView(R.id.dotContainer)
    LinearLayout dotContainer;

    @BindView(R.id.rentTime)
    TextView rentTime;

    @BindView(R.id.civ_person_login)
    CircleImageView civ_person_login;

    /**
     * Each adapter stays null until its first data arrives. The matching show method then builds
     * it, and later calls only swap its data. onDestroyView nulls it again so it gets attached to
     * the new RecyclerView.
     */
    public PrimaryFragmentNewsRecyclerViewAdapter primaryFragmentNewsRecyclerViewAdapter;
    public PrimaryFragmentRecyclerViewAdapter primaryFragmentMyAppRecyclerViewAdapter;
    public PrimaryFragmentRecyclerViewAdapter primaryFragmentOtherAppRecyclerViewAdapter;

    @BindView(R.id.bdczContainer)
    LinearLayout bdczContainer;

    @BindView(R.id.zxcContainer)
    LinearLayout zxcContainer;

    @BindView(R.id.jtykContainer)
    LinearLayout jtykContainer;

    @BindView(R.id.jycxContainer)
    LinearLayout jycxContainer;

    @BindView(R.id.tv_more_zx)
    TextView tv_more_zx;

    /**
     * Holds the body of the GETSIGN reply until the UI thread passes it to the SDK launch.
     */
    String signNo = "";
    /**
     * Request codes handed to ElectronicRequestWay and returned as requestResult.what. Only
     * GETSIGN is acted on when the reply comes back.
     */
    private static int GETSIGN = 1;
    private static int SENDRECORD = 3;

    private UserHttpManager operation;
    private PublicHttpManager manager;

    private FaceBusUtil faceBusUtil;
    private JumpAppUtil jumpAppUtil;
    private Bitmap bitmap;

    /**
     * These lists hold the latest parsed replies. The click listeners index into them by adapter
     * position, so they must be the same lists the adapters are showing.
     */
    private List<AppModuleDto> myAppsList;
    private List<AppModuleDto> otherAppsList;
    private List<InfoBean> newsList;
    /**
     * Holds the image views for the carousel. showBanner clears and refills it on each call.
     */
    private ArrayList<View> listViews = new ArrayList<View>();

    /**
     * Stays true until FaceBusStatus runs for the first time. Before that, a newly fetched token
     * is only stored and does not start a status check.
     */
    private boolean firstcoming = true;
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected ViewGroup onInitContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The whole screen is inflated from fragment_primary, and the bound fields below come from
        // it.
        return inflateViewGroup(inflater, R.layout.fragment_primary);
    }


    /**
     * A Handler built with no arguments uses the looper of the thread that constructs the
     * fragment, so replies are handled there. It chooses a branch by msg.what, and any exception
     * in a branch is caught and printed, so a malformed reply leaves the screen unchanged.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == RequestConstant.APP_MY) {
                    if (msg.obj != null) {
                        JSONObject resultJSON = (JSONObject) msg.obj;
                        // The parsed user apps get a built-in entry with code "gdyy" appended, so
                        // the more-apps tile always sits last, after the server's apps.
                        myAppsList = JSON.parseArray(resultJSON.optString("appModuleDtos", ""), AppModuleDto.class);
                        AppModuleDto appModuleDto=new AppModuleDto();
                        appModuleDto.setAppName("更多应用");
                        appModuleDto.setAppNote("应用随意添加");
                        appModuleDto.setAppCode("gdyy");
                        appModuleDto.setAppStatus("A");
                        appModuleDto.setH5NStatus("N");
                        appModuleDto.setUserJurisdiction("N");
                        myAppsList.add(appModuleDto);
                        showMyAppRecyclerView(myAppsList);

                        // The APP_MY reply also carries the third-party apps, so one reply fills
                        // both rows. APP_OTHER covers a reply that carries only that list.
                        otherAppsList = JSON.parseArray(resultJSON.optString("thirdAppModuleDtos", ""), AppModuleDto.class);
                        showOtherAppRecyclerView(otherAppsList);
                    }
                } else if (msg.what == RequestConstant.APP_OTHER) {
                    if (msg.obj != null) {
                        JSONObject resultJSON = (JSONObject) msg.obj;
                        otherAppsList = JSON.parseArray(resultJSON.optString("thirdAppModuleDtos", ""), AppModuleDto.class);
                        showOtherAppRecyclerView(otherAppsList);
                    }
                } else if (msg.what == BillboardConstant.BILLBOARDLIST_QUERY) {
                    // Here msg.obj is already a list of InfoBean, not JSON, so it is cast and not
                    // parsed.
                    newsList = (ArrayList<InfoBean>) msg.obj;
                    showNewsRecyclerView(newsList);
                    System.out.println();
                } else if (msg.what == BillboardConstant.OTHERBILLBOARDLIST_QUERY) {
                    //公告和广告.
                    List<InfoBean> infoList_all = (ArrayList<InfoBean>) msg.obj;
                    // Both lists are cleared before sorting, so a repeated reply replaces the old
                    // items and does not add to them. Items whose position is neither "01" nor
                    // "00" are dropped.
                    notifications.clear();
                    banners.clear();
                    for (InfoBean bean : infoList_all) {
                        if ("01".equalsIgnoreCase(bean.getPosition())) {
                            notifications.add(bean);
                        } else if ("00".equalsIgnoreCase(bean.getPosition())) {
                            banners.add(bean);
                        }
                    }

                    if (notifications.size() > 0) {
                        // Each run moves the index forward by one, modulo the size. With 3
                        // notifications the index goes 1, 2, 0, 1, and each title is shown for 3
                        // seconds before the task posts itself again. Once task is set to null,
                        // the check at the top stops a run already underway from posting again.
                        task = new Runnable() {
                            @Override
                            public void run() {
                                if (!StringUtils2.isNull(task)) {
                                    notificationIndex = (++notificationIndex) % notifications.size();
                                    if (textSwitcher != null) {
                                        textSwitcher.setText(notifications.get(notificationIndex).getTitle());
                                    }
                                    handler.postDelayed(task, 3000L);
                                }

                            }
                        };
                        // Shows the first title right away and starts the timed rotation.
                        showNotificationView();
                    } else {
                        // With no notifications left, the pending rotation is cancelled so it no
                        // longer reads an empty list.
                        if (task != null) {
                            handler.removeCallbacks(task);
                            task = null;
                        }
                    }

                    if (banners.size() > 0) {
                        showBanner();
                    }
                } else if (msg.what == FaceBusUtil.TOKENNONORWRONG) {
                    // A missing or rejected token starts a new token fetch. Its reply comes back
                    // in the BUSCODE_REGISTER_TOKEN branch.
                    initToken();
                } else if (msg.what == RequestConstant.BUSCODE_REGISTER_TOKEN) {
                    // The token is stored under today's date as its key, and FaceBusStatus reads
                    // it back with the same key. A token saved on an earlier day is therefore not
                    // found.
                    SharedPreferencesTools.setPreferenceValue(getActivity(), Utils.getCurrentDate(), msg.obj + "", 2);
                    // Only a token fetched after a status check was asked for (code 409 follows it)
                    // goes on to the check.
                    if(!firstcoming) {
                        FaceBusStatus();
                    }
                } else if (msg.what == RequestConstant.FACEBUSSTATUS) {
                    // 绑定状态
                    ((NBSMKPageBaseActivity) getActivity()).cancelLoadingDialog();
                    // When sts is "000000", the fragment records the open mode "new" and opens the
                    // face setup flow with the same marker. Any other sts shows rjctInfo in a
                    // dialog. The loading dialog was already closed in both cases.
                    JSONObject rspnMsg = ((JSONObject) msg.obj).getJSONObject("rspnMsg");
                    if ("000000".equals(rspnMsg.getString("sts"))) {
                        SharedPreferencesTools.setPreferenceValue(getActivity(), "fq_openmode", "new", 2);
                        Intent intent = new Intent(getActivity(), FaceConfigBeginActivity.class);
                        intent.putExtra("whereinto", "new");
                        startActivity(intent);
                    } else {
                        DialogsHelper.showEnsureTipDialog(getActivity(), rspnMsg.getString("rjctInfo"));
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };


    /*e用户认证
       根据签发回调返回的actionType处理相应的业务
      */
    private void handleAction(String data) {
        // Parses the SDK callback as JSON. Action types "001", "002" and "003" are reported
        // through sendCardRecord with SENDRECORD. Types "001", "003" and "006" have their signNo
        // and actionType saved to preferences. So "002" is only reported, and "006" is only saved.
        // Text that is not valid JSON is caught and printed.
        LogUtils.i("签发回调" + data);
        try {
            JSONObject jo = new JSONObject(data);
            if (jo.has("actionType") && ("002".equals(jo.getString("actionType")) || "001".equals(jo.getString("actionType")) || "003".equals(jo.getString("actionType")))) {
                //数据埋点
                ElectronicRequestWay.sendCardRecord(sp.getUserId(), jo.getString("actionType"), jo.toString(), getActivity(), SENDRECORD, requestResultHandler);
            }
            if (jo.has("actionType") && "003".equals(jo.getString("actionType"))) {
                //保存SIGNNO
                SharedPreferencesTools.setPreferenceValue(getActivity(), "signNo", jo.getString("signNo"), 2);
                SharedPreferencesTools.setPreferenceValue(getActivity(), "actionType", jo.getString("actionType"), 2);

            } else if (jo.has("actionType") && "001".equals(jo.getString("actionType"))) {

                SharedPreferencesTools.setPreferenceValue(getActivity(), "signNo", jo.getString("signNo"), 2);
                SharedPreferencesTools.setPreferenceValue(getActivity(), "actionType", jo.getString("actionType"), 2);

            } else if (jo.has("actionType") && "006".equals(jo.getString("actionType"))) {

                SharedPreferencesTools.setPreferenceValue(getActivity(), "signNo", jo.getString("signNo"), 2);
                SharedPreferencesTools.setPreferenceValue(getActivity(), "actionType", jo.getString("actionType"), 2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //界面滚动公告.
    private Handler handler = new Handler();
    /**
     * Ticker items: billboard entries with position "01".
     */
    private List<InfoBean> notifications = new ArrayList<>();
    /**
     * Carousel items: billboard entries with position "00".
     */
    private List<InfoBean> banners = new ArrayList<>();
    /**
     * Index of the notification the ticker last moved to. A tap on the ticker opens this item.
     */
    private int notificationIndex = 0;
    /**
     * The ticker's self-posting runnable. It is null when no rotation is active.
     */
    private Runnable task = null;


    /**
     * e用户签发的回调
     */
    RequestResultHandler requestResultHandler = new RequestResultHandler() {
        // Reads the response body once and parses it as JSON. For GETSIGN, the body becomes
        // signNo, and the SDK is launched on the UI thread with the stored id number and real
        // name. Any failure only hides the loading dialog that startSdk() showed.
        @Override
        public void handleResultMessage(RequestResult requestResult) {
            try {
                String bodyString = requestResult.responseBody.string();
                JSONObject responseJSONObject = new JSONObject(bodyString);
                if (requestResult.what == GETSIGN) {
                    signNo = responseJSONObject.getString("body");
                    PrimaryFragment.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startSdk(sp.getIdnum(), sp.getRealname(), signNo);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                PrimaryFragment.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showProgress(false);
                    }
                });
            }
        }

        // A failed request also hides the loading dialog, on the UI thread.
        @Override
        public void handleException(RequestResultException e) {
            PrimaryFragment.this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgress(false);
                }
            });
        }
    };

    /**
     * Both HTTP managers report to mHandler, so all their replies go through one switch. The
     * billboard requests go out only once per view creation, not on each resume.
     * initNotificationView installs the TextSwitcher factory that showNotificationView needs
     * before it sets any text.
     */
    @Override
    protected void onFinishBindView() {
        ((NBSMKPageBaseActivity) getActivity()).mockStatusBar(headPlaceHolder);
        faceBusUtil = new FaceBusUtil(getActivity());
        jumpAppUtil = new JumpAppUtil((NBSMKPageBaseActivity) getActivity());
        operation = new UserHttpManager(getActivity(), mHandler);

        manager = new PublicHttpManager(getActivity(), mHandler);
        manager.primaryqueryBillboardList("01", "1", "H", "02");//公告.
        manager.queryOhterBillboardList("00", "1", "03");//广告.

        // Clears the first-open flag after the first time the home screen is shown.
        if (sp.isFirstOpen()) {
            sp.setIsFirstOpen(false);
        }

        initNotificationView();
    }

    /**
     * The app list is fetched again on each resume, so changes made on other screens show up on
     * return. The rent timer is shown only while bikeStatus is "00", using the stored start time
     * and the current time. The avatar falls back to icon_head unless the user is signed in and
     * has a saved icon URI.
     */
    @Override
    public void onResume() {
        super.onResume();

        operation.queryMyApp("1",sp.getUserId());

        if ("00".equals(SqApplication.bikeStatus)) {
            rentTime.setVisibility(View.VISIBLE);


            rentTime.setText("骑行时间：" + Converts.getRentTime(SqApplication.rentTime, System.currentTimeMillis() + ""));


        } else {
            rentTime.setVisibility(View.GONE);
        }
        if (SqApplication.ISLOGIN != 2) {
            Resources res = getActivity().getResources();
            bitmap = BitmapFactory.decodeResource(res, R.drawable.icon_head);
            civ_person_login.setImageBitmap(bitmap);
        } else {

            if (sp.getIconUri(sp.getUsername()).isEmpty()) {
                Resources res = getActivity().getResources();
                bitmap = BitmapFactory.decodeResource(res, R.drawable.icon_head);

                civ_person_login.setImageBitmap(bitmap);
            } else {
                // Glide uses icon_head both while loading and when the URI is null, so the view is
                // never left empty.
                Glide.with(PrimaryFragment.this).load(sp.getIconUri(sp.getUsername())).
                        placeholder(R.drawable.icon_head).
                        fallback(R.drawable.icon_head).dontAnimate().into(civ_person_login);

            }

        }
    }

    /**
     * With no stored user id, user information is requested instead. Otherwise the bus-code token
     * is requested, and mHandler's BUSCODE_REGISTER_TOKEN branch stores it.
     */
    public void initToken() {//初始化TOKEN
        if (StringUtils2.isNull(sp.getUserId())) {
            operation.userinfomation(sp.getUsername());
        } else {
            operation.getBusCodeRegisterToken(sp.getUsername(), sp.getUserId());
        }
    }

    /**
     * Stops the running timer and removes the old dots before rebuilding. A second reply therefore
     * does not leave two timers or duplicate dots. Each image loads picTitle through Glide and
     * opens its own infoURL on tap. The carousel advances every 4000 ms.
     */
    private void showBanner() {
        try {
            banner.stopTimer();
            banner.removeAllOval(dotContainer);
            listViews.clear();
            for(int i=0;i<banners.size();i++){
                RoundImageView imageView = new RoundImageView(getActivity());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String url = banners.get(i).getPicTitle();
                final String infoUrl=banners.get(i).getInfoURL();
                Glide.with(PrimaryFragment.this).load(url).dontAnimate().centerCrop().into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = NBSMKWebViewActivity.getOpenNBSMKPageBaseActivityIntent(getActivity(), "详情", infoUrl);
                        startActivity(intent);
                    }
                });
                listViews.add(imageView);
            }

            banner.start(getActivity(), listViews, 4000, dotContainer, R.layout.ad_bottom_item,
                    R.id.ad_item_v, R.drawable.shape_pointselect, R.drawable.shape_pointunselect,true);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    //历史消息
    private void showNewsRecyclerView(List<InfoBean> newsList) {
        // The first call sets up a vertical layout with nested scrolling off, so the list scrolls
        // with the page. Later calls only pass the new data to the existing adapter.
        if (primaryFragmentNewsRecyclerViewAdapter == null) {
            newsRecyclerView.setLayoutManager(CommonUtil.prigenerateLayoutManager(getActivity(), LinearLayoutManager.VERTICAL));
            newsRecyclerView.setHasFixedSize(true);
            newsRecyclerView.setNestedScrollingEnabled(false);

            primaryFragmentNewsRecyclerViewAdapter = new PrimaryFragmentNewsRecyclerViewAdapter(this, newsList);
            primaryFragmentNewsRecyclerViewAdapter.setClickListener(newsOnClickListener);
            newsRecyclerView.setAdapter(primaryFragmentNewsRecyclerViewAdapter);
        } else {
            primaryFragmentNewsRecyclerViewAdapter.updateDatas(newsList);
        }
    }

    /**
     * Works like the news list, but lays the apps out horizontally and opens them through
     * otherAppOnClickListener.
     */
    private void showOtherAppRecyclerView(List<AppModuleDto> otherApps) {
        if (primaryFragmentOtherAppRecyclerViewAdapter == null) {
            ohterAppRecyclerView.setLayoutManager(CommonUtil.prigenerateLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL));
            ohterAppRecyclerView.setHasFixedSize(true);
            ohterAppRecyclerView.setNestedScrollingEnabled(false);
            primaryFragmentOtherAppRecyclerViewAdapter = new PrimaryFragmentRecyclerViewAdapter(this, otherApps);
            primaryFragmentOtherAppRecyclerViewAdapter.setClickListener(otherAppOnClickListener);
            ohterAppRecyclerView.setAdapter(primaryFragmentOtherAppRecyclerViewAdapter);
        } else {
            primaryFragmentOtherAppRecyclerViewAdapter.updateDatas(otherApps);
        }
    }

    /**
     * Opens the tapped news item by its URL when one is set, and otherwise by its infoId in the
     * same web page activity.
     */
    private PrimaryFragmentNewsRecyclerViewAdapter.OnClickListener newsOnClickListener = new PrimaryFragmentNewsRecyclerViewAdapter.OnClickListener() {
        @Override
        public void onClick(int position) {
            Intent intent;
            if (!StringUtils2.isNull(newsList.get(position).getInfoURL())) {
                intent = NBSMKWebViewActivity.getOpenNBSMKPageBaseActivityIntent(getActivity(), "详情", newsList.get(position).getInfoURL());
            } else {
                intent = NBSMKWebViewActivity.getOpenNBSMKPageBaseActivityInfoIdIntent(getActivity(), "详情", newsList.get(position).getInfoId());
            }
            startActivity(intent);

        }
    };

    /**
     * Also handles the appended "gdyy" entry, which goes to JumpAppUtil like any other app.
     */
    private PrimaryFragmentRecyclerViewAdapter.OnClickListener myAppOnClickListener = new PrimaryFragmentRecyclerViewAdapter.OnClickListener() {
        @Override
        public void onClick(int position) {
            AppModuleDto appModuleDto = myAppsList.get(position);
            jumpAppUtil.openApp(appModuleDto);
        }
    };

    private PrimaryFragmentRecyclerViewAdapter.OnClickListener otherAppOnClickListener = new PrimaryFragmentRecyclerViewAdapter.OnClickListener() {
        @Override
        public void onClick(int position) {
            AppModuleDto appModuleDto = otherAppsList.get(position);
            jumpAppUtil.openApp(appModuleDto);
        }
    };

    /**
     * Each view the switcher creates is black, 14dp, a single line cut with an ellipsis, and fills
     * the switcher, so long titles never wrap.
     */
    private void initNotificationView() {
        textSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(getActivity());
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView.setTextColor(Color.parseColor("#ff000000"));
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                textView.setLayoutParams(layoutParams);
                return textView;
            }
        });

    }

    /**
     * setCurrentText shows the first title without the switch animation. The task then takes over
     * after 3 seconds.
     */
    private void showNotificationView() {
        textSwitcher.setCurrentText(notifications.get(0).getTitle());
        handler.postDelayed(task, 3000L);
    }

    /**
     * Builds a horizontal row the first time it is called, and only updates the data after that.
     */
    private void showMyAppRecyclerView(List<AppModuleDto> myAppsList) {
        if (primaryFragmentMyAppRecyclerViewAdapter == null) {
            myAppRecyclerView.setLayoutManager(CommonUtil.prigenerateLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL));
            myAppRecyclerView.setHasFixedSize(true);
            myAppRecyclerView.setNestedScrollingEnabled(false);
            primaryFragmentMyAppRecyclerViewAdapter = new PrimaryFragmentRecyclerViewAdapter(this, myAppsList);
            primaryFragmentMyAppRecyclerViewAdapter.setClickListener(myAppOnClickListener);
            myAppRecyclerView.setAdapter(primaryFragmentMyAppRecyclerViewAdapter);
        } else {
            primaryFragmentMyAppRecyclerViewAdapter.updateDatas(myAppsList);
        }
    }


    /**
     * Removing the callbacks stops the ticker from posting into a view that no longer exists. The
     * carousel's timer, dots and page listeners are released too. Nulling the adapters makes the
     * next data reply build new ones against the recreated RecyclerViews.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (task != null) {
            handler.removeCallbacks(task);
            task = null;
        }

        if (banner != null) {
            // 主动停止定时器
            banner.stopTimer();
            banner.removeAllOval(dotContainer);
            banner.clearOnPageChangeListeners();
        }


        primaryFragmentMyAppRecyclerViewAdapter = null;
        primaryFragmentOtherAppRecyclerViewAdapter = null;
        primaryFragmentNewsRecyclerViewAdapter = null;
        newsList = null;
        myAppsList = null;
        otherAppsList = null;
    }


    /**
     * A value of 2 in SqApplication.ISLOGIN is treated as signed in. The bus code, trade query,
     * messages and card recharge targets show the need-login dialog otherwise. Tapping the avatar
     * while signed in switches MainActivity to its me tab instead of opening login.
     */
    @OnClick({R.id.primarySearchContainer, R.id.zxcContainer, R.id.jtykContainer, R.id.jycxContainer,
            R.id.civ_person_login, R.id.img_userservice, R.id.img_messageinfo, R.id.bdczContainer,R.id.textSwitcher,R.id.tv_more_zx})
    public void onClick(View view) {
        if (view.getId() == R.id.primarySearchContainer) {
            // 搜索界面跳转.
            Intent allSearchintent = new Intent(getActivity(), AllSearchActivity.class);
            getActivity().startActivity(allSearchintent);

        } else if (view.getId() == R.id.civ_person_login) {
            if (SqApplication.ISLOGIN != 2) {

                Intent intent = new Intent(getActivity(), LoginActivity.class);
                getActivity().startActivity(intent);

            } else {
                 ((MainActivity)getActivity()).onTabClick(((MainActivity)getActivity()).meTab);

            }
        } else if (view.getId() == R.id.jtykContainer) {

            if (SqApplication.ISLOGIN == 2) {
                Intent buscodeintent = new Intent(getActivity(), AllCodeActivity.class);
                getActivity().startActivity(buscodeintent);
            } else {
                DialogsHelper.showNeedLoginDialog(getActivity());
                return;
            }

        } else if (view.getId() == R.id.jycxContainer) {

            if (SqApplication.ISLOGIN == 2) {
                Intent intent_jycx = new Intent(getActivity(), QueryTradeActivity.class);
                getActivity().startActivity(intent_jycx);
            } else {
                DialogsHelper.showNeedLoginDialog(getActivity());
                return;
            }


        } else if (view.getId() == R.id.img_userservice) {

            Intent userServiceIntent = new Intent(getActivity(), UserServiceActivity.class);
            getActivity().startActivity(userServiceIntent);
        } else if (view.getId() == R.id.img_messageinfo) {

            if (SqApplication.ISLOGIN == 2) {
                Intent messageIntent = new Intent(getActivity(), MessageActivity.class);
                getActivity().startActivity(messageIntent);
            } else {
                DialogsHelper.showNeedLoginDialog(getActivity());
                return;
            }


        } else if (view.getId() == R.id.bdczContainer) {
            // Card recharge needs a signed-in user and a working NFC adapter. With no adapter, a
            // different card dialog is shown. With NFC turned off, the user is asked to turn it
            // on.
            if (SqApplication.ISLOGIN != 2) {
                DialogsHelper.showNeedLoginDialog(getActivity());
            } else {
                // 没有NFC功能.
                if (NfcAdapter.getDefaultAdapter(getActivity()) == null) {
                    // 没有NFC功能不能绑定公交卡
                    DialogsHelper.showNoChooseRechargeCardDialog(getActivity(), sp);
                } else if (!NfcAdapter.getDefaultAdapter(getActivity()).isEnabled()) {
                    // NFC功能未打开.
                    DialogsHelper.showCheckNFCDialog(getActivity());
                } else {
                    DialogsHelper.showChooseRechargeCardDialog(getActivity(), sp);
                }
            }
        } else if (view.getId() == R.id.textSwitcher) {//跳转 公告.

            // The empty check stops notifications.get from throwing before any billboard reply has
            // arrived. The item is opened by URL, or by infoId when the URL is empty.
            if (notifications.isEmpty()) {
                return;
            }
            Intent intent;
            InfoBean infoBean = notifications.get(notificationIndex);
            if (android.text.TextUtils.isEmpty(infoBean.getInfoURL())) {
                intent = NBSMKWebViewActivity.getOpenNBSMKPageBaseActivityInfoIdIntent(getActivity(), "详情", infoBean.getInfoId());
            } else {
                intent = NBSMKWebViewActivity.getOpenNBSMKPageBaseActivityIntent(getActivity(), "详情", infoBean.getInfoURL());
            }
            startActivity(intent);


        } else if (view.getId() == R.id.zxcContainer) {

            Intent bikeintent = new Intent(getActivity(), BikeActivty.class);
            getActivity().startActivity(bikeintent);


        } else if (view.getId() == R.id.tv_more_zx) {//跳转 资讯.

            Intent intent = new Intent(getActivity(), BillboardActivity.class);
            startActivity(intent);

        }
    }


    /**
     * Clearing firstcoming means any later token reply calls this method again. The loading dialog
     * stays up until a branch or mHandler closes it. mHandler is passed to FaceBusUtil, and its
     * TOKENNONORWRONG branch fetches a new token and leads back here.
     */
    public void FaceBusStatus() {
        firstcoming = false;
        ((NBSMKPageBaseActivity) getActivity()).showLoadingDialog();
        String buscode_token = SharedPreferencesTools.getPreferenceValue(getActivity(), Utils.getCurrentDate(), 2);

        faceBusUtil.FaceBusOpenStatus(buscode_token, new FaceBusUtil.OnSuccess() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject statusJson = new JSONObject(s);
                    String retcode = statusJson.getString("retcode");
                    String retmsg = statusJson.getString("retmsg");
                    // 9000 means face payment is already open, and the base64 face image is passed
                    // on. 9781 asks the server for the binding state instead; the loading dialog
                    // stays up, and the FACEBUSSTATUS branch of mHandler cancels it.
                    if ("9000".equals(retcode)) {
                        ((NBSMKPageBaseActivity) getActivity()).cancelLoadingDialog();
                        //已经开通
                        Intent intent = new Intent(getActivity(), FaceBusMainActivity.class);
                        String faceraw = statusJson.getString("faceraw");
                        intent.putExtra("FaceBusImage_base64", faceraw);
                        startActivity(intent);
                    } else if ("9781".equals(retcode)) {
                        operation.FaceBusStatus(sp.getUsername());
                    } else if ("9782".equals(retcode)) {
                        ((NBSMKPageBaseActivity) getActivity()).cancelLoadingDialog();
                        // Here openstatus "1" opens the management screen and "2" shows retmsg as
                        // a toast. Any other value only closes the loading dialog.
                        String openstatus = statusJson.getString("openstatus");
                        if ("1".equals(openstatus)) {
                            Intent intent = new Intent(getActivity(), FaceBusManagerActivity.class);
                            intent.putExtra("openstatus", openstatus);
                            startActivity(intent);
                        } else if ("2".equals(openstatus)) {
                            ToastUtil.showToast(getActivity(), retmsg);
                        }
                    }
                } catch (Exception e) {
                    // A parse failure or a missing field closes the loading dialog and opens no
                    // screen.
                    e.printStackTrace();
                    ((NBSMKPageBaseActivity) getActivity()).cancelLoadingDialog();
                }
            }
        }, new FaceBusUtil.OnFail() {
            @Override
            public void onFail(final String s) {
                // This callback runs on the SDK's worker thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((NBSMKPageBaseActivity) getActivity()).cancelLoadingDialog();
                        ToastUtil.showToast(getActivity(), s);
                    }
                });
            }
        }, mHandler);
    }


    //e签宝 签发
    public void startSdk() {
        ((NBSMKPageBaseActivity) getActivity()).showLoadingDialog();
        // Shows the loading dialog and requests a sign number for the user's id number and real
        // name. The reply goes to requestResultHandler under GETSIGN, which then calls the private
        // startSdk.
        ElectronicRequestWay.getSign(sp.getIdnum(), sp.getRealname(), "浙江宁波", getActivity(), GETSIGN, requestResultHandler);
    }

    /**
     * 启动e宝链
     *
     * @param idcard  身份证
     * @param name    姓名
     * @param signNo  标识id
     */
    private void startSdk(String idcard, String name, String signNo) {
        // The SDK's onLoading calls drive the same loading dialog through showProgress. Every
        // result string is passed to handleAction for reporting and storage.
        ZjEsscSDK.startSdk(getActivity(), idcard, name, ZjBiap.getInstance().getMainUrl(), signNo, new SdkCallBack() {
            @Override
            public void onLoading(boolean isShow) {
                //显示或隐藏加载框
                showProgress(isShow);
            }

            @Override
            public void onResult(String data) {
                handleAction(data);
            }

            @Override
            public void onError(String code, ZjEsscException e) {
            }
        });
    }

    /*展示加载中的框*/
    public void showProgress(boolean show) {
        // Both branches cast the host to NBSMKPageBaseActivity, so this fragment must be hosted by
        // one.
        if (show) {
            ((NBSMKPageBaseActivity) getActivity()).showLoadingDialog();
        } else {
            ((NBSMKPageBaseActivity) getActivity()).cancelLoadingDialog();
        }

    }


}
