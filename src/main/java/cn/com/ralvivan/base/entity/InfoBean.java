/*
 * Stores eight string values with a getter and setter each, and has no validation or derived
 * state. It implements Serializable, so instances can go through Java object serialization.
 * toString renders all eight fields in declaration order.
 */
package cn.com.ralvivan.base.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure; adding,
 * removing or retyping a member changes it, and instances serialized earlier then fail to
 * deserialize.
 */
public class InfoBean implements Serializable {
    private String infoId;
    private String title;
    private String picTitle;
    private String infoTime;
    private String infoURL;
    private String textBody;
    private String position;
    private String thumbpicUrl;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getTextBody() {
        return textBody;
    }

    public void setTextBody(String textBody) {
        this.textBody = textBody;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicTitle() {
        return picTitle;
    }

    public void setPicTitle(String picTitle) {
        this.picTitle = picTitle;
    }

    public String getInfoTime() {
        return infoTime;
    }

    public void setInfoTime(String infoTime) {
        this.infoTime = infoTime;
    }

    public String getInfoURL() {
        return infoURL;
    }

    public void setInfoURL(String infoURL) {
        this.infoURL = infoURL;
    }

    public String getThumbpicUrl() {
        return thumbpicUrl;
    }

    public void setThumbpicUrl(String thumbpicUrl) {
        this.thumbpicUrl = thumbpicUrl;
    }

    @Override
    public String toString() {
        // String concatenation turns a null field into the text null, so with only infoId set to 7
        // the result begins InfoBean{infoId='7', title='null', and every other value is quoted the
        // same way.
        return "InfoBean{" +
                "infoId='" + infoId + '\'' +
                ", title='" + title + '\'' +
                ", picTitle='" + picTitle + '\'' +
                ", infoTime='" + infoTime + '\'' +
                ", infoURL='" + infoURL + '\'' +
                ", textBody='" + textBody + '\'' +
                ", position='" + position + '\'' +
                ", thumbpicUrl='" + thumbpicUrl + '\'' +
                '}';
    }
}
