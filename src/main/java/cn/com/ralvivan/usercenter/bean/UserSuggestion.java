/*
 * Holds one feedback item and its reply as seven text fields: title, id, the user's text and time,
 * the reply text and time, and a status. Fields that are not set stay null, so an item without a
 * reply has null reply fields.
 */
package cn.com.ralvivan.usercenter.bean;

/**
 * 用户反馈及客服回复。
 */
public class UserSuggestion {
    private String title;
    private String msgId;
    private String createTime;
    private String replyTime;
    private String userContent;
    /**
     * Spelled replayContent in the field and accessors, so mapping by name expects that key.
     */
    private String replayContent;
    private String status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public String getUserContent() {
        return userContent;
    }

    public void setUserContent(String userContent) {
        this.userContent = userContent;
    }

    public String getReplayContent() {
        return replayContent;
    }

    public void setReplayContent(String replayContent) {
        this.replayContent = replayContent;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
