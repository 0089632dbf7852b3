/*
 * Shows a detail screen where five buttons each start a different query through UserHttpManager,
 * and the JSON delivered to mHandler is printed in tv_vlaue under a title chosen from the message
 * code. onFinishBindView must run before any click, because it creates the manager with this
 * handler and reads the optional traceNo extra used by the first query. A loading dialog opens on
 * each click, and the handler closes it when a non-null result arrives.
 */
package cn.com.ralvivan.about_ttacount;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;

import org.json.JSONObject;

public class TTAccountRecordsDetailActivity extends NBSMKPageBaseActivity {

  UserHttpManager manager;
  @BindView(R.id.tv_vlaue)
  TextView tv_vlaue;
  @BindView(R.id.pageTitle)
  TextView pageTitle;
  /**
   * Stays an empty string when the launching intent has no "traceNo" extra, and is then sent as-is
   * by the first query.
   */
  String traceNo = "";
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // A message code that matches none of the five constants leaves the title empty, so the JSON
      // shows up below a blank first line.
      String textTitle = "";
      if (msg.what == RequestConstant.TESTVALUE2) {
        textTitle = "出入金未名查询：";
      } else if (msg.what == RequestConstant.TESTVALUE0251) {
        textTitle = "签约结果查询：";
      } else if (msg.what == RequestConstant.TESTVALUE0252) {
        textTitle = "签约关系查询：";
      } else if (msg.what == RequestConstant.TESTVALUE0253) {
        textTitle = "入金转账状态查询：";
      } else if (msg.what == RequestConstant.TESTVALUE0254) {
        textTitle = "入金转账记录查询：";
      }
      try {
        // A message with a null obj changes neither the text nor the loading dialog.
        if (msg.obj != null) {
          // An obj that is not a JSONObject throws ClassCastException here, and the catch only
          // prints the stack trace.
          JSONObject resultJSON = (JSONObject) msg.obj;
          tv_vlaue.setText(textTitle + "\n" + resultJSON.toString());
          cancelLoadingDialog();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  };

  @Override
  protected ViewGroup onInitContentView() {
    return inflateViewGroup(this, R.layout.activity_ttaccountrecordsdetail);
  }

  @Override
  protected void onFinishBindView() {
    pageTitle.setText("消费记录详情");
    manager = new UserHttpManager(this, mHandler);
    if (getIntent().hasExtra("traceNo"))
      traceNo = getIntent().getStringExtra("traceNo");
    tv_vlaue.setText("接口返回相关");
  }

  @OnClick({R.id.tv_btn1, R.id.tv_btn2, R.id.tv_btn3, R.id.tv_btn4, R.id.tv_btn5})
  public void onClick(View view) {
    showLoadingDialog();
    switch (view.getId()) {
      case R.id.tv_btn1:
        // Only the first button's query takes traceNo; the other four take no arguments.
        manager.Test3Dialog(traceNo);
        break;
      case R.id.tv_btn2:
        manager.Te0251Dialog();
        break;
      case R.id.tv_btn3:
        manager.Te0252Dialog();
        break;
      case R.id.tv_btn4:
        manager.Te0253Dialog();
        break;
      case R.id.tv_btn5:
        manager.Te0254Dialog();
        break;
    }
  }
}
