/*
 * Converts between hex strings, byte arrays and money amounts, parses fixed-layout card records
 * into the bean classes by character offsets, and assembles the GPO command and the 58 and 63
 * field strings of the recharge messages. Each byte is two hex characters, so byte n of a layout
 * is character 2n. Most parsers throw StringIndexOutOfBoundsException on input shorter than their
 * layout. Card amounts in fen become yuan, and yuan go back to fen through Math.round. The only
 * shared state is a SecureRandom that fills the GPO 9f37 value.
 */
package cn.com.ralvivan.nfc_recharge.cardoperation;

import cn.com.ralvivan.nfc_recharge.bean.CardBasicInfo;
import cn.com.ralvivan.nfc_recharge.bean.CardPreRechargeData;
import cn.com.ralvivan.nfc_recharge.bean.CardTradeRecord;
import cn.com.ralvivan.nfc_recharge.bean.CashCardPreRechargeDate;
import cn.com.ralvivan.nfc_recharge.bean.ECashCardInfo;
import cn.com.ralvivan.nfc_recharge.bean.ECashRechargeRecord;
import cn.com.ralvivan.nfc_recharge.bean.ECashTradeRecord;
import cn.com.ralvivan.nfc_recharge.bean.JTCardBasicInfo;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 卡片数据的转换与解析。卡片返回的数据一律按小写十六进制处理，金额在卡内以分为单位，对外以元为单位。
 */
public class CommonMethods {

    private static final SecureRandom RANDOM = new SecureRandom();

    // ---------------- 十六进制与金额 ----------------

