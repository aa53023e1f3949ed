/*
 * Groups a list of money invites with invite counts, money totals and list-end fields.
 */
package talvivan.model

data class InviteListModel(val inviteCount: Int, val unfetchedMoney: Int, val fetchedMoney: Int, val isEnd: Int, val lastId: Int, val moneyInviteList: List<MoneyInvite>)
