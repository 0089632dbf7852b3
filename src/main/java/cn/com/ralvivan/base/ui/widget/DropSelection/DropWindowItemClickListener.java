/*
 * Receives the item tapped in a DropSelectionWindow, passed as an untyped Object.
 */
package cn.com.ralvivan.base.ui.widget.DropSelection;

public interface DropWindowItemClickListener {
    public void windowItemClickListener(Object title);
}
