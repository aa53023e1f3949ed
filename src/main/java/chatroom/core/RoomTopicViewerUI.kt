/*
 * Shows the room's current topic text in a popup-style activity that fades in on open, fades out
 * on pause and replays a scale bounce on each resume. The text follows
 * RoomTopicManager.currentLabelLiveData, so label changes update it while the activity is alive.
 * The binding is assigned in onInflateContentView and read by onInitData, onInitView and
 * startAnim, so those must run after it.
 */
package chatroom.core

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.method.ScrollingMovementMethod
import android.view.View
import chatroom.roomtopic.model.RoomTopicLabel
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiRoomTopicViewerBinding
import common.ui.BaseActivity
import chatroom.roomtopic.RoomTopicManager

class RoomTopicViewerUI : BaseActivity() {
    companion object {
        @JvmStatic
        fun startActivity(context: Context?) {
            // A null context makes the call a no-op instead of a crash.
            if (context == null) return
            val intent = Intent(context, RoomTopicViewerUI::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: UiRoomTopicViewerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fade this screen in while the previous one holds in place.
        overridePendingTransition(R.anim.fade_in, R.anim.hold)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_room_topic_viewer)
    }

    override fun onInflateContentView(contentView: View) {
        binding = UiRoomTopicViewerBinding.bind(contentView)
    }

    override fun onInitData() {
        val currentLabel = RoomTopicManager.currentLabelLiveData
        currentLabel.observe(this) { label: RoomTopicLabel ->
            binding.tvContent.text = label.topic
        }
        // Lets a long topic scroll inside the text view instead of being clipped.
        binding.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
    }

    override fun onInitView() {
        binding.btnClose.setOnClickListener { finish() }
        // A tap anywhere on the root, not only on the close button, dismisses the screen.
        binding.rootLayout.setOnClickListener { finish() }
    }

    override fun handleMessage(msg: Message?): Boolean {
        return false
    }

    override fun onPause() {
        super.onPause()
        overridePendingTransition(R.anim.hold, R.anim.fade_out)
    }

    override fun onResume() {
        super.onResume()
        startAnim()
    }

    private fun startAnim() {
        // The keyframes start 25% oversized, dip to 90% and settle back at 100% within the 400 ms
        // set below.
        val scaleX = ObjectAnimator.ofFloat(binding.contentLayout, "scaleX", 1.25f, 1f, 0.95f, 0.9f, 0.95f, 1.0f)
        val scaleY = ObjectAnimator.ofFloat(binding.contentLayout, "scaleY", 1.25f, 1f, 0.95f, 0.9f, 0.95f, 1.0f)
        AnimatorSet().apply {
            duration = 400
            playTogether(scaleX, scaleY)
            start()
        }
    }
}
