package petprofile

import analytics2.StatisticsReporter
import animation.Mp4AnimListenerAdapter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Message
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import api.web.AvatarApi
import api.web.HttpResult
import api.web.VisitorApi
import app.analytics.UserCardManager
import app.analytics.UserHonorCache
import app.analytics.VersionUtils
import app.call.CallManager
import app.chat.util.CoupleState
import app.chat.util.CpRingConfigManager
import app.chatroom.room.ChatRoomManager
import app.chatroom.room.RoomEntryManager
import app.common.util.NumberFormatter
import app.config.GradeLevelTable
import app.config.WealthLevelTable
import app.configtable.ConfigTableManager
import app.context.AppContext
import app.context.ClipboardUtils
import app.device.StatusBarPadding
import app.events2.ApiUrls
import app.friend.manager.FollowerManager
import app.friend.manager.FriendManager
import app.gift.ImageLoader2
import app.gift.WebImageManager
import app.log.MatchGameManager
import app.prefs.UserSettings
import app.request.FriendApi
import app.request.UserProfileRequest
import app.request.UserSettingApi
import avatar.OrnamentAvatarHelper
import call.CallTypePromptDialog
import chatroom.core.model.JoinRoom
import chatroom.core.widget.HintBubbleView
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.Callback
import cn.velmeria.common.torvedor.base.model.CallbackRef
import cn.velmeria.common.torvedor.base.model.Friend
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.common.torvedor.webimage.framework.cache.IWebImageDiskQueryListener
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.graphics.fresco.FrescoHelper
import cn.velmeria.lmkit.text.VerticalImageSpan
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.lmkit.utils.ShapeDrawableUtils
import cn.velmeria.lmkit.utils.runQuietly
import cn.velmeria.lmkit.widget.AlertDialogEx
import cn.velmeria.lmkit.widget.TextViewSuffixWrapper
import cn.velmeria.pengpeng.R
import cn.velmeria.withu.manager.WithuRequest
import cn.velmeria.withu.model.AccompanyInfo
import com.google.android.material.appbar.AppBarLayout
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import common.configtable.model.NobleLevel
import common.model.AllUserInfoHolder
import common.model.UserInfoHolderRef
import common.svga.SvgaManager
import common.svga.YWSVGAView
import logging.Logger2
import common.ui.BaseActivity
import common.ui.BasePresenter
import common.ui.BrowserUI
import common.ui.FriendMenuUtils
import common.ui.MessageHandlerList
import common.ui.ShowAvatarUI
import common.ui.UiEventCallback
import androidx.core.util.Pair
import common.ui.UserDisplayUtils
import common.widget.OrnamentAvatarView
import common.widget.PraiseView
import couple.CoupleInviteUI
import couple.cphouse.CpHouseUI
import couple.model.QueryCoupleBean
import couple.widget.CoupleProfileView
import couple.widget.CpRingView
import friend.FavoriteUI
import friend.manager.StatefulSubscribeSource
import friend.model.ActiveStatus
import friend.model.FocusInfo
import gift.SendGiftDialog
import gift.model.GiftConstants
import grade.GradeDetailDialog
import image.view.WebImageProxyView
import invitation.ui.CommonCustomDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import message.c2c.ChatUINew
import message.model.ExpectData
import noble.widget.NobleIconNameView
import numberformat.CoinShop
import ornament.cache.OrnamentCache
import ornament.cache.OrnamentCache2
import ornament.cache.UsableOrnamentCache
import ornament.model.IUsableOrnament
import ornament.model.beans.Ornament
import ornament.widget.HomeShowView
import ornament.widget.HomeSpecialEffectsView
import ornament.widget.OrnamentFlyView
import profile.CountryInfoHelper
import profile.ModifyProfileUI
import profile.ProfileAccompanyUI
import profile.ProfileBanUI
import profile.ProfilePraiseUI
import profile.ProfileUI
import profile.VisitorNewUI
import profile.cp.UserCoupleViewModel
import profile.dialog.ConfirmTextDialog
import profile.guard.model.GuardPos
import profile.guard.model.UserGuardResponse
import profile.guard.widget.GuardEntranceView
import profile.intimate.floatingaction.IntimateFloatingActionView
import profile.intimate.sliding.SlidingActionHandler
import profile.label.LabelEditUI
import profile.label.LabelManager
import profile.label.model.Label
import profile.model.Praise
import profile.model.ProfilePraiseMessage
import profile.model.RoomInfoModel
import profile.model.UserInfoModel
import profile.model.UserVisitorSumInfo
import profile.property.details.LabelDetailsDialog
import profile.widget.HeartFlyView
import profile.widget.LabelLayout
import profile.widget.SuperAccountIDView
import toast.ToastUtils
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.math.abs

/**
 * targetUserId is the profile being shown; fromType and fromExtra pick the source codes sent by
 * addFriend, onBlacklistRemoved, onChatClick and the praise click, and expectData switches the
 * chat button to the meet-entry chat when fromType is 17. As AllUserInfoHolder it receives the
 * card queries from initUserInfo and onUserInfoLoaded through getUserID and onGetUserInfo, and as
 * View.OnClickListener it handles most taps in onClick.
 */
