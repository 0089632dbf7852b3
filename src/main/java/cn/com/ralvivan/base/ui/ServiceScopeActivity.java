/*
 * Displays a titled image. The "name" extra becomes the title, the "url" extra is loaded into the
 * image view through ImageLoaderUtils, and the back button closes the screen.
 */
package cn.com.ralvivan.base.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.usercenter.utils.ImageLoaderUtils;

public class ServiceScopeActivity extends BaseActivity {
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.titleTxt)
    TextView titleTxt;


    @BindView(R.id.iv_service_scope)
    ImageView ivServiceScope;

    private ImageLoaderUtils util;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_scope);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Either extra may be absent, in which case getStringExtra returns null.
        String name = intent.getStringExtra("name");
        titleTxt.setText(name);
        String imgUrl = intent.getStringExtra("url");
        util = ImageLoaderUtils.getInstance(this);
        ivServiceScope.setTag(imgUrl);
        util.showImageByTask(ivServiceScope, imgUrl);

    }

    @OnClick({R.id.backBtn})
    public void onClick() {
        finish();
    }
}
