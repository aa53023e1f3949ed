package chatroom.video.model;

/**
 * 拉流 & 推流 公共类
 */
public interface VideoPlayBaseImpl {

    /**
     * True for push (capture) info and false for pull (display) info.
     */
    boolean isVideoCapture();

    int getUserId();

}
