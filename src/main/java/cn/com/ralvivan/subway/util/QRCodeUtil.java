/*
 * Renders a QR code bitmap from a content string: it converts the dp size to pixels, picks an
 * encoder and hints from drawLogo and the stored JtykCode, then copies the resulting bit matrix
 * into an ARGB pixel array. When drawLogo is true and a logo is given, the logo is drawn centred
 * on top. Empty content and any exception raised during encoding or drawing both return null.
 */
package cn.com.ralvivan.subway.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.BinaryQRCodeWriter;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

/**
 * 乘车码二维码图片生成
 */
public class QRCodeUtil {

    /**
     * @param activity 当前页面，用于换算尺寸和读取系统参数
     * @param sizeDp   图片边长（dp）
     * @param content  二维码内容
     * @param color    码点颜色，0 表示黑色
     * @param drawLogo true：地铁码，文本内容（UTF-8），中间绘制 logo，纠错等级 H；
     *                 false：公交码，内容为十六进制串，系统参数 JtykCode 为 "1" 时按二进制编码，不绘制 logo
     * @param logo     中间的 logo，可为 null
     * @return 生成失败时返回 null
     */
    public static Bitmap Create2DCode(NBSMKPageBaseActivity activity, int sizeDp, String content, int color,
                                      boolean drawLogo, Bitmap logo) {
        if (content == null || content.length() == 0) {
            return null;
        }
        // Rounds to the nearest pixel; e.g. 200 dp at density 2.75 gives 550.5 + 0.5, truncated to
        // 551.
        int size = (int) (sizeDp * activity.getResources().getDisplayMetrics().density + 0.5f);
        // 0 means no color was chosen and selects black, so fully transparent black cannot be
        // requested.
        int codeColor = color == 0 ? Color.BLACK : color;
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            // A one-module quiet zone keeps the code border thin inside the fixed-size image.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix;
            if (drawLogo) {
                hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
                hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            } else if ("1".equals(new UserSp(activity).getJtykCode())) {
                matrix = new BinaryQRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            } else {
                hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
                matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            }
            // The bitmap uses the matrix's dimensions, which the encoder may make larger than the
            // requested size.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Each module is painted in the chosen color on white; the row-major index y *
                    // width + x matches setPixels' stride of width.
                    pixels[y * width + x] = matrix.get(x, y) ? codeColor : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (drawLogo && logo != null) {
                // The logo covers at most a fifth of the side, within what level H can recover.
                int logoSize = width / 5;
                int left = (width - logoSize) / 2;
                int top = (height - logoSize) / 2;
                Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(logo, null, new Rect(left, top, left + logoSize, top + logoSize), null);
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
