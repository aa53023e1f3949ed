/*
 * Holds theme skin text color strings for tab and top icons in normal, dark, selected and
 * selected-dark variants, plus a tab button color.
 */
package theme.skin

data class ThemeSkinConfigData(
  val iconTabTextColor: String,
  val iconTabTextColorDark: String,
  val iconTabTextColorSelect: String,
  val iconTabTextColorSelectDark: String,
  val iconTabTextColorButton: String,
  val iconTopTextColor: String,
  val iconTopTextColorDark: String,
  val iconTopTextColorSelect: String,
  val iconTopTextColorSelectDark: String,
)
