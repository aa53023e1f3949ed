/*
 * Binds each collected voice item to a row whose duration label mirrors shared playback state. If
 * the voice manager reports this item as the current voice, the label resumes from the player's
 * position and its drawable animates. Otherwise the timer and animation are stopped. Taps on the
 * bubble go to the base adapter's child-click listener.
 */
package profile.favorite

import android.graphics.drawable.AnimationDrawable
import app.chat.message.VoiceMessageManager
import cn.velmeria.pengpeng.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import common.widget.DurationTextView
import message.model.MessageCollectInfo

class MyFavoriteVoiceAdapter(items: List<MessageCollectInfo>) :
    BaseQuickAdapter<MessageCollectInfo, BaseViewHolder>(R.layout.item_my_favorite_voice, items) {
    override fun convert(helper: BaseViewHolder, item: MessageCollectInfo) {
        helper.addOnClickListener(R.id.voiceBubble)
        val durationText = helper.getView<DurationTextView>(R.id.durationText)
        durationText.setMaxDuration(item.duration)
        durationText.setMsmId(item.id)
        // Rows are recycled, so any timer left from a previous item is stopped before the playing
        // state is checked again.
        durationText.stopTimer()
        if (VoiceMessageManager.getInstance().isCurrentVoice(item.id)) {
            durationText.setCurrentDuration(VoiceMessageManager.getInstance().getPositionForSms(item.id))
            durationText.startTimer()
            startDurationAnimation(durationText)
        } else {
            durationText.stopAnimatedDrawables()
        }
        helper.setText(R.id.senderText, item.sourceDisplayName)
        helper.setText(R.id.dateText, item.displayDate)
    }

    private fun startDurationAnimation(durationText: DurationTextView) {
        // Only the left compound drawable is animated. It starts only if it is an
        // AnimationDrawable that is not already running, so rebinding does not restart it.
        val drawable = durationText.compoundDrawables[0]
        if (drawable is AnimationDrawable && !drawable.isRunning) {
            drawable.start()
        }
    }
}
