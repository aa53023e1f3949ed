/*
 * Serializable description of one piece of shared content: title, text, target link, thumbnail,
 * local image path or image URL, and a message type chosen from the MESSAGE_TYPE constants. It can
 * be filled through the four-argument constructor, through setShareContent or through individual
 * setters, and it can be copied. activityTrace and extendData carry extra integer and string
 * values that travel with the message.
 */
package share.model;

import java.io.Serializable;

public class ShareMessage implements Serializable {

    public static final int MESSAGE_TYPE_WEBPAGE = 1;
    public static final int MESSAGE_TYPE_IMAGE = 2;
    public static final int MESSAGE_TYPE_VIDEO = 3;
    public static final int MESSAGE_TYPE_MUSIC = 4;
    public static final int MESSAGE_TYPE_FILE = 5;
    public static final int MESSAGE_TYPE_TEXT = 6;
    public static final int MESSAGE_TYPE_APPEXTEND = 6;
    public static final int MESSAGE_TYPE_MINI_PROGRAM = 7;
    /**
     * Fixed version id for Java serialization; changing it makes previously serialized messages
     * unreadable.
     */
    private static final long serialVersionUID = 1;
    /**
     * Serializing a ShareMessage needs this value to be null or itself Serializable, otherwise
     * writing the object fails.
     */
    private Object extraData;
    private String title;
    private String content;
    private String targetUrl;
    private String thumbImage;
    private String imagePath;
    private int messageType;
    private String extendData;
    private int activityTrace;
    private String imageUrl;

    public ShareMessage() {

    }

    public ShareMessage(String title, String content, String targetUrl, String thumbImage) {
        this.title = title;
        this.content = content;
        this.targetUrl = targetUrl;
        this.thumbImage = thumbImage;
    }

    /**
     * Copies only title, content, targetUrl and thumbImage; imagePath, imageUrl, messageType,
     * extendData, extraData and activityTrace keep their default values.
     */
    public ShareMessage(ShareMessage info) {
        this.title = info.getTitle();
        this.content = info.getContent();
        this.targetUrl = info.getTargetUrl();
        this.thumbImage = info.getThumbImage();
    }

    @Override
    public String toString() {
        return "ShareMessage{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", targetUrl='" + targetUrl + '\'' +
                ", thumbImage='" + thumbImage + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", messageType=" + messageType +
                ", extendData='" + extendData + '\'' +
                ", extraData=" + extraData +
                '}';
    }

    public int getActivityTrace() {
        return activityTrace;
    }

    public void setActivityTrace(int activityTrace) {
        this.activityTrace = activityTrace;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtendData() {
        return extendData;
    }

    public void setExtendData(String extendData) {
        this.extendData = extendData;
    }

    public Object getExtraData() {
        return extraData;
    }

    /**
     * Returns this so that the call can be chained right after construction.
     */
    public ShareMessage setExtraData(Object extraData) {
        this.extraData = extraData;
        return this;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    /**
     * Sets imagePath, not thumbImage; the four-argument constructor does the reverse, so the two
     * paths fill different image fields.
     */
    public void setShareContent(String title, String content, String targetUrl, String imagePath) {
        this.title = title;
        this.content = content;
        this.targetUrl = targetUrl;
        this.imagePath = imagePath;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
