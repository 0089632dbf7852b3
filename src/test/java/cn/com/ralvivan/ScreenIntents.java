/*
 * Builds, for one activity class, an Intent addressed to it that carries the extras that screen's
 * callers put in, so a test can launch any screen with realistic input. intentFor switches on the
 * class's binary name and fills extras from small factories (serviceSite, cashCard,
 * cashCardBundle, payFees, rentRecord, station), each of which builds a new object on every call.
 * cashCardBundle also writes static fields of NFCCardInfo, so building an intent for the cash-card
 * screens changes shared card state as a side effect. Build the intent before launching the
 * activity. Any class that is not listed gets a bare Intent with no extras.
 */
package cn.com.ralvivan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import cn.com.ralvivan.base.entity.ServiceSite;
import cn.com.ralvivan.base.utils.BitmapToBase64Util;
import cn.com.ralvivan.nfc_recharge.CommonInfo.NFCCardInfo;
import cn.com.ralvivan.nfc_recharge.bean.ECashCardInfo;
import cn.com.ralvivan.nfc_recharge.bean.ECashRechargeRecord;
import cn.com.ralvivan.nfc_recharge.bean.ECashTradeRecord;
import cn.com.ralvivan.nfc_recharge.bean.WhiteCardInfo;
import cn.com.ralvivan.rent.entity.BikeLocksBean;
import cn.com.ralvivan.rent.entity.RentRecord;
import cn.com.ralvivan.rent.entity.Station;
import cn.com.ralvivan.usercenter.bean.PayFeeInfo;
import cn.com.ralvivan.usercenter.ui.LoginActivity;

/**
 * The Intent each screen is opened with: the extras its callers in the app put in, with values
 * built the way those callers build them (the caller is named at each case).
 */
final class ScreenIntents {

    private ScreenIntents() {
    }

