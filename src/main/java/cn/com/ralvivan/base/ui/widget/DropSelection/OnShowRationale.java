/*
 * Marks a method that shows a permission rationale for the listed permission strings; the
 * annotation is kept in class files but cannot be read by reflection at runtime.
 */
package cn.com.ralvivan.base.ui.widget.DropSelection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记用于显示权限解释对话框的方法
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface OnShowRationale {
    String[] value();
}
