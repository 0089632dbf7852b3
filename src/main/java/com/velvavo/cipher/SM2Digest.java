/*
 * Signs and verifies messages with SM2 on the sm2p256v1 curve through BouncyCastle's SM2Signer,
 * using one hex key held by each instance. Signing yields a DER signature, which derDecode splits
 * into r and s; the string form joins them as uppercase hex. Verification parses that string back
 * into r and s, DER-encodes them and hands them to the signer. Signer and verifier must use the
 * same fixed user ID. Failures are printed and reported as null or false rather than thrown.
 */
package com.velvavo.cipher;

import com.velvavo.utils.ByteProtocolUtils;

import java.io.IOException;
import java.math.BigInteger;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.asn1.x9.X9ECPoint;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithID;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.util.Arrays;

public class SM2Digest {

    /**
     * Curve, base point G and order N shared by every instance for building private and public key
     * parameters.
     */
    private static final ECDomainParameters EC_DOMAIN_PARAMETERS = new ECDomainParameters(GMNamedCurves.getByName("sm2p256v1").getCurve(), GMNamedCurves
            .getByName("sm2p256v1").getG(), GMNamedCurves.getByName("sm2p256v1").getN());

    /**
     * Fixed 16-byte user ID fed into every SM2 signature and verification; changing it makes
     * signatures made with the old value fail to verify.
     */
    private final byte[] userId = {0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38, 0x31, 0x32, 0x33, 0x34, 0x35,
            0x36, 0x37, 0x38};

    /**
     * Same named curve, used here only to decode the encoded public-key point.
     */
    private final X9ECParameters x9ECParameters = GMNamedCurves.getByName("sm2p256v1");

    /**
     * Only one of the two key fields is set; the other stays null until its setter is called, so
     * an instance built for signing cannot verify until setSm2PublicKey is called.
     */
    public SM2Digest(boolean isPrivate, String sm2Key) {
        if (isPrivate)
            this.sm2PrivateKey = sm2Key;
        else
            this.sm2PublicKey = sm2Key;
    }

    /**
     * Accepts only a DER SEQUENCE of exactly two INTEGERs whose re-encoding matches the input byte
     * for byte, so non-canonical encodings yield null; malformed bytes throw IOException.
     */
    protected BigInteger[] derDecode(byte[] encoding) throws IOException {
        BigInteger[] integers = null;
        ASN1Sequence seq = ASN1Sequence.getInstance(ASN1Primitive.fromByteArray(encoding));
        if (seq.size() == 2) {
            BigInteger r = ASN1Integer.getInstance(seq.getObjectAt(0)).getValue();
            BigInteger s = ASN1Integer.getInstance(seq.getObjectAt(1)).getValue();

            byte[] expectedEncoding = derEncode(r, s);
            if (Arrays.constantTimeAreEqual(expectedEncoding, encoding)) {
                integers = new BigInteger[]{r, s};
            }
        }
        return integers;
    }

    /**
     * 编码签名
     *
     * @param r 数字
     * @param s 数字
     * @return 编码后的签名
     * @throws IOException 异常
     */
    protected byte[] derEncode(BigInteger r, BigInteger s) throws IOException {
        ASN1EncodableVector vector = new ASN1EncodableVector();
        vector.add(new ASN1Integer(r));
        vector.add(new ASN1Integer(s));
        return new DERSequence(vector).getEncoded(ASN1Encoding.DER);
    }

    /**
     * Hex-encoded keys; the constructor fills only one of them.
     */
    private String sm2PrivateKey;
    private String sm2PublicKey;

    /**
     * 根据16进制字符串的SM2私钥来生成签名
     *
     * @param signingMes 待签名字节数组
     * @return 根据SM2私钥返回的签名字节
     */
    public BigInteger[] generateSignature(byte[] signingMes) {
        BigInteger[] integers;
        try {
            // The hex private key is read as an unsigned scalar; a null or malformed key ends in
            // the catch block, which returns null.
            ECPrivateKeyParameters ecPrivateKeyParameters = new ECPrivateKeyParameters(new BigInteger(1,
                    ByteProtocolUtils.hexStrToBytes(sm2PrivateKey)), EC_DOMAIN_PARAMETERS);
            SM2Signer sm2Signer = new SM2Signer();
            // ParametersWithRandom with no explicit source falls back to a default SecureRandom,
            // so signing the same message twice gives different r and s.
            sm2Signer.init(true, new ParametersWithID(new ParametersWithRandom(ecPrivateKeyParameters),
                    userId));
            sm2Signer.update(signingMes, 0, signingMes.length);
            byte[] signatureBytes = sm2Signer.generateSignature();
            // The signer's output is DER; decoding gives {r, s}, or null if the encoding is not
            // canonical.
            integers = derDecode(signatureBytes);
        } catch (Exception e) {
            e.printStackTrace();
            integers = null;
        }
        return integers;
    }

