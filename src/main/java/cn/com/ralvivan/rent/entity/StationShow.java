/*
 * Wraps a Station with an extra list index for display, copying nine fields from a given Station.
 */
package cn.com.ralvivan.rent.entity;

public class StationShow extends Station {
    private int index;

    public StationShow() {
        super();
    }

    /**
     * Copies the nine shared fields; any other Station fields and index keep their defaults, so
     * index is 0.
     */
    public StationShow(Station s) {
        this.id = s.id;
        this.stationCode = s.stationCode;
        this.stationName = s.stationName;
        this.longitude = s.longitude;
        this.latitude = s.latitude;
        this.stationAddress = s.stationAddress;

        this.distance = s.distance;
        this.totleNum = s.totleNum;
        this.appointNum = s.appointNum;
    }

    /**
     * Makes the same copy as the constructor above, then records where the station sits in its
     * list.
     */
    public StationShow(Station s, int index) {
        this.id = s.id;
        this.stationCode = s.stationCode;
        this.stationName = s.stationName;
        this.longitude = s.longitude;
        this.latitude = s.latitude;
        this.stationAddress = s.stationAddress;

        this.distance = s.distance;
        this.totleNum = s.totleNum;
        this.appointNum = s.appointNum;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
