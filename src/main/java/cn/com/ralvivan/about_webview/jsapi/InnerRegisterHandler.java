/*
 * Implements the native side of a JS bridge. registerHanlder binds named handlers on a
 * BridgeWebView; each handler parses the JSON string sent by the H5 page and performs a native
 * action. The actions are title and header-button changes, page navigation, payments, sharing,
 * location, dialing, photo capture or gallery pick with crop and upload, image saving, and
 * launching or checking other apps. Where an action has a result, the handler answers through its
 * CallBackFunction. The hosting page's views and activity are reached through a weakly held
 * JSBridgeInteractiveInterface, and view work and JS answers are posted to a main-looper Handler.
 * The photo flows keep state in fields across several activity results: working files, upload type
 * and the pending callback are stored, and iActivityResultEventListener chains capture or pick
 * into crop, then into an STS token request and upload.
 */
package cn.com.ralvivan.about_webview.jsapi;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvivan.about_webview.fragment.WebViewFragment;
import cn.com.ralvivan.about_webview.interfaces.JSBridgeInteractiveInterface;
import cn.com.ralvivan.about_webview.interfaces.STSTokenOfOSSCallbackInterface;
import cn.com.ralvivan.about_webview.jsbridge.BridgeHandler;
import cn.com.ralvivan.about_webview.jsbridge.BridgeUtil;
import cn.com.ralvivan.about_webview.jsbridge.BridgeWebView;
import cn.com.ralvivan.about_webview.jsbridge.CallBackFunction;
import cn.com.ralvivan.about_webview.util.FilePathFromIntentParseUtil;
import cn.com.ralvivan.about_webview.util.MetaDataUtil;
import cn.com.ralvivan.about_webview.util.OSSUtil;
import cn.com.ralvivan.about_webview.util.SaveImageToPhoneUtil;
import cn.com.ralvivan.base.PageBaseActivity;
import cn.com.ralvivan.base.utils.AppStatusUtil;
import cn.com.ralvivan.newbase.manager.BaiduLocationManager;
import cn.com.ralvivan.newbase.utils.CorrespondingUriFromFileParseUtil;
import cn.com.ralvivan.permission.PermissionHelper;
import cn.com.ralvivan.usercenter.utils.ImageFileFindUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.unionpay.UPPayAssistEx;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在 BridgeWebView 注册的具体 JS API 实现
 */
public class InnerRegisterHandler {

    //webView
    private BridgeWebView webView;

    /**
     * Fragment that owns this bridge; it is only used to request the STS token after a crop
     * finishes, together with uploadOSSType and stsTokenOfOSSCallbackInterface.
     */
    private WebViewFragment webViewFragment;

    /**
     * Bound to the main looper. Handlers running on any thread post view changes, activity starts
     * and JS answers here, as does work finishing on the payment, download or upload threads.
     */
    private Handler UIHandler = new Handler(Looper.getMainLooper());

    //关联的 Activity
    private WeakReference<JSBridgeInteractiveInterface> weakReference;

    //微信API
    private IWXAPI wxApi;

    /**
     * File the camera writes into through a content URI and that is read back for the crop. It is
     * created lazily by prepareTakePhotoAndOpenGalleryFiles with a fixed name, so each capture
     * overwrites the previous one.
     */
    private File takePhotoFile = null;

    /**
     * Output file of the crop step and the file uploaded to OSS. It is created together with
     * takePhotoFile and, like it, reused by every photo and gallery flow.
     */
    private File cropFile = null;

    /**
     * Upload category taken from the latest framework_takePhotoAndCrop or framework_openGallery
     * payload and handed to getSTSTokenOfOSS after cropping. A call with empty data keeps the
     * previous value.
     */
    private String uploadOSSType = null;

    //拍照、相册都成功选取照片后的回调
    private CallBackFunction photoAndGallerySelectedCallback = null;

    /**
     * Request codes 1, 2 and 3 let iActivityResultEventListener tell capture, crop and
     * gallery-pick results apart, so the three values must stay distinct.
     */
    private int TAKEPHOTOCROPREQUESTCODE = 1;

    /**
     * Crop results arrive with this code whether the crop was started from a capture or from a
     * gallery pick.
     */
    private int CROPREQUESTCODE = 2;

    /**
     * Gallery pick code; its result carries the chosen image's URI in the returned Intent, which
     * the listener passes on to the crop.
     */
    private int OPENGALLERY = 3;

    //微信支付的响应回调
    public static CallBackFunction WXPayCallback;

    /**
     * Holds the page's interactive interface only weakly, so this object does not keep the page
     * alive. Every later lookup goes through weakReference.get() and can see null once the page is
     * collected. registerHanlder must be called after construction before any handler exists on
     * the WebView.
     */
    public InnerRegisterHandler( BridgeWebView webView , WebViewFragment webViewFragment,
                                 JSBridgeInteractiveInterface jsBridgeInteractiveCallback ){
        this.webView = webView;

        this.weakReference = new WeakReference<>( jsBridgeInteractiveCallback );

        this.webViewFragment = webViewFragment;
    }
    
    /**
     * Returns the activity attached to the interactive interface, cast unchecked to whatever
     * PageBaseActivity subtype the caller expects. Any exception during the lookup is printed and
     * null is returned, for example when the weak reference has been cleared and get() gives null.
     * Callers dereference the result inside their own try blocks, where such a null ends the
     * handler.
     */
    public <T extends PageBaseActivity> T getCorrespondingPageBaseActivity(){
        T pageBaseActivity = null;

        try{
            pageBaseActivity = (T) weakReference.get().getAttachedActivity();
        }catch ( Exception e ){
            e.printStackTrace();
        }

        return pageBaseActivity;
    }

