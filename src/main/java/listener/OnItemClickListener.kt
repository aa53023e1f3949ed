package listener

/**
 * Tap on one bet-amount chip of the horse race (chatroom.selvovex.widget.HorseSelectMoneyView):
 * receives the chip's amount.
 */
fun interface OnItemClickListener {
    fun onItemClick(money: Int)
}
