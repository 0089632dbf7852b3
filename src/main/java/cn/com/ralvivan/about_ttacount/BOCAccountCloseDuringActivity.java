/*
 * Shows the account-closing progress page. Once ButterKnife has bound the views from
 * activity_boc_accountcloseduring, onFinishBindView sets the title and inflateCell adds three
 * status rows to cellContainer. The cancel button's clicks reach onClick through the binding.
 */
package cn.com.ralvivan.about_ttacount;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.base.utils.ScreenUtil;

public class BOCAccountCloseDuringActivity extends NBSMKPageBaseActivity {
    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.cellContainer)
    LinearLayout cellContainer;
    @BindView(R.id.cellLineDecoration)
    View cellLineDecoration;
    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_boc_accountcloseduring);
    }

    @Override
    protected void onFinishBindView() {
        pageTitle.setText("关闭账户");
        inflateCell();
    }

    @OnClick(R.id.cancelButton)
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    public void inflateCell()
    {
        int num = 3;
        RelativeLayout.LayoutParams rl  = (RelativeLayout.LayoutParams) cellLineDecoration.getLayoutParams();
        // The decoration line is two 70dp steps tall; e.g. at density 2, dp2px gives 140 and the
        // height becomes 280px.
        rl.height = ScreenUtil.dp2px(this,70)*2;
        cellLineDecoration.setLayoutParams(rl);
        for(int i =0;i<num;i++)
        {
            // Inflated with a null parent, so the cell root's layout params from XML are dropped
            // and addView applies cellContainer's defaults.
            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_boc_accountcloseduring_cell,null);
            ImageView statusIcon = (ImageView)viewGroup.findViewById(R.id.statusIcon);
            TextView view = (TextView)viewGroup.findViewById(R.id.name);
            // Rows at index 1 and 2 get the boc_cellline_no icon; row 0 keeps the layout's
            // default.
            if(i==1||i==2){
                statusIcon.setBackgroundResource(R.drawable.boc_cellline_no);
            }
            cellContainer.addView(viewGroup);
        }
    }
}
