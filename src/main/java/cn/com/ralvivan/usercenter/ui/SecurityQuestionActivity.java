/*
 * Lists three security questions passed in the intent and returns the one the user taps to the
 * caller as the result code. Tapping a row shows only that row's check image and closes the screen
 * at once. Back closes without setting a result.
 */
package cn.com.ralvivan.usercenter.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.usercenter.bean.QuestionBean;

import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

public class SecurityQuestionActivity extends AutoLayoutActivity {

	@BindView(R.id.backBtn)
	ImageView backBtn;
	@BindView(R.id.firstQuestLay)
	AutoRelativeLayout firstQuestLay;
	@BindView(R.id.secQuestLay)
	AutoRelativeLayout secQuestLay;
	@BindView(R.id.thirdQuestLay)
	AutoRelativeLayout thirdQuestLay;
	@BindView(R.id.firstImg)
	ImageView firstImg;
	@BindView(R.id.secImg)
	ImageView secImg;
	@BindView(R.id.thirdImg)
	ImageView thirdImg;
	@BindView(R.id.firstqusTv)
	TextView firstTv;
	@BindView(R.id.secQusTv)
	TextView secTv;
	@BindView(R.id.thirdQusTv)
	TextView thirdTv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.securityquestion);
		ButterKnife.bind(this);
		ArrayList<QuestionBean> qusList = getIntent().getParcelableArrayListExtra("beans");
		showQuestions(qusList);
	}

	@OnClick({ R.id.backBtn, R.id.firstQuestLay, R.id.secQuestLay, R.id.thirdQuestLay })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.firstQuestLay:// 第一个问题
			firstImg.setVisibility(View.VISIBLE);
			secImg.setVisibility(View.GONE);
			thirdImg.setVisibility(View.GONE);
			// Codes 1 to 3 start at RESULT_FIRST_USER, so they do not clash with RESULT_OK (-1) or
			// RESULT_CANCELED (0); no data intent is attached.
			setResult(1, null);
			finish();
			break;
		case R.id.secQuestLay:// 第二个问题
			secImg.setVisibility(View.VISIBLE);
			firstImg.setVisibility(View.GONE);
			thirdImg.setVisibility(View.GONE);
			setResult(2, null);
			finish();
			break;
		case R.id.thirdQuestLay:// 第三个问题
			thirdImg.setVisibility(View.VISIBLE);
			firstImg.setVisibility(View.GONE);
			secImg.setVisibility(View.GONE);
			setResult(3, null);
			finish();
			break;
		case R.id.backBtn:
			// With no break, this falls into default, which only breaks, so the fall-through has
			// no effect.
			finish();
		default:
			break;
		}
	}

	/**
	 * A non-null list must hold at least three entries, since indexes 0 to 2 are read; a null list
	 * leaves the layout's own texts in place.
	 */
	private void showQuestions(ArrayList<QuestionBean> list) {
		if (list != null) {
			firstTv.setText(list.get(0).getQuestion());
			secTv.setText(list.get(1).getQuestion());
			thirdTv.setText(list.get(2).getQuestion());
		}
	}
}
