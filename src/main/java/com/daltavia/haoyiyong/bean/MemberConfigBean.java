/*
 * Describes the advert allowances of one member level. MemberConfigResult returns a list of these,
 * and SettingHelper stores that list as JSON under its member-config key.
 */
package com.daltavia.haoyiyong.bean;

/**
 * Limits of one member level: advert counts per type (-1 means no limit) and whether floating adverts are allowed ("0" means not).
 */
public class MemberConfigBean {
    private String level;
    /**
     * The counts are primitive ints, so a count never set reads as 0, not as the -1 that lifts the
     * limit.
     */
    private int imageTextAd;
    private int imageAd;
    private int subAd;
    private int telAd;
    /**
     * Unlike the counts, this is a String, so it is null when absent.
     */
    private String susAd;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getImageTextAd() {
        return imageTextAd;
    }

    public void setImageTextAd(int imageTextAd) {
        this.imageTextAd = imageTextAd;
    }

    public int getImageAd() {
        return imageAd;
    }

    public void setImageAd(int imageAd) {
        this.imageAd = imageAd;
    }

    public int getSubAd() {
        return subAd;
    }

    public void setSubAd(int subAd) {
        this.subAd = subAd;
    }

    public int getTelAd() {
        return telAd;
    }

    public void setTelAd(int telAd) {
        this.telAd = telAd;
    }

    public String getSusAd() {
        return susAd;
    }

    public void setSusAd(String susAd) {
        this.susAd = susAd;
    }
}
