/*
 * Shows one horse slot of the horse race game and turns a tap on it into a bet request. setData
 * supplies the horse config (number icon, image, odds), and setSelectedCoin supplies how many
 * coins the user has on this horse. The two share selectedCoin, which decides whether the selected
 * overlay, the coin label and the image animation are shown. On a tap, onHorseClicked checks the
 * amount from BetAmountManager against the limits and the coin balance in SelvoVexDataStore. It
 * then either asks for confirmation once or calls BetAmountManager.fetchBetAmount directly.
 */
package chatroom.selvovex.widget

import app.context.AppContext
import app.gift.ImageLoader2
import app.prefs.UserSettings
import app.ui.BetAmountManager
import app.ui.SelvoVexDataStore
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import chatroom.selvovex.model.HorseConfigData
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemHorseViewBinding
import common.widget.dialog.YWAlertDialog
import provider.ActivityProvider
import numberformat.CoinShop
import toast.ToastUtils

/**
 * 赛马单个马匹视图
 *
 * 该视图继承自 [ConstraintLayout]，结合 ViewBinding 展示马匹数字、马匹图像、
 * 赔率以及选中动画，并处理下注相关的交互校验与下注入口。
 */
class SingleHorseView : ConstraintLayout {

    /**
     * Stays null until setData runs; while it is null, taps only show an error toast and no bet is
     * placed.
     */
    private var horseConfig: HorseConfigData? = null

    /**
     * Set once in setupLayout; the binding's root is this view itself.
     */
    private var binding: ItemHorseViewBinding? = null

    // 赛马游戏投注限制：单成员上限、房间总上限
    val MAX_SINGLE_BET = 10_000
    val MAX_TOTAL_BET = 100_000

    /**
     * A nonzero value marks this horse as bet on by the user; setData reuses it, so a later config
     * update keeps the selected look.
     */
    private var selectedCoin: Int = 0

    /**
     * Gives 0 before any config has been set.
     */
    val currentHorseId:Int
        get() = horseConfig?.horseId ?: 0

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private fun getHorseIconRes(horseId: Int): Int =
        SelvoVexDataStore.getHorseNumberDrawable(horseId)

    private fun getHorseImageId(horseId: Int): Int =
        SelvoVexDataStore.getHorseDrawable(horseId)

    private fun initView() {
        setupLayout()
    }

    private fun setupLayout() {
        // Starts hidden but still takes up layout space; setData or setSelectedCoin makes it
        // visible.
        visibility = INVISIBLE
        // attachToRoot is true, so the layout's children are added directly to this view, which is
        // why bind(this) works on the next line.
        LayoutInflater.from(context).inflate(R.layout.item_horse_view, this, true)
        binding = ItemHorseViewBinding.bind(this)
        // The root is this view, so a tap anywhere on the slot reaches onHorseClicked.
        binding?.root?.setOnClickListener { view -> onHorseClicked(this, view) }
    }

