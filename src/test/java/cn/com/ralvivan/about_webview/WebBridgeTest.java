/*
 * Calls NBSMKWebViewActivity's bridge handlers one at a time. setUp opens the activity on a fixed
 * page with the user not signed in. send plays the page's side of the message exchange on the
 * ShadowWebView, and answer reads the reply scripts until one carries the matching responseId. The
 * tests then check what each handler does on the app side: intents started, views changed, files
 * written, and results returned through receiveResult. They also call the JavaScript interfaces
 * android, imageLongClickListener and BocBridge directly. The calls counter is shared by send, so
 * every answer in a test is matched to its own call.
 */
package cn.com.ralvivan.about_webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Base64;

import com.unionpay.uppay.PayActivity;

import backend.HomeArea;
import cn.com.ralvivan.R;
import cn.com.ralvivan.about_ttacount.BOCAccountOpenFailActivity;
import cn.com.ralvivan.TestHost;
import cn.com.ralvivan.about_webview.jsapi.ImageLongClickListener;
import cn.com.ralvivan.about_webview.shortvideocamera.ui.CameraVideoActivity;
import cn.com.ralvivan.about_webview.jsbridge.BridgeUtil;
import cn.com.ralvivan.about_webview.jsbridge.BridgeWebView;
import cn.com.ralvivan.about_webview.fragment.WebViewFragment;
import cn.com.ralvivan.base.ui.BillboardActivity;
import cn.com.ralvivan.base.ui.MainActivity;
import cn.com.ralvivan.base.ui.SqApplication;

