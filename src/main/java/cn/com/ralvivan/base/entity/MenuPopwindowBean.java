/*
 * A public name string and a public int, with no methods or checks.
 */
package cn.com.ralvivan.base.entity;

public class MenuPopwindowBean {
    public String popName;
    public int popIconName;
}
