/*
 * Two-way result callback; the confirm dialogs in Window pass the pressed button code to handle.
 */
package cn.com.ralvivan.base.ui.widget.DropSelection;

public interface Callback {
    public void handle(Object result);
    public void error(Object error);
}
