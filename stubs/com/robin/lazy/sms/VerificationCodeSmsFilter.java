// Stand-in for the lazy-sms library's VerificationCodeSmsFilter: takes the 4-6 digit code out of an SMS whose sender number starts with the given one.
package com.robin.lazy.sms;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VerificationCodeSmsFilter {

    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");
    private final String filterAddress;

    public VerificationCodeSmsFilter(String filterAddress) {
        this.filterAddress = filterAddress;
    }

    /** The code in the message, or null when the sender or the text does not fit. */
    String filter(String address, String body) {
        if (address == null || body == null || !address.startsWith(filterAddress)) {
            return null;
        }
        Matcher matcher = CODE.matcher(body);
        return matcher.find() ? matcher.group() : null;
    }
}
