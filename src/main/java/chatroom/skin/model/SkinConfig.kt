/*
 * Skin configuration: color entries under the JSON key colors, and a fileConfigs map read under
 * its property name.
 */
package chatroom.skin.model

import com.google.gson.annotations.SerializedName

data class SkinConfig(
    @SerializedName("colors")
    val colorConfigs:List<ColorConfig> = emptyList(),
    val fileConfigs:Map<String,String> = emptyMap()
)
