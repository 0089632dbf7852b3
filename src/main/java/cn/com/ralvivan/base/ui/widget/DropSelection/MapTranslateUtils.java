/*
 * Converts a BD-09 coordinate to GCJ-02 by shifting it by fixed offsets, taking its polar radius
 * and angle, adjusting each by a small term driven by sin or cos of the shifted coordinates, and
 * converting back.
 */
package cn.com.ralvivan.base.ui.widget.DropSelection;

/**
 * 坐标转换
 */
public class MapTranslateUtils {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * 百度坐标（BD-09）转火星坐标（GCJ-02，高德、腾讯使用）
     *
     * @return {纬度, 经度}
     */
    public static double[] map_bd2hx(double lat, double lng) {
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        double tempLng = z * Math.cos(theta);
        double tempLat = z * Math.sin(theta);
        return new double[]{tempLat, tempLng};
    }
}
