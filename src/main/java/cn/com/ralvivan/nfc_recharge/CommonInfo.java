/*
 * Holds the NFC recharge pages' login details and card data in static fields, so every page reads
 * and writes the same single copy for the life of the process.
 */
package cn.com.ralvivan.nfc_recharge;

import cn.com.ralvivan.nfc_recharge.bean.CardTradeRecord;
import cn.com.ralvivan.nfc_recharge.bean.ECashRechargeRecord;
import cn.com.ralvivan.nfc_recharge.bean.ECashTradeRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * NFC充值各页面共享的用户信息和卡片信息
 */
public class CommonInfo {

    public static class NFCUserInfo {
        public static String phoneNum;
        public static boolean isLogin;
        public static Class activityClass;
    }

    public static class NFCCardInfo {
        /**
         * 余额，单位元；-1 表示读取失败
         */
        public static double cardBalance_cash = -1;
        /**
         * Uses the same -1 value for a failed read as cardBalance_cash.
         */
        public static double cardBalance_wallet = -1;
        public static String cardNum_cash;
        public static String cardNum_wallet;
        /**
         * The record lists start empty rather than null, so readers can iterate them before any
         * card has been read. Each list is one shared mutable instance.
         */
        public static List<ECashTradeRecord> tradeRecords_cash = new ArrayList<>();
        public static List<ECashRechargeRecord> rechargeRecords_cash = new ArrayList<>();
        public static List<CardTradeRecord> tradeRecords_wallet = new ArrayList<>();
        public static List<CardTradeRecord> rechargeRecords_wallet = new ArrayList<>();
    }
}
