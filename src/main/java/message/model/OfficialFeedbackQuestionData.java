/*
 * Feedback answer payload read and written through the shared Gson instance, with the answer and
 * server time under _answer and _serverDT.
 */
package message.model;

import com.google.gson.annotations.SerializedName;

import app.apiurl.GsonUtils;

public class OfficialFeedbackQuestionData extends MessageData{

    public OfficialFeedbackQuestionData() {
        super(DataType.FEED_BACK_QUESTION);
    }

    @SerializedName("_answer")
    private String answer;
    @SerializedName("_serverDT")
    private long serverDT;

    /**
     * Has no SerializedName, so its JSON key comes from the shared Gson instance's field naming
     * rather than an annotation.
     */
    private boolean canTransfer;


    public String getAnswer() {
        return answer;
    }

    public long getServerDT() {
        return serverDT;
    }

    public boolean isCanTransfer() {
        return canTransfer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setServerDT(long serverDT) {
        this.serverDT = serverDT;
    }

    public void setCanTransfer(boolean canTransfer) {
        this.canTransfer = canTransfer;
    }

    @Override
    public String buildData() {
        return GsonUtils.instance.getGson().toJson(this);
    }

    @Override
    public void parseData(String message) {
        // Parses into a temporary instance and copies the three fields, leaving this instance's id
        // and type code untouched.
        OfficialFeedbackQuestionData data = GsonUtils.instance.getGson().fromJson(message, OfficialFeedbackQuestionData.class);
        this.answer = data.getAnswer();
        this.serverDT = data.getServerDT();
        this.canTransfer = data.isCanTransfer();
    }
}
