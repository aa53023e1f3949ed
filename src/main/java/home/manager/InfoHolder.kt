/*
 * Process-wide singleton that holds at most one NewUserInviteInfo in memory: setInfo replaces it,
 * clearInfo drops it, and getInfo returns null until set.
 */
package home.manager

import rank2.NewUserInviteInfo

class InfoHolder private constructor() {
    private var info: NewUserInviteInfo? = null
    fun clearInfo() {
        info = null
    }

    fun getInfo(): NewUserInviteInfo? {
        return info
    }

    fun setInfo(info: NewUserInviteInfo) {
        this.info = info
    }

    companion object {
        private val instance: InfoHolder = InfoHolder()

        fun getInstance(): InfoHolder {
            return instance
        }
    }
}
