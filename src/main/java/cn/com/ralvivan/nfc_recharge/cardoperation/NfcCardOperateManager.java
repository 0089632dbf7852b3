/*
 * Drives a contactless card over an Android IsoDep link with hex-string APDU commands. Every
 * command goes through sendApdu, which converts the hex to bytes, exchanges it with the card and
 * returns the reply as hex. Most callers treat a trailing 9000 status word as success. One group
 * of methods reads electronic-cash data (balance, validity, records, service flags) and runs a
 * load through GPO, a first GAC, external authentication, a second GAC and a final script write.
 * Another group reads and loads the electronic wallet. The load steps share the static tradeDate,
 * tradeTime, qcMoney and noPreditNo fields, so getGpoRes and getFirstGacRes must run before
 * sendSecondGac within the same load, and connect must precede any command.
 */
package cn.com.ralvivan.nfc_recharge.cardoperation;

import android.nfc.tech.IsoDep;

import cn.com.ralvivan.nfc_recharge.bean.CardBasicInfo;
import cn.com.ralvivan.nfc_recharge.bean.CardPreRechargeData;
import cn.com.ralvivan.nfc_recharge.bean.CardTradeRecord;
import cn.com.ralvivan.nfc_recharge.bean.CashCardPreRechargeDate;
import cn.com.ralvivan.nfc_recharge.bean.ECashCardInfo;
import cn.com.ralvivan.nfc_recharge.bean.ECashRechargeRecord;
import cn.com.ralvivan.nfc_recharge.bean.ECashTradeRecord;
import cn.com.ralvivan.nfc_recharge.bean.JTCardBasicInfo;
import cn.com.ralvivan.nfc_recharge.utils.Utils;
import cn.com.ralvivan.usercenter.utils.LogUtil;

import java.io.IOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 卡操作管理者
 */

public class NfcCardOperateManager {
    private static final String TAG = "NfcCardOperateManager";
    /**
     * Source of the 4-byte unpredictable number drawn anew for each first GAC.
     */
    private static final SecureRandom RANDOM = new SecureRandom();
    private IsoDep isodep;
    /**
     * 圈存金额
     */
    public static String qcMoney = "";
    /**
     * 交易日期
     */
    public static String tradeDate = "";
    /**
     * 交易时间
     */
    public static String tradeTime = "";
    /**
     * 不可预知数 每次交易随机生成
     */
    public static String noPreditNo = "";

    /**
     * Only stores the IsoDep; no link is opened until connect is called, and IsoDep requires that
     * before any transceive.
     */
    public NfcCardOperateManager(IsoDep isodep) {
        this.isodep = isodep;
    }

    /**
     * 连接
     *
     * @throws IOException
     */
    public void connect() throws IOException {
        isodep.connect();
    }


    /**
     * 发送指令
     *
     * @param apdu
     */
    public String sendApdu(String apdu) throws IOException {
        // One blocking round trip: the hex command becomes raw bytes, and the reply, status word
        // included, comes back as hex, or null when transceive yields no data.
        byte[] data = null;
        data = isodep.transceive(CommonMethods.str2bytes(apdu));
        String ret = null;
        if (data != null) {
            ret = CommonMethods.bytesToHex(data);
        }
        return ret;
    }

    /**
     * 断开连接
     *
     * @throws IOException
     */
    public void close() throws IOException {
        isodep.close();
    }

// 电子现金

    /**
     * 判断该卡是否为电子现金卡 返回true，是现金账户，false为否
     */
    public boolean checkCardType_noc(String apdu) throws IOException {
        // The caller supplies the whole command; any reply not ending in 9000 counts as not an
        // electronic-cash card.
        String responseStr = sendApdu(apdu);
        LogUtil.e("checkCardType_noc", responseStr);
        return responseStr.endsWith("9000") ? true : false;
    }

