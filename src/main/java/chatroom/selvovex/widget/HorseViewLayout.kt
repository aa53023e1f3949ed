/*
 * Displays one horse in the race view: its image, odds, people and coin totals, up to three bettor
 * avatars and the master's own stake, and turns a tap on the horse into a bet. Callers feed it bet
 * data through bindContent or setHorse and config data through updateCurrentHorse, then drive the
 * race with playAnimation, setRankSingle and resetViews. A tap first checks the per-horse and
 * total limits against SelvoVexDataStore.memberChgFlow, then the coin balance, before handing the
 * horse id to BetAmountManager. currentHorseId and currentHorse track which image is loaded, so
 * binding the same horse again skips reloading.
 */
package chatroom.selvovex.widget

import provider.ActivityProvider
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.context.AppContext
import chatroom.selvovex.model.HorseConfigData
import chatroom.selvovex.model.HorseMember
import chatroom.selvovex.model.MemberHorseChgData
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.HorseViewLayouBinding
import com.torvedor.smallest_width.R.dimen
import common.widget.dialog.YWAlertDialog
import app.ui.BetAmountManager
import app.ui.SelvoVexDataStore
import image.view.WebImageProxyView
import app.gift.ImageLoader2
import numberformat.CoinShop
import app.prefs.UserSettings
import toast.ToastUtils

class HorseViewLayout : FrameLayout {

    /**
     * Inflated without a parent, so each constructor must add binding.root or the layout stays
     * empty.
     */
    private val binding: HorseViewLayouBinding = HorseViewLayouBinding.inflate(context.layoutInflater)

    /**
     * Set only by a non-null updateCurrentHorse call; loadHorseImage compares its horseId with
     * currentHorseId to decide whether to skip loading.
     */
    var currentHorse: HorseConfigData? = null

    /**
     * Id whose image loadHorseImage last loaded without throwing; it starts at 0, so
     * loadHorseImage never loads horse id 0.
     */
    var currentHorseId: Int = 0

    var content: MemberHorseChgData? = null
    /**
     * Caps the master's gold summed across the horses in memberChgFlow, checked on each tap;
     * MAX_TOTAL_BET caps the sum of every horse's totalGold.
     */
    val MAX_SINGLE_BET: Int = 10000
    val MAX_TOTAL_BET: Int = 100000

    constructor(context: Context) : super(context) {
        addView(binding.root)
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        addView(binding.root)
    }

    /**
     * Returns the view whose translationX resetViews sets back to 0, so callers can move it during
     * the race.
     */
    fun getMiddleHorse(): View = binding.singleHorse

    /**
     * Hides all three slots as INVISIBLE, which keeps their layout space, then fills them in list
     * order; members past the third are dropped and empty slots stay hidden. A slot is made
     * visible before its image loads, so a load that throws still leaves it shown.
     */
    private fun setupAvatars(binding: HorseViewLayouBinding, horseMemberList: List<HorseMember>) {
        val views = listOf(binding.singleHorseAvatar1, binding.singleHorseAvatar2, binding.singleHorseAvatar3)
        views.forEach { view -> view.visibility = View.INVISIBLE }
        horseMemberList.take(views.size).forEachIndexed { i, member ->
            views[i].isVisible = true
            try {
                val params = RoundParams(true)
                params.borderColor = Color.WHITE
                params.borderWidth = AppContext.getContext().dimensPo(dimen.avatar_border_width).toFloat()
                views[i].setRoundParams(params)
                ImageLoader2.avatarLoader().displayAvatarDefault(member.userId, views[i])
            } catch (e: Exception) {
            }
        }
    }

    // Puts the master's own entry first, followed by the other members.
    private fun excludeMaster(horseMemberList: List<HorseMember>): List<HorseMember> = horseMemberList.firstOrNull { it.userId == MasterManager.getMasterId() }?.let { master ->
        listOf(master) + horseMemberList.filter { it.userId != MasterManager.getMasterId() }
    } ?: horseMemberList

    /**
     * The people and coin totals show only when at least one person has bet.
     */
    private fun refreshPeopleCoin(binding: HorseViewLayouBinding, totalPerson: Int) {
        binding.peopleCoinLayout.isVisible = totalPerson > 0
    }

