/*
 * Holds a status code and a like count annotated as non-negative.
 */
package moment.model

import androidx.annotation.IntRange

class MomentLikeStatus(val status: Int = 1,
                       @IntRange(from = 0)
                       val likeCount: Int = 0)    // 点赞数量
