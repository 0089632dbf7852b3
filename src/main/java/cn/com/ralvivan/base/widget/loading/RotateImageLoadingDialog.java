/*
 * Loading dialog made of a ProgressBar spinner with an optional tip text below it. The base
 * constructor inflates the layout through createDialogView, which also captures both views. The
 * setters then adjust size, text, colour, margin and visibility, and the getters expose the views
 * for any other change.
 */
package cn.com.ralvivan.base.widget.loading;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.ralvivan.R;

public class RotateImageLoadingDialog extends BaseLoadingDialog<RotateImageLoadingDialog> {
    private ProgressBar progressBar;
    private TextView infoTipTextView;

    public RotateImageLoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected LinearLayout createDialogView(Context context) {
        LinearLayout dialogView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_rotateimageloadingdialog, null);
        progressBar = (ProgressBar) dialogView.findViewById(R.id.loading);
        // Both fields are assigned during the base constructor. They have no initializers, so
        // their values survive the rest of this class's construction.
        infoTipTextView = (TextView) dialogView.findViewById(R.id.tipinfo);

        return dialogView;
    }

    /**尺寸*/
    public RotateImageLoadingDialog setRotateImageDimension(int widthPx, int heightPx){
        // Sizes are in pixels, and the cast assumes the spinner's parent is a LinearLayout.
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
        ll.width = widthPx;
        ll.height = heightPx;
        progressBar.setLayoutParams(ll);

        return this;
    }

    public RotateImageLoadingDialog setInfoTipText(String infoTip){
        infoTipTextView.setText(infoTip);
        return this;
    }
    public RotateImageLoadingDialog setInfoTipSize(float size){
        // The size is read as dp, so 14 stays 14 dp on any screen density.
        infoTipTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }

    public RotateImageLoadingDialog setInfoTipColor(String color){
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for strings it does not recognise.
        infoTipTextView.setTextColor(Color.parseColor(color));
        return this;
    }

    public RotateImageLoadingDialog setInfoTipMarginTop(int marginTopPx){
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) infoTipTextView.getLayoutParams();
        // Setting the top margin also resets the left, right and bottom margins to 0.
        ll.setMargins(0, marginTopPx, 0, 0);
        infoTipTextView.setLayoutParams(ll);
        return this;
    }

    public RotateImageLoadingDialog switchVisibilityInfoTip(boolean isShow){
        if (isShow){
            infoTipTextView.setVisibility(View.VISIBLE);
        }else {
            // GONE removes the tip from the layout, so no empty gap is left below the spinner.
            infoTipTextView.setVisibility(View.GONE);
        }
        return this;
    }

    public RotateImageLoadingDialog setIndeterminateDrawable(Drawable drawable){
        progressBar.setIndeterminateDrawable(drawable);
        return this;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public TextView getInfoTipTextView() {
        return infoTipTextView;
    }
}
