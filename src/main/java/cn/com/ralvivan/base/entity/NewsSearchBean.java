/*
 * Mutable holder for one search result: a title, a creation time, a thumbnail picture url and a
 * page url. All four are plain strings and stay null until their setter runs. Being Serializable,
 * a result can be passed between components intact.
 */
package cn.com.ralvivan.base.entity;

import java.io.Serializable;

/**
 * 资讯搜索结果一项（newsQueryDto.newsInfos[]）
 */
public class NewsSearchBean implements Serializable {
    private String textTitle;
    private String createTime;
    private String thumbpicUrl;
    private String url;

    public String getTextTitle() {
        return textTitle;
    }

    public void setTextTitle(String textTitle) {
        this.textTitle = textTitle;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getThumbpicUrl() {
        return thumbpicUrl;
    }

    public void setThumbpicUrl(String thumbpicUrl) {
        this.thumbpicUrl = thumbpicUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
