/*
 * Runs the meet screen: the swipe-card stack, the header colour that follows the top card's type,
 * the expect-record entry icon, the heart-time switch and its popup, the bottom game entrances,
 * the echo-question banner and a row of recommended rooms. The init block binds the views and
 * wires the swipe listener to the MeetCardQueue. It then observes MeetViewModel, builds the
 * entrances and shows the first cards. Bus messages registered in collectSubPresenters update the
 * queue, the layout and the popup. AbTestConfig region flags decide which icons, texts, entrance
 * sets and editors are used throughout.
 */
package meet.card2

import account.AccountManager
import analytics2.StatisticsReporter
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.context.AppContext
import app.context.FileUtils
import call.singlematch.ui.SingleMatchNewUI
import chatroom.core.model.JoinRoom
import chatroom.core.model.Room
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.device.ScreenHelper
import cn.velmeria.lmkit.function.Interval
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.DialogUtil
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.lmkit.utils.runQuietly
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.FragmentMeetBinding
import cn.velmeria.pengpeng.databinding.ItemRoomMeetBinding
import com.opensource.svgaplayer.SVGAImageView
import com.torvedor.smallest_width.R.dimen
import common.svga.SvgaManager
import com.zhpan.bannerview.BannerViewPager
import common.ui.BaseActivity
import common.ui.BasePresenter
import common.ui.MessageHandlerList
import config.ConfigManager2
import app.moment2.EchoQuestionCache
import expect.PublishExpectRecordUI
import expect.PublishExpectRecordUIJP
import expect.cardscan.CardScanDemoActivity
import expect.cardscan.CardScanQuestionBannerAdapter
import app.friend.manager.FriendManager
import melsazo.HeartTimeSwitchWindow
import home.MeetUI
import home.adapter.MeetBottomGameAdapter
import home.bean.MeetGameItemData
import home.manager.AbTestConfig
import home.widget.JumpImageView
import home.widget.SwipeCardLayout
import home.widget.SwipedCardAlertDialog
import app.gift.ImageLoader2
import lbs.map_find_person.MapFindPersonActivity
import logging.Logger2
import app.log.MatchGameManager
import meet.ExpectPaperActivity
import meet.MeetCardEditUI
import meet.MeetGridDecoration
import meet.manager.MeetManager
import meet.model.ExpectRecordStatus
import meet.model.MeetCard
import meet.viewmodel.MeetViewModel
import meet.feed.MeetCardQueue
import meet.feed.MeetTipHelper
import moment.model.EchoQuestionInfo
import notification.ThrottleState
import numberformat.CoinShop
import app.permission.PermissionCallback
import app.permission.PermissionRequester
import app.permission.PermissionSettingsHelper
import profile.label.LabelEditUI
import profile.label.LabelManager
import profile.widget.MindSetLabelDialog
import randommatch.RandomMatchChatActivity
import randommatch.RandomMatchTextUI
import app.randommatch.text.RandomMatchTextManager
import app.request.MeetRequest
import meet.roomcard.RoomCardRequester
import app.chatroom.room.ChatRoomManager
import app.chatroom.room.RoomEntryManager
import chatroom.list.RoomListManager
import shop.BuyCoinActUI
import singlematch.SingleMatchManager
import startmatching.StartMatchingUI
import app.analytics.BadgeManager
import app.prefs.PrefsStore
import app.prefs.UserSettings
import app.analytics.CachePaths
import app.analytics.OperationGuard
import app.analytics.UserCardManager
import image.svga.SvgaCallbackInfo
import image.svga.SvgaLoadRequestInfo
import meet.card.CardViewHolder
import meet.card.MeetCardSwipeAdapter
import theme.ThemeHelper
import toast.ToastUtils

class MeetCardPresenter(val meetUi: MeetUI) : BasePresenter<MeetUI>(meetUi), MeetBottomGameAdapter.OnGameClickListener {
    /**
     * Read once from the fragment arguments. Missing arguments or a missing key give false. Only
     * updateTabBar uses it, to show the back icon and to pick a title view.
     */
    private val isBTest: Boolean by lazy {
        meetUi.arguments?.getBoolean("is_b_test", false) ?: false
    }
    private lateinit var headerLayout: ConstraintLayout
    private lateinit var cardLayout: SwipeCardLayout
    /**
     * enterRoom goes ahead only when clickInterval.check() returns true, so every room tap passes
     * through this one shared gate.
     */
    private val clickInterval = Interval(1000)

    /**
     * Serves two purposes: it is the key passed to RoomListManager.getRoomsList, and
     * onRoomListLoaded uses it to accept only room-list messages whose arg1 is 19 or -1.
     */
    private val requestCode = 19
    private lateinit var binding: FragmentMeetBinding
    /**
     * The permission set requested by startSingleMatch before any single-match screen is opened.
     */
    private val permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
    /**
     * The three build functions clear and refill this one list in place. It is the same list
     * passed to MeetBottomGameAdapter when that adapter is first created in refreshGameEntrances.
     */
    private val gameItems = mutableListOf<MeetGameItemData>()
    /**
     * Stays null until refreshGameEntrances finds at least one item, and is created only once. The
     * red-dot helpers do nothing while it is null.
     */
    private var gameAdapter: MeetBottomGameAdapter? = null

    private lateinit var heartTimeSwitch: ImageView
    private lateinit var heartTimeSwitchTips: JumpImageView
    private lateinit var heartTimeSwitchTipsView: View
    /**
     * Holds the HeartTimeSwitchWindow this presenter opened. It is reset to null when
     * onHeartTimeSwitchClicked or onDismissPopup dismisses a window that is showing.
     */
    private var popup: HeartTimeSwitchWindow? = null
    /**
     * Counts dismissed cards only up to the region's maximum of 5 or 6. Once it reaches that
     * maximum, onCardSwiped never increments it again, so the label prompt is checked at most once
     * per presenter.
     */
    private var swipeCount = 0

    private val bannerAdapter = CardScanQuestionBannerAdapter()
    /**
     * Decides whether showEchoBanner calls create() or refreshData() on the banner.
     */
    private var bannerInitialized = false
    private lateinit var cardAdapter: MeetCardSwipeAdapter
    /**
     * The list last passed to showEchoBanner, kept so a page-click position can be mapped back to
     * its question.
     */
    private var echoQuestions: List<EchoQuestionInfo> = emptyList()
    private val meetViewModel: MeetViewModel by lazy { MeetManager.fetchViewModel(meetUi) }

    /**
     * Created lazily on first access, which is the MeetCardSwipeAdapter construction in init. The
     * same queue is shared by the adapter, the swipe listener and every message handler below.
     */
    private val matchManager: MeetCardQueue by lazy {
        MeetCardQueue(meetUi.getBaseActivity(), object : MeetCardQueue.OnCardListener {
            override fun onRefreshed() {
                // The queue callbacks are posted to the UI thread before they touch the swipe
                // layout.
                // A refreshed queue fills all three card slots again.
                Dispatcher.runOnUiThread { binding.swipeCardLayout.showCards() }
            }

            override fun onMoreLoaded() {
                // More cards only fill the slots that are empty.
                Dispatcher.runOnUiThread { binding.swipeCardLayout.loadMoreCards() }
            }
        })
    }

