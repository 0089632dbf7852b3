/*
 * An empty activity that adds nothing to AppCompatActivity.
 */
package cn.com.ralvivan.orc_realname;

import android.support.v7.app.AppCompatActivity;

public class OrcIdResultActivity extends AppCompatActivity {
}
