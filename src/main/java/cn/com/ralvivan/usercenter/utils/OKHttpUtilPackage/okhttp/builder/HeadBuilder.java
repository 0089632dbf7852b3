/*
 * Builds a HEAD request through OtherRequest from GetBuilder's url, tag, params, headers and id,
 * passing null for the first two arguments.
 */
package cn.com.ralvivan.usercenter.utils.OKHttpUtilPackage.okhttp.builder;

import cn.com.ralvivan.usercenter.utils.OKHttpUtilPackage.okhttp.request.OtherRequest;
import cn.com.ralvivan.usercenter.utils.OKHttpUtilPackage.okhttp.request.RequestCall;

public class HeadBuilder extends GetBuilder {

    @Override
    public RequestCall build() {
        return new OtherRequest(null, null, "HEAD", url, tag, params, headers, id).build();
    }
}
