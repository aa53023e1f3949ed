package msgui.recylcer.holder

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.context.AppContext
import app.game.GameRoomConfigCache
import chatroom.core.model.GameStartData
import chatroom.game.model.GameRoomConfigDetail
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.R
import message.model.Message

class YWChatGameStartViewHolder(parent: ViewGroup) : BaseMessageViewHolder<Message>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_game_room_start_enter, parent, false)
) {

    private var contentView: TextView? = null

    private var boundMessage: Message? = null

    override fun onInitView() {
        contentView = itemView.findViewById(R.id.contentTv)
    }

    override fun onBindContent(message: Message) {
        boundMessage = message
        contentView?.text = null
        val startData = message.getData(
            GameStartData::class.java
        )
        if (null == startData) return
        // The text is only built after the game config arrives, so the row stays empty until then.
        GameRoomConfigCache.getConfigAsync(startData.gameId) { detail ->
            handleGameStart(detail, message)
        }
    }

    private fun handleGameStart(detail: GameRoomConfigDetail?, message: Message) {
        // The view is touched from the config callback, so the update is posted to the UI thread.
        // A reply for a message this row no longer shows is dropped.
        Dispatcher.runOnUiThread {
            if (boundMessage === message) showGameStartText(detail)
        }
    }


    private fun showGameStartText(detail: GameRoomConfigDetail?) {
        // A null config leaves the view's text unchanged.
        if (detail == null) return
        val gameTitle = detail.gameTitle
        val text =
            AppContext.getFormattedString(R.string.vst_string_game_open_text, gameTitle)
        val span = SpannableStringBuilder(text)

        // The first occurrence of the title is coloured. For "Dice started" with title "Dice",
        // characters 0–4 are coloured. If the title is not found, the text stays plain.
        val beginIndex = text.indexOf(gameTitle)
        if (beginIndex != -1) {
            span.setSpan(ForegroundColorSpan(Color.parseColor("#FFC21C")),
                beginIndex,
                beginIndex + gameTitle.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        contentView?.text = span
    }


}
