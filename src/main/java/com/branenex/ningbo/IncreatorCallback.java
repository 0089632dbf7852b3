package com.branenex.ningbo;

/**
 * IncreatorApply 的结果回调，在工作线程上调用。
 */
public interface IncreatorCallback {
    /**
     * @param json 服务端返回并解密后的 JSON 文本
     */
    void Scuess(String json);

    void Failure(String msg);
}