    /**
     * Keeps raiseCoin and raiseCoinStart holding the same text so playAnimation can swap one for
     * the other; raiseCoin is forced visible only when hidden, which also hides the start copy. A
     * null member hides both the marker and the coin label.
     */
    private fun refreshSingleHorseMe(binding: HorseViewLayouBinding, me: HorseMember?) {
        me?.let {
            binding.singleHorseMe.isVisible = true
            if (!binding.raiseCoin.isVisible) {
                binding.raiseCoin.isVisible = true
                binding.raiseCoinStart.isVisible = false
            }
            binding.raiseCoin.text = it.getGoldStr()
            binding.raiseCoinStart.text = it.getGoldStr()
        } ?: apply {
            binding.singleHorseMe.isVisible = false
            binding.raiseCoin.isVisible = false
        }
    }

    private fun toHorseImageRes(id: Int): Int {
        return SelvoVexDataStore.getHorseDrawable(id)
    }

    /**
     * Runs before new data is applied, so views left in the race-start state by playAnimation are
     * hidden again.
     */
    private fun showHorseViews(binding: HorseViewLayouBinding) {
        //重置horse持有的view可见性
        binding.singleHorse.isVisible = true
        binding.singleHorseMeStart.isVisible = false
        binding.raiseCoinStart.isVisible = false
        binding.tvHorseOdds.isVisible = true
        binding.oddCoinLayout.isVisible = true
        binding.oddLayout.isVisible = true
    }

    /**
     * setHorse runs first, then the click listener is replaced by one that reads content when the
     * tap happens.
     */
    fun bindContent(horse: MemberHorseChgData?) {
        content = horse
        bindClickListener()
    }

