/*
 * Plain holder of one daily sign-in prompt: an id and its text, both filled in through setters
 * after construction.
 */
package common.configtable.model;

/**
 * 每日签到提示语：区域下的一条提示
 */
public class DailySignConfig {
    private int mId;
    private String mContent;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }
}