    /**
     * 注册 JS 提供给 H5 调用的接口 API
     */
    public void registerHanlder(){
        //1、注册页面 Title
        webView.registerHandler( "framework_setTitle", new BridgeHandler() {
            // Sets the page title from the title field. Empty data, or a payload without title,
            // leaves the title unchanged. The work is posted to the main thread because it changes
            // a TextView.
            @Override
            public void handler( String data, CallBackFunction function ) {
                UIHandler.post( () -> {
                    try{
                        if( !TextUtils.isEmpty( data ) ){
                            JSONObject paramsJSON = new JSONObject( data );

                            // Passing null as the fallback lets the check below tell a missing key
                            // from a present one; an empty title string is still applied and
                            // clears the title.
                            String title = paramsJSON.optString( "title", null );

                            if( title != null ){
                                // weakReference.get() gives null once the page is gone; the
                                // resulting exception is caught and printed below.
                                weakReference.get().getPageTitle().setText( title );
                            }
                        }
                    }catch ( Exception e ){
                        e.printStackTrace();
                    }
                } );
            }
        } );

        //2、打开新的webView页面
        webView.registerHandler( "framework_openNewWebWiew", new BridgeHandler() {
            // Opens url in a new instance of the current activity class, passing url and title as
            // extras under BridgeUtil.ORIGINALURL and BridgeUtil.ORIGINALTITLE. An empty url does
            // nothing, and a missing title is sent as an empty string. H5 gets no answer.
            @Override
            public void handler( String data, CallBackFunction function ) {
                UIHandler.post( () -> {
                    try{
                        if( !TextUtils.isEmpty( data ) ){
                            JSONObject paramsJSON = new JSONObject( data );

                            String url = paramsJSON.optString( "url", "" );

                            String title = paramsJSON.optString( "title", "" );

                            if( !TextUtils.isEmpty( url ) ){
                                // The runtime class of the current activity is used, so the new
                                // page is the same subtype and reads the same extras.
                                Intent intent = new Intent( getCorrespondingPageBaseActivity(),
                                        getCorrespondingPageBaseActivity().getClass() );

                                //下一级页面使用同样的 Activity
                                intent.putExtra( BridgeUtil.ORIGINALURL, url );
                                intent.putExtra( BridgeUtil.ORIGINALTITLE, title );

                                getCorrespondingPageBaseActivity().startActivity( intent );
                            }
                        }
                    }catch ( Exception e ){
                        e.printStackTrace();
                    }
                } );
            }
        } );

        //3、关闭当前WebView层级
        webView.registerHandler( "framework_closeWebWiew", new BridgeHandler() {
            // Finishes the hosting activity and ignores data; H5 gets no answer.
            @Override
            public void handler( String data, CallBackFunction function ) {
                UIHandler.post( () -> {
                    try{
                        getCorrespondingPageBaseActivity().finish();
                    }catch ( Exception e ){
                        e.printStackTrace();
                    }
                } );
            }
        } );

        //4、设置头部右侧按钮的图片和点击事件
        webView.registerHandler( "framework_setHeadRightButton", new BridgeHandler() {
            // Configures one of two header slots chosen by positionIndex: 0 uses the first
            // image/text pair and 1 the second. Any other value does nothing, including the -1
            // fallback used when the key is missing. An empty resource also does nothing. A slot
            // shows either an image or a text, never both, because the branch that fills one
            // clears the other and removes its click listener.
            @Override
            public void handler( String data, CallBackFunction function ) {
                UIHandler.post( () -> {
                    try{
                        if( !TextUtils.isEmpty( data ) ){
                            JSONObject paramsJSON = new JSONObject( data );

                            // The -1 fallback matches neither slot, so a payload without
                            // positionIndex changes nothing.
                            int positionIndex = paramsJSON.optInt( "positionIndex", -1 );

                            String resource = paramsJSON.optString( "resource", "" );

                            String textColor = paramsJSON.optString( "textColor", "" );

                            String callbackName = paramsJSON.optString( "callbackName", "" );

                            JSBridgeInteractiveInterface jsBridgeInteractiveInterface = weakReference.get();

                            if( positionIndex == 0 ){
                                if( !TextUtils.isEmpty( resource ) ){
                                    ImageView rightImageButton1 = jsBridgeInteractiveInterface.getPageRightImageButton1();

                                    TextView rightTextButton1 = jsBridgeInteractiveInterface.getPageRightTextButton1();

                                    // A resource beginning with http, including https, is treated
                                    // as an image URL and loaded with Glide; any other value
                                    // becomes the button text. For example, a value such as Share
                                    // is shown as text.
                                    if( resource.startsWith( "http" ) ){
                                        Glide.with( getCorrespondingPageBaseActivity() ).load( resource ).dontAnimate()
                                                .into( rightImageButton1 );

                                        // Clicking runs the H5 function named by callbackName. An
                                        // empty or unknown name makes the script's lookup throw
                                        // inside its own try, so the click has no effect.
                                        rightImageButton1.setOnClickListener( v -> {
                                            //使用 H5 提供的自定义 API
                                            webView.loadUrl( buildCallbackScript( callbackName ) );
                                        } );

                                        rightImageButton1.setVisibility( View.VISIBLE );

                                        rightTextButton1.setText( "" );

                                        rightTextButton1.setOnClickListener( null );
                                    }else{
                                        rightTextButton1.setText( resource );

                                        if( !TextUtils.isEmpty( textColor ) ){
                                            // Color.parseColor accepts forms such as #RRGGBB or
                                            // #AARRGGBB. An unparseable value throws, and the
                                            // outer catch then ends this call before the click
                                            // listener is set and the image is hidden.
                                            rightTextButton1.setTextColor( Color.parseColor( textColor ) );
                                        }

                                        rightTextButton1.setOnClickListener( v -> {
                                            webView.loadUrl( buildCallbackScript( callbackName ) );
                                        } );

                                        rightImageButton1.setVisibility( View.GONE );

                                        rightImageButton1.setOnClickListener( null );
                                    }
                                }
                            }else if( 1 == positionIndex ){
                                if( !TextUtils.isEmpty( resource ) ){
                                    ImageView rightImageButton2 = jsBridgeInteractiveInterface.getPageRightImageButton2();

                                    TextView rightTextButton2 = jsBridgeInteractiveInterface.getPageRightTextButton2();

                                    if( resource.startsWith( "http" ) ){
                                        Glide.with( getCorrespondingPageBaseActivity() ).load( resource ).dontAnimate()
                                                .into( rightImageButton2 );

                                        rightImageButton2.setOnClickListener( v -> {
                                            //使用 H5 提供的自定义 API
                                            webView.loadUrl( buildCallbackScript( callbackName ) );
                                        } );

                                        rightImageButton2.setVisibility( View.VISIBLE );

                                        rightTextButton2.setText( "" );

                                        rightTextButton2.setOnClickListener( null );
                                    }else{
                                        rightTextButton2.setText( resource );

                                        if( !TextUtils.isEmpty( textColor ) ){
                                            rightTextButton2.setTextColor( Color.parseColor( textColor ) );
                                        }

                                        rightTextButton2.setOnClickListener( v -> {
                                            webView.loadUrl( buildCallbackScript( callbackName ) );
                                        } );

                                        rightImageButton2.setVisibility( View.GONE );

                                        rightImageButton2.setOnClickListener( null );
                                    }
                                }
                            }
                        }
                    }catch ( Exception e ){
                        e.printStackTrace();
                    }
                } );
            }
        } );

        //5、去除头部右侧按钮的图片和点击事件
        webView.registerHandler( "framework_removeHeadRightButton", new BridgeHandler() {
            // Clears one header slot chosen by positionIndex, 0 or 1, and ignores other values. It
            // removes the image, hides the image view, empties the text and drops both click
            // listeners, undoing framework_setHeadRightButton for that slot.
            @Override
            public void handler( String data, CallBackFunction function ) {
                UIHandler.post( () -> {
                    try{
                        if( !TextUtils.isEmpty( data ) ){
                            JSONObject paramsJSON = new JSONObject( data );

                            int positionIndex = paramsJSON.optInt( "positionIndex", -1 );

                            JSBridgeInteractiveInterface jsBridgeInteractiveInterface = weakReference.get();

                            if( positionIndex == 0 ){
                                ImageView rightImageButton1 = jsBridgeInteractiveInterface.getPageRightImageButton1();

                                TextView rightTextButton1 = jsBridgeInteractiveInterface.getPageRightTextButton1();

                                rightImageButton1.setImageBitmap( null );

                                rightImageButton1.setVisibility( View.GONE );

                                rightTextButton1.setText( "" );

                                rightImageButton1.setOnClickListener( null );

                                rightTextButton1.setOnClickListener( null );
                            }else if( 1 == positionIndex ){
                                ImageView rightImageButton2 = jsBridgeInteractiveInterface.getPageRightImageButton2();

                                TextView rightTextButton2 = jsBridgeInteractiveInterface.getPageRightTextButton2();

                                rightImageButton2.setImageBitmap( null );

                                rightImageButton2.setVisibility( View.GONE );

                                rightTextButton2.setText( "" );

                                rightImageButton2.setOnClickListener( null );

                                rightTextButton2.setOnClickListener( null );
                            }
                        }
                    }catch ( Exception e ){
                        e.printStackTrace();
                    }
                } );
            }
        } );

        //6、微信支付
        webView.registerHandler( "framework_payWithWX", new BridgeHandler() {
            // Sends a WeChat Pay request built from the payload fields. The API object is created
            // and registered lazily with the WX_APP_ID meta-data value and kept in wxApi for later
            // calls. The callback is stored in the static WXPayCallback before sending, replacing
            // any earlier one. This handler never calls it, so any answer to H5 has to come
            // through that field. It runs on the calling thread, not through UIHandler.
            @Override
            public void handler( String data, CallBackFunction function ) {
                try{
                    if( !TextUtils.isEmpty( data ) ){
                        if( wxApi == null ){
                            wxApi = WXAPIFactory.createWXAPI( getCorrespondingPageBaseActivity(), MetaDataUtil
                                    .getMetaData( getCorrespondingPageBaseActivity(), "WX_APP_ID" ) );

                            wxApi.registerApp( MetaDataUtil.getMetaData( getCorrespondingPageBaseActivity(),
                                    "WX_APP_ID" ) );
                        }

                        WXPayCallback = function;

                        JSONObject payJSON = new JSONObject( data );

                        PayReq payReq = new PayReq();

                        // Each field is copied as a string; a missing key becomes an empty string
                        // because optString without a fallback returns "".
                        payReq.appId = payJSON.optString( "appId" );

                        payReq.prepayId = payJSON.optString( "prepayId" );

                        payReq.partnerId = payJSON.optString( "partnerId" );

                        payReq.nonceStr = payJSON.optString( "nonceStr" );

                        payReq.timeStamp = payJSON.optString( "timeStamp" );

                        payReq.packageValue = payJSON.optString( "packageValue" );

                        payReq.sign = payJSON.optString( "sign" );

                        wxApi.sendReq( payReq );
                    }
                }catch ( Exception e ){
                    e.printStackTrace();
                }
            }
        } );

        //7、支付宝支付
        webView.registerHandler( "framework_payWithAli", new BridgeHandler() {
            // Runs the Alipay payV2 call on a new thread, because the call returns only when the
            // payment flow has ended. The answer is then posted back to the main thread. The order
            // string comes from the payload's own data field.
            @Override
            public void handler( String data, CallBackFunction function ) {
                Runnable runnable
                        = new Runnable() {
                    @Override
                    public void run() {
                        try{
                            if( !TextUtils.isEmpty( data ) ){
                                JSONObject paramsJSON = new JSONObject( data );

                                // This data is a key inside the payload JSON, separate from the
                                // handler's data parameter that holds the whole payload.
                                String orderInfo = paramsJSON.optString( "data", "" );

                                PayTask alipay = new PayTask( getCorrespondingPageBaseActivity() );

                                Map<String, String> result = alipay.payV2( orderInfo, true );

                                String resultStatus = null;

                                // Scans the keys for resultStatus. If the map is null, empty or
                                // lacks that key, resultStatus stays null and the answer below is
                                // fail.
                                if( result != null && !result.isEmpty() ){
                                    Iterator<String> iterator = result.keySet().iterator();

                                    while( iterator.hasNext() ){
                                        String key = iterator.next();

                                        if( TextUtils.equals( key, "resultStatus" ) ){
                                            resultStatus = result.get( key );
                                        }
                                    }
                                }

                                if( function != null ){
                                    JSONObject resultJSON = new JSONObject();

                                    // Maps the status to the H5 answer: 9000 gives success, 6001
                                    // gives cancel, and every other value, null included, gives
                                    // fail. For example, a result map whose resultStatus is 6001
                                    // yields {"result":"cancel"}.
                                    if( TextUtils.equals( resultStatus, "9000" )
                                            || TextUtils.equals( resultStatus, "6001" ) ){
                                        if( TextUtils.equals( resultStatus, "9000" ) ){
                                            resultJSON.put( "result", "success" );
                                        }else{
                                            resultJSON.put( "result", "cancel" );
                                        }
                                    }else{
                                        resultJSON.put( "result", "fail" );
                                    }

                                    UIHandler.post( () -> function.onCallBack( resultJSON.toString() ) );
                                }
                            }
                        }catch ( Exception e ){
                            e.printStackTrace();
                        }
                    }
                };

                // A plain thread is started for each call; nothing keeps or joins it afterwards.
                Thread payThread = new Thread( runnable );

                payThread.start();
            }
        } );

        //8、无 UI 分享模式
        webView.registerHandler( "framework_shareWithoutUI", new BridgeHandler() {
            // Shares a web page through the Umeng ShareAction without showing a platform picker.
            // shareType selects WEIXIN, WEIXIN_CIRCLE or QQ, ignoring case; any other value leaves
            // share_media null, and that null is passed to setPlatform. A missing url or title
            // falls back to the current H5 page's values, a missing description becomes empty, and
            // a missing thumbnail uses the app icon. No share callback is set, so H5 receives no
            // result.
            @Override
            public void handler( String data, CallBackFunction function ) {
                UIHandler.post( () -> {
                    try{
                        if( !TextUtils.isEmpty( data ) ){
                            JSONObject paramsJSON = new JSONObject( data );

                            String shareTitle = paramsJSON.optString( "shareTitle" );

                            String shareDes = paramsJSON.optString( "shareDes" );

                            String shareImg = paramsJSON.optString( "shareImg" );

                            String shareUrl = paramsJSON.optString( "shareUrl" );

                            String shareType = paramsJSON.optString( "shareType" );

                            SHARE_MEDIA share_media = null;

                            if( "WEIXIN".equalsIgnoreCase( shareType ) ){
                                share_media = SHARE_MEDIA.WEIXIN;
                            }else if( "WEIXIN_CIRCLE".equalsIgnoreCase( shareType ) ){
                                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                            }else if( "QQ".equalsIgnoreCase( shareType ) ){
                                share_media = SHARE_MEDIA.QQ;
                            }

                            if( TextUtils.isEmpty( shareUrl ) ){
                                shareUrl = weakReference.get().getCurrentH5Url();
                            }

                            UMWeb web = new UMWeb( shareUrl );

                            if( TextUtils.isEmpty( shareTitle ) ){
                                shareTitle = weakReference.get().getCurrentH5Title();
                            }

                            web.setTitle( shareTitle );

                            if( TextUtils.isEmpty( shareDes ) ){
                                shareDes = "";
                            }

                            web.setDescription( shareDes );

                            //缩略图
                            if( TextUtils.isEmpty( shareImg ) ){
                                // The app icon Drawable is converted to a Bitmap for this UMImage,
                                // while the other branch builds the UMImage from the image URL
                                // string.
                                web.setThumb( new UMImage( getCorrespondingPageBaseActivity(),
                                        ImageFileFindUtils.drawableToBitmap(
                                                AppStatusUtil.getAppIconDrawable( getCorrespondingPageBaseActivity() )
                                        ) ) );
                            }else{
                                web.setThumb( new UMImage( getCorrespondingPageBaseActivity(), shareImg ) );
                            }

                            new ShareAction( getCorrespondingPageBaseActivity() ).withMedia( web )
                                    .setPlatform( share_media )
                                    .setCallback( null )
                                    .share();
                        }
                    }catch ( Exception e ){
                        e.printStackTrace();
                    }
                } );
            }
        } );

        //9、获取地理位置(Native 提供的定位能力)
        webView.registerHandler( "framework_getLocation", new BridgeHandler() {
            // Requests a location update from the BaiduLocationManager singleton. When the
            // singleton sends a message to the supplied Handler, the latest values are read back
            // from the singleton and H5 gets longitude, latitude and address parts in one JSON
            // object. The message's own content is not read. Nothing is requested when H5 passed
            // no callback.
            @Override
            public void handler( String data, CallBackFunction function ) {
                if( function != null ){
                    // The Handler uses the no-argument constructor, so it binds to the looper of
                    // the thread running this bridge handler.
                    BaiduLocationManager.getInstance().requestLocationUpdates( new Handler() {
                        @Override
                        public void handleMessage( Message msg ) {
                            try{
                                JSONObject resultJSON = new JSONObject();

                                resultJSON.put( "lngLocation", BaiduLocationManager.getInstance().getLngLocation() );

                                resultJSON.put( "latLocation", BaiduLocationManager.getInstance().getLatLocation() );

                                resultJSON.put( "city", BaiduLocationManager.getInstance().getCity() );

                                resultJSON.put( "district", BaiduLocationManager.getInstance().getDistrict() );

                                resultJSON.put( "street", BaiduLocationManager.getInstance().getStreet() );

                                resultJSON.put( "streetNum", BaiduLocationManager.getInstance().getStreetNum() );

                                resultJSON.put( "town", BaiduLocationManager.getInstance().getTown() );

                                resultJSON.put( "addressDetail", BaiduLocationManager.getInstance().getAddressDetail() );

                                resultJSON.put( "province", BaiduLocationManager.getInstance().getProvince() );

                                // The answer is posted through UIHandler like the other handlers'
                                // answers, so the JS callback always runs on the main thread.
                                UIHandler.post( () -> function.onCallBack( resultJSON.toString() ) );
                            }catch ( Exception e ){
                                e.printStackTrace();
                            }
                        }
                    } );
                }
            }
        } );

        //10、号码联系人跳转
        webView.registerHandler( "framework_callPhone", new BridgeHandler() {
            // Opens the dialer with phoneNumber once CALL_PHONE is granted. ACTION_DIAL only fills
            // in the number; the user still places the call. Empty data or an empty number does
            // nothing, and H5 gets no answer.
            @Override
            public void handler( String data, CallBackFunction function ) {
                UIHandler.post( () -> {
                    try{
                        PermissionHelper.requestPermission( getCorrespondingPageBaseActivity(),
                                Arrays.asList( Manifest.permission.CALL_PHONE ), () -> {
                                    if( !TextUtils.isEmpty( data ) ){
                                        try{
                                            JSONObject paramsJSON = new JSONObject( data );

                                            String phoneNumber = paramsJSON.optString( "phoneNumber", "" );

                                            if( !TextUtils.isEmpty( phoneNumber ) ){
                                                Intent callIntent = new Intent( Intent.ACTION_DIAL );

                                                // The number is appended as given, so 12345 becomes
                                                // tel:12345.
                                                Uri telUri = Uri.parse( "tel:" + phoneNumber );

                                                callIntent.setData( telUri );

                                                getCorrespondingPageBaseActivity().startActivity( callIntent );
                                            }
                                        }catch ( Exception e ){
                                            e.printStackTrace();
                                        }
                                    }
                                } );
                    }catch ( Exception e ){
                        e.printStackTrace();
                    }
                } );
            }
        } );

        //11、拍照、剪切、选取图片
        webView.registerHandler( "framework_takePhotoAndCrop", new BridgeHandler() {
            // Starts the capture flow. It stores the upload type, makes sure the two working files
            // exist, requests camera and storage permissions, and then launches the camera writing
            // into takePhotoFile. The chain continues in iActivityResultEventListener with capture
            // and then crop, and ends when stsTokenOfOSSCallbackInterface answers with the
            // uploaded image URL or an empty one.
            @Override
            public void handler( String data, CallBackFunction function ) {
                UIHandler.post( new Runnable() {
                    @Override
                    public void run(){
                        try{
                            if( !TextUtils.isEmpty( data ) ){
                                JSONObject paramsJSON = new JSONObject( data );

                                uploadOSSType = paramsJSON.optString( "uploadOSSType", "" );
                            }

                            // The files must exist before the grant callback builds the content
                            // URI from takePhotoFile.
                            prepareTakePhotoAndOpenGalleryFiles();

                            PermissionHelper.requestPermission( getCorrespondingPageBaseActivity(),
                                    Arrays.asList( Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE ), () -> {
                                        //为拍照的图片创建临时存放地址
                                        Uri takePhotoUri = CorrespondingUriFromFileParseUtil
                                                .getCorrespondingUriFromFile(
                                                        getCorrespondingPageBaseActivity(),
                                                        getCorrespondingPageBaseActivity().getPackageName() +
                                                                ".provider",
                                                        takePhotoFile );

                                        // The FileProvider URI above uses the authority package
                                        // name plus .provider. EXTRA_OUTPUT makes the camera write
                                        // the full image into takePhotoFile, which is why the
                                        // result branch decodes that file instead of reading the
                                        // returned Intent.
                                        Intent takePhotoIntent
                                                = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );

                                        takePhotoIntent.putExtra( MediaStore.EXTRA_OUTPUT, takePhotoUri );

                                        //开始拍照
                                        photoAndGallerySelectedCallback = function;

                                        // The callback and the listener are set before
                                        // startActivityForResult, so the later result delivered
                                        // through the activity finds both in place. The listener
                                        // is shared with the gallery flow and tells the two apart
                                        // by request code.
                                        getCorrespondingPageBaseActivity().setActivityResultEventListener(
                                                iActivityResultEventListener );

                                        getCorrespondingPageBaseActivity().startActivityForResult( takePhotoIntent,
                                                TAKEPHOTOCROPREQUESTCODE );
                                    } );
                        }catch ( Exception e ){
                            // Clears the listener when setup throws, so no stale listener receives
                            // unrelated activity results.
                            getCorrespondingPageBaseActivity().setActivityResultEventListener( null );

                            e.printStackTrace();
                        }
                    }
                } );
            }
        } );

