/*
 * Holds one share option: its label, icon resource and share type.
 */
package invitation.model

data class GameShareData(
    var title : String="",
    var iconRes : Int=0,
    var mShareType : Int=0
)
