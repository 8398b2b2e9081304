/*
 * Callbacks for three failure kinds: a network error, a business failure with a code, and an HTTP
 * status failure.
 */
package com.allalin.delivery.request.base;

/**
 * Description： 请求返回
 */

public interface OnBaseRequestListener<T> {
    void onNetworkError(String message);

    void onBusinessFail(String code, String message);

    void onHttpFail(int httpCode, String message);
}
