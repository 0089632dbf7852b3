/*
 * Pairs an FAQ title with its URL as plain strings, set by the two-argument constructor or
 * setters, or left null by the empty one.
 */
package cn.com.ralvivan.usercenter.bean;

public class FAQInfo {
    private String title; //标题 1\2\3\4\5
    private String faqUrl; //URL

    public FAQInfo() {
    }

    public FAQInfo(String title, String faqUrl) {
        this.title = title;
        this.faqUrl = faqUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFaqUrl() {
        return faqUrl;
    }

    public void setFaqUrl(String faqUrl) {
        this.faqUrl = faqUrl;
    }
}
