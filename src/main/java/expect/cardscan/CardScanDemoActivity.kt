/*
 * Shows a scrollable list of question cards built from EchoQuestionCache refresh results, with a
 * countdown to the next refresh and an optional jump to a question id passed in the launch intent.
 * onInitView sets up the list and calls requestCardItems, which shows a waiting dialog and
 * registers a refresh listener. Each result is handled on the main thread: it is turned into
 * CardScanItem objects (question, text, author, media) and handed to the adapter by
 * updateCardItems, which also scrolls to the target question at most once. The countdown text is
 * redrawn every second by a runnable posted on the countdown view; onResume starts it, and onPause
 * and onDestroy remove it.
 */
package expect.cardscan

import app.device.StatusBarPadding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.web.HttpResult
import app.moment.CallStatusHelper
import app.moment2.EchoQuestionCache
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiCardScanDemoBinding
import common.ui.BaseActivity
import moment.model.EchoQuestionInfo
import moment.model.MomentInfo

class CardScanDemoActivity : BaseActivity() {

    companion object {
        private const val EXTRA_TARGET_QUESTION_ID = "extra_target_question_id"

        /**
         * Does nothing when context is null. A null questionId leaves the extra unset, so
         * targetQuestionId reads as empty and no target scroll happens.
         */
        fun start(context: Context?, questionId: String?) {
            context ?: return
            val intent = Intent(context, CardScanDemoActivity::class.java)
            intent.putExtra(EXTRA_TARGET_QUESTION_ID, questionId)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: UiCardScanDemoBinding
    private lateinit var cardScanRecyclerView: RecyclerView
    /**
     * Read once on first use; an empty value makes updateCardItems skip target scrolling.
     */
    private val targetQuestionId: String by lazy {
        intent?.getStringExtra(EXTRA_TARGET_QUESTION_ID).orEmpty()
    }

    /**
     * Becomes true only when scrollToTargetItem finds the target, so later refreshes do not jump
     * back. If the target is absent, it stays false and a later refresh can still try.
     */
    private var hasAppliedEntryTarget = false

    /**
     * A card click opens the answer screen with the item's question id, display text and moment
     * id, which is null when the question has no answer.
     */
    private val adapter by lazy {
        CardScanAdapter { _, item ->
            CardScanQuestionAnswerActivity.launch(
                this,
                item.questionId,
                item.question,
                item.momentInfo?.momentId
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_card_scan_demo)
    }

    /**
     * The countdown and dialog are cleared before super.onDestroy; CallStatusHelper.stopAll runs
     * after it.
     */
    override fun onDestroy() {
        stopRefreshCountdown()
        dismissWaitingDialog()
        super.onDestroy()
        CallStatusHelper.stopAll()
    }

    override fun onInflateContentView(contentView: View) {
        binding = UiCardScanDemoBinding.bind(contentView)
        cardScanRecyclerView = contentView.findViewById(R.id.rv_card_scan)
        super.onInflateContentView(contentView)
    }

    override fun onInitView() {
        super.onInitView()
        StatusBarPadding.setStatusBarPadding(binding.titleBarContainer)
        binding.ivBack.setOnClickListener {
            finish()
        }
        cardScanRecyclerView.layoutManager = LinearLayoutManager(this)
        cardScanRecyclerView.adapter = adapter
        // With no item animator, replacing the list through setItems shows no change animations.
        cardScanRecyclerView.itemAnimator = null
        // Draws the countdown once right away; onResume starts the per-second updates.
        updateRefreshCountdown(System.currentTimeMillis())
        requestCardItems()
    }

    override fun onPause() {
        // Removes the pending tick so the countdown does not keep running while the screen is
        // paused.
        stopRefreshCountdown()
        CallStatusHelper.pauseIfPlaying()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        startRefreshCountdown()
    }

    private fun requestCardItems() {
        // The second argument is 15 * 1000 = 15000.
        showWaitingDialog("", 15 * 1000, true, R.drawable.indeterminate_progress_rotate_moment)
        // Handling is moved to the main thread. The finally block dismisses the dialog even when
        // the activity is finishing or the handler throws.
        EchoQuestionCache.listenForRefresh { result ->
            runOnUiThread {
                try {
                    if (isFinishing || isDestroyed) {
                        return@runOnUiThread
                    }
                    handleEchoQuestionResult(result)
                } finally {
                    dismissWaitingDialog()
                }
            }
        }
    }

    private fun handleEchoQuestionResult(result: HttpResult) {
        // A null payload becomes an empty list. A failed result clears the cards and shows a
        // toast; a successful empty result clears them silently.
        val questions = result.`object` as List<EchoQuestionInfo>? ?: emptyList()
        if (result.isSuccess.not()) {
            updateCardItems(emptyList())
            showToast(R.string.modify_account_network_fail)
            return
        }
        if (questions.isEmpty()) {
            updateCardItems(emptyList())
            return
        }
        updateCardItems(questions.map { buildCardScanItem(it) })
    }

    /**
     * A blank question is replaced by a string resource. With no answerInfo, the user fields and
     * content are empty and the media is a default CardScanMedia.
     */
    private fun buildCardScanItem(questionInfo: EchoQuestionInfo): CardScanItem {
        val momentInfo = questionInfo.answerInfo
        val question = when {
            questionInfo.question.isBlank() -> getString(R.string.modify_account_network_fail)
            else -> questionInfo.question
        }
        return CardScanItem(
            questionId = questionInfo.questionId,
            question = question,
            content = resolveContent(momentInfo, question),
            userName = momentInfo?.userName.orEmpty(),
            userAvatarUrl = momentInfo?.userAvatarUrl.orEmpty(),
            momentInfo = momentInfo,
            media = resolveMedia(momentInfo)
        )
    }

    private fun resolveContent(momentInfo: MomentInfo?, question: String): String {
        momentInfo ?: return ""
        // Takes the first of content and exContent that is non-blank and differs from the
        // question. For example, if content equals the question and exContent is "hi", the result
        // is "hi"; if neither qualifies, the result is "".
        return listOf(momentInfo.content, momentInfo.exContent)
            .firstOrNull { it.isBlank().not() && it != question }
            .orEmpty()
    }

    private fun resolveMedia(momentInfo: MomentInfo?): CardScanMedia {
        momentInfo ?: return CardScanMedia()
        val attachList = momentInfo.momentAttach.attachList
        // Attachments of type 3 or 8 form the image list. Audio (type 4) and video (type 6) take
        // the first match only.
        val imageAttaches = attachList.filter { it.attachType == 3 || it.attachType == 8 }
        val audioAttach = attachList.firstOrNull { it.attachType == 4 }
        val videoAttach = attachList.firstOrNull { it.attachType == 6 }
        // Priority is audio, then video, then images; audio and video both use the first
        // image-type attachment as the cover.
        return when {
            audioAttach != null -> CardScanMedia(
                type = MediaType2.AUDIO,
                coverAttachment = imageAttaches.firstOrNull(),
                recordAttachment = audioAttach
            )
            videoAttach != null -> CardScanMedia(
                type = MediaType2.VIDEO,
                coverAttachment = imageAttaches.firstOrNull(),
                videoAttachment = videoAttach,
                videoAspectRatio = imageAttaches.firstOrNull()?.attachSize?.takeIf { it > 0f } ?: 0.5625f
            )
            imageAttaches.isNotEmpty() -> CardScanMedia(
                type = MediaType2.IMAGES,
                imageAttachments = imageAttaches
            )
            else -> CardScanMedia()
        }
    }

    private fun scrollToTargetItem(items: List<CardScanItem>): Boolean {
        if (items.isEmpty()) {
            return false
        }
        val targetPosition = items.indexOfFirst {
            targetQuestionId.isNotBlank() && it.questionId == targetQuestionId
        }
        if (targetPosition < 0) {
            return false
        }
        // Posted so the scroll runs after the view processes the new adapter data. An offset of 0
        // puts the item's top at the list's top.
        cardScanRecyclerView.post {
            val layoutManager = cardScanRecyclerView.layoutManager as? LinearLayoutManager
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(targetPosition, 0)
            } else {
                cardScanRecyclerView.scrollToPosition(targetPosition)
            }
        }
        // True means a scroll was queued, which marks the entry target as applied.
        return true
    }

    /**
     * Reschedules itself every 1000 ms. Removing its callbacks first keeps at most one pending
     * tick, and it stops once the activity is finishing.
     */
    private val countdownRunnable = object : Runnable {
        override fun run() {
            if (isFinishing || isDestroyed) {
                return
            }
            updateRefreshCountdown(System.currentTimeMillis())
            binding.tvRefreshCountdown.removeCallbacks(this)
            binding.tvRefreshCountdown.postDelayed(this, 1000L)
        }
    }

    private fun startRefreshCountdown() {
        updateRefreshCountdown(System.currentTimeMillis())
        // Clearing first avoids a second tick chain when onResume runs again without an onPause.
        binding.tvRefreshCountdown.removeCallbacks(countdownRunnable)
        binding.tvRefreshCountdown.post(countdownRunnable)
    }

    private fun stopRefreshCountdown() {
        binding.tvRefreshCountdown.removeCallbacks(countdownRunnable)
    }

    private fun updateCardItems(items: List<CardScanItem>) {
        adapter.setItems(items)
        if (items.isNotEmpty() && hasAppliedEntryTarget.not() && targetQuestionId.isNotBlank()) {
            hasAppliedEntryTarget = scrollToTargetItem(items)
        }
    }

    private fun updateRefreshCountdown(nowMillis: Long) {
        // A next-refresh time already in the past clamps to 0.
        val remainingMillis = (EchoQuestionCache.getNextRefreshTime(nowMillis) - nowMillis).coerceAtLeast(0L)
        // Remaining time rounded up to whole minutes.
        val totalMinutes = if (remainingMillis == 0L) 0L else ((remainingMillis + 59_999L) / 60_000L)
        // For example, 125 minutes gives hours 2 and minutes 5, shown as "02" and "05". Hours are
        // not capped, so 6000 minutes gives "100".
        val hours = totalMinutes / 60L
        val minutes = totalMinutes % 60L
        binding.tvRefreshCountdown.text = getString(
            R.string.vst_string_card_scan_refresh_countdown,
            hours.toString().padStart(2, '0'),
            minutes.toString().padStart(2, '0')
        )
    }

    override fun handleMessage(msg: Message): Boolean {
        // Returning false leaves every message unhandled here.
        return false
    }
}
