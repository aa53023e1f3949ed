@file:JvmName("NotifyFamilyLevelKt")

package family.model

// 是否需要升级 1=是
val NotifyFamilyLevel.needShowUpgrade: Boolean
    get() = isUpdate == 1
