package requestkey

import constellation.ConstellationMatchListener

/**
 * Transaction keys of the constellation-match requests: StarMatchingViewModel waits under them and
 * ConstellationMatchListener ends the transaction with the server's reply.
 */
object ConstellationRequestKeys {

    @JvmStatic
    fun joinMatch(): String = ConstellationMatchListener.JOIN_MATCH_KEY

    @JvmStatic
    fun startMatch(): String = ConstellationMatchListener.START_MATCH_KEY
}
