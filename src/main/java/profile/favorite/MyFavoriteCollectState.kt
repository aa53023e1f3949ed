/*
 * Immutable snapshot of the favorites list and its paging flags, which the view model publishes to
 * observers.
 */
package profile.favorite

import message.model.MessageCollectInfo

data class MyFavoriteCollectState(
    val list: List<MessageCollectInfo>,
    val isLoading: Boolean,
    val hasMore: Boolean,
    val isRefresh: Boolean,
    val maxCount: Int,
    val curCount: Int
)
