/*
 * Holds a user id together with a total count that defaults to zero.
 */
package profile.hightime

import androidx.annotation.Keep

@Keep
data class HighLightEmptyBean(var userId: Int, var totalCount: Int = 0)
