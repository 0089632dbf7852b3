/*
 * Sends transit-card requests to one HTTP endpoint. Each public method puts a function code and a
 * fixed channel onto the caller's JSON, RSA-encrypts and URL-encodes it, and posts it on a new
 * thread; it then RSA-decrypts the reply, drops its funcode and passes the JSON text to the
 * callback. QR code generation (3001) is the stateful path: it keeps in shared preferences a
 * private key (AES-encrypted), a key index, the online QR payload, an authorization expiry and a
 * remaining-use count. While these are valid, it signs codes locally without any request. When the
 * server reports a different key index, applyPrikey fetches a new key with 1001 before signing,
 * and createQcode appends a time stamp and an SM2 signature to the payload.
 */
package com.branenex.ningbo;

import android.content.Context;
import android.text.TextUtils;

import com.velvavo.cipher.SM2Digest;
import com.velvavo.utils.ByteProtocolUtils;
import com.branenex.ningbo.RsaUtils.AESUtils;
import com.branenex.ningbo.RsaUtils.RSAUtils;
import com.branenex.ningbo.RsaUtils.SharePerfUtils;
import com.branenex.ningbo.network.HttpRequestUtil;

import java.text.SimpleDateFormat;

import org.json.JSONObject;

/**
 * Callbacks run on the worker thread that each call starts, except the cached branch of
 * increatorCreateQcode, which calls back on the caller's thread. Code that touches Android views
 * inside a callback therefore has to post back to the main thread.
 */
public class IncreatorApply {
    /**
     * Used for every shared-preference read and write and passed to RSAUtils.encryp; it is kept
     * for the lifetime of this object.
     */
    private Context context;

    /**
     * One endpoint serves every function code; the operation is chosen only by the funcode field
     * inside the encrypted body.
     */
    private static final String url = "http://api.transit-card.example:9090/Service.ashx";
    /**
     * Shared-preference key for the AES-encrypted private key; applyPrikey also uses this same
     * string as the JSON field name when it reads the 1001 reply.
     */
    private static final String prikey = "private_key";
    /**
     * Preference key for the stored key index, which is compared with the keyindex of each 3001
     * reply to decide whether the cached private key can still be used.
     */
    private static final String keyindex = "key_index";
    /**
     * Preference key for the unsigned online payload from the last 3001 reply; each cached use
     * signs it again.
     */
    private static final String qrcode = "qr_code";
    /**
     * Preference key for the expiry in yyyyMMddHHmmss form; the cache is used only while this time
     * is later than now.
     */
    private static final String authtime = "auth_time";
    /**
     * Preference key for the uses left before another 3001 request is needed. The stored value is
     * one below what the server grants, because the call that stores it has already produced a
     * code.
     */
    private static final String authlimit = "auth_limit";

    public IncreatorApply(Context context) {
        // Only keeps the context; no request or preference access happens until a method is
        // called.
        this.context = context;

    }

