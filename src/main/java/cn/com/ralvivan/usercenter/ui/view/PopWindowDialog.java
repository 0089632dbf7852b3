/*
 * Wraps a Dialog that shows a notice with an animated picture and a close button, configured
 * through chained calls. The constructor makes the dialog and keeps its window. builder() must run
 * next, since it inflates the layout and finds the views that setContent, setCloseButton and
 * setShowImg write to; calling those earlier hits null fields. show() then displays the dialog,
 * and the close button dismisses it unless setCloseButton replaces that action.
 */
package cn.com.ralvivan.usercenter.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.ralvivan.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class PopWindowDialog {

	private Context context;
	private Dialog dialog;
	private Window dialogWindow;
	private final Display display;
	private ImageView img_close_pop;
	private ImageView img_showpop;
	private RelativeLayout ll_showpop;
	private TextView tv_tip;
	/**
	 * 动画时长
	 */
	private final static int ANIM_DURATION = 2000;
	/**
	 * Used as the repeat count, so each animator runs 6 times in all, which at 2000 ms each is 12
	 * seconds.
	 */
	private final static int ANIM_REPEAT_TIME = 5;
	/**
	 * 图片加载类
	 */
	protected DisplayImageOptions options;
	public PopWindowDialog(Context mcontext) {
		this.context = mcontext;
		WindowManager windowManager = (WindowManager) mcontext
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
		dialog = new Dialog(mcontext, R.style.Custom_Dialog_Style);
		dialog.setCanceledOnTouchOutside(false);
		dialogWindow = dialog.getWindow();
	}

	public PopWindowDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_notification1, null, false);
		img_close_pop=(ImageView) view.findViewById(R.id.img_close_pop);//关闭
		img_showpop=(ImageView) view.findViewById(R.id.img_showpop);//显示图片
		ll_showpop=(RelativeLayout) view.findViewById(R.id.rl_showpop);
		tv_tip = (TextView) view.findViewById(R.id.tv_tip);

		// The animation starts here, before the dialog is shown.
		PhoneAndCardAnim(img_showpop);

		// 定义Dialog布局和参数
		dialog.setContentView(view);
		dialogWindow.setGravity(Gravity.CENTER);
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
				.build(); // 创建配置过得DisplayImageOption对象


		// Default close action. setCloseButton replaces this listener rather than adding to it.
		img_close_pop.setOnClickListener(new View .OnClickListener() {
			@Override
			public void onClick(View view) {

				dismiss();
			}
		});

		return this;
	}
	/**
	 *
	 * @param gravity 设置dialog位置
	 * @return
	 */
	public PopWindowDialog setGravity(int gravity){
		dialogWindow.setGravity(gravity);
		return this;
	}


	private void PhoneAndCardAnim(View view) {


		// Converts 50 dp to pixels for this screen: at density 2.0 that is 100.
		int offset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());

		// Both animators start together, so the picture slides diagonally up and left by offset,
		// then jumps back on each repeat.
		ObjectAnimator moveUp = ObjectAnimator.ofFloat(view, "translationY", 0, -offset);
		moveUp.setDuration(ANIM_DURATION);
		moveUp.setRepeatCount(ANIM_REPEAT_TIME);

		ObjectAnimator moveLeft = ObjectAnimator.ofFloat(view, "translationX", 0, -offset);
		moveLeft.setDuration(ANIM_DURATION);
		moveLeft.setRepeatCount(ANIM_REPEAT_TIME);

		AnimatorSet set = new AnimatorSet();
		set.playTogether(moveUp, moveLeft);
		set.start();
	}

	/**
	 * 设置显示的图片（当前不加载图片）
	 * @return
	 */
	public PopWindowDialog setImgShowPopResource(String PicUrl){

		return this;
	}

	public PopWindowDialog setContent(String content){
		// For content "X" the tip reads 请在X前到就近补登点进行贴卡充值。
		tv_tip.setText("请在"+content+"前到就近补登点进行贴卡充值。");
		return this;
	}

	/**
	 * 设置关闭按钮触发事件
	 * @param listener 关闭按钮触发事件的事件响应
	 * @return
	 */
	public PopWindowDialog setCloseButton(final View.OnClickListener listener){
		// After this the close button no longer dismisses on its own, so the given listener must
		// do it.
		img_close_pop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
			}
		});
		return this;
	}

	/**
	 * 设置中央显示图片触发事件
	 * @param tyleType 图片转跳类型
	 * @param listener 响应事件
	 * @return
	 */
	public PopWindowDialog setShowImg(String tyleType, final View.OnClickListener listener){

		// Only type "C" makes the picture clickable. Any other type, or null, leaves it as it was.
		if ("C".equals(tyleType)){
			img_showpop.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog is dismissed first, then the listener runs.
					dismiss();
					listener.onClick(v);
				}
			});
		}

		return this;
	}


	public PopWindowDialog dismiss()
	{
		dialog.dismiss();
		return this;
	}

	public void show()
	{
		dialog.show();
	}

}
