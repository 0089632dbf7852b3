package cn.com.ralvivan.orc_realname;

import android.support.v7.app.AppCompatActivity;

/**
 * ORC 实名认证
 */
public class OrcIdRealNameActivity extends AppCompatActivity {

}
