/*
 * Picks the drawables, resource names and remote URLs used to draw CP accompany states in rooms
 * and lists. Local drawables come straight from R. Remote URLs are built by CpRingConfigManager
 * from its loaded configs, so they are empty or null until a matching config with a usable
 * timestamp exists. The SVGA name depends on screen size, privilege state and the approach step.
 */
package app.chat.util

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import app.context.AppContext
import app.couple.AccompanyApproachModel
import logging.Logger2
import chatroom.core.model.CouplePrivilegeState
import cn.velmeria.lmkit.device.ScreenHelper
import cn.velmeria.pengpeng.R

/**
 * CP特权相关资源管理器
 * 负责管理CP特权相关的资源加载逻辑，包括图标、动画等
 */
object CouplePrivilegeResManager {
    

    /**
     * 获取陪伴中心心动动画资源列表
     */
    @JvmStatic
    fun getAccompanyHeartDrawables(resource: Resources, cpState: CouplePrivilegeState): List<Drawable> {
        // Eight frames that play the four heart images twice in order (1,2,3,4,1,2,3,4). Each
        // getDrawable call loads its own Drawable instance.
        val accompanyDrawables =  listOf(
            resource.getDrawable(R.drawable.icon_accompany_h_anim_1, null),
            resource.getDrawable(R.drawable.icon_accompany_h_anim_2, null),
            resource.getDrawable(R.drawable.icon_accompany_h_anim_3, null),
            resource.getDrawable(R.drawable.icon_accompany_h_anim_4, null),
            resource.getDrawable(R.drawable.icon_accompany_h_anim_1, null),
            resource.getDrawable(R.drawable.icon_accompany_h_anim_2, null),
            resource.getDrawable(R.drawable.icon_accompany_h_anim_3, null),
            resource.getDrawable(R.drawable.icon_accompany_h_anim_4, null),
        )
        return accompanyDrawables
    }

    /**
     * 获取添加陪伴图标动画资源列表
     */
    @JvmStatic
    fun getAddAccompanyDrawables(ctx: Context, cpState: CouplePrivilegeState): List<Drawable> {
        val resources = ctx.resources
        // Five copies of the same icon, giving the same list length and shape as the animated
        // lists.
        return listOf(resources.getDrawable(R.drawable.icon_add_accompany, null),
            resources.getDrawable(R.drawable.icon_add_accompany, null),
            resources.getDrawable(R.drawable.icon_add_accompany, null),
            resources.getDrawable(R.drawable.icon_add_accompany, null),
            resources.getDrawable(R.drawable.icon_add_accompany, null))
    }

    /**
     * 获取默认的添加陪伴按钮图标
     */
    @JvmStatic
    fun getDefaultAddAccompanyDrawables(ctx: Context): List<Drawable> {
        val resources = ctx.resources
        return listOf(resources.getDrawable(R.drawable.icon_add_accompany, null),
            resources.getDrawable(R.drawable.icon_add_accompany, null),
            resources.getDrawable(R.drawable.icon_add_accompany, null),
            resources.getDrawable(R.drawable.icon_add_accompany, null),
            resources.getDrawable(R.drawable.icon_add_accompany, null))
    }


    /**
     * 获取房间座位轮播序列帧URL资源
     */
    @JvmStatic
    fun getPrivilegeResUrl(cpState: CouplePrivilegeState, approach: AccompanyApproachModel?): String {
        // A null approach gives an empty string rather than null, so callers always get a String.
        if (approach != null) {
            val step = approach.curStep
            // 5: 房间座位资源
            return CpRingConfigManager.getResourceUrlWithVariant(cpState.privilegeId, 5, step) ?: ""
        } else {
           return ""
        }

    }

    /**
     * 获取陪伴房间轮播心动资源名
     */
    @JvmStatic
    fun getElbeLiaHeartResName(cpState: CouplePrivilegeState, approach: AccompanyApproachModel?): String {
        // Screen size picks the "small" or "big" variant of every name built below.
        val screenType = if (ScreenHelper.isSmallScreen(AppContext.getApplication())) "small" else "big"
        // Fallback name, returned when there is no approach or its step is out of range.
        var resourceName = "accompany_room_cp_all_${screenType}_step_0.svga"
        if (approach == null) return resourceName

        // States without their own branch reuse the wuxia2 assets.
        val identity: String = when (cpState) {
            CouplePrivilegeState.Normal -> "normal"
            CouplePrivilegeState.WuXia1 -> "wuxia1"
            CouplePrivilegeState.WuXia2 -> "wuxia2"
            CouplePrivilegeState.ZhaoMu1 -> "zhaomu1"
            CouplePrivilegeState.ZhaoMu2 -> "zhaomu2"
            else -> "wuxia2"
        }

        val approachStep = approach.curStep
        // Only steps 0 to 3 map to files, shifted up by one. For example, a small screen, WuXia1
        // and curStep 2 give accompany_room_cp_wuxia1_small_step_3.svga, while curStep 4 keeps the
        // step_0 fallback.
        if (approachStep >= 0 && approachStep < 4) {
            resourceName = "accompany_room_cp_${identity}_${screenType}_step_${approachStep+1}.svga"
        }

        Logger2.info("CouplePrivilegeResManager", "getElbeLiaHeartResName = $resourceName")
        return resourceName
    }

    /**
     * 获取陪伴中心背景配置
     * @param cpState CP特权状态
     * @return 包含默认背景及两个房间列表资源URL的 Triple
     */
    @JvmStatic
    fun getPrivilegeBackground(cpState: CouplePrivilegeState): Triple<Int, String?, String?> {
        // The local gradient is always returned, so the caller has a background even when both
        // URLs below are null.
        val defaultBg = R.drawable.room_grid_list_wuxia2_gradient_bg_accompany
        // 4: 房间列表资源
        val gradientStartColorUrl = CpRingConfigManager.getResourceUrlWithVariant(cpState.privilegeId, 4, 0)
        // Variant 2 reads roomListTimestamp2; variant 0 falls to the else branch and reads
        // roomListTimestamp.
        val gradientEndColorUrl = CpRingConfigManager.getResourceUrlWithVariant(cpState.privilegeId, 4, 2)

        return Triple(defaultBg, gradientStartColorUrl, gradientEndColorUrl)
    }


    @JvmStatic
    fun getCpStyleBackground(cpState: CouplePrivilegeState): Triple<Int, Int, Int> {
        // WuXia2 gets its own three drawables. Every other state gets the red set, with -1 in
        // place of a tail drawable id.
        return when (cpState) {
            CouplePrivilegeState.WuXia2 -> Triple(
                R.drawable.room_grid_list_wuxia2_gradient_bg_accompany,
                R.drawable.icon_chat_room_grid_list_accompany_wuxia2,
                R.drawable.icon_chat_room_grid_list_accompany_wuxia2_tail
            )
            else -> Triple(
                R.drawable.room_grid_list_red_gradient_bg_accompany,
                R.drawable.icon_chat_room_grid_list_accompany,
                -1
            )
        }
    }

    @JvmStatic
    fun getMeetCardAccompanyIcon(): Int {
        return R.drawable.icon_meet_card_room_accompany
    }

}
