package cn.com.ralvivan.usercenter.ui.view.guide.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import cn.com.ralvivan.usercenter.ui.view.guide.model.GuidePage;
import cn.com.ralvivan.usercenter.ui.view.guide.model.HighLight;
import cn.com.ralvivan.usercenter.ui.view.guide.model.RelativeGuide;

/**
 * The view of one guide page: a dark layer over the window with holes at the highlights, the
 * page layout and the guide layouts beside the highlights. It takes every touch, so the screen
 * below cannot be used while it shows.
 */
public class GuideLayout extends FrameLayout {

    private final GuidePage guidePage;
    private final Controller controller;
    private final Paint paint;
    private boolean removing;

    public GuideLayout(Context context, GuidePage guidePage, Controller controller) {
        super(context);
        this.guidePage = guidePage;
        this.controller = controller;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // CLEAR has to punch through this view's own layer, not the window below it.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        setClickable(true);

        OnClickListener dismiss = new OnClickListener() {
            @Override
            public void onClick(View v) {
                remove();
            }
        };
        if (guidePage.isEverywhereCancelable()) {
            setOnClickListener(dismiss);
        }
        if (guidePage.getLayoutResId() != 0) {
            View view = LayoutInflater.from(context).inflate(guidePage.getLayoutResId(), this, false);
            addView(view);
            if (guidePage.getClickToDismissIds() != null) {
                for (int id : guidePage.getClickToDismissIds()) {
                    View button = view.findViewById(id);
                    if (button != null) {
                        button.setOnClickListener(dismiss);
                    }
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (guidePage.getEnterAnimation() != null) {
            startAnimation(guidePage.getEnterAnimation());
        }
        // The guide layouts need this view's size and position, known after its first layout.
        post(new Runnable() {
            @Override
            public void run() {
                for (HighLight highLight : guidePage.getHighLights()) {
                    RelativeGuide relativeGuide = highLight.getRelativeGuide();
                    if (relativeGuide != null) {
                        addView(relativeGuide.getGuideLayout(GuideLayout.this, highLight.getRectF(GuideLayout.this)));
                    }
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(guidePage.getBackgroundColor());
        for (HighLight highLight : guidePage.getHighLights()) {
            RectF rectF = highLight.getRectF(this);
            switch (highLight.getShape()) {
                case CIRCLE:
                    canvas.drawCircle(rectF.centerX(), rectF.centerY(), highLight.getRadius(rectF), paint);
                    break;
                case ROUND_RECTANGLE:
                    canvas.drawRoundRect(rectF, highLight.getRound(), highLight.getRound(), paint);
                    break;
                default:
                    canvas.drawRect(rectF, paint);
                    break;
            }
        }
    }

    /**
     * Plays the exit animation, if any, then leaves the window and lets the controller go on.
     */
    private void remove() {
        if (removing) {
            return;
        }
        removing = true;
        Animation exitAnimation = guidePage.getExitAnimation();
        if (exitAnimation == null) {
            detach();
            return;
        }
        startAnimation(exitAnimation);
        // Timed by the animation's duration rather than its end callback, which only comes when
        // the view is actually drawn.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                detach();
            }
        }, exitAnimation.getDuration());
    }

    private void detach() {
        if (getParent() instanceof FrameLayout) {
            ((FrameLayout) getParent()).removeView(this);
        }
        controller.onPageRemoved(this);
    }
}
