/*
 * Search result entry pairing a tag with an optional title and message.
 */
package message.model

class MediaSearchItem(val tag: String, val title: String? = null, val message: Message? = null)