        //12、打开相册、剪切、选取图片
        webView.registerHandler( "framework_openGallery", new BridgeHandler() {
            // Same chain as framework_takePhotoAndCrop, but it starts from a gallery pick. Only
            // storage permissions are requested, and the chosen image's URI arrives with the
            // OPENGALLERY result before it goes on to crop and upload.
            @Override
            public void handler( String data, CallBackFunction function ) {
                UIHandler.post( new Runnable() {
                    @Override
                    public void run(){
                        try{
                            if( !TextUtils.isEmpty( data ) ){
                                JSONObject paramsJSON = new JSONObject( data );

                                uploadOSSType = paramsJSON.optString( "uploadOSSType", "" );
                            }

                            prepareTakePhotoAndOpenGalleryFiles();

                            PermissionHelper.requestPermission( getCorrespondingPageBaseActivity(), Arrays.asList(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE ), () -> {
                                Intent galleryIntent
                                        = new Intent( Intent.ACTION_PICK,
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI );

                                // setDataAndType restates the images collection and limits the
                                // picker to image MIME types.
                                galleryIntent.setDataAndType( MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        "image/*" );

                                //实现从相册选择照片
                                photoAndGallerySelectedCallback = function;

                                getCorrespondingPageBaseActivity().setActivityResultEventListener(
                                        iActivityResultEventListener );

                                getCorrespondingPageBaseActivity().startActivityForResult( galleryIntent,
                                        OPENGALLERY );
                            } );
                        }catch ( Exception e ){
                            getCorrespondingPageBaseActivity().setActivityResultEventListener( null );

                            e.printStackTrace();
                        }
                    }
                } );
            }
        } );

