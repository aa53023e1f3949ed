/*
 * Helpers that check a SkinConfig and index its colors by key.
 */
@file:JvmName("SkinConfigKt")

package chatroom.skin.model

fun SkinConfig.isValid():Boolean {
    return this.colorConfigs.isNotEmpty() && this.fileConfigs.isNotEmpty()
}

/**
 * A repeated key keeps the color of its last entry.
 */
fun List<ColorConfig>.toMap():Map<String,String> {
    return this.map { it.key to it.color }.toMap()
}
