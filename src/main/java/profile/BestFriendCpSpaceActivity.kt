/*
 * Shows a couple space for two users: it reads the couple record that start() placed in a static
 * field, then fills in names, avatars, start date, day count and level progress, and loads bond
 * cards and a seat-link image. setUserData stores the left and right user ids that most later
 * steps read, and it starts both async paths. The first is the bond-card query, whose view-model
 * result is turned into grid items by one config request per card. The second is a seat-effect
 * check, whose result picks which link image, if any, is shown in place of the edit section. Async
 * callbacks return to the UI thread through Dispatcher, and every view access goes through the
 * nullable binding, which exists only between onInflateContentView and onDestroy. onResume
 * re-queries bond cards every time, and reruns the seat check once after the content editor was
 * opened.
 */
package profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import api.web.HttpResult
import bestfriend.web.BestFriendWebApi
import callback.SeatEffectCallback
import chatroom.core.model.CouplePrivilegeState
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.fresco.view.FrescoImageView
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityBestFriendCpSpaceBinding
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import common.ui.UserDisplayUtils
import app.profile.config.BestFriendBondCardManager
import app.profile.config.IntimateFriendManager
import app.context.AppContext
import app.chat.util.CoupleState
import couple.model.CoupleAccompanyFrequencyBean
import couple.model.QueryCoupleBean
import flicker.RoomBestFriendManager
import friend.FriendHomeUI
import app.gift.ImageLoader2
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.ceil
import app.locale.LocaleChecks
import logging.Logger2
import profile.intimate.IntimateModelCache
import profile.model.BestFriendBondCardBean
import profile.model.BestFriendBondCardConfig
import profile.model.BestFriendSeatEffectBean
import profile.model.BestFriendSpaceSelectBean
import profile.model.IntimateFriendData
import profile.model.IntimateViewType
import profile.model.LevelInfoConfig
import profile.model.RelativeType
import profile.property.adapter.BestFriendBondCardAdapter
import profile.property.bondcard.viewmodel.BestFriendBondCardViewmodel
import profile.property.dialog.BestFriendSpaceTitleDialog
import profile.property.model.BestFriendBondCardItem
import app.request.CoupleApi

/**
 * Per-instance state is the pair's ids, the couple record and the grid adapter; the screen's input
 * itself arrives through the companion's static field.
 */
class BestFriendCpSpaceActivity : BaseActivity() {

    /**
     * Assigned in onInflateContentView and cleared in onDestroy; all view code uses safe calls, so
     * callbacks that land after destroy change no views.
     */
    private var binding: ActivityBestFriendCpSpaceBinding? = null
    /**
     * Couple record from the screen's input; getCpData prefers it and getDisplayPeerId falls back
     * to its peerID.
     */
    private var mCpData: QueryCoupleBean? = null
    /**
     * Left is the queried user (beQueryID) and right is the peer; both stay 0 until setUserData
     * runs, and the bond-card paths require both to be above 0.
     */
    private var mLeftUserId: Int = 0
    private var mRightUserId: Int = 0
    private var level = 0
    private var mBondCardAdapter: BestFriendBondCardAdapter? = null
    private var bondCardGridLayoutManager: GridLayoutManager? = null
    /**
     * Set when the content editor is opened; onResume consumes it once to rerun updateData.
     */
    private var needRefreshContentPreview = false
    /**
     * Instance copy of the static spaceData, compared by identity in onDestroy to decide whether
     * the static may be cleared.
     */
    private var mSpaceData: IntimateFriendData<Any>? = null
    
    /**
     * Shared by every connect-image load: center crop with animated images playing automatically.
     */
    private val displayOptions: DisplayOptions = DisplayOptions().apply {
        scaleType = DisplayScaleType.CENTER_CROP
        autoPlayAnimation = true
    }
    
    /**
     * Lazily created and scoped to this activity; its userBondCardResult is observed in onInitData
     * and its query runs in refreshBondCardData.
     */
    private val bondCardViewModel: BestFriendBondCardViewmodel by lazy {
        ViewModelProvider(this)[BestFriendBondCardViewmodel::class.java]
    }
    
