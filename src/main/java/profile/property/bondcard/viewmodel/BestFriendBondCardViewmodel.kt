package profile.property.bondcard.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.web.HttpResult
import app.apiurl.requestTransaction
import app.coroutine.launchOrNull
import app.profile.config.TransactionKeyBuilder
import app.request.BestFriendRequest
import kotlinx.coroutines.Dispatchers
import profile.model.BestFriendBondCardBean

/**
 * The bond cards of two best friends: the cards they hold (queryBestFriendBondCard), binding a card
 * to the pair (bindUserBondCard) and choosing the card face shown (setBestFriendBondCard). Each
 * request waits for the server's reply through its transaction key and posts the outcome.
 */
class BestFriendBondCardViewmodel : ViewModel() {

    /** The cards of the queried pair (empty when the query failed). */
    val userBondCardResult = MutableLiveData<List<BestFriendBondCardBean>>()

    /** The reply to a bind request. */
    val bondCardListResult = MutableLiveData<HttpResult>()

    /** The reply to choosing the card face. */
    val setBondCardResult = MutableLiveData<HttpResult>()

    fun queryBestFriendBondCard(loginId: Int, peerId: Int) {
        viewModelScope.launchOrNull(Dispatchers.IO) {
            val result: HttpResult? = requestTransaction(TransactionKeyBuilder.peerBondCardKey(peerId)) {
                BestFriendRequest.queryBestFriendBondCard(loginId, peerId)
            }
            @Suppress("UNCHECKED_CAST")
            val cards = (result?.obj as? List<BestFriendBondCardBean>) ?: emptyList()
            userBondCardResult.postValue(cards)
        }
    }

    /**
     * @param role 1 when the master is the card's first role (left), 2 when the second
     */
    fun bindUserBondCard(peerId: Int, bondCardId: Int, role: Int) {
        viewModelScope.launchOrNull(Dispatchers.IO) {
            val result: HttpResult? = requestTransaction(TransactionKeyBuilder.bondCardKey()) {
                BestFriendRequest.bindBondCard(peerId, bondCardId, role)
            }
            bondCardListResult.postValue(result ?: HttpResult(false))
        }
    }

    fun setBestFriendBondCard(bondCardId: Int, peerId: Int) {
        viewModelScope.launchOrNull(Dispatchers.IO) {
            val result: HttpResult? = requestTransaction(TransactionKeyBuilder.setBondCardKey()) {
                BestFriendRequest.setBestFriendBondCard(bondCardId, peerId)
            }
            setBondCardResult.postValue(result ?: HttpResult(false))
        }
    }
}
