/*
 * Holds what the server reports about the newest release: versionCode, which is compared with the
 * installed app's code; the name shown to the user; and url, the address the APK is downloaded
 * from.
 */
package com.daltavia.haoyiyong.bean;

/**
 * The latest version of the app and where its APK is.
 */
public class AppVersionBean {
    private Integer versionCode;
    private String versionName;
    private String url;

    public Integer getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
