/*
 * Runs a registration screen where the user enters a phone number, requests an SMS code, types a
 * password twice, optionally enters an invite code and accepts the terms before the form is
 * checked and sent through UserHttpManager. Server replies arrive in mHandler. After a successful
 * registration it stores account flags in UserSp and logs in straight away with the same
 * credentials and the push registration ID. After a successful login it caches the profile and
 * closes this screen and LoginActivity three seconds later. An SMS observer fills in the code, and
 * text watchers keep the check icons and the code button in step with the typing.
 */
package cn.com.ralvivan.usercenter.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.constant.RequestConst;
import cn.com.ralvivan.base.listener.KeyBoardShowListener;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.base.ui.SqApplication;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.usercenter.bean.UserInfo;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.view.TimeButton1;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.weixin.ToastUtils;
import cn.jpush.android.api.JPushInterface;

import com.robin.lazy.sms.SmsObserver;
import com.robin.lazy.sms.SmsResponseCallback;
import com.robin.lazy.sms.VerificationCodeSmsFilter;
import com.wujay.fund.entity.MessageEvent;
import com.zhy.autolayout.AutoRelativeLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册页
 */
public class RegisterActivity extends BaseActivity implements SmsResponseCallback{
	
	
	@BindView(R.id.userInputEdt)
	EditText userinputEdt;
	@BindView(R.id.idnumEdt)
	EditText idnumEdt;
	@BindView(R.id.pwdInputEdt)
	EditText pwdInputEdt;

	@BindView(R.id.qrpwdInputEdt)
	EditText qrpwdInputEdt;
	@BindView(R.id.inviteCodeEdt)
	EditText inviteCodeEdt;

    @BindView(R.id.iv_showpwd)
    ImageView ivShowpwd;
    @BindView(R.id.iv_showjypwd)
    ImageView iv_showjypwd;
    
    @BindView(R.id.qriv_showpwd)
    ImageView qrivShowpwd;
    @BindView(R.id.qriv_showjypwd)
    ImageView qriv_showjypwd;

    @BindView(R.id.getVerifynumBtn)
    TimeButton1 getVerifynumBtn ;
    
	@BindView(R.id.finishBtn)
	Button finishBtn;
	
	@BindView(R.id.loginTxt)
	TextView loginTxt ;
	@BindView(R.id.checkImg)
	CheckBox checkImg ;
	@BindView(R.id.protocolTxt)
	TextView protocolTxt;
	
	@BindView(R.id.secLay) 
	AutoRelativeLayout secLay;
	
	@BindView(R.id.firstLay) 
	AutoRelativeLayout firstLay ;
	
	@BindView(R.id.backBtn) 
	ImageView backBtn ;
	@BindView(R.id.invitationLay)
	AutoRelativeLayout invitationLay ;

	/**
	 * pwd is set live by the password watcher, overwritten with the trimmed value on submit, and
	 * then read by mHandler to save credentials and log in automatically.
	 */
	String pwd = null;
	String qrpwd = null;
	String verifyCode = null ;
	String inviteCode = null ;
	private boolean isShowPwd = false;
	private boolean isQrShowPwd = false;
	private UserHttpManager manager;
	
	@BindView(R.id.tv_register_wyty)
	TextView tv_register_wyty;
	private UserSp sp;
	/**
	 * Set when a code is requested and again on submit; mHandler stores and logs in with whatever
	 * value it holds when the reply arrives.
	 */
	private String phoneNo= null;
	@BindView(R.id.scro_register)
	ScrollView scro_register;
	//云推送注册ID
	String rid;
	@BindView(R.id.rl_register_main)
	RelativeLayout rl_register_main;
	
	private SmsObserver smsObserver;
	
	
	private int screenHeight = 0;//屏幕高度
	/**
	 * One third of the default display height, e.g. a 1920-pixel display gives 640.
	 */
	private int keyHeight = 0; //屏幕高度的三分之一

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		ButterKnife.bind(this);
		manager = new UserHttpManager(this,mHandler);
		
		// Fetched once at creation and passed to userLogin after registration succeeds.
		rid = JPushInterface.getRegistrationID(getApplicationContext());

		sp = new UserSp(RegisterActivity.this);
		// Matching SMS messages are passed to onCallbackSmsContent; this observer must be
		// unregistered in onDestroy.
		smsObserver = new SmsObserver(this, this,
				new VerificationCodeSmsFilter(getResources().getString(R.string.sms_filternumber)));
		smsObserver.registerSMSObserver();