    /**
     * Drives the guide animation. A successful load puts the decoded drawable into svgaGuide and
     * starts it, and a failed load stops the view.
     */
    private val svgaLoader: SvgaManager.LoadListener by lazy {
        object : SvgaManager.LoadListener {
            override fun onComplete(callbackInfo: SvgaCallbackInfo) {
                binding.svgaGuide.setImageDrawable(callbackInfo.svgaDrawable)
                binding.svgaGuide.startAnimation()
            }

            override fun onError() {
                binding.svgaGuide.stopAnimation()
            }
        }
    }

    /**
     * Keyed by the CARD_TYPE_* constants. It reads cardLayout.context, so it must not be touched
     * before init assigns cardLayout. Its first use is backgroundFor during onCardPositionChanged.
     */
    val cardBackgrounds: Map<Int, Drawable?> by lazy {
        mapOf(
            CARD_TYPE_MEET to loadCardBackground(cardLayout.context, R.drawable.shape_meet_card_meet),
            CARD_TYPE_EXPECT to loadCardBackground(cardLayout.context, R.drawable.shape_meet_card_expect),
            CARD_TYPE_ROOM to loadCardBackground(cardLayout.context, R.drawable.shape_meet_card_room)
        )
    }

    /**
     * The order of steps matters. The lateinit views and binding are assigned first because
     * setupExpectEntry reads binding and heartTimeSwitch. initGameEntrances runs before
     * updateFeatureDot so that gameAdapter exists when updateGameRedDot looks for it.
     */
    init {
        headerLayout = findViewById(R.id.v5_common_header) as ConstraintLayout
        cardLayout = findViewById(R.id.swipeCardLayout) as SwipeCardLayout
        binding = FragmentMeetBinding.bind(meetUi.requireView())
        heartTimeSwitch = findViewById(R.id.ivHeartTimeSwitch) as ImageView
        heartTimeSwitchTips = findViewById(R.id.ivHeartTimeSwitchTips) as JumpImageView
        heartTimeSwitchTipsView = findViewById(R.id.viewHeartTimeSwitchTips)
        setupExpectEntry()
        // After the first expect publish has been recorded (markExpectTipsSeen stores this flag),
        // the input hint is not shown again.
        if (PrefsStore.isExpectFirstPublish()) {
            binding.tvInputExpectTips.visibility = View.GONE
        }
        binding.swipeCardLayout.visibility = View.VISIBLE
        binding.reverseIcon.visibility = View.VISIBLE
        // cardAdapter is lateinit. It must be set here,
        // before setAdapter reads it.
        cardAdapter = MeetCardSwipeAdapter(meetUi.requireContext(), matchManager)
        binding.swipeCardLayout.setOnSwipeListener(object : SwipeCardLayout.OnSwipeListener {
            // The view's tag carries the MeetCard and the layout's tag carries its CardViewHolder.
            // A card that had been brought back makes the queue restore its history. Any other
            // card triggers the daily region-8 check and becomes the preloaded card that
            // goBackCard and onMatchedMessage can bring back. The holder is recycled in every
            // case.
            override fun onCardDismissed(view: View?, layout: SwipeCardLayout.SwipeLayout?) {
                checkRoomCardTag(view)
                (view?.tag as MeetCard?)?.let { card ->
                    onCardSwiped(card)
                    if (card.isSwipedBack) {
                        matchManager.restoreHistory()
                    } else {
                        checkPendingMatch()
                        matchManager.addPreloadedCard(card)
                    }
                }
                (layout?.tag as CardViewHolder?)?.recycle()
            }

            // Runs when a new card reaches the top. headerLayout.tag remembers the card type whose
            // colour the header shows. A null or non-Int tag, as at first, resolves to the default
            // card shape.
            override fun onCardPositionChanged(layout: SwipeCardLayout.SwipeLayout?, dismissCount: Int) {
                val child = layout?.getChildAt(0)
                checkRoomCardTag(child)
                (child?.tag as MeetCard?)?.let { card ->
                    Logger2.info("Meet", "onCardExpose ${card.cardType}")
                    if (headerLayout.tag != card.cardType) {
                        val from = backgroundFor(headerLayout.tag)
                            ?: loadCardBackground(
                                cardLayout.context,
                                R.drawable.shape_meet_card_default
                            )
                        val to = backgroundFor(card.cardType)
                            ?: loadCardBackground(
                                cardLayout.context,
                                R.drawable.shape_meet_card_default
                            )
                        // Compares drawable references. Distinct drawables cross-fade over 300
                        // through a two-layer TransitionDrawable, and this branch also records the
                        // new type in the tag. Otherwise the background is simply set to the
                        // resolved drawable.
                        if (from != to) {
                            val layers = arrayOf(from!!, to!!)
                            val target = TransitionDrawable(layers)
                            headerLayout.tag = card.cardType
                            headerLayout.background = target
                            target.startTransition(300)
                        } else {
                            headerLayout.background = from
                        }
                    }
                    // isExposed makes the exposure request fire once per MeetCard object.
                    // dismissCount from the layout is sent with it.
                    if (!card.isExposed) {
                        card.isExposed = true
                        MeetRequest.exposeRecommendUser(
                            card.userId,
                            dismissCount,
                            card.progolueId
                        )
                    }
                }
            }

            // Loads more cards only when the top activity is a running BaseActivity and the
            // network check does not report a problem. The queue then calls onMoreLoaded, which
            // refills the empty slots.
            override fun onNoMoreCards() {
                val activity = AppContext.getTopActivity() as? BaseActivity
                if (ActivityHelper.isActivityRunning(activity) && !NetworkHelper.showNetworkUnavailableIfNeed(activity)) {
                    activity?.showWaitingDialog(R.string.vst_string_meet_looking_for)
                    matchManager.loadMoreCards()
                }
            }
        })
        // The adapter is attached only after the swipe listener is in place.
        binding.swipeCardLayout.setAdapter(cardAdapter)
        // This first click handler is replaced by observeViewModels as soon as the record status
        // is delivered.
        binding.ivExpectStaticRecord.setOnClickListener { openCardEditor(it) }
        heartTimeSwitch.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                onHeartTimeSwitchClicked(v)
                StatisticsReporter.report(30)
            }
        })
        binding.tvInputExpectTips.startJump()
        binding.reverseIcon.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                goBackCard()
                StatisticsReporter.report(31)
            }
        })
        // Observing starts here, after the views are bound, because the observers write to
        // binding.recordProcess and binding.ivExpectStaticRecord.
        observeViewModels()
        initGameEntrances()
        binding.swipeCardLayout.showCards()
        updateFeatureDot()
        noopFinish()
        hideRecommendRoomsView()
        updateTabBar()
        setupEchoBanner()
        refreshRecommendRooms()
    }

    override fun onResume() {
        super.onResume()
        // Any recording still running is stopped each time the screen resumes, and the echo
        // questions are fetched again.
        meetViewModel.stopRecord()
        refreshRecommendRooms()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun collectSubPresenters(builder: MessageHandlerList): List<*> {
        // Maps bus message ids to handlers. Each handler casts the payload to android.os.Message
        // and reads its arg1, arg2 or obj.
        return builder.bind(40610001) { msg -> onMatchedMessage(msg as Message) }
            .bind(40020001) { msg -> onRefreshMessage(msg as Message) }
            .bind(40030002) { msg -> onUserCardMessage(msg as Message) }
            .bind(40060001) { msg -> onUserCardUpdate(msg as Message) }
            .bind(40740001) { msg -> onMeetRefresh(msg as Message) }
            .bind(40760001) { msg -> onMeetRefreshAgain(msg as Message) }
            .bind(40120017) { msg -> onRoomListLoaded(msg as Message) }
            .bind(40060005) { msg -> onCardSwipeResult(msg as Message) }
            .bind(40610002) { msg -> onHeartTimeSwitchUpdate(msg as Message) }
            .bind(40610008) { msg -> onRecommendRefresh(msg as Message) }
            .bind(40610009) { msg -> onDismissPopup(msg as Message) }
            .getBindings()
    }

    override fun onGameClick(position: Int, gameItem: MeetGameItemData) {
        // Chooses the action from gameItem.gameId. The ids are the companion constants that
        // createGameItem puts on each entrance.
        when (gameItem.gameId) {
            GAME_ID_FIND_PERSON -> {
                StatisticsReporter.report(1)
                StatisticsReporter.report(35)
                MapFindPersonActivity.start(meetUi.requireContext())
            }

            GAME_ID_SINGLE_MATCH -> {
                startSingleMatch()
            }

            GAME_ID_CONSTELLATE -> {
                startRandomMatch()
            }

            GAME_ID_FARM -> {
                openFarm()
            }

            GAME_ID_RANDOM_MATCH -> {
                StatisticsReporter.report(41)
                // If a text random match is already MATCHED, the chat opens directly. Any other
                // status, including null, opens the matching screen.
                if (RandomMatchTextManager.getStatusLiveData().value == RandomMatchTextManager.MatchStatus.MATCHED) {
                    RandomMatchChatActivity.launch(context)
                } else {
                    RandomMatchTextUI.startActivity(context)
                }
            }
        }
    }

    fun showGuideIfNeeded() {
        // The preference is set before the guide is shown, so the guide appears only once even if
        // it is interrupted. The overlay's touch listener returns false, so the touch is not
        // consumed after it stops and hides the guide.
        if (!PrefsStore.isHadGuideForMeetCard()) {
            PrefsStore.setHadGuideForMeetCard(true)
            binding.layoutGuide.visibility = View.VISIBLE
            playGuideSvga(binding.svgaGuide, SVGA_GUIDE_ASSET, svgaLoader)
            binding.layoutGuide.setOnTouchListener { _, _ ->
                binding.svgaGuide.stopAnimation(true)
                binding.layoutGuide.visibility = View.GONE
                false
            }
        }
        // The queue is refreshed only while the user is online, and refreshIfStale decides whether
        // a refresh is really needed.
        if (MasterManager.isUserOnline()) {
            matchManager.refreshIfStale()
        }
        hideRecommendRooms()
    }

    @SuppressLint("SetTextI18n", "RtlHardcoded")
    fun enterRoom(activity: BaseActivity, room: Room?) {
        // Only a non-null room that is available or is a random room can be entered. Anything else
        // shows the load-data toast.
        if ((room != null) && (room.isAvailable || room.isRandomRoom)) {
            if (clickInterval.check()) {
                // The waiting dialog is dismissed right after the enter call returns, so it stays
                // up only as long as that call takes.
                activity.showWaitingDialog(R.string.common_please_wait, 0)

                if (room.id == 2147000003L || room.id == 2147000001L || room.id == 2147000002L) {
                    // the random-room entries: join type 23, no related id
                    RoomEntryManager.enterRandomRoom(activity, JoinRoom(room.id.toInt(), 23, 0))
                } else {
                    val roomEnterListener = JoinRoom(room, 60)
                    RoomEntryManager.enterRoom(activity, roomEnterListener)
                }

                activity.dismissWaitingDialog()
            }
        } else {
            activity.showToast(R.string.chat_room_load_data)
        }
    }

    /**
     * Any tag that is not an Int, including null, yields null, and callers then fall back to the
     * default card shape.
     */
    private fun backgroundFor(type: Any?): Drawable? = (type as? Int)?.let { cardBackgrounds[it] }

    /**
     * If the load yields null, the default card shape is loaded instead.
     */
    private fun loadCardBackground(context: Context?, resId: Int): Drawable? =
        runQuietly { if (context != null) AppContext.getDrawable(resId) else AppContext.getDrawable(resId) }
            ?: AppContext.getDrawable(R.drawable.shape_meet_card_default)

    private fun showLabelEditDialog() {
        LabelEditUI.startActivity(meetUi.requireContext(), 2, true)
    }

    private fun checkRoomCardTag(view: View?) {
        val tag = view?.getTag(R.id.meet_card_type_tag)
        if (tag is Int && tag == CARD_TYPE_ROOM) {
            //room card
        }
    }

    private fun onCardSwiped(card: MeetCard) {
        // Example: outside region 8 the maximum is 5. The fifth dismissal takes swipeCount from 4
        // to 5 and counts the master's labels; with 3 or fewer, the label dialog opens and leads
        // to the label editor. Later dismissals do nothing here because 5 is not below 5.
        val maxCount = if (AbTestConfig.Companion.isRegion8()) 6 else 5
        if (swipeCount < maxCount) {
            swipeCount++
            if (swipeCount == maxCount) {
                val labelCount = LabelManager.parseUserLabelsDetailed(MasterManager.getMasterId()).size
                if (labelCount <= 3) {
                    val activity = meetUi.requireActivity()
                    MindSetLabelDialog.show25(activity) {
                        showLabelEditDialog()
                    }
                }
            }
        }
    }

    private fun onExpectRecordClicked(v: View) {
        // Regions 8 and 1 open the card editor, and other regions open the publish screen. The
        // same statistic is reported in both cases.
        StatisticsReporter.report(32)
        val abTest = AbTestConfig.Companion
        if (abTest.isRegion8() || abTest.isRegion1()) {
            openCardEditor(v)
        } else {
            openPublishExpect()
        }
    }

    private fun onExpectPublishClicked(v: View) {
        StatisticsReporter.report(32)
        openCardEditor(v)
    }

    private fun onCardsEntryLoaded() {}

    /**
     * The entrances are built here in init. onMeetRefresh and onMeetRefreshAgain rebuild them
     * through refreshGameEntrances.
     */
    private fun initGameEntrances() {
        refreshGameEntrances()
        onCardsEntryLoaded()
    }

    private fun onBackIconClicked(v: View) {
        // Only finishes the host activity while it is running. The icon is wired only in the
        // B-test layout.
        if (ActivityHelper.isActivityRunning(meetUi.activity)) {
            meetUi.activity?.finish()
        }
    }

    private fun onHeartTimeSwitchClicked(view: View) {
        val abTest = AbTestConfig.Companion
        // Acts only in regions 8, 1 and 2, the same regions in which updateHeartTimeSwitch makes
        // the switch visible.
        if (!abTest.isRegion8() && !abTest.isRegion1() && !abTest.isRegion2()) {
            return
        }
        // A second tap while the window is showing dismisses it instead of opening another one.
        popup?.let { current ->
            if (current.isShowing) {
                current.dismiss()
                popup = null
                return
            }
        }
        val window = HeartTimeSwitchWindow(context, meetUi)
        popup = window
        window.show(view)
    }

    /**
     * Acts only when arg1 is 0, and leaves the queue to decide whether its cards are stale.
     */
    private fun onRefreshMessage(msg: Message) {
        if (msg.arg1 == 0) {
            matchManager.refreshIfStale()
        }
    }

    private fun onMatchedMessage(msg: Message) {
        if (msg.arg1 == 0) {
            // A card comes back only when arg2 matches the userId of the card at the front of the
            // preloaded slot. The card is marked as swiped back, so when it is dismissed again
            // onCardDismissed restores history instead of preloading it.
            val peek = matchManager.peekPreloadedCard()
            if (peek != null && (peek.userId == msg.arg2)) {
                peek.isSwipedBack = true
                binding.swipeCardLayout.animateInCard(matchManager.popPreloadedCard())
            }
        }
    }

    private fun onUserCardMessage(msg: Message) {
        // Loads the user card for the id in arg2. updateCard returns the queued card it matched,
        // and the layout redraws it only when isChanged is set.
        if (msg.arg1 == 0) {
            val card = UserCardManager.getUserCard(msg.arg2)
            val current = matchManager.updateCard(card)
            if (current != null && current.isChanged) {
                binding.swipeCardLayout.refreshCard(current)
            }
        }
    }

    private fun onUserCardUpdate(msg: Message) {
        // Same steps as onUserCardMessage, for a second message id.
        if (msg.arg1 == 0) {
            val card = UserCardManager.getUserCard(msg.arg2)
            val current = matchManager.updateCard(card)
            if (current != null && current.isChanged) {
                binding.swipeCardLayout.refreshCard(current)
            }
        }
    }

    /**
     * Rebuilds the entrances, reloads the card layout and fetches the echo questions again. The
     * message content is not read.
     */
    private fun onMeetRefresh(msg: Message?) {
        refreshGameEntrances()
        refreshCards()
        refreshRecommendRooms()
    }

    private fun onMeetRefreshAgain(msg: Message?) {
        refreshGameEntrances()
        refreshCards()
        refreshRecommendRooms()
    }

    private fun onRoomListLoaded(msg: Message) {
        // msg.obj must be a Boolean success flag. A false value shows the failure toast, but the
        // rooms stored for requestCode are still laid out.
        if (msg.arg1 == requestCode || msg.arg1 == -1) {
            if (!(msg.obj as Boolean)) {
                ToastUtils.showResourceDefault(R.string.renlalia_get_data_failed_toast)
            }
            loadRecommendRooms()
        }
    }

    private fun onCardSwipeResult(msg: Message) {
        // The top card is always dismissed. If its user is a secondary friend, it is first removed
        // from the queue as well.
        if (msg.arg1 == 0) {
            val card = matchManager.getTopCard()
            if (card != null && FriendManager.isSecondaryFriend(card.userId)) {
                matchManager.removeCard(card)
                binding.swipeCardLayout.dismissTopCard()
            } else {
                binding.swipeCardLayout.dismissTopCard()
            }
        }
    }

    private fun onHeartTimeSwitchUpdate(msg: Message) {
        // Reschedules the tip and updates the switch icon. A popup that is showing redraws its
        // check images.
        scheduleHeartTip()
        updateHeartTimeSwitch()
        popup?.let { current ->
            if (current.isShowing) {
                current.refreshCheckImages()
            }
        }
    }

    private fun onRecommendRefresh(msg: Message) {
        scheduleHeartTip()
    }

    private fun onDismissPopup(msg: Message) {
        popup?.let { current ->
            if (current.isShowing) {
                current.dismiss()
                popup = null
            }
        }
    }

    private fun scheduleHeartTip() {
        val abTest = AbTestConfig.Companion
        // The tip is scheduled only in regions 8, 1 and 2, while the tip is enabled and
        // autoRefresh is off. These conditions are checked when the task is scheduled, not again
        // when it runs after the 2000 delay.
        if ((abTest.isRegion8() || abTest.isRegion1() || abTest.isRegion2()) && MeetTipHelper.isTipEnabled() && !MeetManager.autoRefresh) {
            Dispatcher.delayRunOnUiThread({
                heartTimeSwitchTipsView.visibility = View.VISIBLE
                heartTimeSwitchTips.visibility = View.VISIBLE
                heartTimeSwitchTips.startJump()
                // Tapping the tip turns it off in MeetTipHelper, so later calls to
                // scheduleHeartTip skip it, and hides both tip views.
                heartTimeSwitchTipsView.setOnClickListener {
                    MeetTipHelper.setTipEnabled(false)
                    heartTimeSwitchTips.stopJump()
                    heartTimeSwitchTipsView.visibility = View.GONE
                    heartTimeSwitchTips.visibility = View.GONE
                }
            }, 2000L)
        }
    }

    private fun refreshCards() {
        binding.swipeCardLayout.refreshLayout()
    }

    private fun refreshGameEntrances() {
        val abTest = AbTestConfig.Companion
        // These flags hide the entrance list altogether, and the items are not rebuilt.
        if (abTest.isTestFlagTwoInRegion2() || abTest.isRegion7() || abTest.isRegion4()) {
            binding.gameEntranceRv.visibility = View.GONE
            return
        }
        if (binding.gameEntranceRv.visibility == View.GONE) {
            binding.gameEntranceRv.visibility = View.VISIBLE
        }
        // The farm screens (farm.FarmActivity and its land-state model) are not in this version,
        // so the farm entrance is never offered, whatever RoomListManager.isFarmAvailable() says.
        val farmAvailable = false
        val findOnMapOn = RoomListManager.isMapFindPersonOpen()
        // Region 2 gets single match plus constellation, region 8 gets random plus single match,
        // and every other region gets the map-based set.
        when {
            abTest.isRegion2() -> buildSingleGameItems(farmAvailable)
            abTest.isRegion8() -> buildRandomGameItems(farmAvailable)
            else -> buildGameItems(farmAvailable, findOnMapOn)
        }
        // An empty list hides the entrances. For example, with map finding off and no farm,
        // buildGameItems adds nothing.
        if (gameItems.size == 0) {
            binding.gameEntranceRv.visibility = View.GONE
        } else {
            if (gameAdapter == null) {
                gameAdapter = MeetBottomGameAdapter(
                    meetUi.requireContext(),
                    this,
                    gameItems
                )
            }
            // The adapter, grid and decoration are set up only while the RecyclerView has no
            // adapter. Later calls refill gameItems but keep the span count and decoration chosen
            // the first time.
            binding.gameEntranceRv.adapter?.let {
            } ?: run {
                binding.gameEntranceRv.adapter = gameAdapter
                binding.gameEntranceRv.itemAnimator = null
                // Span count: 4 or more items give 2 columns, and fewer give one column per item.
                // For example, 3 items make 3 columns with the 5dp decoration, and 2 items make 2
                // columns with the 10dp one. Orientation 1 is vertical and the layout is not
                // reversed.
                binding.gameEntranceRv.layoutManager = GridLayoutManager(
                    meetUi.requireContext(),
                    if (gameItems.size >= 4) 2 else gameItems.size, 1, false
                )
                if (gameItems.size == 3) {
                    binding.gameEntranceRv.addItemDecoration(
                        MeetGridDecoration.createWithDp(
                            5f, 8f, 1
                        )
                    )
                } else {
                    binding.gameEntranceRv.addItemDecoration(
                        MeetGridDecoration.createWithDp(
                            10f, 8f, 1
                        )
                    )
                }
            }
        }
    }

    private fun buildGameItems(farmAvailable: Boolean, findOnMapOn: Boolean) {
        gameItems.clear()

        // With map finding on, the order is find person, single match, random match, all at full
        // height (heightStyle 0). With it off, only the farm item can be added.
        if (findOnMapOn) {
            gameItems.add(
                createGameItem(GAME_ID_FIND_PERSON)
                    .copy(gameBg = R.drawable.bg_meet_game_entrance_map_finder, heightStyle = 0)
            )
            gameItems.add(
                createGameItem(GAME_ID_SINGLE_MATCH)
                    .copy(gameBg = R.drawable.bg_meet_game_entrance_single_match, heightStyle = 0)
            )
            gameItems.add(
                createGameItem(GAME_ID_RANDOM_MATCH)
                    .copy(gameBg = R.drawable.bg_meet_game_entrance_random, heightStyle = 0)
            )
        }

        if (farmAvailable) {
            gameItems.add(
                createGameItem(GAME_ID_FARM)
                    .copy(gameBg = R.drawable.bg_meet_game_entrance_farm, heightStyle = 0)
            )
        }
    }

    /**
     * When the farm is present, all three items switch to the short frames (heightStyle 1) and
     * show their extra line.
     */
    private fun buildRandomGameItems(farmAvailable: Boolean) {
        gameItems.clear()

        // Random match always comes first and single match second. Without the farm both keep
        // their full-height frames and get an empty extra text.
        gameItems.add(
            createGameItem(GAME_ID_RANDOM_MATCH).copy(
                gameBg = if (farmAvailable) R.drawable.bg_meet_game_entrance_random_short else R.drawable.bg_meet_game_entrance_random,
                heightStyle = if (farmAvailable) 1 else 0,
                extraText = if (farmAvailable) AppContext.getString(R.string.vst_string_random_extra_tips) else ""
            )
        )
        gameItems.add(
            createGameItem(GAME_ID_SINGLE_MATCH).copy(
                gameBg = if (farmAvailable) R.drawable.bg_meet_game_entrance_single_match_short else R.drawable.bg_meet_game_entrance_single_match,
                heightStyle = if (farmAvailable) 1 else 0,
                extraText = if (farmAvailable) AppContext.getString(R.string.vst_string_single_extra_tips) else ""
            )
        )
        if (farmAvailable) {
            gameItems.add(
                createGameItem(GAME_ID_FARM).copy(
                    gameBg = R.drawable.bg_meet_game_entrance_farm_short,
                    heightStyle = 1,
                    extraText = AppContext.getString(R.string.vst_string_farm_extra_tips)
                )
            )
        }
    }

    private fun buildSingleGameItems(farmAvailable: Boolean) {
        // Both items always use heightStyle 1 and keep the default backgrounds from
        // createGameItem.
        gameItems.clear()

        gameItems.add(createGameItem(GAME_ID_SINGLE_MATCH).copy(heightStyle = 1))
        gameItems.add(createGameItem(GAME_ID_CONSTELLATE).copy(heightStyle = 1))
        if (farmAvailable) {
            gameItems.add(createGameItem(GAME_ID_FARM).copy(heightStyle = 1))
        }
    }

    private fun createGameItem(id: Int): MeetGameItemData {
        // Supplies the defaults for each id, which callers override with copy(). Any id not listed
        // here, not only GAME_ID_FARM, produces the farm item.
        return when (id) {
            GAME_ID_FIND_PERSON -> MeetGameItemData(
                gameBg = R.drawable.bg_meet_game_entrance_map_finder,
                gameId = GAME_ID_FIND_PERSON,
                gameTitle = AppContext.getString(R.string.vst_string_map_finder_game),
                gameIcon = R.drawable.ic_map_finder_entrance
            )

            GAME_ID_SINGLE_MATCH -> MeetGameItemData(
                gameBg = R.drawable.bg_meet_game_entrance_single_match,
                gameId = GAME_ID_SINGLE_MATCH,
                gameTitle = AppContext.getString(R.string.vst_string_anonymous_phone_call),
                gameIcon = R.drawable.ic_single_match_entrance
            )

            GAME_ID_CONSTELLATE -> MeetGameItemData(
                gameBg = R.drawable.bg_meet_game_entrance_constellation,
                gameId = GAME_ID_CONSTELLATE,
                gameTitle = AppContext.getString(R.string.vst_string_common_constellation_matching),
                gameIcon = R.drawable.ic_constellate_entrance
            )

            GAME_ID_RANDOM_MATCH -> MeetGameItemData(
                gameBg = R.drawable.bg_meet_game_entrance_random,
                gameId = GAME_ID_RANDOM_MATCH,
                gameTitle = AppContext.getString(R.string.vst_string_random_match_text),
                gameIcon = R.drawable.ic_random_entrance
            )

            else -> MeetGameItemData(
                gameBg = R.drawable.bg_meet_game_entrance_farm,
                gameId = GAME_ID_FARM,
                gameTitle = AppContext.getString(R.string.vst_string_farm_entrance),
                gameIcon = R.drawable.ic_farm_entrance
            )
        }
    }

    private fun setupExpectEntry() {
        // Sets the icon, picks the hint text for regions 8 and 1 versus the others, and sets the
        // heart switch's visibility and icon.
        updateExpectEntryIcon()
        val abTest = AbTestConfig.Companion
        if (abTest.isRegion8() || abTest.isRegion1()) {
            binding.tvInputExpectTips.setText(R.string.vst_string_drift_bottle_guide_text)
        } else {
            binding.tvInputExpectTips.setText(R.string.vst_string_meet_msg_pub_guide_tips)
        }
        updateHeartTimeSwitch()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun observeViewModels() {
        meetViewModel.statusMediator.observe(meetUi.viewLifecycleOwner) { it: ExpectRecordStatus ->
            if ((it.recordCards.isEmpty()) || (it.curProgress <= 0)) {
                binding.recordProcess.visibility = View.GONE
                updateExpectEntryIcon()
                binding.ivExpectStaticRecord.setOnClickListener { view ->
                    onExpectPublishClicked(
                        view
                    )
                }
            } else {
                binding.recordProcess.setMaxProgress(it.totalProgress)
                binding.recordProcess.setProgress(it.curProgress)
                // MeetManager.isMeetOn acts as the record of which icon is showing.
                // updateExpectEntryIcon sets it to false and updateGiftEntryIcon sets it to true.
                // So the progress bar is shown and the gift icon loaded only when switching from
                // the static icon, while progress values are updated on every emission.
                if (!MeetManager.isMeetOn()) {
                    binding.recordProcess.visibility = View.VISIBLE
                    updateGiftEntryIcon()
                }
                binding.ivExpectStaticRecord.setOnClickListener { view ->
                    onExpectRecordClicked(
                        view
                    )
                }
            }
        }
        meetViewModel.recordingLive.observe(meetUi.viewLifecycleOwner) {
            // A null value is treated like true, so recording is stopped unless the value is
            // exactly false.
            if (it ?: true) {
                meetViewModel.stopRecord()
            }
        }
        // These calls run once after both observers are registered.
        meetViewModel.leaveMeeting()
        RoomCardRequester.queryExpectSetting()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun updateExpectEntryIcon() {
        // Clears the flag that observeViewModels reads to know the gift icon is showing.
        MeetManager.setMeetOn(false)
        val abTest = AbTestConfig.Companion
        if (abTest.isRegion8() || abTest.isRegion1()) {
            ImageLoader2.imageDisplay()
                .displayDrawable(
                    binding.ivExpectStaticRecord.context.getDrawable(R.drawable.icon_publish_meet_jp),
                    binding.ivExpectStaticRecord,
                    defaultDisplayOptions()
                )
        } else {
            ImageLoader2.imageDisplay()
                .displayDrawable(
                    binding.ivExpectStaticRecord.context.getDrawable(R.drawable.icon_publish_meet),
                    binding.ivExpectStaticRecord,
                    defaultDisplayOptions()
                )
        }
    }

    private fun updateHeartTimeSwitch() {
        val abTest = AbTestConfig.Companion
        // Visible only in regions 8, 1 and 2. The icon shows whether autoRefresh is on.
        if (abTest.isRegion8() || abTest.isRegion1() || abTest.isRegion2()) {
            heartTimeSwitch.visibility = View.VISIBLE
            if (MeetManager.autoRefresh) {
                heartTimeSwitch.setImageResource(R.drawable.icon_heart_time_switch_open)
            } else {
                heartTimeSwitch.setImageResource(R.drawable.icon_heart_time_switch_close)
            }
        } else {
            heartTimeSwitch.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    private fun updateGiftEntryIcon() {
        // Picks one of four gift icons from dark mode and region (the jp variants for regions 8
        // and 1), then marks the gift icon as showing.
        if (ThemeHelper.checkDarkMode(context)) {
            val abTest = AbTestConfig.Companion
            ImageLoader2.imageDisplay()
                .displayResource(
                    if ((abTest.isRegion8() || abTest.isRegion1())) R.drawable.icon_publish_meet_gift_night_jp else R.drawable.icon_publish_meet_gift_night,
                    binding.ivExpectStaticRecord,
                    defaultDisplayOptions()
                )
        } else {
            val abTest = AbTestConfig.Companion
            ImageLoader2.imageDisplay()
                .displayResource(
                    if (!(abTest.isRegion8() || abTest.isRegion1())) R.drawable.icon_publish_meet_gift else R.drawable.icon_publish_meet_gift_jp,
                    binding.ivExpectStaticRecord,
                    defaultDisplayOptions()
                )
        }
        MeetManager.setMeetOn(true)
    }

    private fun defaultDisplayOptions(): DisplayOptions {
        return DisplayOptions()
    }

    @Suppress("UNCHECKED_CAST")
    private val echoBanner: BannerViewPager<EchoQuestionInfo>
        get() = binding.echoBannerView as BannerViewPager<EchoQuestionInfo>

    private fun setupEchoBanner() {
        // Auto-play and looping are set later in showEchoBanner, according to the number of
        // questions.
        echoBanner.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
        // The stand-in banner has no page-transformer hook, so the card transformer of the
        // original (CardPageTransformer) is not applied.
        echoBanner
            .setAdapter(bannerAdapter)
            .registerLifecycleObserver(meetUi.lifecycle)
            .setIndicatorVisibility(View.GONE)
            .setScrollDuration(450)
            .setInterval(8000)
            .setUserInputEnabled(false)
            .setOnPageClickListener { _, position -> onEchoBannerPageClicked(position) }
    }

    private fun refreshRecommendRooms() {
        // Despite its name, this fetches echo questions for the banner. A null result object
        // becomes an empty list, which hides the banner, and the update is posted to the UI
        // thread.
        EchoQuestionCache.getQuestions { httpResult ->
            val questions = httpResult.`object` as List<EchoQuestionInfo>? ?: emptyList()
            Dispatcher.runOnUiThread { showEchoBanner(questions) }
        }
    }

    /**
     * An empty list hides the banner. Scrolling is enabled only for more than one question.
     * bannerInitialized sends the first non-empty list to create() and every later list to refreshData().
     */
    private fun showEchoBanner(questions: List<EchoQuestionInfo>) {
        // Example: a single question makes the banner visible with looping and auto-play off. Two
        // or more turn both on.
        echoQuestions = questions
        val isEmpty = questions.isEmpty()
        binding.echoBannerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
        if (isEmpty) {
            echoBanner.setAutoPlay(false).setCanLoop(false)
            return
        }
        val canScroll = questions.size > 1
        echoBanner.setCanLoop(canScroll).setAutoPlay(canScroll)
        if (bannerInitialized) {
            echoBanner.refreshData(questions)
            return
        }
        echoBanner.create(questions)
        bannerInitialized = true
    }

    private fun onEchoBannerPageClicked(position: Int) {
        // A position outside the stored list gives null, and a null questionId is then passed to
        // the demo screen.
        val info = echoQuestions.getOrNull(position)
        StatisticsReporter.report(333)
        CardScanDemoActivity.start(meetUi.requireContext(), info?.questionId)
    }

    private fun noopFinish() {}

    private class CardPageTransformer : ViewPager2.PageTransformer {
        override fun transformPage(page: View, position: Float) {
            val absPos = Math.abs(position)
            page.translationX = -position * page.width
            page.translationY = 0f
            page.alpha = if (absPos <= 1f) {
                (1f - absPos).coerceIn(0f, 1f)
            } else {
                0f
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateFeatureDot() {
        // The feature dot stays visible until markRedDotSeen stores the seen flag.
        if (!PrefsStore.isMeetFeatRedDotTip()) {
            binding.featRedDotView.visibility = View.VISIBLE
        }
        updateGameRedDot()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun clearGameRedDot() {
        // Only the first constellation item is looked at. Its dot is cleared only if it is
        // currently set.
        val gameData = gameAdapter?.getGameData()
        if ((gameData != null) && (gameData.size > 0)) {
            for (i in gameData.indices) {
                val data = gameData[i] as MeetGameItemData
                if (data.gameId == GAME_ID_CONSTELLATE) {
                    if (!data.isRedShow) {
                        break
                    }
                    data.isRedShow = false
                    gameAdapter?.updateGameItem(i, data)
                    break
                }
            }
        }
    }

    private fun updateGameRedDot() {
        val gameData = gameAdapter?.getGameData()
        if ((gameData != null) && (gameData.size > 0)) {
            // The dot shows only when both settings are true. The item is updated only when its
            // current state differs.
            val showRedDot = UserSettings.isShowConstellationRedDot() && UserSettings.isConstellationRedDotVersionShown()
            for (i in gameData.indices) {
                val data = gameData[i] as MeetGameItemData
                if (data.gameId == GAME_ID_CONSTELLATE) {
                    if (data.isRedShow == showRedDot) {
                        break
                    }
                    data.isRedShow = showRedDot
                    gameAdapter?.updateGameItem(i, data)
                    break
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateTabBar() {
        // In the B test, flag two in region 2 selects textView4 and every other case selects
        // textView4BTest. The back icon is shown and wired in both cases.
        if (isBTest) {
            val inRegion2 = AbTestConfig.Companion.isTestFlagTwoInRegion2()
            if (inRegion2) {
                binding.textView4.visibility = View.VISIBLE
                binding.textView4BTest.visibility = View.GONE
                binding.textView4.text = AppContext.getString(R.string.vst_string_meet_tabbar_title)
            } else {
                binding.textView4.visibility = View.GONE
                binding.textView4BTest.visibility = View.VISIBLE
                binding.textView4BTest.text = AppContext.getString(R.string.vst_string_meet_tabbar_title)
            }

            binding.meetBackIcon.visibility = View.VISIBLE
            binding.meetBackIcon.setOnClickListener { v: View ->
                onBackIconClicked(
                    v
                )
            }
        }
        val abTest = AbTestConfig.Companion
        // In region 7 the B-test title text is set even outside the B test.
        if (abTest.isRegion7()) {
            binding.textView4BTest.text = AppContext.getString(R.string.vst_string_meet_tabbar_title)
        }
        // Because && binds tighter than ||, this reads (not flag two and region 2) or region 8. So
        // region 8 always shows the divider, whatever the flag.
        if (!AbTestConfig.Companion.isTestFlagTwoInRegion2() && (AbTestConfig.Companion.isRegion2()) || (abTest.isRegion8())) {
            binding.divider.visibility = View.VISIBLE
        } else {
            binding.divider.visibility = View.GONE
        }
    }

    private fun loadRecommendRooms() {
        // Does nothing when no rooms are stored for requestCode. Otherwise the row is cleared and
        // rebuilt from scratch.
        val rooms = RoomListManager.getRoomsList(requestCode)
        if (rooms != null) {
            binding.llRecommendRoomMeet.removeAllViews()
            // Each card takes a quarter of the screen width minus dimen.u. For example, a 1080 px
            // screen with dimen.u of 40 px gives 1040 / 4 = 260 px per card.
            val screenWidth: Int =
                (ScreenHelper.getWidth(AppContext.getApplication())) - (context.resources.getDimensionPixelOffset(
                    dimen.u
                ))
            val likeRoomCardWidth = screenWidth / 4

            for (room in rooms) {
                // Each item is added to the row before its layout params are read, so
                // getLayoutParams returns the params the parent assigned.
                val view = View.inflate(context, R.layout.item_room_meet, null)
                val viewItemBinding = ItemRoomMeetBinding.bind(view)
                binding.llRecommendRoomMeet.addView(view)
                val layoutParams = viewItemBinding.root.layoutParams
                layoutParams.width = likeRoomCardWidth
                viewItemBinding.root.layoutParams = layoutParams
                run {
                    bindRoomItem(viewItemBinding, room as Room)
                }
            }
        }
    }

    private fun bindRoomItem(viewItemBinding: ItemRoomMeetBinding, room: Room) {
        val name: CharSequence = room.name
        // An empty name leaves ivRoomName as it was inflated. Otherwise the trimmed name is shown
        // with emoji replaced by small images.
        if (!TextUtils.isEmpty(name)) {
            viewItemBinding.ivRoomName.visibility = View.VISIBLE
            val roomName = ParseIOSEmoji.getContainFaceString(
                context,
                name.trim().toString(),
                ParseIOSEmoji.EmojiType.SMALL
            )
            viewItemBinding.ivRoomName.text = roomName
        }
        ImageLoader2.roomIconDisplay().displayRoomIcon(room, viewItemBinding.ivMeetRoomIcon)
        viewItemBinding.tvMeetRoomUserCount.text = room.onlineNum.toString()
        bindRoomTag(viewItemBinding, room)
        // Tapping an item goes through enterRoom, which casts context to BaseActivity.
        viewItemBinding.root.setOnClickListener {
            enterRoom(context as BaseActivity, room)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindRoomTag(viewItemBinding: ItemRoomMeetBinding, room: Room) {
        // Compound drawables are cleared and the text colour set to white before the tag is
        // chosen.
        viewItemBinding.tvMeetRoomTag.setCompoundDrawables(null, null, null, null)
        viewItemBinding.tvMeetRoomTag.setTextColor(context.resources.getColor(R.color.white))
        // Masking with 240 keeps bits 4 to 7 of roomIcon. For example, 0x35 & 0xF0 = 0x30 = 48
        // selects the "my" tag, and 0x25 gives 32, the friend tag. Value 64 shows only the
        // background with empty text. Any other result, including 0, hides the tag.
        when (room.roomIcon and 240) {
            16 -> {
                viewItemBinding.tvMeetRoomTag.visibility = View.VISIBLE
                viewItemBinding.tvMeetRoomTag.setText(R.string.vst_string_chat_room_pay_attention)
                viewItemBinding.tvMeetRoomTag.setBackgroundResource(R.drawable.item_online_room_grid_list_room_tag_follow)
            }

            32 -> {
                viewItemBinding.tvMeetRoomTag.visibility = View.VISIBLE
                viewItemBinding.tvMeetRoomTag.setText(R.string.vst_string_intimate_friend)
                viewItemBinding.tvMeetRoomTag.setBackgroundResource(R.drawable.item_online_room_grid_list_room_tag_friend)
            }

            48 -> {
                viewItemBinding.tvMeetRoomTag.visibility = View.VISIBLE
                viewItemBinding.tvMeetRoomTag.setText(R.string.chat_room_tag_my)
                viewItemBinding.tvMeetRoomTag.setBackgroundResource(R.drawable.item_online_room_grid_list_room_tag_my)
            }

            64 -> {
                viewItemBinding.tvMeetRoomTag.visibility = View.VISIBLE
                viewItemBinding.tvMeetRoomTag.text = ""
                viewItemBinding.tvMeetRoomTag.setBackgroundResource(R.drawable.layer_icon_room_tag_cp_new)
            }

            else -> {
                viewItemBinding.tvMeetRoomTag.visibility = View.GONE
            }
        }
    }

    private fun hideRecommendRoomsView() {
        binding.llRecommendRoomMeet.visibility = View.GONE
    }

    private fun hideRecommendRooms() {
        binding.llRecommendRoomMeet.visibility = View.GONE
    }

    private fun openPublishExpect() {
        // Regions 8 and 1 open the JP publish screen. In every case the tips and the red dot are
        // then marked as seen.
        if (AbTestConfig.Companion.isRegion8() || AbTestConfig.Companion.isRegion1()) {
            PublishExpectRecordUIJP.start(context)
        } else {
            PublishExpectRecordUI.launch(context)
        }
        markExpectTipsSeen()
        markRedDotSeen()
    }

    private fun startSingleMatch() {
        StatisticsReporter.report(138)
        StatisticsReporter.report(36)
        // Nothing happens unless the permission callback reports onNeutral. Rejection only shows
        // the recording-permission rationale.
        PermissionRequester
            .requestPermissionsFromFragment(meetUi, permissions, object : PermissionCallback {
                override fun onAccept(permission: String) {
                }

                override fun onReject(permission: String) {
                    PermissionSettingsHelper.getInstance().showPermissionRationale(
                        meetUi.activity,
                        R.string.vst_string_permission_denied_dialog_record,
                        null
                    )
                }

                override fun onNeutral(permission: String) {
                    // The checks run in order: network, an ongoing call (screen mode 3), a text
                    // random match that is still matching, the rookie limit, an ongoing single
                    // match (mode 2), and finally the blocks on a new start (mode 1).
                    if (meetUi.showNetworkUnavailableIfNeed()) {
                        return
                    }
                    if (SingleMatchManager.isCalling()) {
                        SingleMatchNewUI.startActivity(meetUi.activity, 3)
                    } else {
                        if (RandomMatchTextManager.getStatusLiveData().value.let { it == RandomMatchTextManager.MatchStatus.MATCHING || it == RandomMatchTextManager.MatchStatus.FAST_MATCHING }) {
                            ToastUtils.showResourceDefault(R.string.common_toast_random_match_not_operate)
                            return
                        }
                        if (!AccountManager.getInstance().canSingleMatch()) {
                            // The toast shows the configured entry count, with ThrottleState.limit
                            // as the default, formatted into the rookie-tips string.
                            val singleMatchGetInto = ConfigManager2.getInt(
                                ConfigManager2.SINGLE_MATCH_GET_INTO,
                                ThrottleState.limit
                            )
                            val ruleStr = AppContext.getString(R.string.single_match_rookie_tips)
                            val rule = String.format(ruleStr, singleMatchGetInto)
                            ToastUtils.showText(rule)
                            return
                        }

                        if (SingleMatchManager.isMatching()) {
                            SingleMatchNewUI.startActivity(meetUi.activity, 2)
                        } else if (!OperationGuard.isCallingBlocked() && !OperationGuard.isMatchProcessing() && !ChatRoomManager.promptForceExitRoom(
                                context
                            )
                        ) {
                            SingleMatchNewUI.startActivity(
                                meetUi.activity,
                                1
                            )
                        }
                    }
                }
            })
    }

    private fun startRandomMatch() {
        // Turns the constellation dot off both in settings and on the list item, then refreshes
        // the badges before opening the matching screen.
        UserSettings.setShowConstellationRedDot(false)
        clearGameRedDot()
        BadgeManager.refreshAllBadges()
        StartMatchingUI.start(meetUi.context)
    }

    private fun markRedDotSeen() {
        // Stores the seen flag that updateFeatureDot reads, and hides the dot right away.
        PrefsStore.setMeetFeatRedDotTip(true)
        binding.featRedDotView.visibility = View.GONE
    }

    private fun markExpectTipsSeen() {
        // Stores the flag that init reads to keep the hint hidden, and stops its jump animation.
        PrefsStore.setExpectFirstPublish(true)
        binding.tvInputExpectTips.apply {
            stopJump()
            visibility = View.GONE
        }
    }

    private fun openFarm() {
        // Returns early when the network check reports a problem.
        if (NetworkHelper.showNetworkUnavailableIfNeed(AppContext.getApplication())) {
            return
        }
        StatisticsReporter.report(193)
        StatisticsReporter.report(44)
        // The farm screens are not in this version (refreshGameEntrances never offers the entry).
        Logger2.warn("MeetCardPresenter", "farm entrance clicked, but there is no farm screen")
    }

    private fun goBackCard() {
        StatisticsReporter.report(184)
        if (meetUi.showNetworkUnavailableIfNeed()) {
            return
        }
        // With no preloaded card, the toast depends on the queue's history size: 5 or more shows
        // the limit message, and fewer shows the cannot-go-back message.
        val preloaded = matchManager.peekPreloadedCard() ?: run {
            if (matchManager.getHistorySize() >= 5) {
                ToastUtils.showResourceDefault(R.string.vst_string_meet_limit_goback)
            } else {
                ToastUtils.showResourceDefault(R.string.vst_string_meet_cannot_goback)
            }
            return
        }

        // A card that was already brought back is restored at no cost. Any other card needs the
        // paid confirmation.
        if (preloaded.isSwipedBack) {
            matchManager.popPreloadedCard()
            binding.swipeCardLayout.animateInCard(preloaded)
        } else {
            val dialog = SwipedCardAlertDialog()
            dialog.confirmListener = (object : SwipedCardAlertDialog.ConfirmListener {
                override fun onConfirm() {
                    StatisticsReporter.report(185)
                    // The cost comes from config, with 5 coins as the default. With enough coins
                    // the last exposed user is requested. onMatchedMessage restores the card when
                    // a message names the peeked card's user id. Without enough coins, a dialog
                    // offers the coin shop.
                    val cost = ConfigManager2.getInt(
                        ConfigManager2.MEET_RESTORE_SWIPED_CARD_COST_COINS,
                        5
                    )
                    if (CoinShop.hasEnoughTotalCoins(cost)) {
                        MeetRequest.getLastExposeUser(preloaded.userId)
                    } else {
                        DialogUtil.showCustomTextDialog(
                            context,
                            context.getString(R.string.common_prompt),
                            context.getString(R.string.vst_string_gift_lack_gold_message),
                            context.getString(R.string.vst_string_common_ok),
                            context.getString(R.string.common_cancel),
                            { dialogI: DialogInterface, which: Int ->
                                dialogI.dismiss()
                                BuyCoinActUI.startActivity(
                                    context
                                )
                            },
                            null
                        )
                    }
                }
            })
            // Shown through the fragment's parent fragment manager under a fixed tag.
            dialog.show(meetUi.parentFragmentManager, "SwipedCardAlertDialog")
        }
    }

    private fun checkPendingMatch() {
        // Runs only in region 8, and at most once a day: the date is stored before the prompt
        // opens.
        if (!AbTestConfig.Companion.isRegion8() || UserSettings.isMeetJpBottleGuideToday()) {
            return
        }
        UserSettings.setMeetJpBottleGuideDate()
        showBottleDialog()
    }

    /**
     * The region-8 "bottle" prompt: opens the expect-paper publish page (ExpectPaperActivity, the
     * bottle editor) anchored at the icon's window position, and counts the tips as seen.
     */
    private fun showBottleDialog() {
        // Unlike openCardEditor, the window position of the icon is passed without any offset.
        val coordinate = intArrayOf(0, 0)
        binding.ivExpectStaticRecord.getLocationInWindow(coordinate)
        ExpectPaperActivity.start(meetUi.requireContext(), coordinate)
        meetViewModel.stopRecord()
        markExpectTipsSeen()
        markRedDotSeen()
    }

    private fun openCardEditor(v: View) {
        val coordinate = intArrayOf(0, 0)
        v.getLocationInWindow(coordinate)
        // Shifts the anchor down by 11dp. The x offset of 0dp leaves it unchanged. For example, a
        // view at (100, 400) on a screen where 11dp is 33 px gives (100, 433).
        coordinate[0] = (coordinate[0] - ViewHelper.dp2px(0f))
        coordinate[1] = (coordinate[1] + ViewHelper.dp2px(11f))
        // Regions 8 and 1 open the expect paper and others open the card editor. Both then clear
        // the tips and the red dot and report a statistic.
        if (AbTestConfig.Companion.isRegion8() || AbTestConfig.Companion.isRegion1()) {
            ExpectPaperActivity.start(meetUi.requireContext(), coordinate)
        } else {
            MeetCardEditUI.start(meetUi.requireContext(), coordinate, 1)
        }
        markExpectTipsSeen()
        markRedDotSeen()
        StatisticsReporter.report(181)
    }

    private fun playGuideSvga(view: SVGAImageView, url: String, listener: SvgaManager.LoadListener) {
        // Stops any running animation before loading a new one.
        if (view.isAnimating) {
            view.stopAnimation()
        }
        // The asset under "svga/<name>" is copied to its cache path only when no file exists there
        // yet. The animation is always loaded from that cache path, and the listener receives the
        // result.
        if (!FileUtils.exists(CachePaths.getSVGAPathByName(url))) {
            FileUtils.copyAssetFile(
                AppContext.getApplication().getAssets(),
                "svga/$url",
                CachePaths.getSVGAPathByName(url)
            )
        }
        SvgaManager.getInstance().loadAnim(
            SvgaLoadRequestInfo(CachePaths.getSVGAPathByName(url)), listener
        )
    }

    companion object {
        private const val SVGA_GUIDE_ASSET = "meet_card_guide.svga"
        /**
         * The card type values are the keys of cardBackgrounds and the values stored in
         * headerLayout.tag. The game ids are matched against MeetGameItemData.gameId.
         */
        private const val CARD_TYPE_ROOM = 2
        private const val CARD_TYPE_EXPECT = 1
        private const val CARD_TYPE_MEET = 0
        private const val GAME_ID_FIND_PERSON = 1
        private const val GAME_ID_SINGLE_MATCH = 2
        private const val GAME_ID_FARM = 4
        private const val GAME_ID_RANDOM_MATCH = 5
        private const val GAME_ID_CONSTELLATE = 3
    }


}
