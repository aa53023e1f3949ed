/*
 * Renders a RecyclerView of game cards, picking one of five layouts per item from its game id and,
 * for game id 1006, from the cached room config's openMatch flag. Binding runs in two phases:
 * fields that need only the model are written at once, while title, icon and period stats wait for
 * GameRoomConfigCache.getConfigAsync to call back and then run inside Dispatcher.runOnUiThread.
 * When a fetched config disagrees with the layout on screen, the callback asks for a rebind so
 * that getItemViewType, which reads the same cache, can swap the layout. submitData replaces the
 * public items list that every bind reads. Private helpers clamp win percentages, cap counts at
 * "999+", and turn hex strings into colors.
 */
package game.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import api.web.GameBoxWebApi
import app.context.AppContext
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemGameCardBinding
import cn.velmeria.pengpeng.databinding.ItemGameCardBlockBlastBinding
import cn.velmeria.pengpeng.databinding.ItemGameCardLegacyBinding
import cn.velmeria.pengpeng.databinding.ItemGameCardMatchThreeBinding
import com.torvedor.smallest_width.R as SmallestWidthR
import game.model.GameCardModel
import game.model.GameTrophyModel
import game.card.GameCardManager
import app.game.GameRoomConfigCache
import game.web.GameRoomWebApi
import com.zhpan.bannerview.BannerViewPager
import image.view.WebImageProxyView
import app.gift.ImageLoader2
import java.util.Date
import app.device.SpannableFormatter
import renlalia.RenlaliaRankUI

/**
 * The adapter is typed on the base ViewHolder so each layout keeps its own binding class;
 * onBindViewHolder dispatches on the holder's runtime class, not on the view type int.
 */
class GameCardItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * The values only need to be distinct. NORMAL is the fallback in both getItemViewType and
         * the else branch of onCreateViewHolder, so any unmatched type gets the common layout.
         */
        private const val VIEW_TYPE_NORMAL = 5          // 标准布局
        private const val VIEW_TYPE_MATCH_THREE = 1      // 三消游戏
        /**
         * This type has no fixed game id; getItemViewType picks it at runtime through
         * isMatchDisabled.
         */
        private const val VIEW_TYPE_MATCH_DISABLED = 2   // 比赛关闭布局，显示暂未开启的游戏内容
        private const val VIEW_TYPE_HONOR_BATTLE = 3     // 荣耀对决
        private const val VIEW_TYPE_BLOCK_BLAST = 4      // 积木爆破
    }

    /**
     * This list is public and mutable; code that edits it directly must also notify the adapter.
     * The async callbacks compare entries here by identity to tell whether a holder still shows
     * the model that started the request.
     */
    val items = mutableListOf<GameCardModel>()

    override fun getItemCount(): Int = items.size

    /**
     * The order of the checks matters. Game id 1008 wins first. isMatchDisabled can be true only
     * for 1006 with a cached config whose openMatch is not 1. Example: 1006 with cached openMatch
     * 0 gives MATCH_DISABLED, and 1006 with openMatch 1 or with nothing cached gives BLOCK_BLAST.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            item.gameId == 1008 -> VIEW_TYPE_MATCH_THREE
            isMatchDisabled(item) -> VIEW_TYPE_MATCH_DISABLED
            item.gameId == 1005 -> VIEW_TYPE_HONOR_BATTLE
            item.gameId == 1006 -> VIEW_TYPE_BLOCK_BLAST
            else -> VIEW_TYPE_NORMAL
        }
    }

    /**
     * HONOR_BATTLE and NORMAL inflate the same ItemGameCardBinding but wrap it in different holder
     * classes. That way onBindViewHolder sends one to the month stats and the other to the week
     * stats.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_MATCH_THREE -> {
                val binding = ItemGameCardMatchThreeBinding.inflate(inflater, parent, false)
                MatchThreeViewHolder(binding)
            }
            VIEW_TYPE_MATCH_DISABLED -> {
                // The closed-match type reuses the legacy layout and its holder; the legacy bind
                // branch below fills it.
                val binding = ItemGameCardLegacyBinding.inflate(inflater, parent, false)
                LegacyBlockBlastViewHolder(binding)
            }
            VIEW_TYPE_HONOR_BATTLE -> {
                val binding = ItemGameCardBinding.inflate(inflater, parent, false)
                HonorBattleViewHolder(binding)
            }
            VIEW_TYPE_BLOCK_BLAST -> {
                val binding = ItemGameCardBlockBlastBinding.inflate(inflater, parent, false)
                BlockBlastViewHolder(binding)
            }
            else -> {
                val binding = ItemGameCardBinding.inflate(inflater, parent, false)
                CommonGameViewHolder(binding)
            }
        }
    }

    /**
     * Each branch starts the config request first and then writes the model-only fields. Only the
     * work inside the callback depends on the config.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val result = items[position]

        when (holder) {
            is MatchThreeViewHolder -> {
                // Every field of this layout, the background included, is written only inside the
                // posted callback. A null config leaves the default icon and the choose-game text.
                GameRoomConfigCache.getConfigAsync(result.gameId) { detail ->
                    Dispatcher.runOnUiThread {
                        if (detail == null) {
                            ImageLoader2.getLoader().displayResource2(
                                R.drawable.icon_game_select_logo, holder.binding.avatarIv
                            )
                            holder.binding.nameTv.setText(R.string.vst_string_choose_game)
                            return@runOnUiThread
                        }
                        val background = GameCardManager.createRoundedBackground(
                            parseCardColor(result.cardBgColor), ViewHelper.dp2px(AppContext.getContext(), 16f)
                        )
                        holder.binding.gameCardBg.background = background
                        holder.binding.nameTv.text = detail.gameTitle
                        ImageLoader2.getLoader()
                            .displayUrl(GameRoomWebApi.getRoomGameUrl2(detail.gameIcon), holder.binding.avatarIv)

                        // Monthly rank goes through formatRank, so 0 shows "_" and 1500 shows
                        // "999+".
                        holder.binding.descTv.text = AppContext.getFormattedString(
                            R.string.chat_room_entry_rank_format, formatRank(result.monthRank)
                        )
                        // The play count is the raw sum of totalGameCnt and totalGameInvalidCnt,
                        // written without formatCount.
                        holder.binding.playCnt.text = getTotalGameCount(result).toString()
                        holder.binding.maxHighRecord.text = AppContext.getFormattedString(
                            R.string.vst_string_game_layers_des, result.historyHighScore.toString()
                        )
                    }
                }
            }
            is HonorBattleViewHolder -> {
                // The honor battle card fills title, icon, badge visibility and month stats from
                // the config. Everything else is set just after this call.
                GameRoomConfigCache.getConfigAsync(result.gameId) { detail ->
                    if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@getConfigAsync
                    Dispatcher.runOnUiThread {
                        // The position can change between the callback and the posted run, so it
                        // is checked again on the UI thread. The identity check (!==) makes sure
                        // this holder still shows this same model object and was not recycled for
                        // another item; getOrNull covers a list that has shrunk.
                        if (items.getOrNull(holder.bindingAdapterPosition) !== result) return@runOnUiThread
                        if (detail == null) {
                            showHonorBattlePlaceholder(holder)
                            return@runOnUiThread
                        }

                        holder.binding.nameTv.text = detail.gameTitle
                        ImageLoader2.getLoader()
                            .displayUrl(GameRoomWebApi.getRoomGameUrl2(detail.gameIcon), holder.binding.avatarIv)

                        holder.binding.rankingIv.visibility =
                            if (isRankBadgeHidden(result)) View.GONE else View.VISIBLE
                        bindMonthStats(result, holder.binding)
                    }
                }
                // These writes depend only on the model, so they happen on every bind whether or
                // not a config ever arrives.
                val background = GameCardManager.createRoundedBackground(
                    parseCardColor(result.cardBgColor), ViewHelper.dp2px(AppContext.getContext(), 16f)
                )
                holder.binding.gameCardBg.background = background
                // The badge image comes from rankBadgeId here. Its visibility is decided later in
                // the callback by isRankBadgeHidden, which hides it for game 1005 with badge id 0.
                holder.binding.rankingIv.setImageResource(GameCardManager.getGameAvatarRes(result.rankBadgeId))
                holder.binding.rankingIv.setOnClickListener {
                    openRankOnRankClick(result, it)
                }
                holder.binding.levelTv.text = AppContext.getFormattedString(
                    R.string.vst_string_best_friend_level_with_point, result.gameLv
                )
                // The right bar shows today's win percent, for example 3 wins of 7 gives 300
                // floorDiv 7 = 42.
                holder.binding.progressBarRight.setProgress(calcWinPercent(result.todayMatchWinsCnt, result.todayMatchCnt))

                holder.binding.totalMatchesCount.text = formatCount(getTotalGameCount(result))
                // The displayed match total includes invalid games, but the rate divides by valid
                // games only. For example, 10 valid plus 2 invalid shows 12 matches, and 6 wins
                // shows 60%.
                holder.binding.totalWinRateCount.text = AppContext.getFormattedString(R.string.group_man_percent, calcWinPercent(result.totalGameWinsCnt, result.totalGameCnt))
            }
            is BlockBlastViewHolder -> {
                // This branch keeps no item-identity check; it checks only NO_POSITION before
                // posting.
                GameRoomConfigCache.getConfigAsync(result.gameId) { detail ->
                    if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@getConfigAsync
                    Dispatcher.runOnUiThread {
                        if (detail == null) {
                            showBlockBlastPlaceholder(holder)
                            return@runOnUiThread
                        }

                        // When the config reports the match closed, the remaining fields are left
                        // unwritten. notifyIfViewTypeChanged asks for a rebind only if
                        // getItemViewType already yields MATCH_DISABLED from the cache.
                        if (detail.openMatch != 1) {
                            // 变成暂未开启（LegacyBlockBlast）
                            notifyIfViewTypeChanged(holder.bindingAdapterPosition, VIEW_TYPE_MATCH_DISABLED)
                            return@runOnUiThread
                        }

                        holder.binding.nameTv.text = detail.gameTitle
                        ImageLoader2.getLoader()
                            .displayUrl(GameRoomWebApi.getRoomGameUrl2(detail.gameIcon), holder.binding.avatarIv)

                        holder.binding.rankingIv.visibility =
                            if (isRankBadgeHidden(result)) View.GONE else View.VISIBLE
                        bindBlockBlastStats(result, holder.binding)
                    }
                }
                val background = GameCardManager.createRoundedBackground(
                    parseCardColor(result.cardBgColor), ViewHelper.dp2px(AppContext.getContext(), 16f)
                )
                // The background, badge, level and totals below are written right away; the
                // trophies are laid out by bindRewards after them.
                holder.binding.gameCardBg.background = background
                holder.binding.rankingIv.setImageResource(GameCardManager.getGameAvatarRes(result.rankBadgeId))
                holder.binding.rankingIv.setOnClickListener {
                    openRankForBlockBlast(result, it)
                }
                holder.binding.levelTv.text = AppContext.getFormattedString(
                    R.string.vst_string_best_friend_level_with_point, result.gameLv
                )
                holder.binding.progressBarRight.setProgress(calcWinPercent(result.todayMatchWinsCnt, result.todayMatchCnt))

                holder.binding.totalMatchesCount.text = formatCount(getTotalGameCount(result))
                holder.binding.totalWinRateCount.text = AppContext.getFormattedString(R.string.group_man_percent, calcWinPercent(result.totalGameWinsCnt, result.totalGameCnt))

                // 处理勋章IV
                bindRewards(holder.binding, result.trophyList)
            }
            is CommonGameViewHolder -> {
                // Common cards follow the same guarded pattern as honor battle, but fill week
                // stats instead of month stats.
                GameRoomConfigCache.getConfigAsync(result.gameId) { detail ->
                    if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@getConfigAsync
                    Dispatcher.runOnUiThread {
                        if (items.getOrNull(holder.bindingAdapterPosition) !== result) return@runOnUiThread
                        if (detail == null) {
                            showCommonGamePlaceholder(holder)
                            return@runOnUiThread
                        }

                        holder.binding.nameTv.text = detail.gameTitle
                        ImageLoader2.getLoader()
                            .displayUrl(GameRoomWebApi.getRoomGameUrl2(detail.gameIcon), holder.binding.avatarIv)

                        holder.binding.rankingIv.visibility =
                            if (isRankBadgeHidden(result)) View.GONE else View.VISIBLE
                        // bindWeekStats also resets the margins and visibility that the shared
                        // ItemGameCardBinding layout may carry from a previous bind.
                        bindWeekStats(result, holder.binding)
                    }
                }
                val background = GameCardManager.createRoundedBackground(
                    parseCardColor(result.cardBgColor), ViewHelper.dp2px(AppContext.getContext(), 16f)
                )
                holder.binding.gameCardBg.background = background
                holder.binding.rankingIv.setImageResource(GameCardManager.getGameAvatarRes(result.rankBadgeId))
                holder.binding.rankingIv.setOnClickListener {
                    openRankForCommonGame(result, it)
                }
                holder.binding.levelTv.text = AppContext.getFormattedString(
                    R.string.vst_string_best_friend_level_with_point, result.gameLv
                )
                holder.binding.progressBarRight.setProgress(calcWinPercent(result.todayMatchWinsCnt, result.todayMatchCnt))

                holder.binding.totalMatchesCount.text = formatCount(getTotalGameCount(result))
                holder.binding.totalWinRateCount.text = AppContext.getFormattedString(R.string.group_man_percent, calcWinPercent(result.totalGameWinsCnt, result.totalGameCnt))
            }
            is LegacyBlockBlastViewHolder -> {
                // The legacy branch fills its fields only while the config still reports the match
                // closed.
                GameRoomConfigCache.getConfigAsync(result.gameId) { detail ->
                    if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@getConfigAsync
                    Dispatcher.runOnUiThread {
                        if (detail == null) {
                            showLegacyPlaceholder(holder)
                            return@runOnUiThread
                        }

                        // Once the match is open again, a rebind to BLOCK_BLAST is requested
                        // instead of filling this layout. It happens only when the cache already
                        // makes getItemViewType return that type.
                        if (detail.openMatch == 1) {
                            // 重新开启：刷新为最新样式
                            notifyIfViewTypeChanged(holder.bindingAdapterPosition, VIEW_TYPE_BLOCK_BLAST)
                            return@runOnUiThread
                        }

                        // The title and the resolved icon URL are passed in because the legacy
                        // binding gets its own writer instead of the shared field writes.
                        bindLegacyStats(result, holder, detail.gameTitle, GameRoomWebApi.getRoomGameUrl2(detail.gameIcon))
                    }
                }
                // The background is the only model-only field this layout sets outside the
                // callback.
                val background = GameCardManager.createRoundedBackground(
                    parseCardColor(result.cardBgColor), ViewHelper.dp2px(AppContext.getContext(), 16f)
                )
                holder.binding.gameCardBg.background = background
            }
        }
    }

    // ══════════════════════════════════════════════════════════════
    // 绑定逻辑
    // ══════════════════════════════════════════════════════════════

    private fun bindLegacyStats(result: GameCardModel, holder: LegacyBlockBlastViewHolder, title: String, iconUrl: String) {
        // Fills the closed-match card: name, icon, last game date and high score. Only the legacy
        // branch calls it, after the config confirmed openMatch is not 1.
        holder.binding.nameTv.text = title
        ImageLoader2.getLoader().displayUrl(iconUrl, holder.binding.avatarIv)

        // 设置游戏日期
        if (result.gameDt == 0L) {
            // A gameDt of 0 counts as no recorded game and shows a dash instead of a date.
            holder.binding.specialTimerDateText.text = "-"
        } else {
            // gameDt is read as epoch milliseconds through Date(Long), then formatted with the
            // pattern held in a string resource.
            val date = Date(result.gameDt)
            val dateFormat = AppContext.getString(R.string.vst_string_us_date_format)
            val dated = DateUtil.formatDateStr(date, dateFormat)
            holder.binding.specialTimerDateText.text = dated
        }

        // 设置历史最高分
        val score = result.historyHighScore.toString()
        // Both spans cover characters 0 to score.length of the formatted text. For score 1520 the
        // first 4 characters are enlarged 1.286 times and colored, which matches the number only
        // when the resource places the score first.
        val template = AppContext.getFormattedString(R.string.vst_string_history_high_score_title, score)
        val spannableString = SpannableString(template)
        val relativeSizeSpan = RelativeSizeSpan(1.286f)
        spannableString.setSpan(relativeSizeSpan, 0, score.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val colorSpan = ForegroundColorSpan(Color.parseColor("#FFFF820A"))
        spannableString.setSpan(colorSpan, 0, score.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        holder.binding.specialScoreText.text = spannableString
    }

    /**
     * There are four fixed slots, and slot i shows trophyList[i] or is hidden. bindRewards calls
     * this only for lists of 1 to 4 entries, so no entry is dropped.
     */
    private fun bindTrophies(binding: ItemGameCardBlockBlastBinding, trophyList: List<GameTrophyModel>) {
        val trophyViews = listOf(
            binding.trophyIv1, binding.trophyIv2,
            binding.trophyIv3, binding.trophyIv4
        )
        trophyViews.forEachIndexed { index, trophyImage ->
            val trophyModel = trophyList.getOrNull(index)
            if (trophyModel == null) {
                trophyImage.visibility = View.GONE
            } else {
                trophyImage.visibility = View.VISIBLE
                loadTrophyIcon(trophyImage, trophyModel)
            }
        }
    }

    /**
     * A null trophy or null filename becomes an empty string before GameBoxWebApi.buildTrophyUrl
     * builds the URL.
     */
    private fun loadTrophyIcon(imageView: WebImageProxyView, trophy: GameTrophyModel?) {
        val iconUrl = trophy?.levelTrophyFilename.orEmpty()
        ImageLoader2.getLoader().displayUrl(
            GameBoxWebApi.buildTrophyUrl(iconUrl), imageView
        )
    }

    /**
     * An empty list is swapped for one default model so the banner always has a page. Autoplay is
     * enabled only when there is more than one page.
     */
    private fun setupTrophyBanner(bannerView: BannerViewPager<GameTrophyModel>, trophyList: List<GameTrophyModel>) {
        val data = trophyList.ifEmpty {
            listOf(GameTrophyModel())
        }
        // The banner adapter is created once per view and kept when the holder is recycled;
        // refreshData below only swaps the pages.
        if (bannerView.adapter == null) {
            bannerView.adapter = GameTrophyBannerAdapter()
        }
        val upperS = AppContext.getContext().dimensPo(SmallestWidthR.dimen.S)
        val upperP = AppContext.getContext().dimensPo(SmallestWidthR.dimen.P)
        // Page margin and reveal width come from the smallest-width dimension resources S and P.
        // The banner loops, scrolls in 300 ms and advances every 3000 ms.
        bannerView
            .setIndicatorVisibility(8)
            .setPageStyle(8, 0.85f)
            .setPageMargin(upperS)
            .setRevealWidth(upperP)
            .setScrollDuration(300)
            .setInterval(3000)
            .setUserInputEnabled(true)
            .setCanLoop(true)
            .setAutoPlay(data.size > 1)
            .refreshData(data)
    }

    private fun bindRewards(binding: ItemGameCardBlockBlastBinding, trophyList: List<GameTrophyModel>) {
        // Exactly one of the three reward views is visible in each case. The split is by count: 0,
        // then 1 to 4, then 5 or more; for example, 4 trophies use the static slots and 5 use the
        // banner.
        when {
            trophyList.isEmpty() -> {
                // ① 无勋章：显示空勋章图标，隐藏容器和 Banner
                binding.rewardLayout.visibility = View.GONE
                binding.bannerReward.visibility = View.GONE
                binding.trophyIvEmpty.visibility = View.VISIBLE
                ImageLoader2.getLoader().displayResource2(
                    R.drawable.ic_no_game_reward,
                    binding.trophyIvEmpty
                )
            }

            trophyList.size <= 4 -> {
                // ② 1~4枚：显示静态容器，隐藏 Banner
                binding.rewardLayout.visibility = View.VISIBLE
                binding.bannerReward.visibility = View.GONE
                binding.trophyIvEmpty.visibility = View.GONE
                bindTrophies(binding, trophyList)
            }

            else -> {
                // ③ 5枚及以上：隐藏静态容器，显示 Banner
                binding.rewardLayout.visibility = View.GONE
                binding.bannerReward.visibility = View.VISIBLE
                binding.trophyIvEmpty.visibility = View.GONE
                // The binding exposes the banner without its item type, so it is cast to the
                // trophy model type that setupTrophyBanner needs.
                @Suppress("UNCHECKED_CAST")
                val bannerReward = binding.bannerReward as BannerViewPager<GameTrophyModel>
                setupTrophyBanner(bannerReward, trophyList)
            }
        }
    }

    // ══════════════════════════════════════════════════════════════
    // 辅助函数
    // ══════════════════════════════════════════════════════════════

    private fun isRankBadgeHidden(item: GameCardModel): Boolean = item.rankBadgeId == 0 && item.gameId == 1005

    /**
     * With no cached config this returns false, so an uncached 1006 card starts as BLOCK_BLAST.
     * Its callback can then switch it once the cache holds a closed config.
     */
    private fun isMatchDisabled(model: GameCardModel): Boolean {
        val detail = GameRoomConfigCache.getCachedConfig(model.gameId) ?: return false
        return model.gameId == 1006 && detail.openMatch != 1
    }

    /**
     * Six hex digits get a fully opaque alpha, so "1A2B3C" gives 0xFF1A2B3C. Eight digits keep
     * their own alpha, because toInt takes the low 32 bits. Non-hex text makes toLong throw
     * NumberFormatException, which is not caught here.
     */
    private fun parseCardColor(hexString: String): Int {
        val value = hexString.toLong(16)
        return if (hexString.length == 6) (0xFF000000L or value).toInt() else value.toInt()
    }

    /**
     * A zero total or zero wins returns 0 before any division. floorDiv rounds down, and a result
     * above 100 is clamped. For example, 5 of 8 gives 500 / 8 = 62, and 9 wins of 8 gives 100.
     */
    private fun calcWinPercent(wins: Int, total: Int): Int {
        if (total == 0 || wins == 0) return 0
        val percent = (wins * 100).floorDiv(total)
        return if (percent > 100) 100 else percent
    }

    /**
     * 999 shows "999" and 1000 shows "999+".
     */
    private fun formatCount(count: Int): String =
        if (count > 999) "999+" else count.toString()

    /**
     * A rank of 0 or below means unranked and shows "_"; ranks above 999 show "999+".
     */
    private fun formatRank(rank: Int): String = when {
        rank > 999 -> "999+"
        rank <= 0 -> "_"
        else -> rank.toString()
    }

    /**
     * The resource string is the template, and the value is added with the resolved color from
     * colorResId through SpannableFormatter.
     */
    private fun formatColoredText(resId: Int, value: String, colorResId: Int): CharSequence =
        SpannableFormatter(AppContext.getString(resId))
            .appendColoredArg(value, ContextCompat.getColor(AppContext.getContext(), colorResId))
            .build()

    /**
     * Each total adds the invalid count to the valid count, so the counts shown include invalid
     * games while every win percentage divides by valid games only.
     */
    private fun getTotalMatchCount(item: GameCardModel): Int =
        item.totalMatchCnt + item.totalMatchInvalidCnt

    private fun getWeekTotalCount(item: GameCardModel): Int =
        item.weekGameCnt + item.weekInvalidCnt

    private fun getMonthTotalCount(item: GameCardModel): Int =
        item.monthGameCnt + item.monthInvalidCnt

    private fun getTodayTotalCount(item: GameCardModel): Int =
        item.todayMatchCnt + item.todayInvalidCnt

    /**
     * This sum also decides in submitData whether a card is kept at all.
     */
    private fun getTotalGameCount(item: GameCardModel): Int =
        item.totalGameCnt + item.totalGameInvalidCnt

    // ══════════════════════════════════════════════════════════════
    // 展示用函数
    // ══════════════════════════════════════════════════════════════

    /**
     * 比赛关闭内容的占位显示
     */
    private fun showLegacyPlaceholder(holder: LegacyBlockBlastViewHolder) {
        // 设置默认游戏图标
        ImageLoader2.getLoader().displayResource2(R.drawable.icon_game_select_logo, holder.binding.avatarIv)

        holder.binding.nameTv.setText(R.string.vst_string_choose_game)
    }

    /**
     * 荣耀对决的占位显示
     */
    private fun showHonorBattlePlaceholder(holder: HonorBattleViewHolder) {
        holder.binding.nameTv.setText(R.string.vst_string_choose_game)
        ImageLoader2.getLoader().displayResource2(R.drawable.icon_game_select_logo, holder.binding.avatarIv)
    }

    /**
     * 积木爆破的占位显示
     */
    private fun showBlockBlastPlaceholder(holder: BlockBlastViewHolder) {
        holder.binding.nameTv.setText(R.string.vst_string_choose_game)
        ImageLoader2.getLoader().displayResource2(R.drawable.icon_game_select_logo, holder.binding.avatarIv)
    }

    /**
     * 通用游戏的占位显示
     */
    private fun showCommonGamePlaceholder(holder: CommonGameViewHolder) {
        holder.binding.nameTv.setText(R.string.vst_string_choose_game)
        ImageLoader2.getLoader().displayResource2(R.drawable.icon_game_select_logo, holder.binding.avatarIv)
    }

    // ══════════════════════════════════════════════════════════════
    // 绑定统计数据
    // ══════════════════════════════════════════════════════════════

    private fun bindWeekStats(result: GameCardModel, binding: ItemGameCardBinding) {
        // 设置玩家等级 周排名的布局
        val descParams = binding.descTv.layoutParams as ConstraintLayout.LayoutParams
        // The week variant uses a 17 dp top margin and shows the level; bindMonthStats sets 28 dp
        // and hides it. Both set these explicitly because the holders reuse one layout class.
        descParams.topMargin = ViewHelper.dp2px(AppContext.getContext(), 17f)
        binding.descTv.layoutParams = descParams
        binding.levelTv.visibility = View.VISIBLE
        // Passing false moves rankIvLayout to a 22 dp top margin and hides the week prefix and
        // week rank views.
        applyRankLayout(binding, false)

        // 1. 设置排名描述和当前周排名
        binding.descTv.text = AppContext.getFormattedString(
            R.string.vst_string_game_match_rank_week_des, formatRank(result.weekRank)
        )

        // 2. 设置本周场次及其颜色
        binding.monthTv.text = formatColoredText(
            R.string.vst_string_game_match_rank_week_number,
            formatCount(getWeekTotalCount(result)),
            R.color.color_game_card_month
        )

        // 3. 设置本周胜率和进度条
        binding.progressBarLeft.setProgress(calcWinPercent(result.weekGameWinsCnt, result.weekGameCnt))
        // The bar label is a fixed string; the percentage itself appears only as the bar's
        // progress.
        binding.progressBarLeftTv.text = AppContext.getFormattedString(
            R.string.vst_string_game_match_rank_week_win
        )

        // 4. 设置本日比赛次数及其颜色
        binding.dayTv.text = formatColoredText(
            R.string.vst_string_game_match_rank_today_match,
            formatCount(getTodayTotalCount(result)),
            R.color.color_game_card_day
        )

        // 5. 设置历史总比赛和胜率次数
        binding.historyMatchesCount.text = formatCount(getTotalMatchCount(result))
        // The history row uses match counters, not the game counters the top-level totals use.
        binding.historyRateCount.text = AppContext.getFormattedString(
            R.string.group_man_percent,
            calcWinPercent(result.totalMatchWinsCnt, result.totalMatchCnt)
        )
    }

    /**
     * The month variant rewrites the history row labels to week labels and fills them with week
     * figures, so this layout shows month, today and week stats.
     */
    private fun bindMonthStats(result: GameCardModel, binding: ItemGameCardBinding) {
        // 设置玩家等级 月排名的布局
        val descParams = binding.descTv.layoutParams as ConstraintLayout.LayoutParams
        descParams.topMargin = ViewHelper.dp2px(AppContext.getContext(), 28f)
        binding.descTv.layoutParams = descParams
        binding.levelTv.visibility = View.GONE
        applyRankLayout(binding, false)

        // 1. 设置排名描述和当前月排名
        binding.descTv.text = AppContext.getFormattedString(
            R.string.vst_string_game_match_rank_month_des, formatRank(result.monthRank)
        )

        // 2. 设置本月场次及其颜色
        binding.monthTv.text = formatColoredText(
            R.string.vst_string_game_match_rank_month_number,
            formatCount(getMonthTotalCount(result)),
            R.color.color_game_card_month
        )

        // 3. 设置本月胜率和进度条
        binding.progressBarLeft.setProgress(calcWinPercent(result.monthGameWinsCnt, result.monthGameCnt))
        binding.progressBarLeftTv.text = AppContext.getFormattedString(
            R.string.vst_string_game_match_rank_month_win
        )

        // 4. 设置本日比赛次数及其颜色
        binding.dayTv.text = formatColoredText(
            R.string.vst_string_game_match_rank_today_number,
            formatCount(getTodayTotalCount(result)),
            R.color.color_game_card_day
        )

        // 5. 设置本周比赛和胜率次数
        binding.historyMatchesTv.text = AppContext.getFormattedString(
            R.string.vst_string_game_match_rank_week_match
        )
        binding.historyRateTv.text = AppContext.getFormattedString(
            R.string.vst_string_game_match_rank_week_win,
        )
        // For example, 40 valid plus 3 invalid week games show 43, and the rate uses the 40.
        binding.historyMatchesCount.text = formatCount(getWeekTotalCount(result))
        binding.historyRateCount.text = AppContext.getFormattedString(
            R.string.group_man_percent,
            calcWinPercent(result.weekGameWinsCnt, result.weekGameCnt)
        )
    }

    /**
     * The block blast variant shows the week rank row with a 4 dp margin. The prefix is formatted
     * with an empty argument, and the rank number goes into its own view.
     */
    private fun bindBlockBlastStats(result: GameCardModel, binding: ItemGameCardBlockBlastBinding) {
        // 设置玩家等级 周排名的布局
        val descParams = binding.descTv.layoutParams as ConstraintLayout.LayoutParams
        descParams.topMargin = ViewHelper.dp2px(AppContext.getContext(), 17f)
        binding.descTv.layoutParams = descParams
        binding.levelTv.visibility = View.VISIBLE
        applyBlockBlastRankLayout(binding, true)

        // 1. 设置排名描述和当前周排名
        binding.blockTextWeekPrefix.text = AppContext.getFormattedString(
            R.string.vst_string_game_match_rank_week_des, ""
        )
        // The week rank uses formatRank, so an unranked card shows "_" next to the prefix.
        binding.blockTextWeekRankTv.text = formatRank(result.weekRank)

        // 1.1: 当前积木爆破最高分
        binding.descTv.text = AppContext.getFormattedString(
            R.string.vst_string_game_match_high_score, result.historyHighScore.toString()
        )

        // Today's count includes invalid games and is capped by formatCount.
        binding.dayTv.text = formatColoredText(
            R.string.vst_string_game_match_rank_today_match,
            formatCount(getTodayTotalCount(result)),
            R.color.color_game_card_day
        )
        // As in the week variant, the history row uses match counters rather than game counters.
        binding.historyMatchesCount.text = formatCount(getTotalMatchCount(result))
        binding.historyRateCount.text = AppContext.getFormattedString(
            R.string.group_man_percent,
            calcWinPercent(result.totalMatchWinsCnt, result.totalMatchCnt)
        )
    }

    /**
     * true sets a 4 dp top margin and shows the week prefix and rank views; false sets 22 dp and
     * hides them.
     */
    private fun applyRankLayout(binding: ItemGameCardBinding, status: Boolean) {
        if (status) {
            val rankParams = binding.rankIvLayout.layoutParams as ViewGroup.MarginLayoutParams
            rankParams.topMargin = ViewHelper.dp2px(AppContext.getContext(), 4f)
            binding.rankIvLayout.layoutParams = rankParams
            binding.blockTextWeekPrefix.visibility = View.VISIBLE
            binding.blockTextWeekRankTv.visibility = View.VISIBLE
        } else {
            val rankParams = binding.rankIvLayout.layoutParams as ViewGroup.MarginLayoutParams
            rankParams.topMargin = ViewHelper.dp2px(AppContext.getContext(), 22f)
            binding.rankIvLayout.layoutParams = rankParams
            binding.blockTextWeekPrefix.visibility = View.GONE
            binding.blockTextWeekRankTv.visibility = View.GONE
        }
    }

    /**
     * This repeats applyRankLayout for the block blast binding, whose generated class differs even
     * though the view ids match.
     */
    private fun applyBlockBlastRankLayout(binding: ItemGameCardBlockBlastBinding, status: Boolean) {
        if (status) {
            val rankParams = binding.rankIvLayout.layoutParams as ViewGroup.MarginLayoutParams
            rankParams.topMargin = ViewHelper.dp2px(AppContext.getContext(), 4f)
            binding.rankIvLayout.layoutParams = rankParams
            binding.blockTextWeekPrefix.visibility = View.VISIBLE
            binding.blockTextWeekRankTv.visibility = View.VISIBLE
        } else {
            val rankParams = binding.rankIvLayout.layoutParams as ViewGroup.MarginLayoutParams
            rankParams.topMargin = ViewHelper.dp2px(AppContext.getContext(), 22f)
            binding.rankIvLayout.layoutParams = rankParams
            binding.blockTextWeekPrefix.visibility = View.GONE
            binding.blockTextWeekRankTv.visibility = View.GONE
        }
    }

    // ══════════════════════════════════════════════════════════════
    // 榜单点击跳转
    // ══════════════════════════════════════════════════════════════

    /**
     * 处理荣耀下榜单
     */
    private fun openRankOnRankClick(item: GameCardModel, view: View) {
        // Game id 0 or below opens the rank screen with only mode 8; any positive id opens mode 2
        // for that game.
        when {
            item.gameId <= 0 -> {
                RenlaliaRankUI.startActivity(
                    AppContext.getTopActivity(),
                    8
                )
            }
            else -> {
                RenlaliaRankUI.startActivity(
                    AppContext.getTopActivity(),
                    2, item.gameId
                )
            }
        }
    }

    /**
     * 处理积木爆破下的榜单，始终按游戏 ID 打开
     */
    private fun openRankForBlockBlast(item: GameCardModel, view: View) {
        // The block blast badge always passes mode 2 with the card's game id, with no check for
        // non-positive ids.
        RenlaliaRankUI.startActivity(AppContext.getTopActivity(), 2, item.gameId)
    }

    /**
     * 处理常规游戏下的榜单
     */
    private fun openRankForCommonGame(item: GameCardModel, view: View) {
        // This applies the same rule as openRankOnRankClick, wired to the common card's badge.
        when {
            item.gameId <= 0 -> {
                RenlaliaRankUI.startActivity(
                    AppContext.getTopActivity(),
                    8
                )
            }
            else -> {
                RenlaliaRankUI.startActivity(
                    AppContext.getTopActivity(),
                    2, item.gameId
                )
            }
        }
    }

    // ══════════════════════════════════════════════════════════════
    // 通用
    // ══════════════════════════════════════════════════════════════

    /**
     * 判断 ViewType 是否真的变了，没变不 刷新 Item
     */
    private fun notifyIfViewTypeChanged(position: Int, newViewType: Int) {
        // This notifies only when getItemViewType already returns the target type, which needs the
        // cache to hold the new config. Example: a BLOCK_BLAST card whose cached openMatch is now
        // 0 returns MATCH_DISABLED, so notifyItemChanged makes RecyclerView create a legacy
        // holder. Without the check, an unchanged type would rebind the same holder and start
        // another fetch.
        if (position != RecyclerView.NO_POSITION && getItemViewType(position) == newViewType) {
            notifyItemChanged(position)
        }
    }

    /**
     * Cards whose valid plus invalid game total is 0 are dropped. The list is replaced in place
     * and fully redrawn, so running callbacks for old models fail the identity check.
     */
    fun submitData(newData: List<GameCardModel>) {
        items.clear()
        items.addAll(newData.filter { getTotalGameCount(it) > 0 })
        notifyDataSetChanged()
    }

    // ── ViewHolder ──────────────────────────────────────────────────

    /** 普通游戏项 ViewHolder */
    class CommonGameViewHolder(
        val binding: ItemGameCardBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /** 三消游戏 ViewHolder */
    class MatchThreeViewHolder(
        val binding: ItemGameCardMatchThreeBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /** 比赛关闭内容 ViewHolder */
    class LegacyBlockBlastViewHolder(
        val binding: ItemGameCardLegacyBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /** 积木爆破 ViewHolder */
    class BlockBlastViewHolder(
        val binding: ItemGameCardBlockBlastBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /** 荣耀对决 ViewHolder */
    class HonorBattleViewHolder(
        val binding: ItemGameCardBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