    /**
     * 根据SM2私钥来生成签名
     *
     * @param isCompressed 为true时返回R和S拼接的签名，否则返回空字符串
     * @param signingMes   字节数组消息
     * @return 返回签名的字符串
     */
    public String generateSignature(boolean isCompressed, byte[] signingMes) {
        BigInteger[] signatureMes = generateSignature(signingMes);
        String r = ByteProtocolUtils.bytesToHexStr(signatureMes[0].toByteArray());
        String s = ByteProtocolUtils.bytesToHexStr(signatureMes[1].toByteArray());
        // Brings each value to 64 hex characters. toByteArray adds a 0x00 sign byte when the top
        // bit is set, giving 66 characters, and that byte is stripped here. A 31-byte value (62
        // characters) gets a leading 00. Other lengths pass through unchanged.
        if (s.startsWith("00") && s.length() == 66)
            s = s.substring(2);
        else if (s.length() == 62)
            s = "00" + s;
        if (r.startsWith("00") && r.length() == 66)
            r = r.substring(2);
        else if (r.length() == 62)
            r = "00" + r;
        StringBuilder signature = new StringBuilder();
        // With isCompressed false nothing is appended, so the method returns an empty string.
        if (isCompressed)
            signature.append(r).append(s);
        return signature.toString().toUpperCase();
    }

    /**
     * 根据签名的R、S值来验证签名
     *
     * @param message 签名消息
     * @param r       R值
     * @param s       S值
     * @return 签名验证结果
     */
    public boolean verifySignature(byte[] message, BigInteger r, BigInteger s) {
        boolean result = false;
        try {
            // The hex public key is decoded as an encoded point on the sm2p256v1 curve.
            X9ECPoint x9ECPoint = new X9ECPoint(x9ECParameters.getCurve(),
                    ByteProtocolUtils.hexStrToBytes(sm2PublicKey));
            ECPublicKeyParameters ecPublicKeyParameters = new ECPublicKeyParameters(x9ECPoint.getPoint(),
                    EC_DOMAIN_PARAMETERS);
            SM2Signer sm2Signer = new SM2Signer();
            sm2Signer.init(false, new ParametersWithID(ecPublicKeyParameters, userId));
            sm2Signer.update(message, 0, message.length);
            // SM2Signer checks a DER-encoded signature, so r and s are re-encoded with derEncode
            // first.
            byte[] signatureBytes = derEncode(r, s);
            result = sm2Signer.verifySignature(signatureBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据SM2公钥来验证签名
     *
     * @param isCompressed 是否是压缩签名
     * @param signatureMes 16进制签名字符串
     * @param message      被签名的原始消息
     * @return 验证结果
     */
    public boolean verifySignature(final boolean isCompressed, String signatureMes, byte[] message) {
        boolean result;
        if (signatureMes == null) {
            result = false;
        } else {
            String signMes = signatureMes.trim();
            long meslen = signMes.length();
            if (meslen < 128) {//如果签名消息的长度小于128就肯定验证不通过
                result = false;
            } else if (isCompressed) {
                // The compressed form must be exactly 128 hex characters, that is 64 bytes: r
                // first, then s.
                if (meslen != 128) {
                    result = false;
                } else {
                    byte[] signs = ByteProtocolUtils.hexStrToBytes(signMes);
                    byte[] newSigns = new byte[32];
                    System.arraycopy(signs, 0, newSigns, 0, 32);
                    // Both halves are read as unsigned values; newSigns is refilled for s only
                    // after r has been built from it.
                    BigInteger r = new BigInteger(1, newSigns);
                    System.arraycopy(signs, 32, newSigns, 0, 32);
                    BigInteger s = new BigInteger(1, newSigns);
                    result = verifySignature(message, r, s);
                }
            } else {
                // Non-compressed signatures of 128 or more characters are not parsed and return
                // false.
                result = false;
            }
        }
        return result;
    }

    public void setSm2PrivateKey(String sm2PrivateKey) {
        this.sm2PrivateKey = sm2PrivateKey;
    }

    public void setSm2PublicKey(String sm2PublicKey) {
        this.sm2PublicKey = sm2PublicKey;
    }
}
