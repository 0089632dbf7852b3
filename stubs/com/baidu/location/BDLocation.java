// Stand-in for the Baidu Location SDK's BDLocation: one position fix, with its address when the client was asked for one.
package com.baidu.location;

public class BDLocation {

    // Location SDK result codes of a usable fix.
    public static final int TypeGpsLocation = 61;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String coorType;
    private final int locType;
    // province, city, district, town, street, street number; null when no address was asked for.
    private final String[] address;

    BDLocation(double latitude, double longitude, float radius, String coorType, int locType, String[] address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.coorType = coorType;
        this.locType = locType;
        this.address = address;
    }

    private String part(int i) {
        return address == null ? null : address[i];
    }

    public String getProvince() {
        return part(0);
    }

    public String getCity() {
        return part(1);
    }

    public String getDistrict() {
        return part(2);
    }

    public String getTown() {
        return part(3);
    }

    public String getStreet() {
        return part(4);
    }

    public String getStreetNumber() {
        return part(5);
    }

    public String getAddrStr() {
        return address == null ? null : "中国" + part(0) + part(1) + part(2) + part(3) + part(4) + part(5);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getCoorType() {
        return coorType;
    }

    public int getLocType() {
        return locType;
    }
}
