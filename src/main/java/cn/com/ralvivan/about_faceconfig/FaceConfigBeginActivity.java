/*
 * Lets the user take a face photo with the device camera and passes it on for confirmation.
 * onCreate picks the title from the "whereinto" extra and wires both buttons. The start button
 * launches the system camera, and onActivityResult turns the returned bitmap into base64 and opens
 * FaceBusIndetailActivity. The static instance field is set in onCreate and cleared in onDestroy,
 * so another page can finish this one while it is alive.
 */
package cn.com.ralvivan.about_faceconfig;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.base.utils.BitmapToBase64Util;

/**
 * 刷脸乘车人脸采集开始页。extra "whereinto"：new 开通，update 更换照片。
 * 拍照后把照片（base64）以 "bestImage" 交给 FaceBusIndetailActivity 确认提交。
 */
public class FaceConfigBeginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Only this request code is accepted in onActivityResult; any other result is ignored.
     */
    private static final int REQUEST_CAPTURE = 1;

    /**
     * 提交成功后由 FaceBusIndetailActivity 关闭本页
     */
    public static FaceConfigBeginActivity instance;

    private String whereinto;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faceconfigbegin);
        instance = this;
        whereinto = getIntent().getStringExtra("whereinto");
        TextView pageTitle = findViewById(R.id.pageTitle);
        // Calling equals on the literal means a missing extra (null) gets the 开通 title instead of
        // throwing.
        pageTitle.setText("update".equals(whereinto) ? "更换照片" : "开通刷脸乘车");
        findViewById(R.id.backBtn).setOnClickListener(this);
        findViewById(R.id.tv_begin_collect).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.tv_begin_collect:
                try {
                    // No output URI is given, so the camera app returns a small bitmap in the
                    // result extras under "data" instead of writing a full-size file.
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "未找到可用的相机", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, a null intent or missing extras fall through without any message.
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            if (bitmap == null) {
                Toast.makeText(this, "采集失败，请重试", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, FaceBusIndetailActivity.class);
            intent.putExtra("bestImage", BitmapToBase64Util.bitmapToBase64(bitmap));
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared only while it still points here, so a newer instance that has
        // already replaced it is not wiped out.
        if (instance == this) {
            instance = null;
        }
    }
}
