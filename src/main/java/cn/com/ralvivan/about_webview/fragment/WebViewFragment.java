/*
 * A base fragment that hosts a bridge-enabled WebView. It configures the view, loads the page
 * named in its arguments, and answers the page's file-upload requests from the camera, the
 * gallery, a video recorder or a general chooser. Setup runs in onFinishBindView in this order:
 * the subclass binding hook, then clients, settings, JavaScript objects and bridge handlers, then
 * loading the argument either as an address or as raw HTML. A file request stores the page's
 * callback in uploadMessageAboveL and starts a dialog or an activity. The result returns through
 * onActivityResult, keyed by request code, and each delivering path gives the callback a Uri array
 * or null and then clears it.
 */
package cn.com.ralvivan.about_webview.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_webview.Config;
import cn.com.ralvivan.about_webview.client.NBPIWebChromeClient;
import cn.com.ralvivan.about_webview.client.NBPIWebViewClient;
import cn.com.ralvivan.about_webview.dropselection.DropSelectionWindow;
import cn.com.ralvivan.about_webview.dropselection.DropWindowItemClickListener;
import cn.com.ralvivan.about_webview.interfaces.JSBridgeInteractiveInterface;
import cn.com.ralvivan.about_webview.interfaces.STSTokenOfOSSCallbackInterface;
import cn.com.ralvivan.about_webview.jsapi.ImageLongClickListener;
import cn.com.ralvivan.about_webview.jsapi.InnerRegisterHandler;
import cn.com.ralvivan.about_webview.jsbridge.BridgeUtil;
import cn.com.ralvivan.about_webview.jsbridge.BridgeWebView;
import cn.com.ralvivan.about_webview.jsbridge.BridgeWebViewClient;
import cn.com.ralvivan.about_webview.shortvideocamera.config.ShortVideoCameraConfig;
import cn.com.ralvivan.about_webview.shortvideocamera.ui.CameraVideoActivity;
import cn.com.ralvivan.about_webview.util.FilePathFromIntentParseUtil;
import cn.com.ralvivan.base.PageBaseActivity;
import cn.com.ralvivan.base.PageBaseFragment;
import cn.com.ralvivan.base.constant.RequestConst;
import cn.com.ralvivan.newbase.utils.CorrespondingUriFromFileParseUtil;
import cn.com.ralvivan.permission.PermissionHelper;
import cn.com.ralvivan.usercenter.utils.ImageFileFindUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Subclasses must implement onFinishBindView2 and getSTSTokenOfOSS. They may override the hooks
 * that return false, true or null here to swap the clients, limit the picker items or supply
 * camera settings.
 */
public abstract class WebViewFragment extends PageBaseFragment {
    private static final String TAG = WebViewFragment.class.getSimpleName();

    /**
     * Bound from the inflated layout, and nearly every method dereferences it. Those methods are
     * only usable after binding, which happens before onFinishBindView.
     */
    @BindView(R.id.framework_webview)
    protected BridgeWebView webView;

    // 传入的初始url地址
    protected String originalUrl;

    // 文件选择请求码
    private int REQUESTFILECHOOSER = 99;

    // 拍照请求码
    private int TAKEPHOTOCROPREQUESTCODE = 98;
    // 裁剪请求码
    private int CROPREQUESTCODE = 97;

    // 录制视频请求码
    private int RECORDVIDEOREQUESTCODE = 96;

    // 拍摄的照片及裁剪后的照片
    protected File takePhotoFile = null;
    /**
     * Fixed files reused by every photo request and created lazily by
     * prepareTakePhotoAndOpenGalleryFiles. The camera writes into takePhotoFile, and the crop step
     * writes into cropFile.
     */
    protected File cropFile = null;

    /**
     * The page's pending file-request callback, set in openFileChooser. Every path that delivers a
     * value sets it back to null, and onActivityResult ignores all results while it is null.
     */
    protected ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * The first onResume follows the initial page load, so this flag suppresses onPageAppear for
     * that one call only.
     */
    private boolean isWebViewFirstShow = true;

