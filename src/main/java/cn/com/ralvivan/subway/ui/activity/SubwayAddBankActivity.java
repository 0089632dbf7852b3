/*
 * Lets the user bind a bank card by validating the card number and mobile and sending them through
 * UserHttpManager, which reports back on mHandler. A reply with sts 000000 becomes a
 * PayContractResponse and goes to CommonApi.SetPayContact. That callback posts a SUBWAYADDBANK
 * SubwayEvent on EventBus, stores the returned OpenRecordGuid in SubwayKeyValueRecordUtil, then
 * opens the returned PayContext in a web page and finishes. onFinishBindView creates the manager
 * and prefills the form, and the card field regroups itself into blocks of four digits as the user
 * types.
 */
package cn.com.ralvivan.subway.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_webview.NBSMKWebViewActivity;
import cn.com.ralvivan.base.DialogsHelper;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.subway.entity.PayContractResponse;
import cn.com.ralvivan.subway.entity.SubwayEvent;
import cn.com.ralvivan.subway.util.SubwayKeyValueRecordUtil;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.usercenter.utils.VerifyUtil;

import com.selsarel.sdk.CommonApi;
import com.selsarel.sdk.util.http.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SubwayAddBankActivity extends NBSMKPageBaseActivity {
    @BindView(R.id.pageTitle)
    TextView pageTitle;

    @BindView(R.id.certificateType)
    TextView certificateType;
    @BindView(R.id.bankNum)
    EditText bankNum;
    @BindView(R.id.realName)
    TextView realName;
    @BindView(R.id.certificateNum)
    TextView certificateNum;
    @BindView(R.id.mobile)
    EditText mobile;

    /**
     * Only the confirm button is wired here; any other id falls through with no action.
     */
    @OnClick({R.id.confirmButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirmButton:
                doAddBank();
                break;
        }
    }


    /**
     * Shown only on the first-open path and hidden when adding another card.
     */
    @BindView(R.id.payTypeContainer)
    LinearLayout payTypeContainer;
    /**
     * Read from the isFirstOpenSubway intent extra in onFinishBindView; false when the extra is
     * absent.
     */
    boolean isFirstOpenSubway = false;
    /**
     * The checks run in order and stop at the first failure, each showing its own tip: empty card,
     * card failing VerifyUtil.isNumeric, empty mobile, then a trimmed mobile that is not exactly
     * 11 characters. A mobile such as " 13800000000 " passes because its length is measured after
     * trim.
     */
    private void doAddBank() {
        // Strips the spaces added by the formatting watcher, so "6222 0200" is checked and sent as
        // "62220200".
        String bankNumString = bankNum.getText().toString().replaceAll(" ", "");
        if (StringUtils2.isNull(bankNumString)) {
            DialogsHelper.showEnsureTipDialog(SubwayAddBankActivity.this, "银行卡号不能为空");
        } else if (!VerifyUtil.isNumeric(bankNumString)){
            DialogsHelper.showEnsureTipDialog(SubwayAddBankActivity.this, "请输入正确的银行卡号");
        } else if (StringUtils2.isNull(mobile.getText().toString())){
            DialogsHelper.showEnsureTipDialog(SubwayAddBankActivity.this, "手机号不能为空");
        } else if (mobile.getText().toString().trim().length() != 11){
            DialogsHelper.showEnsureTipDialog(SubwayAddBankActivity.this, "请输入正确的手机号");
        } else {
            requestSetPayContact(bankNumString.trim(), mobile.getText().toString().trim());
        }
    }

    /**
     * Only starts the request. The reply is handled in mHandler under
     * RequestConstant.SUBWAYADDCARD, or under case 0 for an error text.
     */
    private void requestSetPayContact(String accountNumber, String phoneNumber) {
        manager.SubWayAddBank(accountNumber, phoneNumber);
    }


    /**
     * Builds two copies of the same five fields. payInfoJSON, with capitalised keys, is the
     * payload for SetPayContact; logJSON, with camelCase keys, becomes the detail of the
     * SUBWAYADDBANK event. A JSONException while filling either is only printed.
     */
    private void setPayContact(PayContractResponse payContractResponse) {
        JSONObject payInfoJSON = new JSONObject();
        try {
            payInfoJSON.put("AccountNumber", payContractResponse.accountNumber);
            payInfoJSON.put("CertifiTp", payContractResponse.certifiTp);
            payInfoJSON.put("CertifiId", payContractResponse.certifiId);
            payInfoJSON.put("PhoneNumber", payContractResponse.phoneNumber);
            payInfoJSON.put("CustomerName", payContractResponse.customerName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //前端log 请求参数
        final JSONObject logJSON = new JSONObject();
        try {
            logJSON.put("accountNumber", payContractResponse.accountNumber);
            logJSON.put("certifiTp", payContractResponse.certifiTp);
            logJSON.put("certifiId", payContractResponse.certifiId);
            logJSON.put("phoneNumber", payContractResponse.phoneNumber);
            logJSON.put("customerName", payContractResponse.customerName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Passes channel code "23" and the return URL as given. UI work inside the listener is
        // wrapped in runOnUiThread, so neither callback assumes it runs on the main thread.
        CommonApi.SetPayContact(
                "23",
                RequestConstant.SUBWAYOPENRETURNURL,
                payInfoJSON.toString(), new Request.onRequestFinishListener() {
                    @Override
                    public void onFailure(int status, String message) {
                        // logJSON is changed in place, so the failure event's detail is the
                        // request fields plus code and msg.
                        JSONObject newLogJSON = SubwayEvent.appendFailDetail(logJSON, status, message);
                        EventBus.getDefault().post(new SubwayEvent(SubwayEvent.OperType.SUBWAYADDBANK, false, newLogJSON));
                        // The failure dialog shows the SDK's message text; the page stays open so
                        // the user can retry.
                        runOnUiThread(() -> {
                            DialogsHelper.showEnsureTipDialog(SubwayAddBankActivity.this, message);
                        });
                    }

                    @Override
                    public void onSuccess(Object object) {
                        try {
                            // A response that is not valid JSON throws here and is only printed,
                            // leaving the page open with no event posted.
                            JSONObject reJSON = new JSONObject(object.toString());
                            String payContext = reJSON.optString("PayContext");

                            //解析并记录 OpenRecordGuid
                            SubwayKeyValueRecordUtil.openRecordGuid = reJSON.optString("OpenRecordGuid");

                            // The event, the navigation and finish all run together on the UI
                            // thread; finish removes this page, so going back skips it.
                            runOnUiThread(() -> {
                                EventBus.getDefault().post(new SubwayEvent(SubwayEvent.OperType.SUBWAYADDBANK, true, logJSON));
                                startActivity(NBSMKWebViewActivity.getOpenNBSMKPageBaseActivityRawDataIntent(SubwayAddBankActivity.this, "绑定银行卡", payContext));
                                finish();
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    UserSp sp;

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(SubwayAddBankActivity.this, R.layout.activity_subway_addbank);
    }

    /**
     * Created in onFinishBindView, so the confirm path depends on that having run first.
     */
    UserHttpManager manager;
    @Override
    protected void onFinishBindView() {

        // The manager reports to mHandler, a field initialised during construction and therefore
        // already set here.
        manager = new UserHttpManager(SubwayAddBankActivity.this, mHandler);

        isFirstOpenSubway = getIntent().getBooleanExtra("isFirstOpenSubway", false);

        if (isFirstOpenSubway) {
            pageTitle.setText("信息验证");
            payTypeContainer.setVisibility(View.VISIBLE);
        } else {
            pageTitle.setText("添加银行卡");
            payTypeContainer.setVisibility(View.GONE);
        }

        setBankNumInputStyle();
        sp = new UserSp(this);
        // Name and certificate number are filled only when the identity status is neither "02" nor
        // "00"; otherwise those views keep their layout text.
        if (!"02".equals(sp.getIdentityStatus()) && !"00".equals(sp.getIdentityStatus()) ) {
            realName.setText(sp.getRealname());
            certificateNum.setText(sp.getIdnum());
        }

        // Prefills the mobile field with the stored username when it is non-empty; the user can
        // still edit it.
        if (!TextUtils.isEmpty(sp.getUsername())) {
            mobile.setText(sp.getUsername());
        }
    }




    /**
     * Created without a looper argument while the activity is constructed, so it handles messages
     * on that thread's looper.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 0:
                    // The concatenation turns a null obj into the text "null" instead of throwing.
                    String error = msg.obj + "";
                    DialogsHelper.showEnsureTipDialog(SubwayAddBankActivity.this, error);
                    break;

                case RequestConstant.SUBWAYADDCARD:
                    // The loading dialog is dismissed only for the add-card reply, not for case 0.
                    cancelLoadingDialog();
                    try {
                        JSONObject jsonObject = (JSONObject) msg.obj;
                        String statusCode = jsonObject.getJSONObject("rspnMsg").getString("sts");
                        // Any other sts shows a tip. A missing field makes getString throw,
                        // and that error also shows a tip.
                        if ("000000".equals(statusCode)) {

                            // Card data comes from top-level keys, not from rspnMsg. Any missing
                            // key throws JSONException and lands in the catch below with the
                            // generic tip.
                            PayContractResponse payContractResponse = new PayContractResponse();
                            payContractResponse.accountNumber = jsonObject.getString("accountNumber");
                            payContractResponse.phoneNumber = jsonObject.getString("phoneNumber");
                            payContractResponse.customerName = jsonObject.getString("customerName");
                            payContractResponse.certifiId = jsonObject.getString("certifiId");
                            payContractResponse.certifiTp = jsonObject.getString("certifiTp");

                            setPayContact(payContractResponse);
                        } else {
                            DialogsHelper.showEnsureTipDialog(SubwayAddBankActivity.this, "添加银行卡失败，请稍后重试");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        DialogsHelper.showEnsureTipDialog(SubwayAddBankActivity.this, "添加银行卡失败，请稍后重试");
                    }
                    break;
            }
        }
    };

    /**
     * Keeps the card field as groups of four digits separated by single spaces, e.g. 1234 5678
     * 9012 3456, and moves the cursor past inserted spaces. beforeTextChanged records the old
     * length and space count. onTextChanged copies the new text into buffer and decides whether to
     * reformat. afterTextChanged rewrites the field.
     */
    public void setBankNumInputStyle(){
        bankNum.addTextChangedListener(new TextWatcher() {
            // Holds a copy of the current text between onTextChanged and afterTextChanged; it is
            // cleared at each beforeTextChanged.
            private StringBuffer buffer;
            // 记录光标的位置
            private int location = 0;
            private char[] tempChar;
            // Number of spaces in the text before this edit, later compared with the spaces the
            // reformat inserts.
            int konggeNumberB = 0;
            {
                buffer = new StringBuffer();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                onTextLength = s.length();
                buffer.append(s.toString());
                // Reformats only when the length changed and exceeds 3 characters. The !isChanged
                // test stops the loop: setText in afterTextChanged re-enters this method while
                // isChanged is still true, so that nested pass sets it false and its
                // afterTextChanged does nothing.
                if (onTextLength != beforeTextLength && onTextLength > 3 && !isChanged) {
                    isChanged = true;
                } else {
                    isChanged = false;
                }
            }

            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Runs before each edit, including the one caused by setText below.
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ')
                        konggeNumberB++;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (isChanged) {
                    // Cursor position after the user's edit, before any spaces are moved.
                    location = bankNum.getSelectionEnd();
                    int index = 0;
                    // Strips every space. The index advances only when nothing was deleted, so
                    // runs of adjacent spaces are all removed.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    // Inserts a space at positions 4, 9, 14 and 19, which already count earlier
                    // insertions, so each group holds four digits. Typing a fifth digit turns
                    // 12345 into 1234 5, while 1234 gets no trailing space because a space is
                    // added only before a following digit. Digits after the fourth space stay in
                    // one run.
                    index = 0;
                    int konggeNumberC = 0;
                    while (index < buffer.length()) {
                        if (index == 4 || index == 9 || index == 14
                                || index == 19) {
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                        }
                        index++;
                    }

                    // If the reformat added spaces, the cursor moves right by that many: typing
                    // the fifth digit with the cursor at 5 moves it to 6, past the new space.
                    // Deletions leave it unchanged.
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // Clamps the cursor into 0..length so setSelection never gets an out-of-range
                    // index.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }

                    // Replacing the text triggers this watcher again; the isChanged guard in
                    // onTextChanged ends that nested pass.
                    bankNum.setText(str);
                    // The tag holds the number without spaces, while doAddBank reads the text and
                    // strips spaces itself.
                    bankNum.setTag("" + str.replace(" ", ""));
                    Editable etable = bankNum.getText();
                    Selection.setSelection(etable, location);
                    // Clears the flag after the nested callbacks, so the next user edit is
                    // evaluated fresh.
                    isChanged = false;
                }


            }
        });
    }
}
