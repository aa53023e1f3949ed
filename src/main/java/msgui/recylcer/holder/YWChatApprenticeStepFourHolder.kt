/*
 * Shows a tutor-task message as a card built from the message's TutorMessageData: a title, a shard
 * count, a list of task rows and a footer text. onInitView looks up every child view once per
 * holder, and onBindContent fills them again on each bind, inflating one row layout per list
 * entry. The help icon opens the master strategy page through InvitationManager. If the message
 * has no TutorMessageData, only the help listener is set, and the views keep whatever an earlier
 * bind left in them.
 */
package msgui.recylcer.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import apprentice.ornament.InvitationManager
import app.context.AppContext
import cn.velmeria.pengpeng.R
import message.model.Message
import message.model.TutorMessageData

/**
 * 师徒任务第四步消息
 */
class YWChatApprenticeStepFourHolder(parent: ViewGroup) :
    BaseMessageViewHolder<Message>(LayoutInflater.from(parent.context).inflate(R.layout.item_message_apprentice_step_four, parent, false)) {

    var titleView: TextView? = null // 标题
        private set
    private var contentContainer: LinearLayout? = null // 任务内容列表父容器
    var footersView: TextView? = null // 尾部
        private set
    private var helpView: ImageView? = null

    private var shardContainer: ConstraintLayout? = null
    private var shardCountView: TextView? = null
    private var shardPointView: ImageView? = null
    var bgView: View? = null
        private set
    var shardContentView: TextView? = null
        private set
    var shardFooterView: TextView? = null
        private set

    override fun onInitView() {
        dateText = itemView.findViewById(R.id.item_text_date)
        helpView = itemView.findViewById(R.id.item_apprentice_help)
        titleView = itemView.findViewById<TextView>(R.id.item_apprentice_title)
        contentContainer = itemView.findViewById<LinearLayout>(R.id.item_apprentice_content_container)
        footersView = itemView.findViewById(R.id.item_apprentice_footers)

        shardContainer = itemView.findViewById(R.id.container_shard)
        shardCountView = itemView.findViewById(R.id.tv_shard_count)
        shardPointView = itemView.findViewById(R.id.iv_shard_point)
        bgView = itemView.findViewById(R.id.bgView)
        shardContentView = itemView.findViewById(R.id.tv_apprentice_shard_content)
        shardFooterView = itemView.findViewById(R.id.tv_apprentice_shard_footer)
    }

    override fun onBindContent(message: Message) {
        message.getData(TutorMessageData::class.java)?.run {
            titleView?.text = title
            // The shard block is visible only for a count above 0. With shard 0 the container is
            // GONE, but the count text is still set to "0".
            shardContainer?.visibility = if (shard > 0) View.VISIBLE else View.GONE
            shardCountView?.text = "$shard"
            val list = this.listData
            // The container is emptied first, so each bind builds the rows for its own message.
            contentContainer?.removeAllViews()
            // Right after removeAllViews this check is true whenever the container exists, so the
            // rows are rebuilt on every bind unless contentContainer is null.
            if (contentContainer?.getChildCount() == 0) {
                for (i in list.indices) {
                    // Each row is inflated with the application context and no parent, so the
                    // layout params on the row's root are dropped; addView then gives the row the
                    // container's default params.
                    val itemView = LayoutInflater.from(AppContext.getApplication()).inflate(R.layout.item_message_apprentice_step_content, null)
                    val item_apprentice_content = itemView.findViewById<TextView>(R.id.item_apprentice_content)
                    val item_apprentice_reward_content = itemView.findViewById<TextView>(R.id.item_apprentice_reward_content)
                    item_apprentice_content.text = list[i].content
                    item_apprentice_reward_content.text = list[i].rewardContent
                    contentContainer?.addView(itemView)
                }
            }
            footersView?.text = footers
        }
        // This is set outside the data block, so the help icon works even when the message has no
        // TutorMessageData.
        helpView?.setOnClickListener {
            openHelpPage(it)
        }
    }

    private fun openHelpPage(view: View?) {
        view?.context?.let {
            InvitationManager.openMasterStrategy(it)
        }
    }

}