    /**
     * The message ids this screen registers for in onCreate; handleMessage reacts to the same id.
     */
    private val messageList = intArrayOf(40710006)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_best_friend_cp_space)
        registerMessages(*messageList)
    }

    override fun onInitData() {
        super.onInitData()
        // Every emission from the view model rebuilds the bond-card grid, so each query started by
        // refreshBondCardData ends up here.
        bondCardViewModel.userBondCardResult.observe(this) { items ->
            bindBondCardData(items)
        }
        // Only an INTIMATE_CP entry carrying a QueryCoupleBean is bound; any other input leaves
        // the ids at 0, so nothing is queried and initListener never attaches click handlers.
        mSpaceData = spaceData
        spaceData?.let { spaceData ->
            val cpSpaceData = if (spaceData.type == IntimateViewType.INTIMATE_CP) spaceData else null
            cpSpaceData?.let { _spaceData ->
                val cpData = _spaceData.data
                if (cpData !is QueryCoupleBean) return@let
                mCpData = cpData
                // Runs first because it fixes mLeftUserId and mRightUserId and starts the
                // accompany-frequency, bond-card and seat-effect requests that depend on them.
                setUserData(cpData.beQueryID, cpData.peerID)
                // startDT is treated as seconds; setDateContent multiplies it by 1000.
                val timestamp = cpData.startDT
                setDateContent(timestamp)

                val bestFriendBe = getString(R.string.vst_string_best_friend_be_cp)
                val dayCount = cpData.durationDay
                setBestFriendValue(bestFriendBe, dayCount)

                setLevelData(cpData.currentExp)

                // The header connect image is only set above level 1; at level 1 ivConnect keeps
                // whatever the layout gives it.
                val currentLevel = IntimateFriendManager.getLevelByExp(cpData.currentExp)
                if (currentLevel > 1) {
                    val seatFile = IntimateFriendManager.getSeatFileByType(0, 0, cpData.currentExp)
                    setHeaderSeatViewShow(seatFile)
                }
                // Click handlers are attached only on the successful CP path above.
                initListener()
            }
        }
    }

    override fun onInitView() {
        super.onInitView()
        // Icon on the left, text title, nothing on the right.
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        getHeader().getTitleText().setText(R.string.vst_string_cp_space)

        binding?.apply {
            // The adapter starts empty; tapping a card opens the title dialog with both ids and
            // that card's config id, duration, user and roleA.
            mBondCardAdapter = BestFriendBondCardAdapter(ArrayList()).apply {
                setOnCardClickListener { _, item: BestFriendBondCardItem ->
                    BestFriendSpaceTitleDialog.show(
                        this@BestFriendCpSpaceActivity,
                        mLeftUserId,
                        mRightUserId,
                        item.cfgId,
                        item.duration,
                        item.userId,
                        item.roleA
                    )
                }
            }
            // Three columns per row; the lookup below lets a row span all three.
            bondCardGridLayoutManager = GridLayoutManager(rvBondCard.context, 3).also { layoutManager ->
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // A null item gives itemType -1 and therefore a span of 1; for example
                        // itemType 2 in a 3-column grid yields span 3.
                        val item = mBondCardAdapter?.getItem(position) as BestFriendBondCardItem?
                        val itemType = item?.getItemType() ?: -1
                        // Full-width row for itemType 2, single cell otherwise
                        val spanSize = if (itemType == 2) layoutManager.spanCount else 1
                        // Logged on every span lookup, which the grid performs at each layout
                        // pass.
                        Logger2.info(
                            LOG_TAG,
                            "bond card span position=$position cfgId=${item?.cfgId} level=${item?.bondCardLevel} itemType=$itemType span=$spanSize"
                        )
                        return spanSize
                    }
                }
            }
            rvBondCard.adapter = mBondCardAdapter
            rvBondCard.layoutManager = bondCardGridLayoutManager
            rvBondCard.isNestedScrollingEnabled = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-queried on every resume so cards changed elsewhere appear; refreshBondCardData itself
        // skips the query while the ids are still 0.
        refreshBondCardData()
        // The flag is reset before updateData so the seat check reruns only once per visit to the
        // editor.
        if (needRefreshContentPreview) {
            needRefreshContentPreview = false
            updateData()
        }
    }

    private fun refreshBondCardData() {
        // Both ids must be positive; before setUserData runs, this call does nothing.
        if (mLeftUserId > 0 && mRightUserId > 0) {
            bondCardViewModel.queryBestFriendBondCard(mLeftUserId, mRightUserId)
        }
    }

    private fun bindBondCardData(bondCardList: List<BestFriendBondCardBean>) {
        // Keeps the first card for each bondCardID in list order, e.g. ids [5, 7, 5] become [5,
        // 7].
        val seen = hashSetOf<Int>()
        val distinctCards = buildList {
            bondCardList.forEach { bondCard ->
                if (seen.add(bondCard.bondCardID)) add(bondCard)
            }
        }
        // Missing ids or no cards still go through bindBondCardItems, so the empty view and its
        // text are shown.
        if (mLeftUserId <= 0 || mRightUserId <= 0 || distinctCards.isEmpty()) {
            bindBondCardItems(emptyList())
            return
        }
        // Shared by all config callbacks of this pass, each writing its own card's config and then
        // reading every entry collected so far.
        val configMap = ConcurrentHashMap<Int, BestFriendBondCardConfig>()
        // Every callback, whether or not it succeeded, rebuilds the whole list from the configs
        // gathered so far and rebinds it, so with three cards the grid may show 1, then 2, then 3
        // items. Items keep distinctCards order, not arrival order, and a card with a failed
        // config or no usable file is simply left out.
        distinctCards.forEach { bondCard ->
            BestFriendBondCardManager.requestConfigByCfgId(bondCard.bondCardID) { result: HttpResult ->
                if (result.isSuccess) {
                    (result.getObject() as? BestFriendBondCardConfig)?.let { configMap[bondCard.bondCardID] = it }
                }
                // Checked before building and again on the UI thread, because the activity can
                // finish between the callback and the posted block.
                if (!isFinishing && !isDestroyed) {
                    val configs = buildList {
                        distinctCards.forEach { card ->
                            configMap[card.bondCardID]?.let { config ->
                                createBondCardItem(card, config)?.let { add(it) }
                            }
                        }
                    }
                    Dispatcher.runOnUiThread {
                        if (!isFinishing && !isDestroyed) {
                            bindBondCardItems(configs)
                        }
                    }
                }
            }
        }
    }

    private fun bindBondCardItems(items: List<BestFriendBondCardItem>) {
        binding?.apply {
            // The bond-card section is always made visible here; only the list and its empty view
            // swap.
            clBondCardParent.visibility = View.VISIBLE
            rvBondCard.visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE
            llBondCardEmpty.visibility = if (items.isNotEmpty()) View.GONE else View.VISIBLE
        }
        // The member of the pair who is not the signed-in account; if the account is neither, this
        // is the left user.
        val otherUserId = if (mLeftUserId == MasterManager.getMasterId()) mRightUserId else mLeftUserId
        // Own space where the other member is not found as a best friend in any state gets the
        // not-best-friend text, own space otherwise gets the self empty text, and someone else's
        // space gets the other text; the text is set even when the list is shown.
        binding?.tvBondCardEmpty?.text = if (isMyBestFriendSpace()) {
            if (IntimateModelCache.findBestFriendAnyState(otherUserId) == null) {
                AppContext.getString2(R.string.vst_string_cp_bond_card_not_best_friend)
            } else {
                AppContext.getString2(R.string.vst_string_best_friend_bond_card_empty_self)
            }
        } else {
            AppContext.getString2(R.string.vst_string_cp_bond_card_empty_other)
        }
        // Level-2 cards go first
        val levelSorted = items.sortedWith(
            Comparator { card1, card2 ->
                compareValues(
                    if (card1.bondCardLevel == 2) 0 else 1,
                    if (card2.bondCardLevel == 2) 0 else 1
                )
            }
        ).toMutableList()
        Logger2.info(
            LOG_TAG,
            "bind bond cards: " + levelSorted.joinToString {
                "cfgId=${it.cfgId},level=${it.bondCardLevel},itemType=${it.getItemType()}"
            }
        )
        // sortedWith is stable, so cards within each level group keep their distinctCards order.
        mBondCardAdapter?.setNewData(levelSorted)
        // Positions and item types change with the new data, so cached span indexes would map rows
        // wrongly until cleared; requestLayout then re-measures the grid.
        bondCardGridLayoutManager?.spanSizeLookup?.let {
            it.invalidateSpanIndexCache()
            it.invalidateSpanGroupIndexCache()
        }
        binding?.rvBondCard?.requestLayout()
    }

    /**
     * A level-2 card with a horizontal file becomes one horizontal item. Otherwise the vertical
     * file is chosen by comparing roleA with getBondCardDisplayUserId(): for example, with left=10
     * and right=20, roleA=20 uses vertical file A with config.roleA, and roleA=10 uses file B with
     * config.roleB. An empty chosen file returns null, so the card is dropped.
     */
    private fun createBondCardItem(
        bondCard: BestFriendBondCardBean,
        config: BestFriendBondCardConfig
    ): BestFriendBondCardItem? {
        if (bondCard.bondCardLevel == 2 && config.collectionHorizontalFilename.isNotEmpty()) {
            // If the card's roleA is the left user the item shows config.roleB, otherwise
            // config.roleA.
            val cardUserId = if (bondCard.roleA == mLeftUserId) config.roleB else config.roleA
            return BestFriendBondCardItem(
                config.cfgId,
                mRightUserId,
                cardUserId,
                config.bgColor,
                config.collectionHorizontalFilename,
                bondCard.bondCardDuration,
                bondCard.roleA,
                bondCard.bondCardLevel,
                mLeftUserId,
                mRightUserId
            )
        }
        return when (getBondCardDisplayUserId()) {
            bondCard.roleA -> {
                if (config.verticalCardAFilename.isEmpty()) null else BestFriendBondCardItem(
                    config.cfgId,
                    getBondCardDisplayUserId(),
                    config.roleA,
                    config.bgColor,
                    config.verticalCardAFilename,
                    bondCard.bondCardDuration,
                    bondCard.roleA,
                    bondCard.bondCardLevel,
                    mLeftUserId,
                    mRightUserId
                )
            }
            mLeftUserId, mRightUserId -> {
                if (config.verticalCardBFilename.isEmpty()) null else BestFriendBondCardItem(
                    config.cfgId,
                    getBondCardDisplayUserId(),
                    config.roleB,
                    config.bgColor,
                    config.verticalCardBFilename,
                    bondCard.bondCardDuration,
                    bondCard.roleA,
                    bondCard.bondCardLevel,
                    mLeftUserId,
                    mRightUserId
                )
            }
            else -> null
        }
    }

    /**
     * Every branch yields mRightUserId, whichever account is signed in.
     */
    private fun getBondCardDisplayUserId(): Int {
        return when (MasterManager.getMasterId()) {
            mLeftUserId -> mRightUserId
            mRightUserId, 0 -> mRightUserId
            else -> mRightUserId
        }
    }

    private fun setBestFriendValue(title: String, dayCount: Int) {
        binding?.apply {
            tvTitleContent.setText(title)
            // The day count is formatted as a string into the day-count resource.
            tvTitleDate.text = getString(R.string.vst_string_number_day).format(dayCount.toString())
        }
    }

    private fun setDateContent(timestamp: Int) {
        // Vietnamese, Arabic and Indonesian locales get day-first dates and all others year-first;
        // the 1000L multiplier keeps the millisecond value in Long, since seconds times 1000
        // exceeds Int range for current timestamps.
        binding?.tvDate?.text = if (LocaleChecks.isVietnamese() || LocaleChecks.isArabic() || LocaleChecks.isIndonesian()) {
            DateUtil.parseString(Date(timestamp * 1000L), "dd-MM-yyyy")
        } else {
            DateUtil.parseString(Date(timestamp * 1000L), "yyyy-MM-dd")
        }
    }

    private fun setUserData(beQueryID: Int, peerID: Int) {
        mLeftUserId = beQueryID
        mRightUserId = peerID
        // Its result arrives later through handleMessage, which applies it only if both ids still
        // match.
        CoupleApi.queryCoupleAccompanyFrequency(mLeftUserId, mRightUserId)

        // Falls back to the numeric id when no user card or name comes back; names pass through
        // the emoji converter first.
        UserDisplayUtils.queryUserCardByType(
            beQueryID,
            { userCard, _ ->
                val name = userCard?.userName?.let { ParseIOSEmoji.getSmallFaceString(it) } ?: beQueryID.toString()
                binding?.tvUserLeft?.text = name
            },
            2
        )
        UserDisplayUtils.queryUserCardByType(
            peerID,
            { userCard, _ ->
                val name = userCard?.userName?.let { ParseIOSEmoji.getSmallFaceString(it) } ?: peerID.toString()
                binding?.tvUserRight?.text = name
            },
            2
        )
        // Both avatar pairs are loaded: the main pair and the one inside the seat-link section.
        binding?.apply {
            ImageLoader2.getAvatarLoader().displayAvatar(mLeftUserId, ivUserLeft)
            ImageLoader2.getAvatarLoader().displayAvatar(mRightUserId, ivUserRight)
            ImageLoader2.getAvatarLoader().displayAvatar(mLeftUserId, ivUserLeft2)
            ImageLoader2.getAvatarLoader().displayAvatar(mRightUserId, ivUserRight2)

            // The progress row and the edit button appear only when the signed-in account is one
            // of the two users.
            if (isMyBestFriendSpace()) {
                llProgressParent.visibility = View.VISIBLE
                tvBestFriendContentEdit.visibility = View.VISIBLE
            } else {
                llProgressParent.visibility = View.GONE
                tvBestFriendContentEdit.visibility = View.GONE
            }
        }
        // Starts the seat-effect check and the bond-card query now that the ids are set.
        updateData()
        refreshBondCardData()
    }

    private fun setProgressValue(peroid: Int) {
        val progress = binding?.tvProgress ?: return
        // The value is inserted as a string; handleMessage passes ceil(frequencyValue / 60), so
        // 125 becomes 3.
        progress.text = getString(R.string.vst_string_invite_accompany_value).format(peroid.toString())
    }

    /**
     * Sets the bar maximum to the level's endExp. Below the top level it shows "exp/endExp" (e.g.
     * 350 with endExp 500 shows "350/500"); at the top level it fills the bar and shows the topped
     * text. A missing level config leaves the views unchanged.
     */
    private fun setLevelData(currentExp: Int) {
        level = IntimateFriendManager.getLevelByExp(currentExp)
        val levelInfo: LevelInfoConfig? = IntimateFriendManager.getLevelInfoConfig(level)
        levelInfo?.let { info ->
            binding?.progressBar?.max = info.endExp
            val maxLevel = IntimateFriendManager.getMaxLevel()
            // Capped at the maximum, so the unlock text never names a level past it.
            val nextLevel = if (level < maxLevel) level + 1 else maxLevel
            binding?.tvProgressNextLevel?.text = AppContext.getFormattedString(R.string.vst_string_farm_land_unlock_level_up, nextLevel)

            if (level < maxLevel) {
                binding?.progressBar?.progress = currentExp
                binding?.tvProgressLevel?.text = "$currentExp/${info.endExp}"
            }
            else {
                binding?.progressBar?.progress = info.endExp
                binding?.tvProgressLevel?.text = AppContext.getString2(R.string.profile_grade_topped_new)
            }
        }
    }

    /**
     * Only results with arg1 == 0 are read, and stale results for a different pair are ignored;
     * the method returns false in every case.
     */
    override fun handleMessage(message: Message): Boolean {
        if (message.what == 40710006) {
            if (message.arg1 == 0) {
                (message.obj as CoupleAccompanyFrequencyBean).apply {
                    if (mLeftUserId == firstUserID && mRightUserId == secondUserID) {
                        setProgressValue(ceil(frequencyValue / 60.0).toInt())
                    }
                }
            }
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super so any async callback that arrives later finds no views to update.
        binding = null
        if (!isChangingConfigurations && spaceData === mSpaceData) {
            spaceData = null
        }
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        // Until this runs, every binding?. access in the class is a no-op.
        binding = ActivityBestFriendCpSpaceBinding.bind(contentView)
    }

    /**
     * A null resource leaves ivConnect unchanged; by default the small 40dp height is used.
     */
    private fun setHeaderSeatViewShow(seatResource: String?, isLarge: Boolean = false) {
        if (seatResource != null) {
            binding?.ivConnect?.let { displayConnectImage(it, seatResource, isLarge) }
        }
    }

    /**
     * Each listener reads the id fields at click time. The edit button passes the screen's input
     * to the editor and sets the flag that makes onResume rerun updateData.
     */
    private fun initListener() {
        // 点击情侣头像和 name，跳转个人主页
        val clickListener = View.OnClickListener {
            FriendHomeUI.startActivity(
                it.context,
                mLeftUserId,
                0,
                2
            )
        }
        binding?.apply {
            ivUserLeft.setOnClickListener(clickListener)
            tvUserLeft.setOnClickListener(clickListener)
            val rightClickListener = View.OnClickListener {
                FriendHomeUI.startActivity(
                    it.context,
                    mRightUserId,
                    0,
                    2
                )
            }
            ivUserRight.setOnClickListener(rightClickListener)
            tvUserRight.setOnClickListener(rightClickListener)
            tvBestFriendContentEdit.setOnClickListener {
                mSpaceData?.let {
                    needRefreshContentPreview = true
                    BestFriendContentEditActivity.start(
                        this@BestFriendCpSpaceActivity,
                        it
                    )
                }
            }
        }
    }

    /**
     * Hides the seat sections and then recomputes which of seat link and edit is shown; beQueryID
     * plays no part.
     */
    private fun showZalvonorSeat(beQueryID: Int) {
        binding?.apply {
            llZalvonorSeatParent.visibility = View.GONE
            llZalvonorSeatCp.visibility = View.GONE
            llAlbumSeat.visibility = View.GONE
        }
        updateViewState()
    }

    /**
     * Hides the message section, then recomputes the seat-link versus edit visibility.
     */
    private fun showZalvonorMsg(beQueryID: Int) {
        binding?.llZalvonorMsgParent?.visibility = View.GONE
        updateViewState()
    }

    /**
     * The seat-link and zalvonor sections are hidden first. updateViewState may re-show the seat
     * link for a hidden best friend. The async seat check then decides what is rendered.
     */
    private fun updateData() {
        // The other member of the pair, as chosen by getDisplayPeerId.
        val peerId = getDisplayPeerId()
        binding?.apply {
            llSeatLinkParent.visibility = View.GONE
            llZalvonorSeatParent.visibility = View.GONE
            llZalvonorSeatCp.visibility = View.GONE
            llZalvonorMsgParent.visibility = View.GONE
            updateViewState()
        }
        checkSeatEffectIsRight(peerId)
    }

    /**
     * Whatever the check returns, the callback only hides the three sections and recomputes
     * visibility on the UI thread.
     */
    private fun checkSelectSeatMark(peerId: Int) {
        RoomBestFriendManager.checkSeatEffect(peerId, object : SeatEffectCallback {
            override fun onResult(
                result: Boolean,
                bestFriendSeatEffectBean: BestFriendSeatEffectBean?,
                cardList: List<*>?
            ) {
                Dispatcher.runOnUiThread {
                    binding?.apply {
                        llZalvonorSeatParent.visibility = View.GONE
                        llZalvonorSeatCp.visibility = View.GONE
                        llZalvonorMsgParent.visibility = View.GONE
                    }
                    updateViewState()
                }
            }
        })
    }

    /**
     * Runs with cache = false. The callback first builds the selection list where it is delivered,
     * then renders on the UI thread in this order: a bond-card result for a public best friend;
     * otherwise, for an empty list, a fallback to the first bond card; otherwise the single item;
     * otherwise the first selected item.
     */
    private fun checkSeatEffectIsRight(peerId: Int) {
        RoomBestFriendManager.checkSeatEffect(peerId, object : SeatEffectCallback {
            override fun onResult(
                result: Boolean,
                bestFriendSeatEffectBean: BestFriendSeatEffectBean?,
                cardList: List<*>?
            ) {
                // These cache lookups feed the log line; model is also read by the render checks
                // below.
                val limitRelationModels = IntimateModelCache.findLimitRelations(peerId)
                val model = IntimateModelCache.findBestFriendAboveExp(peerId, 0)
                val seatDataType = bestFriendSeatEffectBean?.type
                val seatDataId = bestFriendSeatEffectBean?.limitRelationID
                val isHidden = model?.isPublicHidden
                val limitRelationLog = limitRelationModels.joinToString {
                    "id=${it.limitRelationID},duration=${it.duration}"
                }
                val bondCardLog = cardList?.joinToString {
                    val card = it as BestFriendBondCardBean
                    "id=${card.bondCardID},level=${card.bondCardLevel},seat=${card.seatLinkDuration}"
                }
                Logger2.info(
                    LOG_TAG,
                    "seat callback peer=$peerId result=$result dataType=$seatDataType dataId=$seatDataId hidden=$isHidden" +
                        " localRelations=$limitRelationLog bondCards=$bondCardLog"
                )
                // Built in the callback before hopping to the UI thread, from the same result and
                // the local caches.
                val selectBeanList = createSeatEffectList(peerId, result, bestFriendSeatEffectBean)
                Logger2.info(
                    LOG_TAG,
                    "seat resolved peer=$peerId listSize=${selectBeanList.size} items=" +
                        selectBeanList.joinToString {
                            "type=${it.type},selected=${it.select},large=${it.isLarge}"
                        }
                )
                Dispatcher.runOnUiThread {
                    // A server-chosen bond card wins, but only while the best friend is found and
                    // public (isPublicHidden == 0).
                    if (result && bestFriendSeatEffectBean != null && bestFriendSeatEffectBean.type == RelativeType.BONDCARD.type &&
                        model != null && model.isPublicHidden == 0
                    ) {
                        Logger2.info(
                            LOG_TAG,
                            "seat render bond card peer=$peerId cardId=${bestFriendSeatEffectBean.limitRelationID}"
                        )
                        showBondCardSeatEffect(bestFriendSeatEffectBean.limitRelationID)
                        return@runOnUiThread
                    }
                    if (selectBeanList.isEmpty()) {
                        // With no selectable items, a public best friend falls back to the first
                        // card in cardList; otherwise nothing is rendered and the hidden sections
                        // stay hidden.
                        if (model?.isPublicHidden == 0 && !cardList.isNullOrEmpty()) {
                            Logger2.info(
                                LOG_TAG,
                                "seat fallback bond card peer=$peerId cardId=${(cardList.first() as BestFriendBondCardBean).bondCardID}"
                            )
                            showBondCardSeatEffect((cardList.first() as BestFriendBondCardBean).bondCardID)
                        } else {
                            Logger2.info(
                                LOG_TAG,
                                "seat render skipped peer=$peerId reason=empty-list hidden=${model?.isPublicHidden}" +
                                    " bondCards=${cardList?.size}"
                            )
                        }
                        return@runOnUiThread
                    }
                    // A single item is shown even when it is not marked selected.
                    if (selectBeanList.size == 1) {
                        val singleSeatEffect = selectBeanList[0]
                        Logger2.info(
                            LOG_TAG,
                            "seat render single peer=$peerId type=${singleSeatEffect.type} selected=${singleSeatEffect.select} imageUrl=${singleSeatEffect.imageUrl}"
                        )
                        setSeatViewShow(singleSeatEffect.imageUrl, singleSeatEffect.isLarge)
                    } else {
                        // With several items only a selected one is shown; if none is selected,
                        // the seat link stays hidden.
                        val selectedSeatEffect = selectBeanList.firstOrNull { it.select }
                        if (selectedSeatEffect != null) {
                            Logger2.info(
                                LOG_TAG,
                                "seat render selected peer=$peerId type=${selectedSeatEffect.type} imageUrl=${selectedSeatEffect.imageUrl}"
                            )
                            setSeatViewShow(selectedSeatEffect.imageUrl, selectedSeatEffect.isLarge)
                        } else {
                            Logger2.info(
                                LOG_TAG,
                                "seat render skipped peer=$peerId reason=no-selected-item"
                            )
                        }
                    }
                }
            }
        }, cache = false)
    }

    /**
     * A null url only recomputes visibility. Otherwise the image goes into both connect views, the
     * seat-link section is shown with fresh avatars, and updateViewState then hides the edit
     * section.
     */
    fun setSeatViewShow(url: String?, isLarge: Boolean = false) {
        val beforeSeatVisibility = binding?.llSeatLinkParent?.visibility
        val beforeEditVisibility = binding?.llEditParent?.visibility
        Logger2.info(
            LOG_TAG,
            "setSeatViewShow imageUrl=$url isLarge=$isLarge beforeSeat=$beforeSeatVisibility beforeEdit=$beforeEditVisibility"
        )
        if (url == null) {
            Logger2.info(LOG_TAG, "setSeatViewShow skipped because imageUrl is null")
            updateViewState()
            return
        }
        binding?.ivConnect?.let { displayConnectImage(it, url, isLarge) }
        binding?.ivConnect2?.let { displayConnectImage(it, url, isLarge) }
        binding?.apply {
            llSeatLinkParent.visibility = View.VISIBLE
            ImageLoader2.getAvatarLoader().displayAvatar(mLeftUserId, ivUserLeft2)
            ImageLoader2.getAvatarLoader().displayAvatar(mRightUserId, ivUserRight2)
        }
        updateViewState()
        Logger2.info(
            LOG_TAG,
            "setSeatViewShow finished seat=${binding?.llSeatLinkParent?.visibility} edit=${binding?.llEditParent?.visibility}"
        )
    }

    /**
     * A hidden best friend in one's own space forces the seat link visible; the edit section is
     * shown exactly when the seat link is not. This method never hides the seat link, so callers
     * hide it first.
     */
    private fun updateViewState() {
        binding?.apply {
            val shouldShowSeatDisplay = hasHiddenBestFriendSeatEffect()
            if (shouldShowSeatDisplay) {
                llSeatLinkParent.visibility = View.VISIBLE
            }
            llEditParent.visibility = if (llSeatLinkParent.visibility == View.VISIBLE) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    private fun hasHiddenBestFriendSeatEffect(): Boolean {
        // The peer is the member who is not the signed-in account; the result is always false
        // outside one's own space.
        val peerId = if (mLeftUserId == MasterManager.getMasterId()) mRightUserId else mLeftUserId
        if (!isMyBestFriendSpace()) {
            return false
        }
        val bestFriendModel = IntimateModelCache.findBestFriend(peerId)
        // True only when a cached best-friend record exists and its isPublicHidden is 1.
        return bestFriendModel?.isPublicHidden == 1
    }

    private fun displayConnectImage(imageView: FrescoImageView, url: String, isLarge: Boolean) {
        ImageLoader2.getImageLoader().display(url, imageView, displayOptions)
        val params = imageView.layoutParams
        // Width stays 76dp; height is 76dp for large effects and 40dp otherwise.
        params.width = ViewHelper.dp2px(76.0f)
        params.height = if (isLarge) ViewHelper.dp2px(76.0f) else ViewHelper.dp2px(40.0f)
        imageView.layoutParams = params
    }

    /**
     * Decides which item may be auto-selected: placeholders, best friend and bond-card entries
     * never are, CP only when cpIsShow == 1, and any other type always is.
     */
    private fun isAvailableSeatEffect(seatEffect: BestFriendSpaceSelectBean): Boolean {
        return when (seatEffect.type) {
            RelativeType.Placeholder.type, RelativeType.BestFriend.type, RelativeType.BONDCARD.type -> false
            RelativeType.CP.type -> (seatEffect.dataBean as? QueryCoupleBean)?.cpIsShow == 1
            else -> true
        }
    }

    /**
     * Order is limit relations (initial group padded with placeholders, then the rest), then the
     * CP entry, then the second CP entry, then a public best friend. When the best friend is
     * hidden and nothing is selected, the first available item is selected.
     */
    fun createSeatEffectList(
        peerId: Int,
        result: Boolean,
        bestFriendSeatEffectBean: BestFriendSeatEffectBean?
    ): List<BestFriendSpaceSelectBean> {
        val returnList = arrayListOf<BestFriendSpaceSelectBean>()
        var hasRelativeSelection = false
        val limitRelationModels = IntimateModelCache.findLimitRelations(peerId)
        if (limitRelationModels.isNotEmpty()) {
            val userFriend = arrayListOf<BestFriendSpaceSelectBean>()
            val otherFriend = arrayListOf<BestFriendSpaceSelectBean>()
            limitRelationModels.forEachIndexed { index, limitRelationModel ->
                val initRelative = IntimateFriendManager.isInitRelative(limitRelationModel.limitRelationID)
                // With a successful type-1 result the matching relation id is selected; with a
                // failed result only index 0 is, e.g. three relations and result=false select the
                // first.
                val isSelect = if (result && bestFriendSeatEffectBean != null && bestFriendSeatEffectBean.type == 1) {
                    bestFriendSeatEffectBean.limitRelationID == limitRelationModel.limitRelationID
                } else (!result && index == 0)
                val bean = BestFriendSpaceSelectBean(1, limitRelationModel, isSelect, initRelative)
                // Once any relation is selected the flag stays true and blocks the CP and
                // best-friend defaults below.
                if (isSelect || hasRelativeSelection) {
                    hasRelativeSelection = true
                }
                if (initRelative) {
                    userFriend.add(bean)
                } else {
                    otherFriend.add(bean)
                }
            }
            // Pad the first group to a full row of three
            if (userFriend.size > 0) {
                // For example, 4 items give 3 - 1 = 2 placeholders for 6 in all, while 3 items
                // give 3 and add none.
                val reduceSize = 3 - userFriend.size % 3
                if (reduceSize < 3) {
                    for (i in 1..reduceSize) {
                        val placeBean = BestFriendSpaceSelectBean(RelativeType.Placeholder.getType(), null, false)
                        userFriend.add(placeBean)
                    }
                }
            }
            returnList.addAll(userFriend)
            returnList.addAll(otherFriend)
        }
        // 然后是光环 和 CP
        val cpData = getCpData(peerId)
        var cpIsSelect = false
        var halberdIsSelect = false
        cpData?.let {
            if (IntimateFriendManager.getLevelByExp(cpData.currentExp) > 1) {
                // Added above level 1 and selected by default when no relation is selected and the
                // check failed, or when the result is type 0 with id 0.
                val bean = BestFriendSpaceSelectBean(
                    0,
                    cpData,
                    !hasRelativeSelection && (!result || (bestFriendSeatEffectBean != null && bestFriendSeatEffectBean.type == 0 && bestFriendSeatEffectBean.limitRelationID == 0))
                )
                returnList.add(bean)

                // 是否选择CP模式
                cpIsSelect = bean.select
                // Needs mutual ring state and a level above 6, and is selected only for a
                // successful type-0 result with id 1.
                if (cpData.cpState == CouplePrivilegeState.RING_MUTUAL && IntimateFriendManager.getLevelByExp(cpData.currentExp) > 6) {
                    val bean = BestFriendSpaceSelectBean(
                        0,
                        cpData,
                        !hasRelativeSelection && result && bestFriendSeatEffectBean != null && bestFriendSeatEffectBean.type == 0 && bestFriendSeatEffectBean.limitRelationID == 1,
                        false,
                        1
                    )
                    halberdIsSelect = bean.select
                    returnList.add(bean)
                }
            }
        }

        // Added only when public; it is the fallback choice when nothing earlier is selected and
        // the result is not type 2, and it is selected whenever a successful type-2 result names
        // it.
        val bestFriendData = IntimateModelCache.findBestFriend(peerId)
        bestFriendData?.let {
            if (bestFriendData.isPublicHidden == 0) {
                val bean = BestFriendSpaceSelectBean(
                    2,
                    bestFriendData,
                    !hasRelativeSelection && !cpIsSelect && !halberdIsSelect && (bestFriendSeatEffectBean == null || bestFriendSeatEffectBean.type != 2)
                        || (bestFriendSeatEffectBean != null && bestFriendSeatEffectBean.type == 2 && result)
                )
                returnList.add(bean)
            }
        }
        // For a hidden best friend with no selection yet, the first item passing
        // isAvailableSeatEffect is marked selected; every branch returns the same list.
        bestFriendData?.let {
            if (bestFriendData.isPublicHidden == 1) {
                if (returnList.isNotEmpty() && returnList.any { it.select }) {
                    // 如果列表中保存有被点击的关系就直接返回
                    return returnList
                } else {
                    for (item in returnList) {
                        if (isAvailableSeatEffect(item)) {
                            item.select = true
                            break
                        }
                    }
                }
                return returnList
            } else {
                return returnList
            }
        }
        return returnList
    }

    fun showBondCardSeatEffect(id: Int) {
        // A cached config is applied at once on the calling thread; otherwise it is requested, and
        // only a successful result holding a config posts the image to the UI thread, while a
        // failure shows nothing.
        val bondCardConfigApiResult = BestFriendBondCardManager.getConfigByCfgId(id)
        Logger2.info(LOG_TAG, "load bond config cardId=$id cached=${bondCardConfigApiResult != null}")
        if (bondCardConfigApiResult != null) {
            setSeatViewShow(BestFriendWebApi.getBondCardUrl(bondCardConfigApiResult.seatLinkFilename), false)
        } else {
            BestFriendBondCardManager.requestConfigByCfgId(id) { result: HttpResult ->
                Logger2.info(
                    LOG_TAG,
                    "bond config callback cardId=$id success=${result.isSuccess} cfgId=${(result.getObject() as? BestFriendBondCardConfig)?.cfgId} seatLink=${(result.getObject() as? BestFriendBondCardConfig)?.seatLinkFilename}"
                )
                if (result.isSuccess) {
                    val config = result.getObject() as? BestFriendBondCardConfig
                    if (config != null) {
                        Dispatcher.runOnUiThread {
                            setSeatViewShow(BestFriendWebApi.getBondCardUrl(config.seatLinkFilename), false)
                        }
                    }
                }
            }
        }
    }

    /**
     * The other member of the pair; when the signed-in account is neither, the couple record's
     * peerID is used, or else the right user.
     */
    private fun getDisplayPeerId(): Int {
        return when (MasterManager.getMasterId()) {
            mLeftUserId -> mRightUserId
            mRightUserId -> mLeftUserId
            else -> mCpData?.peerID ?: mRightUserId
        }
    }

    /**
     * Prefers the screen's couple record when it involves peerId, then the signed-in account's
     * couple from CoupleState, and otherwise returns null.
     */
    private fun getCpData(peerId: Int): QueryCoupleBean? {
        mCpData?.let {
            if (it.peerID == peerId || it.beQueryID == peerId) return it
        }
        val cpData = CoupleState.getCouple()
        return if (cpData == null) null else if (cpData.peerID == peerId || cpData.beQueryID == peerId) cpData else null
    }

    private fun isMyBestFriendSpace(): Boolean {
        // True when the signed-in account is either member of the pair.
        return mLeftUserId == MasterManager.getMasterId() || mRightUserId == MasterManager.getMasterId()
    }

    companion object {
        private const val LOG_TAG = "BestFriendCpSpaceActivity"

        /**
         * Data reaches the screen through this static field, not the Intent, so start() must set
         * it before launching. onDestroy clears it unless the screen is being recreated for a
         * configuration change or a later start() replaced it; an instance created without start()
         * finds null and binds nothing.
         */
        private var spaceData: IntimateFriendData<Any>? = null

        /**
         * Only replaces the static input and launches nothing; onDestroy of an older instance
         * keeps a value replaced this way.
         */
        fun saveSpaceData(data: IntimateFriendData<Any>) {
            spaceData = data
        }

        @JvmStatic
        fun start(context: Context, data: IntimateFriendData<Any>) {
            saveSpaceData(data)
            context.startActivity(Intent(context, BestFriendCpSpaceActivity::class.java))
        }
    }
}
