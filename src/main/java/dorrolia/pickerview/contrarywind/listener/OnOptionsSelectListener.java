package dorrolia.pickerview.contrarywind.listener;

import android.view.View;

/**
 * Called when the picker is confirmed, with the chosen index of each column (0 for an unused
 * column).
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
