/*
 * Carries the member's profile, from the user-info reply or from stored JSON, and flattens it into
 * a Parcel and back. writeToParcel writes the eighteen fields in one fixed order, and the Parcel
 * constructor reads them in that same order, so the two lists must change together. The CREATOR
 * field is what the platform calls to rebuild the object.
 */
package com.daltavia.haoyiyong.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The member's profile. Parcelable so it can travel in a Bundle. overDay is the days left on the
 * membership, -1 when it never expires.
 */
public class InfoBean implements Parcelable {
    /**
     * Boxed, so a missing id stays null; it crosses the Parcel with writeValue and readValue,
     * which record the null.
     */
    private Integer id;
    private String username;
    private String nickname;
    private String headimg;
    private String mobile;
    private String openid;
    private String unionid;
    private String level;
    private String score;
    private String cms;
    private String accountCms;
    private String totalCms;
    /**
     * Primitive, so it reads as 0 when never set.
     */
    private int overDay;
    private String name;
    private String sex;
    private String city;
    private String province;
    private String address;

    /**
     * Empty constructor for code that fills the fields through setters.
     */
    public InfoBean() {
    }

    /**
     * Reads back in exactly the order writeToParcel writes; adding, removing or moving a field on
     * one side only shifts every later value onto the wrong field.
     */
    protected InfoBean(Parcel in) {
        // readValue returns the Integer or the null that writeValue stored; the class loader lets
        // it resolve the boxed type.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        username = in.readString();
        nickname = in.readString();
        headimg = in.readString();
        mobile = in.readString();
        openid = in.readString();
        unionid = in.readString();
        level = in.readString();
        score = in.readString();
        cms = in.readString();
        accountCms = in.readString();
        totalCms = in.readString();
        // The only int field, read with readInt to match writeInt; any other read here would throw
        // off every field after it.
        overDay = in.readInt();
        name = in.readString();
        sex = in.readString();
        city = in.readString();
        province = in.readString();
        address = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for id because writeInt could not carry a null.
        dest.writeValue(id);
        dest.writeString(username);
        dest.writeString(nickname);
        dest.writeString(headimg);
        dest.writeString(mobile);
        dest.writeString(openid);
        dest.writeString(unionid);
        dest.writeString(level);
        dest.writeString(score);
        dest.writeString(cms);
        dest.writeString(accountCms);
        dest.writeString(totalCms);
        dest.writeInt(overDay);
        dest.writeString(name);
        dest.writeString(sex);
        dest.writeString(city);
        dest.writeString(province);
        dest.writeString(address);
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so there are no special contents to flag.
        return 0;
    }

    /**
     * The platform uses this to rebuild InfoBean objects, and arrays of them, from a Parcel; it
     * must stay public, static and named CREATOR.
     */
    public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
        @Override
        public InfoBean createFromParcel(Parcel in) {
            return new InfoBean(in);
        }

        @Override
        public InfoBean[] newArray(int size) {
            return new InfoBean[size];
        }
    };

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCms() {
        return cms;
    }

    public void setCms(String cms) {
        this.cms = cms;
    }

    public String getAccountCms() {
        return accountCms;
    }

    public void setAccountCms(String accountCms) {
        this.accountCms = accountCms;
    }

    public String getTotalCms() {
        return totalCms;
    }

    public void setTotalCms(String totalCms) {
        this.totalCms = totalCms;
    }

    public int getOverDay() {
        return overDay;
    }

    public void setOverDay(int overDay) {
        this.overDay = overDay;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
