/*
 * Pairs a farm notice with a user name in one value.
 */
package app.notice

import farm.model.notice.FarmNotice

/**
 * Equality, hashing and copy compare both fields.
 */
data class FarmNoticeInfo(
    val farmNotice: FarmNotice,
    val userName: String
)
