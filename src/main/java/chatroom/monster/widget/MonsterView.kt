/*
 * Displays a chat-room monster as an image that moves between a closed box, an open box, a looping
 * standby animation and a one-shot hit animation, with an HP bar and a countdown beside it. The
 * current state lives in ivMonster's tag: each show or play method writes it before loading, and
 * the asynchronous config callbacks draw only if the tag still matches, so a later call wins over
 * a late load. A hit ends by notifying the animation listener with the stored fight data and then
 * forcing standby. Detaching drops the listener and fight data, so both must be set again after
 * reattaching.
 */
package chatroom.monster.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import api.web.MonsterApi
import app.gift.ImageLoader2
import app.gift.WebImageManager
import app.monster.MonsterConfigManager
import chatroom.monster.model.MonsterConfig
import chatroom.monster.model.MonsterStateData
import chatroom.monster.model.MonsterTimerState
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.WidgetMonsterViewBinding
import com.facebook.fresco.animation.drawable.BaseAnimationListener
import message.model.GiftNotifyData
import monster.MonsterAnimationListener
import monster.MonsterStrikeProcessListener
import logging.Logger2
import java.util.Date

class MonsterView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attr, defStyleAttr, defStyleRes) {
    private var binding: WidgetMonsterViewBinding?

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_monster_view, this, true)
        binding = WidgetMonsterViewBinding.bind(this)
    }

    private var animationListener: MonsterAnimationListener? = null
    /**
     * Passed back unchanged in every strike-end callback; null until setFightData is called, and
     * again after detach.
     */
    private var fightData: GiftNotifyData? = null

    fun setMonsterAnimationListener(animationListener: MonsterAnimationListener?) {
        this.animationListener = animationListener
    }

    fun setFightData(fightData: GiftNotifyData) {
        this.fightData = fightData
    }

    fun hide() {
        binding?.run {
            // Clearing the tag makes pending hit or standby config callbacks drop their result,
            // and lets the next non-forced standby call draw again.
            ivMonster.tag = null
            WebImageManager.presenter.reset(ivMonster)
            if (visibility == VISIBLE)
                visibility = GONE
        }
    }

    fun showBoxOpen() {
        binding?.run {
            if (visibility == GONE)
                visibility = VISIBLE
            WebImageManager.presenter.reset(ivMonster)
            // This tag is neither standby nor hit, so a later non-forced playStandbyAnimation
            // replaces the open box, and any pending config load no longer matches and is dropped.
            ivMonster.tag = SHOW_BOX_OPEN_STATE
            ImageLoader2.getImageDisplayHelper()
                .displayProxyResourceWithOptions(R.drawable.icon_monster_box_open, ivMonster)
        }
    }

    fun showBox() {
        binding?.run {
            if (visibility == GONE)
                visibility = VISIBLE
            // The HP bar is hidden while the box shows; updateHp brings it back when current HP is
            // non-zero.
            llProgressParent.visibility = GONE
            val imageOptions = DisplayOptions()
            imageOptions.autoPlayAnimation = true
            imageOptions.scaleType = DisplayScaleType.CENTER_CROP

            WebImageManager.presenter.reset(ivMonster)
            ivMonster.tag = SHOW_BOX_STATE
            ImageLoader2.getImageDisplayHelper()
                .displayResourceDirect(R.drawable.icon_monster_box_s, ivMonster, imageOptions)
        }
    }

    fun getSimpleMonsterStrikeProcessListener(): MonsterStrikeProcessListener {
        return simpleMonsterStrikeProcessListener
    }

    private val simpleMonsterStrikeProcessListener =
        object : MonsterStrikeProcessListener {
            override fun onMonsterHit(stateId: Int, monsterId: Int) {
                playHitAnimation(monsterId)
            }

            // A lost connection ends the strike the same way a finished hit animation does, but
            // without returning to standby.
            override fun onMonsterDisConnect() {
                Logger2.info(TAG, "onMonsterDisConnect")
                animationListener?.onMonsterStrikeEnd(fightData)
            }
        }
    fun playHitAnimation(monsterId: Int) {
        binding?.run {
            if (visibility == GONE)
                visibility = VISIBLE
            // 控制fresco动画播放指定次数
            val loopCountProvider = SingleLoopControllerListener()
            loopCountProvider.loopCount = 1
            loopCountProvider.animationListener = (object : BaseAnimationListener() {
                override fun onAnimationStop(drawable: Drawable) {
                    super.onAnimationStop(drawable)
                    // fightData is read when the animation stops, so a setFightData call made
                    // during the hit is what the listener receives.
                    animationListener?.onMonsterStrikeEnd(fightData)
                    // 状态切换到待机状态
                    playStandbyAnimation(monsterId, true)
                }
            })
            val imageOptions = DisplayOptions()
            imageOptions.autoPlayAnimation = true
            imageOptions.scaleType = DisplayScaleType.CENTER_CROP
            imageOptions.controllerListener = loopCountProvider

            // Set before the lookup so the async callback below can tell whether another state
            // took over while the config was loading.
            ivMonster.tag = SHOW_HIT_STATE
            val monsterConfig = MonsterConfigManager.findMonsterConfig(monsterId)
            if (monsterConfig != null) {
                WebImageManager.presenter.reset(ivMonster)
                ImageLoader2.getImageDisplayHelper().displayUrlWithOptions(
                    MonsterApi.monsterUrl(monsterConfig.monsterAnimationFightFileName),
                    ivMonster, imageOptions
                )
            } else {
                // Draws only if the load succeeded and the view is still in the hit state;
                // otherwise the result is ignored and the current image is not reset.
                MonsterConfigManager.loadMonsterConfig(monsterId) { result ->
                    if (result.isSuccess && result.obj != null && ivMonster.tag == SHOW_HIT_STATE) {
                        WebImageManager.presenter.reset(ivMonster)
                        ImageLoader2.getImageDisplayHelper().displayUrlWithOptions(
                            MonsterApi.monsterUrl((result.obj as MonsterConfig?)?.monsterAnimationFightFileName),
                            ivMonster, imageOptions
                        )
                    }
                }
            }
        }
    }

    fun playStandbyAnimation(monsterId: Int, force: Boolean) {
        binding?.run {
            if (visibility == GONE)
                visibility = VISIBLE
            val tagValue = ivMonster.tag
            // Non-forced calls skip when standby is already shown or a hit is playing, so a
            // standby request never cuts a hit short; the hit's own end passes force to get past
            // this. Example: tag showBoxState with force false still switches to standby.
            if (tagValue == null || tagValue !is String || force
                || (tagValue != SHOW_STANDBY_STATE && tagValue != SHOW_HIT_STATE)
            ) {
                ivMonster.tag = SHOW_STANDBY_STATE
                val imageOptions = DisplayOptions()
                imageOptions.autoPlayAnimation = true
                imageOptions.scaleType = DisplayScaleType.CENTER_CROP
                val monsterConfig = MonsterConfigManager.findMonsterConfig(monsterId)
                if (monsterConfig != null) {
                    WebImageManager.presenter.reset(ivMonster)
                    ImageLoader2.getImageDisplayHelper().displayUrlWithOptions(
                        MonsterApi.monsterUrl(monsterConfig.monsterAnimationNormalFilename),
                        ivMonster, imageOptions
                    )
                } else {
                    // Same guard as the hit path, matched against the standby tag, so a hit or box
                    // started meanwhile keeps its image.
                    MonsterConfigManager.loadMonsterConfig(monsterId) { result ->
                        if (result.isSuccess && result.obj != null && ivMonster.tag == SHOW_STANDBY_STATE) {
                            WebImageManager.presenter.reset(ivMonster)
                            ImageLoader2.getImageDisplayHelper().displayUrlWithOptions(
                                MonsterApi.monsterUrl((result.obj as MonsterConfig?)?.monsterAnimationNormalFilename),
                                ivMonster, imageOptions
                            )
                        }
                    }
                }
            }
        }
    }

    fun updateHp(monsterData: MonsterStateData) {
        binding?.run {
            // Zero current HP hides the bar instead of showing it empty.
            if (monsterData.monsterCurHP == 0) {
                llProgressParent.visibility = GONE
            } else {
                if (llProgressParent.visibility == GONE) {
                    llProgressParent.visibility = VISIBLE
                }
                // max is set before progress because ProgressBar clamps progress to the current
                // max: with an old max of 100, a new max of 500 and HP 300, the reverse order
                // would show 100.
                progressMonster.max = monsterData.monsterAllHP
                progressMonster.progress = monsterData.monsterCurHP
            }
        }
    }

    fun updateCountdown(monsterTimer: MonsterTimerState) {
        binding?.run {
            // A zero countdown hides the timer text instead of showing zero.
            if (monsterTimer.countdown == 0L) {
                tvMonsterTime.visibility = GONE
            } else {
                if (tvMonsterTime.visibility == GONE) {
                    tvMonsterTime.visibility = VISIBLE
                }
                // countdown is a duration in milliseconds, and only minutes and seconds are
                // shown, so values of an hour or more wrap around.
                tvMonsterTime.text = DateUtil.formatMinutesSeconds(monsterTimer.countdown)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Released here so the view keeps no references after leaving the window; strike-end
        // callbacks are skipped until a new listener is set.
        animationListener = null
        fightData = null
    }

    companion object {
        private const val TAG = "MonsterView"

        /**
         * Tag values compared with == (string equality) to record what ivMonster currently shows.
         */
        private const val SHOW_BOX_STATE = "showBoxState"
        private const val SHOW_BOX_OPEN_STATE = "showBoxOpenState"

        private const val SHOW_STANDBY_STATE = "showStandbyState"
        private const val SHOW_HIT_STATE = "showHitState"
    }
}
