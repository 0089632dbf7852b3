/*
 * Menu screen for a user who already has an electronic social security card. It sets the title and
 * both entry labels in code, then sends taps from the back text, the card entry and the print
 * entry to one onClick, which either finishes the screen or starts ElectronicActivity or
 * ElectronicPrintlnActivity.
 */
package dorrolia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.ralvivan.R;

import dorrolia.base.BaseActivity;

/**
 * 已申领电子社保卡用户的入口：打开电子社保卡，或打印参保证明。
 */
public class ElectronicManagerActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would find nothing.
        setContentView(R.layout.activity_electronicmanager);
        ((TextView) findViewById(R.id.app_title_textview)).setText("电子社保卡");
        ((TextView) findViewById(R.id.tv_electronic_card)).setText("我的电子社保卡");
        ((TextView) findViewById(R.id.tv_electronic_print)).setText("参保证明打印");
        // The activity itself listens to all three views, so each of these ids needs a matching
        // case in onClick; any other id falls through without action.
        findViewById(R.id.app_left_textview).setOnClickListener(this);
        findViewById(R.id.tv_electronic_card).setOnClickListener(this);
        findViewById(R.id.tv_electronic_print).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_left_textview:
                finish();
                break;
            case R.id.tv_electronic_card:
                startActivity(new Intent(this, ElectronicActivity.class));
                break;
            case R.id.tv_electronic_print:
                startActivity(new Intent(this, ElectronicPrintlnActivity.class));
                break;
        }
    }
}
