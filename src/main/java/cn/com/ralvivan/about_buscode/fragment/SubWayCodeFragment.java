/*
 * Shows the subway ride code screen. It fetches a QR code through CommonApi, draws it into
 * imgSubwaycode, and switches between the code, open-needed and error panels based on the result.
 * When views are bound it asks UserHttpManager for the account amount and the SDK init parameters;
 * those answers return as messages on mHandler, and the init reply feeds CommonApi.InitSDK, which
 * stores the access token in SubwayKeyValueRecordUtil. Each page show fetches the code, and each
 * success or non-9031 failure re-arms a single delayed refresh on mHandler; a tap on the code,
 * onStop and onDestroyView cancel it. Menu clicks ask CommonApi for a page link and open it in
 * NBSMKWebViewActivity, or start other subway activities.
 */
package cn.com.ralvivan.about_buscode.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_webview.NBSMKWebViewActivity;
import cn.com.ralvivan.base.DialogsHelper;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.base.NBSMKPageBaseFragment;
import cn.com.ralvivan.base.ui.widget.DropSelection.DropSelectionWindow;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.subway.entity.PayCell;
import cn.com.ralvivan.subway.entity.SubwayEvent;
import cn.com.ralvivan.subway.entity.SubwayInitParmas;
import cn.com.ralvivan.subway.entity.SubwayQRCodeCellList;
import cn.com.ralvivan.subway.ui.activity.SubwayAuthorityActivity;
import cn.com.ralvivan.subway.ui.activity.SubwayMoreActivity;
import cn.com.ralvivan.subway.ui.activity.SubwayPayWaySelectActivity;
import cn.com.ralvivan.subway.util.QRCodeUtil;
import cn.com.ralvivan.subway.util.SubwayBankDataFormatUtil;
import cn.com.ralvivan.subway.util.SubwayKeyValueRecordUtil;
import cn.com.ralvivan.usercenter.bean.GaInfoBean;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;

import com.alibaba.fastjson.JSON;
import com.selsarel.sdk.CommonApi;
import com.selsarel.sdk.util.http.Request;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 乘车码页面fragment
 */

public class SubWayCodeFragment<T> extends NBSMKPageBaseFragment {

