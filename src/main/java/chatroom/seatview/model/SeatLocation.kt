package chatroom.seatview.model

/**
 * 座位元素的位置、尺寸，其中 y 可变更。
 */
data class SeatLocation(
    public val x: Float = 0f,
    public var y: Float = 0f,
    public val width: Int = 0,
    public val height: Int = 0
)
