/*
 * Mutable result of a topic-selection load, carrying paging flags, a topic list, raw HTTP data and
 * an order id.
 */
package moment.topic.model

import moment.model.TopicInfo
import topic.model.TopicHttpResult

class TopicSelectLoadResult {
    var isRefresh = false
    var isEnd = false
    var topicInfo: List<TopicInfo>?
    var topicInfoData: TopicHttpResult?
    var orderId = 0

    /**
     * The two nullable topic arguments have no defaults, so callers must pass them, possibly as
     * null.
     */
    constructor(isRefresh: Boolean = false, isEnd: Boolean = false, topicInfo: List<TopicInfo>?,
                topicInfoData: TopicHttpResult?, orderId: Int = 0) {
        this.isRefresh = isRefresh
        this.isEnd = isEnd
        this.topicInfo = topicInfo
        this.topicInfoData = topicInfoData
        this.orderId = orderId
    }

}
