/*
 * Gathers the values for sending a music comment, with property names written as snake_case keys
 * directly and no SerializedName mapping.
 */
package chatroom.music.model

import moment.model.ReferInfo


/**
 * Only music_id, comment_content, user_id and user_name lack defaults; every reply, name and id
 * field falls back to 0 or an empty string, and refers to an empty list.
 */
data class SendMusicCommentParam(
    val music_id: Int,                          //音乐ID
    val comment_content: String,                //内容
    val user_id: Int,                           //用户ID，发送评论的人
    val user_name: String,                      //用户名，发送评论的人
    val uplink_user_id: Int = 0,                //回复的用户ID
    val uplink_user_name: String = "",          //回复的用户姓名
    val uplink_comment_id: Int = 0,             //回复哪一条评论，没有回复就传0
    val root_comment_id: Int = 0,               //回复用户的父评论ID
    val music_name: String = "",                //音乐名字
    val singer_name: String = "",               //演唱者姓名
    val comment_id: Int = 0,                    //评论ID
    val reply_user_name: String = "",
    val reply_user_id: Int = 0,
    val logType: Int = 0,
    val refers: List<ReferInfo> = emptyList() //@引用数据
)