    /**
     * Read by initInnerRegisterHandler during onFinishBindView. It must therefore be set before
     * the view is bound, which createInstance does right after constructing the fragment.
     */
    private JSBridgeInteractiveInterface jsBridgeInteractiveInterface = null;
    public void setJsBridgeInteractiveInterface(JSBridgeInteractiveInterface jsBridgeInteractiveInterface) {
        this.jsBridgeInteractiveInterface = jsBridgeInteractiveInterface;
    }

    @Override
    protected ViewGroup onInitContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must contain a view with id framework_webview for the webView binding to
        // succeed.
        return inflateViewGroup(inflater,R.layout.fragment_nbpiwebviewlayout);
    }

    @Override
    protected void onFinishBindView() {
        // 绑定控件的回调接口
        onFinishBindView2();

        // Clients, settings and JavaScript objects are installed before anything is loaded, so
        // they are already in place when the first page starts.
        initWebViewConfig();

        // 传给webview的url地址及其形式
        originalUrl = getArguments().getString(BridgeUtil.ORIGINALURL);
        // The flag defaults to false. The string is therefore treated as an address unless
        // ISRAWDATA is true, in which case it is rendered as an HTML document itself.
        boolean isRawData = getArguments().getBoolean(BridgeUtil.ISRAWDATA,false);
        if(isRawData){
            loadRawDataUrl(originalUrl);
        }else {
            loadUrl(originalUrl);
        }
    }

    protected abstract void onFinishBindView2();

    /**
     * Renders the string as text/html in UTF-8 rather than fetching it. A null or empty string is
     * ignored, so nothing is loaded.
     */
    public void loadRawDataUrl(String url){
        if (!TextUtils.isEmpty(url)) {
            webView.loadData(url, "text/html", "UTF-8");
        }
    }


    @Override
    public void onPause() {
        // The page is told it is disappearing first, and only then are the fragment and the
        // WebView paused.
        notifyH5PageIsVisible(false);
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
        // On later resumes, for example after returning from the camera or chooser activity, the
        // page is told it is visible again.
        if (!isWebViewFirstShow) {// 首次显示时不通知
            notifyH5PageIsVisible(true);
        } else {
            isWebViewFirstShow = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Destroyed after super.onDestroy; the WebView cannot be used again after this call.
            webView.destroy();
        }
    }


    /**
     * Injects a script calling the page's onPageAppear or onPageDisappear. The try/catch inside
     * the script means a page that defines neither function raises no error.
     */
    public void notifyH5PageIsVisible(boolean isShowing) {
        if (webView != null) {
            if (isShowing) {
                webView.loadUrl("javascript:try{ onPageAppear(); }catch(e){ }");
            } else {
                webView.loadUrl("javascript:try{ onPageDisappear(); }catch(e){ }");
            }
        }
    }


    /**
     * Returning true makes initWebViewConfig use createCustomedWebViewClient instead of
     * NBPIWebViewClient. Since that method returns null here, a subclass returning true must
     * override it as well.
     */
    protected boolean isCustomedWebViewClient(){
        return false;
    }

    /**
     * Same contract as the WebViewClient hook, paired with createCustomedWebChromeClient in place
     * of NBPIWebChromeClient.
     */
    protected boolean isCustomedWebChromeClient(){
        return false;
    }


    /**
     * js的alert弹窗是否由应用拦截处理
     * @return 默认false
     */
    protected boolean isInterceptJsAlertDialog(){
        return false;
    }

    /**
     * 是否自动检测网页中图片元素并添加长按监听
     * @return  默认true
     */
    protected boolean isAutoDetectImageElement(){
        return true;
    }


    protected void initWebViewConfig() {

        // The one Config instance carries the two hook results to whichever clients are built,
        // default or custom.
        Config config = new Config();
        config.isInterceptJsAlertDialog = isInterceptJsAlertDialog();
        config.isAutoDetectImageElement = isAutoDetectImageElement();
        if(!isCustomedWebViewClient()){
            webView.setWebViewClient(new NBPIWebViewClient(webView,this,config));
        }else{
            webView.setWebViewClient(createCustomedWebViewClient(webView,this,config));
        }
        if(!isCustomedWebChromeClient()){
            webView.setWebChromeClient(new NBPIWebChromeClient(webView,this,config));
        }else{
            webView.setWebChromeClient(createCustomedWebChromeClient(webView,this,config));
        }



        // 允许执行JavaScript脚本
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        // 启用DOM存储API
        settings.setDomStorageEnabled(true);

        settings.setDefaultTextEncodingName("UTF-8"); // set encoding (optional)

        // 允许JavaScript自动打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Wide viewport together with overview mode lays the page out at its declared viewport
        // width and then zooms out to fit the screen.
        settings.setUseWideViewPort(true); //打开

        // 以概览模式加载页面
        settings.setLoadWithOverviewMode(true);

        settings.setSupportZoom(true);//支持放大

        // 使用内置缩放机制
        settings.setBuiltInZoomControls(true);

        settings.setDisplayZoomControls(false);//隐藏放大缩小的按钮

        settings.setAppCacheEnabled(true);

        // Appends a fixed marker to the default user agent. Pages and servers can then detect this
        // app's WebView from the UA string.
        String ua = settings.getUserAgentString();
        settings.setUserAgentString(ua + ";NBPICompany");

        // 启用数据库存储API
        settings.setDatabaseEnabled(true);

        // getDir creates the private "database" directory if it is missing; its path is used for
        // geolocation storage.
        String dir = getActivity().getDir("database", Context.MODE_PRIVATE).getPath();
        // 地理位置数据库路径
        settings.setGeolocationDatabasePath(dir);
        // 启用地理位置
        settings.setGeolocationEnabled(true);

        //考虑到许多API漏洞非常古老（API 16和以下），在这里直接删除JS调用
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// api>=19
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            // setWebContentsDebuggingEnabled is static, so it affects every WebView in the
            // process. It is on only when the FLAG_DEBUGGABLE bit is set in the app's
            // ApplicationInfo.flags.
            WebView.setWebContentsDebuggingEnabled((getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure subresources, such as
            // images, under the WebView's own rules.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 添加长按图片点击事件给JS中的图片
        webView.addJavascriptInterface(new ImageLongClickListener((PageBaseActivity) getActivity()),
                "imageLongClickListener");

        // 添加供JS调用的android接口对象
        webView.addJavascriptInterface(new JavaScriptInterface(getActivity()), "android");

        // 添加内部HTML界面消息反应
        initInnerRegisterHandler();

        // 初始化注册HTML界面消息反应
        initRegisterHandler(webView);

    }


    private void initInnerRegisterHandler() {
        // Passes jsBridgeInteractiveInterface as currently set; it is null when the fragment was
        // not created through createInstance or the setter.
        InnerRegisterHandler innerRegisterHandler = new InnerRegisterHandler(webView, this,jsBridgeInteractiveInterface);
        innerRegisterHandler.registerHanlder();
    }

    /**
     * Object bound as "android" in initWebViewConfig. Its methods are invoked by page scripts.
     */
    public class JavaScriptInterface{
        private Activity mActivity;

        public JavaScriptInterface(Activity activity){
            mActivity = activity;
        }

        /**
         * 供JS调用，将用户id和手机号通过onReceiveUserId回传给网页；只回传给本应用服务器的网页
         */
        @JavascriptInterface
        public void getUserId(){
            // JavascriptInterface calls arrive on a WebView background thread. Posting moves the
            // work to the UI thread, where getUrl and loadUrl must be called.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // Checked when the runnable runs, against the page shown at that moment. A
                    // page from another origin gets no reply at all.
                    if (!isOwnPage()) {
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // sp is inherited from the base fragment. Both values go into one JSON
                        // object that is passed as a string argument.
                        jsonObject.put("userId",sp.getUserId());
                        jsonObject.put("phoneNum",sp.getUsername());
                        // Delivered by calling the page's onReceiveUserId with the JSON text. The
                        // script's try/catch silences pages that lack this function.
                        webView.loadUrl("javascript:try{onReceiveUserId('"+ jsonObject.toString() +"');}catch(e){ }"  );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }



    /**
     * True when the page shown comes from the app's own web server: the same scheme, host and port
     * as RequestConst.getWebURL(). Only such a page is handed the user's details.
     */
    protected boolean isOwnPage() {
        Uri page = Uri.parse(String.valueOf(webView.getUrl()));
        Uri own = Uri.parse(RequestConst.getWebURL());
        return TextUtils.equals(own.getScheme(), page.getScheme())
                && TextUtils.equals(own.getEncodedAuthority(), page.getEncodedAuthority());
    }

    /**
     * Used only when isCustomedWebViewClient returns true. Subclasses build their client from the
     * same webView, fragment and Config.
     */
    protected BridgeWebViewClient createCustomedWebViewClient(BridgeWebView webView,WebViewFragment webViewFragment,Config config){
        return null;
    }

    /**
     * Used only when isCustomedWebChromeClient returns true.
     */
    protected WebChromeClient createCustomedWebChromeClient(BridgeWebView webView,WebViewFragment webViewFragment,Config config){
        return null;
    }

    /**
     * Subclass hook for extra bridge handlers. It is called once from initWebViewConfig, after the
     * built-in handlers are registered.
     */
    protected void initRegisterHandler(BridgeWebView webView) {

    }


    /**
     * 加载网页
     */
    public void loadUrl(String url) {
        // Null or empty addresses are ignored rather than passed to the WebView.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * 重新加载网页
     */
    public void reload() {
        webView.reload();
    }


    /**
     * 获取当前网页的加载地址
     * @return
     */
    public String getCurrentUrl() {
        // May be null before any page has loaded.
        return webView.getUrl();
    }

    public BridgeWebView getWebView() {
        return webView;
    }


    /**
     * 准备拍照和裁剪所需要的文件
     */
    private void prepareTakePhotoAndOpenGalleryFiles() {
        // Paths are computed only once. If external storage is not mounted on that first call, the
        // method returns with both files still null.
        if (takePhotoFile == null) {
            String SDState = Environment.getExternalStorageState();
            String fileSystemPath = Environment.getExternalStorageDirectory().getPath()
                    + "/com.ztesoft.ralvivan/";
            if (SDState.equals(Environment.MEDIA_MOUNTED)) {
                //判断文件是否存在，不存在就创建文件夹
                File file = new File(fileSystemPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // Fixed names mean each capture and each crop overwrites the previous image.
                takePhotoFile = new File(fileSystemPath + "takePhoto" + ".png");
                cropFile = new File(fileSystemPath + "photoCrop" + ".png");
            } else {
                return;
            }
        }
        // Parent directories are re-created on every call in case they were deleted after the
        // files were first set up.
        if (!takePhotoFile.getParentFile().exists()) {
            takePhotoFile.getParentFile().mkdirs();
        }
        if (!cropFile.getParentFile().exists()) {
            cropFile.getParentFile().mkdirs();
        }
    }


    /**
     * Hook for the photo dialog. Null or empty shows both items; otherwise the keys "takePhoto"
     * and "gallery" select which items appear, always in that order. Example: ["gallery"] shows
     * only the gallery item.
     */
    protected List<String> getSelectPhotoDialogItemConfig(){
        return null;
    }

    public void showImageSelectDialog(Intent content_intent, String accept_type) {
        List<String> items = new ArrayList<>();
        List<String> itemConfig = getSelectPhotoDialogItemConfig();
        if(itemConfig == null || itemConfig.isEmpty()){
            items.add("拍照");
            items.add("从相册选择");
        }else{
            if(itemConfig.contains("takePhoto")){
                items.add("拍照");
            }
            if(itemConfig.contains("gallery")){
                items.add("从相册选择");
            }
        }

        DropSelectionWindow dropSelectionWindow = new DropSelectionWindow(getActivity(), new DropWindowItemClickListener() {
            @Override
            public void windowItemClickListener(Object item) {
                // Clicks are matched by the displayed label text. The 取消 branch rejects the
                // request by giving the page null.
                if ("拍照".equalsIgnoreCase((String) item)) {
                    // Files are prepared before asking for permissions, so the capture writes to
                    // the same takePhotoFile that onActivityResultTakePhotoAboveL later reads.
                    prepareTakePhotoAndOpenGalleryFiles();
                    // 请求权限
                    PermissionHelper.requestPermission(getActivity(), Arrays.asList(android.Manifest.permission.CAMERA,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE), () -> {
                        // 生成与拍照后本地图片文件对应的Uri
                        Uri photoUri = CorrespondingUriFromFileParseUtil.getCorrespondingUriFromFile(getActivity(),
                                getActivity().getPackageName() + ".provider", takePhotoFile);

                        // 打开系统相机进行拍照
                        Intent takePhotoCropIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        takePhotoCropIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        // The result returns with TAKEPHOTOCROPREQUESTCODE. Only RESULT_OK moves
                        // on to cropping.
                        startActivityForResult(takePhotoCropIntent, TAKEPHOTOCROPREQUESTCODE);
                    });

                } else if ("从相册选择".equalsIgnoreCase((String) item)) {
                    // content_intent is the GET_CONTENT, CATEGORY_OPENABLE intent built in
                    // openFileChooser; only its type is set here.
                    content_intent.setType(accept_type);
                    startActivityForResult(content_intent, REQUESTFILECHOOSER);

                } else if ("取消".equalsIgnoreCase((String) item)) {
                    if (uploadMessageAboveL != null) {
                        uploadMessageAboveL.onReceiveValue(null);
                        uploadMessageAboveL = null;
                    }
                }
            }
        });
        dropSelectionWindow.showDropWindow(getActivity().getWindow().getDecorView(), items);
    }

    /**
     * Hook for the video dialog, with keys "front", "back" and "videoFile" and the same
     * null-or-empty rule as the photo dialog.
     */
    protected List<String> getSelectVideoDialogItemConfig(){
        return null;
    }

    protected void showVideoSelectDialog(Intent content_intent, String accept_type) {

        List<String> items = new ArrayList<>();

        List<String> itemConfig = getSelectVideoDialogItemConfig();
        if(itemConfig == null || itemConfig.isEmpty()){
            items.add("拍摄视频(前摄)");
            items.add("拍摄视频(后摄)");
            items.add("从视频库选择");
        }else{
            if(itemConfig.contains("front")){
                items.add("拍摄视频(前摄)");
            }
            if(itemConfig.contains("back")){
                items.add("拍摄视频(后摄)");
            }
            if(itemConfig.contains("videoFile")){
                items.add("从视频库选择");
            }
        }

        DropSelectionWindow dropSelectionWindow = new DropSelectionWindow(getActivity(), new DropWindowItemClickListener() {
            @Override
            public void windowItemClickListener(Object item) {
                // Both camera labels start with 拍摄视频, and the (前摄) suffix then picks the front
                // configuration. Recording also needs RECORD_AUDIO.
                if (((String) item).startsWith("拍摄视频")) {
                    // 请求权限
                    PermissionHelper.requestPermission(getActivity(), Arrays.asList(android.Manifest.permission.CAMERA,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ,android.Manifest.permission.RECORD_AUDIO), () -> {
                        // 开始录制视频
                        ShortVideoCameraConfig shortVideoCameraConfig = null;
                        if(((String) item).endsWith("(前摄)")){
                            shortVideoCameraConfig = getFrontShortVideoCameraConfig();
                            if(shortVideoCameraConfig == null){
                                // When the subclass supplies nothing, a default is built from
                                // "front", 30 and "high"; the back branch uses "back" in the same
                                // way.
                                shortVideoCameraConfig = new ShortVideoCameraConfig("front" ,30 ,"high");
                            }
                        }else{
                            shortVideoCameraConfig = getBackShortVideoCameraConfig();
                            if(shortVideoCameraConfig == null){
                                shortVideoCameraConfig = new ShortVideoCameraConfig("back" ,30 ,"high");
                            }
                        }
                        startRecordVideo(shortVideoCameraConfig);
                    });

                } else if ("从视频库选择".equalsIgnoreCase((String) item)) {
                    content_intent.setType(accept_type);
                    startActivityForResult(content_intent, REQUESTFILECHOOSER);

                } else if ("取消".equalsIgnoreCase((String) item)) {
                    if (uploadMessageAboveL != null) {
                        uploadMessageAboveL.onReceiveValue(null);
                        uploadMessageAboveL = null;
                    }
                }
            }
        });
        dropSelectionWindow.showDropWindow(getActivity().getWindow().getDecorView(), items);
    }

    protected ShortVideoCameraConfig getFrontShortVideoCameraConfig(){
        return null;
    }

    protected ShortVideoCameraConfig getBackShortVideoCameraConfig(){
        return null;
    }

    /**
     * The config travels as an intent extra. The recorder's file path comes back under
     * CameraVideoActivity.VIDEOFILEPATH with RECORDVIDEOREQUESTCODE.
     */
    public void startRecordVideo(ShortVideoCameraConfig shortVideoCameraConfig){
        Intent intent = new Intent(getActivity(), CameraVideoActivity.class);
        intent.putExtra(CameraVideoActivity.SHORTVIDEOCAMERACONFIG,shortVideoCameraConfig);
        startActivityForResult(intent,RECORDVIDEOREQUESTCODE);
    }




    /**
     * Entry point for a page's file request. The callback is stored only inside the
     * granted-permission action, and every chooser or dialog starts from there.
     */
    public void openFileChooser(ValueCallback<Uri[]> uploadMessage, WebChromeClient.FileChooserParams filechooserparams) {
        PermissionHelper.requestPermission(getActivity(), Arrays.asList(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE), () -> {
            uploadMessageAboveL = uploadMessage;

            Intent content_intent = new Intent(Intent.ACTION_GET_CONTENT);
            content_intent.addCategory(Intent.CATEGORY_OPENABLE);
            String[] acceptTypes = filechooserparams.getAcceptTypes();
            // With no accept types, the general chooser opens directly for any file.
            if (acceptTypes == null) {
                content_intent.setType("*/*");
                startActivityForResult(content_intent, REQUESTFILECHOOSER);
            } else {
                // Collapses the accept types to a single type: images get the photo dialog, videos
                // the video dialog, and anything else the chooser with that type.
                String accept_type = getAcceptTypeName(acceptTypes);
                if ("image/*".equalsIgnoreCase(accept_type)) {
                    showImageSelectDialog(content_intent, accept_type);
                } else if ("video/*".equalsIgnoreCase(accept_type)) {
                    showVideoSelectDialog(content_intent, accept_type);
                } else {
                    content_intent.setType(accept_type);
                    startActivityForResult(content_intent, REQUESTFILECHOOSER);
                }
            }
        });
    }

    public String getAcceptTypeName(String[] acceptTypes) {
        List acceptTypeArraylist = Arrays.asList(acceptTypes);
        String acceptTypeString = acceptTypeArraylist.toString().toLowerCase();
        String accept_type;
        if (acceptTypeString.contains("image")) {
            accept_type = "image/*";
        } else if (acceptTypeString.contains("video")) {
            accept_type = "video/*";
        } else {
            accept_type = "*/*";
        }
        return accept_type;
    }



    @NonNull
    private Intent getCropIntent(Uri photoUri, File cropFile, Bitmap takePhotoBitmap) {
        // 打开截图Uri，先得到宽和高
        Intent intent = CorrespondingUriFromFileParseUtil.getBaseCropIntent(photoUri, cropFile);
        int picSclae = 1080;

        int bitmapWidth = takePhotoBitmap.getWidth();
        int bitmapHeight = takePhotoBitmap.getHeight();
        intent.putExtra("aspectX", bitmapWidth);
        intent.putExtra("aspectY", bitmapHeight);
        intent.putExtra("outputX", picSclae);
        intent.putExtra("outputY", picSclae * bitmapHeight / bitmapWidth); // 可以预先计算得到裁剪后图片的高度
        try {
            if (!takePhotoBitmap.isRecycled()) {
                takePhotoBitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intent;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // With no pending callback, every result is dropped, including one for an unrelated
        // request code.
        if (uploadMessageAboveL != null) {
            if (requestCode == REQUESTFILECHOOSER) {// 选取本地
                onActivityResultFileChooseAboveL(requestCode,resultCode,intent);

            }else if (requestCode == TAKEPHOTOCROPREQUESTCODE && resultCode == Activity.RESULT_OK) {// 获取拍照的返回值，之后进行下一步裁剪
                onActivityResultTakePhotoAboveL();
            } else if (requestCode == CROPREQUESTCODE) {// 获取裁剪结果并结束此次选择
                onActivityResultCropPhotoAboveL(resultCode);
            } else if(requestCode == RECORDVIDEOREQUESTCODE && resultCode == Activity.RESULT_OK){
                // Assumes the recorder returned a non-null intent with RESULT_OK.
                String videoFilePath = intent.getStringExtra(CameraVideoActivity.VIDEOFILEPATH);
                onActivityResultRecordVideoAboveL(videoFilePath);
            }else if (resultCode == Activity.RESULT_CANCELED) {// 通用，取消
                if (uploadMessageAboveL != null) {// 针对取消值
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
            }
        }
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void onActivityResultFileChooseAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUESTFILECHOOSER || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            try {
                // A failed or empty path resolution leaves results null, so the page receives null
                // rather than a file.
                String filePath = FilePathFromIntentParseUtil.getFilePathFromIntent(getActivity(), intent);
                if(!TextUtils.isEmpty(filePath)){
                    Uri uri = Uri.fromFile(new File(filePath));
                    results = new Uri[]{uri};
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    protected void onActivityResultTakePhotoAboveL() {
        Uri photoUri;
        Bitmap takePhotoBitmap = null;

        try {
            // The bitmap is decoded and passed with the file to correctBitmap only so
            // getCropIntent can read its dimensions.
            takePhotoBitmap = BitmapFactory.decodeFile(takePhotoFile.getAbsolutePath());
            takePhotoBitmap = ImageFileFindUtils.correctBitmap(new File(takePhotoFile.getAbsolutePath()), takePhotoBitmap);
            photoUri = CorrespondingUriFromFileParseUtil.getCorrespondingUriFromFile(getActivity(),
                    getActivity().getPackageName() + ".provider", takePhotoFile);

            Intent intent = getCropIntent(photoUri, cropFile, takePhotoBitmap);
            startActivityForResult(intent, CROPREQUESTCODE);
        } catch (Exception e) {
            if (takePhotoBitmap != null && !takePhotoBitmap.isRecycled()) {
                takePhotoBitmap.recycle();
            }
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
        }
    }

    /**
     * Called only from onActivityResult after it has checked that uploadMessageAboveL is non-null.
     * A non-OK crop result gives the page null.
     */
    protected void onActivityResultCropPhotoAboveL(int resultCode) {
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
                try {
                    if (!TextUtils.isEmpty(cropFile.getAbsolutePath())) {
                        Uri uri = Uri.fromFile(new File(cropFile.getAbsolutePath()));
                        results = new Uri[]{uri};
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /**
     * An empty path gives the page null. Like the crop handler, this relies on onActivityResult's
     * null check of the callback.
     */
    protected void onActivityResultRecordVideoAboveL(String videoFilePath) {
        Uri[] results = null;
        try {
            if(!TextUtils.isEmpty(videoFilePath)){
                Uri uri = Uri.fromFile(new File(videoFilePath));
                results = new Uri[]{uri};
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape swaps in FLAG_FULLSCREEN and portrait swaps it back out. Each flag is cleared
        // before its opposite is added, so the two are never set together.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE://切换至横屏
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT://切换至竖屏
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            default:
                break;
        }
    }


    /**
     *
     * @param bundle    必须包含originalUrl字段
     * @param clazz     （sub类型作为返回类型要用）
     * @param jsBridgeInteractiveInterface
     * @param <T>
     * @return
     */
    public static <T extends WebViewFragment> T createInstance(Bundle bundle,Class<T> clazz, JSBridgeInteractiveInterface jsBridgeInteractiveInterface) {
        // Builds the subclass through its no-argument constructor. It sets the arguments and the
        // bridge interface before the fragment is attached, so both are ready when
        // onFinishBindView runs.
        T webViewFragment = null;
        try {
            webViewFragment = clazz.newInstance();
            webViewFragment.setArguments(bundle);
        } catch (java.lang.InstantiationException | IllegalAccessException e) {
        }
        webViewFragment.setJsBridgeInteractiveInterface(jsBridgeInteractiveInterface);
        return webViewFragment;
    }



    /**
     * Subclasses must provide this; the result for the given bucket is reported through the
     * supplied callback.
     */
    public abstract void getSTSTokenOfOSS(String bucketName, STSTokenOfOSSCallbackInterface stsTokenOfOSSCallbackInterface);

}
