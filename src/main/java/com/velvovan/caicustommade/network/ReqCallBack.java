/*
 * OkhttpManager invokes these from a Handler on the main thread.
 */
package com.velvovan.caicustommade.network;

/**
 * 网络请求回调，在主线程中调用
 */
public interface ReqCallBack<T> {

    void onReqSuccess(T result);

    void onReqFailed(String errorMsg);
}