    /*
     * 获取密钥
     * 如果成功，将密钥加密存到本地，并且用密钥生成二维码
     * */
    private void applyPrikey(final JSONObject obj, final JSONObject obj3001, final IncreatorCallback increatorCallback) {
        // Called only from the 3001 worker thread, when no key index is stored or the reply's
        // index differs. It reuses the caller's request object, so funcode 3001 is overwritten
        // with 1001 and the caller's other fields are sent again.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    obj.put("funcode", "1001");
                    obj.put("channel", "000000");
                    String sResult = HttpRequestUtil.sendPost(url, RSAUtils.toURLEncoded(RSAUtils.encryp(obj.toString(), context)), false);
                    if (TextUtils.isEmpty(sResult)) {
                        // An empty reply reports a network error and stores nothing, so any
                        // previously cached key stays in place.
                        increatorCallback.Failure("网络错误");
                    } else {
                        try {
                            String jsonKey = RSAUtils.decrypt(sResult);
                            JSONObject obj1001 = new JSONObject(jsonKey);
                            // The key is read from the field named by the prikey constant, but the
                            // key index comes from the literal keyindex field. If either field is
                            // missing, getString throws and the error is reported as 数据错误.
                            String pri_key = obj1001.getString(prikey);
                            String key_index = obj1001.getString("keyindex");

                            // The unsigned payload comes from the 3001 reply, not the 1001 reply,
                            // and has to be read before the signed value replaces qrcode in the
                            // same object.
                            String qr_online = obj3001.getString("qrcode");


                            // Signing happens before anything is stored, so an exception from the
                            // signer leaves every preference unchanged.
                            String qcodeSign = createQcode(pri_key, qr_online);
                            obj3001.put("qrcode", qcodeSign);
                            // The key is written AES-encrypted; increatorCreateQcode later
                            // decrypts it with the same AESUtils singleton.
                            SharePerfUtils.putString(context, prikey, AESUtils.getInstance().encrypt(pri_key));
                            SharePerfUtils.putString(context, keyindex, key_index);
                            SharePerfUtils.putString(context, qrcode, qr_online);
                            SharePerfUtils.putString(context, authtime, obj3001.getString("authtime"));
                            // Example: authlimit "5" stores 4, since this call already returns one
                            // code, and the cached path then serves four more before the count
                            // reaches 0. A non-numeric value throws here after the four values
                            // above have already been written.
                            SharePerfUtils.putInt(context, authlimit, Integer.valueOf(obj3001.getString("authlimit")) - 1);
                            // authtime, authlimit and keyindex already have their own entries, and
                            // ispart has been acted on, so all four are stripped before the reply
                            // is cached and returned.
                            if (obj3001.has("ispart"))
                                obj3001.remove("ispart");
                            if (obj3001.has("authtime"))
                                obj3001.remove("authtime");
                            if (obj3001.has("authlimit"))
                                obj3001.remove("authlimit");
                            if (obj3001.has("keyindex"))
                                obj3001.remove("keyindex");
                            // Stored as the template for the local path, which only swaps in a
                            // newly signed qrcode.
                            SharePerfUtils.putString(context, "json3001", obj3001.toString());
                            // The caller receives exactly the stripped JSON that was just cached.
                            increatorCallback.Scuess(obj3001.toString());

                        } catch (Exception e) {
                            e.printStackTrace();
                            increatorCallback.Failure("数据错误");
                        }

                    }
                } catch (Exception e) {
                    // An exception thrown before a reply arrives, for example while encrypting or
                    // posting, is only printed here; the callback is not called in that case.
                    e.printStackTrace();
                }
            }
        }).start();
    }


    //------------------------------------公共功能-----------------------------------------------------

    //1002 申请虚拟卡
    public void increatorApplyVirtualCard(final JSONObject obj, final IncreatorCallback increatorCallback) {
        // Each public request starts its own thread, so several calls can be in flight at once and
        // their callbacks may arrive in any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The keys are written into the caller's JSONObject, so it still holds funcode
                    // and channel after the call; reusing the object for another request
                    // overwrites both.
                    obj.put("funcode", "1002");
                    obj.put("channel", "000000");
                    // The body is RSA-encrypted with the help of the context, URL-encoded, and
                    // then posted; the trailing false is passed unchanged to sendPost.
                    String sResult = HttpRequestUtil.sendPost(url, RSAUtils.toURLEncoded(RSAUtils.encryp(obj.toString(), context)), false);
                    if (TextUtils.isEmpty(sResult)) {
                        increatorCallback.Failure("网络错误");
                    } else {
                        try {
                            String jsonKey = RSAUtils.decrypt(sResult);
                            JSONObject rev = new JSONObject(jsonKey);
                            // This tests the request, which always has funcode by now, so funcode
                            // is removed from every reply before it reaches the callback.
                            if (obj.has("funcode")) {
                                rev.remove("funcode");
                            }
                            increatorCallback.Scuess(rev.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                            increatorCallback.Failure("数据错误");
                        }

                    }
                } catch (Exception e) {
                    // As in the other requests, failures before the reply arrives are printed and
                    // not reported to the callback.
                    e.printStackTrace();
                }
            }
        }).start();
    }


    //1003getridingrecord搭乘记录查询
    public void increatorGetRidingRecord(final JSONObject obj, final IncreatorCallback increatorCallback) {
        // Same request and reply handling as 1002; only the function code differs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    obj.put("funcode", "1003");
                    obj.put("channel", "000000");
                    String sResult = HttpRequestUtil.sendPost(url, RSAUtils.toURLEncoded(RSAUtils.encryp(obj.toString(), context)), false);
                    // TextUtils.isEmpty treats null and "" alike, so a null result from sendPost
                    // also produces the network-error message.
                    if (TextUtils.isEmpty(sResult)) {
                        increatorCallback.Failure("网络错误");
                    } else {
                        try {
                            String jsonKey = RSAUtils.decrypt(sResult);
                            // A reply that does not decrypt, or does not decrypt to a JSON object,
                            // throws here and becomes 数据错误.
                            JSONObject rev = new JSONObject(jsonKey);
                            if (obj.has("funcode")) {
                                rev.remove("funcode");
                            }
                            increatorCallback.Scuess(rev.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                            increatorCallback.Failure("数据错误");
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    //1004 关闭虚拟卡closevirtualcard
    public void increatorCloseVirtualCard(final JSONObject obj, final IncreatorCallback increatorCallback) {
        // Same flow with code 1004. This class touches no preferences in it, so any cached QR data
        // stays stored after the call.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    obj.put("funcode", "1004");
                    obj.put("channel", "000000");
                    String sResult = HttpRequestUtil.sendPost(url, RSAUtils.toURLEncoded(RSAUtils.encryp(obj.toString(), context)), false);
                    if (TextUtils.isEmpty(sResult)) {
                        increatorCallback.Failure("网络错误");
                    } else {
                        try {
                            String jsonKey = RSAUtils.decrypt(sResult);
                            JSONObject rev = new JSONObject(jsonKey);
                            if (obj.has("funcode")) {
                                rev.remove("funcode");
                            }
                            // Success is reported whatever retcode the server sets; callers have
                            // to inspect the returned JSON to tell an accepted request from a
                            // refused one.
                            increatorCallback.Scuess(rev.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                            increatorCallback.Failure("数据错误");
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    //1005qrcodeusermassage二维码用户信息配置
    public void increatorQcodeUserMassageChangeParameters(final JSONObject obj, final IncreatorCallback increatorCallback) {
        // Code 1005, with the shared pass-through handling; the result string is the server's JSON
        // without funcode.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    obj.put("funcode", "1005");
                    obj.put("channel", "000000");
                    String sResult = HttpRequestUtil.sendPost(url, RSAUtils.toURLEncoded(RSAUtils.encryp(obj.toString(), context)), false);
                    if (TextUtils.isEmpty(sResult)) {
                        increatorCallback.Failure("网络错误");
                    } else {
                        try {
                            String jsonKey = RSAUtils.decrypt(sResult);
                            JSONObject rev = new JSONObject(jsonKey);
                            if (obj.has("funcode")) {
                                rev.remove("funcode");
                            }
                            increatorCallback.Scuess(rev.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                            increatorCallback.Failure("数据错误");
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    //1006queryopeningline开通线路查询
    public void increatorQueryOpeningLine(final JSONObject obj, final IncreatorCallback increatorCallback) {
        // Code 1006, handled like the other pass-through requests; nothing is cached from the
        // reply.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    obj.put("funcode", "1006");
                    obj.put("channel", "000000");
                    String sResult = HttpRequestUtil.sendPost(url, RSAUtils.toURLEncoded(RSAUtils.encryp(obj.toString(), context)), false);
                    if (TextUtils.isEmpty(sResult)) {
                        increatorCallback.Failure("网络错误");
                    } else {
                        try {
                            String jsonKey = RSAUtils.decrypt(sResult);
                            JSONObject rev = new JSONObject(jsonKey);
                            if (obj.has("funcode")) {
                                rev.remove("funcode");
                            }
                            increatorCallback.Scuess(rev.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                            increatorCallback.Failure("数据错误");
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    //1007queryvirtualcardbalance虚拟卡余额查询
    public void increatorQueryVirtualCardBalance(final JSONObject obj, final IncreatorCallback increatorCallback) {
        // Code 1007; the reply is returned as text, and any fields in it are left for the caller
        // to parse.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    obj.put("funcode", "1007");
                    obj.put("channel", "000000");
                    String sResult = HttpRequestUtil.sendPost(url, RSAUtils.toURLEncoded(RSAUtils.encryp(obj.toString(), context)), false);
                    if (TextUtils.isEmpty(sResult)) {
                        increatorCallback.Failure("网络错误");
                    } else {
                        try {
                            String jsonKey = RSAUtils.decrypt(sResult);
                            JSONObject rev = new JSONObject(jsonKey);
                            if (obj.has("funcode")) {
                                rev.remove("funcode");
                            }
                            increatorCallback.Scuess(rev.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                            increatorCallback.Failure("数据错误");
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    //1008queryincompleterecords查询未完成记录
    public void increatorQueryIncompleteRecords(final JSONObject obj, final IncreatorCallback increatorCallback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Channel is set before funcode here, the reverse of the other methods; both
                    // are plain puts, so the same two fields end up in the request.
                    obj.put("channel", "000000");
                    obj.put("funcode", "1008");
                    String sResult = HttpRequestUtil.sendPost(url, RSAUtils.toURLEncoded(RSAUtils.encryp(obj.toString(), context)), false);
                    if (TextUtils.isEmpty(sResult)) {
                        increatorCallback.Failure("网络错误");
                    } else {
                        try {
                            String jsonKey = RSAUtils.decrypt(sResult);
                            JSONObject rev = new JSONObject(jsonKey);
                            if (obj.has("funcode")) {
                                rev.remove("funcode");
                            }
                            increatorCallback.Scuess(rev.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                            increatorCallback.Failure("数据错误");
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    //3001createqrcode生成二维码
    public void increatorCreateQcode(final JSONObject obj, final IncreatorCallback increatorCallback) {
        // The cache check, decryption and local signing all run on the caller's thread; only the
        // server branch starts a worker.
        try {
            // Both values are written only after a successful 3001 or 1001 reply, so before the
            // first such reply there is nothing cached to use.
            String authTime = SharePerfUtils.getString(context, authtime);
            int authlimtV = SharePerfUtils.getInt(context, authlimit);

            // Parses authtime as fourteen digits from year down to seconds, in the device's
            // default time zone.
            SimpleDateFormat sdFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            // Local signing needs both a positive remaining count and an expiry after now. Because
            // && short-circuits, the time is parsed only when uses remain; an unparsable time then
            // sends the outer catch to report 数据错误 instead of contacting the server.
            if (authlimtV > 0 && (sdFormat.parse(authTime).getTime() > System.currentTimeMillis())) {
                // Starts from the stripped reply cached by the last server success and replaces
                // only its qrcode.
                JSONObject obj3001 = new JSONObject(SharePerfUtils.getString(context, "json3001"));
                String pri_key = AESUtils.getInstance().decrypt(SharePerfUtils.getString(context, prikey));

                String qr_online = SharePerfUtils.getString(context, qrcode);


                // Each cached use signs the stored payload again with the current second, so codes
                // from different seconds carry different time stamps.
                String qcodeSign = createQcode(pri_key, qr_online);
                obj3001.put("qrcode", qcodeSign);
                // The callback runs synchronously before the count is lowered. If it throws, the
                // decrement is skipped and the outer catch also calls Failure.
                increatorCallback.Scuess(obj3001.toString());

                // Example: with 1 stored, this use is allowed and stores 0, so the next call fails
                // the check above and goes to the server.
                SharePerfUtils.putInt(context, authlimit, authlimtV - 1);

            } else {
                // Server branch: the callback arrives later, on this worker thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The caller's fields are sent as 3001; if a key fetch follows,
                            // applyPrikey posts the same object again as 1001.
                            obj.put("funcode", "3001");
                            obj.put("channel", "000000");
                            String sResult = HttpRequestUtil.sendPost(url, RSAUtils.toURLEncoded(RSAUtils.encryp(obj.toString(), context)), false);
                            if (TextUtils.isEmpty(sResult)) {
                                increatorCallback.Failure("网络错误");
                            } else {
                                try {
                                    String jsonKey = RSAUtils.decrypt(sResult);
                                    JSONObject obj3001 = new JSONObject(jsonKey);

                                    if (obj.has("funcode"))
                                        obj3001.remove("funcode");
                                    // Only a 9000 reply with ispart Y leads to signing; any other
                                    // reply, including error codes, goes to Scuess unchanged apart
                                    // from funcode. A reply without retcode throws and is reported
                                    // as 数据错误.
                                    if ("9000".equals(obj3001.getString("retcode")) && obj3001.has("ispart") && "Y".equals(obj3001.getString("ispart"))) {
                                        String key_index = SharePerfUtils.getString(context, keyindex);
                                        // A new key is fetched when none is stored or the server's
                                        // key index differs; otherwise the stored key is kept,
                                        // which saves a 1001 request.
                                        if (TextUtils.isEmpty(key_index) || !key_index.equals(obj3001.getString("keyindex"))) {
                                            // applyPrikey starts another thread and calls the
                                            // callback itself, so this branch returns without
                                            // calling it.
                                            applyPrikey(obj, obj3001, increatorCallback);
                                        } else {
                                            // Reuses the stored key by reversing the AES
                                            // encryption that applyPrikey applied.
                                            String pri_key = AESUtils.getInstance().decrypt(SharePerfUtils.getString(context, prikey));
                                            String qr_online = obj3001.getString("qrcode");
                                            String qcodeSign = createQcode(pri_key, qr_online);

                                            obj3001.put("qrcode", qcodeSign);
                                            // Unlike applyPrikey, this branch leaves the stored
                                            // key and key index as they are and only refreshes the
                                            // payload, the expiry and the count.
                                            SharePerfUtils.putString(context, qrcode, qr_online);
                                            SharePerfUtils.putString(context, authtime, obj3001.getString("authtime"));
                                            // One less than the server grants is stored, because
                                            // this call has already produced a code.
                                            SharePerfUtils.putInt(context, authlimit, Integer.valueOf(obj3001.getString("authlimit")) - 1);
                                            if (obj3001.has("ispart"))
                                                obj3001.remove("ispart");
                                            if (obj3001.has("authtime"))
                                                obj3001.remove("authtime");
                                            if (obj3001.has("authlimit"))
                                                obj3001.remove("authlimit");
                                            if (obj3001.has("keyindex"))
                                                obj3001.remove("keyindex");
                                            // Replaces the cached template so that later local
                                            // uses return this reply's remaining fields.
                                            SharePerfUtils.putString(context, "json3001", obj3001.toString());
                                            increatorCallback.Scuess(obj3001.toString());
                                        }
                                    } else {
                                        // Also reached for a 9000 reply without ispart Y; nothing
                                        // is cached or changed in that case.
                                        increatorCallback.Scuess(obj3001.toString());
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    increatorCallback.Failure("数据错误");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        } catch (Exception e) {
            // Covers the cached path, including date parsing, key decryption, signing and a
            // throwing callback; the server branch handles its own errors inside the thread.
            e.printStackTrace();
            increatorCallback.Failure("数据错误");
        }
    }


    //------------------------------充值功能-----------------------------------------

    //2001rechargevirtualcard虚拟卡充值
    public void increatorRechargeVirtualCard(final JSONObject obj, final IncreatorCallback increatorCallback) {
        // Code 2001 with the shared pass-through handling; no cached QR state is read or changed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    obj.put("funcode", "2001");
                    obj.put("channel", "000000");
                    String sResult = HttpRequestUtil.sendPost(url, RSAUtils.toURLEncoded(RSAUtils.encryp(obj.toString(), context)), false);
                    if (TextUtils.isEmpty(sResult)) {
                        increatorCallback.Failure("网络错误");
                    } else {
                        try {
                            String jsonKey = RSAUtils.decrypt(sResult);
                            JSONObject rev = new JSONObject(jsonKey);
                            if (obj.has("funcode")) {
                                rev.remove("funcode");
                            }
                            // Whether the operation succeeded is decided by the caller from the
                            // reply; this method does not inspect retcode.
                            increatorCallback.Scuess(rev.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                            increatorCallback.Failure("数据错误");
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    //2002 虚拟卡充值撤销
    public void increatorRechargeVirtualCardCancel(final JSONObject obj, final IncreatorCallback increatorCallback) {
        // Code 2002, handled exactly like 2001 apart from the function code.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    obj.put("funcode", "2002");
                    obj.put("channel", "000000");
                    String sResult = HttpRequestUtil.sendPost(url, RSAUtils.toURLEncoded(RSAUtils.encryp(obj.toString(), context)), false);
                    if (TextUtils.isEmpty(sResult)) {
                        increatorCallback.Failure("网络错误");
                    } else {
                        try {
                            String jsonKey = RSAUtils.decrypt(sResult);
                            JSONObject rev = new JSONObject(jsonKey);
                            if (obj.has("funcode")) {
                                rev.remove("funcode");
                            }
                            increatorCallback.Scuess(rev.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                            increatorCallback.Failure("数据错误");
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    //2003getchongzhirecord充值记录查询
    public void increatorGetRechargeRecord(final JSONObject obj, final IncreatorCallback increatorCallback) {
        // Code 2003; the caller's JSON carries any query fields, and this method only adds funcode
        // and channel.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    obj.put("funcode", "2003");
                    obj.put("channel", "000000");
                    String sResult = HttpRequestUtil.sendPost(url, RSAUtils.toURLEncoded(RSAUtils.encryp(obj.toString(), context)), false);
                    if (TextUtils.isEmpty(sResult)) {
                        increatorCallback.Failure("网络错误");
                    } else {
                        try {
                            String jsonKey = RSAUtils.decrypt(sResult);
                            JSONObject rev = new JSONObject(jsonKey);
                            if (obj.has("funcode")) {
                                rev.remove("funcode");
                            }
                            increatorCallback.Scuess(rev.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                            increatorCallback.Failure("数据错误");
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    // 二维码内容 = 在线数据 + 4字节时间戳(秒) + "15" + SM2签名
    private String createQcode(String pri_key, String qr_online) throws Exception {

        // Integer division drops the milliseconds, so for example 1,999 ms gives 1 s; the result
        // is then written as four bytes.
        long creatDate = System.currentTimeMillis() / 1000;
        // The four bytes become upper-case hex, which is appended directly to the payload.
        String creatDateHex = ByteProtocolUtils.bytesToHexStr(ByteProtocolUtils.longToByteArray(creatDate, 4)).toUpperCase();
        // trim removes surrounding whitespace from the payload before it is joined with the time
        // stamp and converted from hex.
        String qcodeMes = qr_online.trim() + creatDateHex;

        // A new signer is built from the private key string on every call; nothing is kept between
        // codes.
        SM2Digest sm2Digest = new SM2Digest(true, pri_key);

        // The signature covers the payload and time-stamp bytes together, but not the 15 that
        // follows them.
        String sign = sm2Digest.generateSignature(true, ByteProtocolUtils.hexStrToBytes(qcodeMes));
        String sing_tlv = qcodeMes + "15" + sign;
        return sing_tlv;
    }


    //------------------------------人脸相关功能-----------------------------------------

    //1009applyface申请人脸
    public void increatorApplyFaceVirtualCard(final JSONObject obj, final IncreatorCallback increatorCallback) {
        // Unlike the earlier requests, this method uses one try block. An exception while
        // encrypting or posting therefore also reaches Failure with 数据错误, not only a bad reply.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    obj.put("funcode", "1009");
                    obj.put("channel", "000000");
                    String sResult = HttpRequestUtil.sendPost(url, RSAUtils.toURLEncoded(RSAUtils.encryp(obj.toString(), context)), false);
                    if (TextUtils.isEmpty(sResult)) {
                        increatorCallback.Failure("网络错误");
                    } else {

                        // Decryption and JSON parsing errors land in the same outer catch as
                        // network-side exceptions.
                        String jsonKey = RSAUtils.decrypt(sResult);
                        JSONObject rev = new JSONObject(jsonKey);
                        if (obj.has("funcode")) {
                            rev.remove("funcode");
                        }
                        increatorCallback.Scuess(rev.toString());


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    increatorCallback.Failure("数据错误");
                }
            }
        }).start();
    }


    //1010queryfacedata查询人脸数据
    public void increatorQueryFaceData(final JSONObject obj, final IncreatorCallback increatorCallback) {
        // Code 1010, with the same single-try handling as 1009.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    obj.put("funcode", "1010");
                    obj.put("channel", "000000");
                    String sResult = HttpRequestUtil.sendPost(url, RSAUtils.toURLEncoded(RSAUtils.encryp(obj.toString(), context)), false);
                    if (TextUtils.isEmpty(sResult)) {
                        increatorCallback.Failure("网络错误");
                    } else {
                        String jsonKey = RSAUtils.decrypt(sResult);
                        JSONObject rev = new JSONObject(jsonKey);
                        if (obj.has("funcode")) {
                            rev.remove("funcode");
                        }
                        increatorCallback.Scuess(rev.toString());
                    }
                } catch (Exception e) {
                    // Every exception is reported as 数据错误, including one thrown by Scuess itself.
                    e.printStackTrace();
                    increatorCallback.Failure("数据错误");
                }
            }
        }).start();
    }

}
