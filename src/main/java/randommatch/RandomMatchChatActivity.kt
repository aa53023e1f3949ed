package randommatch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.gift.ImageLoader2
import app.prefs.UserSettings
import app.randommatch.text.RandomMatchMessageManager
import app.randommatch.text.RandomMatchTasks
import app.randommatch.text.RandomMatchTextState
import callback.MessageListener
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.text.SimpleTextWatcher
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityRandomMatchChatBinding
import com.scwang.smartrefresh.layout.api.RefreshLayout
import common.AgainRequestListener
import common.ui.BaseActivity
import common.ui.UserDisplayUtils
import common.widget.inputbox.ChatInputRecorderBox
import gift.model.GiftConstants
import message.c2c.recycler.ChatRecycleViewAdapterNew
import message.cache.MessageCacheManager
import message.model.Message as ChatMessage
import message.model.TextData
import message.sender.MessageSender2
import profile.label.LabelManager
import randommatch.chat.input.RandomMatchInputController
import randommatch.countdown.RandomMatchChatCountdown
import randommatch.dialog.RandomMatchChatReselectDialog
import randommatch.dialog.RandomMatchQuestionExchangeDialog
import randommatch.dialog.RandomMatchQuestionStartDialog
import java.util.Locale

/**
 * The chat with the partner of a random text match. It lists the match chat (the message window of
 * MessageCacheManager, fed by MessageSender2), sends through RandomMatchInputController, and shows
 * the partner, the chat time left, the match rating and the dice game. Leaving the screen keeps
 * the match; the floating view and the notification bring it back.
 */
class RandomMatchChatActivity : BaseActivity(), AgainRequestListener {

    private var binding: ActivityRandomMatchChatBinding? = null
    private var peerId = 0
    private var fromMatch = false
    private lateinit var adapter: ChatRecycleViewAdapterNew
    private lateinit var layoutManager: LinearLayoutManager
    private var inputController: RandomMatchInputController? = null

    /** handleMessage only receives the ids registered here. */
    private val messages = intArrayOf(40900010, 40900011, 40900012, 40900013, 40720010, 40900014, 40900017,
        40900018, 40900019, 40900020)

