/*
 * Callback given an image URL with its width and height for a keywords image to send.
 */
package app.chat.message;

public interface KeywordsImageListener {
    void onSendKeywordsImage(String url, int width, int height);
}
