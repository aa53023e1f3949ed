/*
 * Converts a UserWithLbs into a Mapbox GeoJSON Feature, and adds helpers for the aspect ratio,
 * clamped coordinates and the mood pair. toFeature builds the JSON by hand and calls
 * calculatePickPoint. That function starts from the user id and subtracts a fixed weight for a
 * non-blank emoji and per-character weights for the mood text, each scaled by PICK_POINT_BASE.
 */
package lbs.map_find_person.model

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import home.widget.TextLimitFilter

private val LOWER_CASE_CHARS = ('a'..'z').toList().toCharArray()

private val UPPER_CASE_CHARS = ('A'..'Z').toList().toCharArray()

private val SYMBOL_CHARS = "~!@#\$%^&*()_+-={}[]\\|:\"?><;'/.,'     ".toCharArray()

/**
 * Digits are in none of the three sets, so the mood weighting counts a digit as a two-point
 * character, not a one-point one.
 */
private val ALL_CHARS = (LOWER_CASE_CHARS + UPPER_CASE_CHARS) + SYMBOL_CHARS

private const val EMOJI_PICK_POINT_MULTIPLIER = 3

private const val GBK_PICK_POINT_MULTIPLIER = 2

private const val ASCII_PICK_POINT_MULTIPLIER = 1

private const val PICK_POINT_BASE = 4000000000L

fun UserWithLbs.toFeature(): Feature {
    val user = this
    val geometry = JsonObject().apply {
        addProperty("type", "Feature")
    }.apply {
        val properties = JsonObject().apply {
            addProperty("user_id", user.userId)
            addProperty("room_id", user.roomId)
            if (!user.moodEmojiHash.isBlank()) {
                addProperty("mood_emoji_hash", user.moodEmojiHash)
            }
            addProperty("video_filename", user.videoFilename)
        }.apply {
            val avatarPickProperties = JsonObject().apply {
                val pickPoint = calculatePickPoint(user.userId, user.emojiText, user.moodText)

                addProperty("user_id", user.userId)
                addProperty("pick_point", pickPoint)
                // Only a negative pick point carries the emoji hash. With a non-blank emoji, the
                // fixed 12,000,000,000 subtraction makes the pick point negative for any Int user
                // id.
                if (pickPoint < 0) {
                    addProperty("mood_emoji_hash", user.moodEmojiHash)
                }
                addProperty("video_filename", user.videoFilename)
            }
            add("avatar_picker", avatarPickProperties)
        }
        add("properties", properties)
    }.apply {
        val coordinate = JsonObject().apply {
            addProperty("type", "Point")
        }.apply {
            val coordinates = JsonArray().apply {
                add(user.longitude)
                add(user.latitude)
            }
            add("coordinates", coordinates)
        }
        add("geometry", coordinate)

    }
    return Feature.fromJson(geometry.toString())
}

fun calculatePickPoint(
    userId: Int,
    emoji: String,
    moodText: String
): Long {
    val emojiTypePoint = if (!emoji.isBlank()) {
        EMOJI_PICK_POINT_MULTIPLIER
    } else {
        0
    }
    val fixedPoint = emojiTypePoint * PICK_POINT_BASE

    val moodPoint = calculatePickPoint(moodText)
    // Example: user id 100, a non-blank emoji and empty mood text give 100 - 3 × 4,000,000,000 - 0
    // = -11,999,999,900. A blank emoji with empty mood text gives 100.
    return userId - fixedPoint - moodPoint
}

private fun calculatePickPoint(userMood: String): Long {
    val emojiCount = userMood.count { TextLimitFilter.isXmlChar(it) } * EMOJI_PICK_POINT_MULTIPLIER

    val asciiBuilder = StringBuilder()
    val gbkBuilder = StringBuilder()
    for (it in userMood) {
        if (ALL_CHARS.contains(it)) {
            asciiBuilder.append(it)
        } else {
            gbkBuilder.append(it)
        }
    }

    val asciiPoint = asciiBuilder.length * ASCII_PICK_POINT_MULTIPLIER
    val gbkPoint = gbkBuilder.length * GBK_PICK_POINT_MULTIPLIER
    // Example, with no character passing isXmlChar: mood "a1" weighs 1 for 'a' plus 2 for the
    // digit, giving 3 × 4,000,000,000 = 12,000,000,000. A character that passes isXmlChar is
    // weighed twice, once in emojiCount and once in the ascii or gbk split.
    val moodPoint = (emojiCount + asciiPoint + gbkPoint) * PICK_POINT_BASE
    return moodPoint
}

fun UserWithLbs.calculateWidthToHeightRatio(): Double {
    // A zero side would divide by zero, so the ratio falls back to a square 1.0.
    return if (width == 0 || height == 0) {
        1.0
    } else {
        width.toDouble() / height.toDouble()
    }
}

fun UserWithLbs.toLatLng(): Point {
    val longitude = this.longitude.coerceIn(-180.0..180.0)
    val latitude = this.latitude.coerceIn(-90.0..90.0)
    return Point.fromLngLat(longitude, latitude)
}

fun UserWithLbs.toUserMood(): UserMood {
    return UserMood(
        emoji = emojiText,
        mood = moodText
    )
}
