package analytics2

import api.web.TraceApi

/**
 * The app's usage statistics ("打点"). Every call becomes one trace request to the server through
 * [TraceApi]; nothing is kept on the device and no result comes back to the caller.
 *
 * Tag ids are the server's: each screen passes its own.
 */
object StatisticsReporter {

    /** One occurrence of the event [tagId] (a click, a page shown, an action taken). */
    @JvmStatic
    fun report(tagId: Int) {
        TraceApi.logClick(tagId, null)
    }

    /** The event [tagId] about the user, room or item [peerId]; a peerId of 0 or less is left out. */
    @JvmStatic
    fun report(tagId: Int, peerId: Int) {
        TraceApi.logTemp(tagId, peerId, null)
    }

    /** The event [tagId] about [peerId] with a measured [value] (a count, a duration in ms). */
    @JvmStatic
    fun report(tagId: Int, peerId: Int, value: Int) {
        TraceApi.logTempValue(tagId, peerId, value, null)
    }

    /** A search of kind [searchType] for [keyword], or a pick from such a result list. */
    @JvmStatic
    fun report(searchType: Int, keyword: String?) {
        TraceApi.logSearch(searchType, keyword ?: "", null)
    }

    /** A tap on the banner [bannerId]; [opType] says what the tap did. */
    @JvmStatic
    fun report(bannerId: String?, opType: Int) {
        TraceApi.logBannerClick(bannerId ?: "", opType, null)
    }

    /** Which colour theme the app is shown in. */
    @JvmStatic
    fun reportDarkTheme(isDarkTheme: Boolean) {
        TraceApi.logDarkTheme(isDarkTheme)
    }

    /** A share of the daily sign-in card to [shareChannel]. */
    @JvmStatic
    fun reportShareType(shareChannel: Int) {
        TraceApi.logSignShare(shareChannel, null)
    }

    /** Friends invited to the topic [themeId]. */
    @JvmStatic
    fun reportTopicInvite(themeId: Int, peerIds: List<Int>?) {
        TraceApi.logTopicInviteClick(themeId, ArrayList(peerIds ?: emptyList()))
    }

    /** The nickname taken at registration, and whether it was the suggested one ([sourceType]). */
    @JvmStatic
    fun reportNickname(nickname: String?, gender: Int, sourceType: Int) {
        TraceApi.logUseSysName(nickname ?: "", gender, sourceType, null)
    }

    /** An action [opType] in the couple house [coupleId]. */
    @JvmStatic
    fun reportCoupleEvent(coupleId: Long, opType: Int) {
        TraceApi.logCpHouseAction(coupleId, opType)
    }

    /** An invitation of [peerId] to a seat of the room [roomId]. */
    @JvmStatic
    fun reportInvite(roomId: Long, peerId: Int) {
        TraceApi.logInviteMike(roomId, peerId, null)
    }

    /** An action [opType] on the show-off video of [peerId]. */
    @JvmStatic
    fun reportVideoPlay(peerId: Int, opType: Int) {
        TraceApi.logMapVideo(peerId, opType, null)
    }

    /** A tap on the goods [goodsId] of kind [goodsType] in a shop or ornament list. */
    @JvmStatic
    fun reportGoodsEvent(goodsId: Int, goodsType: Int) {
        TraceApi.logMarketClick(goodsId, goodsType, null)
    }
}
