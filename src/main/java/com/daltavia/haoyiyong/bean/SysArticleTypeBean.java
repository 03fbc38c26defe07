/*
 * One article type from SysArticleTypeResult: an Integer id, null when absent, and its type
 * string.
 */
package com.daltavia.haoyiyong.bean;

public class SysArticleTypeBean {
    private Integer id;
    private String type;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
