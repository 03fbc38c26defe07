/*
 * Holds one advert belonging to a member, as the list in MemberAdvertResult carries it. Its fields
 * are the advert and member ids, a type, a checkFlag, link and image URLs, title, remark, a mobile
 * and a qrcode string. Every field has an object type, so a value that is absent stays null
 * instead of taking a default.
 */
package com.daltavia.haoyiyong.bean;

public class MemberAdvertBean {
    /**
     * id identifies the advert itself and memberId the member it belongs to; both stay null when
     * never set.
     */
    private Integer id;
    private Integer memberId;
    private String type;
    private String checkFlag;
    private String linkUrl;
    private String title;
    private String remark;
    private String imgUrl;
    private String mobile;
    private String qrcode;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(String checkFlag) {
        this.checkFlag = checkFlag;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