        //13、获取相关App信息(包名、版本号等)
        webView.registerHandler( "framework_getAppInfo", new BridgeHandler() {
            // Answers H5 at once with the package name, the version name, the fixed string Android
            // and the OS release. The JSON is built on the calling thread; only the callback is
            // posted to the main thread.
            @Override
            public void handler( String data, CallBackFunction function ) {
                try{
                    JSONObject resultJSON = new JSONObject();

                    resultJSON.put( "applicationId", AppStatusUtil.getAppPackageName( getCorrespondingPageBaseActivity()
                    ) );

                    resultJSON.put( "appVersion", AppStatusUtil.getVersionName( getCorrespondingPageBaseActivity() ) );

                    resultJSON.put( "system", "Android" );

                    resultJSON.put( "systemVersion", Build.VERSION.RELEASE );

                    UIHandler.post( () -> function.onCallBack( resultJSON.toString() ) );
                }catch ( Exception e ){
                    e.printStackTrace();
                }
            }
        } );

        //14、保存图片到相册
        webView.registerHandler( "framework_saveImageToPhone", new BridgeHandler() {
            // Saves the image given in imageDataResource to the phone once storage permissions are
            // granted. A value starting with http is downloaded through Glide on a new thread; any
            // other value is treated as Base64 image data, optionally behind a data URL prefix,
            // and decoded in place. Both paths end in saveImageToPhone, which answers success or
            // fail. A download or decode exception answers fail directly.
            @Override
            public void handler( String data, CallBackFunction function ) {
                try{
                    PermissionHelper.requestPermission( getCorrespondingPageBaseActivity(), Arrays.asList(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE ), () -> {
                        try{
                            if( !TextUtils.isEmpty( data ) ){
                                JSONObject paramsJSON = new JSONObject( data );

                                //是否是网络图片还是 Base64 图片数据
                                if( paramsJSON.optString( "imageDataResource", "" ).startsWith( "http" ) ){
                                    new Thread( () -> {
                                        try{
                                            //下载网络图片到本地文件(有缓存会走缓存目录下的图片)
                                            File file = Glide.with( getCorrespondingPageBaseActivity() )
                                                    .load( paramsJSON.optString( "imageDataResource", "" ) )
                                                    .downloadOnly( Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL ).get();

                                            Bitmap bitmap = BitmapFactory.decodeFile( file.getAbsolutePath() );

                                            //直接保存图片
                                            saveImageToPhone( bitmap, function, paramsJSON );
                                        }catch ( Exception e ){
                                            e.printStackTrace();

                                            UIHandler.post( () -> {
                                                if( function != null ){
                                                    function.onCallBack( "{\"result\":\"fail\"}" );
                                                }
                                            } );
                                        }
                                    } ).start();
                                }else{
                                    //Base64 图片数据
                                    String imageData = paramsJSON.optString( "imageDataResource", "" );

                                    // Everything up to and including the first comma is dropped,
                                    // so for a data URL such as data:image/png;base64, followed by
                                    // the payload, only the payload is decoded. Without a comma,
                                    // indexOf gives -1, the substring starts at 0, and the whole
                                    // string is decoded.
                                    byte[] imageBytes = Base64.decode(
                                            imageData.substring( imageData.indexOf( ',' ) + 1 ),
                                            Base64.DEFAULT );

                                    // decodeByteArray returns null for bytes that are not an
                                    // image, and that null is passed on to saveImageToPhone
                                    // unchanged.
                                    Bitmap bitmap = BitmapFactory.decodeByteArray( imageBytes, 0, imageBytes.length );

                                    saveImageToPhone( bitmap, function, paramsJSON );
                                }
                            }
                        }catch ( Exception e ){
                            e.printStackTrace();

                            UIHandler.post( () -> {
                                if( function != null ){
                                    function.onCallBack( "{\"result\":\"fail\"}" );
                                }
                            } );
                        }
                    } );
                }catch ( Exception e ){
                    e.printStackTrace();
                }
            }
        } );

