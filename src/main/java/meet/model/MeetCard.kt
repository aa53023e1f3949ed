/*
 * Holds the data for one card in a list diffed through DiffItem, together with mutable per-card UI
 * state (change, exposure and swipe flags, room member list and queue, album cache) declared in
 * the class body. The body state is not part of the constructor, so copy() does not carry it over.
 * A card's identity is its userId alone: equals, hashCode and areItemTheSame compare only that.
 * areContentTheSame compares the displayed fields to decide whether an item with the same identity
 * needs rebinding. A String extension builds the prologue text with a leading icon.
 */
package meet.model

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ImageSpan
import app.context.AppContext
import chatroom.core.model.Room
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.pengpeng.R
import diff2.DiffItem
import profile.model.ProfileAlbumInfo
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue

/**
 * 卡片item数据信息
 *
 * @property userCard 用户信息卡
 */
data class MeetCard(
    val userId: Int,
    val cardType: Int = CARD_TYPE_EXPECT,
    val userCard: UserCard,
    val userHonor: UserHonor,
    var roomId: Int = 0,
    val progolueId: Long = 0,
    val progolue: String = "",
    val expectDt: Long = 0,
    val intraCity: Int = 0,
    val background: Int = 0,
    val order: Int = 0,
    val room: Room? = null
) : DiffItem {

    /**
     * Named values for cardType, intraCity and order, and codes for why a card was exposed.
     */
    companion object {

        /**
         * 用户卡片类型 Meet
         */
        const val CARD_TYPE_MEET = 0
        /**
         * 用户卡片类型 Expect
         */
        const val CARD_TYPE_EXPECT = 1
        /**
         * 用户卡片类型 Room
         */
        const val CARD_TYPE_ROOM = 2

        /**
         * 同城
         */
        const val IS_SAME_CITY = 1
        /**
         * 不同城
         */
        const val NOT_SAME_CITY = 0

        /**
         * order值为1, top1
         */
        const val ORDER_TOP1 = 1

        /**
         * order值为2, top2
         */
        const val ORDER_TOP2 = 2

        /**
         * order值为3, top3
         */
        const val ORDER_TOP3 = 3

        /**
         * 曝光原因 自动
         */
        const val CARD_EXPOSED_REASON_AUTO = 0

        /**
         * 曝光原因 手动
         */
        const val CARD_EXPOSED_REASON_MANUAL = 1

        /**
         * 曝光原因 关注
         */
        const val CARD_EXPOSED_REASON_CARE = 2
    }

    /**
     * 是否有新数据
     */
    var isChanged = false

    /**
     * 是否已经曝光上报过
     */
    var isExposed = false

    /**
     * 是否在面板上滑动退出
     */
    var isSwipedBack = false

    /**
     * 房间内成员
     */
    val roomMembers = arrayListOf<Int>()

    /**
     * 房间成员队列
     */
    val memberQueue = LinkedBlockingQueue<Int>()

    /**
     * 个人相册缓存
     */
    var albumList: List<ProfileAlbumInfo>? = null

    /**
     * Compares everything shown on the card except userId and expectDt, so a card that differs
     * only in expectDt, or only in body state such as isChanged, counts as unchanged;
     * TextUtils.equals compares the prologue text by content.
     */
    override fun areContentTheSame(item: DiffItem?): Boolean {
        return item is MeetCard && cardType == item.cardType
                && userCard == item.userCard
                && userHonor == item.userHonor
                && roomId == item.roomId
                && progolueId == item.progolueId
                && TextUtils.equals(progolue, item.progolue)
                && intraCity == item.intraCity
                && background == item.background
                && order == item.order
                && room == item.room
    }

    /**
     * Only another MeetCard with the same userId is the same item, whatever its cardType or room;
     * for example, cards with userId 7 and room 3 versus room 9 still match here.
     */
    override fun areItemTheSame(newData: DiffItem): Boolean {
        return if (newData !is MeetCard) {
            false
        } else {
            userId == newData.userId
        }
    }

    /**
     * Replaces the data-class equality with a userId-only check, so two cards for one user are
     * equal even when roomId or room differ, and lists or sets treat them as one element.
     */
    override fun equals(other: Any?): Boolean {
        return (other as? MeetCard)?.userId == userId
    }

    /**
     * Returning userId keeps the hash consistent with the userId-only equals.
     */
    override fun hashCode(): Int {
        return userId
    }
}

/**
 * "xx" is prefixed as a two-character placeholder, and the image span over indices 0 to 2 draws
 * the icon in its place; for "hi" the text is "xxhi" and renders as the icon followed by "hi".
 * Locale.ENGLISH fixes the formatting, and SPAN_EXCLUSIVE_EXCLUSIVE stops text inserted at the
 * span's edges from joining it.
 */
fun String.progolueWithImage(): CharSequence {
    val message = String.format(Locale.ENGLISH, "xx%s", this)
    val spannableString = SpannableString(message)
    val imageSpan = ImageSpan(AppContext.getApplication(), R.drawable.icon_publish_meet, ImageSpan.ALIGN_BASELINE)
    spannableString.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannableString
}
