/*
 * Shows the tutor-request success message: a title and a list of task rows from TutorMessageData,
 * plus a help icon that opens the master strategy page. Views are looked up once in onInitView,
 * and onBindContent rebuilds the rows from the data's list on each bind. Without TutorMessageData,
 * only the help listener is set.
 */
package msgui.recylcer.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import apprentice.ornament.InvitationManager
import app.context.AppContext
import cn.velmeria.pengpeng.R
import message.model.Message
import message.model.TutorMessageData

/**
 * 请师成功
 */
class YWChatApprenticeStepOverHolder(parent: ViewGroup) :
    BaseMessageViewHolder<Message>(LayoutInflater.from(parent.context).inflate(R.layout.item_message_apprentice_success, parent, false)) {

    var titleView: TextView? = null // 标题
        private set
    private var contentContainer: LinearLayout? = null // 任务内容列表父容器
    private var helpView: ImageView? = null
    var bgView:View? = null
        private set

    override fun onInitView() {
        dateText = itemView.findViewById(R.id.item_text_date)
        helpView = itemView.findViewById(R.id.item_apprentice_help)
        titleView = itemView.findViewById<TextView>(R.id.item_apprentice_title)
        contentContainer = itemView.findViewById<LinearLayout>(R.id.item_apprentice_content_container)
        bgView = itemView.findViewById(R.id.bgView)
    }

    override fun onBindContent(message: Message) {
        message.getData(TutorMessageData::class.java)?.run {
            titleView?.text = title
            val list = this.listData
            // The container is emptied first, so each bind builds the rows for its own message.
            contentContainer?.removeAllViews()
            // Once removeAllViews has run, this holds whenever the container exists, so the rows
            // are always rebuilt from the current list.
            if (contentContainer?.getChildCount() == 0) {
                for (i in list.indices) {
                    // Rows are inflated from the application context with no parent, so the row
                    // root's layout params are dropped and the container's defaults apply when it
                    // is added.
                    val itemView = LayoutInflater.from(AppContext.getApplication()).inflate(R.layout.item_message_apprentice_step_content, null)
                    val item_apprentice_content = itemView.findViewById<TextView>(R.id.item_apprentice_content)
                    val item_apprentice_reward_content = itemView.findViewById<TextView>(R.id.item_apprentice_reward_content)
                    item_apprentice_content.text = list[i].content
                    item_apprentice_reward_content.text = list[i].rewardContent
                    contentContainer?.addView(itemView)
                }
            }
        }
        // This is set after the data block, so the help icon is wired even when the message
        // carries no TutorMessageData.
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
