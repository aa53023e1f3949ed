/*
 * Mutable holder grouping channel, product and invalid-entry lists, each starting empty.
 */
package wallet.model

class PhoneFeeInfoResult {
    var channelList = arrayListOf<PhoneFeeChannelUIInfo>()
    var productList = arrayListOf<PhoneFeeProductUIInfo>()
    var invalidList = arrayListOf<PhoneInvalidInfo>()
}
