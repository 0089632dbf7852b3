// Stand-in for a device: a citizen card with an electronic wallet, held to the phone, or (made with
// transitCard) a transit card whose payment directory names its transit application. It is no real
// card operating system; it answers the APDUs the app sends over IsoDep from its own state (the
// files it holds, its balance, its records), and a load (VERIFY, INITIALIZE FOR LOAD, CREDIT) adds
// to the balance only with the MAC2 that the issuer (the stand-in server) computes with the same key.
package card;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CitizenCard {

    /** The load key that the card and its issuer share (made up here). */
    public static final String ISSUER_KEY = "stand-in citizen card load key";
    /** The transit application's id; the payment directory lists it second, after an application this stand-in does not hold. */
    public static final String TRANSIT_AID = "a000000632010105";

    /** A transit card: no citizen wallet, its files in the transit application, loaded without a PIN. */
    public final boolean transit;

    public String cityNum = "0001";
    public String areaNum = "3302";
    public String mainType = "a1";
    public String childType = "b1";
    public String kafenType = "01";
    public String enable = "01";
    public final String cardNum;
    public String startDate = "20200101";
    public String validDate = "20351231";
    public String pin = "596872";
    public boolean allEnable = true;
    public boolean bicycle = true;
    public boolean locked;
    /** Balance in fen. */
    public long balance;
    /** The online trade number, raised by each load. */
    public int onlineSeq;
    /** Records of 23 bytes in hex: seq(2) overdraft(3) amount(4) type(1) terminal(6) date(4) time(3). */
    public final List<String> purchases = new ArrayList<>();
    public final List<String> loads = new ArrayList<>();

    private final Random random = new Random();
    private String selected = "";
    private boolean pinOk;
    private long pendingAmt = -1;
    private String pendingTerminal;
    private String pendingRandom;

    public CitizenCard(String cardNum, long balance) {
        this(cardNum, balance, false);
    }

    private CitizenCard(String cardNum, long balance, boolean transit) {
        this.cardNum = cardNum;
        this.balance = balance;
        this.transit = transit;
    }

    /** A transit card of the city 3320 with a card number of 19 digits. */
    public static CitizenCard transitCard(String cardNum, long balance) {
        CitizenCard card = new CitizenCard(cardNum, balance, true);
        card.cityNum = "3320";
        card.mainType = "a2";
        card.childType = "b2";
        return card;
    }

    /** A purchase the card made at a terminal (a bus ride, a shop). */
    public void spend(long fen, String date, String time) {
        balance -= fen;
        purchases.add(0, record(fen, "06", "330200000001", date, time));
    }

    private String record(long fen, String type, String terminal, String date, String time) {
        return hex(purchases.size() + loads.size() + 1, 4) + "000000" + hex(fen, 8) + type + terminal + date + time;
    }

    /** One command in, the answer out (data and status word). */
    public byte[] transceive(byte[] command) {
        return bytes(answer(hexOf(command)));
    }

    private String answer(String apdu) {
        if (apdu.startsWith("00a40400")) {
            // the wallet application is on the citizen card; a transit card has a payment directory
            if (transit && apdu.equals("00a404000e325041592e5359532e4444463031")) {
                String dir = "610d4f08a000000632010106870101" + "610d4f08" + TRANSIT_AID + "870102";
                return "6f" + hex(dir.length() / 2 + 21, 2) + "840e325041592e5359532e4444463031a5" + hex(dir.length() / 2 + 3, 2)
                        + "bf0c" + hex(dir.length() / 2, 2) + dir + "9000";
            }
            if (transit && apdu.equals("00a4040008" + TRANSIT_AID)) {
                selected = "3f01";
                return "9000";
            }
            if (!transit && apdu.equals("00a4040009a00000000386980701")) {
                selected = "3f01";
                return "9000";
            }
            return "6a82";
        }
        if (apdu.startsWith("00a4000002")) {
            String file = apdu.substring(10);
            if (file.equals("3f00") || file.equals("3f01")) {
                selected = file;
                pinOk = false;
                return "9000";
            }
            return "6a82";
        }
        if (apdu.equals("00b0850000")) {
            return cityNum + areaNum + mainType + childType + kafenType + enable + cardNum + startDate + validDate + "9000";
        }
        if (transit && apdu.equals("00b0950913")) {
            // the issuer file from its 9th byte: the enable flag, the card number, the dates
            return enable + "0" + cardNum + startDate + validDate + "9000";
        }
        if (transit && apdu.equals("00b0970000")) {
            return cityNum + areaNum + mainType + childType + kafenType + (bicycle ? "00" : "01") + (allEnable ? "0001" : "0000") + "9000";
        }
        if (apdu.equals("00b0950000")) {
            return "00000000000000000000" + (allEnable ? "3150" : "0000") + "00000000" + "9000";
        }
        if (apdu.equals("00b0860000")) {
            return "000000000000000000" + (bicycle ? "0400" : "0000") + "0000" + "9000";
        }
        if (apdu.equals("00b203d410")) {
            return locked ? "534b00000000000000000000000000009000" : "6a83";
        }
        if (apdu.startsWith("00b2") && apdu.length() == 10) {
            int index = Integer.parseInt(apdu.substring(4, 6), 16) - 1;
            String file = apdu.substring(6, 8);
            List<String> records = file.equals("c4") ? purchases : file.equals("d4") ? loads : new ArrayList<String>();
            return index < records.size() ? records.get(index) + "9000" : "6a83";
        }
        if (apdu.equals("805c000204")) {
            return "3f01".equals(selected) ? hex(balance, 8) + "9000" : "6985";
        }
        if (apdu.startsWith("0020000003")) {
            pinOk = apdu.substring(10).equals(pin);
            return pinOk ? "9000" : "63c2";
        }
        if (apdu.startsWith("805000020b01") && apdu.length() == 32) {
            if (!pinOk && !transit) {
                return "6982";
            }
            pendingAmt = Long.parseLong(apdu.substring(12, 20), 16);
            pendingTerminal = apdu.substring(20, 32);
            pendingRandom = hex(random.nextInt() & 0x7fffffffL, 8);
            String seq = hex(onlineSeq, 4);
            String mac1 = mac(hex(balance, 8) + hex(pendingAmt, 8) + "02" + seq + pendingRandom);
            return hex(balance, 8) + seq + "01" + "00" + pendingRandom + mac1 + "9000";
        }
        if (apdu.startsWith("805200000b") && apdu.length() == 32) {
            if (pendingAmt < 0) {
                return "6985";
            }
            String date = apdu.substring(10, 18);
            String time = apdu.substring(18, 24);
            if (!apdu.substring(24).equals(mac(hex(pendingAmt, 8) + "02" + hex(onlineSeq, 4) + pendingRandom + date + time))) {
                return "9302";
            }
            balance += pendingAmt;
            onlineSeq++;
            loads.add(0, record(pendingAmt, "02", pendingTerminal, date, time));
            String tac = mac(hex(balance, 8) + date + time);
            pendingAmt = -1;
            return tac + "9000";
        }
        return "6d00";
    }

    /** The issuer's MAC over hex data: the first 4 bytes of HMAC-SHA1 with the load key, in hex. */
    public static String mac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(ISSUER_KEY.getBytes("UTF-8"), "HmacSHA1"));
            return hexOf(mac.doFinal(data.toLowerCase(Locale.US).getBytes("UTF-8"))).substring(0, 8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(long value, int len) {
        StringBuilder sb = new StringBuilder(Long.toHexString(value));
        while (sb.length() < len) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    private static String hexOf(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static byte[] bytes(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return out;
    }
}
