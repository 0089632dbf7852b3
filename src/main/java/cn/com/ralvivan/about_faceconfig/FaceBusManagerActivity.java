/*
 * Builds the face-ride management screen directly with findViewById, sets a fixed status text, and
 * handles back, record and photo-change taps in one onClick switch. The photo-change path stores
 * an update mode in shared preferences and also passes it as an intent extra before starting
 * FaceConfigBeginActivity.
 */
package cn.com.ralvivan.about_faceconfig;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.usercenter.utils.SharedPreferencesTools;

/**
 * 刷脸乘车管理：开通状态（每个入口都为已开通的用户打开它）、刷脸乘车记录、更换照片
 */
public class FaceBusManagerActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebusmanager);
        TextView tvStatus = findViewById(R.id.tv_facebus_status);
        tvStatus.setText("已开通");
        findViewById(R.id.backBtn).setOnClickListener(this);
        findViewById(R.id.ll_facebus_record).setOnClickListener(this);
        findViewById(R.id.ll_facebus_change).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.ll_facebus_record:
                startActivity(new Intent(this, FaceBusRecordActivity.class).putExtra("flag", 1));
                break;
            case R.id.ll_facebus_change:
                // The preference is written before the activity starts, so FaceConfigBeginActivity
                // finds "update" both in the stored fq_openmode value and in the whereinto extra.
                SharedPreferencesTools.setPreferenceValue(this, "fq_openmode", "update", 2);
                Intent intent = new Intent(this, FaceConfigBeginActivity.class);
                intent.putExtra("whereinto", "update");
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