    /**
     * 返回现金余额
     */
    public double getECashBalance_noc() throws IOException {
        // -1 is the sentinel returned whenever the card does not answer 9000.
        double money = -1;

        String apdu = "80CA9F7909";
        String responseStr = sendApdu(apdu);
        LogUtil.e("responseStr:", "responseStr:" + responseStr);

        //余额的数值， 保存在9f79中， 保存的数据是以分为单位的十进制数。
        if (responseStr.endsWith("9000")) {
            // The value after the 9f79 tag is cut out and converted to a double by moneyToDouble.
            String balanceStr = Utils.splitString(responseStr, "9f79");
            money = CommonMethods.moneyToDouble(balanceStr);
        }
        return money;
    }

    /**
     * 返回空为无效
     */
    public String getECashCardValid() throws IOException {
        // Stays empty when the read fails or returns null, which the caller takes as invalid.
        String validTime = "";
        String apdu = "00b2011400";
        String responseStr = sendApdu(apdu);
        LogUtil.e("NfcCardOperateManager", "responseStr:" + responseStr);

        //有效时间，5f24之后两位为有效时间的长度
        if (responseStr != null && responseStr.endsWith("9000")) {
            String strlen = CommonMethods.spliteForNum(responseStr, "5f24", 2);
            LogUtil.e("NfcCardOperateManager", "strlen:" + strlen);
            // Worked example: a reply containing 5f2403251231 gives strlen "03"; parsed base 16
            // that is 3 bytes, so the 6 characters after "5f2403", "251231", are returned.
            validTime = CommonMethods.spliteForNum(responseStr, "5f24" + strlen, Integer.parseInt(strlen, 16) * 2);
            LogUtil.e("NfcCardOperateManager", "validTime:" + validTime);
        }
        return validTime;
    }

    /**
     * 判断交通卡状态
     */
    public String[] getJTBCardValid() throws IOException {
        // All three values stay empty on failure, so the caller gets an array of three empty
        // strings rather than null.
        String validTime = "";
        String IsOpen = "";
        String cardNum = "";

        String apdu = "00B0950913";
        String responseStr = sendApdu(apdu);
        LogUtil.e("NfcCardOperateManager", "responseStr:" + responseStr);

        if (responseStr != null && responseStr.endsWith("9000")) {
            // Fixed offsets into the hex reply: the first byte is the open flag, characters 3-21
            // the card number, characters 30-37 (four bytes) the valid time; the array order is
            // validTime, IsOpen, cardNum.
            IsOpen = responseStr.substring(0, 2);
            LogUtil.e("NfcCardOperateManager", "IsOpen:" + IsOpen);
            validTime = responseStr.substring(30, 38);
            LogUtil.e("NfcCardOperateManager", "validTime:" + validTime);
            cardNum = responseStr.substring(3, 22);
            LogUtil.e("NfcCardOperateManager", "cardNum:" + cardNum);
        }
        return new String[]{validTime, IsOpen, cardNum};
    }

    /**
     * 交通卡余额
     */
    public Double getJTBCardMoney() throws IOException {
        // No application is selected here, so the card must already have the right one selected;
        // -1 signals a non-9000 reply.
        double money = -1;
        String apdu = "805C000204";
        String responseStr = sendApdu(apdu);

        LogUtil.e("NfcCardOperateManager", "getBalance response: " + responseStr);

        if (responseStr.endsWith("9000")) {
            money = CommonMethods.convertResToBalance(responseStr);
        }
        return money;
    }

    /**
     * 交通卡城市
     */
    public JTCardBasicInfo getJTBCardCity() throws IOException {
        // Returns null when the read does not answer 9000.
        JTCardBasicInfo jtCardBasicInfo = null;

        String apdu = "00B0970000";
        String responseStr = sendApdu(apdu);

        LogUtil.e("NfcCardOperateManager", "getBalance response: " + responseStr);

        if (responseStr.endsWith("9000")) {
            // Drops the last four hex characters, the two-byte status word, before parsing; the
            // other readers below do the same.
            String cardData = responseStr.substring(0, responseStr.length() - 4);
            LogUtil.e("cardNo:", "卡号：" + cardData);
            jtCardBasicInfo = CommonMethods.parseJTCardInfo(cardData);
        }
        return jtCardBasicInfo;
    }

