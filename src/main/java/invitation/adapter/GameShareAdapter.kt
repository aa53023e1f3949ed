/*
 * Lists share targets, with each row showing an icon and a title, and sends a single click to the
 * share action that matches the item's share type. Before each share it reports event 302 with a
 * number tied to that target. For type 18, the activity runs the share itself, so it has to be one
 * of the room screens checked here. Any other activity, including null, leads to no share and no
 * report, and types without a case do nothing.
 */
package invitation.adapter

import analytics2.StatisticsReporter
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import apprentice.ornament.ShareHelper
import chatroom.elbelia.ElbeLiaFrameworkUI
import chatroom.core.RoomFrameworkUI
import chatroom.funroom.FunRoomFrameworkUI
import chatroom.funroom.music.FunZenlaRioFrameworkUI
import chatroom.game.GameRoomActivity
import chatroom.zenlario.ZenlaRioFrameworkUI
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import invitation.model.GameShareData

/**
 * 分享游戏
 */
class GameShareAdapter(
    list: List<GameShareData>,
    private val activity: FragmentActivity?
) : BaseQuickAdapter<GameShareData, BaseViewHolder>(R.layout.item_game_share, list) {

    /**
     * Each bind sets the row's click handler with the current item, so a recycled row acts on its
     * new item.
     */
    override fun convert(helper: BaseViewHolder, item: GameShareData) {
        val icon = helper.getView<ImageView>(R.id.share_icon)
        val name = helper.getView<TextView>(R.id.share_name)

        icon.setImageResource(item.iconRes)
        name.text = item.title

        helper.itemView.setOnSingleClickListener({
            onShareClick(item)
        })
    }

    private fun onShareClick(item: GameShareData) {
        // Share types other than 17, 18, 21, 22 and 23 match no case and are ignored.
        when(item.mShareType){
            // line 分享
            17 -> {
                StatisticsReporter.report(302, 5)
                // The nullable activity is passed through as it is, and ShareHelper handles it.
                ShareHelper.shareToLine(activity)
            }

            // Instagram 分享
            21 -> {
                StatisticsReporter.report(302, 2)
                ShareHelper.shareToInstagram(activity)
            }

            // zalo 分享
            22 -> {
                StatisticsReporter.report(302, 1)
                ShareHelper.shareToZalo(activity)
            }

            // WhatsApp 分享
            23 -> {
                StatisticsReporter.report(302, 3)
                ShareHelper.shareToWhatsApp(activity)
            }

            // The activity checks run in order, and the first type that matches reports once,
            // shares and returns, so one click never shares twice.
            18 -> {
                if (activity is FunZenlaRioFrameworkUI) {
                    StatisticsReporter.report(302, 4)
                    activity.facebookShare()
                    return
                }
                if (activity is FunRoomFrameworkUI) {
                    StatisticsReporter.report(302, 4)
                    activity.facebookShare()
                    return
                }

                if (activity is ZenlaRioFrameworkUI) {
                    StatisticsReporter.report(302, 4)
                    activity.facebookShare()
                    return
                }

                if (activity is RoomFrameworkUI) {
                    StatisticsReporter.report(302, 4)
                    activity.facebookShare()
                    return
                }

                if (activity is ElbeLiaFrameworkUI) {
                    StatisticsReporter.report(302, 4)
                    activity.facebookShare()
                    return
                }

                if (activity is GameRoomActivity) {
                    StatisticsReporter.report(302, 4)
                    activity.facebookShare()
                    // The return after each match stops the remaining checks from running.
                    return
                }
            }
        }
    }
}
