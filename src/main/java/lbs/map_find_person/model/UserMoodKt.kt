package lbs.map_find_person.model

/**
 * True when emoji has a non-whitespace character, or mood has any character, even spaces.
 */
fun UserMood.hasUserMood(): Boolean = emoji.isNotBlank() || mood.isNotEmpty()

// Strips the first and the last character of the emoji text
fun UserMood.realEmojiIdentifier(): String = emoji
    .drop(1)
    .dropLast(1)
