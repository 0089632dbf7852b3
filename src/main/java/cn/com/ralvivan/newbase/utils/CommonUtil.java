/*
 * Builds RecyclerView layout managers from a category code: 0 gives a grid, any other value a
 * single-column LinearLayoutManager, and every result has smooth scrollbars and auto-measure
 * turned on.
 */
package cn.com.ralvivan.newbase.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;

public class CommonUtil {
    
    /**
     * Category 0 yields a three-column grid, returned as a LinearLayoutManager, which
     * GridLayoutManager extends.
     */
    public static LinearLayoutManager generateLayoutManager(Context aContext,int category) {
        LinearLayoutManager llm = null;

        if (category == 0){
            GridLayoutManager gridLayoutManager = new GridLayoutManager(aContext,3);
            llm = gridLayoutManager;
            
            llm.setSmoothScrollbarEnabled(true);
            llm.setAutoMeasureEnabled(true);

        }else {
            llm = new LinearLayoutManager(aContext);

            llm.setSmoothScrollbarEnabled(true);
            llm.setAutoMeasureEnabled(true);
        }

        return llm;
    }

    /**
     * Same as generateLayoutManager except that category 0 yields a four-column grid.
     */
    public static LinearLayoutManager prigenerateLayoutManager(Context aContext,int category) {
        LinearLayoutManager llm = null;

        if (category == 0){
            GridLayoutManager gridLayoutManager = new GridLayoutManager(aContext,4);
            llm = gridLayoutManager;

            llm.setSmoothScrollbarEnabled(true);
            llm.setAutoMeasureEnabled(true);

        }else {
            llm = new LinearLayoutManager(aContext);

            llm.setSmoothScrollbarEnabled(true);
            llm.setAutoMeasureEnabled(true);
        }

        return llm;
    }
}
