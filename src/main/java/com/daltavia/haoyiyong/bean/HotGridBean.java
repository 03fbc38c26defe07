/*
 * Holds one entry of the list MainMenuResult carries: a name, two image strings img and image, and
 * an href; each field is a String and stays null until set.
 */
package com.daltavia.haoyiyong.bean;

public class HotGridBean {
    private String name;
    private String img;
    private String image;
    private String href;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
