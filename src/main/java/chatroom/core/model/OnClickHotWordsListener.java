/*
 * Callback that receives the message string of a clicked hot word.
 */
package chatroom.core.model;

public interface OnClickHotWordsListener {
    void onClickHotWords(String message);
}