        //15、跳转另一个App
        webView.registerHandler( "framework_callApp", new BridgeHandler() {
            // Launches another installed app by package name through its launch Intent.
            // getLaunchIntentForPackage returns null when the package is absent or has no launch
            // activity. The exception from starting with that null is caught and printed. H5 gets
            // no answer in either case.
            @Override
            public void handler( String data, CallBackFunction function ) {
                if( !TextUtils.isEmpty( data ) ){
                    try{
                        //目标跳转的App包名
                        String applicationId = new JSONObject( data ).optString( "applicationId", "" );

                        if( !TextUtils.isEmpty( applicationId ) ){
                            Intent intent = getCorrespondingPageBaseActivity().getPackageManager()
                                    .getLaunchIntentForPackage( applicationId );

                            getCorrespondingPageBaseActivity().startActivity( intent );
                        }
                    }catch ( Exception e ){
                        e.printStackTrace();
                    }
                }
            }
        } );

        //16、保存当前WebView页面截图到相册
        webView.registerHandler( "framework_saveWebViewSnapshotToPhone", new BridgeHandler() {
            // Captures what the WebView currently shows and saves it through saveImageToPhone,
            // passing the payload JSON along as its parameters. An empty payload becomes an empty
            // JSONObject. If no drawing-cache bitmap is produced, nothing is saved and H5 is not
            // answered.
            @Override
            public void handler( String data, CallBackFunction function ) {
                //保存当前 WebView 视图截屏
                webView.setDrawingCacheEnabled( false );

                webView.setDrawingCacheEnabled( true );

                webView.buildDrawingCache();

                Bitmap bitmap = webView.getDrawingCache();

                if( bitmap != null ){
                    try{
                        JSONObject paramsJSON = new JSONObject();

                        if( !TextUtils.isEmpty( data ) ){
                            paramsJSON = new JSONObject( data );
                        }

                        saveImageToPhone( bitmap, function, paramsJSON );
                    }catch ( Exception e ){
                        e.printStackTrace();
                    }
                }
            }
        } );

