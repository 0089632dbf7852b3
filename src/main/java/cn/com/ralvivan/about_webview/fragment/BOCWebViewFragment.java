/*
 * Extends the shared web-view fragment with a JavaScript object named BocBridge for a bank
 * account-opening page. During handler registration, the parent first registers its bridge
 * handlers. Then a pre-filled info string is read from the fragment arguments, and the page can
 * fetch it through fixedinfo(). The page reports its outcome by calling getResult with a JSON
 * string, which opens either the success or the failure screen and finishes the hosting activity.
 */
package cn.com.ralvivan.about_webview.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import cn.com.ralvivan.about_ttacount.BOCAccountOpenFailActivity;
import cn.com.ralvivan.about_ttacount.BOCAccountOpenSuccessActivity;
import cn.com.ralvivan.about_webview.BOCWebviewActivity;
import cn.com.ralvivan.about_webview.jsbridge.BridgeWebView;

import org.json.JSONObject;

/**
 * 中国银行交互本地交互的js页面加载
 */
public class BOCWebViewFragment extends NBSMKWebViewFragment {

    private String BOCAccountOpenUserPreInfoString;

    @Override
    protected void initRegisterHandler(BridgeWebView webView) {
        super.initRegisterHandler(webView);
        // Read here so the string is in place before the page can call fixedinfo(). getArguments()
        // must not be null at this point.
        parseBOCAccountOpenUserPreInfoString();
        addBOCJSAPI();
    }

    public void parseBOCAccountOpenUserPreInfoString() {
        // Stays null when the argument is absent, and fixedinfo() then returns null to the page.
        BOCAccountOpenUserPreInfoString = getArguments().getString(BOCWebviewActivity.BOCACCOUNTOPENUSERPREINFO, null);
    }

    private void addBOCJSAPI() {
        webView.addJavascriptInterface(new BocJSInterface(), "BocBridge");
    }

    private void BOCAccountOpenSuccess(String bankCardNum) {
        Intent intent = new Intent(getActivity(), BOCAccountOpenSuccessActivity.class);
        intent.putExtra(BOCAccountOpenSuccessActivity.BANKCARDNUM, bankCardNum);
        // Finishing right after the start takes the web page off the back stack, so Back does not
        // return to it.
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    private void BOCAccountOpenFail(String resultMsg) {
        Intent intent = new Intent(getActivity(), BOCAccountOpenFailActivity.class);
        intent.putExtra(BOCAccountOpenFailActivity.FAILMESSAGE, resultMsg);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    class BocJSInterface {

        @JavascriptInterface
        public String fixedinfo() {
            return BOCAccountOpenUserPreInfoString;
        }

        @JavascriptInterface
        public void getResult(String result) {
            //{"resultCode":"z003","bankCardNum":"2222222222222222222"}
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject resultJSON = new JSONObject(result);
                    // Missing keys fall back to empty strings, so only an explicit resultCode of
                    // "z003" counts as success. Any other code, including a missing one, goes to
                    // the failure screen; for example, {"resultCode":"z001","resultMsg":"x"} opens
                    // the failure screen with "x".
                    String resultCode = resultJSON.optString("resultCode", "");
                    String bankCardNum = resultJSON.optString("bankCardNum", "");
                    final String resultMsg = resultJSON.optString("resultMsg", "");
                    if ("z003".equals(resultCode)) {
                        // Methods marked JavascriptInterface are called on a WebView background
                        // thread, so starting the activity is moved to the UI thread.
                        getActivity().runOnUiThread(() -> BOCAccountOpenSuccess(bankCardNum));
                    } else {
                        getActivity().runOnUiThread(() -> BOCAccountOpenFail(resultMsg));
                    }
                } catch (Exception e) {
                    // Malformed JSON ends here, and no screen is opened.
                    e.printStackTrace();
                }
            }
        }
    }

}
