/*
 * Feedback payload mapped to JSON by Gson using the underscored names in the SerializedName
 * annotations, with a list of question items that each carry qid and desc.
 */
package message.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.apiurl.GsonUtils;

public class OfficialBackData extends MessageData{

    public OfficialBackData() {
        super(DataType.FEED_BACK);
    }

    @SerializedName("_seqID")
    private int seqId;
    @SerializedName("_feedbackID")
    private int feedbackID;
    @SerializedName("_isMatch")
    private int isMatch;
    @SerializedName("_list")
    private List<ListProblem> list;
    @SerializedName("_serverDT")
    private long serverDT;


    @Override
    public String buildData() {
        return GsonUtils.instance.getGson().toJson(this);
    }

    public long getServerDT() {
        return serverDT;
    }

    public int getSeqId() {
        return seqId;
    }

    public int getFeedbackID() {
        return feedbackID;
    }

    public int getIsMatch() {
        return isMatch;
    }

    public List<ListProblem> getList() {
        return list;
    }

    public void setSeqId(int seqId) {
        this.seqId = seqId;
    }

    public void setFeedbackID(int feedbackID) {
        this.feedbackID = feedbackID;
    }

    public void setIsMatch(int isMatch) {
        this.isMatch = isMatch;
    }

    public void setList(List<ListProblem> list) {
        this.list = list;
    }

    public void setServerDT(long serverDT) {
        this.serverDT = serverDT;
    }

    @Override
    public void parseData(String message) {
        // Gson cannot fill this existing instance, so it builds a temporary one and the five
        // fields are copied across; this instance's id and type code stay as they were. Keys
        // missing from the message leave 0 or null in the copies.
        OfficialBackData officialBackData = GsonUtils.instance.getGson().fromJson(message, OfficialBackData.class);
        this.seqId = officialBackData.getSeqId();
        this.feedbackID = officialBackData.getFeedbackID();
        this.isMatch = officialBackData.getIsMatch();
        // The list reference is taken over from the temporary instance, not copied element by
        // element.
        this.list = officialBackData.getList();
        this.serverDT = officialBackData.getServerDT();
    }

    /**
     * One entry of the _list array; Gson fills qid and desc by those exact key names.
     */
    public static class ListProblem{

        @SerializedName("qid")
        private int qid;
        @SerializedName("desc")
        private String desc;

        public int getQid() {
            return qid;
        }

        public String getDesc() {
            return desc;
        }

        public void setQid(int qid) {
            this.qid = qid;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
