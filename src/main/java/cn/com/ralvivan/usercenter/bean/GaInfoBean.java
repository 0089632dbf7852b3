/*
 * Holds auto-pay status, green status and an amount as strings. Implementing Serializable lets it
 * travel through Java serialization, for example as an Intent extra.
 */
package cn.com.ralvivan.usercenter.bean;

import java.io.Serializable;

public class GaInfoBean implements Serializable{

    /**
     * autoPayStatus : 00
     * greenStatus : 01
     * amt : 0
     */

    private String autoPayStatus; //自动充值
    private String greenStatus;
    /**
     * Text, as the sample's "0" shows, so it must be parsed before arithmetic.
     */
    private String amt;

    public String getAutoPayStatus() {
        return autoPayStatus;
    }

    public void setAutoPayStatus(String autoPayStatus) {
        this.autoPayStatus = autoPayStatus;
    }

    public String getGreenStatus() {
        return greenStatus;
    }

    public void setGreenStatus(String greenStatus) {
        this.greenStatus = greenStatus;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }
}
