// Stand-in for the lazy-sms library's SmsResponseCallback: receives the code read from an incoming SMS.
package com.robin.lazy.sms;

public interface SmsResponseCallback {
    void onCallbackSmsContent(String smsContent);
}
