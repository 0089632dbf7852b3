/*
 * Writes a bitmap into the public DCIM folder, or into its Camera subfolder when that folder
 * exists. The file name comes from the optional fileName field of a JSON object, and its extension
 * picks PNG or JPEG encoding. A canonical-path check rejects any name that resolves outside the
 * chosen folder. After the write attempt, the code asks the media scanner to index the file and
 * recycles the bitmap.
 */
package cn.com.ralvivan.about_webview.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import cn.com.ralvivan.base.PageBaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public class SaveImageToPhoneUtil {

    public static boolean saveImageToPhone(PageBaseActivity pageBaseActivity, Bitmap bitmap, JSONObject objectJSON) {

        if (bitmap != null) {
            String dirDCIM = "";

            // Camera is added only if it already exists; otherwise the file goes straight into
            // DCIM and no folder is created.
            File descDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "Camera");
            if (descDir != null && descDir.exists()) {
                dirDCIM = File.separator + "Camera";
            }

            File baseDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + dirDCIM);
            // Without a fileName entry, the name is the current millisecond timestamp followed by
            // .png.
            File file = new File(baseDir,
                    objectJSON.optString("fileName", System.currentTimeMillis() + ".png"));
            // A name like ../x.png resolves above baseDir, so its canonical path lacks the base
            // prefix and the method returns false before opening any stream.
            if (!isInsideDir(baseDir, file)) {
                return false;
            }
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
                // Any name not ending in .png, including .jpg or a name with no extension, is
                // encoded as JPEG at quality 100.
                if (file.getName().endsWith(".png")) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                }
                fileOutputStream.flush();
                fileOutputStream.close();
                return true;
            } catch (Exception e) {
                return false;

            } finally {
                // This block runs after both the success and the failure returns, and any
                // exception raised inside it is ignored.
                try {
                    fileOutputStream.close();
                    Uri contentUri = Uri.fromFile(file);
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
                    pageBaseActivity.sendBroadcast(mediaScanIntent);
                    // The caller's bitmap is recycled here, so it must not be drawn after this
                    // call.
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                } catch (Exception e) {
                }
            }

        }

        // Reached only when bitmap is null, because the try block always returns.
        return false;

    }

    /**
     * Canonical paths resolve .. segments and symbolic links. The appended separator stops a
     * sibling folder such as DCIM2 from matching the base DCIM. An IOException during resolution
     * counts as outside.
     */
    private static boolean isInsideDir(File baseDir, File file) {
        try {
            String basePath = baseDir.getCanonicalPath();
            return file.getCanonicalPath().startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

}
