/*
 * Carries one loaded page of a topic's moments, with refresh and end-of-list flags, a symbol,
 * topic id and manager id.
 */
package moment.topic.model

import java.util.ArrayList
import moment.model.MomentInfo

data class TopicMomentListResult(var isEnd: Boolean,
                                 var isRefresh: Boolean,
                                 var moments: ArrayList<MomentInfo>,
                                 var symbol: String, var topicId: String = "", var managerId: Int = 0)
