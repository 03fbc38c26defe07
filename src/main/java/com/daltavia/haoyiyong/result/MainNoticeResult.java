/*
 * Reply holding the list of MainNoticeBean notices in data, together with BaseBean's success flag
 * and msg.
 */
package com.daltavia.haoyiyong.result;

import com.daltavia.haoyiyong.bean.MainNoticeBean;
import java.util.List;

public class MainNoticeResult extends BaseBean {
    private List<MainNoticeBean> data;

    public List<MainNoticeBean> getData() {
        return data;
    }

    public void setData(List<MainNoticeBean> data) {
        this.data = data;
    }
}
