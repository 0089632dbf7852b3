/*
 * Lets page JavaScript offer to save an image to the phone. saveImageToPhone takes either an http
 * image URL or a PNG data URI, records it in the fields and shows a one-item drop-down menu.
 * Choosing that item asks for storage permissions, then a background thread fetches or reuses the
 * bitmap and hands it to SaveImageToPhoneUtil. A toast on the main thread reports the result. The
 * fields are shared between the two steps, so the latest saveImageToPhone call decides what a
 * later menu choice saves.
 */
package cn.com.ralvivan.about_webview.jsapi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import cn.com.ralvivan.about_webview.util.SaveImageToPhoneUtil;
import cn.com.ralvivan.base.PageBaseActivity;
import cn.com.ralvivan.base.ui.widget.DropSelection.DropSelectionWindow;
import cn.com.ralvivan.base.ui.widget.DropSelection.DropWindowItemClickListener;
import cn.com.ralvivan.newbase.utils.ToastUtil;
import cn.com.ralvivan.permission.PermissionHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class ImageLongClickListener {

    private Context context;
    /**
     * JavascriptInterface calls and the saving thread both run off the UI thread, so showing the
     * menu and toasts are posted through this main-looper handler.
     */
    private Handler UIHandler = new Handler(Looper.getMainLooper());
    private String imageUrl;
    private String fileSuffix;
    /**
     * Set by saveImageToPhone and read later by the menu listener; true means base64Bitmap is
     * saved instead of downloading imageUrl.
     */
    private boolean isBase64Image = false;
    private Bitmap base64Bitmap;

    /**
     * The listener later casts the context to Activity and PageBaseActivity, so a PageBaseActivity
     * is required here.
     */
    public ImageLongClickListener(PageBaseActivity context) {
        this.context = context;
    }

    private DropWindowItemClickListener dropWindowItemClickListener = new DropWindowItemClickListener() {
        @Override
        public void windowItemClickListener(Object object) {
            String selectName = (String) object;
            // Matches the single label added in saveImageToPhone; any other selection is ignored.
            if ("保存图片".equalsIgnoreCase(selectName)) {
                List<String> needPermissions = Arrays.asList(
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                );
                PermissionHelper.requestPermission((Activity) context, needPermissions,
                        () -> new Thread(() -> {
                            try {
                                Bitmap fileBitmap;
                                JSONObject fileDescJSON = new JSONObject();
                                if (isBase64Image) {
                                    fileBitmap = base64Bitmap;
                                    // Only PNG data URIs are accepted, so the base64 branch always
                                    // names the file with a .png suffix.
                                    fileDescJSON.put("fileName", String.valueOf(System.currentTimeMillis()) + ".png");
                                } else {
                                    // Downloads the image at full size into a local file, which is
                                    // then decoded into a bitmap.
                                    File imageFile = Glide.with(context).load(imageUrl).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                                    fileBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                                    // The name is the current milliseconds plus the stored suffix,
                                    // e.g. 12345 and ".gif" give "12345.gif".
                                    fileDescJSON.put("fileName", String.valueOf(System.currentTimeMillis()) + fileSuffix);
                                }
                                boolean saveImageResult = SaveImageToPhoneUtil.saveImageToPhone((PageBaseActivity) context, fileBitmap, fileDescJSON);
                                if(saveImageResult){
                                    UIHandler.post(() -> {
                                        ToastUtil.showToast(context, "保存成功");
                                    });
                                } else {
                                    UIHandler.post(() -> {
                                        ToastUtil.showToast(context, "保存失败");
                                    });
                                }
                            } catch (Exception e) {
                                // Any failure in download, decode or JSON building ends in the
                                // same failure toast as a false save result.
                                e.printStackTrace();
                                UIHandler.post(() -> {
                                    ToastUtil.showToast(context, "保存失败");
                                });
                            }
                        }).start());
            }
        }
    };

    @JavascriptInterface
    public void saveImageToPhone(String imageUrl) {
        // Clears the previous base64 state so a URL call cannot save an earlier decoded bitmap.
        isBase64Image = false;
        base64Bitmap = null;
        DropSelectionWindow dropSelectionWindow = new DropSelectionWindow(context, dropWindowItemClickListener);
        ArrayList<String> items = new ArrayList<>();
        items.add("保存图片");
        // Only http or https URLs ending exactly in .png, .jpg or .gif qualify, so a query string
        // after the extension is rejected.
        if (!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("http") && (imageUrl.endsWith(".png") || imageUrl.endsWith(".jpg") || imageUrl.endsWith(".gif"))) {
            this.imageUrl = imageUrl;
            // Suffix runs from the last dot, e.g. ".../pic.jpg" gives ".jpg".
            this.fileSuffix = imageUrl.substring(imageUrl.lastIndexOf("."));
            UIHandler.post(() -> {
                dropSelectionWindow.showDropWindow(((Activity) context).getWindow().getDecorView(), items);
            });
        } else if(!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("data:image/png;base64,")){
            // The part after the first comma is the base64 payload following the fixed prefix.
            byte[] decodedString = Base64.decode(imageUrl.split(",")[1], Base64.DEFAULT);
            base64Bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            isBase64Image = true;
            UIHandler.post(() -> {
                dropSelectionWindow.showDropWindow(((Activity) context).getWindow().getDecorView(), items);
            });
        }
    }
}
