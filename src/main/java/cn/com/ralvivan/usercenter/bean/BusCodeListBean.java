/*
 * Data holder for one bus ride record: deal time, line, vehicle number, price, preference,
 * industry code, order state and record type, all stored as strings exactly as received. Only the
 * default constructor exists, so every field is null until its setter runs.
 */
package cn.com.ralvivan.usercenter.bean;

public class BusCodeListBean {

    /**
     * dealtime : 20180503113957
     * busline : 508
     * carno : 010364
     * price : 100
     * preference : 120
     * industrycode : 0517:ECC
     * orderstate : 02
     * rectype : 2
     */

    private String dealtime;
    private String busline;
    private String carno;
    /**
     * price and preference are text, so any arithmetic needs parsing first; a null or non-numeric
     * value fails at that parse, not here.
     */
    private String price;
    private String preference;
    /**
     * Kept whole; a value like the sample's, which holds a colon, is not split into parts.
     */
    private String industrycode;
    private String orderstate;
    private String rectype;

    public String getDealtime() {
        return dealtime;
    }

    public void setDealtime(String dealtime) {
        this.dealtime = dealtime;
    }

    public String getBusline() {
        return busline;
    }

    public void setBusline(String busline) {
        this.busline = busline;
    }

    public String getCarno() {
        return carno;
    }

    public void setCarno(String carno) {
        this.carno = carno;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPreference() {
        return preference;
    }

    public void setPreference(String preference) {
        this.preference = preference;
    }

    public String getIndustrycode() {
        return industrycode;
    }

    public void setIndustrycode(String industrycode) {
        this.industrycode = industrycode;
    }

    public String getOrderstate() {
        return orderstate;
    }

    public void setOrderstate(String orderstate) {
        this.orderstate = orderstate;
    }

    public String getRectype() {
        return rectype;
    }

    public void setRectype(String rectype) {
        this.rectype = rectype;
    }
}
