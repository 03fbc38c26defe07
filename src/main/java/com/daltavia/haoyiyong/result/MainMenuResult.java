/*
 * Reply holding a list of HotGridBean entries in data; data stays null until it is set.
 */
package com.daltavia.haoyiyong.result;

import com.daltavia.haoyiyong.bean.HotGridBean;
import java.util.List;

public class MainMenuResult extends BaseBean {
    private List<HotGridBean> data;

    public List<HotGridBean> getData() {
        return data;
    }

    public void setData(List<HotGridBean> data) {
        this.data = data;
    }
}