    /**
     * 处理单匹马匹点击，完成下注前的各种限额与余额校验。
     *
     * @param horseView 当前马匹视图
     * @param view 被点击的控件
     */
    private fun onHorseClicked(horseView: SingleHorseView, view: View) {

        if (horseView.horseConfig == null) {
            ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_chat_room_status_error_tip))
            return
        }

        var horseBet = 0
        var roomBet = 0

        // The member change snapshot is used only when it exists and has at least one horse;
        // otherwise both totals stay 0.
        val horseChg = if (
            SelvoVexDataStore.memberChgFlow.value != null &&
            SelvoVexDataStore.memberChgFlow.value!!.horseList.isNotEmpty()
        ) {
            SelvoVexDataStore.memberChgFlow.value
        } else {
            null
        }

        // roomBet adds up totalGold over every horse. horseBet adds up the current user's gold,
        // taking the first matching member entry of each horse, across all horses.
        if (horseChg != null) {
            horseChg.horseList.forEach { horseList ->
                roomBet += horseList.totalGold
                horseList.memberList.find { it.userId == MasterManager.getMasterId() }?.let {
                    horseBet += it.gold
                }
            }
        }

        // Example: with a pending amount of 2,000 and horseBet of 9,000, the sum of 11,000 is over
        // 10,000, so the toast shows the 1,000 still allowed; coerceAtLeast keeps that figure from
        // going below zero.
        if (BetAmountManager.getBetAmount() + horseBet > horseView.MAX_SINGLE_BET) {
            ToastUtils.showTextDefault(
                AppContext.getFormatString(
                    R.string.vst_string_your_current_bet_diff_coin,
                    (horseView.MAX_SINGLE_BET - horseBet).coerceAtLeast(0)
                )
            )
            return
        }

        // Example: with a pending amount of 5,000 and roomBet of 98,000, the sum is over 100,000,
        // so the toast shows 2,000.
        if (BetAmountManager.getBetAmount() + roomBet > horseView.MAX_TOTAL_BET) {
            ToastUtils.showTextDefault(
                AppContext.getFormatString(
                    R.string.vst_string_your_current_bet_total_diff_coin,
                    (horseView.MAX_TOTAL_BET - roomBet).coerceAtLeast(0)
                )
            )
            return
        }

        // The balance is checked only after both limit checks have passed.
        if (SelvoVexDataStore.totalCoinFlow.value < BetAmountManager.getBetAmount()) {
            horseView.showInsufficientCoinTip()
            return
        }

        // The flag is cleared before the dialog appears, so the confirmation shows on the first
        // qualifying tap only, even if the user cancels it.
        if (UserSettings.isHorseFirstClickChoose()) {
            UserSettings.setHorseFirstClickChoose(false)
            horseView.showConfirmDialog()
        } else {
            BetAmountManager.fetchBetAmount(horseView.horseConfig?.horseId ?: 0)
        }
    }

    /**
     * 展示首次点击选马时的确认提示弹窗。
     */
    private fun showConfirmDialog() {
        val text =
            AppContext.getFormatString(R.string.vst_string_confirm_choose_horse_tips, BetAmountManager.getBetAmount())
        // Without a top activity no dialog is shown and no bet is made for this tap.
        val appCompatActivity: FragmentActivity? = AppContext.getTopActivity()

        val builder = YWAlertDialog.Builder().apply {
            setTitleText(text)
            setExitBtnShow2(false)
            // Only the OK button places the bet; cancel closes the dialog with nothing else done.
            setPositiveButton(R.string.vst_string_common_ok) { view, confirmed ->
                onConfirmChoice(this@SingleHorseView, view, confirmed)
            }
            setNegativeButton(R.string.common_cancel, null)
        }

        if (appCompatActivity != null) {
            builder.create(false)
                .show(appCompatActivity.supportFragmentManager, "showChooseTips")
        }
    }

    /**
     * 确认弹窗点击确定后的回调，按当前马匹下注。
     *
     * @param horseView 当前马匹视图
     * @param view 相关交互控件
     * @param confirmed 按钮回调传入的状态
     */
    private fun onConfirmChoice(horseView: SingleHorseView, view: View?, confirmed: Boolean) {
        // The horse id is read when OK is pressed, so a setData call made while the dialog was
        // open decides which horse is bet on.
        BetAmountManager.fetchBetAmount(horseView.horseConfig?.horseId ?: 0)
    }

    /**
     * 金币不足时弹出购买金币提示。
     */
    private fun showInsufficientCoinTip() {
        // The buy dialog is opened on the activity found from this view's context.
        CoinShop.showBuyCoinDialog(ActivityProvider.findActivity(context))
    }

    /**
     * 根据传入的 [HorseConfigData] 更新马匹的图标、数字、赔率以及是否被用户选中。
     *
     * @param config 马匹赛马配置信息
     */
    fun setData(config: HorseConfigData) {
        if (visibility != VISIBLE) {
            visibility = VISIBLE
        }
        horseConfig = config
        binding?.apply {
            ivHorseNumber.setImageResource(getHorseIconRes(config.horseId))
            val displayOptions = DisplayOptions()
            // The selected state comes from the last setSelectedCoin value, not from the config.
            if (selectedCoin != 0) {
                raiseCoin.visibility = View.VISIBLE
                displayOptions.autoPlayAnimation = true
                ivHorseSelected.visibility = VISIBLE
            } else {
                raiseCoin.visibility = View.INVISIBLE
                displayOptions.autoPlayAnimation = false
                ivHorseSelected.visibility = GONE
            }
            ImageLoader2.imageLoader().displayResourceWithOptions(
                getHorseImageId(config.horseId),
                this.ivHorse,
                displayOptions
            )
            // The odds are shown after an "x"; for example, a formatted odds of 2.5 displays as
            // "x2.5".
            tvHorseOdds.text = "x${config.getFormattedOdds()}"
        }
    }

    /**
     * 显示当前下注金币数 [coin]；为 0 时隐藏下注数与选中状态。
     *
     * @param coin 下注金币数
     */
    fun setSelectedCoin(coin: Int) {
        if (visibility != VISIBLE) {
            visibility = VISIBLE
        }
        // Zero clears the selection, hides the coin label and reloads the horse image without
        // animation.
        if (coin == 0) {
            selectedCoin = 0
            binding?.raiseCoin?.visibility = View.INVISIBLE
            binding?.ivHorseSelected?.visibility = GONE
            binding?.apply {
                val displayOptions = DisplayOptions()
                displayOptions.autoPlayAnimation = false
                ImageLoader2.imageLoader().displayResourceWithOptions(
                    getHorseImageId(horseConfig?.horseId ?: 0),
                    ivHorse, displayOptions
                )
            }
        } else {
            // Example: a coin value of 500 shows the label "500" and marks the horse as selected.
            binding?.apply {
                selectedCoin = coin
                raiseCoin.visibility = View.VISIBLE
                raiseCoin.text = "$selectedCoin"
            }
            binding?.apply {
                val displayOptions = DisplayOptions()
                if (selectedCoin != 0) {
                    displayOptions.autoPlayAnimation = true
                    this.ivHorseSelected.visibility = VISIBLE
                } else {
                    displayOptions.autoPlayAnimation = false
                    this.ivHorseSelected.visibility = GONE
                }
                // Before any setData call the horse id falls back to 0 for the image lookup.
                ImageLoader2.imageLoader().displayResourceWithOptions(
                    getHorseImageId(horseConfig?.horseId ?: 0),
                    ivHorse, displayOptions
                )
            }
        }
    }
}
