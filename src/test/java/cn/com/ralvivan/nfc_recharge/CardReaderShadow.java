package cn.com.ralvivan.nfc_recharge;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.function.UnaryOperator;

import card.CitizenCard;
import card.ECashCard;

/**
 * The phone's NFC antenna, the host's part: IsoDep.transceive reaches the stand-in card that is held
 * to the phone, and a held card comes to the activity as the system's tag intent.
 */
@Implements(IsoDep.class)
public class CardReaderShadow extends ShadowIsoDep {

    static UnaryOperator<byte[]> held;

    @Implementation
    @Override
    protected byte[] transceive(byte[] data) {
        return held.apply(data);
    }

    /** The intent that foreground dispatch hands the activity when the card comes near. */
    static Intent tap(CitizenCard card) {
        return tap(card.cardNum, card::transceive);
    }

    static Intent tap(ECashCard card) {
        return tap(card.cardNum, card::transceive);
    }

    private static Intent tap(String cardNum, UnaryOperator<byte[]> card) {
        held = card;
        Tag tag = ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag",
                ClassParameter.from(byte[].class, cardNum.getBytes()),
                ClassParameter.from(int[].class, new int[]{3}),
                ClassParameter.from(Bundle[].class, new Bundle[]{new Bundle()}),
                ClassParameter.from(long.class, 0L));
        return new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
    }
}
