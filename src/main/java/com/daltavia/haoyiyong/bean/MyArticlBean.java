/*
 * Holds one row of the member's article list, as MyArticleResult carries it: the article id as a
 * String, title, thumbnail URL, read and advert-click counts, and crdate. The counts and crdate
 * are boxed, so any of them may be null.
 */
package com.daltavia.haoyiyong.bean;

public class MyArticlBean {
    private String articleId;
    private String title;
    private String thumbUrl;
    private Integer readCount;
    private Integer advertClickCount;
    /**
     * A Long number, not a date object; this class does not fix its unit.
     */
    private Long crdate;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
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

    public Integer getReadCount() {
        return readCount;
    }

    public void setReadCount(Integer readCount) {
        this.readCount = readCount;
    }

    public Integer getAdvertClickCount() {
        return advertClickCount;
    }

    public void setAdvertClickCount(Integer advertClickCount) {
        this.advertClickCount = advertClickCount;
    }

    public Long getCrdate() {
        return crdate;
    }

    public void setCrdate(Long crdate) {
        this.crdate = crdate;
    }
}
