/*
 * Shows the two-person intimate space screen for a couple or best-friend pair: names, start date,
 * day count, level progress, bond cards and a seat effect image. Launch data is handed over
 * through the companion's static spaceData rather than Intent extras, and onInitData copies it
 * once into mSpaceData. setUserData then fans out to the view model, CoupleApi and
 * RoomBestFriendManager. Their answers return through the LiveData observer, handleMessage and
 * SeatEffectResolver, which all post view work to the UI thread. binding is nulled in onDestroy,
 * so later callbacks that touch views through binding?. do nothing.
 */
package profile

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import app.context.AppContext
import app.chat.util.CoupleState
import app.gift.ImageLoader2
import app.locale.LocaleChecks
import app.profile.config.BestFriendBondCardManager
import app.profile.config.IntimateFriendManager
import app.request.CoupleApi

import bestfriend.web.BestFriendWebApi

import chatroom.core.model.CouplePrivilegeState

import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityBestFriendSpaceBinding

import common.ui.BaseActivity
import common.ui.HeaderViewMode

import couple.model.CoupleAccompanyFrequencyBean
import couple.model.QueryCoupleBean

import friend.FriendHomeUI

import java.util.Date

import flicker.RoomBestFriendManager

import profile.intimate.IntimateModelCache
import profile.model.BestFriendBondCardBean
import profile.model.BestFriendBondCardConfig
import profile.model.BestFriendModel
import profile.model.BestFriendSeatEffectBean
import profile.model.BestFriendSpaceSelectBean
import profile.model.IntimateFriendData
import profile.model.IntimateViewType
import profile.model.LimitRelationModel
import profile.model.RelativeType
import profile.property.CardFaceDisplayActivity
import profile.property.adapter.BestFriendBondCardAdapter
import profile.property.bondcard.viewmodel.BestFriendBondCardViewmodel
import profile.property.dialog.BestFriendSpaceTitleDialog
import profile.property.model.BestFriendBondCardItem

import callback.SeatEffectCallback
import logging.Logger2
import toast.ToastUtils

import java.util.concurrent.ConcurrentHashMap

class BestFriendSpaceActivity : BaseActivity() {
    companion object {
        /**
         * Process-wide holder for the data of the screen being launched; start() writes it,
         * onInitData reads it, and a second launch overwrites it for any instance that has not yet
         * run onInitData.
         */
        private var spaceData: IntimateFriendData<Any>? = null

        fun setSpaceData(spaceData: IntimateFriendData<Any>?) {
            this.spaceData = spaceData
        }

        /**
         * Stores the data before starting the activity so that onInitData, which runs later on the
         * new instance, can read it; no extras are put in the Intent.
         */
        @JvmStatic
        fun start(context: Context, spaceData: IntimateFriendData<Any>) {
            val intent = Intent(context, BestFriendSpaceActivity::class.java)
            setSpaceData(spaceData)
            context.startActivity(intent)
        }
    }

    private var binding: ActivityBestFriendSpaceBinding? = null
    /**
     * Level derived from experience in setLevelData; it stays 0 until that runs and is not reset
     * when no level config exists.
     */
    var level: Int = 0
    private var bestFriendModel: BestFriendModel? = null
    private var bestFriendSeatEffectBean: BestFriendSeatEffectBean? = null
    /**
     * Options for the card image ivCard: the placeholder is the default card drawable, while
     * displayOptions below, used for the seat image, has none.
     */
    val option = DisplayOptions().apply {
        placeholderImageResID = R.drawable.icon_best_friend_card_default
        scaleType = DisplayScaleType.CENTER_CROP
        autoPlayAnimation = true
    }
    /**
     * Message ids that handleMessage branches on; they are registered in onCreate.
     */
    private val messageList = intArrayOf(40710006, 40710025)
    /**
     * Card chosen through message 40710025. When set, bindBondCardItems shows it in preference to
     * the card in bestFriendModel.
     */
    private var selectedBondCardId: Int? = null
    private var selectedBondCardDuration: Int = 0

