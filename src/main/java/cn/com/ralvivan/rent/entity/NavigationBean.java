/*
 * Serializable holder of destination and user coordinates as doubles, so it can travel through
 * Java serialization, for example as an Intent or Bundle extra. An unset field reads 0.0 because
 * Java defaults doubles to zero, which is the unset marker the class comment relies on.
 */
package cn.com.ralvivan.rent.entity;

import java.io.Serializable;

/**
 * 类说明：
 * 路线规划参数：目的地与用户当前位置的经纬度（百度坐标）。
 * 用户位置未设置时为 0，由路线规划页自行定位。
 */
public class NavigationBean implements Serializable {
    private double destiLatitude;
    private double destiLongitude;
    private double userLatitude;
    private double userLongitude;

    public double getDestiLatitude() {
        return destiLatitude;
    }

    public void setDestiLatitude(double destiLatitude) {
        this.destiLatitude = destiLatitude;
    }

    public double getDestiLongitude() {
        return destiLongitude;
    }

    public void setDestiLongitude(double destiLongitude) {
        this.destiLongitude = destiLongitude;
    }

    public double getUserLatitude() {
        return userLatitude;
    }

    public void setUserLatitude(double userLatitude) {
        this.userLatitude = userLatitude;
    }

    public double getUserLongitude() {
        return userLongitude;
    }

    public void setUserLongitude(double userLongitude) {
        this.userLongitude = userLongitude;
    }
}
