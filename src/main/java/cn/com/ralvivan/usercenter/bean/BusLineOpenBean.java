/*
 * Holds one bus line as four text fields. The start and end stations are stored as given, so which
 * end is which depends only on how the caller fills them; nothing here reverses or validates them.
 */
package cn.com.ralvivan.usercenter.bean;

/**
 * 公交线路：编号、名称、起点站、终点站。
 */
public class BusLineOpenBean {
    private String busLineId;
    private String busLineName;
    private String startStation;
    private String endStation;

    public String getBusLineId() {
        return busLineId;
    }

    public void setBusLineId(String busLineId) {
        this.busLineId = busLineId;
    }

    public String getBusLineName() {
        return busLineName;
    }

    public void setBusLineName(String busLineName) {
        this.busLineName = busLineName;
    }

    public String getStartStation() {
        return startStation;
    }

    public void setStartStation(String startStation) {
        this.startStation = startStation;
    }

    public String getEndStation() {
        return endStation;
    }

    public void setEndStation(String endStation) {
        this.endStation = endStation;
    }
}