    fun getBinding(): ActivityRandomMatchChatBinding? = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_random_match_chat)
        registerMessages(*messages)
    }

    override fun onPreInitView() {
        peerId = RandomMatchTextState.getUserId()
        fromMatch = intent.getBooleanExtra(EXTRA_FROM_MATCH, false)
    }

    override fun onInflateContentView(contentView: View) {
        binding = ActivityRandomMatchChatBinding.bind(contentView)
    }

    override fun onInitView() {
        val binding = binding ?: return
        binding.headerLeftIcon.setOnClickListener { finish() }
        // The header's right button re-selects a partner or leaves the match.
        binding.headerRightIcon.setOnClickListener { RandomMatchChatReselectDialog.showDialog(this, true) }
        binding.headerMsgCnt.visibility = View.GONE

        layoutManager = LinearLayoutManager(this)
        val recyclerView = binding.refreshRecycler.recyclerView
        recyclerView.layoutManager = layoutManager
        val itemAnimator = DefaultItemAnimator()
        itemAnimator.supportsChangeAnimations = false
        recyclerView.itemAnimator = itemAnimator
        // Mode 1: the match chat offers no forward or collect.
        adapter = ChatRecycleViewAdapterNew(this, 1)
        adapter.setResendHandler { message -> MessageSender2.instance.resendMessage(true, message.seqId, message, null) }
        adapter.setQuoteHandler { quote -> binding.chatInputNewBox.setMessageQuote(quote) }
        recyclerView.adapter = adapter
        binding.refreshRecycler.setRefeshLoadingListener(this)
        binding.refreshRecycler.setEnableLoadMore(false)

        val controller = RandomMatchInputController(this, peerId)
        inputController = controller
        val inputBox: ChatInputRecorderBox = binding.chatInputNewBox
        binding.inputSmoothSwitchRoot.setInputBox(inputBox)
        inputBox.setUserId(peerId)
        inputBox.setPageType(PAGE_TYPE_RANDOM_MATCH)
        inputBox.setGiveModule(GiftConstants.GiveModule.FROM_RANDOM_MATCH_MORE)
        inputBox.setOnSendListener(controller)
        inputBox.setOnSendImageListener(controller)
        inputBox.setOnSendVideoListener(controller)
        inputBox.setRecorderTranslateListener(controller)
        inputBox.setInputNewBoxListener(controller)
        inputBox.setVoiceTranslateMode(false)
        inputBox.setOnRandomMatchDiceListener(object : ChatInputRecorderBox.RandomDiceListener {
            override fun onDiceRoll() {
                RandomMatchTasks.openGame()
            }

            override fun onDiceReset() {
            }
        })
        // Typing tells the partner (at most every 10 s) that this side is writing.
        inputBox.setTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrEmpty()) {
                    RandomMatchTextState.sendKeepAlive(true)
                }
            }
        })
        adapter.setChatListener(inputBox)

        binding.randomMatchGameView.bindLifecycle(this)
        binding.randomMatchChatRatingView.bindLifecycle(this)
    }

    override fun onInitData() {
        registerStoreListener()
        loadPeerInfo()
        observeChatTime()
        if (peerId != 0) {
            MessageCacheManager.createWindow(peerId)
        }
        refreshMessage(true)
        // Right after a match the question game is offered once per match.
        if (fromMatch && !UserSettings.isRandomMatchFirstShowQuestionDialog()) {
            RandomMatchQuestionStartDialog.showDialog(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // The chat is on screen: its rows count as read.
        if (peerId != 0) {
            MessageSender2.instance.clearChat(peerId, null)
        }
    }

    private fun loadPeerInfo() {
        val binding = binding ?: return
        if (peerId == 0) {
            return
        }
        ImageLoader2.getAvatarLoader().displayAvatar(peerId, binding.ivStrangerAvatar)
        UserDisplayUtils.queryUserCardByType(peerId, { userCard: UserCard?, _: UserHonor? ->
            if (userCard != null && !isFinishing) {
                binding.tvUserName.text = userCard.userName
                binding.headerTitle.text = userCard.userName
                UserDisplayUtils.bindGenderAge(userCard.genderType, userCard.birthday, binding.layoutGenderAge,
                    binding.iconGender, binding.tvConstellation)
            }
        }, 2)
        val labels = LabelManager.parseUserLabelsDetailed(peerId)
        if (labels.isEmpty()) {
            binding.layoutLabel.visibility = View.GONE
        } else {
            binding.layoutLabel.visibility = View.VISIBLE
            binding.labelFlowLayout.setLabels(labels, 1, peerId)
        }
    }

    /** The chat time left, as m:ss; empty once the match has no running chat timer. */
    private fun observeChatTime() {
        RandomMatchChatCountdown.timerLiveData.observe(this) { holder ->
            val event = holder?.peekValue()
            binding?.tvRandomChatTime?.text = if (event == null) "" else formatTime(event.countdown)
        }
    }

    private fun formatTime(millis: Long): String {
        val seconds = (millis / 1000).coerceAtLeast(0)
        return String.format(Locale.ENGLISH, "%d:%02d", seconds / 60, seconds % 60)
    }

    /**
     * Shows the window's messages; with scrollToEnd (or when the newest row was already in sight)
     * the list follows the newest message.
     */
    fun refreshMessage(scrollToEnd: Boolean) {
        val binding = binding ?: return
        if (peerId == 0) {
            return
        }
        val atEnd = scrollToEnd || layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 2
        val list = MessageCacheManager.getWindowMessages(peerId)
        adapter.setItems2(list)
        adapter.notifyDataSetChanged()
        binding.refreshRecycler.setLoadingState(false)
        binding.refreshRecycler.setEnableRefresh(MessageCacheManager.isWindowHasMore(peerId))
        if (atEnd && list.isNotEmpty()) {
            binding.refreshRecycler.recyclerView.scrollToPosition(list.size - 1)
        }
    }

    /** A question picked in the question dialogs goes to the partner as a text message. */
    private fun sendQuestion(question: String?) {
        if (question.isNullOrEmpty() || peerId == 0) {
            return
        }
        val message = ChatMessage()
        message.mediaType = 0
        message.addData(TextData(question))
        RandomMatchMessageManager.sendChatMessage(peerId, message)
        refreshMessage(true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (peerId != 0) {
            MessageCacheManager.loadMoreForWindow(peerId)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }

    override fun againRequestData(view: View) {
        refreshMessage(true)
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            40900010, 40900012 -> if (msg.arg1 == peerId) refreshMessage(false)
            40900011 -> if (msg.arg1 == peerId) {
                binding?.refreshRecycler?.finishRefresh()
                refreshMessage(false)
            }
            40900013, 40720010 -> sendQuestion(msg.obj as? String)
            // The reselect dialog exited or re-matched: this chat is over.
            40900014 -> finish()
            40900017, 40900020 -> refreshMessage(true)
            // The match ended (partner left, add-friend failed): a new partner or leaving.
            40900018 -> RandomMatchChatReselectDialog.showDialog(this, false)
            // The dice game was won: the winner asks a question.
            40900019 -> RandomMatchQuestionExchangeDialog.show(this, false)
            else -> return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        binding?.chatInputNewBox?.onActivityResultHandled(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        if (binding?.chatInputNewBox?.onBackPressed() == true) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        RandomMatchTextState.sendKeepAlive(false)
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_FROM_MATCH = "from_match"

        private var storeListenerRegistered = false

        /**
         * Registered once (MessageSender2 keeps its listeners for good, so it holds no screen):
         * every message MessageSender2 stores enters its chat's window, and a changed one replaces
         * its row; the open chat screen redraws on 40900010.
         */
        private fun registerStoreListener() {
            if (storeListenerRegistered) {
                return
            }
            storeListenerRegistered = true
            MessageSender2.instance.addListener(object : MessageListener {
                override fun onMessageAdded(message: Any?) {
                    val msg = message as? ChatMessage ?: return
                    MessageCacheManager.addMessageToCache(msg.userId, msg)
                    MessageProxy.sendMessage(40900010, msg.userId)
                }

                override fun onMessageChanged(message: Any?) {
                    val msg = message as? ChatMessage ?: return
                    MessageCacheManager.replaceMessageInCache(msg.userId, msg.smsId, msg)
                }
            })
        }

        /** Input box page type of the random match: strangers may send pictures. */
        private const val PAGE_TYPE_RANDOM_MATCH = 4

        @JvmStatic
        fun launch(context: Context?) {
            startActivity(context, false)
        }

        /**
         * fromMatch: opened right after the match was made (the question game is offered once).
         */
        @JvmStatic
        fun startActivity(context: Context?, fromMatch: Boolean) {
            if (context == null) {
                return
            }
            val intent = Intent(context, RandomMatchChatActivity::class.java)
            intent.putExtra(EXTRA_FROM_MATCH, fromMatch)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
