/*
 * Holds the string constants naming the text and URL share message types.
 */
package common.model

class WebShareSendMsgModule {
    companion object {
        const val SHARE_TEXT = "text"
        const val SHARE_URL = "share_url"
    }
}
