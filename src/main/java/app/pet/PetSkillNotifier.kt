/*
 * Turns pet skill notifications into multi-user tip messages through DaoDaoManager. onPetSkill
 * drops null data and any skill other than ID 1, then looks up the pet's info through
 * PetInfoCache. notifySkillEvent branches on the event type. Type 1 fetches the triggering user's
 * card and then sends a start tip, type 2 sends an end tip with the extra hot value, and any other
 * type does nothing. Both tips pass a formatted string plus an argument list to addMultiUserTips.
 */
package app.pet

import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.pengpeng.R
import app.context.AppContext
import app.chatroom.room.RoomHelper
import chatroom.daodao2.DaoDaoManager
import common.ui.UserDisplayUtils
import pet.model.PetInfo
import pet.model.PetSkillNotifyData

/**
 * 宠物技能信息变更消息处理
 *
 * 发送加持消息到公聊信息
 *
 */
object PetSkillNotifier {
    /**
     * 宠物技能信息变更消息
     *
     * @param petSkillData    宠物技能数据
     * @param notifyEventType 信息事件类型
     */
    fun onPetSkill(petSkillData: PetSkillNotifyData?, notifyEventType: Int) {
        if (petSkillData == null) return
        //只处理技能ID为1的信息
        if (petSkillData.skillID != 1) {
            return
        }
        // Work continues in the callback; petInfo may be null there.
        PetInfoCache.getPetInfo(petSkillData.petID) { petInfo ->
            notifySkillEvent(notifyEventType, petSkillData, petInfo)
        }
    }

    /**
     * 技能广播事件
     *
     * @param notifyEventType 事件类型
     * @param skillNotifyData 宠物信息
     * @param petInfo         宠物信息
     */
    private fun notifySkillEvent(
        notifyEventType: Int,
        skillNotifyData: PetSkillNotifyData,
        petInfo: PetInfo?
    ) {
        // Missing pet info gives an empty name instead of skipping the tip.
        val petName: String = petInfo?.petName ?: ""

        // Event 1 must wait for the user's card, fetched by queryUserCardByType with type argument
        // 2; event 2 sends at once.
        when (notifyEventType) {
            // 技能开始
            1 -> UserDisplayUtils.queryUserCardByType(
                skillNotifyData.userID, { card: UserCard?, honor: UserHonor? ->
                    sendBeginTip(
                        petName,
                        skillNotifyData,
                        card,
                        honor
                    )
                },
                2
            )


            // 技能结束
            2 -> {
                // The args list carries the pet name and the hot value as strings, in the order
                // they fill the format string.
                val args = ArrayList<String>()
                args.add(petName)
                args.add(skillNotifyData.extraHotValue.toString())
                DaoDaoManager.addMultiUserTips(
                    AppContext.getFormattedString(
                        R.string.vst_string_pet_skill_end_tip,
                        petName,
                        skillNotifyData.extraHotValue
                    ),
                    args
                )
            }
            else -> {}
        }
    }

    /**
     * 发送开始提示
     *
     * @param petName
     * @param skillNotifyData
     * @param card
     */
    private fun sendBeginTip(
        petName: String,
        skillNotifyData: PetSkillNotifyData,
        card: UserCard?,
        honor: UserHonor?
    ) {
        //发送聊天消息
        val userName = RoomHelper.truncateText(card?.userName, 6)
        // The args order is user name, pet name, skill title, while the formatted text uses user
        // name, pet name and duration.
        val args = ArrayList<String>()
        args.add(userName!!)
        args.add(petName)
        args.add(AppContext.getString(R.string.vst_string_pet_skill_title))
        // The format's third value is duration divided by 60, while the args list carries the
        // skill title in that place.
        DaoDaoManager.addMultiUserTips(
            AppContext.getFormattedString(
                R.string.vst_string_pet_skill_begin_tip,
                userName,
                petName,
                skillNotifyData.duration / 60
            ), args
        )
    }
}
