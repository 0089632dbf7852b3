/*
 * Builds the authorization page configuration for the one-tap login SDK. Both public methods share
 * buildConfig and differ only in the label of an extra text view, which is centred horizontally
 * below a top margin and forwards its clicks to the caller's listener.
 */
package cn.com.ralvivan.base.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * 闪验一键登录授权页的界面配置
 */
public class ConfigUtils {

    /**
     * 授权页上“其他方式”按钮的回调
     */
    public interface ShanYanCallbackListener {
        void onLoginOtherTypeClick();
    }

    /**
     * 一键登录授权页
     */
    public static ShanYanUIConfig getUiConfig(Context context, ShanYanCallbackListener listener) {
        return buildConfig(context, "其他方式登录", listener);
    }

    /**
     * 一键绑定手机号授权页
     */
    public static ShanYanUIConfig getBindUiConfig(Context context, ShanYanCallbackListener listener) {
        return buildConfig(context, "其他手机号绑定", listener);
    }

    private static ShanYanUIConfig buildConfig(Context context, String otherText, final ShanYanCallbackListener listener) {
        TextView otherTypeView = new TextView(context);
        otherTypeView.setText(otherText);
        otherTypeView.setTextColor(Color.parseColor("#FF6467"));
        // setTextSize with one argument takes scaled pixels.
        otherTypeView.setTextSize(14);
        otherTypeView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Only horizontal centring and the top margin position the view; it has no vertical rule.
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.setMargins(0, ScreenUtil.dp2px(context, 330), 0, 0);
        otherTypeView.setLayoutParams(params);
        return new ShanYanUIConfig.Builder()
                .addCustomView(otherTypeView, false, false, new ShanYanCustomInterface() {
                    @Override
                    public void onClick(Context context, View view) {
                        // A null listener is allowed; the click is then ignored.
                        if (listener != null) {
                            listener.onLoginOtherTypeClick();
                        }
                    }
                })
                .build();
    }
}
