/*
 * Pairs a mutable Gift with a NamingInfo that defaults to null.
 */
package profile.gift.model

import androidx.annotation.Keep
import gift.model.Gift

@Keep
data class UserGiftNamingData(var gift: Gift, var namingInfo: NamingInfo? = null)
