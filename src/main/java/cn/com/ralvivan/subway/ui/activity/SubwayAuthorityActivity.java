/*
 * Drives the subway authorization page, from fetching the user agreement link to registering the
 * user and routing them on. Setup prefetches the agreement URL into licenseUrl, and the agreement
 * link reuses it or fetches it again. The confirm button calls UserHttpManager.SubWayRegister();
 * the manager was given mHandler. When mHandler receives message 279 with a success status, it
 * builds a SubwayUserRegister and calls userRegister. On success, userRegister stores the returned
 * GuidUser, posts a SUBWAYOPEN event and requests the pay list. getPlayList then either just
 * closes the page or first opens the add-bank page when no payment method exists.
 */
package cn.com.ralvivan.subway.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_webview.NBSMKWebViewActivity;
import cn.com.ralvivan.base.DialogsHelper;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.subway.entity.PayCell;
import cn.com.ralvivan.subway.entity.SubwayEvent;
import cn.com.ralvivan.subway.entity.SubwayUserRegister;
import cn.com.ralvivan.subway.util.SubwayBankDataFormatUtil;
import cn.com.ralvivan.subway.util.SubwayKeyValueRecordUtil;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;

import com.alibaba.fastjson.JSON;
import com.selsarel.sdk.CommonApi;
import com.selsarel.sdk.util.http.Request;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地铁功能授权
 */
public class SubwayAuthorityActivity extends NBSMKPageBaseActivity {

