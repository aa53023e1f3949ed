/*
 * Adapts a pet commodity record to the ornament contract by reading the id, name, price and pay
 * type from the wrapped info. Timing, gift and peer data come back as fixed zeros, empty text or
 * false. Ownership and use are looked up in the usable-ornament cache by the fixed type and the
 * pet type, and those two answers decide the button state for pay types 0 and 1. The gold value
 * setter is the only one that writes back, into the wrapped info's price.
 */
package ornament.model.beans

import ornament.cache.UsableOrnamentCache
import pet.model.PetCommodityInfo

class PetOrnament(val info: PetCommodityInfo) : BaseOrnament() {
    val iconUrl = info.iconUrl

    override fun getOrnamentId(): Int {
        return info.petType
    }

    override fun getOrnamentType(): Int {
        return 10001
    }

    override fun getName(): String {
        return info.petTypeName
    }

    override fun getPeerId(): Int {
        return 0
    }

    override fun setPeerId(peerId: Int) {
    }

    /**
     * Builds a new one-entry list on each call, with both the gold and VIP price set to the pet
     * price, so changing the returned option does not change the info.
     */
    override fun getOptions(): List<PayOption>? {
        val option = PayOption()
        option.goldValue = info.petPrice
        option.vipPrice = info.petPrice
        return mutableListOf(option)
    }

    override fun setOptions(options: List<PayOption>?) {
    }

    override fun getBeginDt(): Long {
        return 0
    }

    override fun getDuration(): Long {
        return 0
    }

    override fun setDuration(duration: Long) {
    }

    override fun isNew(): Boolean {
        return false
    }

    override fun setNew(isNew: Boolean) {
    }

    override fun getPayType(): Int {
        return info.payType
    }

    override fun setPayType(payType: Int) {
    }

    override fun getUsePeerId(): Int {
        return 0
    }

    override fun getGiftId(): Int {
        return 0
    }

    override fun getGiftValue(): Int {
        return 0
    }

    override fun setGiftValue(giftValue: Long) {
    }

    override fun getGoldValue(): Int {
        return info.petPrice
    }

    /**
     * Narrows the Long with toInt, so values outside the Int range wrap rather than clamp; the new
     * price also shows in getGoldValue, getVipPrice and getOptions.
     */
    override fun setGoldValue(goldValue: Long) {
        info.petPrice = goldValue.toInt()
    }

    override fun getVipPrice(): Int {
        return info.petPrice
    }

    override fun setVipPrice(vipPrice: Int) {
    }

    override fun getGetValue(): Long {
        return 0
    }

    override fun getGetText(): String {
        return ""
    }

    override fun isGainAble(): Boolean {
        return false
    }

    override fun isSvga(): Boolean {
        return false
    }

    private var _isSelected = false

    override fun isSelected(): Boolean {
        return _isSelected
    }

    override fun setSelected(selected: Boolean) {
        _isSelected = selected
    }

    /**
     * For pay types 0 and 1 the button starts enabled with button type 9 and tips type 4. An
     * available pet switches to 8 and 5, and one that is also in use disables the button with type
     * 10. Other pay types use the base class state.
     */
    override fun getOperateState(): OperateState {
        if (payType == 0 || payType == 1) {
            val operate = OperateState()
            operate.buttonEnable = true
            operate.tipsType = 4
            operate.buttonType = 9
            if (isAvailable) {
                operate.buttonType = 8
                operate.tipsType = 5
                if (isUsing) {
                    operate.buttonEnable = false
                    operate.buttonType = 10
                }
            }
            return operate
        }
        return super.getOperateState()
    }

    override fun getOrnamentDuration(): Long {
        return 0
    }

    override fun isAvailable(): Boolean {
        return UsableOrnamentCache.findOrnamentById(getOrnamentType(), getOrnamentId()) != null
    }

    override fun isUsing(): Boolean {
        return UsableOrnamentCache.getOwnedOrnament(getOrnamentType(), getOrnamentId()) != null
    }

    /**
     * Pay type 2 maps to 1000; every other pay type, including 0 and 1, maps to 1.
     */
    override fun getGetType(): Int {
        return if (info.payType == 2) 1000 else 1
    }

    val shardType: Int = info.shardType

    override fun getBean(): Any {
        return info
    }

}
