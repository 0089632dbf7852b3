/*
 * Carries one security question with its id and answer, and implements Parcelable so it can be
 * passed in an Intent. The Parcel constructor reads in the order that writeToParcel writes: id,
 * question, answer.
 */
package cn.com.ralvivan.usercenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 安全问题及答案。Gson 按字段名把它放进请求，所以字段名不可改；经 Intent 传递时为 Parcelable。
 */
public class QuestionBean implements Parcelable {
    private String id;
    private String question;
    private String answer;

    public QuestionBean() {
    }

    protected QuestionBean(Parcel in) {
        id = in.readString();
        question = in.readString();
        answer = in.readString();
    }

    /**
     * Android looks this up by the exact name CREATOR when the object is read back from an Intent.
     */
    public static final Creator<QuestionBean> CREATOR = new Creator<QuestionBean>() {
        @Override
        public QuestionBean createFromParcel(Parcel in) {
            return new QuestionBean(in);
        }

        @Override
        public QuestionBean[] newArray(int size) {
            return new QuestionBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Changing this order without changing the constructor would swap the question and answer on
     * the receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(question);
        dest.writeString(answer);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
