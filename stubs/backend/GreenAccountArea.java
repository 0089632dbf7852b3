// Part of the backend stand-in server: the msgTypes and other URLs of the green account: open, top up, pay, records, manage, refund, withdraw, agent, upgrade, close.
// Each user's account (status, pay password, balance in fen, auto-pay, records) lives here; a top-up
// order stays unpaid (the payment services are stand-ins), so the balance moves only through what is
// recorded here. Amounts, codes and lists that only a server holds come from greenaccount.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class GreenAccountArea {

    /** One user's green account and agent record, as the server keeps them. */
    public static class Account {
        public String payPwd;
        /** Balance in fen. */
        public long balance;
        public String autoPay = "0";
        public String autoAmt = "";
        public boolean upgraded;
        public String closeDate;
        /** Green-account trades, oldest first: tradeTime, tradeAmout, tradeType, typeKey, transStatus, plus, merchantSeq. */
        public final List<Map<String, String>> records = Collections.synchronizedList(new ArrayList<Map<String, String>>());
        public final List<Map<String, String>> withdrawals = Collections.synchronizedList(new ArrayList<Map<String, String>>());
        /** Offline trades (0317), as the card system reports them. */
        public final List<Map<String, String>> offlineTrades = Collections.synchronizedList(new ArrayList<Map<String, String>>());
        /** The agent application (0701), null before one is made. */
        public Map<String, String> proxyApply;
        /** Agent commission in fen, and its records: type 05/06 earned on top-ups, 2010 withdrawn. */
        public long commission;
        public final List<Map<String, String>> proxyRecords = Collections.synchronizedList(new ArrayList<Map<String, String>>());
        public String libraryCard;
    }

    private static final Map<String, Account> ACCOUNTS = Collections.synchronizedMap(new HashMap<String, Account>());
    private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis() % 100000000L);
    private static final int PAGE = 10;
    private static final long TOP = 100000;
    private static JsonObject data;

    private GreenAccountArea() {
    }

    /** Items of one kind in the BOC account with this number (empty: in every account) that pass the filter. */
    private static List<JsonObject> bocItems(String custAccount, String kind, java.util.function.Predicate<JsonObject> keep) {
        List<JsonObject> found = new ArrayList<>();
        for (Map.Entry<String, JsonElement> account : data.getAsJsonObject("bocAccounts").entrySet()) {
            JsonArray items = account.getValue().getAsJsonObject().getAsJsonArray(kind);
            if ((custAccount.isEmpty() || custAccount.equals(account.getKey())) && items != null) {
                for (JsonElement item : items) {
                    if (keep.test(item.getAsJsonObject())) {
                        found.add(item.getAsJsonObject());
                    }
                }
            }
        }
        return found;
    }

    /** A page (pageNo, from 1, of the size under sizeKey) of the items found, with their total. */
    private static String bocList(Map<String, Object> reply, List<JsonObject> found, JsonObject body, String sizeKey) {
        int size = Math.max(1, BackendServer.parseInt(BackendServer.str(body, sizeKey)));
        int from = Math.min(found.size(), Math.max(0, BackendServer.parseInt(BackendServer.str(body, "pageNo")) - 1) * size);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", String.valueOf(found.size()));
        page.put("items", new ArrayList<>(found.subList(from, Math.min(found.size(), from + size))));
        reply.put("body", page);
        return null;
    }

    /** The item of one kind, in any BOC account, whose key field holds this trace number. */
    private static String bocOne(Map<String, Object> reply, String kind, String key, String traceNo, String missing) {
        List<JsonObject> found = bocItems("", kind, item -> traceNo.equals(BackendServer.str(item, key)));
        if (found.isEmpty()) {
            return missing;
        }
        reply.put("body", found.get(0));
        return null;
    }

    /** The account of the user with this phone number (made on first use). */
    public static Account account(String phone) {
        synchronized (ACCOUNTS) {
            Account account = ACCOUNTS.get(phone);
            if (account == null) {
                account = new Account();
                ACCOUNTS.put(phone, account);
            }
            return account;
        }
    }

    /** Adds a trade to the account's records and moves the balance by it (plus "+" adds). */
    public static Map<String, String> record(Account account, String typeKey, long fen, String plus, String status) {
        Map<String, String> record = new LinkedHashMap<>();
        record.put("tradeTime", now());
        record.put("tradeAmout", String.valueOf(fen));
        record.put("tradeType", codeValue("LSZHJYLX", typeKey));
        record.put("typeKey", typeKey);
        record.put("transStatus", status);
        record.put("plus", plus);
        record.put("capital_discharge", "+".equals(plus) ? "01" : "02");
        record.put("merchantSeq", "GA" + SEQ.incrementAndGet());
        account.records.add(record);
        return record;
    }

    static void register(BackendServer server) {
        try {
            data = BackendServer.loadJson("greenaccount.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.on("0301", (header, body, reply) -> {
            BackendServer.User user = server.users.get(BackendServer.str(body, "phonenum"));
            if (user == null) {
                return "用户不存在";
            }
            if ("00".equals(user.identityStatus) || "02".equals(user.identityStatus)) {
                return "请先实名登记";
            }
            if ("00".equals(user.greenStatus)) {
                return "绿色账户已激活";
            }
            String pwd = BackendServer.str(body, "greenpwd");
            if (!pwd.matches("\\d{6}")) {
                return "支付密码为6位数字";
            }
            account(user.phonenum).payPwd = pwd;
            user.greenStatus = "00";
            return null;
        });
        server.on("0304", (header, body, reply) -> {
            BackendServer.User user = server.users.get(BackendServer.str(body, "phonenum"));
            if (user == null) {
                return "用户不存在";
            }
            Account account = account(user.phonenum);
            reply.put("amt", String.valueOf(account.balance));
            reply.put("greenStatus", user.greenStatus);
            reply.put("autoPay", account.autoPay);
            return null;
        });
        server.on("0305", (header, body, reply) -> {
            String phone = BackendServer.str(body, "phonenum");
            String refused = checkPayPwd(server, phone, BackendServer.str(body, "payPwd"));
            if (refused != null) {
                return refused;
            }
            Account account = account(phone);
            account.autoPay = "1".equals(BackendServer.str(body, "autoPay")) ? "1" : "0";
            account.autoAmt = BackendServer.str(body, "autoAmt");
            return null;
        });
        server.on("0226", (header, body, reply) -> {
            List<Map<String, String>> amounts = new ArrayList<>();
            JsonArray list = data.getAsJsonObject("rechargeAmounts").getAsJsonArray(BackendServer.str(body, "type"));
            if (list == null) {
                return "充值类型不存在";
            }
            for (JsonElement amount : list) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("id", String.valueOf(amounts.size() + 1));
                item.put("amount", amount.getAsString());
                item.put("rechargeType", BackendServer.str(body, "type"));
                amounts.add(item);
            }
            reply.put("rechargeAmounts", amounts);
            return null;
        });
        server.on("0313", (header, body, reply) -> {
            String payType = BackendServer.str(body, "payType");
            String rate = BackendServer.str(data.getAsJsonObject("payFeeRates"), payType);
            if (rate.isEmpty()) {
                return "支付方式不存在";
            }
            List<Map<String, String>> fees = new ArrayList<>();
            for (JsonElement amount : data.getAsJsonObject("rechargeAmounts").getAsJsonArray("0")) {
                long fen = Long.parseLong(amount.getAsString()) * 100;
                Map<String, String> item = new LinkedHashMap<>();
                item.put("payType", payType);
                item.put("amt", String.valueOf(fen));
                item.put("payFee", String.valueOf(Math.round(fen * Double.parseDouble(rate))));
                item.put("payFeeCut", "0");
                fees.add(item);
            }
            reply.put("list", fees);
            return null;
        });
        server.on("0431", (header, body, reply) -> {
            double yuan = BackendServer.parseInt(BackendServer.str(body, "amt"));
            if (yuan <= 0) {
                return "充值金额不正确";
            }
            List<Map<String, String>> channels = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("channels")) {
                JsonObject channel = element.getAsJsonObject();
                Map<String, String> item = new LinkedHashMap<>();
                item.put("payType", BackendServer.str(channel, "payType"));
                item.put("channel", BackendServer.str(channel, "channel"));
                item.put("payFee", String.format("%.2f", yuan * Double.parseDouble(BackendServer.str(channel, "feeRate"))));
                item.put("icon", "");
                item.put("recommended", BackendServer.str(channel, "recommended"));
                channels.add(item);
            }
            reply.put("channelRateDtos", channels);
            return null;
        });
        server.on("0306", (header, body, reply) -> order(server, body, reply));
        server.on("0308", (header, body, reply) -> {
            String phone = BackendServer.str(body, "phonenum");
            if (!server.users.containsKey(phone)) {
                return "用户不存在";
            }
            String from = BackendServer.str(body, "createTime");
            String to = BackendServer.str(body, "endTime");
            String type = BackendServer.str(body, "tradeType");
            List<Map<String, String>> found = new ArrayList<>();
            Account account = account(phone);
            synchronized (account.records) {
                for (int i = account.records.size() - 1; i >= 0; i--) {
                    Map<String, String> record = account.records.get(i);
                    String day = record.get("tradeTime").substring(0, 8);
                    if ((from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)
                            && (type.isEmpty() || type.equals(record.get("typeKey")))) {
                        found.add(record);
                    }
                }
            }
            reply.put("record", page(found, BackendServer.str(body, "page")));
            return null;
        });
        server.on("0113", (header, body, reply) -> {
            JsonArray codes = data.getAsJsonObject("codes").getAsJsonArray(BackendServer.str(body, "overallCodeSence"));
            if (codes == null) {
                return "参数不存在";
            }
            List<Object> record = new ArrayList<>();
            for (JsonElement code : codes) {
                Map<String, Object> item = server.gson.fromJson(code, Map.class);
                item.put("overallCodeScene", BackendServer.str(body, "overallCodeSence"));
                record.add(item);
            }
            reply.put("record", record);
            return null;
        });
        server.on("0000", (header, body, reply) -> {
            reply.put("systemParameter", server.gson.fromJson(data.get("systemParameter"), List.class));
            return null;
        });
        server.on("0322", (header, body, reply) -> {
            String phone = BackendServer.str(body, "phonenum");
            String refused = checkCode(server, phone, BackendServer.str(body, "msgCode"));
            if (refused == null) {
                refused = checkPayPwd(server, phone, BackendServer.str(body, "oldpwd"));
            }
            return refused != null ? refused : newPayPwd(server, phone, BackendServer.str(body, "newpwd"));
        });
        server.on("0323", (header, body, reply) -> {
            String phone = BackendServer.str(body, "phonenum");
            String refused = checkCode(server, phone, BackendServer.str(body, "msgCode"));
            if (refused != null) {
                return refused;
            }
            BackendServer.User user = server.users.get(phone);
            if (user.idnum == null || !user.idnum.equalsIgnoreCase(BackendServer.str(body, "idCardNum"))) {
                return "身份证号码与实名信息不符";
            }
            return newPayPwd(server, phone, BackendServer.str(body, "newpwd"));
        });
        server.on("0311", (header, body, reply) -> withdraw(server, body));
        server.on("0312", (header, body, reply) -> {
            String phone = BackendServer.str(body, "phonenum");
            if (!server.users.containsKey(phone)) {
                return "用户不存在";
            }
            List<Map<String, String>> newestFirst = new ArrayList<>(account(phone).withdrawals);
            Collections.reverse(newestFirst);
            reply.put("record", page(newestFirst, BackendServer.str(body, "page")));
            return null;
        });
        server.on("0426", (header, body, reply) -> {
            BackendServer.User user = server.users.get(BackendServer.str(body, "mobile"));
            if (user == null) {
                return "用户不存在";
            }
            if (!"00".equals(user.greenStatus)) {
                return "绿色账户未激活或已申请注销";
            }
            account(user.phonenum).closeDate = now();
            user.greenStatus = "05";
            return null;
        });
        server.on("0429", (header, body, reply) -> {
            BackendServer.User user = server.users.get(BackendServer.str(body, "phoneNum"));
            if (user == null) {
                return "用户不存在";
            }
            Account account = account(user.phonenum);
            boolean closing = "1".equals(BackendServer.str(body, "start"));
            if (closing && account.closeDate == null) {
                return "未申请注销";
            }
            reply.put("record", server.gson.fromJson(data.getAsJsonObject("codes").get("ZXTS"), List.class));
            reply.put("logOffRefundNumber", String.format("%.2f", account.balance / 100.0));
            String refundAccount = "";
            synchronized (account.withdrawals) {
                if (!account.withdrawals.isEmpty()) {
                    refundAccount = account.withdrawals.get(account.withdrawals.size() - 1).get("payAccount");
                }
            }
            reply.put("accountNum", refundAccount);
            return null;
        });
        server.on("0424", (header, body, reply) -> {
            BackendServer.User user = server.users.get(BackendServer.str(body, "mobile"));
            if (user == null) {
                return "用户不存在";
            }
            if (!"10".equals(user.identityStatus)) {
                return "高级实名认证未完成";
            }
            Account account = account(user.phonenum);
            if (account.upgraded) {
                return "账户已升级";
            }
            account.upgraded = true;
            return null;
        });
        server.on("0510", (header, body, reply) -> {
            BackendServer.User user = server.users.get(BackendServer.str(body, "phoneNum"));
            if (user == null) {
                return "用户不存在";
            }
            Account account = account(user.phonenum);
            String month = now().substring(0, 6);
            String lastMonth = new SimpleDateFormat("yyyyMM").format(new Date(System.currentTimeMillis() - 31L * 86400000L));
            reply.put("status", account.proxyApply != null ? "O" : "N");
            reply.put("kRate", "0.01");
            reply.put("aRate", "0.01");
            reply.put("amount", String.valueOf(account.commission));
            reply.put("tdb", String.valueOf(commissionOf(account, lastMonth)));
            reply.put("commision", String.valueOf(account.commission));
            reply.put("reserve1", String.valueOf(commissionOf(account, month)));
            return null;
        });
        server.on("0511", (header, body, reply) -> {
            String phone = BackendServer.str(body, "phoneNum");
            if (!server.users.containsKey(phone)) {
                return "用户不存在";
            }
            List<Map<String, String>> newestFirst = new ArrayList<>(account(phone).proxyRecords);
            Collections.reverse(newestFirst);
            reply.put("list", page(newestFirst, BackendServer.str(body, "page")));
            return null;
        });
        server.on("0512", (header, body, reply) -> {
            String phone = BackendServer.str(body, "phoneNum");
            String refused = checkPayPwd(server, phone, BackendServer.str(body, "payPwd"));
            if (refused != null) {
                return refused;
            }
            Account account = account(phone);
            long fen = BackendServer.parseInt(BackendServer.str(body, "withdrawAmt"));
            if (fen <= 0 || fen > account.commission) {
                return "提现金额超过可提现金额";
            }
            account.commission -= fen;
            Map<String, String> record = new LinkedHashMap<>();
            record.put("type", "2010");
            record.put("amount", "0");
            record.put("count", "0");
            record.put("commission", String.valueOf(fen));
            record.put("tdate", now());
            account.proxyRecords.add(record);
            return null;
        });
        server.on("0701", (header, body, reply) -> {
            BackendServer.User user = server.users.get(BackendServer.str(body, "phoneNum"));
            if (user == null) {
                return "用户不存在";
            }
            Account account = account(user.phonenum);
            if (account.proxyApply != null && !"02".equals(account.proxyApply.get("applyState"))) {
                return "您已提交过代理申请";
            }
            if (BackendServer.str(body, "idf").isEmpty() || BackendServer.str(body, "idb").isEmpty()) {
                return "请上传身份证正反面照片";
            }
            Map<String, String> apply = new LinkedHashMap<>();
            apply.put("address", BackendServer.str(body, "address"));
            apply.put("applyState", "00");
            apply.put("cardNum", user.idnum != null ? user.idnum : "");
            apply.put("cardType", "01");
            apply.put("idBurl", "/upload/proxy/" + user.userId + "_b.jpg");
            apply.put("idFurl", "/upload/proxy/" + user.userId + "_f.jpg");
            apply.put("name", user.name != null ? user.name : "");
            apply.put("phoneNum", user.phonenum);
            account.proxyApply = apply;
            return null;
        });
        server.on("0703", (header, body, reply) -> {
            String phone = BackendServer.str(body, "phoneNum");
            if (!server.users.containsKey(phone)) {
                return "用户不存在";
            }
            Map<String, String> apply = account(phone).proxyApply;
            if (apply != null) {
                reply.put("proxyApplyInfo", apply);
            }
            return null;
        });
        server.on("0317", (header, body, reply) -> {
            BackendServer.User user = server.userById(BackendServer.str(body, "userId"));
            if (user == null) {
                return "用户不存在";
            }
            reply.put("comprehensiveDtos", new ArrayList<>(account(user.phonenum).offlineTrades));
            return null;
        });
        // The BOC card account (about_ttacount): its pages are the bank's, served here as plain pages.
        server.on("0248", (header, body, reply) -> {
            BackendServer.User user = server.userById(BackendServer.str(body, "userId"));
            if (user == null) {
                return "用户不存在";
            }
            String type = BackendServer.str(body, "type");
            String page = "00".equals(type) ? "open" : "01".equals(type) ? "withdraw" : "02".equals(type) ? "deposit" : null;
            if (page == null) {
                return "业务类型不存在";
            }
            if ("00".equals(type) && !BackendServer.str(body, "openPreAccoountJsonStr").contains("f_name")) {
                return "请填写开户信息";
            }
            reply.put("url", "http://boc.example/ttaccount/" + page + ".html?userId=" + user.userId);
            return null;
        });
        // The BOC accounts, as the bank's pages (0248) left them: trades, sign-ups of other banks' cards, transfers in.
        server.on("0249", (header, body, reply) -> bocList(reply, bocItems(BackendServer.str(body, "custAccount"), "trades",
                t -> BackendServer.str(t, "tradeDate").compareTo(BackendServer.str(body, "startDate")) >= 0), body, "limit"));
        server.on("0250", (header, body, reply) -> bocOne(reply, "trades", "TraceNo", BackendServer.str(body, "traceNo"), "交易不存在"));
        server.on("0251", (header, body, reply) -> {
            List<JsonObject> signs = bocItems(BackendServer.str(body, "custAccount"), "signs",
                    s -> BackendServer.str(s, "otherBankCard").equals(BackendServer.str(body, "otherBankCard")));
            if (signs.isEmpty()) {
                return "签约记录不存在";
            }
            reply.put("body", signs.get(0));
            return null;
        });
        server.on("0252", (header, body, reply) -> {
            if (!body.has("custAccount")) {
                // orc_realname's GetOrcStatusCmd: the state of the user's advanced (ID-card) real name, which the
                // app reads as "10" = still to do (it opens OrcIdRealNameActivity) and any other as a status to show
                BackendServer.User user = server.userById(BackendServer.str(body, "userId"));
                if (user == null) {
                    return "用户不存在";
                }
                reply.put("idcardImg", Collections.singletonMap("status", "10".equals(user.identityStatus) ? "1" : "10"));
                return null;
            }
            String card = BackendServer.str(body, "otherBankCard");
            return bocList(reply, bocItems(BackendServer.str(body, "custAccount"), "signs",
                    s -> card.isEmpty() || card.equals(BackendServer.str(s, "otherBankCard"))), body, "size");
        });
        server.on("0253", (header, body, reply) -> bocOne(reply, "transfers", "traceNo", BackendServer.str(body, "traceNo"), "转账记录不存在"));
        server.on("0254", (header, body, reply) -> bocList(reply, bocItems("", "transfers",
                t -> BackendServer.str(t, "otherBankCard").equals(BackendServer.str(body, "accNumber"))
                        && BackendServer.str(t, "tradeDate").compareTo(BackendServer.str(body, "startDate")) >= 0
                        && BackendServer.str(t, "tradeDate").compareTo(BackendServer.str(body, "endDate")) <= 0), body, "pageSize"));
        server.on("2056", (header, body, reply) -> {
            if (server.userById(BackendServer.str(body, "userId")) == null) {
                return "用户不存在";
            }
            reply.put("htmlContent", BackendServer.str(data, "bocAgreement"));
            return null;
        });
        server.on("1101", (header, body, reply) -> {
            String phone = BackendServer.str(body, "mobile");
            String refused = checkPayPwd(server, phone, BackendServer.str(body, "payPwd"));
            if (refused != null) {
                return refused;
            }
            BackendServer.User user = server.users.get(phone);
            if (user.idnum == null || !user.idnum.equalsIgnoreCase(BackendServer.str(body, "idCode"))
                    || !BackendServer.str(body, "name").equals(user.name)) {
                return "姓名或身份证号码与实名信息不符";
            }
            Account account = account(phone);
            if (account.libraryCard != null) {
                return "该市民卡已开通借阅功能";
            }
            account.libraryCard = BackendServer.str(body, "cardNo");
            return null;
        });
    }

    /** 0306: a top-up order, kept unpaid; the reply carries what the chosen channel needs. */
    private static String order(BackendServer server, JsonObject body, Map<String, Object> reply) {
        String phone = BackendServer.str(body, "phonenum");
        BackendServer.User user = server.users.get(phone);
        if (user == null) {
            return "用户不存在";
        }
        if (!"00".equals(user.greenStatus)) {
            return "绿色账户未激活";
        }
        long fen = BackendServer.parseInt(BackendServer.str(body, "amt"));
        long payFen = BackendServer.parseInt(BackendServer.str(body, "payAmt"));
        String payType = BackendServer.str(body, "payType");
        if (fen <= 0 || payFen < fen) {
            return "充值金额不正确";
        }
        Account account = account(phone);
        if (account.balance + fen > TOP) {
            return "总金额上限不得超过1000";
        }
        Map<String, String> record = record(account, "01", fen, "+", "待支付");
        String orderId = record.get("merchantSeq");
        String payId = String.format("%021d", SEQ.incrementAndGet());
        reply.put("payId", payId);
        reply.put("orderId", orderId);
        reply.put("payType", payType);
        reply.put("url", "http://pay.ccb.example/ccbpay/" + orderId + ".html");
        if ("04".equals(payType)) {
            Map<String, Object> wechat = new LinkedHashMap<>();
            wechat.put("partnerid", "1900000109");
            wechat.put("prepayid", "wx" + payId);
            wechat.put("noncestr", Long.toHexString(SEQ.incrementAndGet()));
            wechat.put("timestamp", System.currentTimeMillis() / 1000);
            wechat.put("package", "Sign=WXPay");
            // The sign in this stub is only the hex of Java's String hashCode of the order id
            // joined to the pay amount in fen. A real backend's sign for a WeChat Pay app order is
            // computed from the request parameters and a merchant key, following WeChat Pay's
            // signing rules, so WeChat would not accept this value.
            wechat.put("sign", Integer.toHexString((orderId + payFen).hashCode()));
            reply.put("wechatMap", wechat);
        } else if ("05".equals(payType)) {
            Map<String, Object> alipay = new LinkedHashMap<>();
            alipay.put("data", "out_trade_no=" + orderId + "&total_amount=" + String.format("%.2f", payFen / 100.0));
            reply.put("alipayMap", alipay);
        } else if ("06".equals(payType)) {
            Map<String, Object> boc = new LinkedHashMap<>();
            boc.put("orderUrl", "http://pay.boc.example/bocpay/notify.html");
            boc.put("orderAmount", String.format("%.2f", payFen / 100.0));
            boc.put("orderNo", orderId);
            boc.put("curCode", "001");
            boc.put("orderTimeoutDate", now());
            boc.put("payType", "1");
            boc.put("orderTime", now());
            boc.put("merchantNo", "104330200000001");
            boc.put("requestUrl", "http://pay.boc.example/bocpay/" + orderId + ".html");
            reply.put("bocMap", boc);
        }
        return null;
    }

    /** 0311: a refund of the balance (an amount), or of one paid top-up (merchantSeq), to an account. */
    private static String withdraw(BackendServer server, JsonObject body) {
        String phone = BackendServer.str(body, "phonenum");
        String refused = checkPayPwd(server, phone, BackendServer.str(body, "payPwd"));
        if (refused != null) {
            return refused;
        }
        Account account = account(phone);
        String merchantSeq = BackendServer.str(body, "merchantSeq");
        long fen;
        if (!merchantSeq.isEmpty()) {
            Map<String, String> paid = null;
            synchronized (account.records) {
                for (Map<String, String> record : account.records) {
                    if (merchantSeq.equals(record.get("merchantSeq")) && "01".equals(record.get("typeKey"))
                            && "成功".equals(record.get("transStatus"))) {
                        paid = record;
                    }
                }
            }
            if (paid == null) {
                return "订单不存在或不可退款";
            }
            fen = Long.parseLong(paid.get("tradeAmout"));
            paid.put("transStatus", "已退款");
        } else {
            fen = BackendServer.parseInt(BackendServer.str(body, "withdrawAmt"));
        }
        if (fen <= 0) {
            return "请输入正确的退款金额";
        }
        if (fen > account.balance) {
            return "金额超过绿色账户余额";
        }
        account.balance -= fen;
        record(account, "03", fen, "-", "成功");
        Map<String, String> withdrawal = new LinkedHashMap<>();
        withdrawal.put("tradeType", "退款");
        withdrawal.put("tradeTime", now());
        withdrawal.put("withdrawAmout", String.valueOf(fen));
        withdrawal.put("withdrawStatus", "处理中");
        withdrawal.put("payAccount", BackendServer.str(body, "refundAccount"));
        withdrawal.put("payName", BackendServer.str(body, "refundName"));
        withdrawal.put("payBankName", BackendServer.str(body, "refundBank"));
        withdrawal.put("withdrawFlag", merchantSeq.isEmpty() ? "0" : "1");
        withdrawal.put("tradeInfo", BackendServer.str(body, "refundReason"));
        withdrawal.put("merchantSeq", merchantSeq);
        account.withdrawals.add(withdrawal);
        return null;
    }

    static String checkPayPwd(BackendServer server, String phone, String pwd) {
        BackendServer.User user = server.users.get(phone);
        if (user == null) {
            return "用户不存在";
        }
        Account account = account(phone);
        if (account.payPwd == null) {
            return "绿色账户未激活";
        }
        return account.payPwd.equals(pwd) ? null : "支付密码错误";
    }

    /** Pays fen from the user's balance with the pay password (a purchase); null when paid, else why not. */
    static String pay(BackendServer server, String phone, String pwd, long fen) {
        String refused = checkPayPwd(server, phone, pwd);
        if (refused != null) {
            return refused;
        }
        Account account = account(phone);
        synchronized (account) {
            if (fen <= 0 || account.balance < fen) {
                return "绿色账户余额不足";
            }
            account.balance -= fen;
        }
        record(account, "02", fen, "-", "成功");
        return null;
    }

    /** Gives a payment back to the user's balance (a cancelled order). */
    static void giveBack(String phone, long fen) {
        Account account = account(phone);
        synchronized (account) {
            account.balance += fen;
        }
        record(account, "03", fen, "+", "成功");
    }

    private static String checkCode(BackendServer server, String phone, String code) {
        if (!server.users.containsKey(phone)) {
            return "用户不存在";
        }
        if (code.isEmpty() || !code.equals(server.smsCodes.get(phone))) {
            return "验证码错误";
        }
        server.smsCodes.remove(phone);
        return null;
    }

    private static String newPayPwd(BackendServer server, String phone, String pwd) {
        if (!pwd.matches("\\d{6}")) {
            return "支付密码为6位数字";
        }
        Account account = account(phone);
        if (account.payPwd == null) {
            return "绿色账户未激活";
        }
        account.payPwd = pwd;
        return null;
    }

    private static long commissionOf(Account account, String month) {
        long sum = 0;
        synchronized (account.proxyRecords) {
            for (Map<String, String> record : account.proxyRecords) {
                boolean earned = "05".equals(record.get("type")) || "06".equals(record.get("type"));
                if (earned && record.get("tdate").startsWith(month)) {
                    sum += BackendServer.parseInt(record.get("commission"));
                }
            }
        }
        return sum;
    }

    private static <T> List<T> page(List<T> all, String page) {
        int from = Math.max(0, BackendServer.parseInt(page) - 1) * PAGE;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size())));
    }

    private static String codeValue(String scene, String key) {
        for (JsonElement code : data.getAsJsonObject("codes").getAsJsonArray(scene)) {
            if (key.equals(BackendServer.str(code.getAsJsonObject(), "overallCodeKey"))) {
                return BackendServer.str(code.getAsJsonObject(), "overallCodeValue");
            }
        }
        return key;
    }

    private static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }
}
