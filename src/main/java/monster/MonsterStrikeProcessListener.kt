package monster

/**
 * Hears the steps of one strike sequence of chatroom.monster.widget.MonsterFightView: the
 * attacker's avatar, the weapon strikes, the combo and extra-damage labels, each when its view is
 * added and when its animation ends, and the release of the sequence.
 *
 * The last weapon strike ending is the moment the monster is hit ([onMonsterHit]); a release
 * (the fight view cleared before the sequence ended) is [onMonsterDisConnect]. Listeners that only
 * care about those two override them and leave the rest.
 */
interface MonsterStrikeProcessListener {

    fun onAvatarAdded(userId: Int) {}

    fun onAvatarAnimationEnd(userId: Int) {}

    fun onWeaponAdded(weaponId: Int) {}

    fun onWeaponAnimationEnd(weaponId: Int, monsterType: Int) {
        onMonsterHit(weaponId, monsterType)
    }

    fun onComboAdded(combo: Int) {}

    fun onComboAnimationEnd(combo: Int) {}

    fun onDamageAdded(damage: Int) {}

    fun onDamageAnimationEnd(damage: Int) {}

    fun onReleased() {
        onMonsterDisConnect()
    }

    /** The strikes reached the monster of type [monsterId]. */
    fun onMonsterHit(weaponId: Int, monsterId: Int)

    /** The sequence was cut off before it ended. */
    fun onMonsterDisConnect()
}
