/*
 * Shows the user's bus cards in a list, or an empty-state image when there are none. It first
 * displays the list passed by GSCardActivity under "gsInfoBeanList". On every resume it then asks
 * the server for the cards tied to the stored ID number. The reply reaches mHandler, which swaps
 * in the new list and toggles between the list and the image.
 */
package cn.com.ralvivan.usercenter.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.usercenter.bean.GsInfoBean;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.adapter.GsCardAdapter;
import cn.com.ralvivan.usercenter.utils.UserSp;

import java.util.ArrayList;

public class GSCardBagActivity extends BaseActivity {
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.lv_gs_cardlist)
    ListView lv_gs_cardlist;
    @BindView(R.id.img_gs_card_no)
    ImageView img_gs_card_no;

    UserHttpManager manager;
    UserSp sp;
    GsCardAdapter gsCardAdapter;
    ArrayList<GsInfoBean> gsInfoBeanList = new ArrayList<>();
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RequestConstant.GS_CARDNUM:

                    if (gsInfoBeanList.size() > 0) {
                        gsInfoBeanList.clear();
                    }
                    // The received list replaces the reference. Its size then decides which view
                    // shows, and a non-empty list is handed to the existing adapter rather than
                    // building a new adapter.
                    gsInfoBeanList = (ArrayList<GsInfoBean>) msg.obj;

                    if (gsInfoBeanList.size() == 0) {
                        img_gs_card_no.setVisibility(View.VISIBLE);
                        lv_gs_cardlist.setVisibility(View.GONE);
                    } else {
                        img_gs_card_no.setVisibility(View.GONE);
                        lv_gs_cardlist.setVisibility(View.VISIBLE);
                        gsCardAdapter.setBindCardInfos(gsInfoBeanList);
                    }

                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gs_card_list);
        ButterKnife.bind(this);

        manager = new UserHttpManager(this, mHandler);
        sp = new UserSp(this);
        // This overwrites the field's initial empty list with the list passed by the card screen,
        // and the adapter is built from it.
        gsInfoBeanList = (ArrayList<GsInfoBean>) getIntent().getSerializableExtra("gsInfoBeanList");
        gsCardAdapter = new GsCardAdapter(this, gsInfoBeanList);
        lv_gs_cardlist.setAdapter(gsCardAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The query repeats on each resume, so the list refreshes when the user returns to this
        // screen. The result arrives as a GS_CARDNUM message.
        manager.GsCardNum(sp.getIdnum(), "0001");// 获取公交卡的信息
    }

    @OnClick({R.id.backBtn})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.backBtn:
                finish();
                break;


        }
    }
}
