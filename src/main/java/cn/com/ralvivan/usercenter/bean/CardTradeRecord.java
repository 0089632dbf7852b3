/*
 * Data holder for one card trade record with ten string fields, filled either through setters or
 * all at once by the ten-argument constructor. No value is parsed or checked, so formats such as
 * the sample's eight-digit jyrq and six-digit jysj are kept as given. jyqd and line_no appear in
 * the field list but not in the sample above.
 */
package cn.com.ralvivan.usercenter.bean;

public class CardTradeRecord {

    /**
     * flag : 2
     * kh :
     * jyrq : 20180409
     * jysj : 144545
     * jyje : 50
     * biz_id : 6037
     * deptno :
     * cflag : CZ
     */

    private String flag;
    private String kh;
    private String jyrq;
    private String jysj;
    /**
     * jyje is text, such as "50" in the sample, so callers convert it before any arithmetic.
     */
    private String jyje;
    private String biz_id;
    private String deptno;
    private String cflag;
    private String jyqd;
    private String line_no;

    /**
     * Leaves all ten fields null for setter-based filling.
     */
    public CardTradeRecord() {
    }

    /**
     * Arguments follow declaration order. Because every one is a String, swapping two still
     * compiles and silently stores values under the wrong fields.
     */
    public CardTradeRecord(String flag, String kh, String jyrq, String jysj, String jyje, String biz_id, String deptno, String cflag, String jyqd, String line_no) {
        this.flag = flag;
        this.kh = kh;
        this.jyrq = jyrq;
        this.jysj = jysj;
        this.jyje = jyje;
        this.biz_id = biz_id;
        this.deptno = deptno;
        this.cflag = cflag;
        this.jyqd = jyqd;
        this.line_no = line_no;
    }

    public String getLine_no() {
        return line_no;
    }

    public void setLine_no(String line_no) {
        this.line_no = line_no;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getKh() {
        return kh;
    }

    public void setKh(String kh) {
        this.kh = kh;
    }

    public String getJyrq() {
        return jyrq;
    }

    public void setJyrq(String jyrq) {
        this.jyrq = jyrq;
    }

    public String getJysj() {
        return jysj;
    }

    public void setJysj(String jysj) {
        this.jysj = jysj;
    }

    public String getJyje() {
        return jyje;
    }

    public void setJyje(String jyje) {
        this.jyje = jyje;
    }

    public String getBiz_id() {
        return biz_id;
    }

    public void setBiz_id(String biz_id) {
        this.biz_id = biz_id;
    }

    public String getDeptno() {
        return deptno;
    }

    public void setDeptno(String deptno) {
        this.deptno = deptno;
    }

    public String getCflag() {
        return cflag;
    }

    public void setCflag(String cflag) {
        this.cflag = cflag;
    }

    public String getJyqd() {
        return jyqd;
    }

    public void setJyqd(String jyqd) {
        this.jyqd = jyqd;
    }
}
