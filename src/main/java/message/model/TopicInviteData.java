/*
 * Holds a topic invitation with a topic id, cover avatar and topic name, and serializes it under
 * the literal keys "topic_id", "av" and "topic_name", which parseData reads back by the same
 * names.
 */
package message.model;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

public class TopicInviteData extends MessageData {

    private int topicId;     // 话题id
    private String avatar;   // 话题封面
    private String topicName;   // 话题名称

    public TopicInviteData() {
        super(52);
    }

    public int getTopicId() {
        return topicId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    @Override
    public String toString() {
        // Only the id and avatar appear in the string form, so two invites that differ only by
        // name print the same.
        return "TopicInviteData{" +
                "topic_id=" + topicId +
                ", av='" + avatar + '\'' +
                '}';
    }

    @Override
    public String buildData() {
        String data = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("topic_id", topicId);
            // A null avatar or name is dropped from the output, so parsing that output back fails
            // at getString.
            jsonObject.put("av", avatar);
            jsonObject.put("topic_name", topicName);
            data = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: Build RoomUriData Error", false);
        }
        return data;
    }

    @Override
    public void parseData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // All three keys are required: a missing one throws at that line, leaving earlier
            // fields updated and the rest unchanged.
            topicId = jsonObject.getInt("topic_id");
            avatar = jsonObject.getString("av");
            topicName = jsonObject.getString("topic_name");
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: parse RoomUriData Error", false);
        }
    }

}
