/*
 * One notice in the list MainNoticeResult carries: a title and an href string, both null until
 * set.
 */
package com.daltavia.haoyiyong.bean;

public class MainNoticeBean {
    private String title;
    private String href;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
