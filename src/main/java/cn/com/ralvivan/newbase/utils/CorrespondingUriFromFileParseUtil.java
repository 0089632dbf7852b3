/*
 * Turns a File into a Uri that another app can open, and builds the base Intent for the system
 * image-crop screen. A caller typically gets the source Uri from the first method and passes it,
 * together with an output file, to the second.
 */
package cn.com.ralvivan.newbase.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 文件与 Uri 的对应：Android 7.0 起应用间共享文件须经 FileProvider 生成 content:// Uri。
 */
public class CorrespondingUriFromFileParseUtil {

    /**
     * @param authority 清单中 FileProvider 的 authorities
     */
    public static Uri getCorrespondingUriFromFile(Context context, String authority, File file) {
        // From API 24 the Uri is a content Uri from FileProvider. The authority must match a
        // provider declared in the manifest, and the file must lie under one of that provider's
        // configured paths. Older systems get a plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, authority, file);
        }
        return Uri.fromFile(file);
    }

    /**
     * 系统裁剪的基本 Intent：裁剪 uri 指向的图片，结果以 JPEG 写入 cropFile。
     * 宽高比例与输出尺寸由调用方补充。
     */
    public static Intent getBaseCropIntent(Uri uri, File cropFile) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // The read and write grants apply to the data Uri, so the crop activity can open a content
        // Uri from FileProvider.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        // With return-data false, the cropped image is not put into the result extras; it is
        // written to the EXTRA_OUTPUT file instead.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        return intent;
    }
}