		// A countdown of 180000 ms, i.e. three minutes; the button starts disabled until the phone
		// field holds 11 characters.
		getVerifynumBtn.setLenght(180000L);
		getVerifynumBtn.setClickable(false);
		getVerifynumBtn.setEnabled(false);
		screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		keyHeight = screenHeight/3;
		// The invite-code row is shown only when the stored invite status is exactly "00".
		if("00".equals(sp.getInviteStatus())){
			invitationLay.setVisibility(View.VISIBLE);
		}else{
			invitationLay.setVisibility(View.GONE);
		}
		
		// Applies the initial hidden state so the input types and eye icons match the flags before
		// any toggle.
		setPwdVisibility(isShowPwd);
		setQrPwdVisibility(isQrShowPwd);
		KeyBoardShowListener keyBoardShowListener = new KeyBoardShowListener(this);
		// When the keyboard appears, the form scrolls so that secLay is at the top; when it hides,
		// the form scrolls back to the top. post runs the scroll after the pending layout pass.
		keyBoardShowListener.setKeyboardListener(new KeyBoardShowListener.OnKeyboardVisibilityListener() {
		               @Override
		               public void onVisibilityChanged(boolean visible) {
					   if (visible) {
						   scro_register.post(new Runnable() {
							   @Override
							   public void run() {
								   scro_register.scrollTo(0, (int)secLay.getY()) ;
							   }
						   });
					   }else{
						   scro_register.post(new Runnable() {
							   @Override
							   public void run() {
								   scro_register.scrollTo(0, 0) ;
							   }
						   });
						   
					   }
				   }
		}, this);

		pwdInputEdt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(!StringUtils2.isNull(s)){
					pwd = s.toString();
					iv_showjypwd.setVisibility(View.VISIBLE);
					// Accepts 6 to 10 letters or digits that are neither all digits nor all
					// letters: "abc123" passes, "123456" and "abcdefg" fail, and "ab1" is too
					// short.
					if (s.toString().matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,10}$")) {
						iv_showjypwd.setImageResource(R.drawable.icon_pwdright);
					}else{
						iv_showjypwd.setImageResource(R.drawable.icon_pwdwrong);
					}

					// Editing the first password can make or break the match, so the confirmation
					// icon's image is recomputed here; its visibility is left to the confirmation
					// watcher.
					try {
						if(!StringUtils2.isNull(qrpwdInputEdt.getText()) && pwd.equals(qrpwdInputEdt.getText().toString())){
							qriv_showjypwd.setImageResource(R.drawable.icon_pwdright);
						}else{
							qriv_showjypwd.setImageResource(R.drawable.icon_pwdwrong);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else {
					// With pwd cleared, the confirmation watcher shows the wrong icon for any
					// non-empty confirmation.
					pwd = null;
					iv_showjypwd.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		qrpwdInputEdt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(!StringUtils2.isNull(s)){
					qriv_showjypwd.setVisibility(View.VISIBLE);
					// Compares against the live pwd value, so the icon is wrong while the first
					// field is empty.
					if(!StringUtils2.isNull(pwd)){
						if(pwd.equals( s.toString()) ){
							qriv_showjypwd.setImageResource(R.drawable.icon_pwdright);
						}else{
							qriv_showjypwd.setImageResource(R.drawable.icon_pwdwrong);
						}
					}else{
						qriv_showjypwd.setImageResource(R.drawable.icon_pwdwrong);
					}
				}else {
					qriv_showjypwd.setVisibility(View.INVISIBLE);
				}
			}
		});

