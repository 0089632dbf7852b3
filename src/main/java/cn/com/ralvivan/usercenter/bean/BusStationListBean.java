/*
 * Holds one stop on a live bus line as four text fields: its id, its name, a running-state value
 * and its position along the line.
 */
package cn.com.ralvivan.usercenter.bean;

/**
 * 实时公交线路上的一个站点及车辆运行状态。
 */
public class BusStationListBean {
    private String stationId;
    private String runState;
    private String stationName;
    /**
     * Position is text, so sorting it as a string would put "10" before "2"; convert it to a
     * number before ordering.
     */
    private String seq;

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getRunState() {
        return runState;
    }

    public void setRunState(String runState) {
        this.runState = runState;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }
}