    /**
     * 电子现金信息
     */
    public ECashCardInfo getEcashCardInfo_noc(String apdu) throws IOException {
        ECashCardInfo eCashCardInfo = null;
        String responseStr = sendApdu(apdu);
        if (responseStr != null && responseStr.endsWith("9000")) {
            // Returns null if the caller's command fails, whereas getCashCardInfo returns an empty
            // ECashCardInfo, never null, when its own read fails.
            eCashCardInfo = getCashCardInfo();
        }
        return eCashCardInfo;
    }

    /**
     * 电子现金信息
     */
    public ECashCardInfo getCashCardInfo() throws IOException {
        ECashCardInfo eCashCardInfo = new ECashCardInfo();
        String apdu = "80B400D0022601";
        String responseStr = sendApdu(apdu);

        if (responseStr.endsWith("9000")) {
            String cardData = responseStr.substring(0, responseStr.length() - 4);
            LogUtil.e("cardNo:", "卡号：" + cardData);
            eCashCardInfo = CommonMethods.parseECashCardInfo(cardData);
        }
        return eCashCardInfo;
    }

    /**
     * 卡是否锁定
     * 返回true为锁定
     */
    public boolean cardIsLock() throws IOException {
        // Selects 3F00 first; false is returned both when that selection fails and when the record
        // does not start with 534b, so false does not prove the card was read.
        String apdu = "00a40000023f00";
        String responseStr = sendApdu(apdu);

        if (responseStr.endsWith("9000")) {
            String readRecordApdu = "00B203D410";
            responseStr = sendApdu(readRecordApdu);
            LogUtil.e("NFCcardOperteManager", "response:" + responseStr);
            return responseStr.startsWith("534b") ? true : false;
        }
        return false;
    }

    /**
     * 获取联机交易流水号（9F36），9f36之后两位表示长度
     */
    public String getOnlineTradeNum() throws IOException {
        String apdu = "80CA9F3600";
        String onlineTradeNum = "";
        String responseStr = sendApdu(apdu);
        LogUtil.e("NFCcardOperteManager", "response:" + responseStr);

        if (responseStr.endsWith("9000")) {
            String tagStr = "9f36";
            String tag_9f36 = tagStr + CommonMethods.spliteForNum(responseStr, tagStr, 2);
            // tag_9f36 is the tag plus its length byte, e.g. "9f3602"; characters 4-5 give 2
            // bytes, so the 4 hex characters after "9f3602" are returned.
            onlineTradeNum = CommonMethods.spliteForNum(responseStr, tag_9f36, Integer.parseInt(tag_9f36.substring(4, 6), 16) * 2);
            LogUtil.e("NFCcardOperteManager", "str:" + onlineTradeNum);
        }
        return onlineTradeNum;
    }

    /**
     * @return 充值记录的集合
     */
    public List<ECashRechargeRecord> getECashRechargeRecord_noc() throws IOException {
        List<ECashRechargeRecord> rechargeRecords = new ArrayList<>();
        String apdu;
        // Reads at most 10 records with the record number in P1; it stops early on 6a83, and any
        // other non-9000 reply is skipped without stopping the scan.
        for (int i = 1; i <= 10; i++) {
            if (i < 16) {
                // Pads the record number to two hex digits: i=10 gives "a" and the command
                // "00b20a6400".
                apdu = "00b20" + Integer.toHexString(i) + "6400";
            } else {
                apdu = "00b2" + Integer.toHexString(i) + "6400";
            }
            String responseStr = sendApdu(apdu);
            LogUtil.e("apdu:", "apdu:" + apdu);
            LogUtil.e("responseStr", "responseStr:" + responseStr);
            if (responseStr.equals("6a83")) {//文件结束
                break;
            } else if (responseStr.endsWith("9000")) {//请求成功
                String rechargeString = responseStr.substring(0, responseStr.length() - 4);
                rechargeRecords.add(CommonMethods.parseECashRechargeRecord(rechargeString));
            }
        }
        return rechargeRecords;
    }

