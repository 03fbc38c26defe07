/*
 * Reply whose data is a single boxed Integer, null when not set.
 */
package com.daltavia.haoyiyong.result;

public class MyAdvertAddResult extends BaseBean {
    private Integer data;

    public Integer getData() {
        return data;
    }

    public void setData(Integer data) {
        this.data = data;
    }
}
