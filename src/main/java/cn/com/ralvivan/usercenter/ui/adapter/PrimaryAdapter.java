/*
 * Fills a grid of menu entries. Each entry is a Map with the keys itemKey, itemName and itemJump.
 * getView reuses recycled rows through a ViewHolder kept in the view tag. It resets the badge
 * views on each call, then sets them from static state in SqApplication and PrimaryPageFragment,
 * and loads the icon from a server URL built from itemKey. The click listener attached on each
 * bind sends itemJump "0" entries to a native screen chosen by itemKey. That routing is gated by
 * login state and by the identity and green-account statuses in UserSp, and a failed check opens a
 * prompt dialog. Any other itemJump opens InfoDetailActivity with that value as the content.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_bd.BDChargeActivity;
import cn.com.ralvivan.about_buscode.AllCodeActivity;
import cn.com.ralvivan.about_cardbag.NewCardActivity;
import cn.com.ralvivan.base.constant.RequestConst;
import cn.com.ralvivan.base.ui.BillboardActivity;
import cn.com.ralvivan.base.ui.InfoDetailActivity;
import cn.com.ralvivan.base.ui.NetLocationQueryActivity;
import cn.com.ralvivan.base.ui.ShopActivity;
import cn.com.ralvivan.base.ui.SqApplication;
import cn.com.ralvivan.base.ui.fragment.PrimaryPageFragment;
import cn.com.ralvivan.base.ui.widget.CommomDialog2;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.base.widget.customdialog.EnsureDialog;
import cn.com.ralvivan.nfc_recharge.ui.activity.SwipingCardActivity;
import cn.com.ralvivan.rent.util.Converts;
import cn.com.ralvivan.usercenter.ui.GSCardActivity;
import cn.com.ralvivan.usercenter.ui.GreenAccountActiveActivity;
import cn.com.ralvivan.usercenter.ui.GreenAccountActivity;
import cn.com.ralvivan.usercenter.ui.LoginActivity;
import cn.com.ralvivan.usercenter.ui.OnlineBusSearchActivity;
import cn.com.ralvivan.usercenter.ui.OpenBookStoreActivity;
import cn.com.ralvivan.usercenter.ui.RealNameRegisterActivity;
import cn.com.ralvivan.usercenter.utils.LogUtil;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Map;

public class PrimaryAdapter extends BaseAdapter {
    /**
     * Used for inflating rows, building dialogs and starting every activity launched from a click.
     */
    private Context context;
    private ArrayList<Map<String, String>> arrayList;
    private LayoutInflater layoutInflater;
    /**
     * User preferences read in click handling: identity status, green-account status and username,
     * plus the user action cleared before some screens.
     */
    private UserSp sp;
    /**
     * Kept in a field so the button listeners created in xiaohuing can dismiss the dialog they
     * belong to.
     */
    private EnsureDialog ensureDialog;

    /**
     * Holder of the row most recently bound; it is reassigned on every getView call.
     */
    ViewHolder vh;
    /**
     * When true, every row shows iv_third. The three-argument constructor leaves this false.
     */
    private boolean thirdItem;

    public PrimaryAdapter() {

    }

    public PrimaryAdapter(Context context, ArrayList<Map<String, String>> arrayList, UserSp sp) {
        this.context = context;
        this.arrayList = arrayList;
        this.sp = sp;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public PrimaryAdapter(Context context, ArrayList<Map<String, String>> arrayList, UserSp sp, boolean thirdItem) {
        this.context = context;
        this.arrayList = arrayList;
        this.sp = sp;
        this.thirdItem = thirdItem;
        this.layoutInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position in arrayList.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Declared final so the click listener below reads this row's map even after the view is
        // recycled for another position.
        final Map<String, String> primaryitem = arrayList.get(position);

        // Only freshly inflated rows get a new holder and AutoUtils scaling; a recycled view
        // already carries both, with the holder in its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.grid_item, null);

            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
            //使用AutoLayout
            AutoUtils.autoSize(convertView);


        }


        // Reads the holder from the tag for both new and recycled rows.
        vh = (ViewHolder) convertView.getTag();

        // Resets all badges first, because a recycled view may still show badges left from another
        // row's item.
        vh.iv_not_pay.setVisibility(View.INVISIBLE);
        vh.tv_rent_time.setVisibility(View.INVISIBLE);
        vh.tv_red_point_num.setVisibility(View.GONE);

        // For "zxc", SqApplication.bikeStatus picks the badge. "00" shows the rent time that
        // Converts.getRentTime derives from SqApplication.rentTime and the current millis passed
        // as a string. "02" or "03" shows iv_not_pay, and any other value hides both.
        if ("zxc".equals(primaryitem.get("itemKey"))) {
            if ("00".equals(SqApplication.bikeStatus)) {
                vh.iv_not_pay.setVisibility(View.INVISIBLE);
                vh.tv_rent_time.setVisibility(View.VISIBLE);
                vh.tv_rent_time.setText(Converts.getRentTime(SqApplication.rentTime, System.currentTimeMillis() + ""));
            } else if ("02".equals(SqApplication.bikeStatus) || "03".equals(SqApplication.bikeStatus)) {
                vh.iv_not_pay.setVisibility(View.VISIBLE);
                vh.tv_rent_time.setVisibility(View.INVISIBLE);
            } else {
                vh.iv_not_pay.setVisibility(View.INVISIBLE);
                vh.tv_rent_time.setVisibility(View.INVISIBLE);
            }


        } else if ("bdcz".equals(primaryitem.get("itemKey"))) {

            // wbdcount is a string count. For example, "5" shows "5" and "12" shows "9+", while
            // null or "0" leaves the badge GONE, so it takes no space.
            if (!StringUtils2.isNull(PrimaryPageFragment.wbdcount) && Integer.parseInt(PrimaryPageFragment.wbdcount) > 0) {
                if (Integer.parseInt(PrimaryPageFragment.wbdcount) > 9)
                    vh.tv_red_point_num.setText("9+");
                else
                    vh.tv_red_point_num.setText(PrimaryPageFragment.wbdcount);
                vh.tv_red_point_num.setVisibility(View.VISIBLE);
            } else {
                vh.tv_red_point_num.setVisibility(View.GONE);
            }


        }


        // Applies to all rows alike, since thirdItem is fixed at construction.
        if (thirdItem)
            vh.iv_third.setVisibility(View.VISIBLE);
        else {
            vh.iv_third.setVisibility(View.INVISIBLE);

        }

        vh.nameTv.setText(primaryitem.get("itemName"));

        // Icons are cached in memory and on disk, so a recycled row does not refetch them.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).build();


        try {
            // For itemKey "sc", the URL is RequestConst.getURL() +
            // "/upload/image/menu_logo/smk_sc2x.png". A failure here is only logged and the row
            // keeps whatever image it had.
            String adSrc = "/upload/image/menu_logo/smk_" + primaryitem.get("itemKey") + "2x.png";
            ImageLoader.getInstance().displayImage(RequestConst.getURL() + adSrc, vh.gridImg, options);
        } catch (Exception e) {
            LogUtil.e("ImageURL_Exception", e.toString());
        }


        // Setting a new listener on each bind replaces the one from the row's previous use.
        vh.rl_pri_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("PrimaryAdpter", "itemJump =" + primaryitem.get("itemJump") +
                        "  itemKey =" + primaryitem.get("itemKey") + "   itemName =" + primaryitem.get("itemName"));


                // "0" routes by itemKey to a native screen. Any other itemJump is passed to
                // InfoDetailActivity as "content", with itemName as "title".
                if ("0".equals(primaryitem.get("itemJump"))) {
                    LogUtil.e("PrimaryAdpter", "进入到0了");
                    // Keys not listed fall through without any action, and the "zxc" case does
                    // nothing either.
                    switch (primaryitem.get("itemKey")) {
                        case "bdcz":
                            // Only ISLOGIN == 2 counts as logged in; any other value shows the
                            // login prompt (showActivityDialog(3)).
                            if (SqApplication.ISLOGIN != 2) {
                                showActivityDialog(3);
                                return;
                            }
                            // The checks run in order: login, then identity status "00" or "02"
                            // opens the registration prompt, then green-account status. Only
                            // status "00" reaches BDChargeActivity, and any other status shows the
                            // activation prompt.
                            if (sp.getIdentityStatus().equals("00")
                                    || sp.getIdentityStatus().equals("02")) {   //00 未登记 02 未激活
                                showActiveDialog_Exc(1);
                                return;
                            }

                            if (!"00".equals(sp.getGreenAccountStatus())) {
                                showActivityDialog(1);
                                return;
                            }
                            Intent chargeIntent = new Intent(context, BDChargeActivity.class);
                            context.startActivity(chargeIntent);

                            break;
                        case "kb": //开办卡包

                            // Only login is checked here; identity and green-account status are
                            // not consulted.
                            if (SqApplication.ISLOGIN != 2) {
                                showActivityDialog(3);
                                return;
                            }

                            Intent intent_cb = new Intent(context, NewCardActivity.class);
                            context.startActivity(intent_cb);
                            break;

                        case "gs": //工商领域

                            if (SqApplication.ISLOGIN != 2) {
                                showActivityDialog(3);
                                return;
                            }


                            Intent gsIntent = new Intent(context, GSCardActivity.class);
                            context.startActivity(gsIntent);

                            break;
                        case "lszh": //绿色账户

                            if (SqApplication.ISLOGIN != 2) {
                                showActivityDialog(3);
                                return;
                            }

                            // Unlike "bdcz", only identity status "00" blocks here, so "02" passes
                            // through.
                            if ("00".equals(sp.getIdentityStatus())) {
                                showActiveDialog_Exc(1);
                                return;
                            }

                            // Green-account status "00" opens GreenAccountActiveActivity. Any
                            // other status clears the stored user action first and then opens
                            // GreenAccountActivity.
                            if (sp.getGreenAccountStatus().equals("00")) {
                                Intent gaIntent = new Intent();
                                gaIntent.setClass(context, GreenAccountActiveActivity.class);
                                context.startActivity(gaIntent);
                            } else {
                                Intent greenIntent = new Intent();
                                sp.setUserAction("");
                                greenIntent.setClass(context, GreenAccountActivity.class);
                                context.startActivity(greenIntent);
                            }
                            break;
                        case "jtyk"://交通一卡通(公交码)
                            if (SqApplication.ISLOGIN != 2) {
                                showActivityDialog(3);
                                return;
                            }

                            Intent buscodeintent = new Intent(context, AllCodeActivity.class);
                            context.startActivity(buscodeintent);
                            break;
                        case "cxcz": //查询充值
                            // Has no login gate. It passes the username, whether ISLOGIN == 2, and
                            // the LoginActivity class under "context" as extras.
                            Intent intent = new Intent(context, SwipingCardActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("userName", sp.getUsername());
                            bundle.putBoolean("isLogin", SqApplication.ISLOGIN == 2);
                            bundle.putSerializable("context", LoginActivity.class);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                            break;
                        case "zxc": //自行车

                            break;
                        case "wdcx": //网点查询

                            Intent netstationIntent = new Intent(context, NetLocationQueryActivity.class);
                            context.startActivity(netstationIntent);

                            break;
                        case "ssgj": //实时公交

                            Intent onlineIntent = new Intent(context, OnlineBusSearchActivity.class);
                            context.startActivity(onlineIntent);

                            break;
                        case "zx": //滚动资讯

                            Intent billboardIntent = new Intent();
                            billboardIntent.setClass(context, BillboardActivity.class);
                            context.startActivity(billboardIntent);
                            break;
                        case "tsg": //图书馆

                            if (SqApplication.ISLOGIN != 2) {
                                showActivityDialog(3);
                                return;
                            }



                            // Opens the book store only when identity status is neither "00" nor
                            // "02"; otherwise it shows the registration prompt
                            // (showActivityDialog(2)).
                            if (!"00".equals(sp.getIdentityStatus()) && !sp.getIdentityStatus().equals("02")) { // 已经激活
                                Intent bookIntent = new Intent(context, OpenBookStoreActivity.class);
                                context.startActivity(bookIntent);
                            } else {
                                showActivityDialog(2);
                            }

                            break;
                        case "sc": //商城

                            Intent shopIntent = new Intent(context, ShopActivity.class);
                            context.startActivity(shopIntent);
                            break;

                    }
                } else {
                    LogUtil.e("PrimaryAdpter", "进入到else了");
                    // Any itemJump other than "0" is handed to InfoDetailActivity as its content.
                    Intent infoIntent = new Intent();
                    infoIntent.putExtra("title", primaryitem.get("itemName"));
                    infoIntent.putExtra("content", primaryitem.get("itemJump"));
                    infoIntent.setClass(context, InfoDetailActivity.class);
                    context.startActivity(infoIntent);
                }

            }
        });


        return convertView;
    }

    /**
     * 未登记显示弹框
     */
    private void showActiveDialog_Exc(int i) {
        // Shows the same registration prompt as showActivityDialog(2). The handler does not read
        // confirm: it dismisses, clears the stored user action and opens RealNameRegisterActivity.
        CommomDialog2 commomDialog = new CommomDialog2(context, R.style.alertStyle, "您还未实名登记", new CommomDialog2.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                //跳转实名登记
                Intent toActiveIntent = new Intent();
                sp.setUserAction("");
                toActiveIntent.setClass(context, RealNameRegisterActivity.class);
                context.startActivity(toActiveIntent);
            }
        });
        commomDialog.setTitle("请实名登记");
        commomDialog.show();

        // Button labels are applied after show() on the created dialog.
        commomDialog.setRightButton("去实名登记");
        commomDialog.setLeftButton("取消");
        return;

    }


    /**
     * Shows a notice that the function is unavailable while the account is being closed. Both
     * buttons only dismiss the dialog, and it is marked not cancelable.
     */
    public void xiaohuing() {
        ensureDialog = new EnsureDialog(context).builder();
        ensureDialog.setPositiveButton("确定", Color.parseColor("#FF6467"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ensureDialog.dismiss();
            }
        });
        ensureDialog.setNegativeButton("取消", Color.parseColor("#CACACA"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ensureDialog.dismiss();
            }
        });
        ensureDialog.setCancelVisble(false);
        ensureDialog.setTitle("提示", Color.parseColor("#343434"))
                .setSubTitle("对不起，账户注销期间无法使用该功能", Color.parseColor("#343434"))
                .setCancelable(false)
                .show();
    }


    /**
     * 1 prompts green-account activation and leads to GreenAccountActivity. 2 prompts real-name
     * registration and leads to RealNameRegisterActivity. Any other value, as the callers' 3,
     * prompts login and leads to LoginActivity. Only the first two clear the stored user action
     * before navigating.
     */
    public void showActivityDialog(int i) {
        if (i == 1) {
            CommomDialog2 commomDialog = new CommomDialog2(context, R.style.alertStyle, "您未激活绿色账户", new CommomDialog2.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    // Navigation runs in the close handler without reading confirm.
                    dialog.dismiss();
                    //跳转激活
                    Intent toActiveIntent = new Intent();
                    sp.setUserAction("");
                    toActiveIntent.setClass(context, GreenAccountActivity.class);
                    context.startActivity(toActiveIntent);
                }
            });
            commomDialog.setTitle("激活绿色账户");
            commomDialog.show();

            commomDialog.setRightButton("去激活");
            commomDialog.setLeftButton("取消");
            return;
        } else if (i == 2) {
            CommomDialog2 commomDialog = new CommomDialog2(context, R.style.alertStyle, "您还未实名登记", new CommomDialog2.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();
                    //跳转实名登记
                    Intent toActiveIntent = new Intent();
                    sp.setUserAction("");
                    toActiveIntent.setClass(context, RealNameRegisterActivity.class);
                    context.startActivity(toActiveIntent);
                }
            });
            commomDialog.setTitle("请实名登记");
            commomDialog.show();

            commomDialog.setRightButton("去实名登记");
            commomDialog.setLeftButton("取消");
            return;
        } else {
            CommomDialog2 commomDialog = new CommomDialog2(context, R.style.alertStyle, "您还未登录", new CommomDialog2.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    // Opens LoginActivity without touching the stored user action.
                    dialog.dismiss();
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            });
            commomDialog.setTitle("请登录");
            commomDialog.show();

            commomDialog.setRightButton("去登录");
            commomDialog.setLeftButton("取消");
            return;
        }

    }


    /**
     * Holds one row's views. Its constructor binds all seven through ButterKnife, and each id is
     * required, so a grid_item layout lacking any of them fails at bind.
     */
    class ViewHolder {
        @BindView(R.id.rl_pri_item)
        AutoRelativeLayout rl_pri_item;
        @BindView(R.id.gridTxt)
        TextView nameTv;
        @BindView(R.id.gridImg)
        ImageView gridImg;
        @BindView(R.id.iv_not_pay)
        ImageView iv_not_pay;
        @BindView(R.id.tv_rent_time)
        TextView tv_rent_time;
        @BindView(R.id.iv_third)
        ImageView iv_third;

        @BindView(R.id.tv_red_point_num)
        TextView tv_red_point_num;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
