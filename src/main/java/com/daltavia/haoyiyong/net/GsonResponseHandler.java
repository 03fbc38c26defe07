package com.daltavia.haoyiyong.net;

import com.google.gson.Gson;
import com.daltavia.haoyiyong.result.BaseBean;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public abstract class GsonResponseHandler<T extends BaseBean> extends
        TextHttpResponseHandler {

    private Gson gson;
    private Class<T> mClass;

    public GsonResponseHandler(Class<T> clazz) {
        this.mClass = clazz;
        gson = new Gson();
    }

    public abstract void onSuccess(int statusCode, Header[] headers,
            T resultObjects);

    public abstract void onFailure(int statusCode, Header[] headers,
            T resultObjects, Throwable throwable);

    @Override
    public void onFailure(int statusCode, Header[] headers,
            String responseString, Throwable throwable) {

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
            String responseString) {
        T result = gson.fromJson(responseString, mClass);
        if (result.success) {
            onSuccess(statusCode, headers, result);
        } else {
            onFailure(statusCode, headers, result, null);
        }
    }

}
