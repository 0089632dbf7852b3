/*
 * Callback told whether an edit field currently has any content.
 */
package cn.com.ralvivan.about_ttacount.utils;

public interface IEditTextChangeListener {
    public void textChange(boolean isHasContent);
}
