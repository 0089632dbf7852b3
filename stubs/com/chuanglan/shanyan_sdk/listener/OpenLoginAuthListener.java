// Stand-in for the ShanYan SDK's OpenLoginAuthListener: told whether the one-key login page could be opened (1000 = opened).
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
