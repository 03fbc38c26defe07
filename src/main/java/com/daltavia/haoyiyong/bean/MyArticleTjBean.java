/*
 * Holds two totals, readCount and advertCount, as MyArticleTjResult returns them; both are boxed
 * Integers, so either is null when not set.
 */
package com.daltavia.haoyiyong.bean;

public class MyArticleTjBean {
    private Integer readCount;
    private Integer advertCount;

    public Integer getReadCount() {
        return readCount;
    }

    public void setReadCount(Integer readCount) {
        this.readCount = readCount;
    }

    public Integer getAdvertCount() {
        return advertCount;
    }

    public void setAdvertCount(Integer advertCount) {
        this.advertCount = advertCount;
    }
}
