/*
 * Holds one name string with a checked flag. The fields start as null and false and are set
 * without checks.
 */
package cn.com.ralvivan.guzhangshengbao.entity;

public class GuZhangNameBean {
    String guzhangname;
    boolean checked;

    public String getGuzhangname() {
        return guzhangname;
    }

    public void setGuzhangname(String guzhangname) {
        this.guzhangname = guzhangname;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
