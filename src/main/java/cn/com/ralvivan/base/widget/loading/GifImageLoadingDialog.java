/*
 * Loading dialog that shows an animated GIF through a GifImageView from the android-gif-drawable
 * library. Most methods fetch the view's current drawable through checkGifDrawable and forward to
 * it when it is a GifDrawable. When it is not, the setters do nothing and the getters return null,
 * which is why they use boxed return types. Hiding the dialog recycles the drawable, so a new
 * GifDrawable has to be set with setImageDrawable before the GIF can play again.
 */
package cn.com.ralvivan.base.widget.loading;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.com.ralvivan.R;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GifImageLoadingDialog extends BaseLoadingDialog<GifImageLoadingDialog> {
    /**
     * Shadows the base field; the constructor assigns both, so they refer to the same view.
     */
    private LinearLayout dialogView;
    private GifImageView gifImageView;

    public GifImageLoadingDialog(Context context) {
        super(context);

        // The base constructor has already inflated and set one view. This inflates a second one
        // and makes it the content, and gifImageView now points into this second view. The base
        // class is handed the same view, so its background and padding setters reach the one
        // shown.
        dialogView = createDialogView(context);
        super.dialogView = dialogView;
        dialog.setContentView(dialogView);
    }

    @Override
    protected LinearLayout createDialogView(Context context) {
        LinearLayout dialogView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_gifimageloadingdialog, null);
        // This runs once from the base constructor and again from this class's constructor, so
        // gifImageView ends up in the second inflated view.
        gifImageView = (GifImageView) dialogView.findViewById(R.id.gif_loading);

        return dialogView;
    }

    /**尺寸*/
    public GifImageLoadingDialog setGifImageDimension(int widthPx, int heightPx){
        // Sizes are in pixels, and the cast assumes the GIF view sits directly inside a
        // LinearLayout.
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) gifImageView.getLayoutParams();
        ll.width = widthPx;
        ll.height = heightPx;
        gifImageView.setLayoutParams(ll);

        return this;
    }

    public GifImageView getGifImageView() {
        return gifImageView;
    }

    public GifImageLoadingDialog setImageDrawable(GifDrawable gifDrawable){
        gifImageView.setImageDrawable(gifDrawable);
        return this;
    }

    /**
     * In GifDrawable a loop count of 0 means endless looping.
     */
    public GifImageLoadingDialog setLoopCount(int loopCount){
        GifDrawable gifDrawable = checkGifDrawable();
        if (gifDrawable != null){
            gifDrawable.setLoopCount(loopCount);
        }
        return this;
    }
    public Integer getLoopCount(){
        GifDrawable gifDrawable = checkGifDrawable();
        if (gifDrawable != null){
            return gifDrawable.getLoopCount();
        }
        return null;
    }

    public GifImageLoadingDialog addAnimationListener(AnimationListener animationListener){
        GifDrawable gifDrawable = checkGifDrawable();
        if (gifDrawable != null){
            gifDrawable.addAnimationListener(animationListener);
        }
        return this;
    }

    public GifImageLoadingDialog removeAnimationListener(AnimationListener animationListener){
        GifDrawable gifDrawable = checkGifDrawable();
        if (gifDrawable != null){
            gifDrawable.removeAnimationListener(animationListener);
        }
        return this;
    }

    /**
     * A null result means no GifDrawable is set, not that the drawable is still live.
     */
    public Boolean isRecycled(){
        GifDrawable gifDrawable = checkGifDrawable();
        if (gifDrawable != null){
           return  gifDrawable.isRecycled();
        }
        return null;
    }
    public GifImageLoadingDialog recycle(){
        GifDrawable gifDrawable = checkGifDrawable();
        if (gifDrawable != null){
            gifDrawable.recycle();
        }
        return this;
    }

    /**
     * The factor multiplies playback speed, so 2 plays twice as fast; GifDrawable requires a
     * positive value.
     */
    public GifImageLoadingDialog setSpeed(float factor){
        GifDrawable gifDrawable = checkGifDrawable();
        if (gifDrawable != null){
            gifDrawable.setSpeed(factor);
        }
        return this;
    }
    /**
     * Length of one loop of the animation, in milliseconds.
     */
    public Integer getDuration(){
        GifDrawable gifDrawable = checkGifDrawable();
        if (gifDrawable != null){
            return gifDrawable.getDuration();
        }
        return null;
    }

    public Boolean isPlaying(){
        GifDrawable gifDrawable = checkGifDrawable();
        if (gifDrawable != null){
            return gifDrawable.isPlaying();
        }
        return null;
    }

    public GifImageLoadingDialog start(){
        GifDrawable gifDrawable = checkGifDrawable();
        if (gifDrawable != null){
            gifDrawable.start();
        }
        return this;
    }

    public GifImageLoadingDialog stop(){
        GifDrawable gifDrawable = checkGifDrawable();
        if (gifDrawable != null){
            gifDrawable.stop();
        }
        return this;
    }
    /**
     * The position is in milliseconds from the first frame.
     */
    public GifImageLoadingDialog seekTo(int position){
        GifDrawable gifDrawable = checkGifDrawable();
        if (gifDrawable != null){
            gifDrawable.seekTo(position);
        }
        return this;
    }
    public GifImageLoadingDialog reset(){
        GifDrawable gifDrawable = checkGifDrawable();
        if (gifDrawable != null){
            gifDrawable.reset();
        }
        return this;
    }

    /**当Dialog隐藏时回收GifDrawable*/
    @Override
    public void hidde() {
        // The dialog is dismissed first, then the drawable's native frame memory is freed unless
        // it is already recycled or no GifDrawable is set; a null from isRecycled skips the
        // recycle.
        super.hidde();
        Boolean recycled = isRecycled();
        if (recycled != null && !recycled){
            recycle();
        }
    }

    public GifDrawable checkGifDrawable(){
        Drawable drawable = gifImageView.getDrawable();
        // Any other drawable type, or no drawable, yields null.
        if (drawable!=null && drawable instanceof GifDrawable){
            return (GifDrawable) drawable;
        }
        return null;
    }
}
