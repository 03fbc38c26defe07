// Stand-in for the WeChat open SDK: a request the app sends to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    /** The command type, one of the TYPE_ constants of BaseResp. */
    public abstract int getType();
}
