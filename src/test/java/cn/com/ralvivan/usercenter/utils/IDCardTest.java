/*
 * Pins the text each IDCard check returns: IDCardValidate gives "validate" for a good number and
 * one message per fault, and CalCardParityBit appends a Luhn check digit to its input.
 */
package cn.com.ralvivan.usercenter.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** The ID-number check of real-name registration and the card-number check digit of top-up. */
public class IDCardTest {

    @Test
    public void idNumberWithRightCheckDigitAndDateIsValid() throws Exception {
        assertEquals("validate", IDCard.IDCardValidate("11010519491231002X"));
    }

    @Test
    public void idNumberFaultsAreNamed() throws Exception {
        // Only the last character differs from the valid number (X became 1), so only the check
        // digit fails.
        assertEquals("身份证无效，不是合法的身份证号码", IDCard.IDCardValidate("110105194912310021"));
        assertEquals("身份证生日无效。", IDCard.IDCardValidate("110105209912310021"));
        assertEquals("身份证地区编码错误。", IDCard.IDCardValidate("990105194912310021"));
        assertEquals("身份证号码长度应该为15位或18位。", IDCard.IDCardValidate("1101051949"));
    }

    @Test
    public void impossibleBirthdayIsNamedAsAnInvalidBirthday() throws Exception {
        // The 30th of February cannot exist, and it gets the same message as the later year on the
        // line above.
        assertEquals("身份证生日无效。", IDCard.IDCardValidate("110105194902300021"));
    }

    @Test
    public void cardNumberCheckDigitFollowsLuhn() {
        // Doubling every second digit from the right of 7992739871 and adding digit sums gives 67,
        // so the appended digit is 3.
        assertEquals("79927398713", IDCard.CalCardParityBit("7992739871"));
        assertNotEquals("79927398710", IDCard.CalCardParityBit("7992739871"));
    }
}