class ProfilePresenter(
    private val profileUI: ProfileUI,
    private val targetUserId: Int,
    private val fromType: Int,
    private val fromExtra: Int,
    private val expectData: ExpectData?
) : BasePresenter<ProfileUI>(profileUI), View.OnClickListener, AllUserInfoHolder {
    private val tabTitles: Array<String> = arrayOf(
        AppContext.getContext().getString(R.string.vst_string_profile_tab_user_info),
        AppContext.getContext().getString(R.string.vst_string_profile_tab_room_info)
    )

    /**
     * Lets the praise animation play at most once per praise info: onClick clears it after
     * playing, and showPraise sets it again from the next ProfilePraiseMessage.
     */
    private var praiseEnabled = true
    /**
     * Built up front with the UI; initIntimateAction hands it the floating action view only when
     * the target is not the master user.
     */
    private val intimateSlidingHandler = SlidingActionHandler(profileUI)
    /**
     * Resolved through ViewModelProvider on profileUI, so repeated access returns the same
     * instance for that owner; first touched by observeCouple during construction. Its coupleInfo,
     * flyOrnament and homeOrnament feed onCoupleInfo, onFlyOrnament and onHomeOrnament.
     */
    private val coupleViewModel by lazy {
        ViewModelProvider(profileUI).get(UserCoupleViewModel::class.java)
    }

    /**
     * Presenter.findViewById gives a plain View; this casts it to the type the caller declares.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findView(id: Int): T = findViewById(id) as T

    /**
     * Several requests below (follower list, visitors, accompany screen, level page, bottom-bar
     * clicks) use userInfoModel.userID rather than targetUserId.
     */
    private val userInfoModel = UserInfoModel.getCache()
    private val roomInfoModel = RoomInfoModel.getCache()

    /**
     * Runs before the view fields below are initialised, because Kotlin runs property initialisers
     * and init blocks in declaration order.
     */
    init {
        userInfoModel.loadData()
        roomInfoModel.loadData()
    }

    /**
     * True while the viewed user is someone else; each clear-track path sets it to false, and
     * onClick passes it to the profile menu as is.
     */
    private var notMaster = targetUserId != MasterManager.getMasterId()

    /**
     * Resolved during construction; the by-lazy view fields further down are looked up on first
     * access instead.
     */
    private val backgroundView: WebImageProxyView = findView(R.id.profile_background)

    private val homeShowView: HomeShowView = findView(R.id.homeShowView)
    private val officialLabelLayout: LabelLayout = findView(R.id.officialLabelLayout)

    private val labelLayout: LabelLayout = findView(R.id.labelLayout)
    private val checkLabelIcon: ImageView = findView(R.id.ivCheckLabel)
    private val addLabelIcon: ImageView = findView(R.id.ivAddLabel)
    private val labelTipsView: TextView = findView(R.id.tvLabelTips)
    private val labelContainer = findView<View>(R.id.clLabelContainer)

    private val cpRingView: CpRingView = findView(R.id.cpRingView)
    private val cpSvgaView: YWSVGAView = findView(R.id.cpSvgaView)
    private val cpHeartFlyView: HeartFlyView = findView(R.id.cpHeartFlyView)
    private val cpAvatarView: CoupleProfileView = findView(R.id.cpAvatarView)
    private val headerTitle: TextView = findView(R.id.profile_header_text_title)
    private val headerLayout: ViewGroup = findView(R.id.v5_common_header)
    private val headerLeftButton: ImageButton = findView(R.id.profile_header_left_icon_btn)
    private val headerRightTextButton: TextView = findView(R.id.profile_header_right_text_btn)
    private val headerRightBubble: HintBubbleView = findView(R.id.profile_header_right_text_btn_bubble)
    private val headerRightIconButton: ImageButton by lazy {
        findView(R.id.profile_header_right_icon_btn)
    }
    private val followButton: TextView by lazy {
        findView(R.id.profile_header_right_text_1)
    }

    private val avatarView: OrnamentAvatarView by lazy {
        findView(R.id.avatar_view)
    }

    private val callBottomLayout: LinearLayout by lazy {
        findView(R.id.profile_call_bottom)
    }
    private val callText: TextView by lazy { findView(R.id.tv_call) }
    private val callIcon: ImageView by lazy { findView(R.id.iv_call) }

    private val inRoomBottomLayout: LinearLayout by lazy {
        findView(R.id.profile_in_room_bottom)
    }
    private val inRoomText: TextView by lazy { findView(R.id.tv_in_room) }

    private val messageBottomLayout: LinearLayout by lazy {
        findView(R.id.profile_send_massage_bottom)
    }

    private val giftBottomLayout: LinearLayout by lazy {
        findView(R.id.profile_give_gift_bottom)
    }

    private val addFriendBottomLayout: LinearLayout by lazy {
        findView(R.id.profile_add_friend_bottom)
    }

    private val bottomLayout: RelativeLayout by lazy {
        findView(R.id.profile_bottom_layout)
    }

    private val blackListLayout: RelativeLayout by lazy {
        findView(R.id.black_list_layout)
    }

    private val headerContainer: ViewGroup by lazy {
        findView(R.id.v5_common_header)
    }

    private val appBarLayout: AppBarLayout by lazy {
        findView(R.id.app_bar)
    }

    private val onlineGradeIcon: ImageView by lazy {
        findView(R.id.icon_online_grade)
    }

    private val wealthGradeIcon: ImageView by lazy {
        findView(R.id.icon_wealth_grade)
    }

    private val signatureView: TextView by lazy {
        findView(R.id.tv_signature)
    }

    private val praiseIcon: ImageView by lazy {
        findView(R.id.iv_profile_praise)
    }

    private val praiseCountView: TextView by lazy {
        findView(R.id.tv_profile_like)
    }

    private val praiseAnimView: PraiseView by lazy {
        findView(R.id.profile_user_praise_anim)
    }

    private val topLineView: View by lazy {
        findView(R.id.view_top_line1)
    }

    private val dividerLayout1: RelativeLayout by lazy {
        findView(R.id.rl_divider1)
    }

    private val dividerLayout2: RelativeLayout by lazy {
        findView(R.id.rl_divider2)
    }

    private val followersView: TextView by lazy {
        findView(R.id.tv_followers)
    }

    private val followerLayout: View by lazy {
        findView(R.id.ll_follower_layout)
    }

    private val visitorsView: TextView by lazy {
        findView(R.id.tv_visitors)
    }

    private val visitorsLayout: View by lazy {
        findView(R.id.ll_visitors_layout)
    }

    private val accompanyView: TextView by lazy {
        findView(R.id.tv_accompany)
    }

    private val accompanyLayout: View by lazy {
        findView(R.id.ll_accompany_layout)
    }

    private val onlineIcon: ImageView by lazy {
        findView(R.id.profile_user_online_icon)
    }

    private val ornamentFlyView: OrnamentFlyView by lazy {
        findView(R.id.ornament_fly_view)
    }

    private val specialEffectsView: HomeSpecialEffectsView by lazy {
        findView(R.id.profileHomeSpecialEffectsView)
    }

    private val areaView: TextView by lazy {
        findView(R.id.user_area)
    }

    private val remarkView: TextView by lazy {
        findView(R.id.profile_remark)
    }

    private val superAccountView: SuperAccountIDView by lazy {
        findView(R.id.superAccountUserId)
    }

    private val nobleNameView: NobleIconNameView by lazy {
        findView(R.id.nobleIconNameViewProfile)
    }

    private val genderAgeView: TextView by lazy {
        findView(R.id.profile_user_gender_and_age)
    }

    private val countryImageView: WebImageProxyView by lazy {
        findView(R.id.profile_user_country_WImage)
    }

    private val leftGuardView: GuardEntranceView by lazy { findView(R.id.leftGuardView) }
    private val rightGuardView: GuardEntranceView by lazy { findView(R.id.rightGuardView) }
    private val intimateActionView: IntimateFloatingActionView by lazy {
        findView(R.id.intimateFloatingActionView)
    }

    private val displayOptions = ImageLoader2.avatarLoader().getDefaultOptions()

    /**
     * Holds the clear-track dialog so its two button handlers can dismiss it.
     */
    private var customDialog: CommonCustomDialog? = null
    /**
     * Latest couple bean whose beQueryID matched the target, set by onCoupleInfo and read by
     * refreshCouple, openCpHouse and the couple-removal handlers.
     */
    private var coupleQuery: QueryCoupleBean? = null
    private var activeStatus: ActiveStatus? = null

    /**
     * App bar state from onAppBarOffsetChanged: 0 expanded, 1 fully collapsed, 2 in between; only
     * 1 gives the dark header and the dark follow button.
     */
    private var focusState = 0
    /**
     * Id of the home ornament last reported as shown by homeShowView; showHomeOrnament hides the
     * view when a different id arrives, and resumeHomeShow compares against it.
     */
    private var lastOrnamentId: Int = 0
    /**
     * Keeps the relation callback referenced by the presenter until onDestroy clears it.
     */
    private var callback: Callback<Friend>? = null
    private var isNotFriend: Boolean = false
    /**
     * Set when the user agrees in addFriend to remove the target from the blacklist;
     * onBlacklistRemoved consumes it to open the add-friend dialog once the removal succeeds.
     */
    private var addFriendPending: Boolean = false
    /**
     * Last praise info from the praise messages; showPraise draws from it and the praise click
     * returns early while it is null.
     */
    private var praiseMessage: ProfilePraiseMessage? = null
    /**
     * Last card from onGetUserInfo, possibly null; name, remark and gender redraws reuse it
     * without a new query.
     */
    private var userCard: UserCard? = null
    /**
     * Accompany value from onAccompanyInfo; the accompany block opens its screen only when this is
     * above zero.
     */
    private var accompanyValueInt: Int = 0

    /**
     * Placed after every field declaration so initViews sees all eager views and state fields
     * already assigned.
     */
    init {
        initViews()
    }

    /**
     * Routes taps on the fixed views to onClick, sizes the stats row, styles the header for owner
     * or visitor, then runs the remaining setup steps one after another.
     */
    private fun initViews() {
        backgroundView.setOnClickListener(this)
        blackListLayout.setOnClickListener(this)
        StatusBarPadding.setStatusBarPadding(blackListLayout)
        findView<View>(R.id.black_list_title_left_btn).setOnClickListener(this)
        findView<View>(R.id.blacklist_header_right_icon_btn).setOnClickListener(this)

        followerLayout.setOnClickListener(this)
        visitorsLayout.setOnClickListener(this)
        accompanyLayout.setOnClickListener(this)
        findView<View>(R.id.profile_bg).setOnClickListener(this)

        val isMaster = MasterManager.isMaster(targetUserId)
        // The accompany block hides when the cached model's user is the master; the follower and
        // visitor blocks then get a fixed 102 by 50 dp size, an 18 dp gap and weight 0 instead of
        // sharing the row by weight.
        accompanyLayout.visibility = if (MasterManager.isMaster(
                userInfoModel.userID
            )
        ) View.GONE else View.VISIBLE

        if (accompanyLayout.visibility == View.GONE) {
            val params = LinearLayout.LayoutParams(
                ViewHelper.dp2px(AppContext.getContext(), 102f),
                ViewHelper.dp2px(AppContext.getContext(), 50f)
            )
            followerLayout.layoutParams = params
            val visitorsParams = visitorsLayout.layoutParams as LinearLayout.LayoutParams
            visitorsParams.marginStart = ViewHelper.dp2px(AppContext.getContext(), 18f)
            visitorsParams.width = ViewHelper.dp2px(AppContext.getContext(), 102f)
            visitorsParams.height = ViewHelper.dp2px(AppContext.getContext(), 50f)
            visitorsParams.weight = 0f
            visitorsLayout.layoutParams = visitorsParams
        }

        followersView.setOnClickListener(this)
        findView<View>(R.id.tv_followers_text).setOnClickListener(this)
        visitorsView.setOnClickListener(this)
        findView<View>(R.id.tv_visitors_text).setOnClickListener(this)
        accompanyView.setOnClickListener(this)
        findView<View>(R.id.tv_accompany_text).setOnClickListener(this)

        praiseCountView.setOnClickListener(this)
        praiseIcon.setOnClickListener(this)
        onlineGradeIcon.setOnClickListener(this)
        wealthGradeIcon.setOnClickListener(this)
        headerLeftButton.visibility = View.VISIBLE
        headerLeftButton.setOnClickListener(this)
        // Both branches keep followButton hidden; for other users it becomes visible only when
        // onFocusInfo reports the target's follow state.
        if (isMaster) {
            headerRightTextButton.visibility = View.GONE
            // The flag is cleared as soon as it is read true, so the bubble appears on the first
            // owner visit per account and stays GONE afterwards.
            if (isEditProfileHintEnabled()) {
                setEditProfileHintEnabled(false)
                headerRightBubble.visibility = View.VISIBLE
                headerRightBubble.show()
            } else {
                headerRightBubble.visibility = View.GONE
            }
            headerRightIconButton.visibility = View.VISIBLE
            headerRightIconButton.setOnClickListener(this)
            followButton.visibility = View.GONE
            headerRightTextButton.setOnClickListener(this)
        } else {
            headerRightTextButton.visibility = View.GONE
            headerRightBubble.visibility = View.GONE
            headerRightIconButton.visibility = View.VISIBLE
            headerRightIconButton.setOnClickListener(this)
            followButton.visibility = View.GONE
            followButton.setOnClickListener(this)
            // isActivated stands for following the target; onClick and updateHeader read it to
            // choose unfollow or follow.
            followButton.isActivated = false
        }
        superAccountView.setOnClickListener(this)

        // initUserInfo registers the couple observers and sends the first card, relation, focus
        // and couple queries; the other steps draw from caches and local state.
        initHeader()
        initBottomClicks()
        initUserInfo()
        initAvatarOrnament()
        initAppBar()
        initCoupleClicks()
        initTabs()
        queryHomeOrnament()
        initAvatarBorder()
        initGuards()
        //标签
        initLabelClicks()
        refreshLabels()
        initIntimateAction()
    }

    private fun initHeader() {
        StatusBarPadding.setStatusBarPadding(headerContainer)
    }

    private fun initPraiseAnim() {
        praiseAnimView.addIcon(R.drawable.icon_room_like_yellow)

    }

    /**
     * The 16-character LengthFilter is set before the text so TextView applies it to this setText;
     * a longer name is cut to 16 characters and then ellipsized at the end if it still overflows
     * one line.
     */
    private fun setHeaderTitle(userName: String) {
        headerTitle.maxLines = 1
        headerTitle.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(16))
        headerTitle.ellipsize = TextUtils.TruncateAt.END
        headerTitle.text = userName
    }

    /**
     * Each emission updates the online icon while the fragment view is alive; the cached status is
     * drawn at once so the icon is correct before the first emission.
     */
    private fun observeActiveStatus(ui: ProfileUI) {

        StatefulSubscribeSource.getInstance(ui).observeStatus(targetUserId)
            .observe(ui.viewLifecycleOwner) {
                this.showOnlineState(it)
            }


        this.activeStatus = FriendManager.getActiveStatus(this.targetUserId)
        this.showOnlineState(this.activeStatus)
    }

    /**
     * showUserName passes the card's own name here while the friend name is shown as the main
     * name; emoji codes become small inline images and ViewHelper.setEllipsize trims the result to
     * the 220 width it is given.
     */
    private fun setRemark(remarkView: TextView, remark: String) {
        val content = ParseIOSEmoji.getContainFaceString(
                getContext(), remark, ParseIOSEmoji.EmojiType.SMALL
            )
        ViewHelper.setEllipsize(remarkView, content, 220f)

    }

    /**
     * Both slots are reset first, so a slot missing from the response, or a null response, returns
     * to its empty state instead of keeping an older guard.
     */
    private fun showGuards(userGuardResponse: UserGuardResponse?) {
        resetGuardViews()
        userGuardResponse ?: return
        val leftGuard = userGuardResponse.getUserGuard(GuardPos.Left)
        val rightGuard = userGuardResponse.getUserGuard(GuardPos.Right)
        leftGuard?.let {
            leftGuardView.bind(targetUserId, it)
        }
        rightGuard?.let {
            rightGuardView.bind(targetUserId, it)
        }
    }

    private fun resetGuardViews() {
        leftGuardView.reset(targetUserId, GuardPos.Left)
        rightGuardView.reset(targetUserId, GuardPos.Right)
    }

    private fun initGuards() {
        resetGuardViews()
        // Observed with the hosting activity as lifecycle owner, not the fragment view, so the
        // observer stays registered for the activity's lifetime.
        userInfoModel.userGuardLiveData.observe(((getContainer() as ProfileUI).requireActivity())) {
            showGuards(it)
        }
    }

    private fun showCpRing(query: QueryCoupleBean) {
        // A peerID of 0 means no partner, so the ring and any couple SVGA are removed.
        if (query.peerID == 0) {
            hideCpRing()
            return
        }
        // The animation file name is the timestamp of resource type 8; the URL is built from it.
        val animFileName = CpRingConfigManager.getTimestamp(query.cpPrivilegeID, 8)
        // Without a timestamp the static ring for the privilege is shown; with a timestamp but no
        // URL the method returns and leaves the ring as it was.
        if (animFileName == null) {
            cpRingView.visibility = View.VISIBLE
            cpRingView.showRing(query.cpPrivilegeID)
            return
        }
        val ringUrl = CpRingConfigManager.getResourceUrl(query.cpPrivilegeID, 8) ?: return
        cpRingView.visibility = View.VISIBLE
        // The adapter subclass overrides nothing, so playback events are ignored.
        cpRingView.playRingMp4(query.cpPrivilegeID, animFileName, ringUrl, profileUI.viewLifecycleOwner,
            object : Mp4AnimListenerAdapter() {})
    }

    /**
     * Re-queries the master's couple only on the master's own profile and only when arg2 equals
     * the current partner id, e.g. partner 42 and arg2 42.
     */
    private fun onCoupleChanged(message: Message) {
        if (targetUserId == MasterManager.getMasterId() && coupleQuery != null) {
            if (coupleQuery!!.peerID == message.arg2) {
                queryCouple(MasterManager.getMasterId())
            }
        }
    }

    /**
     * The SVGA tag is cleared too, so a later playCpSvga with the same URL is not skipped by its
     * tag check.
     */
    private fun hideCpRing() {
        cpRingView.clearRing()
        cpRingView.visibility = View.GONE
        if (cpSvgaView.isAnimating()) {
            cpSvgaView.stopAnimation(true)
        }
        if (cpSvgaView.visibility == View.VISIBLE) {
            cpSvgaView.tag = ""
            cpSvgaView.visibility = View.GONE
        }
    }

    /**
     * Builds a non-cancelable confirmation with a coin icon inside the title; only the two buttons
     * close it, through onClearTrackCancel and onClearTrackConfirm.
     */
    private fun showClearTrackDialog(pid: Int) {
        val dialogDiy = LayoutInflater.from(getContext()).inflate(R.layout.dialog_new_style, null)
        val mCancel = dialogDiy.findViewById<TextView>(R.id.left_btn)
        val mOk = dialogDiy.findViewById<TextView>(R.id.right_btn)
        mCancel.text = AppContext.getContext().resources.getString(R.string.common_cancel)
        mOk.text = AppContext.getContext().resources.getString(R.string.vst_string_common_ok)
        dialogDiy.background = ShapeDrawableUtils.getRoundCornerDrawable(
            AppContext.getContext().resources.getColor(R.color.white), ViewHelper.dp2px(getContext(),
                10f
            )
        )
        val ruleContentColor = AppContext.getContext().resources.getColor(R.color.common_text_gray)
        val colorTransparent = AppContext.getContext().resources.getColor(R.color.full_transparent)
        val tvTile = dialogDiy.findViewById<TextView>(R.id.dialog_title)
        tvTile.text = getContext().getString(R.string.clear_track_tips)
        val ssb = SpannableStringBuilder(tvTile.text)
        val imageDrawable = AppContext.getContext().resources.getDrawable(R.drawable.icon_coin)
        imageDrawable.setBounds(0, 0, imageDrawable.intrinsicWidth, imageDrawable.intrinsicHeight)
        val length = tvTile.text.length
        // The coin icon covers the two characters ending three before the end: a 30-character
        // title gets it over indices 25 and 26. The title string must be at least five characters
        // long or setSpan throws.
        ssb.setSpan(VerticalImageSpan(imageDrawable), length - 5, length - 3,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvTile.text = ssb
        val radius = ViewHelper.dp2px(getContext(), 100f)
        val cancelBg = ShapeDrawableUtils.getRoundCornerFrameDrawable(
            colorTransparent, ruleContentColor,
            ViewHelper.dp2px(getContext(), 0.5f), radius
        )
        ShapeDrawableUtils.getRoundCornerDrawable(ruleContentColor, radius)
        mCancel.setTextColor(ruleContentColor)
        mOk.setTextColor(AppContext.getColorOfTop(R.color.common_text_black))
        mCancel.background = cancelBg
        mOk.setBackgroundResource(R.drawable.shape_delete_track)

        mCancel.setOnClickListener { onClearTrackCancel(it) }
        mOk.setOnClickListener { onClearTrackConfirm(pid, it) }
        val dialog = CommonCustomDialog(getContext())
        // Kept in customDialog so the button handlers can dismiss this instance.
        customDialog = dialog
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(dialogDiy)
        dialog.show()
    }

    /**
     * Bound to the view lifecycle, so the three handlers receive values only while the fragment
     * view is at least started and are removed when it is destroyed.
     */
    private fun observeCouple() {
        coupleViewModel.coupleInfo.observe(profileUI.viewLifecycleOwner, this::onCoupleInfo)
        coupleViewModel.flyOrnament.observe(profileUI.viewLifecycleOwner, this::onFlyOrnament)
        coupleViewModel.homeOrnament.observe(profileUI.viewLifecycleOwner, this::onHomeOrnament)
    }

    private fun onClearTrackCancel(view: View) {
        customDialog?.dismiss()
    }

    /**
     * Drops beans for other users, so refreshCouple only draws the target's couple.
     */
    private fun onCoupleInfo(bean: QueryCoupleBean?) {
        bean ?: return
        if (targetUserId == bean.beQueryID) {
            coupleQuery = bean
            refreshCouple()
        }
    }

    /**
     * Turns off the tip before sending the clear request, so the next clear skips this dialog.
     */
    private fun onClearTrackConfirm(pid: Int, view: View) {
        customDialog?.dismiss()
        UserSettings.setShowClearTrackTips(false)
        UserSettingApi.clearTrack(pid)
        notMaster = false
    }

    /**
     * Null and non-positive ids are ignored; onStart re-posts the current value so the fly effect
     * replays after onPause stopped it.
     */
    private fun onFlyOrnament(id: Int?) {
        id ?: return
        if (id > 0) {
            playOrnamentFly(targetUserId, id)
        }
    }

    /**
     * Splits labels into high official ones (module 2 and isHighLabel) and the rest. With no
     * regular labels the official ones move into the main layout and the official row hides;
     * otherwise regular labels go in rows and official ones get their own row.
     */
    private fun showLabels(highLabelList: List<Label>) {
        labelLayout.visibility = View.VISIBLE
        labelLayout.setOnLabelClickListener { label ->
            onLabelClick(label)
        }
        addLabelIcon.visibility = View.GONE
        checkLabelIcon.visibility = View.GONE
        labelTipsView.visibility = View.GONE


        val officalList = ArrayList<Label>()
        val labelList = ArrayList<Label>()
        highLabelList.forEach {
            if (it.module == 2 && it.isHighLabel) {
                officalList.add(it)
            } else {
                labelList.add(it)
            }
        }

        if (labelList.isEmpty()) {

            officialLabelLayout.visibility = View.GONE
            labelLayout.setLabelsWithActions(officalList, targetUserId, 1, true)
        } else {

            val officialIdList = ArrayList<Label>()
            labelList.forEach {
                if (it.isOfficialLabel) {
                    officialIdList.add(it)
                }
            }
            // The last flag is true only when every regular label is official, e.g. 3 of 3; with 2
            // of 3 it is false.
            labelLayout.setLabelsInRow(labelList, targetUserId,
                2, officialIdList.size == labelList.size
            )

            if (officalList.isNotEmpty()) {
                officialLabelLayout.visibility = View.VISIBLE
                // Passes 0 as the user id, unlike the main layout which passes targetUserId.
                officialLabelLayout.setLabelsWithActions(officalList, 0, 1, false)
            } else {
                officialLabelLayout.visibility = View.GONE
            }

        }


    }

    private fun onHomeOrnament(id: Int?) {
        id ?: return
        if (id > 0) {
            showHomeOrnament(id)
        }
    }

    /**
     * Only labels the master also has give feedback; other label taps do nothing here.
     */
    private fun onLabelClick(label: Label?) {
        label ?: return
        if (label.isSameWithMe) {
            ToastUtils.showResourceDefault(R.string.vst_string_profile_you_has_same_label)
        }
    }

    /**
     * The owner gets the add icon and a prompt; visitors get a plain tip text, and in both cases
     * the label layout is hidden.
     */
    private fun showEmptyLabels() {
        if (MasterManager.isMaster(targetUserId)) {
            labelLayout.visibility = View.GONE
            checkLabelIcon.visibility = View.GONE
            addLabelIcon.visibility = View.VISIBLE
            labelTipsView.visibility = View.VISIBLE
            labelTipsView.setText(R.string.vst_string_profile_add_label_make_ta_understand_more)
        } else {
            addLabelIcon.visibility = View.GONE
            labelLayout.visibility = View.GONE
            checkLabelIcon.visibility = View.GONE
            labelTipsView.visibility = View.VISIBLE
            labelTipsView.setText(R.string.vst_string_profile_tag_other)
        }
    }

    /**
     * Receives the value OrnamentCache reports for the target, the same kind of id
     * showHomeOrnament takes: a positive id ends here, otherwise on the owner's profile app
     * message 40030060 is sent.
     */
    private fun onBackgroundOrnamentQueried(code: Int) {
        if (code > 0) {
            return
        }
        if (MasterManager.isMaster(targetUserId)) {
            MessageProxy.sendEmptyMessage(40030060)
        }
    }

    /**
     * Acts only when the SVGA is both visible and animating; a visible but idle view keeps its tag
     * and visibility.
     */
    private fun stopCpSvga() {
        if (this.cpSvgaView.visibility == View.VISIBLE && this.cpSvgaView.isAnimating()) {
            this.cpSvgaView.stopAnimation(true)
            this.cpSvgaView.visibility = View.GONE
            this.cpSvgaView.tag = ""
        }
    }

    /**
     * type is 2 for the online grade and 3 for the wealth grade, as onClick passes through
     * onGradeClick; the page is keyed by the cached model's userID.
     */
    private fun openLevelExplain(type: Int) {
        val hostUrl = "${ApiUrls.getRootUrl()}/help/LevelExplain?ywuid=${userInfoModel.userID}&type=${type}"
        BrowserUI.startActivity(
            getContext(), hostUrl, false, true, VersionUtils.getVersionMinor(),
            MasterManager.getMasterId(), UserCardManager.isLargeId(MasterManager.getMasterId())
        )
    }

    /**
     * Own profile: invite screen without a partner, otherwise the house with the master as host. A
     * target who is the master's partner: the master hosts. Anyone else: the target hosts with the
     * partner from the last couple bean, and nothing opens before one has arrived.
     */
    private fun openCpHouse() {
        if (MasterManager.isMaster(targetUserId)) {
            val info = CoupleState.getCouple()
            if (info == null || info.peerID <= 0) {
                CoupleInviteUI.start(getContext())
            } else {
                startCpHouse(targetUserId, info.peerID)
            }
        } else {
            if (CoupleState.checkPeer(targetUserId)) {
                startCpHouse(MasterManager.getMasterId(), targetUserId)
            } else {
                val query = coupleQuery
                if (query != null) {
                    startCpHouse(targetUserId, query.peerID)
                }
            }
        }
    }

    /**
     * Skips when the view's tag already holds this URL. Otherwise it clears the view, loads both
     * avatars on the IO dispatcher, sets them as rounded dynamic images under two fixed keys, and
     * starts the SVGA on the main thread. Views are held weakly so the coroutine does not keep
     * them alive after the screen goes.
     */
    private fun playCpSvga(
        bean: QueryCoupleBean,
        svgaUrl: String,
        imageUrl: String,
        avatarViewRef: WeakReference<View>? = null,
    ) {
        val svgaView = cpSvgaView
        if (svgaView.tag is String && svgaView.tag == svgaUrl) {
            return
        }
        svgaView.clear()
        if (svgaView.visibility == View.GONE || svgaView.visibility == View.INVISIBLE) {
            svgaView.visibility = View.VISIBLE
        }
        val svgaViewRef = WeakReference(svgaView)
        // Runs in the view model's scope, so clearing the view model cancels it; cancellation is
        // caught separately so it is not printed as an error.
        coupleViewModel.viewModelScope.launch(Dispatchers.IO) {
            val dynamicEntity = SVGADynamicEntity()
            try {
                // loadBitmap resumes only with bitmaps, falling back to the default avatar, so a
                // missing avatar still fills its slot unless rounding returns null.
                val selfBitmap = loadBitmap(OrnamentAvatarHelper.obtainOrnamentUri(bean.beQueryID, "xxs"))
                val peerBitmap = loadBitmap(OrnamentAvatarHelper.obtainOrnamentUri(bean.peerID, "xxs"))
                val roundedSelf = FrescoHelper.getRoundedCornerBitmap(selfBitmap)
                if (roundedSelf != null) {
                    dynamicEntity.setDynamicImage(roundedSelf, "psd_3043")
                }
                val roundedPeer = FrescoHelper.getRoundedCornerBitmap(peerBitmap)
                if (roundedPeer != null) {
                    dynamicEntity.setDynamicImage(roundedPeer, "psd_3022")
                }
                withContext(Dispatchers.Main) {
                    // The view may have been collected while the avatars loaded; setting the tag
                    // here, before loading, makes later calls with the same URL skip.
                    val view = svgaViewRef.get() ?: return@withContext
                    view.tag = svgaUrl
                    view.loops = 0
                    SvgaManager.getInstance().loadImageFromUrl(view, svgaUrl, dynamicEntity,
                        createSvgaCallback(avatarViewRef, svgaViewRef, svgaUrl))
                }
            } catch (e: CancellationException) {
                // Cancelled together with the view model scope
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * On success the tag is set again; on error the SVGA hides with its tag cleared so a later
     * call can retry, and the avatar that refreshCouple made INVISIBLE is shown again.
     */
    private fun createSvgaCallback(
        avatarViewRef: WeakReference<View>?,
        svgaViewRef: WeakReference<YWSVGAView>,
        svgaUrl: String
    ): SVGAParser.ParseCompletion {
        return object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgaViewRef.get()?.tag = svgaUrl
            }

            override fun onError() {
                svgaViewRef.get()?.let {
                    it.tag = ""
                    it.visibility = View.GONE
                }
                avatarViewRef?.get()?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Reports statistic 6 before each house opening.
     */
    private fun startCpHouse(hostId: Int, guestId: Int) {
        StatisticsReporter.report(6)
        CpHouseUI.start(getContext(), hostId, guestId)
    }

    private fun showLabelDetails() {
        LabelDetailsDialog.showDialog(getContext(), targetUserId)
    }

    /**
     * When the cached model's user is the master, the in-app detail dialog opens; otherwise the
     * level explanation page opens.
     */
    private fun onGradeClick(grade: Int) {
        if (userInfoModel.userID == MasterManager.getMasterId()) {
            val dialog = GradeDetailDialog(getContext(), userInfoModel.userID, grade)
            dialog.show()
        } else {
            openLevelExplain(grade)
        }
    }

    private fun editLabels() {
        LabelEditUI.startActivity(getContext(), 2, false)
    }

    /**
     * No friend record: add-friend shown and call hidden. A record with a non-empty userName hides
     * add-friend; a record with an empty name leaves the buttons unchanged.
     */
    private fun refreshFriendState() {
        val friend = FriendManager.getFriend(targetUserId)
        if (friend == null) {
            isNotFriend = true

            addFriendBottomLayout.visibility = View.VISIBLE
            callBottomLayout.visibility = View.GONE
            addFriendBottomLayout.isEnabled = true

        }
        else if (!TextUtils.isEmpty(friend.userName)) {
            isNotFriend = false
            addFriendBottomLayout.visibility = View.GONE
        }
    }

    /**
     * With a secondary-friend record the user is asked to remove the target from the blacklist
     * first, and addFriendPending makes onBlacklistRemoved open the add dialog afterwards.
     * Otherwise, when a network is available, fromType is mapped to the source code for the add
     * dialog.
     */
    private fun addFriend(userId: Int) {


        if (FriendManager.getSecondaryFriend(userId) == null) {
            if (!NetworkHelper.isAvailable(getContext())) {
                ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable)
                return
            }

            // For example fromType 2 with fromExtra 7 gives 7, fromType 4 gives 3 when fromExtra
            // is 10000 and fromExtra otherwise, fromType 9 gives 10, and any unlisted fromType
            // gives 405.
            val type = when (fromType) {
                2 -> fromExtra
                3 -> 16
                4 -> if (fromExtra == 10000) 3 else fromExtra
                5 -> 1
                8 -> 8
                9 -> 10
                10 -> 11
                11 -> 5
                12 -> 12
                13 -> 13
                18 -> 16
                else -> 405
            }

            FriendManager.showAddFriendDialog(getContext(), userId, type, false)
        } else {
            AlertDialogEx.Builder(getContext())
                .setTitle(R.string.common_prompt)
                .setMessage(R.string.vst_string_friends_tip_add_friend_and_del_blacklist)
                .setPositiveButton(R.string.vst_string_common_ok) { dialog, _ ->
                    addFriendPending = true
                    FriendApi.delBlackList(userId)
                }.setNegativeButton(R.string.common_cancel, null)
                .create().show()
        }


    }

    /**
     * Chooses the bottom actions for another user in priority order: in a room, callState 4 or 5,
     * then call availability for friends, else the stranger layout. On the master's own profile
     * the whole bar is hidden.
     */
    private fun refreshBottomBar() {
        if (targetUserId == MasterManager.getMasterId()) {
            bottomLayout.visibility = View.GONE
            return
        }
        val userCard = UserCardManager.getUserCard(targetUserId)
        val isFriend = FriendManager.isFriend(targetUserId)
        // getFriend is dereferenced only when isFriend is true, because && short-circuits.
        val friendCall = isFriend && FriendManager.getFriend(targetUserId).isXingFriend == 1
        val talkStatus = userCard.chatOpenState != 0
        val callState = userCard.callState
        val inRoomId = userCard.inRoomId

        // Resets the call styling and both dividers first, because showCallUnavailable and the
        // other branches change them and each redraw starts from the default look.
        callBottomLayout.setBackgroundResource(R.drawable.selector_profile_header)
        callText.setTextColor(AppContext.getColorOfTop(R.color.common_text_black))

        dividerLayout1.visibility = View.VISIBLE
        dividerLayout2.visibility = View.VISIBLE

        if (inRoomId > 0) {
            inRoomText.setText(R.string.vst_string_profile_call_in_chatroom_state)
            showInRoomBottom(isFriend)
            return
        }

        if (callState == 4 || callState == 5) {
            inRoomText.setText(R.string.werewolf_game_state)
            showInRoomBottom(isFriend)
            return
        }

        if (isFriend) {
            // A call is offered when callState is 0, chatOpenState is not 0, and either
            // chatOpenState is not 4 or isXingFriend is 1. Example: chatOpenState 4 with
            // isXingFriend 0 shows the unavailable state.
            if (callState == 0 && talkStatus && (userCard.chatOpenState != 4 || friendCall)) {
                showCallAvailable()
            } else {
                showCallUnavailable()
            }
        } else {
            showStrangerBottom()
        }
    }

    /**
     * Redraws the couple area from coupleQuery. Without a bean or partner the effects stop and
     * only the owner keeps an empty couple slot. With a partner, visibility follows owner or
     * isShow, then resource type 3 decides between a static avatar with hearts and the SVGA
     * border, and the ring is drawn last.
     */
    private fun refreshCouple() {
        // Local copy so the smart cast holds across the branches.
        val coupleQuery = coupleQuery
        if (coupleQuery == null || coupleQuery.peerID == 0) {
            stopCpSvga()
            cpHeartFlyView.stop()
            cpHeartFlyView.visibility = View.GONE
            if (targetUserId == MasterManager.getMasterId()) {
                cpAvatarView.visibility = View.VISIBLE
                cpAvatarView.bindCouple(targetUserId, 0)
            } else {
                cpAvatarView.visibility = View.GONE
            }

            hideCpRing()
        } else if (coupleQuery.beQueryID == targetUserId) {
            if (MasterManager.isMaster(targetUserId)) {
                cpAvatarView.visibility = View.VISIBLE
                if (coupleQuery.peerID != 0) {
                    cpHeartFlyView.visibility = View.VISIBLE
                    cpHeartFlyView.start()
                } else {
                    cpHeartFlyView.stop()
                    cpHeartFlyView.visibility = View.GONE
                }
                cpAvatarView.bindCouple(targetUserId, coupleQuery.peerID)
            } else if (coupleQuery.peerID != 0) {
                // A visitor gets the couple avatar and hearts only when isShow is 1; otherwise the
                // hearts stop here.
                if (coupleQuery.isShow == 1) {
                    cpAvatarView.visibility = View.VISIBLE
                    cpAvatarView.bindCouple(targetUserId, coupleQuery.peerID)
                    cpHeartFlyView.visibility = View.VISIBLE
                    cpHeartFlyView.start()

                } else {
                    cpHeartFlyView.stop()
                    cpHeartFlyView.visibility = View.GONE
                }
            } else {
                cpAvatarView.visibility = View.GONE
                cpHeartFlyView.stop()
                cpHeartFlyView.visibility = View.GONE
            }
            // Resource type 3 is the card border: the SVGA URL and its timestamp.
            val hostHeadUrl = CpRingConfigManager.getResourceUrl(coupleQuery.cpPrivilegeID, 3)
            val guestHeadUrl = CpRingConfigManager.getTimestamp(coupleQuery.cpPrivilegeID, 3)
            // Whichever way this check goes it sets cpAvatarView visibility again, so its outcome
            // is what is shown.
            if (hostHeadUrl == null || guestHeadUrl == null) {
                stopCpSvga()
                if (MasterManager.isMaster(targetUserId)) {
                    cpAvatarView.visibility = View.VISIBLE
                } else {
                    cpAvatarView.visibility = if (coupleQuery.peerID != 0) View.VISIBLE else View.GONE
                }
                if (coupleQuery.peerID != 0) {
                    cpHeartFlyView.visibility = View.VISIBLE
                    cpHeartFlyView.start()
                }

            } else {
                cpHeartFlyView.stop()
                cpHeartFlyView.visibility = View.GONE
                // The avatar becomes INVISIBLE rather than GONE so it keeps its space, and the
                // SVGA error callback can show it again.
                playCpSvga(coupleQuery, hostHeadUrl, guestHeadUrl, WeakReference<View>(cpAvatarView))
                cpAvatarView.visibility = View.INVISIBLE

            }
            showCpRing(coupleQuery)
        }
    }

    /**
     * Same re-query as onCoupleChanged, but only when arg1 is 0.
     */
    private fun onCoupleRemoved(message: Message) {
        if (message.arg1 == 0 && targetUserId == MasterManager.getMasterId() && coupleQuery != null) {
            if (coupleQuery!!.peerID == message.arg2) {
                queryCouple(MasterManager.getMasterId())
            }
        }
    }

    private fun showCountry(cd: UserCard) {
        CountryInfoHelper.showFlag(cd.countryCode, countryImageView)
    }

    /**
     * Returns silently when showCallUnavailable disabled the call block or when the target is a
     * stranger without chatOpenState 1; with no network it shows a toast. The call type dialog
     * opens only when no call is already in progress.
     */
    private fun startCall(userId: Int) {

        if (!callBottomLayout.isEnabled) {
            return
        }

        if (!NetworkHelper.isAvailable(getContext())) {
            ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable)
            return
        }

        val card = UserCardManager.getUserCard(userId)
        val isFriend = FriendManager.isFriend(userId)
        val talkStatus = card.chatOpenState == 1

        if (!isFriend && !talkStatus) {
            return
        }

        if (!CallManager.isInCall()) {
            val dialog = CallTypePromptDialog.newInstance(userId)
            dialog.show((getContainer() as ProfileUI).activity, "")
        }
    }

    /**
     * mine picks unfollow versus follow text; isDark picks the background used for the collapsed
     * header, and the text is white in both.
     */
    private fun updateFollowButton(isDark: Boolean, mine: Boolean) {
        this.followButton.setText(if (mine) R.string.vst_string_profile_cancel_focus else
            R.string.vst_string_focus_profile)
        this.followButton.setTextColor(AppContext.getContext().resources.getColor(R.color.white))
        if (isDark) {
            this.followButton.setBackgroundResource(R.drawable.shape_profile_follow)
            return
        }
        this.followButton.setBackgroundResource(R.drawable.shape_profile_follow_white)
    }

    private fun initAppBar() {
        // Each offset change goes to onAppBarOffsetChanged.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener {
            appBarLayout,
            verticalOffset ->
            onAppBarOffsetChanged(appBarLayout, verticalOffset)
        })
    }

    private fun setFollowerCount(count: Int) {
        followersView.text = NumberFormatter.formatCountLower(count)
    }

    /**
     * Example: with a totalScrollRange of 600, an offset of 0 gives state 0, -300 gives 2 and -600
     * gives 1. The header is restyled and the top line moved on each callback, 20 dp margin when
     * collapsed and 1 dp otherwise.
     */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {

        //case 1: verticalOffset==0 => Expanded
        //case 2: verticalOffset<0 && abs(verticalOffset)>=height => Collapsed
        //case 3: verticalOffset<0 && abs(verticalOffset)<height => Intermediate

        if (verticalOffset == 0) {
            if (focusState != 0) {
                focusState = 0
            }
        } else if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
            if (focusState != 1) {
                focusState = 1
            }
        } else {
            if (focusState != 2) {
                focusState = 2
            }
        }

        this.updateHeader(focusState == 1)
        val layoutParams: RelativeLayout.LayoutParams =
            topLineView.layoutParams as RelativeLayout.LayoutParams

        layoutParams.topMargin = if (focusState == 1) ViewHelper.dp2px(
                (getContainer() as ProfileUI).activity,
                20f
            ) else ViewHelper.dp2px((getContainer() as ProfileUI).activity, 1f)
        topLineView.layoutParams = layoutParams
    }

    /**
     * fromType 1 uses only the card name and leaves the remark line as it is. Otherwise a friend
     * with a non-empty userName shows that name as main and header name and the card name in the
     * remark line, e.g. friend name A and card name B show A with B beneath. Empty names do not
     * overwrite what is shown.
     */
    private fun showUserName(userInfo: UserCard?) {
        userInfo ?: return
        val friend = FriendManager.getFriend(targetUserId)
        if (fromType == 1) {
            if (!TextUtils.isEmpty(userInfo.userName)) {
                nobleNameView.setEllipsizedUserName(userInfo.userName, 165f)
                setHeaderTitle(userInfo.userName)
            }
            return
        }
        if (friend == null) {
            remarkView.visibility = View.GONE
            if (!TextUtils.isEmpty(userInfo.userName)) {
                nobleNameView.setEllipsizedUserName(userInfo.userName, 165f)
                setHeaderTitle(userInfo.userName)
            }
        } else {
            if (!TextUtils.isEmpty(friend.userName)) {
                remarkView.visibility = View.VISIBLE
                val cdUserName = userInfo.userName ?: ""
                nobleNameView.setEllipsizedUserName(friend.userName, 165f)
                setRemark(remarkView, cdUserName)
                setHeaderTitle(friend.userName)
            } else {
                remarkView.visibility = View.GONE
                if (!TextUtils.isEmpty(userInfo.userName)) {
                    nobleNameView.setEllipsizedUserName(userInfo.userName, 165f)
                    setHeaderTitle(userInfo.userName)
                }
            }
        }
    }

    private fun showGenderAge(userInfo: UserCard?) {
        userInfo ?: return
        UserDisplayUtils.setGenderLabel(
            genderAgeView, userInfo.genderType,
            userInfo.birthday
        )
    }

    /**
     * Non-zero arg1 is a failure: 1020047 gets the sensitive-word toast, other codes are silent.
     * Success redraws names from the cached card.
     */
    private fun onModifyRemarkResult(msg: Message) {
        if (msg.arg1 != 0) {
            if (msg.arg1 == 1020047) {
                ToastUtils.showResourceDefault(R.string.vst_string_common_contain_sensitive_word)
            }
            return
        }

        showUserName(userCard)
    }

    /**
     * Checks run in order: VIP, coin balance, the one-time tip dialog, then a direct clear. Each
     * path that sends the request also sets notMaster to false.
     */
    private fun requestClearTrack(context: Context?, userId: Int) {

        // VIP users clear at once, with no coin check and no prompt.
        if (MasterManager.getMaster().isVip()) {
            UserSettingApi.clearTrack(userId)
            notMaster = false
            return
        }
        // A true result means the coin check failed and its dialog is showing.
        if (CoinShop.checkTotalCoinsOrShowDialog(getContext(), 3)) return

        if (UserSettings.isShowClearTrackTips()) {
            showClearTrackDialog(userId)
            return
        }

        UserSettingApi.clearTrack(userId)
        notMaster = false
    }

    /**
     * Collapsed (isDark) gives a visible dark title on the header background and dark icons;
     * expanded gives a hidden white title over a transparent header. Each dark restyle sends app
     * message 40030086 with the target id, and for other users the follow button is restyled from
     * its current isActivated.
     */
    private fun updateHeader(isDark: Boolean) {

        if (MasterManager.isMaster(targetUserId)) {
            //OWNER
            if (isDark) {
                headerRightTextButton.isEnabled = true
                headerRightTextButton.setTextColor(Color.BLACK)
                headerTitle.setTextColor(Color.BLACK)
                headerLeftButton.setImageResource(R.drawable.common_header_back_icon_normal_for_day)
                headerTitle.visibility = View.VISIBLE
                headerLayout.setBackgroundResource(R.drawable.shape_profile_header)
                headerRightIconButton.setImageResource(R.drawable.user_profile_edit)
                MessageProxy.sendMessage(40030086, targetUserId)
            } else {
                headerTitle.visibility = View.INVISIBLE
                headerRightTextButton.setTextColor(Color.WHITE)
                headerTitle.setTextColor(Color.WHITE)
                headerLeftButton.setImageResource(R.drawable.common_exit_icon_selector)
                headerLayout.setBackgroundResource(R.color.transparent)
                headerRightIconButton.setImageResource(R.drawable.user_profile_edit_white)
            }
        } else {
            if (isDark) {
                headerRightIconButton.setImageResource(R.drawable.dynamic_details)
                headerTitle.setTextColor(Color.BLACK)
                headerLeftButton.setImageResource(R.drawable.common_header_back_icon_normal_for_day)
                headerTitle.visibility = View.VISIBLE
                updateFollowButton(true, followButton.isActivated)
                headerLayout.setBackgroundResource(R.drawable.shape_profile_header)
                MessageProxy.sendMessage(40030086, targetUserId)
            } else {
                headerTitle.visibility = View.INVISIBLE
                headerRightIconButton.setImageResource(R.drawable.dynamic_details_white)
                headerTitle.setTextColor(Color.WHITE)
                headerLeftButton.setImageResource(R.drawable.common_exit_icon_selector)
                updateFollowButton(false, followButton.isActivated)
                headerLayout.setBackgroundResource(R.color.transparent)
            }
        }

    }

    /**
     * Only cards with cardType 0 get a background. A custom bgUrl is shown as is; otherwise the
     * large avatar is shown center-cropped with blurRadius 100.
     */
    private fun showBackground(cd: UserCard?) {
        cd ?: return

        if (cd.cardType != 0) return
        val presenter = DisplayOptions()
        presenter.placeholderImageResID = R.drawable.default_avatar_failed
        presenter.failureImageResID = R.drawable.default_avatar_failed
        presenter.scaleType = DisplayScaleType.CENTER_CROP

        val url = if (!TextUtils.isEmpty(cd.bgUrl)) {
            Uri.parse(AvatarApi.getUserBackgroundUrl(cd.bgUrl))
        } else {
            presenter.blurRadius = 100
            val avatarUrl = AvatarApi.getUserAvatarUrlByCard(targetUserId, cd, "l")
            Uri.parse(avatarUrl)
        }
        WebImageManager.getPresenter().display(url, backgroundView, presenter)
    }

    private fun refreshLabels() {
        val highLabelList = LabelManager.parseUserLabelsDetailed(targetUserId)
        if (highLabelList.isEmpty()) {
            showEmptyLabels()
        } else {
            showLabels(highLabelList)
        }
    }

    /**
     * The isAdded and view checks matter because viewLifecycleOwner throws when the fragment has
     * no view, and this can run from a cache callback after the view is gone. The view hides while
     * a different ornament loads, and lastOrnamentId changes only after homeShowView reports it
     * shown.
     */
    private fun showHomeOrnament(ornamentId: Int) {
        runQuietly {
            if (profileUI.isAdded && profileUI.view != null) {
                if (ornamentId > 0) {
                    if (lastOrnamentId != ornamentId) {
                        homeShowView.visibility = View.GONE
                    }
                    homeShowView.show(ornamentId, profileUI.viewLifecycleOwner) { shown: Boolean ->
                        if (shown) {
                            homeShowView.visibility = View.VISIBLE
                            lastOrnamentId = ornamentId
                        } else {
                            homeShowView.visibility = View.GONE
                        }
                    }
                } else {
                    homeShowView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Starts GONE and becomes visible only for a non-empty area, so an empty area leaves the view
     * hidden.
     */
    private fun showArea(card: UserCard) {
        areaView.visibility = View.GONE
        if (!TextUtils.isEmpty(card.area)) {
            areaView.visibility = View.VISIBLE
            areaView.text = card.area
            return
        }
        areaView.text = AppContext.getContext().getString(R.string.moment_location_secret)
    }

    /**
     * The second argument is true when the user lacks the nameplate privilege or superAccount is 0
     * or below.
     */
    private fun showHonor(honor: UserHonor) {
        val inNobleIndex = UserDisplayUtils.hasNoblePrivilege(honor.noble, NobleLevel.NoblePrivilegeIndex.NAMEPLATE)
        nobleNameView.updateHonor(honor, !inNobleIndex || honor.superAccount <= 0, false)
        superAccountView.showUserId(targetUserId, honor.superAccount, honor.noble)
    }

    private fun showGrades(honor: UserHonor?) {
        // Each grade icon is updated only when its config table is loaded and honor is present;
        // otherwise it keeps its previous image.
        val gradeTable = ConfigTableManager.getTable(GradeLevelTable::class.java) as GradeLevelTable?
        if (gradeTable != null && honor != null) {
            gradeTable.showLevelIconAndTitleWithFlag(onlineGradeIcon, null, honor.onlineMinutes, true)
        }

        val wealthTable = ConfigTableManager.getTable(WealthLevelTable::class.java) as WealthLevelTable?
        if (wealthTable != null && honor != null) {
            UserDisplayUtils.bindWealthLevelByUidFlag(wealthGradeIcon, null, honor.wealth, true)
        }

    }

    /**
     * Returns when the block is disabled, when there is no network (with a toast), when the
     * fragment has no activity, or when the latest card no longer has a room.
     */
    private fun enterRoom(userId: Int) {

        if (!inRoomBottomLayout.isEnabled) {
            return
        }
        if (!NetworkHelper.isAvailable(getContext())) {
            ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable)
            return
        }

        val card = UserCardManager.getUserCard(userId)
        val activity = (getContainer() as ProfileUI).activity ?: return
        if (card.inRoomId <= 0) return

        // The target counts as in the same room when the current room's owner id equals the
        // target's inRoomId. Opened with fromType 4 (from that room), the profile just closes.
        val currentRoom = if (ChatRoomManager.isInRoom()) ChatRoomManager.getRoom() else null
        if (fromType == 4 && currentRoom != null && currentRoom.isValid() &&
            currentRoom.ownerId == card.inRoomId
        ) {
            activity.finish()
            return
        }
        // The entry checks bring an open room screen for the same room back to the front and
        // otherwise join (or offer to switch to) the target's room.
        RoomEntryManager.checkAndJoinRoom(activity, JoinRoom(card.inRoomId, 1, card.userId, card.userName))
    }

    /**
     * Being in a room wins: the icon shows even without a status. A null status hides it, a status
     * for another peer is ignored, and onlineState 0 hides it.
     */
    private fun showOnlineState(it: ActiveStatus?) {
        val userCard = UserCardManager.getUserCard(targetUserId)
        if (userCard.inRoomId > 0) {
            onlineIcon.visibility = View.VISIBLE
            return
        }

        it ?: run {
            onlineIcon.visibility = View.GONE
            return
        }

        if (it.peerID != targetUserId) return

        if (it.onlineState == 0) {
            onlineIcon.visibility = View.GONE
        } else {
            onlineIcon.visibility = View.VISIBLE
        }
    }

    /**
     * Visitors can praise only when canPraise is 1, with a dimmed icon otherwise; on the master's
     * own profile praising is disabled while the normal icon stays. The count comes from
     * bePraisedCnt.
     */
    private fun showPraise() {
        val praiseMessage = praiseMessage ?: return

        if (praiseMessage.peerID != MasterManager.getMasterId()) {
            if (praiseMessage.canPraise == 1) {
                praiseEnabled = true
                praiseIcon.setImageResource(R.drawable.profile_praise_icon)
            } else {
                praiseEnabled = false
                praiseIcon.setImageResource(R.drawable.profile_praise_icon_click_false)
            }
        } else {
            praiseEnabled = false
            praiseIcon.setImageResource(R.drawable.profile_praise_icon)
        }

        praiseCountView.text = NumberFormatter.formatCountLower(praiseMessage.bePraisedCnt)

    }

    /**
     * The master's own equipped type-1 ornament and its text are known locally; other users start
     * without an ornament until onUserInfoLoaded or onOrnamentsChanged provides one.
     */
    private fun initAvatarOrnament() {
        if (targetUserId == MasterManager.getMasterId()) {
            val avatarOrnament = UsableOrnamentCache.getOrnamentIdByType(1)
            val avatarOrnamentUrl = UsableOrnamentCache.getCustomText2(1)
            showAvatarOrnament(avatarOrnament, avatarOrnamentUrl)
        } else {
            showAvatarOrnament(0, "")
        }
    }

    /**
     * Text with emoji images, or a placeholder when empty, is shown collapsed with a more-suffix;
     * the suffix from its fourth character to its end is colored and opens the full text in a
     * dialog.
     */
    private fun showSignature(info: UserCard?) {
        info ?: return
        val signature = info.signature

        val content = if (!TextUtils.isEmpty(signature)) {
            ParseIOSEmoji.getContainFaceString(
                    AppContext.getContext(), signature,
                    ParseIOSEmoji.EmojiType.SMALL
                ).toString()
        } else {
            AppContext.getContext().getString(R.string.vst_string_profile_no_signature_text)
        }
        val suffixWrapper = TextViewSuffixWrapper(signatureView)
        suffixWrapper.setMainContent(content)
        val suffix = AppContext.getContext().getString(R.string.vst_string_suffix_more)
        suffixWrapper.setSuffix(suffix)

        suffixWrapper.suffixColor(3, suffix.length, R.color.text_more) {
            showFullSignature(content, it)
        }
        suffixWrapper.collapse(false)
    }

    private fun showAvatarOrnament(avatarOrnament: Int, avatarOrnamentUrl: String) {
        OrnamentAvatarHelper.showOrnamentWithText(targetUserId, avatarOrnament, avatarView, "s", avatarOrnamentUrl)
    }

    /**
     * Shown on the top activity rather than through this fragment.
     */
    private fun showFullSignature(content: String, view: View) {
        ConfirmTextDialog.newInstance(content).show(AppContext.getTopActivity())
    }

    /**
     * Adds a 2 dp semi-transparent white border to the inner avatar view.
     */
    private fun initAvatarBorder() {
        val params = RoundParams(true)
        params.borderColor = Color.parseColor("#7FFFFFFF")
        params.borderWidth = ViewHelper.dp2px(2f).toFloat()
        avatarView.avatarView.setRoundParamsExtra(params)
    }

    private fun initTabs() {
    }

    /**
     * Both the static couple avatar and its SVGA border open the couple house, since refreshCouple
     * shows one or the other.
     */
    private fun initCoupleClicks() {

        findView<View>(R.id.cpAvatarView)
            .setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View) {
                    this@ProfilePresenter.openCpHouse()
                }
            })

        findView<View>(R.id.cpSvgaView)
            .setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View) {
                    this@ProfilePresenter.openCpHouse()
                }
            })

    }

    /**
     * The tip text edits labels only on the owner's profile; for visitors it does nothing.
     */
    private fun initLabelClicks() {
        addLabelIcon.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                this@ProfilePresenter.editLabels()
            }
        })
        checkLabelIcon.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                this@ProfilePresenter.showLabelDetails()
            }
        })
        labelTipsView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                if (MasterManager.isMaster(targetUserId)) {
                    this@ProfilePresenter.editLabels()
                }
            }
        })
    }

    private fun initBottomClicks() {
        // userId is read from the cached model once here, so the five bottom handlers keep this
        // value.
        val userId = userInfoModel.userID

        bindClickEvents(
            listOf(
                bottomClick(R.id.profile_add_friend_bottom) {
                    onAddFriendClick(userId, it)
                },
                bottomClick(R.id.profile_in_room_bottom) {
                    onEnterRoomClick(userId, it)
                },
                bottomClick(R.id.profile_call_bottom) {
                    onCallClick(userId, it)
                },
                bottomClick(R.id.profile_send_massage_bottom) {
                    onChatClick(userId, it)
                },
                bottomClick(R.id.profile_give_gift_bottom) {
                    onGiftClick(userId, it)
                }
            )
        )

    }

    /**
     * Wraps a view action as a UiEventCallback keyed by view id; the event argument is cast to
     * View.
     */
    private fun bottomClick(id: Int, action: (View) -> Unit): Pair<Int, UiEventCallback> =
        Pair(id, UiEventCallback { action(it as View) })

    /**
     * The edit-profile hint is a per-account flag kept in the app's own preferences; it starts on.
     */
    private fun editHintPrefs() = AppContext.getApplication()
        .getSharedPreferences("profile_hints", Context.MODE_PRIVATE)

    private fun isEditProfileHintEnabled(): Boolean =
        editHintPrefs().getBoolean("edit_profile_hint_" + MasterManager.getMasterId(), true)

    /**
     * apply writes in the background, but SharedPreferences updates its memory copy at once, so a
     * later read in the session already sees false.
     */
    private fun setEditProfileHintEnabled(enabled: Boolean) {
        editHintPrefs().edit().putBoolean("edit_profile_hint_" + MasterManager.getMasterId(), enabled).apply()
    }

    private fun onAddFriendClick(userId: Int, view: View) {
        addFriend(userId)

    }

    private fun onEnterRoomClick(userId: Int, view: View) {
        enterRoom(userId)

    }

    private fun onCallClick(userId: Int, view: View) {
        startCall(userId)

    }

    private fun onChatClick(userId: Int, view: View) {

        // fromType 4 maps to message source 3, 12 to 4, and 17 to 2; anything else sends 0. With
        // expectData present the meet-entry chat is started instead of the regular chat start
        // below.
        val msgFrom = when (fromType) {
            4 -> 3
            12 -> 4
            17 -> {
                if (expectData != null) {
                    ChatUINew.startActivityFromMeet(getContext(), userId, expectData.expectId,
                        expectData.expectText, false
                    )
                    return
                }
                2
            }
            else -> 0
        }
        ChatUINew.startActivity(getContext(), userId, false, msgFrom)

    }

    /**
     * The answer arrives through coupleViewModel.coupleInfo and onCoupleInfo, not as a return
     * value.
     */
    private fun queryCouple(userId: Int) {
        coupleViewModel.queryCouple(userId)
    }

    private fun onGiftClick(userId: Int, view: View) {
        SendGiftDialog.newInstance(GiftConstants.GiveModule.FROM_PROFILE, userId)
            .show(getContext())

    }

    /**
     * onVisitorResult moves the reply to the UI thread before any view is touched.
     */
    private fun queryVisitors() {
        VisitorApi.getUserVisitor(userInfoModel.userID) {
            onVisitorResult(it)
        }
    }

    /**
     * Starts loading for the screen: the card query answers through onGetUserInfo, couple
     * observers are registered, and for other users the bottom bar is drawn from the cached card
     * before the view stat, online state, special-friend and focus requests go out.
     */
    private fun initUserInfo() {
        UserDisplayUtils.queryUserCardByType(targetUserId, UserInfoHolderRef(this), 0)

        findView<View>(R.id.rl_login_avatar)
            .setOnClickListener { onAvatarClick(it) }
        observeCouple()

        val honor = UserHonorCache.getHonor(targetUserId)
        superAccountView.showUserId(targetUserId, honor.superAccount, honor.noble)
        headerTitle.visibility = View.VISIBLE

        if (!MasterManager.isMaster(targetUserId)) {
            refreshBottomBar()

            UserProfileRequest.infoViewStat(targetUserId, 1, 1)
            FriendApi.getFriendOnlineState(targetUserId)
            FriendApi.querySpecialFriendsList(targetUserId)

        }
        val friendCallback = object : Callback<Friend> {
            override fun onTimeout(id: Int) {}
            // The views change on the UI thread via Dispatcher. When isVipFriend is true the
            // blacklist layout replaces the avatar, guards, header and bottom bar and the ornament
            // effects stop; otherwise those views come back and the layout hides.
            override fun onCallback(result: Int, id: Int, data: Friend?) {
                Dispatcher.runOnUiThread {
                    if (FriendManager.isVipFriend(data)) {
                        findView<View>(R.id.rl_login_avatar).visibility = View.GONE
                        findView<View>(R.id.leftGuardView).visibility = View.GONE
                        findView<View>(R.id.rightGuardView).visibility = View.GONE
                        blackListLayout.visibility = View.VISIBLE
                        bottomLayout.visibility = View.GONE
                        headerLayout.visibility = View.GONE
                        specialEffectsView.resetOnUiThread()
                        ornamentFlyView.stop()
                        ornamentFlyView.visibility = View.GONE
                    } else {
                        findView<View>(R.id.rl_login_avatar).visibility = View.VISIBLE
                        findView<View>(R.id.leftGuardView).visibility = View.VISIBLE
                        findView<View>(R.id.rightGuardView).visibility = View.VISIBLE
                        blackListLayout.visibility = View.GONE
                        headerLayout.visibility = View.VISIBLE
                    }
                }
            }
        }
        // Stored so the callback stays referenced after this method returns while the query is
        // pending.
        callback = friendCallback
        FriendManager.queryUserRelationWithNetCheck(targetUserId, false, CallbackRef(friendCallback))

        // Starts with the light, expanded header style before any scrolling.
        updateHeader(false)
        if (!MasterManager.isMaster(targetUserId)) {
            UserProfileRequest.queryFocusInfo(targetUserId)
        }
        WithuRequest.getAccompanyFrequency(targetUserId)
        initPraiseAnim()
        queryCouple(targetUserId)
    }

    private fun onVisitorResult(result: HttpResult) {
        Dispatcher.runOnUiThread { showVisitorCount(result) }
    }

    private fun onAvatarClick(v: View) {
        val activity = (getContainer() as ProfileUI).activity ?: return
        ShowAvatarUI.start(activity, targetUserId, avatarView.avatarView, 1)
    }

    /**
     * Failed requests leave the text untouched; a successful reply without data shows 0.
     */
    private fun showVisitorCount(result: HttpResult) {
        if (result.isSuccess()) {
            val info = result.getObject() as UserVisitorSumInfo?
            info ?: run {
                visitorsView.text = "0"
                return
            }
            visitorsView.text = NumberFormatter.formatCountLower(info.visitor_cnt)
        }
    }

    /**
     * On the master's own profile the id from the event is replaced by the master's equipped
     * type-3 ornament. The ornament is loaded first and played on the UI thread only when loading
     * succeeds.
     */
    private fun playOrnamentFly(userId: Int, ornamentId: Int) {
        var localOrnamentId = ornamentId
        if (MasterManager.isMaster(userId)) {
            localOrnamentId =
                UsableOrnamentCache.getOrnamentIdByType(3)
        }
        Logger2.info("OrnamentFlyUseCase", "playFly " + localOrnamentId)

        val flyOrnamentId = localOrnamentId
        OrnamentCache2.loadOrnamentWithCallback(flyOrnamentId) { success: Boolean, _: Int, ornament: Ornament? ->
            if (success && ornament != null) {
                Dispatcher.runOnUiThread {
                    playOrnamentEffect(ornament, flyOrnamentId)
                }
            }
        }
    }

    /**
     * Resumes only a visible home show. On the owner's profile it must still be the equipped
     * type-9 ornament: lastOrnamentId 12 with equipped 12 resumes, equipped 0 or 15 does not.
     */
    private fun resumeHomeShow() {
        if (homeShowView.visibility == View.VISIBLE) {

            if (targetUserId == MasterManager.getMasterId()) {
                val homeOrnamentId = UsableOrnamentCache.getOrnamentIdByType(9)
                if (homeOrnamentId != 0 && this.lastOrnamentId == homeOrnamentId) {
                    homeShowView.resume()
                }
            } else {
                homeShowView.resume()
            }

        }
    }

    /**
     * Suspends until the disk-cache prefetch reports and resumes only with bitmaps, a missing
     * image giving the default avatar. Cancellation marks the listener so a late result is
     * dropped.
     */
    private suspend fun loadBitmap(imageUrl: Uri): Bitmap =
        suspendCancellableCoroutine { continuation ->
            val listener = AvatarPrefetchListener(continuation)
            WebImageManager.prefetchImageToDiskCache(imageUrl, listener)
            continuation.invokeOnCancellation { listener.cancel() }
        }

    /**
     * specialEffectType 4 plays in the special effects view, 3 restarts the fly view with the
     * ornament id, and other types show nothing.
     */
    private fun playOrnamentEffect(ornament: Ornament, localOrnamentId: Int) {
        runQuietly {
            if (ornament.specialEffectType == 4) {
                specialEffectsView.playEffect(
                    profileUI.viewLifecycleOwner, localOrnamentId,
                    ornament.mediaType, ornament.mp4Timestamp, false
                )
            } else if (ornament.specialEffectType == 3) {
                ornamentFlyView.visibility = View.VISIBLE
                ornamentFlyView.stop()
                ImageLoader2.ornamentLoader().displayFly(localOrnamentId, ornamentFlyView)
            }
        }
    }

    /**
     * Disabling the layout makes startCall return early even though taps still reach it.
     */
    private fun showCallUnavailable() {
        callBottomLayout.visibility = View.VISIBLE
        callBottomLayout.isEnabled = false
        callText.setText(R.string.vst_string_profile_no_call_state)
        callBottomLayout.setBackgroundResource(R.drawable.shape_profile_call_not)
        callText.setTextColor(AppContext.getColorOfTop(R.color.user_call_not))
        callIcon.setImageResource(R.drawable.profile_icon_call_busy)
        messageBottomLayout.visibility = View.VISIBLE
        giftBottomLayout.visibility = View.GONE
        addFriendBottomLayout.visibility = View.GONE
        inRoomBottomLayout.visibility = View.GONE
        dividerLayout1.visibility = View.GONE
        dividerLayout2.visibility = View.GONE
    }

    /**
     * The callback may come later; showHomeOrnament checks the fragment still has a view.
     */
    private fun queryHomeOrnament() {
        OrnamentCache.get(targetUserId) {
            showHomeOrnament(it)
        }
    }

    /**
     * Friends get room and message buttons; strangers also get add-friend. Call and gift are
     * hidden in both cases.
     */
    private fun showInRoomBottom(isFriend: Boolean) {
        if (isFriend) {
            inRoomBottomLayout.visibility = View.VISIBLE
            messageBottomLayout.visibility = View.VISIBLE
            giftBottomLayout.visibility = View.GONE
            callBottomLayout.visibility = View.GONE
            addFriendBottomLayout.visibility = View.GONE
            dividerLayout1.visibility = View.GONE

        } else {
            addFriendBottomLayout.visibility = View.VISIBLE
            inRoomBottomLayout.visibility = View.VISIBLE
            messageBottomLayout.visibility = View.VISIBLE
            giftBottomLayout.visibility = View.GONE
            callBottomLayout.visibility = View.GONE
        }
    }

    private fun showStrangerBottom() {
        addFriendBottomLayout.visibility = View.VISIBLE
        messageBottomLayout.visibility = View.VISIBLE
        giftBottomLayout.visibility = View.GONE
        callBottomLayout.visibility = View.GONE
        inRoomBottomLayout.visibility = View.GONE
        dividerLayout1.visibility = View.GONE
    }

    /**
     * Binds the floating intimate action to the target for other users; the master's own profile
     * gets none.
     */
    private fun initIntimateAction() {
        val userId = getUserID()
        if (userId != MasterManager.getMasterId()) {
            intimateActionView.currentUserId = userId
            intimateSlidingHandler.submitSlidingAction(intimateActionView)
        }
    }

    private fun showCallAvailable() {
        callBottomLayout.visibility = View.VISIBLE
        callBottomLayout.isEnabled = true
        callText.setText(R.string.vst_string_profile_call_call_out_state)
        callIcon.setImageResource(R.drawable.profile_icon_call)
        messageBottomLayout.visibility = View.VISIBLE
        giftBottomLayout.visibility = View.GONE
        addFriendBottomLayout.visibility = View.GONE
        inRoomBottomLayout.visibility = View.GONE
        dividerLayout1.visibility = View.GONE
    }

    /**
     * Returns when the fragment has no activity, since most branches need it to navigate or
     * finish.
     */
    override fun onClick(v: View) {
        val baseActivity = getContainer() as ProfileUI
        val activity = baseActivity.activity ?: return

        when (v.id) {
            R.id.profile_header_left_icon_btn -> {
                activity.finish()
            }
            R.id.superAccountUserId -> {
                ClipboardUtils.copyLabeledText("userId", targetUserId.toString())
                ToastUtils.showResourceDefault(R.string.vst_string_success_nft_copy)
            }
            R.id.black_list_layout -> {
                // Clicks on the blacklist overlay are ignored
            }
            R.id.profile_header_right_icon_btn -> {

                if (MasterManager.isMaster(targetUserId)) {
                    headerRightBubble.hide()
                    ModifyProfileUI.startActivity(activity)
                } else {
                    // The menu's clear action goes through clearTrack to requestClearTrack.
                    FriendMenuUtils.showProfileMenuWithOptions(activity, targetUserId, notMaster) {
                        clearTrack()
                    }
                }

            }
            R.id.profile_header_right_text_1 -> {
                // isActivated means the target is followed, so a tap sends 0 to unfollow or 1 to
                // follow, both with source 3; the new state returns through onFavoriteChanged.
                if (followButton.isActivated) {
                    FollowerManager.setFollowerState(activity, targetUserId, 0, 3)
                } else {
                    FollowerManager.setFollowerState(activity, targetUserId, 1, 3)
                }
            }
            R.id.profile_header_right_text_btn -> {
                headerRightBubble.hide()
                ModifyProfileUI.startActivity(activity)
            }
            R.id.black_list_title_left_btn -> {
                val profileUI = this.getContainer() as ProfileUI?
                profileUI?.activity?.finish()
            }
            R.id.blacklist_header_right_icon_btn -> {
                FriendMenuUtils.showFriendOperations(getContext(), targetUserId)
            }
            R.id.iv_profile_praise -> {
                // On the owner's profile the icon opens the praise list with the shown count text.
                if (targetUserId == MasterManager.getMasterId()) {
                    ProfilePraiseUI.startActivity(getContext(), praiseCountView.text.toString())
                } else {
                    val currentPraise = praiseMessage ?: return
                    // With canPraise 1 the animation plays once per praise info, and the request
                    // type follows fromType: 16 gives task, 19 family task, anything else default.
                    if (currentPraise.canPraise == 1) {
                        if (praiseEnabled) {
                            praiseAnimView.praise()
                            praiseEnabled = false
                        }
                        when (fromType) {
                            16 -> UserProfileRequest.cardPraise(
                                MasterManager.getMasterName(), targetUserId, Praise.TYPE_TASK)
                            19 -> UserProfileRequest.cardPraise(
                                MasterManager.getMasterName(), targetUserId,
                                Praise.TYPE_FAMILY_TASK
                            )
                            else -> UserProfileRequest.cardPraise(
                                MasterManager.getMasterName(), targetUserId,
                                Praise.TYPE_DEFAULT
                            )
                        }
                    } else {
                        ToastUtils.showText(getContext().getString(R.string.vst_string_user_one_praise_day))
                    }
                }
            }
            //在线等级
            R.id.icon_online_grade -> {
                onGradeClick(2)
            }
            //财富等级
            R.id.icon_wealth_grade -> {
                onGradeClick(3)
            }
            R.id.tv_accompany_text, R.id.tv_accompany, R.id.ll_accompany_layout -> {
                if (accompanyValueInt > 0) {
                    ProfileAccompanyUI.start(baseActivity.activity,
                        userInfoModel.userID)

                } else {
                    ToastUtils.showResourceDefault(R.string.vst_string_spend_more_time)
                }
            }
            // Followers and visitors lists open only on the owner's profile.
            R.id.tv_followers_text, R.id.tv_followers, R.id.ll_follower_layout -> {
                if (MasterManager.isMaster(targetUserId)) {
                    val stat = 1
                    val checkedType = 1
                    FavoriteUI.startActivity(baseActivity.activity, stat, checkedType)
                }
            }
            R.id.tv_visitors_text, R.id.tv_visitors, R.id.ll_visitors_layout -> {
                if (MasterManager.isMaster(targetUserId)) {
                    VisitorNewUI.startActivity(baseActivity.activity, 0)

                }
            }
            R.id.profile_bg -> {
                // On the owner's profile the current home ornament is looked up and
                // onBackgroundOrnamentQueried decides what follows.
                if (MasterManager.isMaster(targetUserId)) {
                    OrnamentCache.get(targetUserId) {
                        onBackgroundOrnamentQueried(it)
                    }
                }
            }
        }
    }

    private fun clearTrack() {
        val baseActivity = getContainer() as ProfileUI
        requestClearTrack(baseActivity.activity, targetUserId)
    }

    /**
     * Tells the card query which user this holder expects.
     */
    override fun getUserID(): Int {
        return targetUserId
    }

    /**
     * The card is stored even when null; card-dependent views update only for a non-null card and
     * the honor views only for a non-null honor.
     */
    override fun onGetUserInfo(card: UserCard?, honor: UserHonor?) {
        userCard = card
        if (card != null) {

            showUserName(card)
            showGenderAge(card)
            showArea(card)
            showGrades(honor)
            showSignature(card)
            showBackground(card)
            showCountry(card)
        }
        if (honor != null) {
            showHonor(honor)
        }

    }

    /**
     * Most handlers treat arg1 0 as success and compare arg2 with the target id before redrawing.
     */
    override fun collectSubPresenters(builder: MessageHandlerList): List<*> {
        // Called from the Presenter constructor, before this class's properties are set; the
        // handlers only touch them when a message arrives.
        return builder.bind(40030002) {
            onUserInfoLoaded(it as Message)
        }.bind(40030004) {
            onUserCardUpdated(it as Message)
        }.bind(40020013) {
            onActiveStatusReady(it as Message)
        }.bind(40060001) {
            onUserCardRefreshed(it as Message)
        }.bind(40060004) {
            onFriendStateChanged(it as Message)
        }.bind(40060006) {
            onBlacklistRemoved(it as Message)
        }.bind(40060003) {
            onFriendDeleted(it as Message)
        }.bind(40030034) {
            onFocusInfo(it as Message)
        }.bind(40030035) {
            onFavoriteChanged(it as Message)
        }.bind(40300006) {
            onOrnamentsChanged(it as Message)
        }.bind(40030005) {
            onMyOrnamentChanged(it as Message)
        }.bind(40060004) {
            onRemarkChanged(it as Message)
        }.bind(40060003) {
            onUserNameChanged(it as Message)
        }.bind(40060006) {
            onFriendListChanged(it as Message)
        }.bind(40060011) {
            onModifyRemarkResult(it as Message)
        }.bind(40030055) {
            onPraiseInfo(it as Message)
        }.bind(40030057) {
            onPraiseResult(it as Message)
        }.bind(40030038) {
            onFollowerCount(it as Message)
        }.bind(40030017) {
            onAccompanyInfo(it as Message)
        }.bind(40710013) {
            onCoupleStateChanged(it as Message)
        }.bind(40710007) {
            onCoupleUnbind(it as Message)
        }.bind(40710014) {
            onCoupleBreak(it as Message)
        }.bind(40030052) {
            onLabelsChanged(it as Message)
        }.bind(40030050) {
            onLabelsUpdated(it as Message)
        }.bindings
    }

    /**
     * Runs on every resume so follower count, praise count, visitors and gender and age are
     * refreshed after returning from other screens; a visible home show is resumed.
     */
    override fun onResume() {
        super.onResume()

        // The follower list query answers with the follower count (40030038).
        UserProfileRequest.getFollowerList(0, userInfoModel.userID)
        UserProfileRequest.queryCardPraiseCount(targetUserId)

        showGenderAge(userCard)

        queryVisitors()
        resumeHomeShow()
    }

    /**
     * Setting the same value again still notifies active observers, so onFlyOrnament replays the
     * fly effect that onPause stopped.
     */
    override fun onStart() {
        super.onStart()

        val ornamentid = coupleViewModel.flyOrnament.value

        if (ornamentid != null && ornamentid > 0) {
            coupleViewModel.flyOrnament.value = ornamentid
        }
    }

    /**
     * Stops the running animations and drops the relation callback reference; the home show is
     * stopped only when visible.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopCpSvga()
        ornamentFlyView.stop()
        specialEffectsView.resetOnUiThread()

        if (homeShowView.visibility == View.VISIBLE) {
            homeShowView.stopAll()
        }
        callback = null
    }

    override fun onPause() {
        super.onPause()
        ornamentFlyView.stop()
        specialEffectsView.resetOnUiThread()
    }

    /**
     * On success for the target: bottom bar, avatar ornament from the status cache, friend state,
     * a fresh card query and labels. Error 1020028 or 1020058 for the target opens the ban screen,
     * with isShutUp 0 for the first and 1 for the second, and closes this screen.
     */
    private fun onUserInfoLoaded(msg: Message) {
        if (msg.arg1 == 0 && msg.arg2 == targetUserId) {

            if (!MasterManager.isMaster(targetUserId)) {
                refreshBottomBar()
            }

            // The status pair holds the user's avatar ornament id (-1 while unknown) and its text.
            val avatarValue = UsableOrnamentCache.getStatusInfo(targetUserId)
            val avatarOrnamentId = (avatarValue.first as? Number)?.toInt() ?: -1
            if (avatarOrnamentId >= 0) {
                showAvatarOrnament(avatarOrnamentId, avatarValue.second as? String ?: "")
            }

            refreshFriendState()

            UserDisplayUtils.queryUserCardByType(targetUserId, UserInfoHolderRef(this), 0)
            refreshLabels()
        } else if (msg.arg2 == targetUserId && (msg.arg1 == 1020028 ||
                    msg.arg1 == 1020058)
        ) {

            val isShutUp: Int = if (msg.arg1 == 1020028) 0 else 1

            ProfileBanUI.startActivity(getContext(), isShutUp)

            val profileUI = this.getContainer() as ProfileUI?
            profileUI?.activity?.finish()
        }
    }

    private fun onUserCardUpdated(msg: Message) {
        if (msg.arg1 == 0 && msg.arg2 == targetUserId) {
            refreshBottomBar()
        }
    }

    /**
     * Starts observing the live status once its source reports ready for the target.
     */
    private fun onActiveStatusReady(msg: Message) {
        if (msg.arg1 == 0 && msg.arg2 == targetUserId) {
            observeActiveStatus(profileUI)
        }
    }

    private fun onUserCardRefreshed(msg: Message) {
        if (msg.arg1 == 0 && msg.arg2 == targetUserId) {
            refreshBottomBar()
        }
    }

    /**
     * Redraws both the bottom bar and the friend buttons for the target.
     */
    private fun onFriendStateChanged(msg: Message) {
        if (msg.arg1 == 0 && msg.arg2 == targetUserId) {
            refreshBottomBar()
            refreshFriendState()
        }
    }

    /**
     * Not filtered by user id. On success the friend state is redrawn; if addFriend asked for the
     * removal the add dialog opens with a code mapped from fromType, e.g. 3 gives 6 and an
     * unlisted type gives fromExtra. Without a pending add a success toast shows; failure shows
     * the failure toast.
     */
    private fun onBlacklistRemoved(msg: Message) {
        if (msg.arg1 == 0) {
            refreshFriendState()
            if (addFriendPending) {
                addFriendPending = false
                var fromTypeValue = fromExtra
                when (fromType) {
                    4 -> fromTypeValue = 5
                    5 -> fromTypeValue = 1
                    3 -> fromTypeValue = 6
                    9 -> fromTypeValue = 10
                    8 -> fromTypeValue = 8
                    13 -> fromTypeValue = 13
                    18 -> fromTypeValue = 16
                    23 -> fromTypeValue = 18
                }
                // When the target is a current match-game partner, code 13 is sent whatever the
                // entry point.
                if (MatchGameManager.hasMatchedUser(targetUserId)) {
                    FriendManager.showAddFriendDialog(getContext(), targetUserId, 13, false)
                } else {
                    FriendManager.showAddFriendDialog(getContext(), targetUserId, fromTypeValue, false)
                }
                return
            }
            ToastUtils.showResourceDefault(R.string.vst_string_friends_toast_del_blacklist_success)
            return
        }
        ToastUtils.showResourceDefault(R.string.blacklist_del_failed)
    }

    private fun onFriendDeleted(msg: Message) {
        if (msg.arg2 == targetUserId && msg.arg1 == 0) {
            refreshFriendState()
        }
    }

    /**
     * 关注状态
     */
    private fun onFocusInfo(msg: Message) {
        // obj must be a FocusInfo. On other users' profiles only, the follow button appears with
        // the reported state, styled for the current collapse state.
        val info = msg.obj as FocusInfo
        if (!MasterManager.isMaster(targetUserId) && info.userId == targetUserId) {
            followButton.visibility = View.VISIBLE
            followButton.isActivated = info.isFocus
            updateFollowButton(focusState == 1, info.isFocus)
        }
    }

    /**
     * arg2 of 1 means following; the button is restyled for the current header state.
     */
    private fun onFavoriteChanged(msg: Message) {
        val arg2 = msg.arg2
        val isFavorite = arg2 == 1
        followButton.isActivated = isFavorite
        updateFollowButton(focusState == 1, isFavorite)
    }

    /**
     * arg1 is the user id and obj the list of usable ornaments. Type 1 redraws the avatar at once;
     * types 3 and 9 are posted to the view model only when the host is a BaseActivity at least
     * STARTED, and reach onFlyOrnament and onHomeOrnament on the main thread.
     */
    private fun onOrnamentsChanged(msg: Message) {
        if (msg.arg1 == targetUserId) {
            val ornaments = msg.obj as List<IUsableOrnament>
            ornaments.forEach {
                if (it.ornamentType == 1) {
                    showAvatarOrnament(it.ornamentId, it.customText)
                } else {
                    val contentView = (getContainer() as ProfileUI?)?.context
                    if (it.ornamentType == 3) {
                        if (contentView is BaseActivity && contentView.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                            coupleViewModel.flyOrnament.postValue(it.ornamentId)
                        }
                    } else if (it.ornamentType == 9) {
                        if (contentView is BaseActivity && contentView.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                            coupleViewModel.homeOrnament.postValue(it.ornamentId)
                        }
                    }
                }
            }
        }
    }

    /**
     * Fires when arg2 is the master's id and redraws the avatar with the master's equipped type-1
     * ornament and its text.
     */
    private fun onMyOrnamentChanged(msg: Message) {
        if (msg.arg2 == MasterManager.getMasterId()) {
            val avatarOrnament = UsableOrnamentCache.getOrnamentIdByType(1)
            val avatarOrnamentUrl = UsableOrnamentCache.getCustomText2(1)
            showAvatarOrnament(avatarOrnament, avatarOrnamentUrl)
        }
    }

    /**
     * Remark, name and friend-list changes each redraw from the cached card; the friend-list
     * variant only needs a zero arg1.
     */
    private fun onRemarkChanged(msg: Message) {
        if (msg.arg1 == 0 && msg.arg2 == targetUserId) {
            showUserName(userCard)
        }
    }

    private fun onUserNameChanged(msg: Message) {
        if (msg.arg2 == targetUserId && msg.arg1 == 0) {
            showUserName(userCard)
        }
    }

    private fun onFriendListChanged(msg: Message) {
        if (msg.arg1 == 0) {
            showUserName(userCard)
        }
    }


    /**
     * Both the praise info query and the praise result deliver a ProfilePraiseMessage; a null obj
     * is ignored, otherwise it replaces the stored one and redraws, which re-enables the animation
     * when canPraise is 1.
     */
    private fun onPraiseInfo(msg: Message) {
        if (msg.arg1 == 0) {
            val any = msg.obj ?: return
            praiseMessage = any as ProfilePraiseMessage
            showPraise()
        }
    }

    private fun onPraiseResult(msg: Message) {
        if (msg.arg1 == 0) {
            val any = msg.obj ?: return
            praiseMessage = any as ProfilePraiseMessage
            showPraise()
        }
    }

    /**
     * arg1 carries the count, formatted by NumberFormatter.formatCountLower.
     */
    private fun onFollowerCount(msg: Message) {
        setFollowerCount(msg.arg1)
    }

    /**
     * arg1 is the user id and obj an AccompanyInfo; any other object is ignored.
     */
    private fun onAccompanyInfo(msg: Message) {
        val userId = msg.arg1
        if (userId == targetUserId) {
            val info = msg.obj as? AccompanyInfo
            info ?: return
            accompanyValueInt = info.accompanyValue
            accompanyView.text = NumberFormatter.formatCountLower(accompanyValueInt)
        }
    }

    /**
     * Re-queries the couple only on the owner's profile and only when arg2 is 1.
     */
    private fun onCoupleStateChanged(msg: Message) {

        if (MasterManager.isMaster(targetUserId)) {
            if (msg.arg2 == 1) {
                queryCouple(targetUserId)
            }
        }

    }

    private fun onCoupleUnbind(msg: Message) {
        if (msg.arg1 == 0) {
            onCoupleChanged(msg)
        }
    }

    private fun onCoupleBreak(msg: Message) {
        onCoupleRemoved(msg)
    }

    /**
     * Both label messages redraw from LabelManager's parsed labels.
     */
    private fun onLabelsChanged(msg: Message) {
        refreshLabels()
    }

    private fun onLabelsUpdated(msg: Message) {
        refreshLabels()
    }

    /**
     * Bridges the disk prefetch callback to loadBitmap's continuation. The continuation is held
     * weakly, and the volatile flag lets cancel on one thread stop a result delivered on another.
     */
    private class AvatarPrefetchListener(continuation: Continuation<Bitmap>) :
        IWebImageDiskQueryListener<Bitmap> {

        private val continuationRef: WeakReference<Continuation<Bitmap>> =
            WeakReference(continuation)

        @Volatile
        private var cancelled = false

        fun cancel() {
            cancelled = true
        }

        /**
         * A cancelled or collected continuation drops the result; otherwise it resumes with the
         * bitmap or, when null, with the default avatar drawable turned into a bitmap.
         */
        override fun onQueryResult(result: Bitmap?) {
            if (cancelled) return
            val continuation = continuationRef.get() ?: return

            if (result != null) {
                continuation.resume(result)
            } else {
                val drawable = AppContext.getDrawable(R.drawable.default_avatar_failed)
                val defaultBitmap = drawable.toBitmap()
                continuation.resume(defaultBitmap)
            }
        }
    }

    companion object
}
