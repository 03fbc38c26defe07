/*
 * Reply with the list of SelectTcListBean choices in data, each a level with its title and
 * subTitle.
 */
package com.daltavia.haoyiyong.result;

import com.daltavia.haoyiyong.bean.SelectTcListBean;
import java.util.List;

public class SelectTcListResult extends BaseBean {
    private List<SelectTcListBean> data;

    public List<SelectTcListBean> getData() {
        return data;
    }

    public void setData(List<SelectTcListBean> data) {
        this.data = data;
    }
}
