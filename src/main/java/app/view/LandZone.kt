package app.view

/** Enum for farm land positions / Enum cho các khu đất */
enum class LandZone(val code: Int) {
  HOUSE(1),
  GARDEN(2);

  fun opposite() = if (this == HOUSE) GARDEN else HOUSE

  companion object {
    /**
     * Unknown codes fall back to HOUSE instead of failing.
     */
    fun fromCode(code: Int) = values().firstOrNull { it.code == code } ?: HOUSE
  }
}
