package chatroom.americanroulette.model

import android.view.View

//动画视图实体
data class RoouletteAnimData(
    val animType:Int,
    val view: View,
    val gold:Int,
    val user: RouletteMember
)