    @BindView(R.id.tv_bank_go)
    TextView tvBankGo;
    @BindView(R.id.img_subwaycode)
    ImageView imgSubwaycode;
    @BindView(R.id.tv_ccrecords)
    TextView tvCcrecords;
    @BindView(R.id.tv_subway)
    TextView tvSubway;
    @BindView(R.id.tv_subwayrecords)
    TextView tvSubwayrecords;
    @BindView(R.id.tv_usetext)
    TextView tvUsetext;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.img_arrow_small)
    ImageView imgArrowSmall;
    @BindView(R.id.ll_subway_code)
    LinearLayout llSubwayCode;
    @BindView(R.id.tv_open_btn)
    TextView tvOpenBtn;
    @BindView(R.id.ll_subway_open)
    LinearLayout llSubwayOpen;
    @BindView(R.id.ll_subway_error)
    LinearLayout llSubwayERROR;
    @BindView(R.id.addBankButton)
    RelativeLayout addBankButton;
    @BindView(R.id.ll_bottom_click_subway)
    LinearLayout ll_bottom_click_subway;
    private DropSelectionWindow<T> dropWindow;
    private String fkwcode;
    private UserHttpManager manager;
    /**
     * Balance text. It starts at 0.00 and is replaced only when a GA_INFO_QUERY reply carries an
     * amount that can be parsed.
     */
    private String account_balance = "账户余额： 0.00";

    /**
     * 二维码刷新
     */
    private Runnable refreshSubwayCodeRunnable = new Runnable() {
        @Override
        public void run() {
            // Re-requests the code. getSubwayQRCode's callbacks post this same runnable again, so
            // each run can arm the next one. The cycle continues until a 9031 failure or a
            // removeCallbacks.
            getSubwayQRCode();
        }
    };

    /**
     * Built with the no-argument constructor, so it delivers on the looper of the thread that
     * constructs the fragment. UserHttpManager receives it in onFinishBindView and replies through
     * it, and it also carries the delayed QR refresh.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RequestConstant.GA_INFO_QUERY:
                    try {
                        // msg.obj is cast according to what: a GaInfoBean here and a JSONObject
                        // for SUBWAYINIT. A wrong type lands in the catch and leaves state
                        // unchanged.
                        GaInfoBean bean = (GaInfoBean) msg.obj;
                        if (!StringUtils2.isNull(bean.getAmt())) {
                            // The amount arrives in hundredths: an amt of "1234" becomes 1234.0
                            // and shows as 12.34, and "1230" shows as 12.3 because no fixed
                            // decimals are kept. A null amt keeps the previous text, and
                            // non-numeric text is caught below.
                            Float balance = Float.parseFloat(bean.getAmt());
                            account_balance = "账户余额： " + (balance / 100);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case RequestConstant.SUBWAYINIT:
                    try {
                        JSONObject resultJSON = (JSONObject) msg.obj;
                        // Only an rspnMsg.sts of "000000" counts as success. A missing rspnMsg or
                        // sts throws and is caught, so SDK init is skipped.
                        boolean isok = "000000".equals(resultJSON.getJSONObject("rspnMsg").getString("sts")) ? true : false;
                        if (isok) {
                            // Copies the four values InitSDK needs. getString throws if any is
                            // absent, which also skips initialization.
                            SubwayInitParmas subwayInitParmas = new SubwayInitParmas();
                            subwayInitParmas.appId = resultJSON.getString("appId");
                            subwayInitParmas.userId = resultJSON.getString("userId");
                            subwayInitParmas.appScheme = resultJSON.getString("appScheme");
                            subwayInitParmas.sign = resultJSON.getString("sign");
                            initSubway(subwayInitParmas);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override protected ViewGroup onInitContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateViewGroup(inflater, R.layout.fragment_subwaycode);
    }

    @Override protected void onFinishBindView() {
        // Both account requests are sent each time views are bound. Their replies arrive later on
        // mHandler, in whatever order the manager delivers them, and nothing here waits for
        // InitSDK before the first QR fetch.
        manager = new UserHttpManager(getActivity(), mHandler);
        manager.queryGaInfo(sp.getUsername());
        //获取appid等信息
        manager.SubWayInit();
    }

    @Override protected void onPageShow() {
        super.onPageShow();
        // The fetch's own callbacks remove any pending refresh before posting a new one. Repeated
        // page shows therefore still leave at most one refresh queued.
        getSubwayQRCode();
    }

    @OnClick({R.id.img_subwaycode, R.id.tv_ccrecords, R.id.tv_subway, R.id.tv_subwayrecords, R.id.tv_usetext, R.id.tv_more,
            R.id.tv_open_btn, R.id.addBankButton, R.id.tv_error_btn })
    public void OnClik(View v) {
        // Dispatches on the clicked view id. The record and instruction entries all ask CommonApi
        // for a page link and pass the reply, with a title, to openFunctionUrl; failures are only
        // printed.
        switch (v.getId()) {
            case R.id.img_subwaycode://点击二维码重新刷新
                // Cancels the pending automatic refresh before fetching, so the tap does not add a
                // second timer. The new result re-arms it.
                mHandler.removeCallbacks(refreshSubwayCodeRunnable);
                getSubwayQRCode();
                break;
            case R.id.tv_ccrecords://扣费记录

                CommonApi.GetOrderList(new Request.onRequestFinishListener() {
                    @Override
                    public void onFailure(int i, String s) {
                        System.out.println(s);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        openFunctionUrl(o, "扣费记录");
                    }
                });
                break;
            case R.id.tv_subway://行程补登

                CommonApi.GetSupplementList(new Request.onRequestFinishListener() {
                    @Override
                    public void onFailure(int i, String s) {
                        System.out.println(s);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        openFunctionUrl(o, "行程补登");
                    }
                });

                break;
            case R.id.tv_subwayrecords://过闸记录

                CommonApi.GetAcrossList(new Request.onRequestFinishListener() {
                    @Override
                    public void onFailure(int i, String s) {
                        System.out.println(s);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        openFunctionUrl(o, "过闸记录");
                    }
                });

                break;
            case R.id.tv_usetext://使用说明

                CommonApi.GetInstruction(new Request.onRequestFinishListener() {
                    @Override
                    public void onFailure(int i, String s) {
                        System.out.println(s);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        openFunctionUrl(o, "使用说明");
                    }
                });

                break;
            case R.id.tv_more://更多

                startActivity(new Intent(getActivity(), SubwayMoreActivity.class));

                break;
            case R.id.tv_open_btn://开通乘车码功能
                // Identity status "02" or "00" leads to the real-name prompt. Any other value,
                // including null, goes to SubwayAuthorityActivity.
                if ("02".equals(sp.getIdentityStatus()
                ) || "00".equals(sp.getIdentityStatus())){
                    DialogsHelper.showNeedRealnameDialog(getActivity());
                }else{
                    startActivity(new Intent(getActivity(), SubwayAuthorityActivity.class));
                }

                break;
            case R.id.addBankButton://跳转到付款方式的选择界面
                startActivity(new Intent(getActivity(), SubwayPayWaySelectActivity.class));
                break;
            case R.id.tv_error_btn://点击跳转到扣费记录界面

                // The error panel's button opens the same deduction record page as tv_ccrecords.
                CommonApi.GetOrderList(new Request.onRequestFinishListener() {
                    @Override
                    public void onFailure(int i, String s) {
                        System.out.println(s);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        openFunctionUrl(o, "扣费记录");
                    }
                });

                break;
        }
    }

    //调节屏幕亮度
    public void setBrightness(float brightness) {
        // screenBrightness takes 0 to 1 for a fixed level, or a negative value to follow the
        // user's setting. The changed params take effect only once written back with
        // setAttributes.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.screenBrightness = brightness;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Parses the reply's text as JSON and opens its Url field under the given title. optString
     * turns a missing Url into an empty string, and unparsable text is caught and opens nothing.
     * The activity start goes through the base-class helper rather than running directly in the
     * SDK callback.
     */
    private void openFunctionUrl(Object o, String title) {
        showBindingDatasOnUIThread(() -> {
            try {
                JSONObject replyJson;
                replyJson = new JSONObject(o.toString());
                String instructionUrl = replyJson.optString("Url");
                this.startActivity(NBSMKWebViewActivity.getOpenNBSMKPageBaseActivityIntent(getActivity(), title, instructionUrl));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Drops the pending refresh so the runnable does not fetch and draw into views that are
        // being released.
        mHandler.removeCallbacks(refreshSubwayCodeRunnable);
    }

    @Override public void onStop() {
        super.onStop();
        // Also cancelled on stop, so the code refreshes only while running. Restarting is left to
        // the next getSubwayQRCode call, such as from onPageShow.
        mHandler.removeCallbacks(refreshSubwayCodeRunnable);
    }

    /**
     * 显示需要先开通页面
     */
    private void showNeedSubwayActiveUI() {
        // Each of the three show methods makes exactly one of the open, error and code panels
        // visible. Outside the code state the bottom bar is INVISIBLE rather than GONE, so it
        // keeps its space in the layout.
        ll_bottom_click_subway.setVisibility(View.INVISIBLE);
        llSubwayOpen.setVisibility(View.VISIBLE);
        llSubwayERROR.setVisibility(View.GONE);
        llSubwayCode.setVisibility(View.GONE);
    }

    /**
     * 显示错误页面
     */
    private void showNeedSubwayErrorUI() {
        ll_bottom_click_subway.setVisibility(View.INVISIBLE);
        llSubwayOpen.setVisibility(View.GONE);
        llSubwayERROR.setVisibility(View.VISIBLE);
        llSubwayCode.setVisibility(View.GONE);
    }

    /**
     * 已经开通乘车码情况
     */
    private void showSubwayActivedUI() {
        ll_bottom_click_subway.setVisibility(View.VISIBLE);
        llSubwayOpen.setVisibility(View.GONE);
        llSubwayERROR.setVisibility(View.GONE);
        llSubwayCode.setVisibility(View.VISIBLE);
    }

    /**
     * 用初始化参数初始化乘车码SDK
     */
    private void initSubway(SubwayInitParmas subwayInitParmas) {
        //初始化AppId,UserId
        CommonApi.InitSDK(subwayInitParmas.appId, subwayInitParmas.userId, subwayInitParmas.appScheme, subwayInitParmas.sign, new Request.onRequestFinishListener() {
            @Override
            public void onFailure(int i, String s) {
                System.out.println(i);
            }

            @Override
            public void onSuccess(Object o) {
                try {
                    JSONObject replyJson = new JSONObject(o.toString());
                    // The token goes into a static field shared across the process. A reply
                    // without AccessToken stores an empty string, and a failure only prints its
                    // code.
                    SubwayKeyValueRecordUtil.accessToken = replyJson.optString("AccessToken");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 乘车码二维码
     */
    private void getSubwayQRCode() {
        CommonApi.GetQRCode(new Request.onRequestFinishListener() {
            @Override
            public void onFailure(int errorCode, String detail) {
                // Every outcome is announced on EventBus as a SUBWAYREQUESTQRCODE SubwayEvent:
                // false with the error detail here, true on success.
                EventBus.getDefault().post(new SubwayEvent(SubwayEvent.OperType.SUBWAYREQUESTQRCODE, false, SubwayEvent.createFailDetail(errorCode, detail)));
                // Error 9031 shows the error panel and, unlike other failures, schedules no retry.
                // The code stays off until getSubwayQRCode is called again.
                if (errorCode == 9031) {
                    SubWayCodeFragment.this.showBindingDatasOnUIThread(() -> {
                        SubWayCodeFragment.this.showNeedSubwayErrorUI();
                    });
                } else {
                    SubWayCodeFragment.this.showBindingDatasOnUIThread(() -> {
                        SubWayCodeFragment.this.showNeedSubwayActiveUI();
                    });

                    //定时重新获取二维码
                    mHandler.removeCallbacks(refreshSubwayCodeRunnable);
                    // 250000 ms is 250 seconds. Removing first keeps at most one refresh queued.
                    mHandler.postDelayed(refreshSubwayCodeRunnable, 250000L);
                }
            }

            @Override
            public void onSuccess(Object o) {
                SubWayCodeFragment.this.showBindingDatasOnUIThread(() -> {
                    SubWayCodeFragment.this.showSubwayActivedUI();
                    SubWayCodeFragment.this.showSubwayActivedUICore(o);
                    // Unlike the failure path, the success event is posted from inside the UI
                    // runnable, after the code panel has been shown and drawn.
                    EventBus.getDefault().post(new SubwayEvent(SubwayEvent.OperType.SUBWAYREQUESTQRCODE, true, null));

                    //定时刷新二维码
                    mHandler.removeCallbacks(refreshSubwayCodeRunnable);
                    mHandler.postDelayed(refreshSubwayCodeRunnable, 250000L);
                });
            }
        });
    }

    /**
     * Draws the first ListQRCodeDetail entry's Content as a code of size 210, passing in the
     * icon_code_subway bitmap. An empty or missing list leaves the previous image, and the
     * pay-list request still follows to update the card label.
     */
    private void showSubwayActivedUICore(Object o) {
        try {
            JSONObject replyJson = new JSONObject(o.toString());
            // The reply goes through org.json first, so non-JSON text fails here before fastjson
            // maps it onto SubwayQRCodeCellList.
            SubwayQRCodeCellList qrCodeCellList = JSON.parseObject(replyJson.toString(), SubwayQRCodeCellList.class);
            if (qrCodeCellList != null && qrCodeCellList.ListQRCodeDetail != null && qrCodeCellList.ListQRCodeDetail.size() > 0) {
                Bitmap bitmapQrcode = QRCodeUtil.Create2DCode((NBSMKPageBaseActivity) getActivity(), 210, qrCodeCellList.ListQRCodeDetail.get(0).Content, 0, true,
                    BitmapFactory.decodeResource(getResources(), R.drawable.icon_code_subway));
                imgSubwaycode.setImageBitmap(bitmapQrcode);
            }

            CommonApi.GetPayList(new Request.onRequestFinishListener() {
                @Override
                public void onFailure(int i, String s) {
                    System.out.println(s);
                }

                @Override
                public void onSuccess(Object o) {
                    // The reply is cast straight to an org.json JSONObject.
                    // SubwayBankDataFormatUtil reshapes it into the string parsed below.
                    getMasterPayInfo((JSONObject) o);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the master card in tvBankGo, taken from the first PayCell whose IsMaster is 1. For
     * example, BankName "BankA", CardName "Debit" and EndCardCode "6789" render as BankA Debit（尾号
     * 6789）. An empty formatted string, a missing PayList (null array, caught below) or no master
     * card leaves the label untouched.
     */
    private void getMasterPayInfo(JSONObject o) {
        String bankStr = SubwayBankDataFormatUtil.formatBankListData(o);
        try {
            if (!TextUtils.isEmpty(bankStr)) {
                JSONObject bankJson = new JSONObject(bankStr);
                JSONArray payArray = bankJson.optJSONArray("PayList");
                List<PayCell> payList = JSON.parseArray(payArray.toString(), PayCell.class);
                for (PayCell item : payList) {
                    if (1 == item.IsMaster) {
                        showBindingDatasOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                tvBankGo.setText(item.ExtendJson.BankName + " " + item.ExtendJson.CardName + "（尾号 " + item.ExtendJson.EndCardCode + "）");

                            }
                        });
                        // Stops at the first master card, so later entries with IsMaster 1 are
                        // ignored.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