        //17、银联支付
        webView.registerHandler( "framework_unionPay", new BridgeHandler() {
            // Starts a UnionPay payment with orderInfo. A one-shot activity-result listener is
            // installed before the start; it reads pay_result from the returned extras and maps
            // it, ignoring case, to success, fail or cancel. It then posts the JSON to H5 and
            // clears itself in finally. A null result Intent or missing extras counts as cancel,
            // and any other pay_result value yields an empty JSON object.
            @Override
            public void handler( String data, CallBackFunction function ) {
                if( !TextUtils.isEmpty( data ) ){
                    try{
                        JSONObject paramsJSON = new JSONObject( data );

                        //订单信息
                        String orderInfo = paramsJSON.optString( "orderInfo", "" );

                        //是否是测试模式
                        boolean isTest = paramsJSON.optBoolean( "isTest", false );

                        //设置监听器
                        getCorrespondingPageBaseActivity().setActivityResultEventListener(
                                ( requestCode, resultCode, resultData ) -> {
                                    try{
                                        JSONObject resultJSON = new JSONObject();

                                        // Example: extras with pay_result SUCCESS give
                                        // {"result":"success"}, while an activity that returns no
                                        // Intent gives {"result":"cancel"}.
                                        String unionPayResult = resultData == null || resultData.getExtras() == null
                                                ? "cancel" : resultData.getExtras().getString( "pay_result", "cancel" );

                                        if( unionPayResult.equalsIgnoreCase( "success" ) ){
                                            resultJSON.put( "result", "success" );
                                        }else if( unionPayResult.equalsIgnoreCase( "fail" ) ){
                                            resultJSON.put( "result", "fail" );
                                        }else if( unionPayResult.equalsIgnoreCase( "cancel" ) ){
                                            resultJSON.put( "result", "cancel" );
                                        }

                                        //执行 JS 回调
                                        UIHandler.post( () -> function.onCallBack( resultJSON.toString() ) );
                                    }catch ( Exception e ){
                                        e.printStackTrace();
                                    }finally{
                                        getCorrespondingPageBaseActivity().setActivityResultEventListener( null );
                                    }
                                } );

                        // isTest chooses the mode string passed to startPay: 01 when true and 00
                        // otherwise. The launch is posted to the main thread, after the listener
                        // is already in place.
                        UIHandler.post( () -> {
                            UPPayAssistEx.startPay( getCorrespondingPageBaseActivity(), null, null, orderInfo,
                                    isTest ? "01" : "00" );
                        } );
                    }catch ( Exception e ){
                        // Removes the listener when setup throws, so a later activity result is
                        // not taken as this payment's outcome.
                        getCorrespondingPageBaseActivity().setActivityResultEventListener( null );

                        e.printStackTrace();
                    }
                }
            }
        } );

