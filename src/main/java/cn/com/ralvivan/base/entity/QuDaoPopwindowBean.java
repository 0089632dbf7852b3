/*
 * The same public name string and int as MenuPopwindowBean, plus a string overallCodeId.
 */
package cn.com.ralvivan.base.entity;

public class QuDaoPopwindowBean {
    public String popName;
    public int popIconName;
    public String overallCodeId;
}
