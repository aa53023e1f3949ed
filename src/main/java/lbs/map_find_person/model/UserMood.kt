/*
 * Gson-mapped pair of emoji and mood text, both defaulting to empty strings.
 */
package lbs.map_find_person.model

import com.google.gson.annotations.SerializedName

data class UserMood(
    @SerializedName("emoji") val emoji: String = "",
    @SerializedName("mood") val mood: String = ""
)