    /**
     * @return 交易记录的集合
     */
    public List<ECashTradeRecord> getECashTradeRecord_noc() throws IOException {
        List<ECashTradeRecord> tradeRecords = new ArrayList<>();
        String apdu;
        int i = 1;
        String responseStr;
        // Unlike the recharge reader there is no upper bound: record i is read until the card
        // answers anything but 9000, and i only advances on success.
        do {
            if (i < 16) {
                apdu = "00b20" + Integer.toHexString(i) + "5c2d";
            } else {
                // From record 16 on, the hex number already has two digits, e.g. i=16 gives
                // "00b2105c2d".
                apdu = "00b2" + Integer.toHexString(i) + "5c2d";
            }
            LogUtil.e("apdu:", "apdu:" + apdu);
            responseStr = sendApdu(apdu);
            LogUtil.e("responseStr", "responseStr:" + responseStr);
            if (responseStr != null && responseStr.endsWith("9000")) {//请求成功
                i++;
                String recordString = responseStr.substring(0, responseStr.length() - 4);
                ECashTradeRecord eCashTradeRecord = CommonMethods.parseECashTradeRecord(recordString);
                // Only records whose trade type is "00" are kept; the others are read but dropped.
                if ("00".equals(eCashTradeRecord.getTradeType())) {
                    tradeRecords.add(eCashTradeRecord);
                }
            }
        } while (responseStr != null && responseStr.endsWith("9000"));
        return tradeRecords;
    }

    /**
     * 电子现金是否开通停车
     */
    public boolean eCashParkEnable_noc() throws IOException {
        // Each service check sends one fixed 80b4 command and reports true only on a 9000 reply;
        // the returned data is not inspected.
        String apdu = "80b400c0022401";
        return sendApdu(apdu).endsWith("9000") ? true : false;
    }

    /**
     * 电子现金是否开通公交
     */
    public boolean eCashBusEnable_noc() throws IOException {
        String apdu = "80b400b0022201";
        return sendApdu(apdu).endsWith("9000") ? true : false;
    }

    /**
     * 电子现金是否开通轨道交通
     */
    public boolean eCashMetroEnable_noc() throws IOException {
        String apdu = "80b400a8022101";
        return sendApdu(apdu).endsWith("9000") ? true : false;
    }

    /**
     * 电子现金是否开通咪表
     */
    public boolean eCashMiBiaoEnable_noc() throws IOException {
        // Same command as the parking check except for the last byte.
        String apdu = "80b400c0022405";
        return sendApdu(apdu).endsWith("9000") ? true : false;
    }
// 以下是电子钱包


    /**
     * 电子钱包的余额
     */
    public double getCardBalance_noc() throws IOException {
        // Selects 3F00, then 3F01, then asks for the balance; a failure at any of the three steps
        // leaves the -1 sentinel.
        String apdu = "00A40000023F00";
        double money = -1;
        if (sendApdu(apdu).endsWith("9000")) {
            apdu = "00A40000023F01";
            String responseStr = sendApdu(apdu);
            LogUtil.e("NfcCardOperateManager", "selectApp response: " + responseStr);

            if (responseStr.endsWith("9000")) {
                apdu = "805C000204";
                responseStr = sendApdu(apdu);
                LogUtil.e("NfcCardOperateManager", "getBalance response: " + responseStr);

                if (responseStr.endsWith("9000")) {
                    money = CommonMethods.convertResToBalance(responseStr);
                }
            }

        }
        return money;
    }

    /**
     * 获得卡号
     */
    public CardBasicInfo getCardNumber_noc() throws IOException {
        String apdu = "00A40000023F00";
        // Stays null when either the 3F00 selection or the binary read fails.
        CardBasicInfo cardBasicInfo = null;
        String responseStr = sendApdu(apdu);
        if (responseStr != null && responseStr.endsWith("9000")) {
            apdu = "00b0850000";
            responseStr = sendApdu(apdu);
            if (responseStr.endsWith("9000")) {
                String cardData = responseStr.substring(0, responseStr.length() - 4);
                LogUtil.e("cardNo:", "卡号：" + cardData);
                cardBasicInfo = CommonMethods.parseCardInfo(cardData);
            }
        }
        return cardBasicInfo;
    }

