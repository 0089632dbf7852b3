/*
 * String-only form of a SubwayEvent, filled by getLogMessage and read by SubWayLog.
 */
package cn.com.ralvivan.subway.entity;

public class SubwayEventSendModel {
    public String operType;

    public boolean isSuccess;

    public String detail;
}
