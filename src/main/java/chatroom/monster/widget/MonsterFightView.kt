/*
 * Plays a one-shot fight sequence for a single attack record inside a RelativeLayout. An avatar
 * slides in from the end edge, then up to five weapon images fly across the screen 400 ms apart.
 * When the last weapon lands, a rising, fading combo counter appears, followed 400 ms later by an
 * additional-damage counter. Each transient child carries a string tag built from the record and
 * is found and removed by that tag when its animation ends. Delayed steps are posted with this
 * view as the token, and the strike listener hears each view being added and each animation
 * finishing.
 */
package chatroom.monster.widget

import android.animation.Animator
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import chatroom.monster.model.FightMonsterData
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.lmkit.ui.SimpleAnimatorListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.ImageUtil
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.WidgetMonsterFightViewBinding
import image.view.CircleWebImageProxyView
import image.view.WebImageProxyView
import app.gift.ImageManagerHolder
import app.monster.MonsterConfigManager
import monster.MonsterIconMapper
import monster.MonsterStrikeProcessListener
import app.screen.ScreenUtils

/**
 * The layout is inflated into this view and bound to it, so binding.root is this view and every
 * animated child is added directly to it.
 */
class MonsterFightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(
    context, attrs, defStyle, defStyleRes
) {

    private var binding: WidgetMonsterFightViewBinding? = null
    /**
     * Set by release and cleared by setFightData; it is checked only when the avatar slide ends,
     * so a released sequence does not start weapon strikes.
     */
    private var released = false

    /**
     * Cleared on detach before release runs, so detaching does not deliver onReleased.
     */
    private var strikeListener: MonsterStrikeProcessListener? = null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.widget_monster_fight_view, this, true)
        binding = WidgetMonsterFightViewBinding.bind(this)
    }

    /**
     * The 36dp avatar sits end-aligned with a -36dp end margin, which places it just outside the
     * end edge. It then slides 48dp toward the start over 500 ms.
     */
    private fun showMonsterAvatar(context: Context, data: FightMonsterData) {
        val avatarView = CircleWebImageProxyView(context)
        val layoutParams = LayoutParams(
            ViewHelper.dp2px(36f), ViewHelper.dp2px(36f)
        )
        layoutParams.addRule(CENTER_VERTICAL)
        layoutParams.addRule(ALIGN_PARENT_END)
        layoutParams.marginEnd = -ViewHelper.dp2px(context, 36f)
        avatarView.layoutParams = layoutParams
        val tag = "avatar_" + data.userID
        avatarView.tag = tag


        // Toward the start means negative X in left-to-right layouts and positive X in
        // right-to-left ones, where the end edge is on the left.
        var distance = -ViewHelper.dp2px(this.context, 48f).toFloat()
        if (RtlUtils.isRTL()) {
            distance = -distance
        }
        avatarView.animate()
            .translationX(distance)
            .setDuration(500)
            .setListener(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    if (released) return
                    //武器打击
                    showWeaponStrikes(context, data)
                    //头像动画结束
                    var count = data.hitCombo
                    if (count > 5) count = 5
                    var delay: Long = 0
                    if (count > 1) delay = (count * 400).toLong()
                    // The delay uses uptime and this view as the token, so release can cancel it.
                    // With no handler (not attached), nothing is posted and the avatar stays.
                    handler?.postAtTime({
                        removeTaggedView(tag)
                        strikeListener?.onAvatarAnimationEnd(data.userID)
                    }, this@MonsterFightView, SystemClock.uptimeMillis() + delay)
                }
            })
            .start()
        ImageManagerHolder.avatarLoader().displayAvatarWithSize(
            data.userID, avatarView, "xxs"
        )
        // The listener hears the avatar just before it is added to the root.
        strikeListener?.onAvatarAdded(data.userID)
        binding?.root?.addView(avatarView)
    }

    /**
     * The row is built before the combo check, but a combo of 1 or less returns before anything is
     * shown or reported.
     */
    private fun showCombo(context: Context, data: FightMonsterData) {
        val complaintLayout = LinearLayout(context)
        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewHelper.dp2px(22f)
        )
        complaintLayout.orientation = LinearLayout.HORIZONTAL
        layoutParams.addRule(ALIGN_PARENT_BOTTOM)
        layoutParams.marginStart = ViewHelper.dp2px(70f)
        complaintLayout.layoutParams = layoutParams

        if (data.hitCombo <= 1) return

        //组合精灵图
        val tag = "combo_" + data.userID + "_" + data.hitCombo
        var complaintIcon = data.hitCombo.toString()

        // Under right-to-left the digits are reversed, for example 12 becomes "21", so their order
        // flips together with the mirrored horizontal row.
        if (RtlUtils.isRTL()) {
            complaintIcon = complaintIcon.reversed().toString()
        }
        val nums = complaintIcon.toCharArray()
        // Each character is parsed as one digit from 0 to 9; hitCombo is above 1 here, so no minus
        // sign can appear.
        val digits = nums.map { it.toString().toInt() }.toIntArray()
        //先加icon
        val commentIcon = WebImageProxyView(context)
        // The icon keeps its drawable's natural width and fills the 22dp row height.
        commentIcon.layoutParams = LayoutParams(
            ImageUtil.getImageBoundInfo(context, R.drawable.icon_monster_combo).outWidth,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        ImageManagerHolder.displayHelper()
            .displayProxyResource(R.drawable.icon_monster_combo, commentIcon)
        complaintLayout.addView(commentIcon)
        //+
        val link = WebImageProxyView(context)
        link.layoutParams = LayoutParams(
            ViewHelper.dp2px(8f),
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        ImageManagerHolder.displayHelper()
            .displayProxyResource(R.drawable.icon_monster_combo_link, link)
        complaintLayout.addView(link)

        for (i in digits) {
            val timesView = WebImageProxyView(context)
            timesView.layoutParams = LayoutParams(
                ViewHelper.dp2px(10f),
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // A digit with no mapped icon leaves a blank 10dp slot.
            MonsterIconMapper.comboIcons()[i]?.let {
                ImageManagerHolder.displayHelper().displayProxyResource(it, timesView)
            }
            complaintLayout.addView(timesView)
        }

        complaintLayout.tag = tag
        val offset = -ViewHelper.dp2px(30f).toFloat()
        // The row rises 30dp while fading to transparent over 800 ms; the listener is told before
        // the row is removed.
        complaintLayout.animate()
            .translationY(offset)
            .setDuration(800)
            .alpha(0.0f)
            .setListener(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    strikeListener?.onComboAnimationEnd(data.hitCombo)
                    removeTaggedView(tag)
                }
            }).start()
        strikeListener?.onComboAdded(data.hitCombo)
        binding?.root?.addView(complaintLayout)
    }

    private fun notifyStrikeListener() {
        strikeListener?.onReleased()
    }

    /**
     * Weapon views are created immediately, but weapon i is tagged, animated and added only when
     * its step runs, 400 * (i - 1) ms later. A hitCombo of 0 or less gives the empty range 1..0,
     * so no weapons, combo or damage follow the avatar.
     */
    private fun showWeaponStrikes(context: Context, data: FightMonsterData) {
        //武器打击
        var count = data.hitCombo
        if (count > 5) count = 5
        for (i in 1..count) {
            val weaponView = WebImageProxyView(context)
            val layoutParams = LayoutParams(
                ViewHelper.dp2px(60f), ViewHelper.dp2px(60f)
            )
            layoutParams.addRule(CENTER_VERTICAL)
            layoutParams.addRule(ALIGN_PARENT_END)
            // Each 60dp weapon starts 48dp in from the end edge, just inside where the avatar
            // stops.
            layoutParams.marginEnd = ViewHelper.dp2px(context, 48f)
            weaponView.layoutParams = layoutParams

            val url = MonsterConfigManager.getWeaponFilePath(data.weaponID)
            val tag = "fight_" + data.userID + "_" + data.weaponID + "_" + i
            val options = DisplayOptions()
            // The weapon file is played as an animation and center-cropped into the square.
            options.autoPlayAnimation = true
            options.scaleType = DisplayScaleType.CENTER_CROP
            ImageManagerHolder.displayHelper().displayUrlWithOptions(
                url, weaponView, options
            )

            handler?.postAtTime({
                weaponView.tag = tag
                // The flight spans the screen width minus 132dp. For example, 1080 px at density 3
                // gives -(1080 - 396) = -684 px, and the sign flips under right-to-left.
                var distance = -(ScreenUtils.getScreenWidth(context) - ViewHelper.dp2px(this.context, 132f)).toFloat()
                if (RtlUtils.isRTL()) {
                    distance = -distance
                }
                val weaponAnimator = weaponView.animate()
                    .translationX(distance)
                    .setDuration(500)
                    .setListener(object : SimpleAnimatorListener() {
                        override fun onAnimationEnd(animation: Animator) {
                            removeTaggedView(tag)
                            // Only the last weapon (i == count) starts the combo and damage
                            // displays and reports the end of the weapon phase.
                            if (i == count) {
                                //动画结束
                                showCombo(context,data)
                                showAdditionalDamage(context, data)
                                strikeListener?.onWeaponAnimationEnd(data.weaponID,data.monsterType)
                            }
                        }
                    })
                weaponAnimator.start()
                binding?.root?.addView(weaponView)
                strikeListener?.onWeaponAdded(data.weaponID)
            }, this@MonsterFightView, SystemClock.uptimeMillis() + 400 * (i - 1))

        }

    }


    /**
     * Follows the same pattern as showCombo, with strike icons and tag prefix. It is skipped when
     * damage is 0 or less and is shown 400 ms after the last weapon lands.
     */
    private fun showAdditionalDamage(context: Context, data: FightMonsterData) {
        if (data.additionalDamage <= 0) return
        val complaintLayout = LinearLayout(context)
        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewHelper.dp2px(22f)
        )
        complaintLayout.orientation = LinearLayout.HORIZONTAL
        layoutParams.addRule(ALIGN_PARENT_BOTTOM)
        layoutParams.marginStart = ViewHelper.dp2px(70f)
        complaintLayout.layoutParams = layoutParams
        //组合精灵图
        val tag = "strike_" + data.userID + "_" + data.additionalDamage
        var complaintIcon = data.additionalDamage.toString()

        if (RtlUtils.isRTL()) {
            complaintIcon = complaintIcon.reversed().toString()
        }
        val nums = complaintIcon.toCharArray()
        // additionalDamage is positive here, so every character parses as a single digit.
        val digits = nums.map { it.toString().toInt() }.toIntArray()
        //先加icon
        val commentIcon = WebImageProxyView(context)
        commentIcon.layoutParams = LayoutParams(
            ImageUtil.getImageBoundInfo(context, R.drawable.icon_monster_strike).outWidth,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        ImageManagerHolder.displayHelper()
            .displayProxyResource(R.drawable.icon_monster_strike, commentIcon)
        complaintLayout.addView(commentIcon)
        //+
        val link = WebImageProxyView(context)
        link.layoutParams = LayoutParams(
            ViewHelper.dp2px(8f),
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        ImageManagerHolder.displayHelper()
            .displayProxyResource(R.drawable.icon_monster_strike_link, link)
        complaintLayout.addView(link)

        for (i in digits) {
            val timesView = WebImageProxyView(context)
            timesView.layoutParams = LayoutParams(
                ViewHelper.dp2px(10f),
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            MonsterIconMapper.strikeIcons()[i]?.let {
                ImageManagerHolder.displayHelper().displayProxyResource(it, timesView)
            }
            complaintLayout.addView(timesView)
        }

        // Without a root, the built row is dropped and never shown.
        val root = binding?.root ?: return
        // binding.root is this view, so this is the same handler, and the this-view token lets
        // release cancel the step.
        root.handler?.postAtTime({
            complaintLayout.tag = tag
            val offset = -ViewHelper.dp2px(30f).toFloat()
            complaintLayout.animate()
                .translationY(offset)
                .setDuration(800)
                .alpha(0.0f)
                .setListener(object : SimpleAnimatorListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        strikeListener?.onDamageAnimationEnd(data.additionalDamage)
                        removeTaggedView(tag)

                    }
                }).start()
            root.addView(complaintLayout)
            strikeListener?.onDamageAdded(data.additionalDamage)
        }, this@MonsterFightView, SystemClock.uptimeMillis() + 400)


    }

    /**
     * Looks up the first child with the tag. If it is absent, for example after release cleared
     * the children, nothing happens.
     */
    private fun removeTaggedView(tag: String) {
        val view = binding?.root?.findViewWithTag<View>(tag)
        if (view != null) {
            binding?.root?.removeView(view)
        }
    }

    /**
     * The flag is set first so that an avatar end callback arriving later stops the chain. The
     * pending steps and then the children are removed, and only then is the listener told.
     */
    fun release() {
        released = true
        // The handler is the window's, so only the callbacks posted with this view as token go.
        handler?.removeCallbacksAndMessages(this)
        binding?.root?.removeAllViews()
        notifyStrikeListener()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.strikeListener = null
        // The listener is already null here, so release notifies no one.
        release()
    }

    /**
     * A null record or missing binding is ignored. Clearing released lets a new sequence run after
     * an earlier release, and repeated calls run sequences that overlap.
     */
    fun setFightData(data: FightMonsterData?) {
        binding ?: return
        if (data == null) return
        released = false
        val context = binding!!.root.context
        //头像动画
        showMonsterAvatar(context, data)
    }


    /**
     * Can be set to null; every notification in this view is skipped while it is null.
     */
    fun setMonsterStrikeProcessListener(listener: MonsterStrikeProcessListener?) {
        strikeListener = listener
    }
}
