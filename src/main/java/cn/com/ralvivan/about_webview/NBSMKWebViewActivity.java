/*
 * Hosts a web page fragment under a title bar and exposes the bar's views to the JS bridge through
 * JSBridgeInteractiveInterface. The static intent builders put a title, a URL and optional
 * raw-data or info-id flags into the intent, and onInitContentView reads them back. With a plain
 * URL the fragment comes from createAttachedFragment, the hook subclasses override. With an info
 * id, PublicHttpManager queries the details and mHandler adds the fragment when the reply arrives.
 * The back button and the hardware back key both step back through web history before closing the
 * page.
 */
package cn.com.ralvivan.about_webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_webview.fragment.NBSMKWebViewFragment;
import cn.com.ralvivan.about_webview.interfaces.JSBridgeInteractiveInterface;
import cn.com.ralvivan.about_webview.jsbridge.BridgeUtil;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.base.PageBaseActivity;
import cn.com.ralvivan.base.biz.PublicHttpManager;

public class NBSMKWebViewActivity extends NBSMKPageBaseActivity implements JSBridgeInteractiveInterface {
    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.fragmentContainer)
    FrameLayout fragmentContainer;
    protected NBSMKWebViewFragment webViewFragment;
    /**
     * Created with mHandler in onInitContentView, so query replies are delivered to mHandler.
     */
    private PublicHttpManager manager;

    protected String title;
    /**
     * Holds either a page address or an info id, depending on the ISINFOID extra.
     */
    protected String url;
    private boolean isRawData;
    private boolean isInfoId;
    protected String fixedInfojson;

    /**
     * ISRAWDATA and ISINFOID are not set here, so both read as false in onInitContentView.
     */
    public static Intent getOpenNBSMKPageBaseActivityIntent(Context  context, String title, String url) {
        Intent intent = new Intent(context, NBSMKWebViewActivity.class);
        intent.putExtra(BridgeUtil.ORIGINALTITLE, title);
        intent.putExtra(BridgeUtil.ORIGINALURL, url);
        return intent;
    }

    /**
     * The caller picks the activity class, so a subclass such as BOCWebviewActivity can be started
     * with the same title and URL extras.
     */
    public static Intent getOpenNBSMTWebViewActivityIntent(Context  context,Class clazz, String title, String url) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra(BridgeUtil.ORIGINALTITLE, title);
        intent.putExtra(BridgeUtil.ORIGINALURL, url);
        return intent;
    }

    /**
     * Same as the plain builder but sets ISRAWDATA, which onInitContentView forwards to the
     * fragment in its bundle.
     */
    public static Intent getOpenNBSMKPageBaseActivityRawDataIntent(Context  context,Class clazz, String title, String url) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra(BridgeUtil.ORIGINALTITLE, title);
        intent.putExtra(BridgeUtil.ORIGINALURL, url);
        intent.putExtra(BridgeUtil.ISRAWDATA, true);
        return intent;
    }

    public static Intent getOpenNBSMKPageBaseActivityRawDataIntent(Context  context, String title, String url) {
        Intent intent = new Intent(context, NBSMKWebViewActivity.class);
        intent.putExtra(BridgeUtil.ORIGINALTITLE, title);
        intent.putExtra(BridgeUtil.ORIGINALURL, url);
        intent.putExtra(BridgeUtil.ISRAWDATA, true);
        return intent;
    }

    /**
     * The info id travels under the ORIGINALURL key; ISINFOID set to true makes onInitContentView
     * query the details instead of loading the value as a page.
     */
    public static Intent getOpenNBSMKPageBaseActivityInfoIdIntent(Context  context, String title, String InfoId) {
        Intent intent = new Intent(context, NBSMKWebViewActivity.class);
        intent.putExtra(BridgeUtil.ORIGINALTITLE, title);
        intent.putExtra(BridgeUtil.ORIGINALURL, InfoId);
        intent.putExtra(BridgeUtil.ISINFOID, true);
        return intent;
    }

    @Override
    protected ViewGroup onInitContentView() {
        ViewGroup view = inflateViewGroup(this, R.layout.activity_nbpiwebviewlayout);
        // The manager is created before the branch because the info-id path below needs it.
        manager = new PublicHttpManager(this, mHandler);
        url = getIntent().getStringExtra(BridgeUtil.ORIGINALURL);
        title = getIntent().getStringExtra(BridgeUtil.ORIGINALTITLE);
        isRawData = getIntent().getBooleanExtra(BridgeUtil.ISRAWDATA, false);
        isInfoId = getIntent().getBooleanExtra(BridgeUtil.ISINFOID,false);

        if (!isInfoId) {
            Bundle bundle = new Bundle();
            bundle.putString(BridgeUtil.ORIGINALURL, url);
            bundle.putBoolean(BridgeUtil.ISRAWDATA, isRawData);
            webViewFragment = NBSMKWebViewFragment.createInstance(bundle, NBSMKWebViewFragment.class, this);

            // createAttachedFragment decides the fragment class; BOCWebviewActivity overrides it
            // to add its own extra to the bundle and return a BOCWebViewFragment.
            webViewFragment = createAttachedFragment(bundle);

            FragmentTransaction  fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // commitAllowingStateLoss lets the add go through even after the activity state has
            // been saved; the add is then lost if that state is restored.
            fragmentTransaction.add(R.id.fragmentContainer, webViewFragment).commitAllowingStateLoss();
        }else {
            // webViewFragment stays null until mHandler receives what 13; back then just closes.
            manager.queryInfoDetail(url);
        }
        return view;
    }

    @Override
    protected void onFinishBindView() {
        // pageTitle is a ButterKnife-bound view, so the intent title is applied here rather than
        // in onInitContentView.
        pageTitle.setText(title);
    }

    /**
     * A Handler built without a Looper binds to the looper of the thread that constructs the
     * activity, so fragment transactions in handleMessage run on that thread. As a field
     * initializer it exists before onInitContentView passes it to the manager.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 资讯详情查询结果
                case 13:

                    // String concatenation turns whatever object the reply carries into text, so
                    // msg.obj need not be a String.
                    String infoUrl = "" + msg.obj;

                    Bundle bundle = new Bundle();
                    bundle.putString(BridgeUtil.ORIGINALURL, infoUrl);
                    bundle.putBoolean(BridgeUtil.ISRAWDATA, isRawData);
                    // This path always creates the base NBSMKWebViewFragment;
                    // createAttachedFragment is not consulted, so a subclass's fragment is not
                    // used for info ids.
                    webViewFragment = NBSMKWebViewFragment.createInstance(bundle, NBSMKWebViewFragment.class, NBSMKWebViewActivity.this);

                    FragmentTransaction  fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.fragmentContainer, webViewFragment).commitAllowingStateLoss();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // When another window takes focus, the soft keyboard is hidden so it does not stay open
        // over it.
        if (!hasFocus) {
            // 隐藏键盘
            hiddenSoftKeyboard();
        }
    }

    @OnClick({R.id.pageBack})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pageBack:
                // Back walks the web history first and closes the page only when there is nothing
                // left to go back to.
                // With no page yet (the info reply failed) it just closes.
                if (webViewFragment != null && webViewFragment.getWebView().canGoBack()) {
                    webViewFragment.getWebView().goBack();
                }else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Default hook: attaches the base fragment with the URL and raw-data flag from
     * onInitContentView's bundle.
     */
    protected NBSMKWebViewFragment createAttachedFragment(Bundle bundle) {
        return NBSMKWebViewFragment.createInstance(bundle, NBSMKWebViewFragment.class, this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same rule as the title bar back button. Returning true consumes the key, so the default
        // back handling does not also close the activity after a goBack.
        if (keyCode == event.KEYCODE_BACK) {
            if (webViewFragment != null && webViewFragment.getWebView().canGoBack()) {
                webViewFragment.getWebView().goBack();
            } else {
                finish();
            }
            return true;
        }
        // Keys other than back keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public TextView getPageTitle() {
        return pageTitle;
    }

    @Override
    public TextView getPageRightTextButton1() {
        // The right-side buttons are not bound fields; each call looks them up again with
        // findViewById.
        return findViewById(R.id.pageRightTextButton1);
    }

    @Override
    public ImageView getPageRightImageButton1() {
        return findViewById(R.id.pageRightImageButton1);
    }

    @Override
    public TextView getPageRightTextButton2() {
        return findViewById(R.id.pageRightTextButton2);
    }

    @Override
    public ImageView getPageRightImageButton2() {
        return findViewById(R.id.pageRightImageButton2);
    }

    @Override
    public String getCurrentH5Url() {
        // Delegates to the fragment, so it needs webViewFragment to have been created.
        return webViewFragment.getCurrentUrl();
    }

    @Override
    public String getCurrentH5Title() {
        // Reads the title bar text as it currently stands, so a title changed through getPageTitle
        // is what is reported.
        return pageTitle.getText().toString();
    }

    @Override
    public PageBaseActivity getAttachedActivity() {
        return this;
    }
}
