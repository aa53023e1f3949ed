/*
 * Keeps a user's pinned moments apart from the rest of their moment list.
 */
package couple.model

import moment.model.MomentInfo

data class UserMomentsResult(
    val pinnedMoments: List<MomentInfo>,
    val momentList: List<MomentInfo>
)
