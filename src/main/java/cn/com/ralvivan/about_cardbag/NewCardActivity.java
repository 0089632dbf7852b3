/*
 * Card bag screen that checks the stored user status each time it resumes, then shows the card
 * list or asks the user to act first. An identity status of "00" or "02" opens a real-name dialog
 * whose button closes the screen. Otherwise a green-account status of "00", "05", "06", "07" or
 * "08" loads the card list fragment, and any other status opens an activation dialog. Two tab
 * labels swap between the list fragment and the BDCardFragment inside ll_fillblank, turning the
 * chosen tab orange and the other gray. The static JUMPINFO flag lets other code skip exactly one
 * of these resume checks.
 */
package cn.com.ralvivan.about_cardbag;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_cardbag.fragment.BDCardFragment;
import cn.com.ralvivan.about_cardbag.fragment.CardListFragment;
import cn.com.ralvivan.base.DialogsHelper;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.ui.BindCardQueryActivity;
import cn.com.ralvivan.usercenter.ui.GreenAccountActivity;
import cn.com.ralvivan.usercenter.utils.UserSp;

/**
 * 卡包页面
 */
public class NewCardActivity extends NBSMKPageBaseActivity {
    //非0时跳过一次onResume中的检查，并重置为0
    public static int JUMPINFO = 0;
    public UserHttpManager manager;

    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.pageRightTextButton1)
    TextView pageRightTextButton1;
    @BindView(R.id.ll_fillblank)
    LinearLayout ll_fillblank;
    @BindView(R.id.tv_newcard_st)
    TextView tv_newcard_st;
    @BindView(R.id.tv_newcard_bd)
    TextView tv_newcard_bd;
    /**
     * Both fragments are created once for the activity's lifetime, so each tab switch puts the
     * same instance back into the container.
     */
    BDCardFragment bdCardFragment=new BDCardFragment();
    CardListFragment cardListFragment=new CardListFragment();
    FragmentManager fragmentManager;
    UserSp sp;

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_newcardbag);
    }

    @Override
    protected void onFinishBindView() {
        pageTitle.setText("卡包");
        pageRightTextButton1.setText("核验查询");
        // onResume reads sp, so this method must have run before the first onResume.
        sp=new UserSp(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // JUMPINFO is static and shared by every instance; the else branch resets it, so a
        // non-zero value skips only the next resume.
        if (JUMPINFO==0) {


            //判断实名
            if (sp.getIdentityStatus().equals("00")||sp.getIdentityStatus().equals("02")) {
                showRealNameDialog();
            } else {
                //判断绿色账户
                if (sp.getGreenAccountStatus().equals("00")||
                        "05".equals(sp.getGreenAccountStatus())||
                        "06".equals(sp.getGreenAccountStatus())||
                        "07".equals(sp.getGreenAccountStatus())||
                        "08".equals(sp.getGreenAccountStatus())) {
                    // This runs on every resume that passes both checks, so returning to the
                    // screen always reselects the card list tab.
                    initViews();
                } else {
                    showGreenAccontDialog();
                }
            }
        }else {

            JUMPINFO=0;
        }
    }

    private void initViews() {
        // Stored here although updateFragment fetches its own manager on each call.
        fragmentManager=getSupportFragmentManager();
        updateFragment(cardListFragment,"cardlist",false);
        tv_newcard_st.setTextColor(getResources().getColor(R.color.orange));
        tv_newcard_bd.setTextColor(getResources().getColor(R.color.gray_text));
    }
    /**
     * Replaces whatever is inside ll_fillblank with the given fragment. The tag is applied only
     * the first time; a fragment that already carries a tag is passed null, so its existing tag is
     * not set again.
     */
    private void updateFragment(Fragment fragment, String tag, boolean merge) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (fragment.getTag() == null) {
            fragmentTransaction.replace(R.id.ll_fillblank, fragment, tag);
        } else {
            fragmentTransaction.replace(R.id.ll_fillblank, fragment, null);
        }
        // With merge true, the switch joins the back stack and the back key undoes it; every call
        // shown here passes false.
        if (merge) {
            fragmentTransaction.addToBackStack(null);
        }
        // Unlike commit(), this does not throw if the activity state has already been saved, but
        // the change may be lost if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.pageRightTextButton1,R.id.tv_newcard_st,R.id.tv_newcard_bd})
    public void onClick(View view) {
        switch (view.getId()) {
            //核验查询
            case R.id.pageRightTextButton1:
                Intent intent_query = new Intent(this, BindCardQueryActivity.class);
                startActivity(intent_query);
                break;
            case R.id.tv_newcard_bd:
                updateFragment(bdCardFragment,"bdCardFragment",false);
                tv_newcard_bd.setTextColor(getResources().getColor(R.color.orange));
                tv_newcard_st.setTextColor(getResources().getColor(R.color.gray_text));
                break;
            case R.id.tv_newcard_st:
                updateFragment(cardListFragment,"cardlist",false);
                tv_newcard_st.setTextColor(getResources().getColor(R.color.orange));
                tv_newcard_bd.setTextColor(getResources().getColor(R.color.gray_text));
                break;
            default:
                break;
        }
    }

    /**
     * The dialog's single listener closes the screen, so the card bag cannot be used without
     * real-name status.
     */
    public void showRealNameDialog() {
        DialogsHelper.showNeedRealnameDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The first listener opens GreenAccountActivity and leaves this screen open, so the status is
     * checked again when it resumes. The second listener closes the screen.
     */
    public void showGreenAccontDialog() {
        DialogsHelper.showNeedGreenAccountActiveDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toActiveIntent = new Intent();
                sp.setUserAction("");
                toActiveIntent.setClass(NewCardActivity.this, GreenAccountActivity.class);
                startActivity(toActiveIntent);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
