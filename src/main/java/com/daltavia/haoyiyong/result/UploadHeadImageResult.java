package com.daltavia.haoyiyong.result;

/**
 * The uploaded file's URL is in date.
 */
public class UploadHeadImageResult extends BaseBean {
    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