    /**
     * 全功能是否开通
     */
    public boolean eWalletIsAllEnable() throws IOException {
        String apdu = "00A40000023F01";
        boolean isAllEnable = false;
        if (sendApdu(apdu).endsWith("9000")) {
            apdu = "00b0950000";
            String responseStr = sendApdu(apdu);
            LogUtil.e("NfcCardOperationManager", "all:" + responseStr);
            if (responseStr.endsWith("9000")) {
                LogUtil.e("NfcCardOperationManager", "all:" + responseStr.substring(20, 24));
                // The flag is characters 20-23 of the reply, i.e. data bytes 10-11, and must equal
                // 3150; only 3F01 is selected beforehand.
                isAllEnable = "3150".equals(responseStr.substring(20, 24)) ? true : false;
            }
        }
        return isAllEnable;
    }

    /**
     * 自行车是否开通
     */
    public boolean eWalletBicycleIsEnable() throws IOException {
        String apdu = "00A40000023F00";
        boolean isEnable = false;
        if (sendApdu(apdu).endsWith("9000")) {
            apdu = "00b0860000";
            String responseStr = sendApdu(apdu);
            LogUtil.e("NfcCardOperationManager", "bicycle:" + responseStr);
            if (responseStr.endsWith("9000")) {
                LogUtil.e("NfcCardOperationManager", "bicycle:" + responseStr.substring(18, 22));
                // Here data bytes 9-10 (characters 18-21) must equal 0400, read after selecting
                // 3F00.
                isEnable = "0400".equals(responseStr.substring(18, 22)) ? true : false;
            }
        }
        return isEnable;
    }


    /**
     * 获得电子钱包充值记录
     */
    public List<CardTradeRecord> getRechargeRecord_noc() throws IOException {
        List<CardTradeRecord> rechargeRecords = new ArrayList<>();
        String apdu = "00A40000023F01";
        String responseStr = sendApdu(apdu);
        LogUtil.e("apdu:", "apdu:" + apdu);
        LogUtil.e("responseStr", "responseStr:" + responseStr);
        if (responseStr != null && responseStr.endsWith("9000")) {//9000为成功接收并表示执行成功
            // Same bounded 10-record scan as the cash recharge log, but run only after 3F01 is
            // selected, and records that parseTradeRecord returns as null are dropped.
            for (int i = 1; i <= 10; i++) {
                if (i < 16) {
                    apdu = "00b20" + Integer.toHexString(i) + "d400";
                } else {
                    apdu = "00b2" + Integer.toHexString(i) + "d400";
                }
                responseStr = sendApdu(apdu);
                LogUtil.e("apdu:", "apdu:" + apdu);
                LogUtil.e("responseStr", "responseStr:" + responseStr);
                if (responseStr.equals("6a83")) {//文件结束
                    break;
                } else if (responseStr.endsWith("9000")) {//请求成功
                    String rechargeString = responseStr.substring(0, responseStr.length() - 4);
                    CardTradeRecord rechargeRecord = CommonMethods.parseTradeRecord(rechargeString);
                    if (rechargeRecord != null) {
                        rechargeRecords.add(rechargeRecord);
                    }
                }
            }
        }
        return rechargeRecords;
    }

