/*
 * Lets a rationale dialog resume or abandon a pending permission request;
 * Window.showRationaleDialog calls one method per button.
 */
package cn.com.ralvivan.base.ui.widget.DropSelection;

public interface PermissionRequest {
    void proceed();
    void cancel();
}
