/*
 * Holds the message remark, seat text prompt and show flag.
 */
package chatroom.zalvonor.model

data class CoupleSettingBean(
    val msgsRemark: String, // 消息备注
    val seatTips: String, // 座位的文字提示
    val isShow: Int, // 是否显示消息备注
)
