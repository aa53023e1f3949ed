/*
 * Counts a game result as valid only when its member id is nonzero, so a default-built result is
 * invalid.
 */
@file:JvmName("RouletteGameResultKt")

package chatroom.roulette.model.result

fun RouletteGameResult.isValid(): Boolean = memberId != 0
