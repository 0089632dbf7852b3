/*
 * Helpers for camera and gallery images: a Uri for the camera to write into, reading a picked
 * image as a Bitmap or a file path, rotating it upright from EXIF, scaling, and JPEG-to-Base64
 * encoding. The Bitmap-taking helpers return null for a null bitmap. The reading helpers log
 * failures through LogUtil instead of throwing.
 */
package cn.com.ralvivan.usercenter.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * 拍照、选图的文件与位图处理。
 */
public class ImageFileFindUtils {

    /**
     * 拍照存储文件的 Uri：Android 7.0 起经 FileProvider（authority 如 包名+".provider"），之前为 file:// Uri。
     */
    public static Uri getTakePhotoUri(Context context, String authority, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, authority, file);
        }
        return Uri.fromFile(file);
    }

    /**
     * 读出 Uri 指向的图片，读不出时为 null。
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        try {
            // Decodes the image at full size. An IOException or runtime error, such as a missing
            // or unreadable Uri, gives null.
            return MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
        } catch (IOException | RuntimeException e) {
            LogUtil.e("ImageFileFindUtils", "getBitmapFromUri: " + e);
            return null;
        }
    }

    /**
     * 缩放到给定宽高；bitmap 为 null 时返回 null。
     */
    public static Bitmap getScaledBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        // Stretches to exactly width by height with filtering; the aspect ratio is not kept.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 压成 JPEG 后转 Base64 文本；bitmap 为 null 时返回 null。
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality is 100. Base64.DEFAULT wraps the text in lines of 76 characters, so the result
        // contains line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /**
     * 按照片文件 EXIF 中记录的方向把位图转正。
     */
    public static Bitmap correctBitmap(File file, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            // A missing tag reads as ORIENTATION_NORMAL. Mirrored orientations, and a file whose
            // EXIF cannot be read, leave degree at 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degree = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degree = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degree = 270;
            }
        } catch (IOException e) {
            LogUtil.e("ImageFileFindUtils", "correctBitmap: " + e);
        }
        if (degree == 0) {
            // With no rotation the same Bitmap object comes back. Otherwise a new one is returned,
            // with width and height swapped for 90 and 270 degrees.
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable hands back its own bitmap, not a copy.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable without an intrinsic size, such as a ColorDrawable reporting -1, is drawn
        // into a 1x1 bitmap. Non-opaque drawables get ARGB_8888 to keep alpha; opaque ones get the
        // smaller RGB_565. setBounds changes the drawable's own bounds.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 从选图返回的 Intent 得到图片文件的路径：file:// 直接取路径，content:// 查媒体库的 DATA 列。得不到时为 null。
     */
    public String getImagePathFromIntent(Context context, Intent data) {
        Uri uri = data.getData();
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            LogUtil.e("ImageFileFindUtils", "getImagePathFromIntent: " + e);
        } finally {
            // The cursor is closed on every path, including after a caught query failure.
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }
}
