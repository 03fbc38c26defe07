/*
 * One choice in the list SelectTcListResult returns: a level string with its title and subTitle,
 * all three Strings and null when not set.
 */
package com.daltavia.haoyiyong.bean;

public class SelectTcListBean {
    private String level;
    private String title;
    private String subTitle;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
