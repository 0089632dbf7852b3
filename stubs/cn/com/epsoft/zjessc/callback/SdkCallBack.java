// Stand-in for the Zhejiang e-social-security SDK's SdkCallBack.
package cn.com.epsoft.zjessc.callback;

import cn.com.epsoft.zjessc.tools.ZjEsscException;

public interface SdkCallBack {

    void onLoading(boolean show);

    void onResult(String result);

    void onError(String code, ZjEsscException e);
}