    /**
     * The Intent targets the class through Robolectric's application context. Matching is on the
     * exact binary name, so a renamed or moved activity drops to default and gets no extras.
     */
    static Intent intentFor(Class<? extends Activity> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        switch (type.getName()) {
            case "cn.com.ralvivan.about_faceconfig.FaceBusIndetailActivity": // FaceConfigBeginActivity, after the camera
                // The extra holds a Base64 string, not the bitmap. A 48 by 64 ARGB_8888 bitmap
                // filled with gray is encoded first.
                Bitmap photo = Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888);
                photo.eraseColor(Color.GRAY);
                intent.putExtra("bestImage", BitmapToBase64Util.bitmapToBase64(photo));
                break;
            // Only the "1" value, the one named for the first caller, is sent here.
            case "cn.com.ralvivan.account_update.AccountFinishActivity": // TuiKuanActivity ("1"), GreenAccountManageActivity ("0")
                intent.putExtras(bundle("IsTKorZX", "1"));
                break;
            case "cn.com.ralvivan.account_update.AccountUpdateResultActivity": // AccountUpdateAllowActivity, reply 67
                Bundle result = new Bundle();
                result.putBoolean("subResult", true);
                intent.putExtras(result);
                break;
            // Both cases fall through to the same extra. The map screen below reads the same
            // object under a different key, "serviceSite".
            case "cn.com.ralvivan.base.ui.BDNetStationDetailActivity": // BDNetLocationQueryActivity, info window
            case "cn.com.ralvivan.base.ui.NetStationDetailActivity": // ServiceSiteListActivity, site detail reply
                intent.putExtra("site", serviceSite());
                break;
            case "cn.com.ralvivan.base.ui.NetStationDetailMapActivity": // NetStationDetailActivity, map button
                intent.putExtra("serviceSite", serviceSite());
                break;
            case "cn.com.ralvivan.nfc_recharge.ui.activity.SwipingCardActivity": // JumpAppUtil, PrimaryAdapter, DialogsHelper
                // The "context" extra is a Class object, which putSerializable accepts because
                // Class implements Serializable.
                Bundle user = bundle("userName", "13800000000");
                user.putBoolean("isLogin", false);
                user.putSerializable("context", LoginActivity.class);
                intent.putExtras(user);
                break;
            // Both screens get the same bundle. Building it also reassigns the NFCCardInfo
            // statics.
            case "cn.com.ralvivan.nfc_recharge.ui.activity.NFCCardOperationActivity": // SwipingCardActivity, cash card read
            case "cn.com.ralvivan.nfc_recharge.ui.activity.NFCTradeRecordActivity": // NFCCardOperationActivity forwards its bundle
                intent.putExtras(cashCardBundle());
                break;
            // payFees takes the amount in fen. 5000 fen is 50 yuan, which matches rechargeMoney
            // "50", and currentAmt "12.5" matches the balance in cashCardBundle.
            case "cn.com.ralvivan.nfc_recharge.ui.activity.OrderPayActivity": // nfc RechargeFragment, fee list reply 133
                Bundle order = cashCardBundle();
                order.putParcelableArrayList("payfeeinfolist", payFees("5000"));
                order.putString("rechargeMoney", "50");
                order.putString("currentAmt", "12.5");
                intent.putExtras(order);
                break;
            case "cn.com.ralvivan.nfc_recharge.ui.activity.SwipingToRechargeActivity": // nfc OrderPayActivity, order reply
                // The card number is read from cashCard, so it is the same number the earlier NFC
                // screens carry.
                Bundle recharge = bundle("cardNum", cashCard().getCardNum());
                recharge.putString("amt", "50");
                recharge.putString("cardType", "01");
                recharge.putString("rechargeRecordId", "202612170001");
                intent.putExtras(recharge);
                break;
            case "cn.com.ralvivan.nfc_recharge.ui.activity.NFCRechargeResultActivity": // SwipingToRechargeActivity, on success
                // The record id matches the one SwipingToRechargeActivity receives. latestBalance
                // is the 12.5 starting balance plus the 50 recharge, which gives 62.5.
                Bundle done = bundle("rechargeRecordId", "202612170001");
                done.putBoolean("result", true);
                done.putString("cardType", "01");
                done.putParcelable("cardInfo", cashCard());
                done.putString("cardNum", cashCard().getCardNum());
                done.putString("rechargeMoney", "50");
                done.putString("latestBalance", "62.5");
                done.putString("payDate", "20261217");
                done.putString("payTime", "101500");
                intent.putExtras(done);
                break;
            case "cn.com.ralvivan.rent.ui.OrderInfoActivity": // RentOrderFinishedFragment
                intent.putExtra("record", rentRecord());
                break;
            // The list holds exactly one record, standing for one unfinished order.
            case "cn.com.ralvivan.rent.ui.RentPayActivity": // RentManagerActivity.putExtra, unfinished orders
                intent.putParcelableArrayListExtra("bean", new ArrayList<>(Arrays.asList(rentRecord())));
                break;
            case "cn.com.ralvivan.rent.ui.RentPayResultActivity": // RentPayActivity, paid
                // The amount is the record's tradeSum string, "150", not a number.
                intent.putExtra("amt", rentRecord().getTradeSum());
                break;
            case "cn.com.ralvivan.rent.ui.RentStationActivity": // BikeActivty, station info reply
                // station() is called once here so that "size", "list" and "stationinfo" all
                // describe the same object: size is 2 and the list holds locks A0101 and A0102.
                Station station = station();
                intent.putExtra("size", station.getList().size());
                intent.putParcelableArrayListExtra("list", station.getList());
                intent.putExtra("stationinfo", station);
                break;
            case "cn.com.ralvivan.rent.ui.RentVerifyCodeActivity": // RentStationActivity, rent order reply
                // Each station() call builds a new Station with the same constant fields, so both
                // values agree. The lock and bike ids match the second lock and rentRecord.
                intent.putExtra("stationCode", station().getStationCode());
                intent.putExtra("stationName", station().getStationName());
                intent.putExtra("lockId", "A0102");
                intent.putExtra("bikeId", "B000102");
                intent.putExtra("orderNo", "R202612170001");
                intent.putExtra("tradeId", "T202612170001");
                break;
            case "cn.com.ralvivan.usercenter.ui.CardTradeRecordActivity": // BindCardAdapter, CardIntailActivity
                intent.putExtra("cardNo", "3302100012345678");
                intent.putExtra("cardType", "01");
                break;
            case "cn.com.ralvivan.usercenter.ui.GSCardBagActivity": // GSCardActivity, the cards it has found
                // An empty ArrayList passed through putExtra resolves to the Serializable
                // overload, not to a parcelable list.
                intent.putExtra("gsInfoBeanList", new java.util.ArrayList<cn.com.ralvivan.usercenter.bean.GsInfoBean>());
                break;
            case "cn.com.ralvivan.usercenter.ui.GSCardTradeRecordActivity": // CardIntailActivity, loss report state
                intent.putExtra("cardNo", "3302100012345678");
                intent.putExtra("cardType", "01");
                intent.putExtra("cardState", "1");
                intent.putExtra("from", "CardIntailActivity");
                break;
            case "cn.com.ralvivan.usercenter.ui.OrderPayActivity": // usercenter RechargeFragment, fee list reply 133
                // Unlike the nfc OrderPayActivity case, the fee list is nested as one Bundle under
                // "payfee" instead of being merged with putExtras. Its "amt" stays in fen.
                Bundle payfee = new Bundle();
                payfee.putParcelableArrayList("payfeeinfolist", payFees("5000"));
                payfee.putString("amt", "5000");
                intent.putExtra("payfee", payfee);
                break;
            case "cn.com.ralvivan.usercenter.ui.OrderPayActivity2": // usercenter BDChargeActivity, fee list reply 133
                Bundle bd = new Bundle();
                bd.putParcelableArrayList("payfeeinfolist", payFees("5000"));
                bd.putString("rechargeMoney", "50");
                bd.putString("cardType", "03");
                bd.putString("balance", "3302100012345678");
                // This case passes an int flag rather than a string, so the receiver must read it
                // with getInt.
                bd.putInt("isBDcharge", 1);
                intent.putExtras(bd);
                break;
            case "cn.com.ralvivan.usercenter.ui.WithdrawBankActivity": // ProxyRechargeActivity, withdraw button
                intent.putExtra("commission", "12.50");
                break;
            // Activities not listed are launched with no extras.
            default:
                break;
        }
        return intent;
    }

    /**
     * Returns a new Bundle holding one string entry, so callers can add further entries to it.
     */
    private static Bundle bundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /** As JsonHelper.parseServiceSiteDetail fills it from the site detail reply. */
    private static ServiceSite serviceSite() {
        ServiceSite site = new ServiceSite();
        site.setServiceSiteId("S001");
        site.setServiceSiteName("市民卡服务中心");
        site.setServiceSiteAddr("中山东路100号");
        site.setServiceSiteLat("29.870");
        site.setServiceSiteLng("121.550");
        site.setTypeName("服务网点");
        site.setServiceState("1");
        site.setServiceExplain("市民卡办理、充值、挂失");
        site.setUrl("");
        return site;
    }

    /** As the card reader (NfcCardOperateManager) fills it for a cash-application card. */
    private static ECashCardInfo cashCard() {
        // Every call returns a new object with the same fields. Callers that need the card number
        // call it again rather than sharing one instance.
        ECashCardInfo info = new ECashCardInfo();
        info.setMainCardType("01");
        info.setChildCardType("01");
        info.setCardNum("3302100012345678");
        info.setPrivilegeIndate("20301231");
        info.setAppLock("00");
        info.setRegionalCode("3302");
        info.setIssuerTag("0001");
        info.setSupportFinancialAppCode("011");
        return info;
    }

    /**
     * What SwipingCardActivity puts in the bundle for NFCCardOperationActivity after reading a cash
     * card; like it, the record lists go to NFCCardInfo too.
     */
    private static Bundle cashCardBundle() {
        // The white-card info, together with the one trade and one recharge record below,
        // completes the read-card state.
        WhiteCardInfo white = new WhiteCardInfo();
        white.setName("市民卡");
        white.setOrgNum("0001");
        white.setMainType("01");
        white.setChildType("01");
        white.setAreaCode("3302");
        white.setPayTag("01");
        white.setQueryTag("01");
        white.setPayTop("100000");
        ArrayList<ECashTradeRecord> trades = new ArrayList<>(Arrays.asList(
                new ECashTradeRecord("01", "20261216", "083000", "2.00")));
        ArrayList<ECashRechargeRecord> recharges = new ArrayList<>(Arrays.asList(
                new ECashRechargeRecord("2.50", "12.50", "20261210", "120000")));
        // These static assignments outlive this call and are visible to any code reading
        // NFCCardInfo. The bundle carries the same list instances, so the two agree until one side
        // is modified.
        NFCCardInfo.cardNum_cash = cashCard().getCardNum();
        NFCCardInfo.cardBalance_cash = 12.5;
        NFCCardInfo.tradeRecords_cash = trades;
        NFCCardInfo.rechargeRecords_cash = recharges;

        Bundle bundle = bundle("cardType", "01");
        bundle.putParcelable("info", cashCard());
        bundle.putString("balance", "12.5");
        // The image lists hold drawable resource ids, two under "images_on" and two under
        // "images_off".
        bundle.putIntegerArrayList("images_on", new ArrayList<>(Arrays.asList(R.drawable.bus_on, R.drawable.subway_on)));
        bundle.putIntegerArrayList("images_off", new ArrayList<>(Arrays.asList(R.drawable.bicycle_off, R.drawable.park_off)));
        bundle.putParcelableArrayList("tradRecords", trades);
        bundle.putParcelableArrayList("rechargeRecords", recharges);
        bundle.putParcelable("whitecardinfo", white);
        return bundle;
    }

    /** As JsonHelper parses the fee list reply: one entry per pay type for the amount (fen). */
    private static ArrayList<PayFeeInfo> payFees(String amt) {
        ArrayList<PayFeeInfo> infos = new ArrayList<>();
        // The loop builds three entries, one per pay type, each with the same amount and a fee of
        // "0". For example, payFees("5000") gives three entries of 5000.
        for (String payType : new String[] {"01", "04", "05"}) {
            PayFeeInfo info = new PayFeeInfo();
            info.setPayType(payType);
            info.setAmt(amt);
            info.setPayFee("0");
            infos.add(info);
        }
        return infos;
    }

    /** As JsonHelper.parseRentRecordList fills it from the rent record reply. */
    private static RentRecord rentRecord() {
        // The start and end times are 35 minutes apart, 09:00:00 to 09:35:00, which matches
        // rentTime "35". The bike and lock ids match the lock data built in station().
        RentRecord record = new RentRecord();
        record.setPhonenum("13800000000");
        record.setTradeSum("150");
        record.setTradeId("T202612170001");
        record.setRentTime("35");
        record.setRentStatus("1");
        record.setStartStation("天一广场");
        record.setEndStation("鼓楼");
        record.setStartTime("20261217090000");
        record.setEndTime("20261217093500");
        record.setBikeId("B000102");
        record.setRentSiteCode("0101");
        record.setReturnSiteCode("0205");
        record.setRentLockId("A0102");
        record.setReturnLockId("A0205");
        record.setOnrStatus("0");
        record.setCardNo("3302100012345678");
        return record;
    }

    /** As JsonHelper.parseStationList and parseBikeLocks fill it from the station replies. */
    private static Station station() {
        Station station = new Station();
        station.setStationCode("0101");
        station.setStationName("天一广场");
        station.setLongitude("121.556");
        station.setLatitude("29.872");
        station.setDistance("350");
        station.setStationAddress("中山东路天一广场北门");
        ArrayList<BikeLocksBean> locks = new ArrayList<>();
        // Each bike id is "B00" followed by the lock id without its first character. For example,
        // "A0102" gives "B000102", the same bike id that rentRecord and the RentVerifyCodeActivity
        // case use.
        for (String lockId : new String[] {"A0101", "A0102"}) {
            BikeLocksBean lock = new BikeLocksBean();
            lock.setLockId(lockId);
            lock.setLockState("1");
            lock.setBikeId("B00" + lockId.substring(1));
            locks.add(lock);
        }
        station.setList(locks);
        return station;
    }
}
