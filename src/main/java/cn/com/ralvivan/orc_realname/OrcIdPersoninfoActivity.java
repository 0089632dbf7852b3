/*
 * Shows the logged-in user's profile: avatar, name, masked ID-card number and ID expiry, all read
 * from UserSp. onCreate binds the views and creates an HTTP manager that reports back through
 * mHandler. onResume re-reads UserSp through initValue, so returning to this screen shows current
 * data. mHandler stores the real-name status from a status reply in personStatus and shows error
 * text in a one-button dialog. A click on the real-name entry then uses personStatus to choose
 * between the real-name screen and the status screen.
 */
package cn.com.ralvivan.orc_realname;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.widget.CircleImageView;
import cn.com.ralvivan.base.ui.widget.CommomDialog2;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

/**
 * 个人信息
 */

public class OrcIdPersoninfoActivity extends AppCompatActivity {

    @BindView(R.id.img_name)
    CircleImageView img_name;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_idcardNo)
    TextView tv_idcardNo;
    @BindView(R.id.tv_orc_youxiaoqi)
    TextView tv_orc_youxiaoqi;
    @BindView(R.id.tv_super_realName)
    TextView tv_super_realName;
    @BindView(R.id.rl_personinfo_zsl)
    RelativeLayout rl_personinfo_zsl;
    private UserSp sp;
    UserHttpManager userHttpManager;
    /**
     * Last real-name status received; it is null until a status reply arrives and empty when the
     * reply carried a non-success result code.
     */
    private String personStatus;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personinfo);
        ButterKnife.bind(OrcIdPersoninfoActivity.this);
        sp = new UserSp(OrcIdPersoninfoActivity.this);
        // mHandler is a field initializer, so it already exists here when it is passed to the
        // manager.
        userHttpManager = new UserHttpManager(OrcIdPersoninfoActivity.this, mHandler);

    }

    @Override
    protected void onResume() {
        super.onResume();
        initValue();
    }

    public void initValue()
    {
        tv_super_realName.setVisibility(View.GONE);
        rl_personinfo_zsl.setVisibility(View.GONE);
        //头像
        if(sp.getIconUri(sp.getUsername()).isEmpty())
        {
            Bitmap defaultBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.img);
            img_name.setImageBitmap(defaultBitmap);
        }
        else {
            Glide.with(OrcIdPersoninfoActivity.this).load(sp.getIconUri(sp.getUsername())).dontAnimate().into(img_name);
        }
        //姓名
        String realName = sp.getRealname();
        tv_name.setText("姓名：" + realName);
        //身份证号
        if(sp.getIdnum().length()==18)
        {
            if(sp.getIdnum().toUpperCase().contains("X"))
            {
                // 去除身份证中的X
                String tempIdCardNo =sp.getIdnum().substring(0, sp.getIdnum().length() - 1);
                tv_idcardNo.setText("身份证号：" + tempIdCardNo.replaceAll("(\\d{3})\\d{12}(\\d{2})", "$1************$2")+"X");
            }else {
                // All 18 digits: the first 3 and last 3 are kept, so 123456789012345678 becomes
                // 123************678.
                tv_idcardNo.setText("身份证号：" + sp.getIdnum().replaceAll("(\\d{3})\\d{12}(\\d{3})", "$1************$2"));
            }

        }else if(sp.getIdnum().length()==15)
        {
            if(sp.getIdnum().toUpperCase().contains("X"))
            {
                // 去除身份证中的X
                String tempIdCardNo =sp.getIdnum().substring(0, sp.getIdnum().length() - 1);
                tv_idcardNo.setText("身份证号：" + tempIdCardNo.replaceAll("(\\d{3})\\d{9}(\\d{2})", "$1*********$2")+"X");
            }else {
                // All 15 digits: 123456789012345 becomes 123*********345.
                tv_idcardNo.setText("身份证号：" + sp.getIdnum().replaceAll("(\\d{3})\\d{9}(\\d{3})", "$1*********$2"));
            }
        }
        //身份证有效期
        if (!StringUtils2.isNull(sp.getYouXiaoQi())) {
            tv_orc_youxiaoqi.setText("有效期至：" + sp.getYouXiaoQi());
            tv_orc_youxiaoqi.setVisibility(View.VISIBLE);
        }else
        {
            tv_orc_youxiaoqi.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.backBtn, R.id.tv_super_realName})
    public void OnClik(View v) {
        if (v.getId() == R.id.tv_super_realName) {
            // 按实名状态跳转：无状态或状态为10、5时去实名，否则去状态页
           Intent intent;
           // Because personStatus stays null until a status reply arrives, a click before then
           // also opens the real-name screen.
           if(StringUtils2.isNull(personStatus)||"10".equals(personStatus)||"5".equals(personStatus)){
               intent = new Intent(OrcIdPersoninfoActivity.this, OrcIdRealNameActivity.class);//实名
               startActivity(intent);
           }else {
               intent = new Intent(OrcIdPersoninfoActivity.this, OrcRgActivity.class);//状态页
               intent.putExtra("rgstatus",personStatus);
               startActivity(intent);
           }

        }  else if(v.getId() == R.id.backBtn)
        {
            finish();
        }

    }

    public void showTipDialog(String text)
    {
        // The dialog is skipped while the activity is finishing, since its window may already be
        // going away.
        if (!this.isFinishing()) {
            CommomDialog2 commomDialog = new CommomDialog2(OrcIdPersoninfoActivity.this, R.style.alertStyle, text, new CommomDialog2.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();
                }
            });
            commomDialog.setShowOneButton(true);
            commomDialog.show();
            commomDialog.setTitleVisible(View.GONE);
            commomDialog.setTipButton("确认");
        }
    }

    /**
     * A Handler created without a Looper uses the Looper of the thread that builds the activity,
     * normally the main thread, so handleMessage can update views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RequestConstant.GETORCSTATUS:
                    try {
                        // If msg.obj is not a JSONObject, the cast throws, the trace is printed
                        // and personStatus keeps its previous value.
                        JSONObject jsonObject = (JSONObject) msg.obj;
                        if ("000000".equals(jsonObject.getString("getInfoResult"))) {
                            personStatus = jsonObject.getString("personStatus");
                        } else {
                            // Clearing the status to empty makes the next click open the real-name
                            // screen.
                            personStatus = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 0:
                    // Concatenating with an empty string turns a null obj into the text null
                    // instead of throwing.
                    String errTip = "" + msg.obj;
                    showTipDialog(errTip);
                    break;
            }
        }
    };

}