    private var mBondCardAdapter: BestFriendBondCardAdapter? = null
    private var bondCardGridLayoutManager: GridLayoutManager? = null
    private val bondCardViewModel: BestFriendBondCardViewmodel by lazy {
        ViewModelProvider(this)[BestFriendBondCardViewmodel::class.java]
    }
    val displayOptions = DisplayOptions().apply {
        scaleType = DisplayScaleType.CENTER_CROP
        autoPlayAnimation = true
    }
    private var mLeftUserId: Int = 0
    private var mRightUserId: Int = 0
    /**
     * Set just before opening the content editor so that onResume re-runs updateData once after
     * returning, then cleared.
     */
    private var needRefreshContentPreview = false
    /**
     * Relation type passed to IntimateFriendManager.getRelationTypeName: 0 for the couple branch,
     * otherwise the BestFriendModel's own type.
     */
    private var mType: Int = 0
    /**
     * Instance copy of the launch data, used by the edit button and compared by reference in
     * onDestroy.
     */
    private var mSpaceData: IntimateFriendData<Any>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_best_friend_space)
        // Registers both ids in messageList so that handleMessage receives them for the lifetime
        // of the screen.
        registerMessages(*messageList)
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        // The binding is created here from the inflated view; every later view access goes through
        // binding?. and is skipped while it is null.
        binding = ActivityBestFriendSpaceBinding.bind(contentView)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the view references first, so async callbacks arriving after destruction find a
        // null binding.
        binding = null
        // This clears the shared launch data when it still belongs to this screen and the screen
        // is not being recreated. The screen can only be opened again through start() or setSpaceData().
        if (!isChangingConfigurations && spaceData === mSpaceData) {
            spaceData = null
        }
    }

    override fun onInitView() {
        super.onInitView()
        this.initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        this.getHeader().getTitleText().setText(R.string.message_best_friend_title)

        binding?.apply {
            // A card click opens the title dialog for this pair, using the clicked item's config
            // id, duration, user and roleA holder.
            val adapter = BestFriendBondCardAdapter(mutableListOf())
            mBondCardAdapter = adapter
            adapter.setOnCardClickListener { _, bestFriendBondCardItem ->
                BestFriendSpaceTitleDialog.show(
                    this@BestFriendSpaceActivity,
                    mLeftUserId,
                    mRightUserId,
                    bestFriendBondCardItem.cfgId,
                    bestFriendBondCardItem.duration,
                    bestFriendBondCardItem.userId,
                    bestFriendBondCardItem.roleA
                )
            }
            rvBondCard.adapter = adapter
            val layoutManager = GridLayoutManager(rvBondCard.context, 3)
            // Span sizes depend on the current adapter items, so bindBondCardItems must invalidate
            // the span caches whenever the data changes.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val item = mBondCardAdapter?.getItem(position) as? BestFriendBondCardItem
                    val itemType = item?.getItemType() ?: -1
                    // An item type of 2 spans the whole row and anything else takes one of three
                    // cells; with items of types 2, 1, 1, 1 the first fills row one and the other
                    // three share row two. Positions that are missing or not a
                    // BestFriendBondCardItem get type -1 and span 1.
                    val spanSize = if (itemType == 2) {
                        layoutManager.spanCount
                    } else {
                        1
                    }
                    Logger2.log(
                        "BestFriendSpaceActivity",
                        "bond card span position=$position cfgId=${item?.cfgId} level=${item?.bondCardLevel} itemType=$itemType span=$spanSize"
                    )
                    return spanSize
                }
            }
            bondCardGridLayoutManager = layoutManager
            rvBondCard.layoutManager = layoutManager
            rvBondCard.isNestedScrollingEnabled = false
        }
    }

    override fun onInitData() {
        super.onInitData()

        // The observer is attached before setUserData below starts the bond card query, so its
        // first result is not missed.
        val bondCardObserver = Observer<List<BestFriendBondCardBean>> { list ->
            bindBondCardData(list)
        }
        bondCardViewModel.userBondCardResult.observe(this, bondCardObserver)

        // The copy is taken before branching, so a later start() that replaces spaceData does not
        // change this screen's data.
        mSpaceData = spaceData
        spaceData?.let {
            // The couple branch only runs when data is a QueryCoupleBean; any other payload leaves
            // the screen unfilled.
            if (it.type == IntimateViewType.INTIMATE_CP) {
                val data = it.data as? QueryCoupleBean
                if (data != null) {
                    // The couple branch uses relation type 0, and its title ends with a single
                    // space, while the friend branch ends its title with ": ".
                    mType = 0
                    setUserData(data.beQueryID, data.peerID)
                    setDateContent(data.startDT)
                    val titleStr = getString(R.string.vst_string_best_friend_be_cp) + " "
                    setBestFriendValue(titleStr, data.durationDay)
                    setLevelData(data.currentExp)
                }
            } else if (it.type == IntimateViewType.INTIMATE_FRIEND) {
                // Best-friend branch: the model is kept in bestFriendModel because
                // bindBondCardItems and hasHiddenBestFriendSeatEffect read it later.
                if (it.data is BestFriendModel) {
                    var titleStr: String
                    val bestFriendData = it.data as BestFriendModel
                    bestFriendModel = bestFriendData
                    mType = bestFriendData.type
                    setUserData(bestFriendData.userID, bestFriendData.peerID)
                    setDateContent(bestFriendData.startDT)

                    var appLanguage = AppContext.getString(R.string.vst_string_app_language_to_share)
                    // The title order depends on locale. Chinese and Japanese put the title before
                    // the relation name without spaces. Otherwise the order depends on
                    // appLanguage: "id" or "vi" puts the relation name before the title, and any
                    // other value puts the title first. Both of these join the parts with spaces.
                    if (LocaleChecks.isChinese() || LocaleChecks.isJapanese()) {
                        titleStr =
                            getString(R.string.vst_string_best_friend_become_text) + IntimateFriendManager.getTitle(
                                bestFriendData.titleID
                            ) + IntimateFriendManager.getRelationTypeName(
                                context,
                                mType
                            ) + ": "
                    } else {
                        val textId: Int
                        val id = appLanguage
                        // appLanguage comes from a string resource, so this compares the localized
                        // value of that resource, not the device locale checked above.
                        if (id == "id" || id == "vi") {
                            textId = 1
                        } else {
                            textId = 0
                        }
                        if (textId != 0) {
                            titleStr =
                                getString(R.string.vst_string_best_friend_become_text) + " " + IntimateFriendManager.getRelationTypeName(
                                    context,
                                    mType
                                ) + " " + IntimateFriendManager.getTitle(bestFriendData.titleID) + ": "
                        } else {
                            titleStr = getString(R.string.vst_string_best_friend_become_text) + " " +
                                    IntimateFriendManager.getTitle(bestFriendData.titleID) + " " +
                                    IntimateFriendManager.getRelationTypeName(context, mType) + ": "
                        }
                    }
                    // The duration is narrowed with toInt() to match setBestFriendValue's Int
                    // parameter.
                    setBestFriendValue(titleStr, bestFriendData.duration.toInt())
                    setLevelData(bestFriendData.currentExp)
                }
            }
            // Click listeners are only installed when launch data exists, even if neither branch
            // above matched its payload.
            initListener()
        }
    }

    /**
     * For each distinct bond card id, fetches its config and rebinds the grid every time a config
     * arrives, so the list grows as responses come in. For example, with cards 5 and 7, the first
     * response binds one item and the second binds both. Cards whose config fails, or for which
     * createBondCardItem returns null, never appear.
     */
    private fun bindBondCardData(list: List<BestFriendBondCardBean>) {
        // Duplicate entries with the same bondCardID would request and show the same config twice,
        // so only the first of each is kept.
        val sameTypeCards = list.distinctBy { it.bondCardID }
        // Without both user ids, or without cards, the section is bound empty right away, which
        // also resets the card background and shows the empty text.
        if (mLeftUserId <= 0 || mRightUserId <= 0 || sameTypeCards.isEmpty()) {
            bindBondCardItems(emptyList())
            return
        }

        // The map is shared by every callback; the callbacks may run on any thread, and each one
        // reads everything collected so far.
        val configMap = ConcurrentHashMap<Int, BestFriendBondCardConfig>()
        sameTypeCards.forEach { bondCard ->
            BestFriendBondCardManager.requestConfigByCfgId(bondCard.bondCardID) { result ->
                if (result.isSuccess) {
                    (result.`object` as? BestFriendBondCardConfig)?.let { configMap[bondCard.bondCardID] = it }
                }

                // Skips the rebuild once the screen is closing; this is checked again after the
                // post because the activity can finish in between.
                if (isFinishing || isDestroyed) {
                    return@requestConfigByCfgId
                }

                // The item list is rebuilt from sameTypeCards in the server's order. Sorting
                // happens later in bindBondCardItems.
                val itemList = sameTypeCards.mapNotNull { card ->
                    configMap[card.bondCardID]?.let { cfg ->
                        createBondCardItem(card, cfg)
                    }
                }

                // View updates happen on the UI thread, whatever thread the config callback used.
                Dispatcher.runOnUiThread {
                    if (isFinishing || isDestroyed) {
                        return@runOnUiThread
                    }
                    bindBondCardItems(itemList)
                }
            }
        }
    }

    /**
     * Order of precedence for the large card: the card picked through message 40710025, then the
     * card in bestFriendModel, then cfgId 0, which draws the default card. updateCardBackground
     * returns Unit, so each elvis only falls through when its receiver is null.
     */
    private fun bindBondCardItems(list: List<BestFriendBondCardItem>) {
        selectedBondCardId?.let {
            updateCardBackground(it, selectedBondCardDuration)
        } ?: bestFriendModel?.let {
            updateCardBackground(it.bondCardID, it.bondCardDuration)
        } ?: updateCardBackground(0, 0)

        binding?.clBondCardParent?.visibility = View.VISIBLE
        // The grid and the empty view are mutually exclusive, while the parent is always shown
        // once any result has been bound.
        binding?.rvBondCard?.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        binding?.llBondCardEmpty?.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        // The empty text depends on whether the viewer is one of the pair.
        binding?.tvBondCardEmpty?.text = if (isMyBestFriendSpace()) {
            AppContext.getString(R.string.vst_string_best_friend_bond_card_empty_self)
        } else {
            AppContext.getString(R.string.vst_string_best_friend_bond_card_empty_peer)
        }

        // Level-2 cards go first; sortedWith is stable, so the server order is kept within each
        // group.
        val sortedList = list.sortedWith(BondCardLevelComparator()).toMutableList()
        Logger2.log(
            "BestFriendSpaceActivity",
            "bind bond cards: ${sortedList.joinToString { "cfgId=${it.cfgId},level=${it.bondCardLevel},itemType=${it.getItemType()}" }}"
        )
        mBondCardAdapter?.setNewData(sortedList)
        // Both span caches are cleared so that getSpanSize is asked again for the new items;
        // otherwise the full-width rows could stay where the old data put them.
        bondCardGridLayoutManager?.spanSizeLookup?.also { lookup ->
            lookup.invalidateSpanIndexCache()
            lookup.invalidateSpanGroupIndexCache()
        }
        binding?.rvBondCard?.requestLayout()
    }

    /**
     * The edit row mirrors the seat row. A hidden best-friend effect in the viewer's own space
     * forces the seat row visible first, so the edit row shows too, even when no seat image was
     * loaded.
     */
    private fun updateViewState() {
        binding?.apply {
            if (hasHiddenBestFriendSeatEffect()) {
                llSeatLinkParent.visibility = View.VISIBLE
            }

            if (llSeatLinkParent.visibility == View.VISIBLE) {
                llEditParent.visibility = View.VISIBLE
            } else {
                llEditParent.visibility = View.GONE
            }
        }
    }

    /**
     * True only for a member of the pair whose best-friend model has isPublicHidden equal to 1; a
     * null model gives false.
     */
    private fun hasHiddenBestFriendSeatEffect(): Boolean =
        isMyBestFriendSpace() && bestFriendModel?.isPublicHidden == 1

    private fun initListener() {
        // The left avatar and label open mLeftUserId's home page and the right ones open
        // mRightUserId's, whatever the listener names say.
        val peerClickListener = View.OnClickListener { v ->
            FriendHomeUI.startActivity(v.context, mLeftUserId, 0, 2)
        }
        binding?.ivUserCardLeft?.setOnClickListener(peerClickListener)
        binding?.tvUserCardLeft?.setOnClickListener(peerClickListener)

        val userClickListener = View.OnClickListener { v ->
            FriendHomeUI.startActivity(v.context, mRightUserId, 0, 2)
        }
        binding?.ivUserCardRight?.setOnClickListener(userClickListener)
        binding?.tvUserCardRight?.setOnClickListener(userClickListener)

        // Clicks within 500 ms of each other are ignored. The flag is raised only when there is
        // data to edit, so onResume refreshes only after an actual launch.
        binding?.tvBestFriendContentEdit?.setOnSingleClickListener({
            mSpaceData?.let { data ->
                needRefreshContentPreview = true
                BestFriendContentEditActivity.start(this@BestFriendSpaceActivity, data)
            }
        }, 500)
        // The refresh icon and the high card's refresh button both lead to openCardFaceDisplay,
        // which refuses to open while the grid has no items.
        binding?.ivCardRefresh?.setOnSingleClickListener({
            openCardFaceDisplay(it)
        }, 500)
        binding?.highCardView?.setOnRefreshClickListener {
            openCardFaceDisplay(it)
        }
        binding?.highCardView?.setOnUserClickListener {
            FriendHomeUI.startActivity(this, it, 0, 2)
        }
    }

    /**
     * The ids must be set before anything else here, because every helper that follows reads
     * mLeftUserId and mRightUserId rather than its arguments.
     */
    private fun setUserData(leftId: Int, rightId: Int) {
        this.mLeftUserId = leftId
        this.mRightUserId = rightId
        // handleMessage only applies a CoupleAccompanyFrequencyBean whose first and second user
        // match these ids in this order.
        CoupleApi.queryCoupleAccompanyFrequency(this.mLeftUserId, this.mRightUserId)
        updateCardUserInfo(mLeftUserId, mRightUserId)
        binding?.ivUserLeft?.let {
            ImageLoader2.getAvatarLoader().displayAvatarDefault(mLeftUserId, it)
        }
        binding?.ivUserRight?.let {
            ImageLoader2.getAvatarLoader().displayAvatarDefault(mRightUserId, it)
        }
        binding?.highCardView?.setUserIds(mLeftUserId, mRightUserId)
        // Starts the bond card query; its result arrives through the observer set up in
        // onInitData.
        refreshBondCardData()
        // 仅当前登录用户是该亲密空间双方之一时，才展示进度条和可编辑入口
        if (isMyBestFriendSpace()) {
            binding?.llProgressParent?.visibility = View.VISIBLE
            binding?.tvBestFriendContentEdit?.visibility = View.VISIBLE
            binding?.ivCardRefresh?.visibility = View.VISIBLE
            binding?.highCardView?.setRefreshVisible(true)
        } else {
            binding?.llProgressParent?.visibility = View.GONE
            binding?.tvBestFriendContentEdit?.visibility = View.GONE
            binding?.ivCardRefresh?.visibility = View.GONE
            binding?.highCardView?.setRefreshVisible(false)
        }
        // Runs last so that the seat effect lookup sees the final user ids and visibility.
        updateData()
    }

    /**
     * The viewer counts as a member if the master id equals either side; viewers outside the pair
     * get false.
     */
    private fun isMyBestFriendSpace(): Boolean {
        val masterId = MasterManager.getMasterId()
        return mLeftUserId == masterId || mRightUserId == masterId
    }

    /**
     * The date is given in seconds and multiplied by 1000 for Date. Vietnamese, Arabic and
     * Indonesian use a day-first pattern and every other locale uses year-first.
     */
    private fun setDateContent(date: Int) {
        if (LocaleChecks.isVietnamese() || LocaleChecks.isArabic() || LocaleChecks.isIndonesian()) {
            binding?.tvDate?.text = DateUtil.parseString(Date(date * 1000L), "dd-MM-yyyy")
        } else {
            binding?.tvDate?.text = DateUtil.parseString(Date(date * 1000L), "yyyy-MM-dd")
        }
    }

    /**
     * If the level has no config, the method returns before touching the progress views, leaving
     * them as they were.
     */
    private fun setLevelData(currentExp: Int) {
        level = IntimateFriendManager.getLevelByExp(currentExp)
        val configData = IntimateFriendManager.getLevelInfoConfig(level) ?: return
        binding?.progressBarSpace?.max = configData.endExp
        val maxLevel = IntimateFriendManager.getMaxLevel()
        // The label shows the next level, capped at the maximum: level 3 of 10 shows 4, and level
        // 10 of 10 shows 10.
        binding?.tvProgressNextLevel?.text = AppContext.getFormattedString(
            R.string.vst_string_farm_land_unlock_level_up,
            if (level < maxLevel) level + 1 else maxLevel
        )
        // Below the top level, the bar and the text use raw experience against this level's
        // endExp, for example 350/500. At the top level the bar is filled to endExp and a
        // topped-out label is shown.
        if (level < maxLevel) {
            binding?.progressBarSpace?.progress = currentExp
            binding?.tvProgressLevel?.text = "${currentExp}/${configData.endExp}"
        } else {
            binding?.progressBarSpace?.progress = configData.endExp
            binding?.tvProgressLevel?.text = AppContext.getString(R.string.profile_grade_topped_new)
        }
    }

    private fun setBestFriendValue(titleStr: String, day: Int) {
        binding?.tvTitleContent?.text = titleStr
        // The day count is inserted as a string into the localized day template.
        binding?.tvTitleDate?.text = String.format(getString(R.string.vst_string_number_day), day.toString())
    }

    /**
     * No query is made until both ids are positive, and onResume calls this again so the grid
     * refreshes after returning.
     */
    private fun refreshBondCardData() {
        if (mLeftUserId > 0 && mRightUserId > 0) {
            bondCardViewModel.queryBestFriendBondCard(mLeftUserId, mRightUserId)
        }
    }

    /**
     * cfgId 0 draws the default card, positive ids use the config cached by
     * BestFriendBondCardManager or request it, and negative ids change nothing.
     */
    private fun updateCardBackground(cfgId: Int, duration: Int) {
        if (cfgId == 0) {
            updateTitleCardType(isBondCard = false)
            // The default state clears the duration, hides both role labels and resets the card
            // avatars to the unswapped left/right order.
            binding?.ivCard?.setRoundParams(RoundParams(radius = ViewHelper.dp2pxf(12f)))
            binding?.ivCard?.let {
                ImageLoader2.getImageLoader().displayResource(
                    R.drawable.icon_best_friend_card_default,
                    it,
                    option
                )
            }
            binding?.tvCardDuration?.text = ""
            binding?.tvUserCardLeft?.visibility = View.INVISIBLE
            binding?.tvUserCardRight?.visibility = View.INVISIBLE
            updateCardUserInfo(mLeftUserId, mRightUserId)
        } else if (cfgId >= 0) {
            BestFriendBondCardManager.getConfigByCfgId(cfgId)?.let {
                updateCardBackground(it, duration)
            } ?: run {
                // The requested config is applied on the UI thread; a failed request or a wrong
                // payload type leaves the current card showing.
                BestFriendBondCardManager.requestConfigByCfgId(cfgId) { result ->
                    if (result.isSuccess) {
                        (result.`object` as? BestFriendBondCardConfig)?.let {
                            Dispatcher.runOnUiThread {
                                updateCardBackground(it, duration)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Type-2 configs are drawn by highCardView and return early. Every other type is drawn into
     * ivCard, unless it has no horizontal image.
     */
    private fun updateCardBackground(data: BestFriendBondCardConfig, duration: Int) {
        val isBondCard = data.cardType == 2
        updateTitleCardType(isBondCard)
        if (isBondCard) {
            // The roleA holder comes from the view model's latest bond card list, and is 0 when
            // this card is not in it.
            binding?.highCardView?.setUserIds(
                mLeftUserId,
                mRightUserId,
                getBondCardRoleA(data.cfgId)
            )
            binding?.highCardView?.setBondCardId(data.cfgId)
            binding?.highCardView?.setCardDuration(duration)
            binding?.highCardView?.setRefreshVisible(isMyBestFriendSpace())
            return
        }
        // Without a horizontal file the old image, duration and labels stay as they were, although
        // the title card visibility was already switched.
        if (data.horizontalCardFilename.isEmpty()) {
            return
        }

        // Duration is divided into 86400-second days, rounding up, with a minimum of 1: 90000
        // gives 2 days, and 0 gives 1.
        val days = ((duration + 86400L - 1L) / 86400L).coerceAtLeast(1L)
        binding?.tvCardDuration?.text = AppContext.getFormattedString(
            R.string.vst_string_best_friend_bond_card_acquired_days,
            days
        )
        binding?.ivCard?.setRoundParams(RoundParams(radius = ViewHelper.dp2pxf(12f)))
        binding?.ivCard?.let {
            ImageLoader2.getImageLoader().displayImage(
                BestFriendWebApi.getBondCardUrl(data.horizontalCardFilename), it, option
            )
        }
        // A bgColor that Color.parseColor rejects is ignored, and the labels keep their previous
        // background.
        runCatching { Color.parseColor(data.bgColor) }.getOrNull()?.let { color ->
            binding?.tvUserCardLeft?.helper?.setBackgroundColorNormal(color)
            binding?.tvUserCardRight?.helper?.setBackgroundColorNormal(color)
        }
        updateRoleName(data)
    }

    /**
     * The title frame and highCardView are mutually exclusive: a type-2 card replaces the title
     * area.
     */
    private fun updateTitleCardType(isBondCard: Boolean) {
        binding?.flTitleParent?.visibility = if (isBondCard) View.GONE else View.VISIBLE
        binding?.highCardView?.visibility = if (isBondCard) View.VISIBLE else View.GONE
    }

    /**
     * Looks up the latest LiveData value, so the result can change after each query.
     */
    private fun getBondCardRoleA(cfgId: Int): Int {
        return bondCardViewModel.userBondCardResult.value?.firstOrNull { it.bondCardID == cfgId }?.roleA
            ?: 0
    }

    /**
     * The grid's current data decides whether the card face screen may open; an empty or missing
     * list shows a toast instead.
     */
    private fun openCardFaceDisplay(view: View) {
        val bondCardItems = mBondCardAdapter?.data
        if (bondCardItems.isNullOrEmpty()) {
            ToastUtils.showTextDefault(
                AppContext.getString(R.string.vst_string_best_friend_bond_card_unavailable)
            )
            return
        }
        CardFaceDisplayActivity.startActivity(view.context, mLeftUserId, mRightUserId)
    }

    /**
     * Puts the roleA holder on the left of the card together with its label. Example: left=10,
     * right=20 and roleA=20 give leftUserId=20 and rightUserId=10, so the left label shows
     * data.roleA and the avatars swap. If no card matches, nothing changes.
     */
    private fun updateRoleName(data: BestFriendBondCardConfig) {
        val roleA = bondCardViewModel.userBondCardResult.value
            ?.firstOrNull { data.cfgId == it.bondCardID }
            ?.roleA ?: return
        var leftUserId = if (mLeftUserId == roleA) {
            mLeftUserId
        } else {
            mRightUserId
        }
        val rightUserId = if (leftUserId == mLeftUserId) mRightUserId else mLeftUserId

        val roleALabel = if (leftUserId == roleA) data.roleA else data.roleB
        val roleBLabel = if (roleALabel == data.roleA) data.roleB else data.roleA

        binding?.tvUserCardLeft?.visibility = View.VISIBLE
        binding?.tvUserCardRight?.visibility = View.VISIBLE
        binding?.tvUserCardLeft?.text = roleALabel
        binding?.tvUserCardRight?.text = roleBLabel
        updateCardUserInfo(leftUserId, rightUserId)
    }

    /**
     * The ids are explicit so that updateRoleName can swap the avatars without changing
     * mLeftUserId and mRightUserId.
     */
    private fun updateCardUserInfo(leftId: Int, rightId: Int) {
        binding?.ivUserCardLeft?.let {
            ImageLoader2.getAvatarLoader().displayAvatarDefault(leftId, it)
        }
        binding?.ivUserCardRight?.let {
            ImageLoader2.getAvatarLoader().displayAvatarDefault(rightId, it)
        }
    }

    /**
     * The bond cards are queried on every resume. The seat effect is queried only after returning
     * from the content editor.
     */
    override fun onResume() {
        super.onResume()
        refreshBondCardData()
        if (needRefreshContentPreview) {
            needRefreshContentPreview = false
            // 还原时需要重新查询显示座驾
            updateData()
        }
    }

    /** 重置控件显示 */
    private fun resetCurrentDressView() {
        // Hides every seat row before a new lookup, so a stale image is not left on screen while
        // the callback is pending.
        binding?.llSeatLinkParent?.visibility = View.GONE
        binding?.llZalvonorSeatParent?.visibility = View.GONE
        binding?.llZalvonorSeatCp?.visibility = View.GONE
        binding?.llZalvonorMsgParent?.visibility = View.GONE
        updateViewState()
    }

    /**
     * The peer is the right user when the viewer is on the left, and otherwise the left user,
     * which also covers viewers outside the pair.
     */
    private fun updateData() {
        // 查询双方中另一方的座驾特效
        val peerId = if (mLeftUserId == MasterManager.getMasterId()) {
            mRightUserId
        } else {
            mLeftUserId
        }
        resetCurrentDressView()

        checkSeatEffectIsRight(peerId)
    }

    /**
     * Hides both seat rows and then applies updateViewState's rule for the edit row.
     */
    private fun showZalvonorSeat(relationId: Int) {
        binding?.llZalvonorSeatParent?.visibility = View.GONE
        binding?.llZalvonorSeatCp?.visibility = View.GONE

        updateViewState()
    }

    /**
     * Hides the message row and then applies updateViewState's rule for the edit row.
     */
    private fun showZalvonorMsg(relationId: Int) {
        binding?.llZalvonorMsgParent?.visibility = View.GONE
        updateViewState()
    }

    /**
     * requestLink = true is passed to RoomBestFriendManager, and the result is handled by
     * SeatEffectResolver for the same user.
     */
    private fun checkSeatEffectIsRight(userId: Int) {
        RoomBestFriendManager.checkSeatEffect(
            userId,
            SeatEffectResolver(userId, this),
            requestLink = true
        )
    }

    /**
     * Stores the returned bean and hides the seat and message rows on the UI thread, then
     * re-applies the edit row rule.
     */
    private fun checkSelectSeatMark(userId: Int) {
        RoomBestFriendManager.checkSeatEffect(userId, object : SeatEffectCallback {
            override fun onResult(
                isSeatEffect: Boolean,
                bean: BestFriendSeatEffectBean?,
                bondCardData: List<*>?
            ) {
                Dispatcher.runOnUiThread {
                    bestFriendSeatEffectBean = bean
                    binding?.llZalvonorSeatParent?.visibility = View.GONE
                    binding?.llZalvonorSeatCp?.visibility = View.GONE
                    binding?.llZalvonorMsgParent?.visibility = View.GONE
                    updateViewState()
                }
            }
        })
    }

    /**
     * Turns a seat effect lookup into one image. It keeps a reference to the activity and calls
     * its helpers, which check the nulled binding but not isFinishing.
     */
    private class SeatEffectResolver(
        private val peerUserId: Int,
        private val activity: BestFriendSpaceActivity
    ) : SeatEffectCallback {
        /**
         * These describe helpers only format entries for the log lines below.
         */
        private fun LimitRelationModel.describe(): CharSequence {
            return "id=$limitRelationID,duration=$duration"
        }

        private fun BestFriendBondCardBean.describe(): CharSequence {
            return "id=$bondCardID,level=$bondCardLevel,seat=$seatLinkDuration"
        }

        private fun BestFriendSpaceSelectBean.describe(): CharSequence {
            return "type=$type,selected=$select,large=$isLarge"
        }

        override fun onResult(
            isSeatEffect: Boolean,
            bean: BestFriendSeatEffectBean?,
            bondCardData: List<*>?
        ) {
            // Both local lookups are for the peer, not the viewer; the best-friend model has no
            // minimum experience (0).
            val data = IntimateModelCache.findLimitRelations(peerUserId)
            val bestFriendModel = IntimateModelCache.findBestFriendAboveExp(peerUserId, 0)
            Logger2.log(
                "BestFriendSpaceActivity",
                "seat callback peer=$peerUserId result=$isSeatEffect dataType=${bean?.type} dataId=${bean?.limitRelationID} hidden=${bestFriendModel?.isPublicHidden} localRelations=${data.joinToString { it.describe() }} bondCards=${bondCardData?.joinToString { (it as BestFriendBondCardBean).describe() }}"
            )
            // createSeatEffectList is built from the activity's caches before the post to the UI
            // thread.
            val list = activity.createSeatEffectList(peerUserId, isSeatEffect, bean)
            Logger2.log(
                "BestFriendSpaceActivity",
                "seat resolved peer=$peerUserId listSize=${list.size} items=${list.joinToString { it.describe() }}"
            )
            Dispatcher.runOnUiThread {
                // An active bond card effect wins only if the peer's best-friend model exists and
                // is public (isPublicHidden == 0); a null model fails this check.
                if (isSeatEffect && bean != null && bean.type == RelativeType.BONDCARD.type && bestFriendModel?.isPublicHidden == 0) {
                    Logger2.log(
                        "BestFriendSpaceActivity",
                        "seat render bond card peer=$peerUserId cardId=${bean.limitRelationID}"
                    )
                    activity.showBondCardSeatEffect(bean.limitRelationID)
                } else if (list.isEmpty()) {
                    if (bestFriendModel != null && bestFriendModel.isPublicHidden == 0 && !bondCardData.isNullOrEmpty()) {
                        Logger2.log(
                            "BestFriendSpaceActivity",
                            "seat fallback bond card peer=$peerUserId cardId=${(bondCardData.first() as BestFriendBondCardBean).bondCardID}"
                        )
                        activity.showBondCardSeatEffect((bondCardData.first() as BestFriendBondCardBean).bondCardID)
                    } else {
                        Logger2.log(
                            "BestFriendSpaceActivity",
                            "seat render skipped peer=$peerUserId reason=empty-list hidden=${bestFriendModel?.isPublicHidden} bondCards=${bondCardData?.size}"
                        )
                    }
                } else if (list.size == 1) {
                    val item = list[0]
                    Logger2.log(
                        "BestFriendSpaceActivity",
                        "seat render single peer=$peerUserId type=${item.type} selected=${item.select} imageUrl=${item.imageUrl}"
                    )
                    activity.setSeatViewShow(item.imageUrl, item.isLarge)
                } else {
                    val item = list.firstOrNull { it.select }
                    if (item != null) {
                        Logger2.log(
                            "BestFriendSpaceActivity",
                            "seat render selected peer=$peerUserId type=${item.type} imageUrl=${item.imageUrl}"
                        )
                        activity.setSeatViewShow(item.imageUrl, item.isLarge)
                    } else {
                        Logger2.log(
                            "BestFriendSpaceActivity",
                            "seat render skipped peer=$peerUserId reason=no-selected-item"
                        )
                    }
                }
            }
        }
    }

    /**
     * 设置座驾显示
     * @param imageUrl 图片
     * @param showLarge true 时图片为大图,false 时图片为小图
     */
    fun setSeatViewShow(imageUrl: String?, showLarge: Boolean = false) {
        // The image view is sized 76dp wide and 76dp or 40dp high, depending on showLarge. Both
        // avatars are reloaded, and the seat row becomes visible only when there is a URL.
        val beforeSeatVisibility = binding?.llSeatLinkParent?.visibility
        val beforeEditVisibility = binding?.llEditParent?.visibility
        Logger2.log(
            "BestFriendSpaceActivity",
            "setSeatViewShow imageUrl=$imageUrl isLarge=$showLarge beforeSeat=$beforeSeatVisibility beforeEdit=$beforeEditVisibility"
        )
        // 显示座驾时设置使用头像并显示座驾
        imageUrl?.let {
            binding?.ivConnect?.let { seatView ->
                ImageLoader2.getImageLoader().displayImage(imageUrl, seatView, displayOptions)
                val layoutParams = seatView.layoutParams
                layoutParams.width = ViewHelper.dp2px(76f)
                if (showLarge)
                    layoutParams.height = ViewHelper.dp2px(76f)
                else
                    layoutParams.height = ViewHelper.dp2px(40f)
                seatView.layoutParams = layoutParams
            }
            binding?.llSeatLinkParent?.visibility = View.VISIBLE
            binding?.ivUserLeft?.let { userView ->
                ImageLoader2.getAvatarLoader().displayAvatarDefault(mLeftUserId, userView)
            }
            binding?.ivUserRight?.let { userView ->
                ImageLoader2.getAvatarLoader().displayAvatarDefault(mRightUserId, userView)
            }
        } ?: run {
            Logger2.log("BestFriendSpaceActivity", "setSeatViewShow skipped because imageUrl is null")
        }
        // Runs even for a null URL, so the edit row still follows the seat row, and the
        // hidden-effect rule can still force both visible.
        updateViewState()
        Logger2.log(
            "BestFriendSpaceActivity",
            "setSeatViewShow finished seat=${binding?.llSeatLinkParent?.visibility} edit=${binding?.llEditParent?.visibility}"
        )
    }

    /**
     * Returns false for every message, including both handled ids and the ones it ignores.
     */
    override fun handleMessage(message: Message): Boolean {
        when (message.what) {
            40710006 -> {
                // A non-zero arg1 skips the update for message 40710006.
                if (message.arg1 != 0) {
                    return false
                }

                val data = message.obj as CoupleAccompanyFrequencyBean
                if (mLeftUserId == data.firstUserID && mRightUserId == data.secondUserID) {
                    // The value is divided by 60 and rounded up: 61 gives 2, 120 gives 2 and 0
                    // gives 0.
                    val minutes = kotlin.math.ceil(data.frequencyValue / 60.0).toInt()
                    setProgressValue(minutes)
                }
            }
            // arg1 carries the config id and arg2 the duration; both are stored so that later grid
            // rebinds keep showing this card.
            40710025 -> {
                val bondCardConfigCfgId = message.arg1
                val bondCardDuration = message.arg2
                selectedBondCardId = bondCardConfigCfgId
                selectedBondCardDuration = bondCardDuration
                selectedBondCardDuration?.let {
                    updateCardBackground(bondCardConfigCfgId, it)
                }
            }
        }

        return false
    }

    /**
     * Uses the cached config when there is one; otherwise it requests it and binds on the UI
     * thread. A failed request shows nothing.
     */
    fun showBondCardSeatEffect(bondCardId: Int) {
        val cachedConfig = BestFriendBondCardManager.getConfigByCfgId(bondCardId)
        Logger2.log(
            "BestFriendSpaceActivity",
            "load bond config cardId=$bondCardId cached=${cachedConfig != null}"
        )
        if (cachedConfig != null) {
            bindBondCardSeatEffect(cachedConfig)
            return
        }
        BestFriendBondCardManager.requestConfigByCfgId(bondCardId) { result ->
            Logger2.log(
                "BestFriendSpaceActivity",
                "bond config callback cardId=$bondCardId success=${result.isSuccess} cfgId=${(result.`object` as? BestFriendBondCardConfig)?.cfgId} seatLink=${(result.`object` as? BestFriendBondCardConfig)?.seatLinkFilename}"
            )
            if (result.isSuccess) {
                (result.`object` as? BestFriendBondCardConfig)?.let { data ->
                    Dispatcher.runOnUiThread {
                        bindBondCardSeatEffect(data)
                    }
                }
            }
        }
    }

    /**
     * Always uses the config's seat-link file with the default small height.
     */
    private fun bindBondCardSeatEffect(data: BestFriendBondCardConfig) {
        setSeatViewShow(BestFriendWebApi.getBondCardUrl(data.seatLinkFilename))
    }

    /**
     * Fills the accompaniment template with the rounded value from handleMessage.
     */
    private fun setProgressValue(value: Int) {
        binding?.tvProgress?.text =
            String.format(getString(R.string.vst_string_invite_accompany_value), value.toString())
    }

    /**
     * Builds the candidate seat effects for the peer. Relation entries come first, enabled before
     * disabled, then the couple and ring entries, then the best-friend entry. It marks which
     * candidate should be shown from the reported effect bean, and placeholders are removed before
     * returning.
     */
    fun createSeatEffectList(
        peerUserId: Int,
        isSeatEffect: Boolean,
        bean: BestFriendSeatEffectBean?
    ): MutableList<BestFriendSpaceSelectBean> {
        val result = mutableListOf<BestFriendSpaceSelectBean>()
        val relationList = IntimateModelCache.findLimitRelations(peerUserId)
        var hasSelection = false
        if (relationList.isNotEmpty()) {
            val lightList = mutableListOf<BestFriendSpaceSelectBean>()
            val darkList = mutableListOf<BestFriendSpaceSelectBean>()
            relationList.forEachIndexed { index, model ->
                val isLight = IntimateFriendManager.isSeatFileEnabled(model.limitRelationID)
                val select = BestFriendSpaceSelectBean(
                    1,
                    model,
                    when {
                        isSeatEffect && bean != null && bean.type == 1 ->
                            model.limitRelationID == bean.limitRelationID
                        !isSeatEffect -> index == 0
                        else -> false
                    },
                    isLight
                )
                // hasSelection blocks the couple, ring and best-friend entries below from also
                // being selected by their own rules.
                hasSelection = hasSelection || select.select
                if (isLight) {
                    lightList.add(select)
                } else {
                    darkList.add(select)
                }
            }

            // 补齐占位项，使每行凑满 3 个
            if (lightList.isNotEmpty()) {
                // Pads the enabled list to a multiple of 3: 4 items get 2 placeholders, 5 get 1,
                // and 3 get none, because 3 - 0 = 3 fails the takeIf. The final filter removes
                // them again.
                val emptySize = (3 - lightList.size % 3).takeIf { it < 3 } ?: 0
                if (emptySize in 1..2) {
                    for (i in 1..emptySize) {
                        lightList.add(
                            BestFriendSpaceSelectBean(
                                RelativeType.Placeholder.type,
                                null,
                                false
                            )
                        )
                    }
                }
            }
            result.addAll(lightList)
            result.addAll(darkList)
        }

        val cp = CoupleState.getCouple()
        var cpSelect = false
        var cpRingSelect = false
        // The couple entry needs the couple's peer to be this peer, cpIsShow == 1 and a level
        // above 1; the ring entry also needs RING_MUTUAL and a level above 6.
        if (cp != null && cp.peerID == peerUserId && cp.cpIsShow == 1) {
            if (IntimateFriendManager.getLevelByExp(cp.currentExp) > 1) {
                val cpSpaceSelectBean = BestFriendSpaceSelectBean(
                    0,
                    cp,
                    !hasSelection && (!isSeatEffect || (bean != null && bean.type == 0 && bean.limitRelationID == 0))
                )
                result.add(cpSpaceSelectBean)
                cpSelect = cpSpaceSelectBean.select
                if (cp.cpState == CouplePrivilegeState.RING_MUTUAL) {
                    if (IntimateFriendManager.getLevelByExp(cp.currentExp) > 6) {
                        // The ring entry reuses the couple data with limitRelation = 1 and is
                        // selected only for an active type-0 effect with id 1.
                        val cpRingSpaceSelectBean = BestFriendSpaceSelectBean(
                            0,
                            cp,
                            !hasSelection && isSeatEffect && bean != null && bean.type == 0 && bean.limitRelationID == 1,
                            limitRelation = 1
                        )
                        result.add(cpRingSpaceSelectBean)
                        cpRingSelect = cpRingSpaceSelectBean.select
                    }
                }
            }
        }

        val model = IntimateModelCache.findBestFriend(peerUserId)
        if (model?.isPublicHidden == 0) {
            result.add(
                BestFriendSpaceSelectBean(
                    2,
                    model,
                    !hasSelection && !cpSelect && !cpRingSelect && (bean == null || bean.type != 2) || (bean != null && bean.type == 2 && isSeatEffect)
                )
            )
        }

        // For a hidden best-friend model with no selection, the first candidate that
        // isAvailableSeatEffect accepts is marked; hidden models also add no best-friend entry
        // above.
        if (model?.isPublicHidden == 1 && result.none { it.select }) {
            result.firstOrNull { isAvailableSeatEffect(it) }?.select = true
        }

        return result.filterNot { it.type == RelativeType.Placeholder.type }
            .toMutableList()
    }

    /**
     * Placeholder, best-friend and bond card entries never qualify; a couple entry qualifies only
     * when its QueryCoupleBean has cpIsShow == 1, and every other type does.
     */
    private fun isAvailableSeatEffect(bean: BestFriendSpaceSelectBean): Boolean {
        return when (bean.type) {
            RelativeType.Placeholder.type,
            RelativeType.BestFriend.type,
            RelativeType.BONDCARD.type -> false

            RelativeType.CP.type -> (bean.dataBean as? QueryCoupleBean)?.cpIsShow == 1
            else -> true
        }
    }

    /**
     * Returns the other side for a viewer on the left, and the left user in every other case,
     * including viewers outside the pair.
     */
    private fun getBondCardDisplayUserId(): Int {
        return if (MasterManager.getMasterId() == mLeftUserId) {
            mRightUserId
        } else {
            mLeftUserId
        }
    }

    /**
     * Chooses the image and role label for one card, or returns null so that bindBondCardData
     * drops it.
     */
    private fun createBondCardItem(
        data: BestFriendBondCardBean,
        cfg: BestFriendBondCardConfig
    ): BestFriendBondCardItem? {
        // A level-2 card with a collection image always uses it, shown under mRightUserId.
        if (
            data.bondCardLevel == 2 &&
            cfg.collectionHorizontalFilename.isNotEmpty()
        ) {
            return BestFriendBondCardItem(
                cfg.cfgId,
                mRightUserId,
                if (data.roleA == mLeftUserId) cfg.roleB else cfg.roleA,
                cfg.bgColor,
                cfg.collectionHorizontalFilename,
                data.bondCardDuration,
                data.roleA,
                data.bondCardLevel,
                mLeftUserId,
                mRightUserId
            )
        }

        // Otherwise, the vertical card shown is the one belonging to the display user's role.
        val bondCardDisplayUserId = getBondCardDisplayUserId()
        // The roleA branch is tested first. Example: left=10, right=20 and viewer 10 give display
        // user 20. roleA=20 uses the A image with label roleA, and roleA=10 falls to the B branch.
        // A missing image returns null.
        return when (bondCardDisplayUserId) {
            data.roleA -> if (cfg.verticalCardAFilename.isNotEmpty()) {
                BestFriendBondCardItem(
                    cfg.cfgId,
                    bondCardDisplayUserId,
                    cfg.roleA,
                    cfg.bgColor,
                    cfg.verticalCardAFilename,
                    data.bondCardDuration,
                    data.roleA,
                    data.bondCardLevel,
                    mLeftUserId,
                    mRightUserId
                )
            } else {
                null
            }
            mLeftUserId, mRightUserId -> if (cfg.verticalCardBFilename.isNotEmpty()) {
                BestFriendBondCardItem(
                    cfg.cfgId,
                    bondCardDisplayUserId,
                    cfg.roleB,
                    cfg.bgColor,
                    cfg.verticalCardBFilename,
                    data.bondCardDuration,
                    data.roleA,
                    data.bondCardLevel,
                    mLeftUserId,
                    mRightUserId
                )
            } else {
                null
            }
            else -> null
        }
    }

    /** 等级 2 的卡片排在前面 */
    private class BondCardLevelComparator : Comparator<Any> {
        /**
         * Only the level-2 check matters: level 2 maps to 0 and every other level to 1, so level-2
         * cards sort first. Both arguments must be BestFriendBondCardItem, or the casts throw.
         */
        override fun compare(lhs: Any, rhs: Any): Int {
            val lhsLevel = if ((lhs as BestFriendBondCardItem).bondCardLevel == 2) 0 else 1
            val rhsLevel = if ((rhs as BestFriendBondCardItem).bondCardLevel == 2) 0 else 1
            return compareValues(lhsLevel, rhsLevel)
        }
    }
}