    /**
     * 获得电子货币本地交易记录
     */
    public List<CardTradeRecord> getLocalTradeRecord_noc() throws IOException {
        List<CardTradeRecord> tradeRecords = new ArrayList<>();
        String apdu = "00A40000023F01";
        String responseStr = sendApdu(apdu);
        LogUtil.e("apdu:", "apdu:" + apdu);
        LogUtil.e("responseStr", "responseStr:" + responseStr);
        // The condition first tests the 3F01 selection reply, so a failed selection yields an
        // empty list; after that it continues while records answer 9000, with no upper bound.
        for (int i = 1; responseStr != null && responseStr.endsWith("9000"); ) {//9000为成功接收并表示执行成功
            if (i < 16) {
                apdu = "00b20" + Integer.toHexString(i) + "c400";
            } else {
                apdu = "00b2" + Integer.toHexString(i) + "c400";
            }
            LogUtil.e("apdu:", "apdu:" + apdu);
            responseStr = sendApdu(apdu);
            LogUtil.e("responseStr", "responseStr:" + responseStr);
            if (responseStr != null && responseStr.endsWith("9000")) {//请求成功
                i++;
                String recordString = responseStr.substring(0, responseStr.length() - 4);
                CardTradeRecord tradeRecord = CommonMethods.parseTradeRecord(recordString);
                if (tradeRecord != null) {
                    tradeRecords.add(tradeRecord);
                }
            }
        }
        return tradeRecords;
    }

    /**
     * 获得电子货币异地交易记录
     */
    public List<CardTradeRecord> getOutboundTradeRecord_noc() throws IOException {
        List<CardTradeRecord> tradeRecords = new ArrayList<>();
        String apdu = "00A40000023F01";
        String responseStr = sendApdu(apdu);
        LogUtil.e("apdu:", "apdu:" + apdu);
        LogUtil.e("responseStr", "responseStr:" + responseStr);
        // Same open-ended scan as the local log, with P2 84 instead of c4.
        for (int i = 1; responseStr != null && responseStr.endsWith("9000"); ) {
            if (i < 16) {
                apdu = "00b20" + Integer.toHexString(i) + "8400";
            } else {
                apdu = "00b2" + Integer.toHexString(i) + "8400";
            }
            LogUtil.e("apdu:", "apdu:" + apdu);
            responseStr = sendApdu(apdu);
            LogUtil.e("responseStr", "responseStr:" + responseStr);
            if (responseStr != null && responseStr.endsWith("9000")) {//请求成功
                i++;
                String recordString = responseStr.substring(0, responseStr.length() - 4);
                CardTradeRecord tradeRecord = CommonMethods.parseTradeRecord(recordString);
                if (tradeRecord != null) {
                    tradeRecords.add(tradeRecord);
                }
            }
        }
        return tradeRecords;
    }

    /**
     * 一二步APDU
     */
    public CardPreRechargeData getEWallCardData_noc(String jyje) throws IOException {
        String apdu = "0020000003596872";
        String responseStr = sendApdu(apdu);
        LogUtil.e("getEWallCardData_noc", "responseStr:" + responseStr);
        // This fixed first command must answer 9000 before the load initialization is sent;
        // otherwise null is returned.
        if (responseStr != null && responseStr.endsWith("9000")) {
            // Lc 0B declares 11 bytes: 1 before the amount and 6 after it, so money10ToHex must
            // supply 4 bytes (8 hex characters) for the length to match.
            apdu = "805000020B01" + CommonMethods.money10ToHex(jyje) + "000002000011";
            LogUtil.e("getEWallCardData_noc", "apdu:" + apdu);
            responseStr = sendApdu(apdu);
            LogUtil.e("getEWallCardData_noc", "responseStr:" + responseStr);
            if (responseStr.endsWith("9000")) {
                String dataString = responseStr.substring(0, responseStr.length() - 4);
                return CommonMethods.parseEWalletCardData(dataString);
            }
        }
        return null;
    }

    /**
     * 第一步APDU 初始化充值交易
     *
     * @throws IOException
     */
    public CardPreRechargeData getnewEWallCardData_noc(String jyje) throws IOException {
        // Same initialization without the preceding command, uppercased before sending; null on a
        // non-9000 reply.
        String apdu = "805000020B01" + CommonMethods.money10ToHex(jyje) + "000002000011";
        LogUtil.e("getEWallCardData_noc", "apdu:" + apdu);
        String responseStr = sendApdu(apdu.toUpperCase());
        LogUtil.e("getEWallCardData_noc", "responseStr:" + responseStr);
        if (responseStr.endsWith("9000")) {
            String dataString = responseStr.substring(0, responseStr.length() - 4);
            return CommonMethods.parseEWalletCardData(dataString);
        }
        return null;
    }

