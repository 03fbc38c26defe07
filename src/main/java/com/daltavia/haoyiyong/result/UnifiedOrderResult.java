/*
 * Reply whose data is the PayReqBean holding the fields of a payment request.
 */
package com.daltavia.haoyiyong.result;

import com.daltavia.haoyiyong.bean.PayReqBean;

public class UnifiedOrderResult extends BaseBean {
    private PayReqBean data;

    public PayReqBean getData() {
        return data;
    }

    public void setData(PayReqBean data) {
        this.data = data;
    }
}
