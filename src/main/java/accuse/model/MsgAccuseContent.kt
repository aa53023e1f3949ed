/*
 * Holds one chat message entry, with its ID, its text, and its attachment name and type, all
 * read-only.
 */
package accuse.model

data class MsgAccuseContent(

        /** 随附文件名 */
        val attachName: String = "",

        /** 随附文件类型 */
        val attachType: Int = 0,

        /** 消息内容 */
        val msgContent: String = "",

        /** 消息ID */
        val msgId: Long = 0
)
