/*
 * Serves the subway "more apps" page. Four entries request a record or instruction URL and open it
 * titled after the entry. stopSubway asks for confirmation, logs the user out of the subway
 * service and reports the result as a SUBWAYCLOSE event. The page closes only when logout
 * succeeds.
 */
package cn.com.ralvivan.subway.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_webview.NBSMKWebViewActivity;
import cn.com.ralvivan.base.DialogsHelper;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.subway.entity.SubwayEvent;

import com.selsarel.sdk.CommonApi;
import com.selsarel.sdk.util.http.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SubwayMoreActivity extends NBSMKPageBaseActivity {

    @BindView(R.id.pageTitle)
    TextView pageTitle;

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_subway_more);
    }

    @Override
    protected void onFinishBindView() {
        pageTitle.setText("更多应用");
    }

    /**
     * 扣费记录
     */
    public void deductionRecord(View v) {
        // Each list request returns only a page URL, which openFunctionUrl opens in a web view.
        // Failures are printed and shown in a tip dialog.
        CommonApi.GetOrderList(new Request.onRequestFinishListener() {
            @Override
            public void onFailure(int status, String message) {
                // Prints the failure message to standard output before showing the same text in a
                // dialog.
                System.out.println(message);
                runOnUiThread(() -> DialogsHelper.showEnsureTipDialog(SubwayMoreActivity.this, message));
            }

            @Override
            public void onSuccess(Object data) {
                openFunctionUrl(data,"扣费记录");
            }
        });
    }
    /**
     * 行程补登
     */
    public void itinerarySupplement(View v) {

        CommonApi.GetSupplementList(new Request.onRequestFinishListener() {
            @Override
            public void onFailure(int status, String message) {
                System.out.println(message);
                runOnUiThread(() -> DialogsHelper.showEnsureTipDialog(SubwayMoreActivity.this, message));
            }

            @Override
            public void onSuccess(Object data) {
                openFunctionUrl(data,"行程补登");
            }
        });
    }
    /**
     * 过闸记录
     *
     */
    public void gateClearanceRecord(View v) {

        CommonApi.GetAcrossList(new Request.onRequestFinishListener() {
            @Override
            public void onFailure(int status, String message) {
                System.out.println(message);
                runOnUiThread(() -> DialogsHelper.showEnsureTipDialog(SubwayMoreActivity.this, message));
            }

            @Override
            public void onSuccess(Object data) {
                openFunctionUrl(data,"过闸记录");
            }
        });
    }
    /**
     * 使用说明
     *
     */
    public void instructions(View v) {

        CommonApi.GetInstruction(new Request.onRequestFinishListener() {
            @Override
            public void onFailure(int status, String message) {
                System.out.println(message);
                runOnUiThread(() -> DialogsHelper.showEnsureTipDialog(SubwayMoreActivity.this, message));
            }

            @Override
            public void onSuccess(Object data) {
                openFunctionUrl(data,"使用说明");
            }
        });
    }

    /**
     * Switches to the UI thread before starting the web view. A missing "Url" field gives an empty
     * string from optString. Data that is not a JSON object throws, is printed, and opens nothing.
     */
    private void openFunctionUrl(Object data,String title){
        runOnUiThread(()->{
            try {
                String url = new JSONObject(data.toString()).optString("Url");
                startActivity(NBSMKWebViewActivity.getOpenNBSMKPageBaseActivityIntent(this, title, url));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * Nothing is sent until the user confirms in the close-subway dialog.
     */
    public void stopSubway(View v) {
        DialogsHelper.showConfirmCloseSubwayDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout runs inside the dialog's confirm listener, so cancelling the dialog
                // leaves the subway service open.
                CommonApi.UserLogOut(new Request.onRequestFinishListener() {
                    @Override
                    public void onFailure(int status, String message) {
                        // The failure event carries status and message through createFailDetail,
                        // so listeners can tell why closing failed.
                        EventBus.getDefault().post(new SubwayEvent(SubwayEvent.OperType.SUBWAYCLOSE,
                                false,
                                SubwayEvent.createFailDetail(status, message)
                        ));
                        runOnUiThread(() -> DialogsHelper.showEnsureTipDialog(SubwayMoreActivity.this, message));
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // Success posts SUBWAYCLOSE with no detail, and the page then finishes on
                        // the UI thread.
                        EventBus.getDefault().post(new SubwayEvent(SubwayEvent.OperType.SUBWAYCLOSE,
                                true,
                                null
                        ));
                        runOnUiThread(() -> finish());
                    }
                });
            }
        });
    }
}
