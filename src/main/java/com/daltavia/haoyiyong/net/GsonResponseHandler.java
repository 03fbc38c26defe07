package com.daltavia.haoyiyong.net;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.daltavia.haoyiyong.HaoYiYongApplication;
import com.daltavia.haoyiyong.R;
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

    /**
     * A network error, a time-out or an error status reaches the typed failure callback too, with a
     * result that carries the network error message, unless a subclass handles it here itself.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers,
            String responseString, Throwable throwable) {
        T result = gson.fromJson("{}", mClass);
        result.msg = HaoYiYongApplication.getInstance().getString(R.string.error_msg);
        onFailure(statusCode, headers, result, throwable);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
            String responseString) {
        T result;
        try {
            result = gson.fromJson(responseString, mClass);
        } catch (JsonParseException e) {
            result = null;
        }
        // An empty body, or one that is not JSON, is a failure like a network error.
        if (result == null) {
            onFailure(statusCode, headers, responseString, new JsonParseException(responseString));
            return;
        }
        if (result.success) {
            onSuccess(statusCode, headers, result);
        } else {
            onFailure(statusCode, headers, result, null);
        }
    }

}
