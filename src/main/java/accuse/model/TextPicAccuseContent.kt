package accuse.model

/**
 * description: 文本检测举报内容
 */
data class TextPicAccuseContent(

        /** 举报人ID */
        var userId: Int = 0,

        /** 举报人名 */
        var userName: String = "",

        /** 与被举报人关系 */
        var relation: Int = 0,

        /** 被举报人ID */
        var reportedId: Int = 0,

        /** 被举报人名 */
        var reportedName: String = "",

        /** 与被举报人等级 */
        var grade: Int = 0,

        /** 与被举报人财富 */
        var wealth: Long = 0,

        /** 举报人账户类型 */
        var userFrom: Int = 0,

        /** 举报人性别 */
        var gender: Int = 0,

        /** 证据 */
        var proof: String = "",

        /** 聊天记录消息列表 */
        var msgList: List<MsgAccuseContent> = emptyList(),

        /** 图片列表 */
        var imgList: List<ImgAccuseContent> = emptyList()
)
