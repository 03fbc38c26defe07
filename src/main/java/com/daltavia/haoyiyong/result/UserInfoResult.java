/*
 * Reply whose data is the member's InfoBean profile, beside success and msg.
 */
package com.daltavia.haoyiyong.result;

import com.daltavia.haoyiyong.bean.InfoBean;

public class UserInfoResult extends BaseBean {
    private InfoBean data;

    public InfoBean getData() {
        return data;
    }

    public void setData(InfoBean data) {
        this.data = data;
    }
}