/**
 * A page's calls through the JS bridge. Robolectric runs no JavaScript: the page's call is handed
 * over as the bridge takes it from the WebView (the yy:// notice, then the queue the page returns
 * from _fetchQueue), and the answer is read from the script the bridge hands back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    private static final String PAGE = "http://service.example:18080/Business/h5/pay.html";
    private NBSMKWebViewActivity activity;
    private BridgeWebView web;
    /**
     * Numbers the callbacks made by send; JUnit builds a new instance for each test, so the ids
     * start again at cb_1 in every test.
     */
    private int calls;

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        // ISLOGIN is set to 1 before the activity is built, and the first test then finds
        // isUserLogin answering false.
        SqApplication.ISLOGIN = 1;
        Intent intent = NBSMKWebViewActivity.getOpenNBSMKPageBaseActivityIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), "缴费", PAGE);
        activity = Robolectric.buildActivity(NBSMKWebViewActivity.class, intent).setup().get();
        web = activity.findViewById(R.id.framework_webview);
    }

    /** The page calls a handler; returns the answer its callback gets, or null if none came. */
    private String call(String handler, String data) throws Exception {
        // Twenty tries with a 50 ms pause each give the handler about a second to answer.
        return answer(send(handler, data), 20);
    }

    /** The page calls a handler with a callback; returns the callback's id. */
    private String send(String handler, String data) throws Exception {
        ShadowWebView page = shadowOf(web);
        page.getWebViewClient().shouldOverrideUrlLoading(web, "yy://__QUEUE_MESSAGE__/");
        assertEquals(BridgeUtil.JS_FETCH_QUEUE_FROM_JAVA, page.getLastEvaluatedJavascript());
        String callbackId = "cb_" + (++calls);
        JSONObject message = new JSONObject().put("handlerName", handler).put("callbackId", callbackId);
        // With no data the key is left out entirely, as it is for framework_closeWebWiew.
        if (data != null) {
            message.put("data", data);
        }
        // evaluateJavascript hands back its value as JSON, so the queue array text is quoted once
        // more, like a string the page returned.
        page.getLastEvaluatedJavascriptCallback().onReceiveValue(JSONObject.quote(new JSONArray().put(message).toString()));
        return callbackId;
    }

    /** The answer that the bridge hands the page for this callback, waited for a while. */
    private String answer(String callbackId, int tries) throws Exception {
        String prefix = "WebViewJavascriptBridge._handleMessageFromNative(";
        for (int i = 0; i < tries; i++) {
            TestHost.await(() -> true);
            String script = shadowOf(web).getLastEvaluatedJavascript();
            // Only the script evaluated last is seen, so any other script, or a reply for another
            // callback, uses up a try.
            if (script != null && script.startsWith(prefix)) {
                JSONObject reply = new JSONObject((String) new JSONTokener(
                        script.substring(prefix.length(), script.length() - 2)).nextValue());
                if (callbackId.equals(reply.optString("responseId"))) {
                    return reply.optString("responseData");
                }
            }
            Thread.sleep(50);
        }
        // Null means no reply for this callback arrived within the tries;
        // aCallWithNoRegisteredHandlerGetsNoAnswer relies on this.
        return null;
    }

    @Test
    public void aCallReachesItsHandlerAndTheAnswerItsCallback() throws Exception {
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        JSONObject info = new JSONObject(call("framework_getAppInfo", "{}"));
        assertEquals("cn.com.ralvivan", info.getString("applicationId"));
        assertEquals("Android", info.getString("system"));
        // The app's own id counts as installed and an unknown id does not.
        assertFalse(new JSONObject(call("isUserLogin", "{}")).getBoolean("isLogin"));
        assertTrue(new JSONObject(call("framework_checkAppInstalled", "{\"applicationId\":\"cn.com.ralvivan\"}")).getBoolean("result"));
        assertFalse(new JSONObject(call("framework_checkAppInstalled", "{\"applicationId\":\"no.such.app\"}")).getBoolean("result"));
        // a plain send names no handler, and its callback is still answered
        assertEquals("", call(null, "{}"));
    }

    @Test
    public void signedInThePageGetsTheUser() throws Exception {
        // The empty lambda leaves the user exactly as signIn creates it.
        TestHost.signIn("13520000201", user -> {
        });
        assertTrue(new JSONObject(call("isUserLogin", "{}")).getBoolean("isLogin"));
        JSONObject user = new JSONObject(call("getUserInfo", "{\"from\":\"h5\"}"));
        assertEquals("13520000201", user.getString("Username"));
        assertEquals("h5", user.getString("from"));
        WebViewFragment.JavaScriptInterface android = (WebViewFragment.JavaScriptInterface) shadowOf(web).getJavascriptInterface("android");
        android.getUserId();
        // getUserId makes the page load a URL that carries the signed-in user's name.
        TestHost.await(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("13520000201"));

        // a page from elsewhere gets none of the user's details
        web.loadUrl("http://elsewhere.example/Business/h5/pay.html");
        // After loading a page on another host, the same handler answers with no Username.
        assertFalse(new JSONObject(call("getUserInfo", "{\"from\":\"h5\"}")).has("Username"));
        android.getUserId();
        TestHost.await(() -> true);
        // For the other host getUserId loads nothing new, so the last loaded URL is still that
        // page.
        assertEquals("http://elsewhere.example/Business/h5/pay.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void thePageSetsItsTitleAndHeadButtonsOpensAndClosesPages() throws Exception {
        call("framework_setTitle", "{\"title\":\"生活缴费\"}");
        assertEquals("生活缴费", ((TextView) activity.findViewById(R.id.pageTitle)).getText().toString());

        // positionIndex 0 fills pageRightTextButton1, and callbackName is what the button runs.
        call("framework_setHeadRightButton", "{\"positionIndex\":0,\"resource\":\"记录\",\"callbackName\":\"app.showRecords\"}");
        TextView button = activity.findViewById(R.id.pageRightTextButton1);
        assertEquals("记录", button.getText().toString());
        TestHost.tap(button);
        // Tapping the button runs the callback name as a javascript: URL on the page.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("app.showRecords"));
        call("framework_removeHeadRightButton", "{\"positionIndex\":0}");
        // Removing the button clears its text.
        assertEquals("", button.getText().toString());

        call("framework_openNewWebWiew", "{\"url\":\"http://service.example:18080/Business/h5/next.html\",\"title\":\"下一页\"}");
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The new page opens in another NBSMKWebViewActivity, and its address is passed in the
        // ORIGINALURL extra.
        assertEquals(NBSMKWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://service.example:18080/Business/h5/next.html", next.getStringExtra(BridgeUtil.ORIGINALURL));
        call("framework_closeWebWiew", null);
        // Closing the page finishes the activity that hosts it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePageCallsPhoneOtherAppsAndInnerApps() throws Exception {
        call("framework_callPhone", "{\"phoneNumber\":\"96225\"}");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // The number is opened in the dialer with ACTION_DIAL, not called directly.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:96225"), dial.getData());

        call("innerAppForward", "{\"appCode\":\"zx\",\"appStatus\":\"A\",\"h5NStatus\":\"N\",\"userJurisdiction\":\"N\"}");
        // App code zx with these statuses is forwarded to BillboardActivity.
        assertEquals(BillboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePageGetsTheLocation() throws Exception {
        JSONObject location = new JSONObject(call("framework_getLocation", "{}"));
        // The latitude only has to fall inside a band, so the exact fix does not matter.
        assertTrue(location.getDouble("latLocation") > 29 && location.getDouble("latLocation") < 30.5);
        assertTrue(location.has("city"));
    }

    @Test
    public void paymentsWithStandInsAnswerUnpaid() throws Exception {
        // The payment answers cancel without any screen being started.
        assertEquals("cancel", new JSONObject(call("framework_payWithAli", "{\"data\":\"order=1\"}")).getString("result"));

        // send is used instead of call because the answer comes only after the pay screen returns
        // its result.
        String callbackId = send("framework_unionPay", "{\"orderInfo\":\"201612170001\",\"isTest\":true}");
        TestHost.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        // With isTest true, the pay screen is started with EXTRA_MODE 01.
        assertEquals("01", pay.getStringExtra(PayActivity.EXTRA_MODE));
        PayActivity screen = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        // PayActivity is built from the same intent, and its result is passed back to the web
        // activity the way the system would on return.
        shadowOf(activity).receiveResult(pay, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("cancel", new JSONObject(answer(callbackId, 20)).getString("result"));
    }

    @Test
    public void thePageSavesPicturesAndOpensOtherApps() throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // The DCIM folder is created up front because the handler writes the saved picture into
        // it.
        dcim.mkdirs();
        // A hundred tries allow time for the picture to be downloaded before it is saved.
        String saved = answer(send("framework_saveImageToPhone",
                "{\"imageDataResource\":\"http://service.example:18080/Business/img/app.png\",\"fileName\":\"app.png\"}"), 100);
        assertEquals("success", new JSONObject(saved).getString("result"));
        assertTrue(new File(dcim, "app.png").length() > 0);
        // a picture given as data goes no further than the album
        String picture = "data:image/png;base64," + Base64.getEncoder().encodeToString(Files.readAllBytes(
                new File("stubs/backend/placeholder.png").toPath()));
        // The ../ in the file name has to make the save answer fail.
        assertEquals("fail", new JSONObject(answer(send("framework_saveImageToPhone", new JSONObject()
                .put("imageDataResource", picture).put("fileName", "../outside.png").toString()), 100)).getString("result"));

        call("framework_callApp", "{\"applicationId\":\"cn.com.ralvivan\"}");
        // Calling the app's own id starts its MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPhotoTakenForThePageIsCroppedUploadedAndItsAddressReturned() throws Exception {
        TestHost.signIn("13520000202", user -> {
        });
        // The answer comes only after the camera and crop steps, so send is used here and not
        // call.
        String callbackId = send("framework_takePhotoAndCrop", "{\"uploadOSSType\":\"avatar\"}");
        TestHost.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera writes its photo where it was asked to
        writePicture(new File(Environment.getExternalStorageDirectory(), "cn.com.ralvivan/takePhotoHead.png"), Bitmap.CompressFormat.PNG);
        // The result carries no data because the camera has already written the photo to the file
        // it was given.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        cropAndCheckUpload(callbackId, "avatar");
    }

    @Test
    public void aPictureFromTheGalleryIsCroppedAndUploaded() throws Exception {
        TestHost.signIn("13520000203", user -> {
        });
        String callbackId = send("framework_openGallery", "{\"uploadOSSType\":\"feedback\"}");
        TestHost.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File picked = new File(Environment.getExternalStorageDirectory(), "DCIM/picked.png");
        writePicture(picked, Bitmap.CompressFormat.PNG);
        // The gallery result carries the picked file's Uri, which the crop step then starts from.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        cropAndCheckUpload(callbackId, "feedback");
    }

    @Test
    public void signedOutAPictureGetsNoUploadCredentialsAndThePageAnEmptyAddress() throws Exception {
        // No user is signed in here, so the upload gets no credentials.
        String callbackId = send("framework_openGallery", "{\"uploadOSSType\":\"feedback\"}");
        TestHost.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        File picked = new File(Environment.getExternalStorageDirectory(), "DCIM/picked.png");
        writePicture(picked, Bitmap.CompressFormat.PNG);
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        crop();
        // The page is still answered, with an empty imageUrl, after up to 200 tries.
        assertEquals("", new JSONObject(answer(callbackId, 200)).getString("imageUrl"));
    }

    /** The crop writes its part; returns the cropped file. */
    private File crop() throws Exception {
        TestHost.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The crop request names its output file in EXTRA_OUTPUT; a JPEG is written there before
        // RESULT_OK is returned.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        writePicture(cropped, Bitmap.CompressFormat.JPEG);
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
        return cropped;
    }

    /** After the crop the page gets the address of the object the stand-in OSS keeps. */
    private void cropAndCheckUpload(String callbackId, String type) throws Exception {
        File cropped = crop();
        String imageUrl = new JSONObject(answer(callbackId, 200)).getString("imageUrl");
        // The address must name the type folder and a file named with digits, a dash and a word
        // ending in .jpg.
        assertTrue(imageUrl, imageUrl.matches("http://ralvivan-h5.oss-cn-hangzhou.aliyuncs.com/h5upload/" + type + "/\\d+-\\w+.jpg"));
        // The uploaded objects are kept in HomeArea under the address without its scheme.
        byte[] kept = HomeArea.ossObjects.get(imageUrl.substring("http://".length()));
        // The uploaded bytes have to equal the cropped file exactly.
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), kept);
    }

    private static void writePicture(File file, Bitmap.CompressFormat format) throws Exception {
        // The parent folders are created first, so the FileOutputStream can open a new file under
        // a fresh path.
        file.getParentFile().mkdirs();
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40x30 blue picture at quality 90 is enough for any handler that decodes or uploads
            // the file.
            picture.compress(format, 90, out);
        }
    }

    @Test
    public void aLongPressedPictureIsSavedFromItsMenu() throws Exception {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).mkdirs();
        ImageLongClickListener page = (ImageLongClickListener) shadowOf(web).getJavascriptInterface("imageLongClickListener");
        // The page's long-press interface is called directly with a picture's address.
        page.saveImageToPhone("http://service.example:18080/Business/img/banner.png");
        TestHost.await(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ListView menu = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.map_listview);
        // The menu that pops up has a single save entry.
        TestHost.await(() -> menu.getChildCount() == 1);
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        TestHost.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theBankPageGetsThePreInfoAndItsResultOpensTheOutcome() throws Exception {
        // The intent is built as for the web activity and then switched to BOCWebviewActivity,
        // which also receives the pre-info extra.
        Intent intent = NBSMKWebViewActivity.getOpenNBSMKPageBaseActivityIntent(activity, "开户", PAGE)
                .setClass(activity, BOCWebviewActivity.class)
                .putExtra(BOCWebviewActivity.BOCACCOUNTOPENUSERPREINFO, "{\"name\":\"王五\"}");
        BOCWebviewActivity bank = Robolectric.buildActivity(BOCWebviewActivity.class, intent).setup().get();
        Object bridge = shadowOf((BridgeWebView) bank.findViewById(R.id.framework_webview)).getJavascriptInterface("BocBridge");
        Method fixedinfo = bridge.getClass().getMethod("fixedinfo");
        // The BocBridge methods are reached by reflection, and setAccessible lets the call go
        // through even if the declaring class is not accessible from here.
        fixedinfo.setAccessible(true);
        // fixedinfo returns the pre-info text exactly as it was passed in.
        assertEquals("{\"name\":\"王五\"}", fixedinfo.invoke(bridge));
        Method getResult = bridge.getClass().getMethod("getResult", String.class);
        getResult.setAccessible(true);
        // A result with code z001 finishes the bank screen and opens the fail screen with the
        // resultMsg text.
        getResult.invoke(bridge, "{\"resultCode\":\"z001\",\"resultMsg\":\"证件已过期\"}");
        TestHost.await(() -> bank.isFinishing());
        Intent fail = shadowOf(bank).getNextStartedActivity();
        assertEquals(BOCAccountOpenFailActivity.class.getName(), fail.getComponent().getClassName());
        assertEquals("证件已过期", fail.getStringExtra(BOCAccountOpenFailActivity.FAILMESSAGE));
    }

    @Test
    public void aVideoRecordedForThePagesFileFieldIsHandedToIt() throws Exception {
        // A one-element array lets the lambda below keep the Uris the chooser returns.
        Uri[][] chosen = new Uri[1][];
        WebChromeClient.FileChooserParams videos = new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"video/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> chosen[0] = uris, videos);
        TestHost.await(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ListView menu = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.map_listview);
        // The chooser's menu has three entries, and the second one (index 1) records a video.
        TestHost.await(() -> menu.getChildCount() == 3);
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        TestHost.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent record = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CameraVideoActivity.class.getName(), record.getComponent().getClassName());

        // the camera screen asks the system camera for a clip, which writes it to a file
        CameraVideoActivity camera = Robolectric.buildActivity(CameraVideoActivity.class, record).setup().get();
        // The camera screen asks the system camera for a clip as soon as it is set up.
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        // Recording is limited to 30 seconds.
        assertEquals(30, capture.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0));
        File clip = new File(Environment.getExternalStorageDirectory(), "DCIM/clip.mp4");
        clip.getParentFile().mkdirs();
        // The clip's four bytes are never parsed; only its Uri is compared at the end.
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24});
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        // The camera screen finishes once it receives the clip.
        assertTrue(camera.isFinishing());

        // The camera screen's result is passed back to the web activity, which hands the clip to
        // the page's file field.
        shadowOf(activity).receiveResult(record, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        TestHost.await(() -> chosen[0] != null);
        // The page receives the recorded clip's Uri first.
        assertEquals(Uri.fromFile(clip), chosen[0][0]);
    }

    @Test
    public void aCallWithNoRegisteredHandlerGetsNoAnswer() throws Exception {
        // An unregistered handler sends nothing back, so answer returns null after using all its
        // tries.
        assertNull(call("framework_noSuchHandler", "{}"));
    }
}
