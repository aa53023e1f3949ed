/*
 * Immutable trio of strings, a title, a message and an ok text, fixed by the constructor with no
 * setters.
 */
package common.model;

public class PromptMessage {
    private String mTitle;
    private String mMessage;
    private String mOk;

    public PromptMessage(String title, String message, String ok) {
        this.mTitle = title;
        this.mMessage = message;
        this.mOk = ok;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getOk() {
        return mOk;
    }

    public String getTitle() {
        return mTitle;
    }
}
