package cn.com.ralvivan.usercenter.utils.OKHttpUtilPackage.okhttp.builder;

import android.net.Uri;

import cn.com.ralvivan.usercenter.utils.OKHttpUtilPackage.okhttp.request.OtherRequest;
import cn.com.ralvivan.usercenter.utils.OKHttpUtilPackage.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GET 请求：参数拼在地址的查询串里。
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> implements HasParamsable {

    @Override
    public RequestCall build() {
        String fullUrl = url;
        if (params != null && !params.isEmpty()) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            fullUrl = builder.build().toString();
        }
        return new OtherRequest(null, null, "GET", fullUrl, tag, null, headers, id).build();
    }

    @Override
    public GetBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public GetBuilder addParams(String key, String val) {
        if (this.params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }
}
