/*
 * Reply with one MyArticleTjBean in data, which holds the read and advert totals.
 */
package com.daltavia.haoyiyong.result;

import com.daltavia.haoyiyong.bean.MyArticleTjBean;

public class MyArticleTjResult extends BaseBean {
    private MyArticleTjBean data;

    public MyArticleTjBean getData() {
        return data;
    }

    public void setData(MyArticleTjBean data) {
        this.data = data;
    }
}
