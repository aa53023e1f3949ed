package wallet.model

import shop.model.CoinInfo

class ExchangeCoinsDataSource {
    var allCoins: Long = 0

    var isCharged: Boolean = false // whether the user has ever been charged

    /**
     * Stays null until a status is assigned. Readers must handle null.
     */
    var rechargeStatus: FirstRechargeStatus? = null

    val buyCoinsList: MutableList<CoinInfo> = mutableListOf()
    var allSupportCoins: String = "" // all coins user can support

    var decUnsettledValue: String = ""


}
