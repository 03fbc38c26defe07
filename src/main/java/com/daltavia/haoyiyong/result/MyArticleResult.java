/*
 * Reply with the MyArticlBean list in data, one entry per article with its read and click counts.
 */
package com.daltavia.haoyiyong.result;

import com.daltavia.haoyiyong.bean.MyArticlBean;
import java.util.List;

public class MyArticleResult extends BaseBean {
    private List<MyArticlBean> data;

    public List<MyArticlBean> getData() {
        return data;
    }

    public void setData(List<MyArticlBean> data) {
        this.data = data;
    }
}
