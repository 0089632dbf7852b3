/*
 * Holds one question category as a display name plus a type value, both kept as text.
 */
package cn.com.ralvivan.usercenter.bean;

/**
 * 常见问题的一个分类标签。
 */
public class ChannelEntity {
    private String questionName;
    private String questionType;

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }
}