        //18、检查 app 是否存在
        webView.registerHandler( "framework_checkAppInstalled", new BridgeHandler() {
            // Answers H5 with whatever AppStatusUtil.checkAppInstalled returns for applicationId,
            // under the key result. Empty data or an empty package name produces no answer.
            @Override
            public void handler( String data, CallBackFunction function ) {
                if( !TextUtils.isEmpty( data ) ){
                    try{
                        JSONObject paramsJSON = new JSONObject( data );

                        //获取应用包名
                        String applicationId = paramsJSON.optString( "applicationId", "" );

                        if( !TextUtils.isEmpty( applicationId ) ){
                            JSONObject resultJSON = new JSONObject();

                            resultJSON.put( "result", AppStatusUtil.checkAppInstalled(
                                            getCorrespondingPageBaseActivity(), applicationId )
                            );

                            //执行 JS 回调
                            UIHandler.post( () -> function.onCallBack( resultJSON.toString() ) );
                        }
                    }catch ( Exception e ){
                        e.printStackTrace();
                    }
                }
            }
        } );
    }

    /**
     * Saves bitmap through SaveImageToPhoneUtil, passing paramsJSON through, and answers H5 with
     * {"result":"success"} or {"result":"fail"}. It is also called from the Glide download thread,
     * so only the callback is posted to the main thread. A null callback is skipped. A
     * JSONException from building the answer goes to the caller.
     */
    public void saveImageToPhone( Bitmap bitmap, CallBackFunction function, JSONObject paramsJSON )
            throws JSONException{
        boolean isSuccess ;

        isSuccess = SaveImageToPhoneUtil.saveImageToPhone( getCorrespondingPageBaseActivity(), bitmap, paramsJSON );

        JSONObject resultJSON = new JSONObject();

        resultJSON.put( "result", isSuccess ? "success" : "fail" );

        UIHandler.post( () -> {
            if( function != null ){
                function.onCallBack( resultJSON.toString() );
            }
        } );
    }

    //按名称(可含 "." 分隔的对象路径)调用 H5 提供的函数，名称作为字符串传入
    private static String buildCallbackScript( String callbackName ){
        String quotedName = JSONObject.quote( callbackName ).replace( "%", "\\u0025" );

        // The script walks the dotted path from window, keeping the parent object in o, and calls
        // the last function with o as this. Example: app.onShare splits into [app, onShare]; the
        // loop ends with o = window.app and f = window.app.onShare, so f.call(o) runs it as a
        // method of app. A missing part throws, and the empty catch swallows it.
        return "javascript:try{ var n=" + quotedName + ".split('.'),o=window,f=window;"
                + "for(var i=0;i<n.length;i++){ o=f; f=f[n[i]]; } f.call(o); }catch(e){ }";
    }

    /**
     * Creates the two working-file objects once, under a folder named after the package on
     * external storage. Their parent folders are recreated on every call in case they were removed
     * in the meantime. Both photo flows call this on the main thread before requesting
     * permissions.
     */
    private void prepareTakePhotoAndOpenGalleryFiles(){
        // cropFile is only assigned here, together with takePhotoFile, so checking takePhotoFile
        // alone covers both.
        if( takePhotoFile == null ){
            takePhotoFile = new File( Environment.getExternalStorageDirectory() + File.separator +
                    getCorrespondingPageBaseActivity().getPackageName() + File.separator + "takePhotoHead.png" );

            cropFile = new File( Environment.getExternalStorageDirectory() + File.separator +
                    getCorrespondingPageBaseActivity().getPackageName() + File.separator + "photoCropHead.png" );
        }

        if( !takePhotoFile.getParentFile().exists() ){
            takePhotoFile.getParentFile().mkdirs();
        }

        if( !cropFile.getParentFile().exists() ){
            cropFile.getParentFile().mkdirs();
        }
    }

    //设置监听器
    private PageBaseActivity.IActivityResultEventListener iActivityResultEventListener
            = new PageBaseActivity.IActivityResultEventListener(){
        // One listener shared by both photo flows and registered on the activity before each
        // launch. The capture and gallery branches decode the image only to learn its size for the
        // crop Intent, start the crop with CROPREQUESTCODE and leave the listener registered so
        // the crop result also arrives here. The crop branch unregisters it and asks the fragment
        // for an STS token. Any other request code, a non-OK result such as a user cancel, or an
        // exception also unregisters it.
        @Override
        public void onActivityResult( int requestCode, int resultCode, Intent data ){
            try{
                if( requestCode == TAKEPHOTOCROPREQUESTCODE && resultCode == Activity.RESULT_OK ){
                    Bitmap bitmap = null;

                    try{
                        bitmap = BitmapFactory.decodeFile( takePhotoFile.getAbsolutePath() );

                        // correctBitmap receives both the source file and the decoded bitmap; the
                        // bitmap it returns supplies the width and height used for the crop
                        // aspect.
                        bitmap = ImageFileFindUtils.correctBitmap( new File( takePhotoFile.getAbsolutePath() ),
                                bitmap );

                        // The crop is fed the same FileProvider URI the camera wrote to, so the
                        // crop activity can read takePhotoFile.
                        Uri takePhotoUri = CorrespondingUriFromFileParseUtil.getCorrespondingUriFromFile(
                                getCorrespondingPageBaseActivity(),
                                getCorrespondingPageBaseActivity().getPackageName() + ".provider",
                                takePhotoFile );

                        //拍照完成后进入剪切
                        Intent cropIntent = getCropIntent( takePhotoUri, cropFile, bitmap );

                        getCorrespondingPageBaseActivity().startActivityForResult( cropIntent, CROPREQUESTCODE );
                    }catch ( Exception e ){
                        // On failure, the bitmap is recycled unless getCropIntent already did it,
                        // and the listener is removed; the flow ends without an answer to H5.
                        if( bitmap != null && !bitmap.isRecycled() ){
                            bitmap.recycle();
                        }

                        getCorrespondingPageBaseActivity().setActivityResultEventListener( null );
                    }
                }else if( requestCode == CROPREQUESTCODE && resultCode == Activity.RESULT_OK ){
                    // The listener is removed before the upload starts, so later activity results
                    // no longer reach it, whatever the upload's outcome.
                    getCorrespondingPageBaseActivity().setActivityResultEventListener( null );

                    if( photoAndGallerySelectedCallback != null ){
                        // The upload only starts when a photo callback is pending. uploadOSSType
                        // from the starting call selects the upload category, and the token
                        // response continues in stsTokenOfOSSCallbackInterface.
                        webViewFragment.getSTSTokenOfOSS( uploadOSSType, stsTokenOfOSSCallbackInterface );
                    }
                }else if( requestCode == OPENGALLERY && resultCode == Activity.RESULT_OK ){
                    Bitmap bitmap = null;

                    try{
                        // The picked content URI is resolved to a file path so the image can be
                        // decoded for its size; the crop itself gets the original URI from
                        // data.getData().
                        String imagePath
                                = FilePathFromIntentParseUtil.getFilePathFromIntent( getCorrespondingPageBaseActivity(),
                                data );

                        bitmap = BitmapFactory.decodeFile( imagePath );

                        bitmap = ImageFileFindUtils.correctBitmap( new File( imagePath ), bitmap );

                        //选取图片后进入剪切
                        Intent cropIntent
                                = getCropIntent( data.getData(), cropFile, bitmap );

                        getCorrespondingPageBaseActivity().startActivityForResult( cropIntent, CROPREQUESTCODE );
                    }catch ( Exception e ){
                        if( bitmap != null && !bitmap.isRecycled() ){
                            bitmap.recycle();
                        }

                        getCorrespondingPageBaseActivity().setActivityResultEventListener( null );
                    }
                }else{
                    //需要置空，否则会回调多个执行结果
                    getCorrespondingPageBaseActivity().setActivityResultEventListener( null );
                }
            }catch ( Exception e ){
                //需要置空，否则会回调多个执行结果
                getCorrespondingPageBaseActivity().setActivityResultEventListener( null );

                e.printStackTrace();
            }
        }
    };

    /**
     * Builds the crop Intent on top of the base crop Intent from
     * CorrespondingUriFromFileParseUtil, keeping the source aspect ratio and fixing the output
     * width at 1080 pixels. Example: a 3000 x 4000 bitmap gives aspectX 3000, aspectY 4000,
     * outputX 1080 and outputY 1080 * 4000 / 3000 = 1440 in integer arithmetic. The bitmap is
     * recycled before returning because only its size was needed, so callers must not draw it
     * afterwards.
     */
    @NonNull
    private Intent getCropIntent( Uri takePhotoUri, File cropFile, Bitmap bitmap ){
        Intent cropIntent
                = CorrespondingUriFromFileParseUtil.getBaseCropIntent( takePhotoUri, cropFile );

        //将拍摄的照片按原有比例剪切
        int width = bitmap.getWidth();

        int height = bitmap.getHeight();

        cropIntent.putExtra( "aspectX", width );

        cropIntent.putExtra( "aspectY", height );

        cropIntent.putExtra( "outputX", 1080 );

        // Multiplying before dividing keeps the integer result close to the exact ratio; dividing
        // first would truncate height / width to a whole number.
        cropIntent.putExtra( "outputY", 1080 * height / width );

        try{
            if( !bitmap.isRecycled() ){
                bitmap.recycle();
            }
        }catch ( Exception e ){
            e.printStackTrace();
        }

        return cropIntent;
    }

    //获取到阿里云 STS Token 后上传剪切后的图片
    private STSTokenOfOSSCallbackInterface stsTokenOfOSSCallbackInterface
            = new STSTokenOfOSSCallbackInterface(){
        // Receives temporary OSS credentials and the upload target, then uploads cropFile to
        // bucket and objectName through OSSUtil. On success it answers the pending photo callback
        // with the resulting URL; on failure it answers with an empty URL. The URL is built before
        // the upload starts, from the endpoint with the bucket inserted as a subdomain.
        @Override
        public void onGetSTSTokenResponse( String accessKeyId, String accessKeySecret,
                                           String stsToken, String expiration,
                                           String endPoint, String bucket, String objectName ){
            //上传后的图片地址：http(s)://bucket.endpoint/objectName
            String imageUrl = endPoint.replaceFirst( "://", "://" + bucket + "." ) + "/" + objectName;

            OSSUtil.uploadFile( getCorrespondingPageBaseActivity(), endPoint,
                    accessKeyId, accessKeySecret, stsToken, bucket, objectName, cropFile,
                    new OSSUtil.OssUploadCallback(){
                        @Override
                        public void onSuccess( PutObjectRequest request, PutObjectResult result ){
                            // The field is read when the upload finishes and is not cleared
                            // afterwards; it keeps the last callback until the next photo or
                            // gallery call replaces it.
                            if( photoAndGallerySelectedCallback != null ){
                                try{
                                    JSONObject resultJSON = new JSONObject();

                                    resultJSON.put( "imageUrl", imageUrl );

                                    //UI 线程最后执行回调
                                    UIHandler.post( () -> photoAndGallerySelectedCallback.onCallBack( resultJSON.toString() ) );
                                }catch ( Exception e ){
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onProgress( PutObjectRequest request, long currentSize, long totalSize ){

                        }

                        @Override
                        public void onFailure( PutObjectRequest request, ClientException clientExcepion,
                                               ServiceException serviceException ){
                            // Client and service errors are treated alike, and both answer with an
                            // empty imageUrl.
                            answerEmptyImageUrl();
                        }
                    } );
        }

        //取不到 STS Token 时，与上传失败一样回调空的图片地址
        @Override
        public void onGetSTSTokenFailure(){
            answerEmptyImageUrl();
        }
    };

    //上传失败或取不到 STS Token 时，回调 H5 空的图片地址
    private void answerEmptyImageUrl(){
        // Nothing is sent when no photo callback is pending. Otherwise H5 gets an imageUrl key
        // holding the empty string, which is how it learns that no image was uploaded.
        if( photoAndGallerySelectedCallback != null ){
            try{
                JSONObject resultJSON = new JSONObject();

                resultJSON.put( "imageUrl", "" );

                UIHandler.post( () -> photoAndGallerySelectedCallback.onCallBack( resultJSON.toString() ) );
            }catch ( Exception e ){
                e.printStackTrace();
            }
        }
    }
}
