/*
 * Reply with a list of SysArticleListBean entries in data, beside the success flag and msg.
 */
package com.daltavia.haoyiyong.result;

import com.daltavia.haoyiyong.bean.SysArticleListBean;
import java.util.List;

public class SysArticleListResult extends BaseBean {
    private List<SysArticleListBean> data;

    public List<SysArticleListBean> getData() {
        return data;
    }

    public void setData(List<SysArticleListBean> data) {
        this.data = data;
    }
}
