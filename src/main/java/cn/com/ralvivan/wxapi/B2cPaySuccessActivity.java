/*
 * Handles a payment-result deep link. When the incoming URI has the zhnbcard scheme, it sets
 * return flags on whichever payment screen is active and closes itself. Static instance fields,
 * checked in a fixed order, decide which screen is chosen. Afterwards it logs the parts of the URI
 * and tries to parse its jsonData parameter.
 */
package cn.com.ralvivan.wxapi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;

import cn.com.ralvivan.usercenter.ui.OrderPayActivity;
import cn.com.ralvivan.usercenter.ui.OrderPayActivity2;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/*
支付成功回调
 */
public class B2cPaySuccessActivity extends AppCompatActivity {
    private  String TAG = "B2cPaySuccessActivity";
    private TextView tv_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent =getIntent();
        Uri uri = intent.getData();
        if (uri!=null) {
            getURLDecoderString(uri.toString());
             Log.i(TAG,"url:"+uri);
            String scheme=uri.getScheme();//获取URI 约定
             Log.i(TAG,"scheme:"+scheme);//回调url---》zhnbcard://
            if ("zhnbcard".equals(scheme)) {
                // Checks OrderPayActivity first, then OrderPayActivity2, and falls back to the NFC
                // recharge screen when neither has a live instance. Only the first branch also
                // finishes the payment screen itself.
                if (OrderPayActivity.instence!=null){
                    OrderPayActivity.IsCHBack=true;
                    finish();
                    OrderPayActivity.instence.finish();
                }else if(OrderPayActivity2.instance!=null){
                    OrderPayActivity2.IsCHBack=true;
                    OrderPayActivity2.ISCHGO = false;
                    finish();
                }else{//NFC充值
                    // The NFC flags are set even when no NFC payment screen is open, since this
                    // branch checks no instance.
                    cn.com.ralvivan.nfc_recharge.ui.activity.OrderPayActivity.IsCHBack=true;
                    cn.com.ralvivan.nfc_recharge.ui.activity.OrderPayActivity.ISCHGO = false;
                    finish();
                }
            }
            // finish() only schedules the close, so the logging below still runs within this
            // onCreate call.
            String host = uri.getHost();//获取URI 分层部分的 Host
             Log.i(TAG,"host:"+host);
            // getPort returns -1 when the URI has no port.
            int port=uri.getPort();//获取URI 分层部分的 Port:-1不存在
            Log.i(TAG,"port:"+port);
            String path=uri.getPath();//获取URI 分层部分的 Path 组件
           Log.i(TAG,"path:"+path);
            uri.getPathSegments();//返回包含路径片段的不可修改的列表
             String query=uri.getQuery();//获取encoding query
            Log.i(TAG,"query:"+query);
            // getQueryParameter returns the decoded value, or null when jsonData is absent.
            String success= uri.getQueryParameter("jsonData");
            if (success != null) {
                try {
                    // Parsing acts only as a validity check; a malformed value is printed and
                    // otherwise ignored.
                    new JSONObject(success);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
           Log.i(TAG,"success:"+success);

        }
    }
    /**
     * Decodes percent escapes and '+' as UTF-8, so "a%20b+c" becomes "a b c". Null input gives an
     * empty string.
     */
    public static String getURLDecoderString(String str) {
        String result = "";
        if (null == str) {
            return "";
        }
        try {
            result = URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }




}
