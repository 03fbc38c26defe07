/*
 * Reply with the SysArticleTypeBean list in data, each an id paired with its type string.
 */
package com.daltavia.haoyiyong.result;

import com.daltavia.haoyiyong.bean.SysArticleTypeBean;
import java.util.List;

public class SysArticleTypeResult extends BaseBean {
    private List<SysArticleTypeBean> data;

    public List<SysArticleTypeBean> getData() {
        return data;
    }

    public void setData(List<SysArticleTypeBean> data) {
        this.data = data;
    }
}