		userinputEdt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Only the length is checked here, so any 11 characters enable the button; the
				// number's format is checked on click.
				if (userinputEdt.length() == 11) {
					getVerifynumBtn.setTextColor(getResources().getColor(R.color.orange));
					getVerifynumBtn.setClickable(true);
					getVerifynumBtn.setEnabled(true);
				}else{
					getVerifynumBtn.setTextColor(getResources().getColor(R.color.grey));
					getVerifynumBtn.setClickable(false);
					getVerifynumBtn.setEnabled(false);
				}
			}
		});


	}
	
	@OnClick({R.id.finishBtn, R.id.getVerifynumBtn,R.id.backBtn,R.id.iv_showpwd,R.id.protocolTxt,R.id.loginTxt,R.id.qriv_showpwd,R.id.tv_register_wyty})
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.iv_showpwd:
			isShowPwd = (isShowPwd ? false : true);
			
			setPwdVisibility(isShowPwd);
			break;
			
		case R.id.qriv_showpwd:
			isQrShowPwd = (isQrShowPwd ? false : true);
			
			setQrPwdVisibility(isQrShowPwd);
			break;
			
		case R.id.loginTxt:
			finish();
			break;
			
		case R.id.protocolTxt:
			showOpenDialog();
			break;
		case R.id.backBtn:
			finish();
			break;
		case R.id.getVerifynumBtn:
			phoneNo = userinputEdt.getText().toString().trim();
			//校验手机格式
			if(phoneNo.matches("^1[3456789][0-9]{9}$")){
				//发送验证码请求
				manager.getValiCode(phoneNo, "0");
				// setCanStart is passed true only after the code request has been sent, and false
				// when the format check fails.
				getVerifynumBtn.setCanStart(true);
			}else{
				getVerifynumBtn.setCanStart(false);
				showResult("手机号格式不对");
			}
			break;

		case R.id.finishBtn:
			// When every field is empty, only the phone message is shown; otherwise the first
			// empty field is reported in the order phone, code, password, confirmation.
			if (StringUtils2.isNull(userinputEdt.getText())&&StringUtils2.isNull(idnumEdt.getText())&&StringUtils2.isNull(pwdInputEdt.getText())&&StringUtils2.isNull(qrpwdInputEdt.getText())) {
				showResult("手机号不能为空");
			}else{
				if(StringUtils2.isNull(userinputEdt.getText())){
					showResult("手机号不能为空");
				}else if(StringUtils2.isNull(idnumEdt.getText())){
					showResult("验证码不能为空");
				}else if (StringUtils2.isNull(pwdInputEdt.getText())) {
					showResult("密码不能为空");
				}else if (StringUtils2.isNull(qrpwdInputEdt.getText())) {
					showResult("确认密码不能为空");
				}else {
					phoneNo = userinputEdt.getText().toString().trim();
					pwd = pwdInputEdt.getText().toString().trim();
					qrpwd = qrpwdInputEdt.getText().toString().trim();
					verifyCode = idnumEdt.getText().toString().trim();
					// Reset on each submit so that a cleared invite field sends null rather than
					// an earlier value.
					inviteCode = null;
					if (!StringUtils2.isNull(inviteCodeEdt.getText())) {
						inviteCode = inviteCodeEdt.getText().toString().trim();
					}
					//校验手机格式
					if(phoneNo.matches("^1[3456789][0-9]{9}$")){
						if (verifyCode.matches("^\\d{4}$")) {
							if(pwd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,10}$")){
								if(pwd.equals(qrpwd)){
									if(checkImg.isChecked()){
										manager.register(phoneNo, verifyCode, pwd, inviteCode);
									}else{
										ToastUtils.showToast(this,"请先阅读并同意条款！",ToastUtils.LENGTH_SHORT);
									}
								}else{
									ToastUtils.showToast(this,"两次密码不一致，请重新输入",ToastUtils.LENGTH_SHORT);
								}
							}else{
								ToastUtils.showToast(this,"密码格式不对，输入6-10位字母和数字",ToastUtils.LENGTH_SHORT);
							}
						}else{
							ToastUtils.showToast(this,"请输入正确格式的验证码。",ToastUtils.LENGTH_SHORT);
						}
					}else{
						ToastUtils.showToast(this,"手机号码格式不对",ToastUtils.LENGTH_SHORT);
					}
				}
				
			}
			break;
		case R.id.tv_register_wyty:
			// Tapping this text toggles the terms checkbox.
			if(checkImg.isChecked()){
				checkImg.setChecked(false);
			}else{
				checkImg.setChecked(true);;
			}
			break;
		}
	}

	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			// A reply with what 0 carries a message in obj; the countdown is stopped and the text
			// is shown.
			case 0:
				getVerifynumBtn.stopTimer();
				showResult(msg.obj + "");
				break;

			// Stores the credentials and the status fields returned by registration, then starts
			// the login whose reply is handled under TYPE_LOGIN.
			case RequestConstant.TYPE_REGISTER:
				//注册成功
				sp.setPassword(phoneNo,pwd);
				sp.setUsername(phoneNo);
				UserInfo info = (UserInfo) msg.obj;
				sp.setQuestionStatus(info.getQuestionStatus());
				sp.setGreenAccountStatus(info.getGreenStatus());
				sp.setIdentityStatus(info.getIdentityStatus());
				sp.setIsRegisterInto(true);
				//自动登录
				manager.userLogin(phoneNo, pwd,rid);
				break;
			case RequestConstant.TYPE_LOGIN://登陆成功
				UserInfo info2 = (UserInfo) msg.obj;
				// Credentials are cached when at least one of phoneNo or pwd is set, with
				// remember-password turned off.
				if (phoneNo != null ||pwd!=null) {//缓存用户名和密码
					sp.setUsername(phoneNo);
					SqApplication.userName = phoneNo;
					sp.setRememberPwd(false);
					sp.setPassword(phoneNo,pwd);
				}
				// The login state is marked both in the global field and in UserSp.
				SqApplication.ISLOGIN = 2;
				sp.setLogin(true);//是否登录
				String greenAccountStatus = info2.getGreenStatus();
				String identityStatus = info2.getIdentityStatus();
				sp.setCountInviteProxy(info2.getCountInviteProxy());
				sp.setUserId(info2.getUserid());
				sp.setGreenAccountStatus(greenAccountStatus);
				sp.setIdentityStatus(identityStatus);
				// The question status is cleared here, although the registration step stored the
				// server's value.
				sp.setQuestionStatus("");
				sp.setIdnum(info2.getIdNum());//身份证号
				sp.setCommissionStatus(info2.getCommissionStatus());//是否已经展业
				sp.setMyInviteCode(info2.getInviteCode());	//我的邀请码
				if(info2.getIdNum()!=null){
					SqApplication.idNum = info2.getIdNum();//身份证号
				}
				if(info2.getName()!=null){
					sp.setRealname(info2.getName());//真实姓名
				}
				if(info2.getPortraitUrl()!=null){
					// The icon URI is keyed by the stored username, which the block above sets to
					// phoneNo.
					sp.setIconUri(sp.getUsername(),info2.getPortraitUrl());
				}
				ToastUtils.showToast(RegisterActivity.this,"注册成功！",ToastUtils.LENGTH_SHORT);
				// After 3000 ms this screen and any open LoginActivity are closed, and a
				// MessageEvent is posted on the default EventBus for its subscribers.
				new Handler().postDelayed(new Runnable() {
					@Override public void run() {
						RegisterActivity.this.finish();
						if(LoginActivity.instance !=null){
							LoginActivity.instance.finish();
						}
						EventBus.getDefault().post(new MessageEvent("Hello EventBus!"));
					} }, 3000);

				break;
			}
		};
	};
	

	/**
	 * 密码可见框的设置
	 */
	private void setPwdVisibility(boolean isEye){
		if (isEye) {
			ivShowpwd.setImageResource(R.drawable.showpwd_on);
			// Switches between the visible and hidden password variants, each combined with the
			// text class; the toggle flag decides which.
			pwdInputEdt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
		} else {
			ivShowpwd.setImageResource(R.drawable.showpwd_off);
			pwdInputEdt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
		}
		// Puts the cursor back at the end of the text after the input type changes.
		pwdInputEdt.setSelection(pwdInputEdt.length());
	}
	
	

	/**
	 * 密码可见框的设置
	 */
	private void setQrPwdVisibility(boolean isEye){
		// Mirrors setPwdVisibility for the confirmation field and its own eye icon.
		if (isEye) {
			qrivShowpwd.setImageResource(R.drawable.showpwd_on);
			qrpwdInputEdt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
		} else {
			qrivShowpwd.setImageResource(R.drawable.showpwd_off);
			qrpwdInputEdt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
		}
		qrpwdInputEdt.setSelection(qrpwdInputEdt.length());
	}
	
	@Override
	public void onCallbackSmsContent(String smsContent) {
		// The whole string from the SMS filter replaces the code field, which then goes through
		// the four-digit check on submit.
		idnumEdt.setText(smsContent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops SMS callbacks once the activity is destroyed, because they write into this
		// screen's views.
		smsObserver.unregisterSMSObserver();
	}


	private void showOpenDialog() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final AlertDialog dialog = builder.create();
		// The dialog is shown first, and then its window's content is replaced with the custom
		// layout.
		dialog.show();
		View view = LayoutInflater.from(this).inflate(R.layout.opendialog, null);
		Window window = dialog.getWindow();
		window.setContentView(view);
		WebView webView = (WebView)view.findViewById(R.id.webView);
		// The terms page is loaded from the configured request base URL.
		webView.loadUrl(RequestConst.getURL() + "/upload/news/static/register.html");
		TextView cancelTextView = (TextView) view.findViewById(R.id.cancelTxt);
		TextView yesTextView = (TextView) view.findViewById(R.id.registerTxt);
		TextView tvTitel = (TextView) view.findViewById(R.id.tv_title);
		tvTitel.setText("市民卡服务条款");
		// Closing with cancel unchecks the terms box and closing with agree checks it, so the
		// dialog's choice overrides any earlier tick.
		cancelTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.cancel();
				checkImg.setChecked(false);
			}
		});
		yesTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.cancel();
				checkImg.setChecked(true);
			}
		});

	}

}
