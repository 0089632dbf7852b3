/*
 * Converts bitmaps to Base64 text by JPEG encoding in memory, and decodes such text back into a
 * bitmap.
 */
package cn.com.ralvivan.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 图片与 Base64 字符串互转
 */
public class BitmapToBase64Util {

    /**
     * 按 JPEG（质量 100）编码后转 Base64，bitmap 为 null 时返回 null
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        // Stays null when bitmap is null or writing fails.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // Quality 100 keeps the most detail; JPEG drops any alpha channel.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                // DEFAULT wraps long output onto several lines.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static Bitmap base64ToBitmap(String base64Data) {
        // Throws IllegalArgumentException on malformed Base64; decodeByteArray returns null when
        // the bytes are not an image.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
