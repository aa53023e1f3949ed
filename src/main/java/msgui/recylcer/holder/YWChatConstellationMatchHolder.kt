/*
 * Binds a constellation-match chat message: it reads ConstellationMatchData from the message and
 * the ConstellationParser config table, then fills two star names and icons, two round-bordered
 * avatars and the match score. onInitView caches the child views, and onBindContent writes into
 * whichever of them were found. The same bind installs an item click listener that orders the two
 * star ids by message direction and the master's gender, then opens StarMatchDescDialog. An
 * exception thrown inside the try block is caught and logged instead of propagating.
 */
package msgui.recylcer.holder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.analytics.UserCardManager
import app.configtable.ConfigTableManager
import app.context.AppContext
import app.gift.ImageLoader2
import cn.velmeria.common.torvedor.base.manager.GenderManager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.pengpeng.R
import constellation.ConstellationParser
import image.view.WebImageProxyView
import logging.Logger2
import message.model.ConstellationMatchData
import message.model.Message
import startmatching.StartMatchingAssets
import startmatching.widget.StarMatchDescDialog

class YWChatConstellationMatchHolder(private val parent: ViewGroup) : BaseMessageViewHolder<Message>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_cst_match_tips, parent, false)
) {


    /**
     * Set only in onInitView; onBindContent reaches each view through a null check, so a view the
     * layout lacks is simply left unfilled.
     */
    private var startMeText: TextView? = null
    private var startPeerText: TextView? = null
    private var scoreText: TextView? = null

    private var startMeIcon: WebImageProxyView? = null
    private var startPeerIcon: WebImageProxyView? = null

    private var avatarMe: WebImageProxyView? = null
    private var avatarPeer: WebImageProxyView? = null


    @SuppressLint("SetTextI18n")
    override fun onBindContent(info: Message) {
        val cst_match_data = info.getData(ConstellationMatchData::class.java)
        try {
            val parser =
                ConfigTableManager.getTable(ConstellationParser::class.java) as ConstellationParser?
            if (cst_match_data != null && parser != null) {
                val gender_type = UserCardManager.getMasterCard().genderType
                // This is 2 when GenderManager.isMail holds for the master's gender type,
                // otherwise 1; it is used only for the peer-side star icon.
                val peer_gender_type =
                    if (GenderManager.isMail(gender_type)) 2 else 1
                val me_cst_id = cst_match_data.cstId
                val match_score = cst_match_data.cstMatchScore
                val peer_cst_id = cst_match_data.peerCstId
                val roundParams = RoundParams(true)
                roundParams.borderWidth =
                    AppContext.getApplication().resources
                        .getDimensionPixelOffset(com.torvedor.smallest_width.R.dimen.avatar_border_width).toFloat()
                // -0x1 is the ARGB int 0xFFFFFFFF, opaque white; the same RoundParams instance
                // goes to both avatars.
                roundParams.borderColor = -0x1
                if (avatarPeer != null) {
                    avatarPeer!!.setRoundParams(roundParams)
                }
                if (avatarMe != null) {
                    avatarMe!!.setRoundParams(roundParams)
                }

                //根据消息收发方向显示双方星座
                if (info.getIOType() == 0) {
                    startMeText?.setText(parser.getConstellationName(me_cst_id))
                    startPeerText?.setText(parser.getConstellationName(peer_cst_id))
                    startMeIcon?.let { StartMatchingAssets.loadStarIcon(it, me_cst_id, gender_type) }
                    startPeerIcon?.let { StartMatchingAssets.loadStarIcon(it, peer_cst_id, peer_gender_type) }
                } else {
                    startMeText?.setText(parser.getConstellationName(peer_cst_id))
                    startPeerText?.setText(parser.getConstellationName(me_cst_id))
                    startMeIcon?.let { StartMatchingAssets.loadStarIcon(it, peer_cst_id, gender_type) }
                    startPeerIcon?.let { StartMatchingAssets.loadStarIcon(it, me_cst_id, peer_gender_type) }
                }

                //头像
                avatarMe?.let {
                    ImageLoader2.avatarLoader()
                        .displayAvatarForUser(MasterManager.getMasterId(), it)
                }

                // Avatars do not swap with IO type: the me side always shows the master and the
                // peer side the message's user id.
                avatarPeer?.let {
                    ImageLoader2.avatarLoader().displayAvatarForUser(info.getUserId(), it)
                }

                //匹配度
                scoreText?.setText(match_score.toString() + "")
                // The listener is rebuilt on each bind and captures this message's ids, and the
                // right id is always the other one. For example, with me 3 and peer 7, IO type 0
                // with isMail true gives left 3 and right 7, isMail false gives left 7 and right
                // 3, and a nonzero IO type flips both choices.
                itemView.setOnClickListener { v ->
                    val left_cst_Id: Int
                    val right_cst_id: Int
                    if (info.getIOType() == 0) {
                        left_cst_Id =
                            if (!GenderManager.isMail(gender_type)) peer_cst_id else me_cst_id
                        right_cst_id =
                            if (left_cst_Id == me_cst_id) peer_cst_id
                            else me_cst_id
                    } else {
                        left_cst_Id =
                            if (GenderManager.isMail(gender_type)) peer_cst_id else me_cst_id
                        right_cst_id =
                            if (left_cst_Id == me_cst_id) peer_cst_id
                            else me_cst_id

                    }

                    var context = itemView.getContext()
                    // Only a running FragmentActivity can host the dialog; any other context makes
                    // the click do nothing.
                    if (context is FragmentActivity) {
                        if (ActivityHelper.isActivityRunning(context)) {
                            StarMatchDescDialog.show(context, left_cst_Id, right_cst_id)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Views written before the failure keep their new values, and nothing is rethrown.
            Logger2.log("ConstellationMatch", e.toString())
        }
    }

    override fun onInitView() {
        startMeIcon = itemView.findViewById(R.id.iv_result_start_me)
        startPeerIcon = itemView.findViewById(R.id.iv_result_start_peer)

        avatarMe = itemView.findViewById(R.id.iv_result_avatar_me)
        avatarPeer = itemView.findViewById(R.id.iv_result_avatar_peer)

        startMeText = itemView.findViewById(R.id.tv_start_me)
        startPeerText = itemView.findViewById(R.id.tv_start_peer)
        scoreText = itemView.findViewById(R.id.tv_cst_match_score)
    }

}
