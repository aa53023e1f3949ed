package monster

import cn.velmeria.pengpeng.R

/**
 * The digit sprites of the monster fight labels: the combo count ("combo + 12") and the extra
 * damage ("strike + 300", small in the fight strip, big over the full-screen monster) are drawn one
 * digit image after another. Each map goes from the digit (0-9) to its drawable.
 */
object MonsterIconMapper {

    private val comboDigits: Map<Int, Int> = mapOf(
        0 to R.drawable.icon_monster_combo_0,
        1 to R.drawable.icon_monster_combo_1,
        2 to R.drawable.icon_monster_combo_2,
        3 to R.drawable.icon_monster_combo_3,
        4 to R.drawable.icon_monster_combo_4,
        5 to R.drawable.icon_monster_combo_5,
        6 to R.drawable.icon_monster_combo_6,
        7 to R.drawable.icon_monster_combo_7,
        8 to R.drawable.icon_monster_combo_8,
        9 to R.drawable.icon_monster_combo_9,
    )

    private val strikeDigits: Map<Int, Int> = mapOf(
        0 to R.drawable.icon_monster_strike_0,
        1 to R.drawable.icon_monster_strike_1,
        2 to R.drawable.icon_monster_strike_2,
        3 to R.drawable.icon_monster_strike_3,
        4 to R.drawable.icon_monster_strike_4,
        5 to R.drawable.icon_monster_strike_5,
        6 to R.drawable.icon_monster_strike_6,
        7 to R.drawable.icon_monster_strike_7,
        8 to R.drawable.icon_monster_strike_8,
        9 to R.drawable.icon_monster_strike_9,
    )

    private val bigStrikeDigits: Map<Int, Int> = mapOf(
        0 to R.drawable.icon_monster_strike_big_0,
        1 to R.drawable.icon_monster_strike_big_1,
        2 to R.drawable.icon_monster_strike_big_2,
        3 to R.drawable.icon_monster_strike_big_3,
        4 to R.drawable.icon_monster_strike_big_4,
        5 to R.drawable.icon_monster_strike_big_5,
        6 to R.drawable.icon_monster_strike_big_6,
        7 to R.drawable.icon_monster_strike_big_7,
        8 to R.drawable.icon_monster_strike_big_8,
        9 to R.drawable.icon_monster_strike_big_9,
    )

    /** Digit to drawable of the combo label. */
    @JvmStatic
    fun comboIcons(): Map<Int, Int> = comboDigits

    /** Digit to drawable of the extra-damage label. */
    @JvmStatic
    fun strikeIcons(): Map<Int, Int> = strikeDigits

    /** Digit to drawable of the big extra-damage label of the full-screen monster. */
    @JvmStatic
    fun bigStrikeIcons(): Map<Int, Int> = bigStrikeDigits
}
