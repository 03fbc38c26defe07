/*
 * Reply to the version check: BaseBean's success and msg, plus the newest release in data.
 */
package com.daltavia.haoyiyong.result;

import com.daltavia.haoyiyong.bean.AppVersionBean;

public class AppVersionResult extends BaseBean {
    private AppVersionBean data;

    public AppVersionBean getData() {
        return data;
    }

    public void setData(AppVersionBean data) {
        this.data = data;
    }
}
