package cache

/**
 * Keeps the last monster and weapon configuration replies in the file cache.
 */
object ConfigCache {

    private const val KEY_WEAPON_ALL_CONFIG = "monster_weapon_all_config_cache_key"

    private const val KEY_MONSTER_ALL_CONFIG = "monster_all_config_cache_key"

    @JvmStatic
    fun saveWeaponAllConfig(data: String) {
        CacheStore.put(KEY_WEAPON_ALL_CONFIG, data)
    }

    @JvmStatic
    fun saveMonsterAllConfig(data: String) {
        CacheStore.put(KEY_MONSTER_ALL_CONFIG, data)
    }
}
