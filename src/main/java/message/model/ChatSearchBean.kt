package message.model

import java.io.Serializable

class ChatSearchBean @JvmOverloads constructor(
    var searchType: Int,
    var searchKeyword: String? = "",
    var searchSeqId: Int = 0,
    var searchDate: Long = 0L,
    var searchSmsId: Long = 0L
) : Serializable {
    companion object {
        const val SEARCH_DATE = 1
        const val SEARCH_KEYWORD = 2
        const val SEARCH_QUOTE = 3
    }
}
