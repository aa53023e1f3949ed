package profile.property.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 闺蜜卡列表 Item 模型
 *
 * bondCardLevel 为 2 时使用 High 布局，否则使用 Normal 布局。
 */
data class BestFriendBondCardItem(
    /** 闺蜜卡配置 ID */
    val cfgId: Int,
    /** 用户 ID */
    val userId: Int,
    /** 角色名称 */
    val roleName: String,
    /** 背景色 */
    val bgColor: String,
    /** 闺蜜卡图片文件名 */
    val cardFileName: String,
    /** 时长 */
    val duration: Int,
    /** 闺蜜卡角色A的 userId */
    val roleA: Int,
    /** 闺蜜卡等级（2 为高等级） */
    val bondCardLevel: Int,
    /** 左侧用户 ID */
    val leftUserId: Int,
    /** 右侧用户 ID */
    val rightUserId: Int,
) : MultiItemEntity {

    /**
     * Only level 2 uses the high layout. Every other level, including zero or unknown values,
     * falls back to the normal layout.
     */
    override fun getItemType(): Int =
        if (bondCardLevel == 2) ITEM_TYPE_HIGH else ITEM_TYPE_NORMAL

    /**
     * These values are the adapter's view types and must stay distinct.
     */
    companion object {
        /** 普通等级 1（lv1）闺蜜卡布局 */
        const val ITEM_TYPE_NORMAL = 1
        /** 高等级 2（lv2）闺蜜卡布局 */
        const val ITEM_TYPE_HIGH = 2
    }
}
