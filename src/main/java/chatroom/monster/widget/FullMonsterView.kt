/*
 * Shows a monster strike for one gift notification: a weapon hit animation, a floating damage
 * number, and, while the monster is in standby, a countdown and HP bar. show stores the lifecycle
 * owner and notification, subscribes two lazily created observers to MonsterInfoManager's timer
 * and state LiveData, and starts the weapon animation. The hit animation plays only after the
 * striker's rounded avatar bitmap arrives. Its completion, or a missing weapon config, binding or
 * lifecycle owner, notifies the listener and calls hideMonster. The stored lifecycle owner also
 * marks that observers are attached, so detachObservers clears it and a hit reaching
 * playHitAnimation afterwards ends at once.
 */
package chatroom.monster.widget

import android.animation.Animator
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import animation.Mp4AnimListenerAdapter
import api.web.MonsterApi
import app.analytics.CachePaths
import app.analytics.UserCardManager
import app.events2.OnceHolder
import app.gift.ImageLoader2
import app.monster.MonsterConfigManager
import app.monster.MonsterInfoManager
import chatroom.core.model.VapAnimationParam
import chatroom.monster.model.FightMonsterData
import chatroom.monster.model.MonsterState
import chatroom.monster.model.MonsterStateData
import chatroom.monster.model.MonsterTimerState
import chatroom.monster.model.WeaponConfig
import cn.velmeria.lmkit.ui.SimpleAnimatorListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.ImageUtil
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.WidgetFullMonsterViewBinding
import com.tencent.qgame.animplayer.AnimConfig
import image.view.WebImageProxyView
import message.model.GiftNotifyData
import monster.MonsterAnimationListener
import monster.MonsterIconMapper
import lordatro.VapAnimHelper

class FullMonsterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var binding: WidgetFullMonsterViewBinding? = null

    /**
     * Receives onMonsterStrikeEnd once a strike finishes or is abandoned; it is cleared when the
     * view leaves the window.
     */
    private var monsterAnimationListener: MonsterAnimationListener? = null

    /**
     * Non-null only between show and detachObservers; detachObservers uses it to decide whether
     * observers are registered, and playHitAnimation abandons the strike when it is null.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Handed back unchanged to onMonsterStrikeEnd so the listener knows which notification ended.
     */
    private var giftNotifyData: GiftNotifyData? = null

    init {
        // Inflates the layout as children of this view, then binds to this view so the binding's
        // fields refer to those children.
        LayoutInflater.from(context).inflate(R.layout.widget_full_monster_view, this, true)
        binding = WidgetFullMonsterViewBinding.bind(this)
    }

    fun setMonsterAnimationListener(monsterAnimationListener: MonsterAnimationListener?) {
        this.monsterAnimationListener = monsterAnimationListener
    }

    /**
     * Detaching first matters because LiveData rejects one observer instance being added under a
     * different lifecycle owner, and these observers are single lazy instances shared by every
     * call. If either argument is null, nothing is observed or played and no end callback is sent.
     */
    fun show(lifecycleOwner: LifecycleOwner?, giftNotifyData: GiftNotifyData?) {
        detachObservers()
        this.lifecycleOwner = lifecycleOwner
        this.giftNotifyData = giftNotifyData
        if (binding != null && giftNotifyData != null && lifecycleOwner != null) {
            MonsterInfoManager.timerLiveData.observe(this.lifecycleOwner!!, monsterTimerObserver)
            MonsterInfoManager.stateLiveData.observe(this.lifecycleOwner!!, monsterStateObserver)
            showWeaponAnimation(giftNotifyData.fightMonsterData)
        }
    }

    fun hideMonster() {
        binding?.run {
            tvMonsterTime.text = ""
            tvCurrentProgress.text = ""
            rlProgressParent.visibility = GONE
            tvMonsterTime.isCursorVisible = false
            // Inside run this resolves to the view's own visibility, so the whole view is hidden,
            // not a child.
            visibility = GONE
        }
        detachObservers()
    }

    /**
     * With the listener and notification cleared, an animation callback arriving after detachment
     * reports nothing.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detachObservers()
        monsterAnimationListener = null
        giftNotifyData = null
    }

    private fun showWeaponAnimation(fightMonsterData: FightMonsterData?) {
        // A null fight payload leaves the view as it was and sends no end callback.
        fightMonsterData ?: return
        // The view becomes visible before the weapon config lookup. The early returns below
        // report completion to the listener and hide the view.
        if (this.visibility == GONE) {
            this.visibility = VISIBLE
        }
        val weaponConfig = MonsterConfigManager.findWeaponConfig(
            fightMonsterData.weaponID,
            fightMonsterData.monsterType
        ) ?: return endStrikeEarly()
        val currentBinding = binding ?: return endStrikeEarly()
        val userID = fightMonsterData.userID
        val card = UserCardManager.getUserCard(fightMonsterData.userID)
        // The avatar bitmap is passed into the animation as a parameter; if hideMonster runs while
        // it is being fetched, playHitAnimation finds no lifecycle owner and ends the strike.
        VapAnimHelper.fetchRoundedAvatar(userID, card) { bitmap: Bitmap ->
            playHitAnimation(currentBinding, weaponConfig, fightMonsterData, bitmap)
        }
    }

    /**
     * Shared exit for a strike that cannot play: reports the end, then hides, which also detaches
     * the observers.
     */
    private fun endStrikeEarly() {
        monsterAnimationListener?.onMonsterStrikeEnd(giftNotifyData)
        hideMonster()
    }

    private fun playHitAnimation(
        currentBinding: WidgetFullMonsterViewBinding,
        weaponConfig: WeaponConfig,
        fightMonsterData: FightMonsterData,
        bitmap: Bitmap,
    ) {
        // Copied into a local so the null check smart-casts; the field can be nulled by
        // detachObservers at any time.
        val lifecycleOwner = lifecycleOwner
        if (lifecycleOwner == null) {
            monsterAnimationListener?.onMonsterStrikeEnd(giftNotifyData)
            hideMonster()
            return
        }

        VapAnimHelper.loadAnimation(
            lifecycleOwner,
            currentBinding.vapGiftAnimView,
            MonsterApi.monsterUrl(weaponConfig.weaponHitAnimationFilename)!!,
            CachePaths.getMonsterMP4ByFileName(weaponConfig.weaponHitAnimationFilename),
            VapAnimationParam(bitmap),
            object : Mp4AnimListenerAdapter() {

                override fun onConfigReady(index: Int, config: AnimConfig?) {
                    // The strike effect is added only when the player reports config ready with
                    // index 44; every other index does nothing.
                    if (index == 44) {
                        binding?.run {
                            val context = root.context
                            if (context != null) {
                                addStrikeEffect(context, fightMonsterData)
                            }
                        }
                    }
                }


                // Normal end of the hit: listener first, then hide, the same order as the early
                // exits.
                override fun onComplete() {
                    super.onComplete()
                    monsterAnimationListener?.onMonsterStrikeEnd(giftNotifyData)
                    hideMonster()
                }
            }
        )
    }


    private fun updateMonsterCountdown(timerState: MonsterTimerState) {
        // 更新倒计时
        binding?.run {
            // The countdown label is revealed on the first standby tick.
            if (tvMonsterTime.visibility == GONE) {
                tvMonsterTime.visibility = VISIBLE
            }
            // The countdown is a duration in milliseconds: 90000 shows "01:30", and an hour or
            // more loses the hours.
            tvMonsterTime.text = DateUtil.formatMinutesSeconds(timerState.countdown)
        }
    }

    // 检测伤害值，并显示效果
    private fun addStrikeEffect(context: Context, fightMonsterData: FightMonsterData) {
        // Zero or negative extra damage shows no number at all.
        if (fightMonsterData.additionalDamage > 0) {
            val strikeView = LinearLayout(context)
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT,
                ViewHelper.dp2px(44f)
            )

            strikeView.orientation = LinearLayout.HORIZONTAL
            strikeView.gravity = Gravity.CENTER

            params.topMargin = ViewHelper.dp2px(180f)
            strikeView.layoutParams = params

            // For userID 7 and damage 250 the tag is "strike_7_250"; the animation's end listener
            // uses it to find and remove this row.
            val strikeTag = "strike_" + fightMonsterData.userID + "_" + fightMonsterData.additionalDamage
            strikeView.tag = strikeTag
            // The row rises 44dp and fades to transparent over one second, then removes itself.
            strikeView.animate()
                .translationY(-ViewHelper.dp2px(44f).toFloat())
                .setDuration(1000)
                .alpha(0f)
                .setListener(object : SimpleAnimatorListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        removeStrikeView(strikeTag)
                    }
                })
                .start()

            // 伤害数字
            val hurtNumber = fightMonsterData.additionalDamage.toString()
            // RTL 布局下数字顺序反转
            val digitStr =
                if (RtlUtils.isRTL())
                    // For example, 250 becomes "052" in RTL, producing digit images 0, 5, 2 in
                    // that order.
                    hurtNumber.reversed()
                else
                    hurtNumber
            // Each character becomes its digit value, which is the key into the strike icon map.
            val numbers = digitStr.toCharArray().map { it.toString().toInt() }
            val digits = numbers.toIntArray()

            // A leading badge sized to the drawable's own width comes first, then a 16dp link
            // image, then one 20dp slot per digit.
            val doubleNumBg = WebImageProxyView(context)
            val doubleNumParams = LayoutParams(
                ImageUtil.getImageBoundInfo(context, R.drawable.icon_monster_strike_big).outWidth,
                LayoutParams.MATCH_PARENT
            )
            doubleNumBg.layoutParams = doubleNumParams
            ImageLoader2.provideConfig().displayResourceWithDefaults(
                R.drawable.icon_monster_strike_big,
                doubleNumBg
            )
            strikeView.addView(doubleNumBg)

            val linkView = WebImageProxyView(context)
            val linkParams = LayoutParams(
                ViewHelper.dp2px(16f),
                LayoutParams.MATCH_PARENT
            )
            linkView.layoutParams = linkParams
            ImageLoader2.provideConfig().displayResourceWithDefaults(
                R.drawable.icon_monster_strike_big_link,
                linkView
            )
            strikeView.addView(linkView)

            // 数字
            for (digitValue in digits) {
                val floatView = WebImageProxyView(context)
                val floatParams = LayoutParams(
                    ViewHelper.dp2px(20f),
                    LayoutParams.MATCH_PARENT
                )
                floatView.layoutParams = floatParams
                // A digit missing from the map leaves an empty 20dp slot, which keeps the
                // spacing of the other digits.
                MonsterIconMapper.bigStrikeIcons()[digitValue]?.let {
                    ImageLoader2.provideConfig().displayResourceWithDefaults(
                        it, floatView
                    )
                }
                strikeView.addView(floatView)
            }
            // Added above the root's existing children, 180dp from the top.
            binding?.root?.addView(strikeView)
        }
    }

    /**
     * Looks the row up by tag instead of holding a reference, so a row that is already gone is
     * skipped.
     */
    private fun removeStrikeView(tag: String) {
        binding?.root?.let {
            val view = it.findViewWithTag<View>(tag)
            view?.let {
                binding?.root?.removeView(view)
            }
        }
    }

    /**
     * Removes both observers only when an owner is recorded, and clears it so repeated calls do
     * nothing.
     */
    private fun detachObservers() {
        if (lifecycleOwner != null) {
            MonsterInfoManager.timerLiveData.removeObserver(monsterTimerObserver)
            MonsterInfoManager.stateLiveData.removeObserver(monsterStateObserver)
            lifecycleOwner = null
        }
    }

    // 监听怪兽倒计时状态的变化
    private val monsterTimerObserver: Observer<OnceHolder<*>> by lazy {
        // Empty holders and every state except standby are ignored, so outside standby the
        // countdown keeps its last value.
        Observer<OnceHolder<*>> { holder ->
            val timerState = holder.value as MonsterTimerState?
            timerState?.let {
                if (it.state == MonsterState.STATE_STANDBY)
                    updateMonsterCountdown(it)
            }
        }
    }

    // 监听怪兽状态的变化
    private val monsterStateObserver: Observer<OnceHolder<*>> by lazy {
        // Same filtering as the timer observer: only standby updates the HP bar.
        Observer<OnceHolder<*>> { holder ->
            val stateData = holder.value as MonsterStateData?
            stateData?.let {
                if (it.monsterState == MonsterState.STATE_STANDBY)
                    updateMonsterProgress(it)
            }
        }
    }

    // 更新等待状态下到进度条
    private fun updateMonsterProgress(stateData: MonsterStateData) {
        binding?.run {
            if (rlProgressParent.visibility == GONE) {
                rlProgressParent.visibility = VISIBLE
            }

            tvCurrentProgress.text = stateData.monsterCurHP.toString() + "/" + stateData.monsterAllHP
            // Max is set before progress because ProgressBar clamps progress to the current max;
            // 30 of 100 shows "30/100" with the bar at 30 percent.
            progressMonster.max = stateData.monsterAllHP
            progressMonster.progress = stateData.monsterCurHP
        }
    }
}
