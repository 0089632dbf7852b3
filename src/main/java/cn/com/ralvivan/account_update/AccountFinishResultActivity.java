/*
 * Screen that only shows the activity_accountfinish_failed layout. It reads no extras and adds
 * nothing to the base activity.
 */
package cn.com.ralvivan.account_update;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.BaseActivity;

public class AccountFinishResultActivity extends BaseActivity {


  @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accountfinish_failed);
    }

}
