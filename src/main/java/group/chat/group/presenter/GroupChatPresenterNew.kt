/*
 * Runs a group chat screen: it ties the header, message list, input box, announcement banner, gift
 * overlays and family battle view to the message state that GroupChatManager keeps for one group.
 * Events come in as android.os.Message objects, each routed by its what id through
 * collectSubPresenters. Most handlers check arg1 or arg2 against groupId, then rebuild
 * GroupDataSource from GroupChatManager.getMessages, or from the search pager in search mode, and
 * refresh the adapter. Outgoing content flows from input-box callbacks into a GroupMessage, which
 * gets a media type and data parts and goes to GroupChatManager.sendMessage. switchGroup must set
 * groupId before any loading or handler check means anything, and setSearchMode decides which list
 * later refreshes read.
 */
package group.chat.group.presenter

import cn.velmeria.lmkit.ui.ActivityHelper
import app.family.FamilyManager
import app.prefs.UserSettings
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import diff2.GroupDataSource
import chatlistener.ContentListener
import chatlistener.DeleteListener
import chatlistener.QuoteClickListener
import group.chat.search.GroupMessageSearchPager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.db.DatabaseManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.device.ScreenHelper
import cn.velmeria.lmkit.text.SimpleTextWatcher
import cn.velmeria.lmkit.utils.ImageUtil
import cn.velmeria.pengpeng.R
import common.ui.BasePresenter
import common.ui.MessageHandlerList
import common.widget.inputbox.ChatInputBox
import common.widget.inputbox.ChatInputNewBox
import common.widget.inputbox.ChatInputRecorderBox
import common.widget.inputbox.InputSmoothSwitchRoot
import app.context.AppContext
import app.context.FileUtils
import farm.friend.diff.AppDatabase
import database.table.function.GroupMessageTable
import app.device.StatusBarPadding
import family.model.Family
import family.viewmodel.MasterFamilyViewModel
import family.widgets.FamilyBattlePhaseChatView
import gift.redenvelop.RedEnvelopSendUI
import gift.spreadgift.SpreadGiftResultUI
import gift.spreadgift.SpreadGiftSetUI
import gift.spreadgift.model.GrabGiftEntity
import gift.spreadgift.widget.ReadyGrabFlowerDialog
import gift3.RedEnvelopeRain
import group.GroupDetailActivity
import app.group.callback.GroupManager
import group.chat.AltSelectPersonActivity
import group.chat.group.ui.GroupAnnouncementUI
import group.chat.group.ui.GroupChatUINew
import group.chat.model.GroupMessage
import group.model.Group
import group.model.GroupType
import app.chat.grouphistory.GroupChatManager
import home.widget.TextLimitFilter
import image.view.WebImageProxyView
import inputfunc.FuncItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import app.chatroom.room.ReferTextHelper
import chatroom.core.model.ReferEntity
import message.model.AltData
import message.model.ChatSearchBean
import message.model.EmojiData
import message.model.ExpressionData
import message.model.GiftSpreadData
import message.model.Message as ChatMessage
import message.model.PictureAttachmentData
import message.model.RevokeData
import message.model.TextData
import message.model.VideoAttachmentData
import message.model.VoiceMp3AttachmentData
import message.quote.MessageQuoteBean
import message.widget.VoiceTipsBar
import app.chat.ChatMessageDispatcher
import app.chat.message.ImageSendListener
import app.chat.message.KeywordsImageListener
import app.chat.message.MessageUtils
import app.chat.message.PathCallback
import app.chat.message.RecordCompletedListener
import app.chat.message.VoiceMessageManager
import msgui.recylcer.GroupChatAdapterNew
import msgui.recylcer.holder.BaseMessageViewHolder
import ornament.model.StickerDetailsBean
import preview.GroupChatPreviewUtil
import chat.message2.QuoteListener
import chat.message2.QuoteMessageData
import common.AgainRequestListener
import app.analytics.CachePaths
import toast.ToastUtils
import ui.recyclerview.custom.ObservableRecyclerView
import ui.recyclerview.refresh.ChatUIRefreshLoadingRecyclerViewImpl
import media.MediaUtil2

/**
 * Presenter for GroupChatUINew. It acts as the listener for sending, pictures, videos, spreading,
 * clicks, refresh and load-more, voice recording, and next-voice lookups, so the input box, the
 * recycler and VoiceMessageManager all call back into this one object.
 */