    public static byte[] str2bytes(String hex) {
        // Integer division drops a trailing odd character; non-hex pairs throw
        // NumberFormatException. For example, "0aff" gives bytes 10 and -1.
        int len = hex.length() / 2;
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /**
     * 小写十六进制
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff stops sign extension, so byte -1 prints as "ff" rather than
            // "ffffffff".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * 以分为单位的十进制数字串转为元，如 "000000001050" -> 10.5
     */
    public static double moneyToDouble(String fen) {
        // Input must be decimal digits, which BCD amounts satisfy; hex amounts containing letters
        // throw NumberFormatException.
        return Long.parseLong(fen) / 100.0;
    }

    /**
     * 元转为分，左补0到 len 位，如 (10.5, 12) -> "000000001050"
     */
    public static String moneyTo12String(double yuan, int len) {
        // Rounding absorbs binary error: 0.29 * 100 is 28.999999999999996, which rounds to 29 fen.
        long fen = Math.round(yuan * 100);
        StringBuilder sb = new StringBuilder(String.valueOf(fen));
        while (sb.length() < len) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    /**
     * 元转为分的4字节十六进制，如 "50" -> "00001388"
     */
    public static String money10ToHex(String yuan) {
        // The fen count is cast to int, and the hex comes out upper case: "12.34" -> 1234 fen ->
        // "000004D2".
        long fen = Math.round(Double.parseDouble(yuan) * 100);
        return Int2HexStr((int) fen, 8);
    }

    /**
     * 整数转为 len 位大写十六进制，左补0
     */
    public static String Int2HexStr(int value, int len) {
        // Letters are upper case although card data is handled in lower case, so joined strings
        // can mix cases; values longer than len are not cut.
        StringBuilder sb = new StringBuilder(Integer.toHexString(value).toUpperCase(Locale.US));
        while (sb.length() < len) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    /**
     * 右补0到64个字符（32字节）
     */
    public static String StringTo64(String str) {
        StringBuilder sb = new StringBuilder(str);
        while (sb.length() < 64) {
            sb.append('0');
        }
        return sb.toString();
    }

    /**
     * 取 tag 第一次出现之后的 num 个字符
     */
    public static String spliteForNum(String src, String tag, int num) {
        // The tag must occur in src; the slice starts just past its first occurrence, so
        // ("6f1084", "6f", 2) returns "10".
        int index = src.indexOf(tag) + tag.length();
        return src.substring(index, index + num);
    }

    /**
     * 805C 余额应答的前4字节为余额（分），返回元
     */
    public static double convertResToBalance(String response) {
        // Parsing as long keeps the full unsigned 32-bit range: "00001388" -> 5000 fen -> 50.0.
        return Long.parseLong(response.substring(0, 8), 16) / 100.0;
    }

    /**
     * 100个 "0"
     */
    public static String get0To100() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 100; i++) {
            sb.append('0');
        }
        return sb.toString();
    }

    // ---------------- 日期与文字 ----------------

    /**
     * 有效期（yyyyMMdd 或 yyMMdd）不早于今天时返回 true
     */
    public static boolean checkTime(String date) {
        // Null, wrong-length or non-digit values count as expired.
        if (date == null) {
            return false;
        }
        if (date.length() == 6) {
            date = "20" + date;
        }
        if (date.length() != 8 || !date.matches("\\d{8}")) {
            return false;
        }
        // Fixed-width yyyyMMdd strings sort like dates, so plain string comparison works, and a
        // date equal to today still passes; today uses the default time zone.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        return date.compareTo(today) >= 0;
    }

    public static String getDateTimeString2() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * 电子现金卡类型
     */
    public static String getCardTypeText(String mainCardType, String childCardType) {
        // Only the exact pair "01"/"00" gives the discounted label; any other value, including
        // null, gives the financial one.
        if ("01".equals(mainCardType) && "00".equals(childCardType)) {
            return "市民卡（优惠）";
        }
        return "市民卡（金融）";
    }

    /**
     * 电子钱包卡类型
     */
    public static String getCardTypeText_wallet(String mainCardType, String childCardType) {
        // Comparisons are case-sensitive, so an upper-case "A4" falls through to the plain label;
        // inputs are expected in lower-case hex.
        if ("80".equals(mainCardType) && "a4".equals(childCardType)) {
            return "市民卡（优惠）";
        }
        if ("80".equals(mainCardType) && "30".equals(childCardType)) {
            return "市民卡（普通）";
        }
        return "市民卡";
    }

    // ---------------- 卡片文件解析 ----------------

    /**
     * 交通联合卡 0017 文件：城市代码(2) 区域代码(2) 主类型(1) 子类型(1) 卡分类(1) 自行车押金状态(1) 卡种(2)
     */
    public static JTCardBasicInfo parseJTCardInfo(String data) {
        // City code bytes 0-1 are characters [0,4) and card kind bytes 8-9 are [16,20), so data
        // needs at least 20 characters; the card number and validity date are not set here.
        JTCardBasicInfo info = new JTCardBasicInfo();
        info.setCityNum(data.substring(0, 4));
        info.setAreaNum(data.substring(4, 8));
        info.setMainCardType(data.substring(8, 10));
        info.setChildCardType(data.substring(10, 12));
        info.setKafenType(data.substring(12, 14));
        info.setBikeCashPledgeStatus(data.substring(14, 16));
        info.setEachCardKind(data.substring(16, 20));
        return info;
    }

    /**
     * 电子钱包 0005 文件：城市代码(2) 区域代码(2) 主类型(1) 子类型(1) 卡分类(1) 启用标志(1) 卡号(8) 启用日期(4) 有效期(4)
     */
    public static CardBasicInfo parseCardInfo(String data) {
        // The card number is bytes 8-15, characters [16,32); the start date at [32,40) is skipped
        // and validity is read from [40,48), so at least 48 characters are needed.
        CardBasicInfo info = new CardBasicInfo();
        info.setCityNum(data.substring(0, 4));
        info.setAreaNum(data.substring(4, 8));
        info.setMainCardType(data.substring(8, 10));
        info.setChildCardType(data.substring(10, 12));
        info.setKafenType(data.substring(12, 14));
        info.setIsEnable(data.substring(14, 16));
        info.setCardNum(data.substring(16, 32));
        info.setValidityDate(data.substring(40, 48));
        return info;
    }

    /**
     * 电子现金扩展应用数据：主类型(1) 子类型(1) 卡号(10) 优惠有效期 yyMMdd(3) 应用锁定(1) 地区代码(2) 发卡方标识(1) 支持的金融应用(2)
     */
    public static ECashCardInfo parseECashCardInfo(String data) {
        // Reads 21 bytes, characters [0,42); the ten-byte card number spans [4,24).
        ECashCardInfo info = new ECashCardInfo();
        info.setMainCardType(data.substring(0, 2));
        info.setChildCardType(data.substring(2, 4));
        info.setCardNum(data.substring(4, 24));
        info.setPrivilegeIndate(data.substring(24, 30));
        info.setAppLock(data.substring(30, 32));
        info.setRegionalCode(data.substring(32, 36));
        info.setIssuerTag(data.substring(36, 38));
        info.setSupportFinancialAppCode(data.substring(38, 42));
        return info;
    }

    /**
     * 电子现金圈存日志：原余额(6, BCD分) 新余额(6) 日期 yyMMdd(3) 时间 HHmmss(3)
     */
    public static ECashRechargeRecord parseECashRechargeRecord(String data) {
        // Pattern "0.00" always gives two decimals, unlike parseTradeRecord; it uses the default
        // locale's separator.
        DecimalFormat df = new DecimalFormat("0.00");
        return new ECashRechargeRecord(df.format(moneyToDouble(data.substring(0, 12))),
                df.format(moneyToDouble(data.substring(12, 24))), data.substring(24, 30), data.substring(30, 36));
    }

    /**
     * 电子现金交易日志（45字节）：日期9A(3) 时间9F21(3) 授权金额9F02(6) 其他金额9F03(6) 国家代码9F1A(2)
     * 货币代码5F2A(2) 商户名称9F4E(20) 交易类型9C(1) 交易序号9F36(2)
     */
    public static ECashTradeRecord parseECashTradeRecord(String data) {
        DecimalFormat df = new DecimalFormat("0.00");
        // The type byte follows 42 bytes (3+3+6+6+2+2+20), hence characters [84,86); the amount is
        // 9F02 at [12,24).
        return new ECashTradeRecord(data.substring(84, 86), data.substring(0, 6), data.substring(6, 12),
                df.format(moneyToDouble(data.substring(12, 24))));
    }

    /**
     * 电子钱包交易明细（23字节）：交易序号(2) 透支限额(3) 交易金额(4) 交易类型(1) 终端编号(6) 日期(4) 时间(3)。
     * 空记录返回 null
     */
    public static CardTradeRecord parseTradeRecord(String data) {
        // A record must hold all 23 bytes (46 characters); shorter input gives null.
        if (data.length() < 46) {
            return null;
        }
        String date = data.substring(32, 40);
        // All-zero and lower-case all-f dates are treated as empty slots.
        if ("00000000".equals(date) || "ffffffff".equals(date)) {
            return null;
        }
        // Amount bytes 5-8 are characters [10,18), read as hex fen: "00001388" -> 5000 -> "50.0".
        long fen = Long.parseLong(data.substring(10, 18), 16);
        return new CardTradeRecord(String.valueOf(fen / 100.0), date, data.substring(40, 46));
    }

    /**
     * 8050 圈存初始化应答：余额(4) 联机交易序号(2) 密钥版本(1) 算法标识(1) 伪随机数(4) MAC1(4)
     */
    public static CardPreRechargeData parseEWalletCardData(String data) {
        // Balance "00001388" -> "50.0"; the transaction number becomes decimal, "000a" -> "10",
        // which getField58 turns back into hex. Needs 32 characters.
        return new CardPreRechargeData(String.valueOf(Long.parseLong(data.substring(0, 8), 16) / 100.0),
                String.valueOf(Integer.parseInt(data.substring(8, 12), 16)),
                data.substring(12, 14), data.substring(14, 16), data.substring(16, 24), data.substring(24, 32));
    }

    // ---------------- 圈存报文 ----------------

    /**
     * 按选择应用应答中 PDOL(9f38) 列出的标签组 GPO 指令；未知标签填0
     */
    public static String getGpoApdu(String firStr, String qcMoney, String date, String time) {
        // Lower-casing lets the tag search and pdolValue's case labels match however the response
        // is written.
        String src = firStr.toLowerCase(Locale.US);
        StringBuilder pdolData = new StringBuilder();
        // Without a 9f38 tag the PDOL data is empty and the command becomes "80a8000002830000".
        int index = src.indexOf("9f38");
        if (index >= 0) {
            // The byte after the tag is the PDOL length in bytes, doubled here to count hex
            // characters.
            int len = Integer.parseInt(src.substring(index + 4, index + 6), 16) * 2;
            String pdol = src.substring(index + 6, index + 6 + len);
            int i = 0;
            while (i < pdol.length()) {
                String tag = pdol.substring(i, i + 2);
                i += 2;
                // A first tag byte whose low five bits are all set (such as 9f) starts a two-byte
                // tag, so one more byte is taken.
                if ((Integer.parseInt(tag, 16) & 0x1f) == 0x1f) {
                    tag += pdol.substring(i, i + 2);
                    i += 2;
                }
                int valueLen = Integer.parseInt(pdol.substring(i, i + 2), 16);
                i += 2;
                pdolData.append(pdolValue(tag, valueLen, qcMoney, date, time));
            }
        }
        // Wraps the values in tag 83 with their byte length, then adds the header, Lc and a
        // trailing Le "00". For example, 10 value bytes give data "830A" plus 20 characters, 12
        // bytes, so Lc is "0C".
        String data = "83" + Int2HexStr(pdolData.length() / 2, 2) + pdolData;
        return "80a80000" + Int2HexStr(data.length() / 2, 2) + data + "00";
    }

    private static String pdolValue(String tag, int len, String qcMoney, String date, String time) {
        String value;
        // 9f02 takes qcMoney in yuan as 12 fen digits, 9a and 9f21 take the passed date and time,
        // 9f37 is random, and the other listed tags get fixed values.
        switch (tag) {
            case "9f02":
                value = moneyTo12String(Double.parseDouble(qcMoney), 12);
                break;
            case "9f1a":
            case "5f2a":
                value = "0156";
                break;
            case "9a":
                value = date;
                break;
            case "9f21":
                value = time;
                break;
            case "9c":
                value = "60";
                break;
            case "9f37":
                value = String.format("%08x", RANDOM.nextInt());
                break;
            case "9f7a":
                value = "01";
                break;
            default:
                // Unlisted tags get an empty value, which the padding below turns into len zero
                // bytes.
                value = "";
                break;
        }
        StringBuilder sb = new StringBuilder(value);
        // Left-pads to len bytes, then keeps the rightmost len*2 characters, so "000000005000"
        // with len 4 becomes "00005000".
        while (sb.length() < len * 2) {
            sb.insert(0, '0');
        }
        return sb.substring(sb.length() - len * 2);
    }

    /**
     * 电子钱包充值请求的58域：卡号(20) 余额(8) 充值金额(8) 联机交易序号(4) 密钥版本(2) 算法标识(2) 伪随机数(8) MAC1(8) 日期(8) 时间(6)
     */
    public static String getField58(CardPreRechargeData data, String cardNum, double balance, double amt, String date, String time) {
        // The card number is left-padded with zeros to 20 characters; longer numbers are not
        // shortened.
        StringBuilder card = new StringBuilder(cardNum);
        while (card.length() < 20) {
            card.insert(0, '0');
        }
        // Balance and amount become 8 upper-case hex digits of fen, 50.0 -> "00001388"; the
        // decimal transaction number goes back to 4 hex digits, "10" -> "000A". Date and time are
        // appended as passed.
        return card.toString()
                + Int2HexStr((int) Math.round(balance * 100), 8)
                + Int2HexStr((int) Math.round(amt * 100), 8)
                + Int2HexStr(Integer.parseInt(data.getOnlineTradeNum()), 4)
                + data.getKeyVersion() + data.getAlgorithmId() + data.getRandomNum() + data.getMac1()
                + date + time;
    }

    /**
     * 电子现金充值请求的58域（TLV）：ARQC、发卡行应用数据、应用交互特征、联机交易序号、交易日期
     */
    public static String getCashField58(CashCardPreRechargeDate data, String date) {
        // TLV lengths are fixed, not computed: the values must be 16, 64, 4, 4 and 6 characters to
        // match 08, 20, 02, 02 and 03 bytes.
        return "9f2608" + data.getMac1()
                + "9f1020" + data.getIssuerAppData()
                + "8202" + data.getAppInteractFeature()
                + "9f3602" + data.getOnlineTradeNum()
                + "9a03" + date;
    }

    /**
     * 电子现金充值请求的63域：主类型 子类型 地区代码 余额(12) 充值金额(12)
     */
    public static String getCashField63(ECashCardInfo info, String balance, String amt) {
        // Balance and amount are yuan strings turned into 12-digit fen, "50" -> "000000005000",
        // placed after the type and region codes.
        return info.getMainCardType() + info.getChildCardType() + info.getRegionalCode()
                + moneyTo12String(Double.parseDouble(balance), 12) + moneyTo12String(Double.parseDouble(amt), 12);
    }

    /**
     * 第二次GAC应答：联机交易序号在[6,10)，TC在[10,26)，发卡行应用数据在[26,64)
     */
    public static CashCardPreRechargeDate getCashRechargeResultData(String gacRes) {
        CashCardPreRechargeDate data = new CashCardPreRechargeDate();
        // A null or shorter response returns an object with all fields null, which
        // getCashRechargeResultField58 replaces with zeros.
        if (gacRes != null && gacRes.length() >= 64) {
            data.setOnlineTradeNum(gacRes.substring(6, 10));
            data.setMac1(gacRes.substring(10, 26));
            // The 38 characters of [26,64) are padded on the right to 64, to fit the fixed 9f10
            // length of 32 bytes.
            data.setIssuerAppData(StringTo64(gacRes.substring(26, 64)));
        }
        return data;
    }

    /**
     * 电子现金充值确认的58域：返回码、TC、发卡行应用数据、联机交易序号
     */
    public static String getCashRechargeResultField58(CashCardPreRechargeDate data, String retCode) {
        // Each null field falls back to zeros of its tag's length (16, 64 or 4 characters),
        // keeping the layout; the return code goes first, without a tag.
        return retCode
                + "9f2608" + (data.getMac1() == null ? "0000000000000000" : data.getMac1())
                + "9f1020" + (data.getIssuerAppData() == null ? StringTo64("") : data.getIssuerAppData())
                + "9f3602" + (data.getOnlineTradeNum() == null ? "0000" : data.getOnlineTradeNum());
    }
}
