/*
 * Callback that receives the file path and an int type of an image to send.
 */
package app.chat.message;

public interface ImageSendListener {
    void sendImage(String path, int type);
}
