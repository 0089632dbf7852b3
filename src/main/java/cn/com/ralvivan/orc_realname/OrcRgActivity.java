/*
 * An empty activity; the personal-info screen starts it with an rgstatus extra.
 */
package cn.com.ralvivan.orc_realname;

import android.support.v7.app.AppCompatActivity;

public class OrcRgActivity extends AppCompatActivity {

}
