/*
 * One entry of the article list SysArticleListResult carries: a boxed Integer id, title, thumbnail
 * URL, a tip string and crdate as a boxed Long. Because they are boxed, id and crdate are null
 * rather than 0 when absent.
 */
package com.daltavia.haoyiyong.bean;

public class SysArticleListBean {
    private Integer id;
    private String title;
    private String thumbUrl;
    private String tip;
    private Long crdate;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public Long getCrdate() {
        return crdate;
    }

    public void setCrdate(Long crdate) {
        this.crdate = crdate;
    }
}
