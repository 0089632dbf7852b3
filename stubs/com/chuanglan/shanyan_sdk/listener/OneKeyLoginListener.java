// Stand-in for the ShanYan SDK's OneKeyLoginListener: told the outcome of a one-key login (1000 = success).
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
