/*
 * Holds an area's areaAK paired with its display name, read and written through getters and
 * setters.
 */
package dorrolia.entity;

public  class ElectronicAreaObj {
  String areaAK;
  String areaName;

    public String getAreaAK() {
        return areaAK;
    }

    public void setAreaAK(String areaAK) {
        this.areaAK = areaAK;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
