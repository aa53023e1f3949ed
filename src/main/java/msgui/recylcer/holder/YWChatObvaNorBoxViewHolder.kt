/*
 * Binds a box row whose button has two states taken from the FamilyMessage metadata's isOpen flag.
 * In the opened state the button is greyed and a tap shows a toast. In the unopened state a tap
 * asks ObvaNorManager.openBox with the master name, the current family's familyID and the
 * battleID. When the callback brings a model back, onBoxOpened shows a dialog, sets isOpen on the
 * same metadata object and binds the row again so the button turns grey. It then writes the
 * message to GroupMessageTable on the IO dispatcher.
 */
package msgui.recylcer.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.context.AppContext.getColorOfTop
import app.context.AppContext.getString
import farm.friend.diff.AppDatabase
import chatroom.obvanor.dialog.ObvaNorBoxGetedDialog
import chatroom.obvanor.model.ObvaNorBoxOpenModel
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.db.DatabaseManager
import cn.velmeria.pengpeng.R
import common.widget.GradientTextView
import app.coroutine.launchOrNullWithDefaults
import database.table.function.GroupMessageTable
import family.model.FamilyMsg
import app.family.FamilyDataRepository
import app.obvanor.ObvaNorManager
import group.chat.model.GroupMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import message.model.FamilyMessage
import message.model.Message
import toast.ToastUtils

class YWChatObvaNorBoxViewHolder(private val parent: ViewGroup) : BaseMessageViewHolder<Message>(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_message_family_war_box,
        parent,
        false
    )
) {

    private var openButton: GradientTextView? = null

    override var dateText: TextView? = null

    override fun onInitView() {
        dateText = itemView.findViewById(R.id.text_date)
        openButton = itemView.findViewById(R.id.tv_open_family_war_box)
    }

    override fun onBindContent(data: Message) {
        // metadata() is called on the getData result without a null check, unlike the open-box
        // result holder.
        val familyMSg = data.getData(FamilyMessage::class.java).metadata()
        if (familyMSg.isOpen) {
            // 已经打开过
            openButton?.apply {
                setColors(
                    getColorOfTop(R.color.single_match_impressions_unselected),
                    getColorOfTop(R.color.single_match_impressions_unselected)
                )
                text = getString(R.string.vst_string_family_already_open_box)

                // Both states set their own listener, so a reused view never keeps the other
                // state's click action.
                setOnClickListener {
                    showAlreadyOpenedToast(this)
                }
            }

        } else {
            //没打开过
            openButton?.apply {
                text = getString(R.string.vst_string_family_war_open_box)
            }

            openButton?.setColors(
                getColorOfTop(R.color.family_war_box_result_nor_start),
                getColorOfTop(R.color.family_war_box_result_nor_end)
            )

            openButton?.setOnClickListener {
                onOpenBoxClick(familyMSg, data, it)
            }
        }

    }

    private fun showAlreadyOpenedToast(view: View) {
        ToastUtils.showResourceDefault(R.string.vst_string_family_battle_box_had_open)

    }

    private fun onOpenBoxClick(
        familyMsg: FamilyMsg,
        message: Message,
        view: View
    ) {
        // 打开宝箱
        val context = openButton?.context
        val family = FamilyDataRepository.currentFamily
        // With no current family, the tap does nothing.
        family?.let {
            ObvaNorManager.openBox(
                MasterManager.getMasterName(),
                it.familyID,
                familyMsg.battleID
            ) { model ->
                onBoxOpened(context, familyMsg, message, model)
            }
        }


    }

    private fun onBoxOpened(
        context: Context?,
        familyMsg: FamilyMsg,
        message: Message,
        openModel: ObvaNorBoxOpenModel?,
    ) {
        // A null model means no dialog, no flag change and no database write, so the button stays
        // in its unopened state.
        openModel?.let {
            showOpenedDialog(it, context as FragmentActivity?)

            // This sets the flag on the metadata object the message holds, so the rebind below and
            // the database write see the new state.
            familyMsg.isOpen = true

            // The rebind uses the holder's current message rather than the captured one, so a
            // holder recycled during the request is bound with its own data.
            this.message?.let { onBindContent(it) }

            GlobalScope.launchOrNullWithDefaults(Dispatchers.IO) {
                val msgDao = DatabaseManager.getDataTable(
                    AppDatabase::class.java, GroupMessageTable::class.java
                )
                // The message is cast to GroupMessage and updated by its own smsId.
                msgDao?.updateMessageBySmsId(message as GroupMessage, message.smsId)
            }
        }

    }

    private fun showOpenedDialog(openModel: ObvaNorBoxOpenModel, activity: FragmentActivity?) {
        val dialog = ObvaNorBoxGetedDialog()
        dialog.setData(openModel)
        dialog.show(activity, "ObvaNorBoxOpenedDialog")
    }


}