    private fun bindClickListener() {
        setHorse(content)
        this@HorseViewLayout.binding.singleHorse.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Example: with 9,500 already staked by the master and a bet of 1,000, the total
                // of 10,500 exceeds 10,000, so a toast shows 500 left and no bet is placed; a
                // stake already at 10,000 shows 0 through coerceAtLeast.
                val useCoin = calculateMyGoldForHorse()
                if (useCoin >= MAX_SINGLE_BET || useCoin + BetAmountManager.getBetAmount() > MAX_SINGLE_BET) {
                    flash(AppContext.getFormatString(R.string.vst_string_your_current_bet_diff_coin, (MAX_SINGLE_BET - useCoin).coerceAtLeast(0)))
                    return
                } else {
                    // Runs only after the per-horse check passes; 99,000 pooled plus a 2,000 bet
                    // gives 101,000, so the toast shows 1,000 left.
                    val totalUseCoin = calculateMyGold()
                    if (totalUseCoin >= MAX_TOTAL_BET || totalUseCoin + BetAmountManager.getBetAmount() > MAX_TOTAL_BET) {
                        flash(AppContext.getFormatString(R.string.vst_string_your_current_bet_total_diff_coin, (MAX_TOTAL_BET - totalUseCoin).coerceAtLeast(0)))
                        return
                    }
                }
                val totalCoin = SelvoVexDataStore.totalCoinFlow.value
                // A balance exactly equal to the bet amount is enough.
                if (totalCoin >= BetAmountManager.getBetAmount()) {
                    // The flag is cleared before the dialog appears, so the confirm prompt shows
                    // once even if it is cancelled; later taps bet directly.
                    if (UserSettings.isHorseFirstClickChoose()) {
                        UserSettings.setHorseFirstClickChoose(false)
                        promptChooseHorse(this@HorseViewLayout)
                    } else {
                        // A null content sends horse id 0.
                        BetAmountManager.fetchBetAmount(content?.horseId ?: 0)
                    }
                } else {
                    requestRecharge(this@HorseViewLayout)
                }
            }
        })
    }

    /**
     * Sums totalGold over every horse in memberChgFlow and returns 0 when the flow value is null
     * or its list is empty.
     */
    private fun calculateMyGold(): Int {
        var totalGold = 0
        if (SelvoVexDataStore.memberChgFlow.value != null && !SelvoVexDataStore.memberChgFlow.value!!.horseList.isEmpty()) {
            for (horseChgData in SelvoVexDataStore.memberChgFlow.value!!.horseList) {
                totalGold += horseChgData.totalGold
            }
        }
        return totalGold
    }

    /**
     * Walks every horse, not only this one, adding the gold of the first member whose id matches
     * the master id; horses without that member add nothing. For example, 300 on one horse and 200
     * on another give 500.
     */
    private fun calculateMyGoldForHorse(): Int {
        var gold = 0
        if (SelvoVexDataStore.memberChgFlow.value != null && !SelvoVexDataStore.memberChgFlow.value!!.horseList.isEmpty()) {
            for (horseChgData in SelvoVexDataStore.memberChgFlow.value!!.horseList) {
                val me = horseChgData.memberList.firstOrNull { it.userId == MasterManager.getMasterId() }
                me?.let { gold +=it.gold }
            }
        }
        return gold
    }

    /**
     * Loads a still frame only when horseId differs from the last loaded id, and returns early
     * when currentHorse is set and its horseId equals currentHorseId. currentHorseId changes only
     * after the loader returns without throwing, so a failed load is tried again on the next call.
     */
    private fun loadHorseImage(horseId: Int, view: WebImageProxyView) {
        if (currentHorseId != horseId) {
            val horse = currentHorse
            if (horse != null && currentHorseId == horse.horseId) {
                return
            }
            val displayOptions = DisplayOptions()
            displayOptions.autoPlayAnimation = false
            try {
                ImageLoader2.imageLoader().displayResourceWithOptions(toHorseImageRes(horseId), view, displayOptions)
                currentHorseId = horseId
            } catch (e: Exception) {
            }
        }
    }

    private fun promptChooseHorse(horse: HorseViewLayout) {
        horse.showChooseHorseDialog()
    }

    private fun showChooseHorseDialog() {
        // The prompt text embeds the current bet amount; with no top activity nothing is shown and
        // no bet is placed.
        val value = AppContext.getFormatString(R.string.vst_string_confirm_choose_horse_tips, BetAmountManager.getBetAmount())
        val activity = AppContext.getTopActivity()
        if (activity != null) {
            YWAlertDialog.Builder().apply {
                this.setTitleText(value)
                this.setExitBtnShow2(false)
                // Confirming places the bet through onChooseConfirmed; the cancel button has no
                // action.
                this.setPositiveButton(R.string.vst_string_common_ok) { dialog, isChecked ->
                    onChooseConfirmed(this@HorseViewLayout)
                }
                this.setNegativeButton(R.string.common_cancel, null)
            }.create(false).show(activity.supportFragmentManager, "showChooseTips")
        }
    }

    private fun onChooseConfirmed(horseViewLayout: HorseViewLayout) {
        BetAmountManager.fetchBetAmount(horseViewLayout.content?.horseId ?: 0)
    }

    private fun requestRecharge(horseViewLayout: HorseViewLayout?) {
        horseViewLayout?.showRecharge()
    }

    private fun showRecharge() {
        // The coin shop dialog gets the activity that ActivityProvider.findActivity resolves from
        // this view's context.
        CoinShop.showBuyCoinDialog(ActivityProvider.findActivity(context))
    }

    private fun flash(flash: String) {
        ToastUtils.showTextDefault(flash)
    }


    /**
     * Returns the views to the pre-race state. The odds label stays visible but empty, and
     * singleRankLayout is hidden so setRankSingle can show a new rank.
     */
    fun resetViews() {
        binding.singleHorse.isVisible = false
        binding.singleRankLayout.isVisible = false
        binding.peopleCoinLayout.isVisible = false
        binding.tvHorseOdds.isVisible = true
        binding.oddLayout.isVisible = false

        binding.raiseCoin.text = ""
        binding.raiseCoinStart.text = ""
        binding.raiseCoinStart.isVisible = false
        binding.raiseCoin.isVisible = false

        binding.tvHorseOdds.text = ""

        // Reset horse position.
        binding.singleHorse.translationX = 0f
    }

    /**
     * If the master's marker was shown, its start copies replace it. oddCoinLayout follows
     * raiseCoin, so it is hidden after that swap. The image is reloaded from content with autoplay
     * on, and currentHorseId is not updated.
     */
    fun playAnimation() {
        binding.peopleCoinLayout.isVisible = false
        binding.tvHorseOdds.isVisible = false
        if (binding.singleHorseMe.isVisible) {
            binding.singleHorseMeStart.isVisible = true
            binding.raiseCoinStart.isVisible = true
            binding.raiseCoin.isVisible = false
            binding.singleHorseMe.isVisible = false
        }
        binding.oddCoinLayout.isVisible = binding.raiseCoin.isVisible

        content?.let {
            val displayOptions = DisplayOptions()
            displayOptions.autoPlayAnimation = true
            ImageLoader2.imageLoader().displayResourceWithOptions(
                    toHorseImageRes(it.horseId),
                    binding.singleHorseIv,
                    displayOptions
            )
        }
    }

    /**
     * Replaces the animated image with a still one of the same horse without updating
     * currentHorseId; does nothing when content is null.
     */
    fun showStaticImage() {
        content?.let {
            val displayOptions = DisplayOptions()
            displayOptions.autoPlayAnimation = false
            ImageLoader2.imageLoader().displayResourceWithOptions(
                    toHorseImageRes(it.horseId),
                    binding.singleHorseIv,
                    displayOptions
            )
        }
    }

    /**
     * Non-null data refreshes only child views. Null hides the whole layout, and a later non-null
     * call does not make the layout itself visible again.
     */
    fun setHorse(data: MemberHorseChgData?) {
        data?.let {
            showHorseViews(binding)

            val me = it.memberList.firstOrNull { member -> member.userId == MasterManager.getMasterId() }
            refreshSingleHorseMe(binding, me)
            loadHorseImage(it.horseId, binding.singleHorseIv)
            refreshPeopleCoin(binding, it.totalPerson)
            this@HorseViewLayout.setupAvatars(binding, excludeMaster(it.memberList))
            binding.singlePeople.text = it.totalPerson.toString()
            binding.singleCoin.text = it.totalGoldStr
            // The odds get an x prefix; a formattedOdds of "2.5" shows as "x2.5".
            binding.tvHorseOdds.text = "x" + it.formattedOdds
        }
                ?: apply {
                    this.isVisible = false
                }
    }

    /**
     * Loads the image directly rather than through loadHorseImage, so currentHorseId keeps its old
     * value; null hides the odds and horse views.
     */
    fun updateCurrentHorse(currentHorse: HorseConfigData?) {
        currentHorse?.let {
            this.currentHorse = it
            //重置horse持有的view可见性
            showHorseViews(binding)
            binding.tvHorseOdds.text = "x" + it.getFormattedOdds()

            val displayOptions = DisplayOptions()
            displayOptions.autoPlayAnimation = false
            ImageLoader2.imageLoader().displayResourceWithOptions(
                    toHorseImageRes(it.horseId),
                    binding.singleHorseIv,
                    displayOptions
            )
        } ?: run {
            binding.tvHorseOdds.text = ""
            binding.tvHorseOdds.isVisible = false
            binding.oddCoinLayout.isVisible = false
            binding.oddLayout.isVisible = false
            binding.singleHorse.isVisible = false
            binding.singleHorseMeStart.isVisible = false
            binding.raiseCoinStart.isVisible = false
        }
    }

    /**
     * Only the first rank shown sticks, because later calls are ignored while singleRankLayout is
     * visible, until resetViews hides it. Ranks other than 1 to 3 leave the layout hidden.
     */
    fun setRankSingle(rank: Int) {
        if (!binding.singleRankLayout.isVisible) {
            if (rank == 1) {
                binding.singleRankLayout.isVisible = true
                binding.singleRank.setImageResource(R.drawable.horse_race_rank1)
                binding.singleRankText.text = "1st"
            } else if (rank == 2) {
                binding.singleRankLayout.isVisible = true
                binding.singleRank.setImageResource(R.drawable.horse_race_rank2)
                binding.singleRankText.text = "2nd"
            } else if (rank == 3) {
                binding.singleRankLayout.isVisible = true
                binding.singleRank.setImageResource(R.drawable.horse_race_rank3)
                binding.singleRankText.text = "3rd"
            }
        }
    }
}
