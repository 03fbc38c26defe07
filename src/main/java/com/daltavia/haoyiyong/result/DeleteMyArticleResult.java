/*
 * Reply with one string in data, besides BaseBean's success and msg.
 */
package com.daltavia.haoyiyong.result;

public class DeleteMyArticleResult extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
