/*
 * Callback pair for one HTTP request: body text or the failure.
 */
package com.daltavia.haoyiyong.utils;

public interface HttpCallBackListener {

    void onFinish(String response);

    void onError(Exception e);
}
