/*
 * Stores one pushed message as a row of the UserMessage table through the xUtils database
 * annotations, with msgId as the key. Each column takes its field's name, and the read flag is
 * kept as text in status.
 */
package cn.com.ralvivan.usercenter.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 推送消息，存于本地数据库；status "0" 未读，"1" 已读。
 */
@Table(name = "UserMessage")
public class UserMessage {
    /**
     * autoGen = false means the library does not create the key, so msgId must be set before the
     * row is saved.
     */
    @Column(name = "msgId", isId = true, autoGen = false)
    private String msgId;
    /**
     * The user name is stored on each row, so one table can hold messages for several users.
     */
    @Column(name = "userName")
    private String userName;
    @Column(name = "title")
    private String title;
    @Column(name = "content")
    private String content;
    @Column(name = "createTime")
    private String createTime;
    @Column(name = "status")
    private String status;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
