/*
 * Reply whose data is a list of MemberAdvertBean, each an advert with its memberId, beside success
 * and msg.
 */
package com.daltavia.haoyiyong.result;

import com.daltavia.haoyiyong.bean.MemberAdvertBean;
import java.util.List;

public class MemberAdvertResult extends BaseBean {
    private List<MemberAdvertBean> data;

    public List<MemberAdvertBean> getData() {
        return data;
    }

    public void setData(List<MemberAdvertBean> data) {
        this.data = data;
    }
}