class GroupChatPresenterNew(ui: GroupChatUINew?) :
    BasePresenter<GroupChatUINew>(ui),
    ChatInputBox.SendListener,
    ImageSendListener,
    KeywordsImageListener,
    ChatInputNewBox.SpreadListener,
    View.OnClickListener,
    AgainRequestListener,
    RecordCompletedListener,
    PathCallback,
    VoiceMessageManager.LoadNextCallback {

    /**
     * Set to true by the scroll listener when it asks for more history, so repeated idle events
     * don't fire duplicate requests. handleMessageLoadResult clears it when arg2 is anything other
     * than 0.
     */
    private var loadingMore = false
    /**
     * Created by setSearchMode when search starts. While inSearchMode is set, it is the message
     * source for refresh, load-more and highlight updates. onDestroy resets it and drops it.
     */
    private var searchLoader: GroupMessageSearchPager? = null
    private var searchData: ChatSearchBean? = null
    /**
     * Picks the data source. When true, reloads come from searchLoader; when false, they come from
     * GroupChatManager. handleSearchDone clears it.
     */
    private var inSearchMode = false
    /**
     * Manual brightness saved before the screen is dimmed for earpiece playback. A value of 0
     * means nothing was saved, and restoreBrightness then falls back to 50.
     */
    private var savedBrightness = 0
    /**
     * Stays 0 until switchGroup assigns it. Nearly every handler compares incoming message args
     * against it, and every outgoing GroupMessage is addressed with it.
     */
    private var groupId = 0
    /**
     * Updated only after the asynchronous group lookup in switchGroup. Until then, family-only
     * paths such as handleFamilyMessage and bindFamily see the initial 0.
     */
    private var groupType = 0
    /**
     * Passed as the sender to each GroupMessage built for sending.
     */
    private var senderId = 0
    /**
     * The message carried by the latest unread-count event. jumpToUnread hands it on, and
     * onUnreadMessageShown hides the reminder once the row with the same smsId is bound.
     */
    private var selectedMessage: GroupMessage? = null
    /**
     * Assigned in initRecycler, which runs from init. The scroll listener, refreshMessages and
     * showQuoteMessage all read it, so none of them may run before init.
     */
    private lateinit var layoutManager: LinearLayoutManager
    private val chatUI: GroupChatUINew? = ui
    /**
     * Stays -1 unless the system was in automatic brightness when the screen was dimmed. It then
     * holds 1 so that restoreBrightness switches automatic mode back on.
     */
    private var savedBrightnessMode = -1

    /**
     * This and the other view lookups below need a non-null ui whose layout holds each id. With a
     * null ui or a missing view, the !! or the cast throws during construction.
     */
    private val inputSwitchRoot: InputSmoothSwitchRoot =
        ui?.findViewById<InputSmoothSwitchRoot>(R.id.input_smooth_switch_root)!!
    private val refreshRecycler: ChatUIRefreshLoadingRecyclerViewImpl =
        ui?.findViewById<ChatUIRefreshLoadingRecyclerViewImpl>(R.id.refresh_recycler)!!
    private val recyclerView: ObservableRecyclerView = refreshRecycler.recyclerView
    /**
     * The first callback inserts a mention of the tapped user into the input. The second reports
     * each unread message the adapter shows, which lets the unread reminder hide itself.
     */
    private val adapter: GroupChatAdapterNew = GroupChatAdapterNew(
        getContainer() as Context,
        GroupType.of(groupType),
        { userId: Int -> insertMentions(listOf(userId)) },
        { message: GroupMessage -> onUnreadMessageShown(message) })
    /**
     * Holds the list the adapter displays. Each reload empties it with clear2, copies a fresh list
     * in with addAll and hands it to the adapter with refresh.
     */
    private val messageList: GroupDataSource = GroupDataSource()
    private val inputBox: ChatInputRecorderBox =
        ui?.findViewById<View>(R.id.chat_input_new_box) as ChatInputRecorderBox
    private val leftButton: ImageButton =
        ui?.findViewById<View>(R.id.header_left_icon_btn) as ImageButton
    private val titleText: TextView =
        ui?.findViewById<View>(R.id.group_chat_header_text_title) as TextView
    private val familyMarkText: TextView =
        ui?.findViewById<View>(R.id.mark_family) as TextView
    private val rightButton: ImageButton =
        ui?.findViewById<View>(R.id.header_right_btn_2) as ImageButton
    private val unreadReminder: TextView =
        ui?.findViewById<View>(R.id.tv_unread_sms_reminder) as TextView
    private val announcementLayout: LinearLayout =
        ui?.findViewById<View>(R.id.group_announcement_layout) as LinearLayout
    private val announcementContent: TextView =
        ui?.findViewById<View>(R.id.group_announcement_content) as TextView
    private val announcementClose: ImageView =
        ui?.findViewById<View>(R.id.group_announcement_close) as ImageView
    private val battlePhaseView: FamilyBattlePhaseChatView =
        ui?.findViewById<View>(R.id.battlePhaseView) as FamilyBattlePhaseChatView

    /**
     * Requests older history once the user stops scrolling close to the last adapter positions.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(
            recyclerView: RecyclerView,
            newState: Int
        ) {
            // The check runs only after a scroll or
            // fling has stopped.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Does nothing when GroupChatManager reports no more history for this group.
                if (GroupChatManager.hasMoreHistory(groupId)) {
                    val lastVisible = layoutManager.findLastVisibleItemPosition()
                    var itemCount = adapter.itemCount
                    if (!loadingMore) {
                        // Sets a five-item threshold. For example, with 40 items the threshold is
                        // 35, so a last visible position of 36 triggers the load and 35 does not.
                        itemCount -= 5
                        if (lastVisible > itemCount) {
                            loadingMore = true
                            GroupChatManager.loadHistorySms(groupId, true)
                        }
                    }
                }
            }
        }
    }

    private val voiceTipsBar: VoiceTipsBar =
        ui?.findViewById<View>(R.id.voice_tips_bar) as VoiceTipsBar
    /**
     * The overlay and the family view model are built on first use only, so groups that never
     * spread gifts and non-family groups never create them.
     */
    private val giftOverlayLazy = lazy { createGiftOverlay() }
    private val familyViewModelLazy = lazy { createFamilyViewModel() }
    /**
     * Shared list of mention entries. The refer watcher added in initInputBox and insertMentions
     * both work on it, so mentions typed by hand and mentions inserted programmatically are
     * tracked together.
     */
    private val mentionCandidates: MutableList<Any> = ArrayList()

    init {
        // Pads the header by the status bar height.
        StatusBarPadding.setStatusBarPadding(inputSwitchRoot.findViewById<View>(R.id.header_layout))
        // initRecycler must come first, because it assigns layoutManager, which the scroll
        // listener and later reloads read.
        initRecycler()
        initInputBox()
        unreadReminder.setOnClickListener(this)
        leftButton.setOnClickListener(this)
        rightButton.setOnClickListener(this)
        // Registers this presenter so VoiceMessageManager can ask onLoadNextVoice for the voice
        // message that follows the one just played.
        VoiceMessageManager.getInstance().setLoadListener(this)
    }

    /**
     * Maps each message what id to its handler. Every lambda casts the payload to
     * android.os.Message, and the returned list of bindings is what the base presenter dispatches
     * against.
     */
    override fun collectSubPresenters(builder: MessageHandlerList): List<*> {
        return builder
            .bind(40130012) { msg -> this.reloadMessages(msg as Message) }
            .bind(40070031) { msg -> this.applyDraftString(msg as Message) }
            .bind(40130019) { msg -> this.reloadAndScrollToBottom(msg as Message) }
            .bind(40130021) { msg -> this.handleRefreshMessages(msg as Message) }
            .bind(40130030) { msg -> this.applyRefreshEnabled(msg as Message) }
            .bind(40130031) { msg -> this.reloadAndScrollTop(msg as Message) }
            .bind(40130016) { msg -> this.handleMessageLoadResult(msg as Message) }
            .bind(40070016) { msg -> this.handleImageClick(msg as Message) }
            .bind(40150011) { msg -> this.handleGrabGift(msg as Message) }
            .bind(40130056) { msg -> this.handleGiftSpread(msg as Message) }
            .bind(40130008) { msg -> this.handleFinishActivity(msg as Message) }
            .bind(40130024) { msg -> this.handleFinishGroup(msg as Message) }
            .bind(40130072) { msg -> this.hideRightButton(msg as Message) }
            .bind(40130065) { msg -> this.hideRightButtonAndRefresh(msg as Message) }
            .bind(40130067) { msg -> this.handleGroupRefresh(msg as Message) }
            .bind(40130047) { msg -> this.handleGroupInfoRefresh(msg as Message) }
            .bind(40130074) { msg -> this.handleAnnouncementRefresh(msg as Message) }
            .bind(40130018) { msg -> this.handleGroupUpdate(msg as Message) }
            .bind(40130049) { msg -> this.handleGroupSync(msg as Message) }
            .bind(40070011) { msg -> this.handleVoicePlayed(msg as Message) }
            .bind(40130017) { msg -> this.handleUnreadCount(msg as Message) }
            .bind(40070015) { msg -> this.handleVoiceMode(msg as Message) }
            .bind(40070025) { msg -> this.handleVoiceScreenMode(msg as Message) }
            .bind(40800002) { msg -> showErrorMessage(msg as Message) }
            .bind(40800001) { msg -> showErrorCodeToast(msg as Message) }
            .bind(40800003) { msg -> this.handleSendResult(msg as Message) }
            .bind(40820002) { msg -> this.handleFamilyMessage(msg as Message) }
            .bind(40070039) { msg -> this.handleHighlightRefresh(msg as Message) }
            .bind(40070040) { msg -> this.handleQuoteClear(msg as Message) }
            .bind(40070042) { msg -> this.handleDelayedScroll(msg as Message) }
            .bind(40070043) { msg -> this.handleScrollAfterLoad(msg as Message) }
            .bind(40070044) { msg -> this.handleSearchDone(msg as Message) }
            .bind(40070045) { msg -> this.handleSearchReload(msg as Message) }
            .bind(40150012) { msg -> this.handleGrabGiftUpdate(msg as Message) }
            .bindings
    }

    /**
     * Re-binds every row whose quote data has quoteType -1 or -2, using the current search or chat
     * list. The index in that list is used directly as the adapter position.
     */
    private fun refreshHighlightedItems() {
        val messages: List<GroupMessage> =
            if (inSearchMode)
                checkNotNull(searchLoader).messageList
            else
                GroupChatManager.getMessages(groupId)

        // An empty list means there is nothing to notify.
        if (messages.isEmpty())
            return
        val count = messages.size
        for (position in 0 until count) {
            val group = messages[position]
            if (group.hasData(QuoteMessageData::class.java)) {
                val data = group.getData(QuoteMessageData::class.java)
                if (data != null && (data.quoteType == -2 || data.quoteType == -1)) {
                    this.adapter.notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Family messages are forwarded only for family groups, and only when the view model can be
     * created, which needs a non-null chatUI.
     */
    private fun handleFamilyMessage(msg: Message) {
        if (this.groupType == GroupType.FAMILY.value) {
            val familyViewModelNew = getFamilyViewModel()
            familyViewModelNew?.let { FamilyManager.handleFamilyMessage(msg) }
        }
    }

    /**
     * The ViewModelProvider is scoped to the chat activity, so every caller gets the same
     * MasterFamilyViewModel for as long as that activity lives.
     */
    private fun createFamilyViewModel(): MasterFamilyViewModel? =
        chatUI?.let { ViewModelProvider(it).get(MasterFamilyViewModel::class.java) }

    private fun getFamilyViewModel(): MasterFamilyViewModel? =
        familyViewModelLazy.value

    /**
     * Binds the battle phase view to the family view model, then asks for battle data. The family
     * id is read from the current familyFlow value, so it is null when the flow holds no Family
     * yet.
     */
    private fun bindFamily() {
        if (this.groupType == GroupType.FAMILY.value) {
            val owner = this.chatUI
            if (owner != null) {
                val viewModelNew = getFamilyViewModel()
                if (viewModelNew != null) {
                    this.battlePhaseView.bindViewModel(owner, viewModelNew)
                }
            }
            val familyViewModel = getFamilyViewModel()
            if (familyViewModel != null) {
                val familyID =
                    (familyViewModel.familyFlow.value as Family?)?.familyID
                familyViewModel.fetchBattleData(familyID)
            }
        }
    }

    /**
     * Reloads the chat list without forcing a scroll to the end.
     */
    private fun reloadMessages(msg: Message) {
        refreshMessages(false)
    }

    private fun markGroupRead() {
        GroupChatManager.refreshGroupSmsStatic(groupId)
    }

    /**
     * Replaces the displayed rows with the search pager's list. Pull-to-refresh is enabled only
     * while the pager has local data, and load-more only while it reports more remote data.
     */
    private fun reloadSearchMessages() {
        this.messageList.clear2()
        this.messageList.addAll(searchLoader!!.messageList)
        this.messageList.refresh(adapter)
        // An empty result puts the refresh view into its loading state.
        refreshRecycler.setLoadingState(this.adapter.items.isEmpty())
        refreshRecycler.finishRefresh()
        refreshRecycler.setEnableRefresh(searchLoader!!.hasLocalData)
        refreshRecycler.setEnableLoadMore(searchLoader!!.hasMoreRemote)
    }

    /**
     * Undoes enterLowBrightnessMode. It switches to manual mode so the saved level applies, shows
     * the page root again and, when savedBrightnessMode is 1, restores automatic mode afterward.
     */
    private fun restoreBrightness() {
        // A level of 0 means no saved value, for example when restore runs without a prior dim, so
        // 50 is used instead.
        if (this.savedBrightness == 0) {
            this.savedBrightness = 50
        }
        if (ScreenHelper.isAutoBrightness(getContainer() as Context)) {
            ScreenHelper.setBrightnessMode(getContainer() as Context, 0)
        }
        ScreenHelper.setBrightness(getContainer() as Activity, this.savedBrightness)
        (getContainer() as GroupChatUINew).getPageRoot().setVisibility(View.VISIBLE)
        if (this.savedBrightnessMode == 1) {
            ScreenHelper.setBrightnessMode(
                getContainer() as Context,
                this.savedBrightnessMode
            )
        }
        // Resets both markers, so a second restore without a new dim falls back to the defaults.
        this.savedBrightnessMode = -1
        this.savedBrightness = 0
    }

    /**
     * Configures the input box: the function panel, the listeners pointing back at this presenter,
     * a nine-image limit, a 200-character limit and the "@" mention flow.
     */
    private fun initInputBox() {
        // The four panel entries are labelled picture, red envelope, spread gift and share user by
        // their string resources. Each has a normal and a light icon.
        val list = listOf(
            FuncItem(
                2,
                R.drawable.icon_input_func_pic,
                R.drawable.icon_input_func_pic_light,
                (getContainer() as GroupChatUINew).getString(R.string.vst_string_chat_input_func_pic)
            ),
            FuncItem(
                8,
                R.drawable.coin_group,
                R.drawable.coin_group_light,
                (getContainer() as GroupChatUINew).getString(R.string.red_envelop)
            ),
            FuncItem(
                6,
                R.drawable.icon_input_func_spread_gift,
                R.drawable.icon_input_func_spread_gift_light,
                (getContainer() as GroupChatUINew).getString(R.string.vst_string_new_chat_input_func_flower)
            ),
            FuncItem(
                9,
                R.drawable.icon_input_func_card,
                R.drawable.icon_input_func_card_light,
                (getContainer() as GroupChatUINew).getString(R.string.vst_string_chat_input_func_share_user)
            )
        )
        this.inputSwitchRoot.setBackgroundColor(
            AppContext.getColorOfTop(R.color.v5_ui_background_color)
        )
        this.inputBox.setFuncList(list)
        this.inputBox.setOnSendListener(this)
        this.inputBox.setOnSendImageListener(this)
        this.inputBox.setOnSendVideoListener(this)
        this.inputBox.setRecorderTranslateListener(this)
        this.inputBox.setOnKeywordsImageSendListener(this)
        this.inputBox.setOnSpread(this)
        this.inputBox.setVoiceTranslateMode(false)
        this.inputBox.setMaxImageCount(9)
        // TextLimitFilter caps typed input at 200. The afterTextChanged truncation below enforces
        // the same limit on text that reaches the field by other routes.
        this.inputBox.editText.setFilters(
            arrayOf<InputFilter>(
                TextLimitFilter(200)
            )
        )
        this.inputBox.setPageType(2)

        // When the watcher detects a mention trigger in the text, it opens the member picker for
        // this group and type. Picker results come back through handleActivityResult.
        ReferTextHelper.addReferWatcher(
            this.inputBox.editText,
            mentionCandidates
        ) { _ ->
            AltSelectPersonActivity.start(
                ((getContainer() as GroupChatUINew).context as Activity),
                this.groupId,
                this.groupType
            )
        }

        this.inputBox.setTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                TextLimitFilter.truncateText(
                    this@GroupChatPresenterNew.inputBox.editText,
                    200,
                    null
                )
            }
        })

        this.inputSwitchRoot.setInputBox(this.inputBox)
    }

    /**
     * Sends a recorded voice clip as media type 31, with its duration, file name and local path in
     * a VoiceMp3AttachmentData.
     */
    override fun onRecordCompleted(
        fileName: String?,
        localPath: String?,
        duration: Int
    ) {
        val chatMessage = GroupMessage(this.groupId, this.senderId)
        chatMessage.setMediaType(31)
        val attachment = VoiceMp3AttachmentData().also {
            it.setDuration(duration)
            it.setFileName(fileName)
            it.setLocalPath(localPath)
        }
        chatMessage.addData(attachment)
        GroupChatManager.sendMessage(chatMessage)
    }

    override fun onSendKeywordsImage(
        keyword: String?,
        width: Int,
        height: Int
    ) {
        // A keyword image goes out as an expression message (media type 29): the image id as its
        // text, with its type and width:height ratio, as the room chat sends it.
        val imageId = keyword ?: return
        val chatMessage = GroupMessage(this.groupId, this.senderId)
        chatMessage.setMediaType(29)
        chatMessage.addData(TextData(imageId))
        chatMessage.addData(ExpressionData(imageId, width, height))
        GroupChatManager.sendMessage(chatMessage)
    }

    /**
     * Jumps to the message a quote refers to. Quote types -1 and -2 are ignored here, matching the
     * types that refreshHighlightedItems re-binds.
     */
    private fun showQuoteMessage(quote: QuoteMessageData) {
        if (quote.quoteType != -1 && quote.quoteType != -2) {
            val messages = GroupChatManager.getMessages(this.groupId)
            val count = messages.size
            var index = 0
            var found = false
            // Linear search of the loaded chat list for the quoted smsId. When the loop ends
            // without a match, index equals count.
            while (index < count) {
                val message = messages[index]
                if (message.smsId == quote.csid) {
                    found = true
                    // Flags the found message so its row renders as a search hit when it is
                    // re-bound just below.
                    message.setIsShowSearch(1)
                    break
                }
                index++
            }
            if (found) {
                // Scrolls to the row, leaving a 100-pixel offset from the top of the list.
                this.layoutManager.scrollToPositionWithOffset(index, 100)
                this.adapter.notifyItemChanged(index)
            } else {
                // When the message is not loaded, the database is checked on the DB thread. Only
                // when a row with that smsId exists does a new chat screen open, positioned around
                // it, on the UI thread. Otherwise nothing happens.
                Dispatcher.runOnDBSingleThread {
                    val table = DatabaseManager.getDataTable(
                        AppDatabase::class.java,
                        GroupMessageTable::class.java
                    )
                    if (table != null && table.findBySmsId(quote.csid) != null) {
                        Dispatcher.runOnUiThread {
                            this.openSearchResult(quote)
                        }
                    }
                }
            }
        }
    }

    /**
     * Wires the recycler: layout manager, adapter, animator, refresh listener, touch handling,
     * size changes, scrolling, and the adapter's quote and content callbacks.
     */
    private fun initRecycler() {
        this.layoutManager = LinearLayoutManager(getContainer() as Context)
        this.recyclerView.setLayoutManager(this.layoutManager)
        this.recyclerView.setAdapter(this.adapter)
        val itemAnimator = DefaultItemAnimator()
        // With change animations off, the frequent notifyItemChanged calls re-bind rows in place
        // rather than cross-fading them.
        itemAnimator.setSupportsChangeAnimations(false)
        itemAnimator.setMoveDuration(50L)
        itemAnimator.setChangeDuration(120L)
        this.recyclerView.setItemAnimator(itemAnimator)
        this.refreshRecycler.setRefeshLoadingListener(this)
        // On a touch-down (action 0 is ACTION_DOWN) outside the input box's visible rectangle, the
        // box is told so it can react. Returning false lets the list still handle the touch.
        this.recyclerView.setOnInterceptTouchListener { event: MotionEvent ->
            if (event.action == 0) {
                val rect = Rect()
                if (inputBox.getGlobalVisibleRect(rect) && !rect.contains(
                        event.x.toInt(),
                        event.y.toInt()
                    )
                ) {
                    inputBox.onTouchOutside()
                }
            }
            false
        }
        // Reacts only to height changes, that is, when the width stays the same, and only when the
        // list has items. With more history available it refreshes the group state; otherwise it
        // keeps the last item in view.
        this.recyclerView.setOnSizeChangedListener { width, height, oldWidth, oldHeight ->
            if (oldWidth == width && this.adapter.items.size != 0) {
                if (GroupChatManager.hasMoreHistory(this.groupId)) {
                    GroupChatManager.refreshGroupSmsStatic(
                        this.groupId
                    )
                } else {
                    this.recyclerView.scrollToPosition(this.adapter.itemCount - 1)
                }
            }
        }
        this.recyclerView.addOnScrollListener(this.scrollListener)
        // Same outside-touch check as the intercept listener above, but this one compares screen
        // coordinates (rawX/rawY) with the global rectangle.
        this.recyclerView.setOnTouchListener { view, event ->
            if (event.action == 0) {
                val rect = Rect()
                if (inputBox.getGlobalVisibleRect(rect) && !rect.contains(
                        event.rawX.toInt(),
                        event.rawY.toInt()
                    )
                ) {
                    inputBox.onTouchOutside()
                }
            }
            false
        }
        // Tapping quote in a message's actions puts that quote into the input box, and sendText
        // later attaches it to the outgoing text.
        this.adapter.quoteListener = object : QuoteClickListener {
            override fun onQuoteClick(messageQuote: MessageQuoteBean) {
                this@GroupChatPresenterNew.inputBox.setMessageQuote(messageQuote)
            }
        }
        this.adapter.contentListener = object : ContentListener {

            override fun onContentClick(chatMessage: ChatMessage) {
                val data = chatMessage.getData(RevokeData::class.java)
                // Re-editing a revoked message is offered only while RevokeData says it is still
                // available at the current time in whole seconds. The revoked text is then
                // appended, the cursor moved to its end and the keyboard shown.
                if (data != null && data.isReeditAvailable((System.currentTimeMillis() / 1000).toInt())) {
                    val content = MessageUtils.getRevokeText(
                        (getContainer() as GroupChatUINew).context,
                        data
                    )
                    inputBox.editText.append(content)
                    inputBox.editText.setSelection(inputBox.editText.length())
                    inputBox.editText.requestFocus()
                    ActivityHelper.showSoftInput(getContainer() as Activity, inputBox.editText)
                }
            }
        }
        // A tap on the quote block inside a message jumps to the quoted message. The adapter
        // position passed in is not used.
        this.adapter.extraListener = object : QuoteListener {
            override fun onQuoteClick(
                messageQuoteBean: QuoteMessageData,
                position: Int
            ) {
                this@GroupChatPresenterNew.showQuoteMessage(
                    messageQuoteBean
                )
            }
        }
    }

    /**
     * Hides the unread reminder once the row for the stored unread message has been shown.
     */
    private fun onUnreadMessageShown(message: GroupMessage) {
        val current = selectedMessage
        if (current != null && current.smsId == message.smsId) {
            unreadReminder.visibility = View.GONE
        }
    }

    /**
     * Load-more direction. In search mode the pager loads with true; searchLoader must be set or
     * the !! throws. Otherwise history is requested with the extra true flag, the same call the
     * scroll listener makes.
     */
    override fun onLoadMore(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
        if (this.inSearchMode) {
            this.searchLoader!!.loadMore(true)
        } else {
            GroupChatManager.loadHistorySms(
                this.groupId,
                true
            )
        }
    }

    /**
     * Pull-to-refresh direction. In search mode the pager loads with false; otherwise history
     * loads with GroupChatManager's default arguments.
     */
    override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
        if (this.inSearchMode) {
            searchLoader?.loadMore(false)
        } else {
            GroupChatManager.loadHistorySms(this.groupId)
        }
    }

    override fun againRequestData(view: View) {
    }

    /**
     * Called with a picked video's path. A missing file is ignored. Otherwise the upload helper
     * reports a file name and a frame path, and sendVideo builds the message with the original
     * path.
     */
    override fun onPathResolved(path: String?) {
        if (FileUtils.isFileExists(path)) {
            MessageUtils.uploadImageWithType(this.groupId, path) { fileName: String?, framePath: String? ->
                this@GroupChatPresenterNew.sendVideo(
                    path,
                    fileName,
                    framePath
                )
            }
        }
    }

    /**
     * Answers VoiceMessageManager's request for the voice message with the given seqId. It returns
     * null when the message is not loaded or carries no voice attachment.
     */
    override fun onLoadNextVoice(seqId: Long): VoiceMessageManager.VoiceItem? {
        val message = GroupChatManager.getMessage(
            this.groupId,
            seqId
        )
        if (message == null) {
            return null
        } else {
            val attachment = message.getData(
                VoiceMp3AttachmentData::class.java
            )
            return if (attachment == null) {
                null
            } else {
                VoiceMessageManager.VoiceItem(
                    message.smsId,
                    attachment
                )
            }
        }
    }

    /**
     * Both spread callbacks open a sending screen with the constant 2 and this group id. Start
     * opens the red envelope screen, cancel opens the spread gift setup.
     */
    override fun onSpreadStart() {
        RedEnvelopSendUI.startActivity(
            (getContainer() as Context),
            2,
            this.groupId
        )
    }

    override fun onSpreadCancel() {
        SpreadGiftSetUI.startActivity((getContainer() as Context), 2, this.groupId)
    }

    private fun getGiftOverlay(): RedEnvelopeRain = giftOverlayLazy.value

    /**
     * Always stores the message, but the counter is shown only above 10 unread. For example, 11
     * displays "11" followed by the suffix string, while 10 hides the reminder.
     */
    private fun showUnreadSmsReminder(unreadCount: Int, message: GroupMessage?) {
        GroupChatManager.log("showUnreadSmsReminder $message")
        this.selectedMessage = message
        if (unreadCount > 10) {
            this.unreadReminder.setText(unreadCount.toString() + (getContainer() as GroupChatUINew).getString(
                R.string.vst_string_group_unread_count
            ))
        }
        val targetVisibility = if (unreadCount > 10) View.VISIBLE else View.GONE
        this.unreadReminder.setVisibility(targetVisibility)
    }

    /**
     * Dispatches by view id: the left header button closes the screen, the right one opens group
     * details, and the unread reminder hides itself and jumps to the unread messages. A null view
     * or an unknown id does nothing.
     */
    override fun onClick(view: View?) {
        val id: Int? = view?.id
        if (id == null || id.compareTo(R.id.header_left_icon_btn) != 0) {
            if (id == null || id.compareTo(R.id.header_right_btn_2) != 0) {
                if (id != null && id.compareTo(R.id.tv_unread_sms_reminder) == 0) {
                    this.unreadReminder.visibility = View.GONE
                    this.jumpToUnread()
                }
            } else {
                GroupDetailActivity.startActivity(
                    (getContainer() as Context),
                    this.groupId,
                    this.groupType
                )
            }
        } else {
            (getContainer() as GroupChatUINew).finish()
        }
    }

    /**
     * Hands the stored unread message, which may be null, to GroupChatManager to load
     * asynchronously.
     */
    private fun jumpToUnread() {
        GroupChatManager.addMessageAsync(
            this.groupId,
            this.selectedMessage
        )
    }

    /**
     * Stops voice playback and the speaker, detaches the scroll listener, releases this group's
     * session in GroupChatManager and resets any search pager.
     */
    override fun onDestroy() {
        super.onDestroy()
        VoiceMessageManager.getInstance().stopPlayback()
        VoiceMessageManager.getInstance().disableSpeaker()
        this.recyclerView.removeOnScrollListener(this.scrollListener)
        GroupChatManager.releaseSession(this.groupId)
        if (this.searchLoader != null) {
            checkNotNull(this.searchLoader).reset()
            this.searchLoader = null
        }
    }

    /**
     * Sends non-empty text as media type 0. Mentions are read from the edit text's spans before
     * the text is cleared, so the order of these steps matters.
     */
    override fun sendText(sb: CharSequence?) {
        if (!TextUtils.isEmpty(sb)) {
            val chatMessage = GroupMessage(this.groupId, this.senderId)
            chatMessage.setMediaType(0)
            val textData = TextData(sb.toString())
            chatMessage.addData(textData)
            val atInfos =
                ReferTextHelper.getReferEntities(this.inputBox.editText.text).filterIsInstance<ReferEntity>()
            // An AltData is attached even when the text holds no mentions. Each mentioned user is
            // added with altType 1.
            val altData = AltData()
            for (info in atInfos) {
                val altUser =
                    AltData.AltUser(info.id, info.referName)
                altUser.altType = 1
                altData.addAltUser(altUser)
            }
            chatMessage.addData(altData)
            val quote = this.inputBox.messageQuote
            // A quote is attached only when it has both a quoted message and its smsId.
            if (quote != null) {
                val firstQuoted = quote.message
                val smsId = quote.messageSmsId
                if (smsId != null && firstQuoted != null) {
                    val quoteData =
                        QuoteMessageData(smsId, firstQuoted)
                    chatMessage.addData(quoteData)
                }
            }
            GroupChatManager.sendMessage(chatMessage)
            // Clears the field and the quote only after the message has been handed to
            // GroupChatManager.
            this.inputBox.editText.setText("")
            this.inputBox.clearQuote()
        }
    }

    /**
     * Sends a sticker as media type 35, carrying its sticker id, package id and type.
     */
    override fun sendEmoji(emoji: StickerDetailsBean) {
        val chatMessage = GroupMessage(this.groupId, this.senderId)
        chatMessage.setMediaType(35)
        val attachment = EmojiData()
        attachment.setEmojiId(emoji.stickerId)
        attachment.setEmojiPkgId(emoji.pkgId)
        attachment.setEmojiType(emoji.stickerType)
        chatMessage.addData(attachment)
        GroupChatManager.sendMessage(chatMessage)
    }

    /**
     * GIFs are copied byte for byte so they stay animated. Other images go through compression and
     * sendLocalPicture.
     */
    override fun sendImage(path: String?, channelId: Int) {
        if (ImageUtil.isGif(path)) {
            // The file name is the current time in milliseconds followed by channelId. For
            // example, a time of 12345 with channel 3 gives "123453".
            val fname = System.currentTimeMillis().toString() + "" + channelId
            val dest = CachePaths.groupPicFile(this.groupId, fname) + "_thumb"
            FileUtils.copyFile(path, dest)
            // A failed copy leaves no file at the destination, which produces a decode-failed
            // toast and no message.
            if (!FileUtils.isFileExists(dest)) {
                ToastUtils.showResourceDefault(R.string.message_decode_failed)
                return
            }

            val chatMessage = GroupMessage(this.groupId, this.senderId)
            // GIFs go out as media type 27, with a PictureAttachmentData built with 8 and pointing
            // at the copied file.
            chatMessage.setMediaType(27)
            val attachment = PictureAttachmentData(8)
            attachment.setAspectRatio(MessageUtils.getImageRatio(dest))
            attachment.setFileName(fname)
            attachment.setLocalPath(dest)
            chatMessage.addData(attachment)
            GroupChatManager.sendMessage(chatMessage)
        } else {
            // The picked image is compressed into a temp file first; sendLocalPicture moves it into
            // group storage.
            val tempName = MasterManager.getMasterId().toString() + "_" + System.currentTimeMillis() + channelId
            MessageUtils.compressAndSaveImage(
                tempName, path, CachePaths.tempDir() + "/" + tempName + "_send"
            ) { fileName: String?, tempPath: String? ->
                this.sendLocalPicture(
                    fileName,
                    tempPath
                )
            }
        }
    }

    /**
     * Receives the compressed temp file. It moves the file into the group picture path, writes a
     * "_thumb" thumbnail whose aspect ratio goes into the attachment, and sends media type 2. An
     * empty temp path shows the decode-failed toast.
     */
    private fun sendLocalPicture(fileName: String?, tempPath: String?) {
        if (!TextUtils.isEmpty(tempPath)) {
            val picturePath = CachePaths.groupPicFile(this.groupId, fileName)
            FileUtils.copyFile(tempPath, picturePath)
            FileUtils.delete(tempPath)
            val smallPath = CachePaths.groupPicFile(this.groupId, fileName) + "_thumb"
            val aspectRatio = MessageUtils.saveThumbnail(picturePath, smallPath)
            val chatMessage = GroupMessage(this.groupId, this.senderId)
            chatMessage.setMediaType(2)
            val attachment = PictureAttachmentData(2)
            attachment.setAspectRatio(aspectRatio)
            // The local path in the attachment is the thumbnail, not the full picture.
            attachment.setLocalPath(smallPath)
            attachment.setFileName(fileName)
            chatMessage.addData(attachment)
            Logger2.info("save Group Message send fileName: $fileName")
            GroupChatManager.sendMessage(chatMessage)
        } else {
            ToastUtils.showResourceDefault(R.string.message_decode_failed)
        }
    }

    /**
     * Builds a video message, media type 6, from the uploaded file name and a frame image. The
     * frame becomes the thumbnail, and both the group video path and the source path are recorded.
     * A missing name or frame shows the decode-failed toast.
     */
    private fun sendVideo(videoPath: String?, fileName: String?, framePath: String?) {
        if (!TextUtils.isEmpty(fileName) && FileUtils.isFileExists(framePath)) {
            val thumbPath = CachePaths.groupVideoThumbPath(this.groupId, fileName)
            val aspectRatio = MessageUtils.saveThumbnail(framePath, thumbPath)
            val videoLocalPath = CachePaths.groupVideoPath(this.groupId, fileName)
            val duration = MediaUtil2.getVideoDuration(videoPath).toInt()
            val chatMessage = GroupMessage(this.groupId, this.senderId)
            chatMessage.setMediaType(6)
            val attachment = VideoAttachmentData()
            attachment.setAspectRatio(aspectRatio)
            attachment.setDuration(duration)
            attachment.setFileName(fileName)
            attachment.setLocalPath(thumbPath)
            attachment.setVideoLocalPath(videoLocalPath)
            attachment.setVideoSrcPath(videoPath)
            chatMessage.addData(attachment)
            GroupChatManager.sendMessage(chatMessage)
        } else {
            ToastUtils.showResourceDefault(R.string.message_decode_failed)
        }
    }

    /**
     * Entering search creates a new pager for the current groupId, so switchGroup must already
     * have run. The pager then loads around a seq id (type 2), a local date (type 1) or an sms id
     * (type 3). Any other type gets a pager with no initial load. Leaving search only clears the
     * flag.
     */
    fun setSearchMode(
        inSearch: Boolean,
        data: ChatSearchBean
    ) {
        this.searchData = data
        this.inSearchMode = inSearch
        if (inSearch) {
            this.searchLoader =
                GroupMessageSearchPager(this.groupId)
            when {
                this.searchData!!.searchType == 2 -> checkNotNull(
                    this.searchLoader
                ).loadAroundSeq(this.searchData!!.searchSeqId)
                this.searchData!!.searchType == 1 -> checkNotNull(
                    this.searchLoader
                ).loadLocalAroundSmsId(this.searchData!!.searchDate)
                this.searchData!!.searchType == 3 -> checkNotNull(
                    this.searchLoader
                ).loadAroundSmsId(this.searchData!!.searchSmsId)
            }
        }

    }

    /**
     * Binds the presenter to a group. groupId is set first because every later call and handler
     * check depends on it.
     */
    fun switchGroup(groupId: Int) {
        this.groupId = groupId
        GroupChatManager.resetSession(groupId)
        GroupChatManager.loadHistorySms(groupId)
        // The title shows the numeric id until refreshGroupInfo replaces it with the group name.
        this.titleText.text = groupId.toString()
        // groupType, the right header button and the family binding are applied only after the IO
        // lookup finds the group. If no group is found, all three steps are skipped.
        GlobalScope.launch(Dispatchers.Main) {
            val group = withContext(Dispatchers.IO) { GroupManager.getGroup(groupId) } ?: return@launch
            this@GroupChatPresenterNew.groupType = group.groupType
            this@GroupChatPresenterNew.updateHeaderRightVisibility(group)
            this@GroupChatPresenterNew.bindFamily()
        }
        // Each of these runs its own lookup. The order in which their results arrive is not fixed
        // by this code.
        this.refreshGroupInfo()
        this.loadGroupDetail()
        this.markGroupRead()
        this.voiceTipsBar.setVisibility(View.GONE)
        this.inputBox.setGroupId(groupId)
    }

    /**
     * Only takes effect after setSearchMode has switched search on. Deletions then remove the
     * message from the pager's list.
     */
    fun bindSearchDeleteListener() {
        if (this.inSearchMode && this.searchLoader != null) {
            this.adapter.deleteListener = object : DeleteListener<GroupMessage> {
                override fun onDelete(message: GroupMessage) {
                    searchLoader!!.removeSmsMessage(message)
                }
            }
        }
    }

    /**
     * While the screen is paused, grab-gift messages (id 40150011) are held. Voice state is reset,
     * or playback stopped when something is playing. After 100 ms the row animations are checked.
     */
    fun onUIPause() {
        this.pauseMessage(40150011)
        if (!VoiceMessageManager.getInstance().isPlaying) {
            VoiceMessageManager.getInstance().reset()
        } else {
            VoiceMessageManager.getInstance().stopPlayback()
        }
        this.getHandler().postDelayed({ this.refreshIfNotInChat() }, 100L)
    }

    fun getChatUI(): GroupChatUINew? {
        return this.chatUI
    }

    /**
     * Ends the pause, which replays the last grab-gift message that arrived meanwhile, if any.
     */
    fun onUIResume() {
        this.resumeMessage(40150011)
    }

    /**
     * Request code 658 carries the picked mention. All other results go to the input box, for
     * example picked images.
     */
    fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        if (requestCode == 658) {
            handleAtPersonResult(requestCode, resultCode, data)
        } else {
            this.inputBox.onActivityResultHandled(requestCode, resultCode, data)
        }

    }

    private fun handleAtPersonResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A missing id extra falls back to 0.
        if (requestCode == 658 && resultCode == Activity.RESULT_OK && data != null) {
            insertMentions(listOf(data.getIntExtra("result_data_at_person_id", 0)), true)
        }
    }

    /**
     * Adds the given users as mention spans, skipping ones already present. Mentions are coloured
     * yellow, the rest of the text black, and the text is capped at 200 characters.
     */
    private fun insertMentions(userIds: List<Int>, fromResult: Boolean = false) {
        // A mention picked after typing "@" (fromResult) is inserted without a second "@".
        ReferTextHelper.addReferIfAbsent(
            inputBox.editText,
            mentionCandidates,
            userIds,
            AppContext.getColorOfTop(R.color.common_text_yellow),
            AppContext.getColorOfTop(R.color.common_text_black),
            fromResult,
            200
        )
        // The keyboard is requested 100 ms later through the edit text's own message queue.
        inputBox.editText.postDelayed({ showKeyboard() }, 100L)
    }

    private fun createGiftOverlay(): RedEnvelopeRain = RedEnvelopeRain()

    /**
     * Shows the search list for this group, then scrolls to the top 200 ms later, after the
     * refresh call has returned.
     */
    private fun handleDelayedScroll(msg: Message) {
        if (msg.arg1 == this.groupId) {
            this.reloadSearchMessages()
            Dispatcher.delayRunOnUiThread(
                { this.scrollToTop() },
                200L
            )
        }

    }

    private fun scrollToTop() {
        recyclerView.scrollToPosition(0)
    }

    /**
     * Searches the rows from the last position back for the gift session. On the first hit it
     * copies the entity's current state into the message, saves the message on the DB thread and
     * returns its index. It returns -1 when no row matches.
     */
    private fun findGiftItemIndex(
        gift: GrabGiftEntity,
        items: List<GroupMessage>
    ): Int {
        val sessionId = gift.giftSessionId
        for (i in items.indices.reversed()) {
            val group = items[i]
            val data = group.getData(GiftSpreadData::class.java)
            if (data != null && data.giftSessionId == sessionId
            ) {
                data.state = gift.curState
                Dispatcher.runOnDBSingleThread {
                    saveMessageToDb(
                        group
                    )
                }
                return i
            }
        }
        return -1
    }

    /**
     * Writes the message back through ChatMessageDispatcher under this presenter's groupId.
     */
    private fun saveMessageToDb(
        message: GroupMessage
    ) {
        ChatMessageDispatcher.create(
            AppContext.getContext()
        ).insertGroupMessage(this.groupId, message, null)
    }

    private fun handleRefreshMessages(msg: Message) {
        refreshMessages(false)
    }

    private fun reloadAndScrollToBottom(msg: Message) {
        refreshMessages(true)
    }

    private fun handleSendResult(msg: Message) {
        refreshMessages(false)
    }

    /**
     * Closes the screen only for events with arg1 0 that name this group in arg2.
     */
    private fun handleFinishActivity(msg: Message) {
        if (msg.arg1 == 0 && msg.arg2 == groupId) {
            (getContainer() as GroupChatUINew).finish()
        }
    }

    private fun handleFinishGroup(msg: Message) {
        if (msg.arg1 == 0 && msg.arg2 == groupId) {
            (getContainer() as GroupChatUINew).finish()
        }
    }

    /**
     * Hides the group-details button when this group is named in arg1. The variant below also
     * reloads the title and announcement.
     */
    private fun hideRightButton(msg: Message) {
        if (msg.arg1 == groupId) {
            (getContainer() as GroupChatUINew).findViewById<View>(R.id.header_right_btn_2).visibility = View.GONE
        }
    }

    private fun hideRightButtonAndRefresh(msg: Message) {
        if (msg.arg1 == groupId) {
            (getContainer() as GroupChatUINew).findViewById<View>(R.id.header_right_btn_2).visibility = View.GONE
            refreshGroupInfo()
            loadGroupDetail()
        }
    }

    /**
     * Looks the group up again on IO and applies the membership-based header button and the
     * announcement. A failed lookup changes nothing.
     */
    private fun handleGroupRefresh(msg: Message) {
        val refreshedGroupId = msg.arg1
        if (this.groupId == refreshedGroupId) {
            GlobalScope.launch(Dispatchers.Main) {
                val group = withContext(Dispatchers.IO) {
                    GroupManager.getGroup(refreshedGroupId)
                } ?: return@launch
                this@GroupChatPresenterNew.updateHeaderRightVisibility(group)
                this@GroupChatPresenterNew.showGroupAnnouncement(group)
            }
        }
    }

    private fun handleGroupInfoRefresh(msg: Message) {
        if (msg.arg1 == 0 && msg.arg2 == groupId) {
            refreshGroupInfo()
        }
    }

    private fun handleAnnouncementRefresh(msg: Message) {
        if (msg.arg1 == 0 && msg.arg2 == groupId) {
            loadGroupDetail()
        }
    }

    /**
     * Reloads with a forced scroll to the end, then sets pull-to-refresh from obj. A non-Boolean
     * obj throws here.
     */
    private fun applyRefreshEnabled(msg: Message) {
        refreshMessages(true)
        refreshRecycler.setEnableRefresh(msg.obj as Boolean)
    }

    /**
     * Rebuilds the list from the chat state and jumps to the first position instead of the last.
     */
    private fun reloadAndScrollTop(msg: Message) {
        val list = GroupChatManager.getMessages(groupId)
        messageList.clear2()
        messageList.addAll(list)
        messageList.refresh(adapter)
        refreshRecycler.setLoadingState(list.isEmpty())
        recyclerView.scrollToPosition(0)
    }

    /**
     * A null obj keeps the adapter's current keyword.
     */
    private fun applyDraftString(msg: Message) {
        val data = msg.obj
        if (data != null) {
            adapter.searchKeyword = data as String
        }
    }

    /**
     * arg1 is a string resource id shown as a toast. A value of 0 means there is no message.
     */
    private fun showErrorMessage(msg: Message) {
        val caption = msg.arg1
        if (caption != 0) {
            ToastUtils.showResourceDefault(caption)
        }
    }

    private fun showErrorCodeToast(msg: Message) {
        val caption = msg.arg1
        if (caption != 0) {
            ToastUtils.showResourceDefault(caption)
        }
    }

    private fun hideAnnouncement(myGroupInfo: Group) {
        announcementLayout.visibility = View.GONE
        // Remembers the closed announcement for this group
        UserSettings.setGroupChatAnnouncementId(myGroupInfo.groupID, myGroupInfo.publicMsg)
    }

    /**
     * Opens a new chat screen with a type 3 search bean for the quoted sms id, which setSearchMode
     * turns into loadAroundSmsId.
     */
    private fun openSearchResult(quoteData: QuoteMessageData) {
        val bean = ChatSearchBean(3, "", 0, 0L, quoteData.csid)
        GroupChatUINew.startActivity(getContext(), groupId, bean)
    }

    /**
     * obj is the sms id. The pending quote is dropped only when it points at that same message in
     * this group.
     */
    private fun handleQuoteClear(msg: Message) {
        val groupId = msg.arg1
        if (this.groupId == groupId) {
            val smsId = msg.obj as Long
            clearQuoteIfMatch(smsId)
        }
    }

    private fun clearQuoteIfMatch(smsId: Long) {
        val quotedMessage = inputBox.messageQuote
        if (quotedMessage?.messageSmsId != null) {
            val quoteSmsId = quotedMessage.messageSmsId
            if (quoteSmsId != null && quoteSmsId == smsId) {
                inputBox.clearQuote()
            }
        }
    }

    /**
     * A gift spread by the current user is always animated. One from anyone else is animated only
     * while the page is visible.
     */
    private fun handleGiftSpread(msg: Message) {
        if (msg.arg1 == groupId) {
            val extra = msg.obj as? GiftSpreadData
            if (extra != null) {
                if (extra.giftGiverId == MasterManager.getMasterId()) {
                    showGiftSpread(extra)
                    return
                }
                if ((getContainer() as GroupChatUINew).isPageVisible()) {
                    showGiftSpread(extra)
                }
            }
        }
    }

    /**
     * Message ids whose handling waits while the page is paused, each with the last message that
     * arrived meanwhile (null when none did).
     */
    private val pausedMessages = HashMap<Int, Message?>()

    /**
     * Starts holding messages with this id. Any message already held is replaced by the null
     * marker.
     */
    private fun pauseMessage(what: Int) {
        pausedMessages[what] = null
    }

    /**
     * Ends the pause of [what] and hands on the last message that arrived during it.
     */
    private fun resumeMessage(what: Int) {
        if (!pausedMessages.containsKey(what)) {
            return
        }
        // A null value means nothing arrived during the pause, so resuming does nothing more.
        val pending = pausedMessages.remove(what) ?: return
        // The entry was removed first, so handleGrabGift runs normally here instead of parking the
        // message again.
        if (what == 40150011) {
            handleGrabGift(pending)
        }
        pending.recycle()
    }

    private fun handleGrabGift(msg: Message) {
        if (pausedMessages.containsKey(msg.what)) {
            // The looper recycles msg after dispatch, so a copy is kept.
            pausedMessages[msg.what]?.recycle()
            pausedMessages[msg.what] = Message.obtain(msg)
            return
        }
        // Only arg1 0 with a GrabGiftEntity payload opens the grab flow.
        if (msg.arg1 == 0) {
            val entity = msg.obj as? GrabGiftEntity
            if (entity != null) {
                this@GroupChatPresenterNew.showGrabGift(entity)
            }
        }
    }

    /**
     * Updates the row of the gift session described by the entity without opening any screen.
     */
    private fun handleGrabGiftUpdate(msg: Message) {
        val entity = msg.obj as? GrabGiftEntity
        if (entity != null) {
            refreshGiftItem(entity)
        }
    }

    private fun handleVoicePlayed(msg: Message) {
        // A played voice message moves to state 4, which hides its "new" mark; the state is
        // written back to the group message table.
        val smsId = (msg.obj as VoiceMessageManager.VoiceItem).smsId
        // Only messages loaded for this group are updated. A message already in state 4 skips the
        // database write.
        val played = GroupChatManager.getMessages(groupId).firstOrNull { it.smsId == smsId } ?: return
        if (played.state == 4) {
            return
        }
        played.state = 4
        Dispatcher.runOnDBSingleThread {
            DatabaseManager.getDataTable(AppDatabase::class.java, GroupMessageTable::class.java)
                ?.updateMessageBySmsId(played, smsId)
        }
    }

    /**
     * arg1 is the unread count and obj the message to jump to, which may be null.
     */
    private fun handleUnreadCount(msg: Message) {
        showUnreadSmsReminder(msg.arg1, msg.obj as GroupMessage?)
    }

    private fun refreshMessages(forceScroll: Boolean) {
        // Only follow new messages when forced or when the list is already near its end
        val scrollToEnd: Boolean = if (forceScroll) {
            true
        } else {
            // Example: with 20 items, a last visible position of 18 (above 17) follows new
            // messages, while 17 keeps the current position.
            layoutManager.findLastVisibleItemPosition() > this.adapter.itemCount - 3
        }
        val list = GroupChatManager.getMessages(groupId)
        messageList.clear2()
        messageList.addAll(list)
        messageList.refresh(adapter)
        // Every reload marks the group's messages read through the dispatcher.
        ChatMessageDispatcher.create(AppContext.getContext())
            .markMessageRead(groupId, null)
        if (scrollToEnd) {
            // After scrolling to the last item, the session flag is cleared in GroupChatManager.
            recyclerView.scrollToPosition(messageList.size2() - 1)
            Logger2.logThread("GroupChatManager", false)
            GroupChatManager.setSessionFlag(groupId, false)
        }
        refreshRecycler.setLoadingState(list.isEmpty())
    }

    /**
     * Result of a history load for this group. arg2 0 runs a normal refresh, 1 rebuilds the list
     * without scrolling, and any other value only clears loadingMore. In every case obj must be
     * the Boolean that sets pull-to-refresh.
     */
    private fun handleMessageLoadResult(msg: Message) {
        if (msg.arg1 == this.groupId) {
            when (msg.arg2) {
                0 -> refreshMessages(false)
                1 -> {
                    val list = GroupChatManager.getMessages(groupId)
                    messageList.clear2()
                    messageList.addAll(list)
                    messageList.refresh(adapter)
                    loadingMore = false
                }
                else -> {
                    loadingMore = false
                }
            }
            refreshRecycler.setEnableRefresh(msg.obj as Boolean)
        }
    }

    /**
     * arg1 0 shows the speaker tip and stores speaker mode 2. Any other value shows the earpiece
     * tip and stores mode 1.
     */
    private fun handleVoiceMode(msg: Message) {
        if (msg.arg1 == 0) {
            voiceTipsBar.showTips(R.drawable.message_voice_view_left_3, R.string.vst_string_message_change_to_speaker_mode_tips)
        } else {
            voiceTipsBar.showTips(R.drawable.ic_chat_tips_ear, R.string.vst_string_message_change_to_handset_mode_tips)
        }

        if (msg.arg1 == 0) {
            voiceTipsBar.setVoiceSpeakerMode(2)
        } else {
            voiceTipsBar.setVoiceSpeakerMode(1)
        }
    }

    private fun showKeyboard() {
        ActivityHelper.showSoftInput(getContainer() as Activity, inputBox.editText)
    }

    /**
     * Shows the refreshed search list. When obj is false, it scrolls to the row just before
     * position arg2; for example, arg2 5 scrolls to 4. Values of 0 or less leave the scroll as is.
     */
    private fun handleScrollAfterLoad(msg: Message) {
        if (msg.arg1 == groupId) {
            reloadSearchMessages()
            val isTop: Boolean = msg.obj as Boolean
            if (!isTop) {
                val position = msg.arg2
                if (position > 0) {
                    this@GroupChatPresenterNew.recyclerView.scrollToPosition(position - 1)
                }
            }
        }
    }

    /**
     * arg1 1 dims the screen for earpiece listening; anything else restores it. arg2 is the new
     * speaker mode.
     */
    private fun handleVoiceScreenMode(msg: Message) {
        if (msg.arg1 == 1) {
            enterLowBrightnessMode()
        } else {
            restoreBrightness()
        }
        val mode = msg.arg2
        if (mode == 1) {
            voiceTipsBar.showTips(R.drawable.ic_chat_tips_ear, R.string.vst_string_message_change_to_handset_mode_tips)
        } else if (mode == 2) {
            // The speaker tip appears only when the bar was not already in mode 2. This comparison
            // must run before setVoiceSpeakerMode overwrites the stored mode.
            if (mode != voiceTipsBar.voiceSpeakerMode) {
                voiceTipsBar.showTips(R.drawable.message_voice_view_left_3, R.string.vst_string_message_change_to_speaker_mode_tips)
            }
        }
        voiceTipsBar.setVoiceSpeakerMode(msg.arg2)
    }

    /**
     * Applies a pushed Group for this group directly, with no lookup.
     */
    private fun handleGroupSync(msg: Message) {
        val group = msg.obj as? Group
        if (group != null && group.groupID == this.groupId) {
            refreshGroupInfo(group)
            loadGroupDetail(group)
        }

    }

    private fun handleHighlightRefresh(msg: Message) {
        if (this.groupId == msg.arg1) {
            refreshHighlightedItems()
        }
    }

    /**
     * Leaves search mode and reloads from the chat state. The pager itself is kept.
     */
    private fun handleSearchDone(msg: Message) {
        if (msg.arg1 == groupId) {
            this.inSearchMode = false
            refreshMessages(false)
        }
    }

    private fun handleSearchReload(msg: Message) {
        if (msg.arg1 == groupId) {
            reloadSearchMessages()
        }
    }

    /**
     * Applies an updated Group for this group. obj must be a Group when arg1 is 0, or the cast
     * throws.
     */
    private fun handleGroupUpdate(msg: Message) {
        if (msg.arg1 == 0) {
            val myGroupInfo = msg.obj as Group
            if (this.groupId == myGroupInfo.groupID) {
                refreshGroupInfo(myGroupInfo)
                updateHeaderRightVisibility(myGroupInfo)
                loadGroupDetail(myGroupInfo)
            }
        }
    }

    /**
     * The tapped image view carries its chat message as tag, and openImagePreview reads it from
     * there.
     */
    private fun handleImageClick(msg: Message) {
        val view = msg.obj as? WebImageProxyView
        if (view != null) {
            this@GroupChatPresenterNew.openImagePreview(view)
        }
    }

    /**
     * Uses the given group, or looks one up on IO when none is passed. It then sets the title to
     * the group name and shows the family mark only for family groups.
     */
    private fun refreshGroupInfo(group: Group? = null) {
        GlobalScope.launch(Dispatchers.Main) {
            val info = group ?: withContext(Dispatchers.IO) {
                GroupManager.getGroup(groupId)
            } ?: return@launch
            titleText.text = info.groupName
            familyMarkText.visibility =
                if (info.groupType == GroupType.FAMILY.value) View.VISIBLE else View.GONE
        }
    }

    /**
     * Any non-zero isMember shows the group-details button.
     */
    private fun updateHeaderRightVisibility(myGroupInfo: Group) {
        val visibility = if (myGroupInfo.isMember != 0) View.VISIBLE else View.GONE
        (getContainer() as GroupChatUINew).findViewById<View>(R.id.header_right_btn_2).visibility = visibility
    }

    private fun loadGroupDetail(group: Group? = null) {
        GlobalScope.launch(Dispatchers.Main) {
            val info = group ?: withContext(Dispatchers.IO) {
                GroupManager.getGroup(groupId)
            } ?: return@launch
            showGroupAnnouncement(info)
        }
    }

    /**
     * A non-empty public message is shown as a formatted banner. The click listeners are re-bound
     * on each call, so they always act on the latest Group. An empty message hides the banner and
     * clears its text.
     */
    private fun showGroupAnnouncement(myGroupInfo: Group) {
        if (!TextUtils.isEmpty(myGroupInfo.publicMsg)) {
            announcementLayout.visibility = View.VISIBLE
            val announcementText = AppContext.getFormatString(R.string.vst_string_group_notice_broast, myGroupInfo.publicMsg)
            announcementContent.text = announcementText

            announcementLayout.setOnClickListener { v: View ->
                openAnnouncement(myGroupInfo, v)
            }

            announcementClose.setOnClickListener { v: View ->
                dismissAnnouncement(myGroupInfo, v)
            }

        } else {
            announcementLayout.visibility = View.GONE
            announcementContent.text = ""
        }
    }

    /**
     * Opening the full announcement also hides the banner and records it as closed.
     */
    private fun openAnnouncement(myGroupInfo: Group, v: View) {
        GroupAnnouncementUI.startActivity((getContainer() as Context), myGroupInfo.groupID)
        hideAnnouncement(myGroupInfo)
    }

    private fun dismissAnnouncement(myGroupInfo: Group, v: View) {
        hideAnnouncement(myGroupInfo)
    }

    /**
     * The red envelope rain is created once and started inside container_layout. When chatUI is
     * null, a null root is passed on.
     */
    private fun showGiftSpread(giftSpreadData: GiftSpreadData) {
        val rain = getGiftOverlay()
        val root = this.chatUI?.findViewById<RelativeLayout>(R.id.container_layout)
        rain.start(giftSpreadData, root)
    }

    /**
     * Acts only on type 2 entities for the current gift session. If the user's grab detail list
     * has entries, the result screen opens; otherwise the ready-to-grab dialog opens, which needs
     * the container to be a FragmentActivity. The gift row is refreshed either way.
     */
    private fun showGrabGift(giftEntity: GrabGiftEntity) {
        if (giftEntity.type == 2 && GroupChatManager.isCurrentGiftSession(giftEntity.giftSessionId)) {
            val grabDetailListEntityList =
                giftEntity.myGrabDetailEntity.grabDetailListEntity
            if (!grabDetailListEntityList.isEmpty()) {
                SpreadGiftResultUI.startActivity(
                    getContainer() as Context,
                    giftEntity.spreadUserID,
                    giftEntity.giftSessionId,
                    giftEntity.postscript,
                    giftEntity.giftID,
                    giftEntity.redEnvelopCoverId
                )
            } else {
                ReadyGrabFlowerDialog.startActivity(
                    getContainer() as FragmentActivity,
                    giftEntity.spreadUserID,
                    giftEntity.giftSessionId,
                    giftEntity.postscript,
                    giftEntity.curState,
                    giftEntity.type,
                    giftEntity.giftID,
                    giftEntity.redEnvelopCoverId
                )
            }
            refreshGiftItem(giftEntity)
        }
    }

    /**
     * Re-binds the gift's row after findGiftItemIndex has updated and saved its state. The adapter
     * items are cast unchecked to GroupMessage.
     */
    private fun refreshGiftItem(giftEntity: GrabGiftEntity) {
        val gifIndex: Int = findGiftItemIndex(
            giftEntity,
            adapter.items as List<GroupMessage>
        )
        if (gifIndex != -1) {
            this.adapter.notifyItemChanged(gifIndex)
        }
    }

    /**
     * Previews only when the tag holds a chat message and the page is visible. The callback lets
     * the preview look up the view showing a given smsId.
     */
    private fun openImagePreview(view: WebImageProxyView) {
        val baseMessage = view.getTag() as? ChatMessage
        if (baseMessage == null || getContainer() != null && !(getContainer() as GroupChatUINew).isPageVisible()) {
            return
        }
        GroupChatPreviewUtil.previewGroupChatMessage(
            getContext(),
            this.groupId,
            baseMessage
        ) { smsId: Long -> findMessageView(smsId) }
    }

    /**
     * Returns the descendant view whose tag is the first adapter message with this smsId. It
     * returns null when no such message is listed or no view carries it as tag.
     */
    private fun findMessageView(smsId: Long): View? {
        for (item in adapter.items.filterIsInstance<GroupMessage>()) {
            if (item.smsId == smsId) {
                return recyclerView.findViewWithTag(item)
            }
        }
        return null
    }

    /**
     * Saves the current level and, if automatic brightness is on, sets savedBrightnessMode to 1
     * and switches to manual. It then drops the brightness to 0 and hides the page root.
     * restoreBrightness reverses every step.
     */
    private fun enterLowBrightnessMode() {
        this.savedBrightness = ScreenHelper.getCurrentBrightness(
            (getContainer() as Context)
        )
        if (ScreenHelper.isAutoBrightness(getContainer() as Context)) {
            this.savedBrightnessMode = 1
            ScreenHelper.setBrightnessMode(getContainer() as Context, 0)
        }

        ScreenHelper.setBrightness(getContainer() as Activity, 0.0f)
        (getContainer() as GroupChatUINew).getPageRoot().visibility = View.GONE
    }

    /**
     * Runs 100 ms after a pause and does something only when the top activity is no longer a group
     * chat screen.
     */
    private fun refreshIfNotInChat() {
        if (AppContext.getTopActivity() !is GroupChatUINew) {
            this.refreshMessageHolders()
        }
    }

    /**
     * Stops running bubble animations on all visible holders, walking the children from last to
     * first. A full re-bind follows only when at least one animation was stopped.
     */
    private fun refreshMessageHolders() {
        var foundChanged = false
        for (i in recyclerView.childCount - 1 downTo 0) {
            val child = recyclerView.getChildAt(i)
            val holderCandidate = child.tag
            if (holderCandidate is BaseMessageViewHolder<*>) {
                // stopBubbleAnimationIfRunning is evaluated before foundChanged. Putting
                // foundChanged first would short-circuit the call and leave later holders
                // animating.
                val changed = holderCandidate.stopBubbleAnimationIfRunning() || foundChanged
                foundChanged = changed
            }
        }
        if (foundChanged) {
            adapter.notifyDataSetChanged()
        }
    }

    companion object
}
