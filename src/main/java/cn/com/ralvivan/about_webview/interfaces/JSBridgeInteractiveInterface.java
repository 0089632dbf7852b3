/*
 * Declares what JavaScript-bridge code can get from the hosting page: its right-side image and
 * text buttons, title view, attached activity, and current H5 URL and title.
 */
package cn.com.ralvivan.about_webview.interfaces;

import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvivan.base.PageBaseActivity;

public interface JSBridgeInteractiveInterface {

    ImageView getPageRightImageButton1();
    ImageView getPageRightImageButton2();
    TextView getPageRightTextButton1();
    TextView getPageRightTextButton2();
    TextView getPageTitle();
    <T extends PageBaseActivity> T getAttachedActivity();
    String getCurrentH5Url();
    String getCurrentH5Title();
}
