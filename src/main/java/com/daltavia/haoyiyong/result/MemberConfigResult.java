/*
 * Reply with the per-level MemberConfigBean list in data; SettingHelper can keep such a list as
 * JSON.
 */
package com.daltavia.haoyiyong.result;

import com.daltavia.haoyiyong.bean.MemberConfigBean;
import java.util.List;

public class MemberConfigResult extends BaseBean {
    private List<MemberConfigBean> data;

    public List<MemberConfigBean> getData() {
        return data;
    }

    public void setData(List<MemberConfigBean> data) {
        this.data = data;
    }
}
