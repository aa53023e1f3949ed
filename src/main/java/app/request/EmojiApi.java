/*
 * Requests the emoji list from PpcpBridge, passing null for parameters.
 */
package app.request;

import app.bridge.PpcpBridge;

public abstract class EmojiApi {
    public static void getEmojiList() {
        PpcpBridge.requestWithMap("getEmojiList", null);
    }
}
