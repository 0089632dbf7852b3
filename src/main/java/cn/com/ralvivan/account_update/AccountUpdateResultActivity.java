/*
 * Shows the result of an account update passed in through the starting intent, then closes.
 * onCreate reads a result flag and a failure reason. It then either shows the success state and
 * starts a countdown on a Timer, or shows the failure state with the reason. The countdown task
 * moves to the UI thread to update the label and finish the activity, and onDestroy cancels the
 * timer so no tick outlives the screen. The next and back buttons both finish at once.
 */
package cn.com.ralvivan.account_update;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.widget.CommomDialog2;
import cn.com.ralvivan.usercenter.utils.UserSp;

import java.util.Timer;
import java.util.TimerTask;

public class AccountUpdateResultActivity extends AppCompatActivity {

    @BindView(R.id.img_accountupdate_icon)
    ImageView img_accountupdate_icon;

    @BindView(R.id.tv_accountupdate_status)
    TextView tv_accountupdate_status;

    @BindView(R.id.tv_accountupdate_result)
    TextView tv_accountupdate_result;

    @BindView(R.id.tv_accountupdate_next)
    TextView tv_accountupdate_next;

    Boolean orcResult = null;

    UserSp sp = null;

    /**
     * Seconds shown in the countdown label; it is changed only inside the runnable posted to the
     * UI thread.
     */
    int num = 3;

    /**
     * One Timer per activity; once cancelled it cannot schedule again, and it is scheduled only in
     * onCreate.
     */
    Timer timer = new Timer();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accountupdate_result);

        // Binding must follow setContentView so that the layout's views exist.
        ButterKnife.bind(this);
        sp = new UserSp(this);

        Bundle bundle = getIntent().getExtras();
        // getBoolean returns false when the extra is absent, so a missing flag takes the failure
        // branch.
        Boolean orcResult = bundle.getBoolean("subResult");
        // An absent reason shows as an empty string after the prefix.
        String orcResultInfo = bundle.getString("subResultInfo", "");

        if (orcResult != null) {
            if (orcResult) {
                img_accountupdate_icon.setImageResource(R.drawable.orc_result_success_icon);
                tv_accountupdate_status.setText("已经拓展成中银通账户!");
                tv_accountupdate_next.setText(num + "S后自动关闭");
                // The first tick comes after one second, then one every second; the label already
                // shows 3 from the line above.
                timer.schedule(task, 1000, 1000);
                tv_accountupdate_result.setVisibility(View.INVISIBLE);

            } else {
                img_accountupdate_icon.setImageResource(R.drawable.orc_result_false_icon);
                tv_accountupdate_status.setText("账户拓展失败!");
                tv_accountupdate_next.setText("完成");
                tv_accountupdate_result.setVisibility(View.VISIBLE);
                tv_accountupdate_result.setText("失败原因：" + orcResultInfo);

            }
        }
    }

    /**
     * Runs on the Timer's background thread, so view changes are posted to the UI thread. Trace
     * from num 3: the first tick sets 2 and shows it. The second tick sets 1, the check matches,
     * the label is overwritten with 0 and the activity finishes, about two seconds after start.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    num = num - 1;
                    tv_accountupdate_next.setText(num + "S后自动关闭");
                    if (num == 1) {
                        // Stops further ticks before finishing; the later cancel in onDestroy then
                        // has no effect.
                        timer.cancel();
                        tv_accountupdate_next.setText("0S后自动关闭");
                        finish();
                    }

                }
            });
        }
    };

    @OnClick({R.id.tv_accountupdate_next, R.id.backBtn})
    public void OnClik(View v) {
        if (v.getId() == R.id.tv_accountupdate_next) {
            finish();
        } else if (v.getId() == R.id.backBtn) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so none calls finish or touches views after destruction; on the
        // failure path the timer was never scheduled and cancel does nothing.
        timer.cancel();
        super.onDestroy();
    }


    public void showTipDialog(String tips) {
        // Both buttons just dismiss the dialog; the confirm flag changes nothing.
        CommomDialog2 dialog = new CommomDialog2(this, R.style.alertStyle, tips, new CommomDialog2.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
        // Set up as a single-button dialog, with the title hidden and the button text set after
        // show().
        dialog.setShowOneButton(true);
        dialog.show();
        dialog.setTitleVisible(View.GONE);
        dialog.setTipButton("确认");
    }
}