    /**
     * @return 返回状态位9000为成功
     * @param date 交易日期
     * @param time 交易时间
     * @param mac2
     * @throws IOException
     */
    public String eWalletPutData(String date, String time, String mac2) throws IOException {
        // Lc 0b declares 11 bytes, so date, time and mac2 together must be 22 hex characters; the
        // raw reply, possibly null, is returned for the caller to check.
        String apdu = "805200000b" + date + time + mac2;
        LogUtil.e("NfcCardOperateManager", "apdu:" + apdu);
        String responseStr = sendApdu(apdu);
        LogUtil.e("NfcCardOperateManager", "responseStr:" + responseStr);
        return responseStr;
    }


    /**
     * @param firString 后台返给的第一个指令
     * @param qcMoney   圈存金额
     */
    public CashCardPreRechargeDate getECashPreCardData_noc(String firString, String qcMoney) throws IOException {
        CashCardPreRechargeDate data = new CashCardPreRechargeDate();
        // GPO must come first because it stamps tradeDate and tradeTime, which the first GAC
        // reuses; an empty gpoRes means a non-9000 reply.
        String gpoRes = getGpoRes(firString, qcMoney);
        LogUtil.e("NfcCardOperateManager", "gpoRes: " + gpoRes);
        if (!gpoRes.isEmpty()) {
            // Characters 4-7 of the GPO reply are stored as the application interchange feature.
            data.setAppInteractFeature(gpoRes.substring(4, 8));
            String firstGacRes = getFirstGacRes(qcMoney);
            LogUtil.e("NfcCardOperateManager", "firstGacRes:" + firstGacRes);
            // The 64-character minimum guards the fixed slices below (6-9 online trade number,
            // 10-25 mac1, 26-63 issuer application data); a shorter reply makes the method return
            // null.
            if (firstGacRes.length() >= 64) {
                data.setMac1(firstGacRes.substring(10, 26));
                data.setOnlineTradeNum(firstGacRes.substring(6, 10));
                data.setIssuerAppData(CommonMethods.StringTo64(firstGacRes.substring(26, 64)));
                LogUtil.e("NfcCardOperateManager", "firstGacRes: " + firstGacRes);
                return data;
            }
        }
        return null;
    }

    /**
     * 取GPO回应
     *
     * @param firString
     * @param qcMoney
     * @throws IOException
     */
    public String getGpoRes(String firString, String qcMoney) throws IOException {
        //获取交易日期
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");
        // Date and time come from two separate clock reads and are kept in static fields, so the
        // second GAC repeats exactly these values.
        tradeDate = dateFormat.format(System.currentTimeMillis());
        tradeTime = timeFormat.format(System.currentTimeMillis());
        LogUtil.e("NfcCardOperationManager", "firString:" + firString);
        String gpoApdu = CommonMethods.getGpoApdu(firString, qcMoney, tradeDate, tradeTime);
        LogUtil.e(TAG, "gpoApdu:" + gpoApdu);
        String gpoRes = sendApdu(gpoApdu);
        // A non-9000 reply is turned into an empty string, which callers test with isEmpty.
        return gpoRes.endsWith("9000") ? gpoRes : "";
    }

