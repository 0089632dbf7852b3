/*
 * Turns a hex string into a QR code BitMatrix whose byte-mode data are exactly the decoded bytes.
 * encode checks its arguments and takes the error correction level, margin, version and mask from
 * the hints. It then decodes the hex with hexToBytes, maps each byte to one ISO-8859-1 character
 * for zxing's Encoder, and scales the resulting module grid with renderResult. Without hints the
 * level is L and the quiet zone is four modules.
 */
package com.google.zxing.qrcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;

/**
 * Like QRCodeWriter, but the contents are a hex string whose bytes are encoded as they are
 * (8-bit data, no character set conversion and no ECI), as transit QR codes carry binary data.
 */
public final class BinaryQRCodeWriter implements Writer {

    /**
     * Quiet zone in modules on each side; a MARGIN hint replaces it.
     */
    private static final int QUIET_ZONE_SIZE = 4;

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                            Map<EncodeHintType, ?> hints) throws WriterException {
        // A null or empty string is rejected before any hex parsing.
        if (contents == null || contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }
        if (format != BarcodeFormat.QR_CODE) {
            throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
        }
        // Zero is allowed; renderResult then falls back to the minimum size of one pixel per
        // module plus the quiet zone.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' + height);
        }

        ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
        int quietZone = QUIET_ZONE_SIZE;
        Map<EncodeHintType, Object> encoderHints = new EnumMap<>(EncodeHintType.class);
        if (hints != null) {
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                // The hint may be an ErrorCorrectionLevel or its name such as "M", since toString
                // followed by valueOf accepts both; any other text throws
                // IllegalArgumentException.
                errorCorrectionLevel = ErrorCorrectionLevel.valueOf(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(EncodeHintType.MARGIN)) {
                // Accepts an Integer or a numeric string; anything else throws
                // NumberFormatException.
                quietZone = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }
            if (hints.containsKey(EncodeHintType.QR_VERSION)) {
                // Only the version and mask hints are passed on to Encoder, and no character set
                // hint is passed.
                encoderHints.put(EncodeHintType.QR_VERSION, hints.get(EncodeHintType.QR_VERSION));
            }
            if (hints.containsKey(EncodeHintType.QR_MASK_PATTERN)) {
                encoderHints.put(EncodeHintType.QR_MASK_PATTERN, hints.get(EncodeHintType.QR_MASK_PATTERN));
            }
        }

        // Each byte becomes one ISO-8859-1 character, the encoder's default byte-mode charset, so
        // the symbol holds exactly these bytes. No CHARACTER_SET hint is passed, so no ECI is added.
        String data = new String(hexToBytes(contents), StandardCharsets.ISO_8859_1);
        // Unless QR_VERSION fixes the version, Encoder picks the smallest version that fits the
        // data at the chosen level; it throws WriterException when the data do not fit.
        QRCode code = Encoder.encode(data, errorCorrectionLevel, encoderHints);
        return renderResult(code, width, height, quietZone);
    }

    private static byte[] hexToBytes(String hex) throws WriterException {
        // trim allows whitespace around the hex, but a space inside it fails the digit check.
        String s = hex.trim();
        if (s.length() % 2 != 0) {
            throw new WriterException("Contents are not a hex string of even length");
        }
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int high = Character.digit(s.charAt(2 * i), 16);
            int low = Character.digit(s.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new WriterException("Contents are not a hex string");
            }
            // Example: "A5" gives high 10 and low 5, so (10 << 4) | 5 = 165, which is stored as
            // the byte -91, that is 0xA5.
            out[i] = (byte) ((high << 4) | low);
        }
        return out;
    }

    // Same layout as QRCodeWriter: the symbol is scaled by a whole factor and centred, with the
    // quiet zone (in modules) around it.
    private static BitMatrix renderResult(QRCode code, int width, int height, int quietZone) {
        ByteMatrix input = code.getMatrix();
        if (input == null) {
            throw new IllegalStateException();
        }
        int inputWidth = input.getWidth();
        int inputHeight = input.getHeight();
        // Example: a version 1 symbol is 21 modules wide, so with a quiet zone of 4, qrWidth = 21
        // + 8 = 29.
        int qrWidth = inputWidth + (quietZone * 2);
        int qrHeight = inputHeight + (quietZone * 2);
        int outputWidth = Math.max(width, qrWidth);
        int outputHeight = Math.max(height, qrHeight);

        // Example: with width and height 200 and qrWidth 29, multiple = 200 / 29 = 6. The symbol
        // then spans 21 × 6 = 126 pixels, and leftPadding = (200 - 126) / 2 = 37. The quiet zone
        // is never drawn, it only becomes padding, and any pixels left over from the integer
        // division widen that padding.
        int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
        int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
        int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

        BitMatrix output = new BitMatrix(outputWidth, outputHeight);

        for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
            for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
                // A 1 in ByteMatrix is a dark module, and each one becomes a multiple × multiple
                // square of set bits.
                if (input.get(inputX, inputY) == 1) {
                    output.setRegion(outputX, outputY, multiple, multiple);
                }
            }
        }
        return output;
    }
}
