package meet.card

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.gift.ImageLoader2
import chat.message.ChatListItem
import cn.velmeria.pengpeng.R
import group.chat.model.GroupMessage
import image.view.CircleWebImageProxyView

/**
 * The conversation list of the message tab (home.MessageUI / MessageUINew): one row per
 * [ChatListItem] of the caller's list (the adapter reads the list the caller keeps filling; call
 * notifyDataSetChanged after changing it). A row shows the avatar (the user's, the group's, or
 * the app logo for notice rows), the name, the last message summary, the time of the last
 * message and the unread count. Pinned rows get a tinted background.
 *
 * ListView clicks go through getItemAtPosition, so [getItem] returns the ChatListItem.
 */
class PendingAdapter(private val context: Context, private val items: List<ChatListItem>) : BaseAdapter() {

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): ChatListItem? = items.getOrNull(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: RowHolder
        val view: View
        if (convertView?.tag is RowHolder) {
            view = convertView
            holder = convertView.tag as RowHolder
        } else {
            holder = RowHolder(context)
            view = holder.root
            view.tag = holder
        }
        getItem(position)?.let { bind(holder, it) }
        return view
    }

    private fun bind(holder: RowHolder, item: ChatListItem) {
        val message = item.getMessage()
        when {
            message is GroupMessage ->
                ImageLoader2.getInstance().loadGroupAvatar(message.groupId, 0, null, holder.avatar)
            item.getType() in NOTICE_TYPES || message == null ->
                holder.avatar.setImageResource(R.drawable.login_logo)
            else -> ImageLoader2.getAvatarLoader().displayAvatar(message.userId, holder.avatar, "xs")
        }
        holder.name.text = item.getName()
        holder.content.text = item.getContent()

        val leaveTime = item.computeLeaveTime()
        if (leaveTime > 0) {
            // leave times are in seconds
            holder.time.text = DateUtils.getRelativeTimeSpanString(
                leaveTime * 1000L, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_RELATIVE
            )
            holder.time.visibility = View.VISIBLE
        } else {
            holder.time.visibility = View.INVISIBLE
        }

        val unread = item.getDisplayUnread()
        if (unread > 0) {
            holder.unread.text = if (unread > 99) "99+" else unread.toString()
            holder.unread.visibility = View.VISIBLE
        } else {
            holder.unread.visibility = View.GONE
        }
        holder.root.setBackgroundColor(if (item.isTop()) PINNED_BACKGROUND else Color.TRANSPARENT)
    }

    /** The views of one row, built in code: avatar | name over summary | time over unread badge. */
    private class RowHolder(context: Context) {
        val root = LinearLayout(context)
        val avatar = CircleWebImageProxyView(context)
        val name = TextView(context)
        val content = TextView(context)
        val time = TextView(context)
        val unread = TextView(context)

        init {
            val dp = context.resources.displayMetrics.density
            fun px(v: Int) = (v * dp + 0.5f).toInt()
            root.orientation = LinearLayout.HORIZONTAL
            root.gravity = Gravity.CENTER_VERTICAL
            root.setPadding(px(16), px(10), px(16), px(10))
            root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px(72))

            root.addView(avatar, LinearLayout.LayoutParams(px(50), px(50)))

            val texts = LinearLayout(context)
            texts.orientation = LinearLayout.VERTICAL
            texts.setPadding(px(12), 0, px(8), 0)
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            name.setTypeface(name.typeface, Typeface.BOLD)
            name.setSingleLine()
            name.ellipsize = TextUtils.TruncateAt.END
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            content.setTextColor(Color.GRAY)
            content.setSingleLine()
            content.ellipsize = TextUtils.TruncateAt.END
            texts.addView(name)
            texts.addView(content)
            root.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))

            val side = LinearLayout(context)
            side.orientation = LinearLayout.VERTICAL
            side.gravity = Gravity.END
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            time.setTextColor(Color.GRAY)
            unread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            unread.setTextColor(Color.WHITE)
            unread.gravity = Gravity.CENTER
            unread.minWidth = px(18)
            unread.setPadding(px(5), 0, px(5), 0)
            unread.background = GradientDrawable().apply {
                setColor(Color.parseColor("#FF4D4F"))
                cornerRadius = px(9).toFloat()
            }
            side.addView(time)
            side.addView(unread, LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, px(18)).apply {
                topMargin = px(6)
            })
            root.addView(side)
        }
    }

    private companion object {
        /** Rows that are notices rather than chats (farm tools, official, room and system notices). */
        val NOTICE_TYPES = setOf(4, 5, 6, 7)
        val PINNED_BACKGROUND = Color.parseColor("#0D000000")
    }
}