    /**
     * 第一次GAC
     *
     * @param qcMoney
     */
    public String getFirstGacRes(final String qcMoney) throws IOException {
        // The amount is formatted to 12 characters and stored in the static qcMoney for the second
        // GAC; the class-qualified name is needed because the parameter shadows the field.
        String tag9F02 = CommonMethods.moneyTo12String(Double.parseDouble(qcMoney), 12); //授权金额
        NfcCardOperateManager.qcMoney = tag9F02;
        String tag9F03 = "000000000000"; //其他金额
        String tag9F1A = "0156";  //终端国家代码
        String tag95 = "0000000000";  //终端验证结果
        String tag5F2A = "0156";  //交易货币
        String tag9A = tradeDate;
        String tag9C = "01"; //交易类型
        // %08x renders any int, negatives as two's complement, as exactly 8 hex characters (e.g.
        // -1 gives ffffffff); the value is kept in noPreditNo so the second GAC repeats it.
        noPreditNo = String.format("%08x", RANDOM.nextInt());
        String tag9F37 = noPreditNo; //不可预知数
        LogUtil.e(TAG, "first GAC noPreditNo: " + noPreditNo);
        String tag9F21 = tradeTime;
        String tag9F4E = "0000000000000000000000000000000000000000";
        String gacApduData = tag9F02 + tag9F03 + tag9F1A + tag95 + tag5F2A + tag9A + tag9C + tag9F37 + tag9F21 + tag9F4E;
        // With a 12-character amount and 6-character date and time, the data is
        // 12+12+4+10+4+6+2+8+6+40 = 104 hex characters, so a length of 52 bytes is placed before
        // it.
        int gacApduLen = gacApduData.length() / 2;
        String gacApduLenStr = CommonMethods.Int2HexStr(gacApduLen, 2);
        String gacApdu = "80ae8000" + gacApduLenStr + gacApduData;
        LogUtil.e(TAG, "gacApdu:" + gacApdu);
        return sendApdu(gacApdu);
    }

    /**
     * 外部认证
     *
     * @throws IOException
     */
    public String externalAuth(String tag91) throws IOException {

        String responseStr = "";
        // Lc 0a fixes tag91 at 10 bytes (20 hex characters); any non-9000 reply is returned as an
        // empty string.
        String apdu = "008200000a" + tag91;

        LogUtil.e(TAG, "外部认证：responseStr:" + responseStr);
        responseStr = sendApdu(apdu);
        LogUtil.e(TAG, "外部认证：responseStr:" + responseStr);

        return responseStr.endsWith("9000") ? responseStr : "";
    }

    /**
     * Builds the second GAC from the static fields set by getGpoRes and getFirstGacRes; if they
     * have not run in this load, the values are empty or from an earlier load, and the declared
     * length follows whatever data results.
     */
    public String sendSecondGac() throws IOException {
        //发送第二次GAC指令
        String ARcode = "3030"; //应答码，表示同意 联机授权应答
        String sTVR1 = "0000000000";
        String tradeType = "01";  //交易类型消费
        String otherMoney = "000000000000";

        //发送第二次GAC
        String secondGACData = ARcode + qcMoney + otherMoney + "0156" + sTVR1 + "0156" + tradeDate + tradeType + noPreditNo + tradeTime;
        // With a 12-character amount the data is 4+12+12+4+10+4+6+2+8+6 = 68 hex characters, so 34
        // bytes are declared.
        String hexSecondGACDataLen = CommonMethods.Int2HexStr(secondGACData.length() / 2, 2);
        String secondGACApdu = "80ae4000" + hexSecondGACDataLen + secondGACData;
        LogUtil.e("NfcCardOperateManager", "secondGACApdu: " + secondGACApdu);
        String secondGacRes = sendApdu(secondGACApdu);

        LogUtil.e("NfcCardOperateManager", "第二次GAC：secondGacRes:" + secondGacRes);
        return secondGacRes.endsWith("9000") ? secondGacRes : "";
    }

    /**
     * 现金写卡
     *
     * @param tag72
     */
    public String eCashPutData(String tag72) throws IOException {
        String responseStr = "";

        // The argument is sent unchanged as a complete command; the reply is returned only when it
        // ends in 9000, otherwise an empty string.
        responseStr = sendApdu(tag72);

        LogUtil.e("NfcCardOperateManager", "现金写卡：responseStr:" + responseStr);

        return responseStr.endsWith("9000") ? responseStr : "";
    }
}