    @BindView(R.id.pageTitle)
    TextView pageTitle;
    /**
     * Agreement page URL, read from the "Url" field of the announcement response; it stays unset
     * until a request succeeds.
     */
    private String licenseUrl;
    private UserHttpManager manager;
    /**
     * Matched against msg.what in mHandler to pick the user-info branch.
     */
    private final int UCITY_USER_INFO_DATA = 279;//查询优城用户信息

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_subway_authority);
    }

    @Override
    protected void onFinishBindView() {
        // mHandler is passed in here, so the manager's results reach this activity through
        // mHandler.handleMessage.
        manager = new UserHttpManager(this, mHandler);
        pageTitle.setText("用户授权");

        // Prefetches the agreement URL so tapping tv_plo can open it at once; if this request
        // fails, licenseUrl stays unset and the click handler asks again.
        CommonApi.GetAnnouncement(new Request.onRequestFinishListener() {
            @Override
            public void onFailure(int status, String message) {

            }

            @Override
            public void onSuccess(Object data) {
                try {
                    JSONObject urlJSON = new JSONObject(data.toString());
                    licenseUrl = urlJSON.optString("Url");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @OnClick({R.id.cancelButton, R.id.confirmButton, R.id.tv_plo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancelButton:
                finish();
                break;
            case R.id.confirmButton:
                manager.SubWayRegister();
                break;
            case R.id.tv_plo:
                // With a prefetched URL the web page opens directly; otherwise the announcement is
                // requested again and the page opens from its success callback, after the URL is
                // cached for later taps.
                if (!StringUtils2.isNull(licenseUrl)) {
                    Intent intent = NBSMKWebViewActivity.getOpenNBSMKPageBaseActivityIntent(
                            this,
                            "宁波地铁用户协议",
                            licenseUrl
                    );
                    startActivity(intent);
                } else {
                    CommonApi.GetAnnouncement(new Request.onRequestFinishListener() {
                        @Override
                        public void onFailure(int status, String message) {

                        }

                        @Override
                        public void onSuccess(Object data) {
                            try {
                                JSONObject urlJSON = new JSONObject(data.toString());
                                licenseUrl = urlJSON.optString("Url");
                                Intent intent = NBSMKWebViewActivity.getOpenNBSMKPageBaseActivityIntent(
                                        SubwayAuthorityActivity.this,
                                        "宁波地铁用户协议",
                                        licenseUrl
                                );
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }

                break;
        }
    }

    /**
     * 跳转添加银行卡界面
     */
    private void openAddBankPage() {
        Intent intent = new Intent(this, SubwayAddBankActivity.class);
        intent.putExtra("isFirstOpenSubway", true);
        startActivity(intent);
    }

    /**
     * 地铁注册 user_register
     *
     * @param subwayUserRegister 注册所需的用户信息
     */
    public void userRegister(SubwayUserRegister subwayUserRegister) {
        // Sends the five user fields to the subway service. Failure posts a failed SUBWAYOPEN
        // event and shows the message; success continues into the pay-list check.
        CommonApi.UserRegister(
                subwayUserRegister.userName,
                subwayUserRegister.userId,
                subwayUserRegister.certificateType,
                subwayUserRegister.certificateNo,
                subwayUserRegister.mobilePhone,
                new Request.onRequestFinishListener() {
                    @Override
                    public void onFailure(int status, String message) {
                        EventBus.getDefault().post(new SubwayEvent(SubwayEvent.OperType.SUBWAYOPEN,
                                false,
                                SubwayEvent.createFailDetail(status, message)
                        ));

                        // The dialog is posted to the UI thread, since the request callback is not
                        // assumed to run there.
                        runOnUiThread(() -> DialogsHelper.showEnsureTipDialog(SubwayAuthorityActivity.this, message));
                    }

                    @Override
                    public void onSuccess(Object data) {
                        try {

                            JSONObject jsonObject = new JSONObject(data.toString());
                            String GuidUser = jsonObject.optString("GuidUser");
                            // Kept in a static field of SubwayKeyValueRecordUtil, so the value is
                            // shared process-wide rather than tied to this activity.
                            SubwayKeyValueRecordUtil.guidUser = GuidUser;

                            EventBus.getDefault().post(new SubwayEvent(SubwayEvent.OperType.SUBWAYOPEN,
                                    true,
                                    null
                            ));


                            // The pay list is only requested after registration succeeds, and its
                            // content decides which page the user sees next.
                            CommonApi.GetPayList(new Request.onRequestFinishListener() {
                                @Override
                                public void onFailure(int status, String message) {
                                    runOnUiThread(() -> DialogsHelper.showEnsureTipDialog(SubwayAuthorityActivity.this, message));
                                }

                                @Override
                                public void onSuccess(Object data) {
                                    getPlayList(data);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    /**
     * Normalizes the raw response with SubwayBankDataFormatUtil, then parses the "PayList" array
     * into PayCell objects. An empty formatted string or any parse exception leaves lists null,
     * which counts as "no payment method". For example, a PayList of two cards just closes this
     * page, while an empty array opens SubwayAddBankActivity first.
     */
    public void getPlayList(Object data) {
        String dataJSONStr = SubwayBankDataFormatUtil.formatBankListData(data);
        List<PayCell> lists = null;

        try {
            if (!TextUtils.isEmpty(dataJSONStr)) {
                JSONObject jsonObject = new JSONObject(dataJSONStr);
                JSONArray jsonArray = jsonObject.optJSONArray("PayList");
                lists = JSON.parseArray(jsonArray.toString(), PayCell.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (lists != null && lists.size() > 0) {
            runOnUiThread(() -> {
                finish();
            });
        } else {// 尚无支付方式，先添加银行卡
            runOnUiThread(() -> {
                // The add-bank page is started before this page finishes; the extra
                // isFirstOpenSubway=true tells it this is part of first-time opening.
                openAddBankPage();
                finish();
            });
        }
    }

    /**
     * Handles results delivered by UserHttpManager on the main looper. Only what == 279 is acted
     * on.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UCITY_USER_INFO_DATA://查询用户信息
            {
                try {
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    JSONObject jsonObject_RspnMsg = jsonObject.getJSONObject("rspnMsg");
                    // Only status "000000" leads to registration; any other status ends here with
                    // nothing shown.
                    if ("000000".equals(jsonObject_RspnMsg.getString("sts"))) {
                        SubwayUserRegister subwayUserRegister = new SubwayUserRegister();
                        // getString throws JSONException if any of these keys is missing; the
                        // catch below then skips registration entirely.
                        subwayUserRegister.userName = jsonObject.getString("userName");
                        subwayUserRegister.userId = jsonObject.getString("userId");
                        subwayUserRegister.certificateType = jsonObject.getString("certificateType");
                        subwayUserRegister.certificateNo = jsonObject.getString("certificateNo");
                        subwayUserRegister.mobilePhone = jsonObject.getString("mobilePhone");
                        userRegister(subwayUserRegister);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            default:
                break;
        }
        }
    };
}
