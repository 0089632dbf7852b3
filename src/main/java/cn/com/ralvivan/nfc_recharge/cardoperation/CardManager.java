/*
 * Constant arrays in the shape NfcAdapter foreground dispatch takes: one ACTION_TECH_DISCOVERED
 * filter and one tech list whose single entry is IsoDep.
 */
package cn.com.ralvivan.nfc_recharge.cardoperation;

import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;

/**
 * NFC前台分发的过滤条件：只接收支持IsoDep的卡片
 */
public class CardManager {

    public static final IntentFilter[] FILTERS = new IntentFilter[]{
            new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)
    };

    public static final String[][] TECHLISTS = new String[][]{
            {IsoDep.class.getName()}
    };
}
