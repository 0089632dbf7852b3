/*
 * Decodes an image file in two passes: first bounds only, then pixels at a power-of-two rate that
 * keeps both sides at or above the request.
 */
package cn.com.ralvivan.usercenter.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片解码。
 */
public class ImageUtils {

    /**
     * 按目标宽高取 2 的幂次采样率解码图片文件，大图不会以原尺寸读入内存。文件读不出时为 null。
     */
    public static Bitmap decodeSampledBitmapFromFd(String pathName, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        int inSampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Requesting 1000x750 from a 4000x3000 image tries rates 2 and 4, stops before 8, and
            // decodes at 1000x750. An unreadable file keeps rate 1, and the second decode returns
            // null.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }
}
