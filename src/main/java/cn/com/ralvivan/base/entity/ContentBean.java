/*
 * Mutable holder for a content item's id, title and text, filled through setters; each field is
 * null until set. It is Serializable, so the whole item can be handed between components.
 */
package cn.com.ralvivan.base.entity;

import java.io.Serializable;

/**
 * 资讯详情（0104）
 */
public class ContentBean implements Serializable {
    private String contentId;
    private String title;
    private String text;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
