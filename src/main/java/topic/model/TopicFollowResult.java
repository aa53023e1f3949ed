/*
 * Mutable value holder pairing an integer topic ID with an integer type; both are set by the
 * constructor and can be replaced through setters.
 */
package topic.model;

public class TopicFollowResult {
    private int topicId;
    private int type;

    public TopicFollowResult(int topicId, int type) {
        this.topicId = topicId;
        this.type = type;
    }

    public int getTopicId() {
        return topicId;
    }

    public int getType() {
        return type;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
