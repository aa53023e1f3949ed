/*
 * A confirmation dialog for sending a text as a whole-site message. newInstance stores the text
 * under "key_data", onCreate reads it, and onViewCreated shows it. The title states a free send
 * when OrnamentManager reports an ID above zero; otherwise it shows the configured coin cost with
 * an inline coin icon. Confirm checks network and login state first. It then sends through
 * DaoDaoManager, either directly or after the coin check, and closes the dialog.
 */
package chatroom.core.widget

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.text.HtmlCompat
import app.analytics.OrnamentManager
import chatroom.daodao2.DaoDaoManager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogAllRoomMsgConfirmBinding
import common.widget.dialog.YWDialogFragment
import config.ConfigManager2.CONFIG_KEY_ALL_ROOM_MSG_COST
import config.ConfigManager2
import numberformat.CoinShop
import toast.ToastUtils

/**
 * 全站消息确认Dialog
 */
class AllRoomMsgConfirmDialog : YWDialogFragment() {
    private var _viewBinding: DialogAllRoomMsgConfirmBinding? = null
    /**
     * Valid only after onCreateView assigns _viewBinding; reading it earlier throws.
     */
    private val viewBinding get() = _viewBinding!!
    private var content: CharSequence = ""

    /**
     * 窗口基本配置
     */
    private fun initWindow() {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument gives an empty message.
        content = arguments?.getString("key_data").orEmpty()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        _viewBinding = DialogAllRoomMsgConfirmBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(true)
        initWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isCancelable = false
        viewBinding.tvContent.text = content
        var isFreeSendMsg = false
        // The cost comes from config, with the key's own default as the fallback.
        val allRoomMsgCoins = ConfigManager2.getInt(CONFIG_KEY_ALL_ROOM_MSG_COST, CONFIG_KEY_ALL_ROOM_MSG_COST.defaultInt)
        OrnamentManager.getOrnamentId().apply {
            // A positive ornament ID is inserted into the title and marks the send as free, so the
            // coin check below is skipped.
            if (this > 0) {
                viewBinding.tvTitle.text =
                    view.context.getString(R.string.all_room_msg_confirm_free, this)
                isFreeSendMsg = true
            } else {
                // The title string embeds the cost and the coin drawable's resource ID. The image
                // getter turns the image source text back into that ID to load the drawable.
                viewBinding.tvTitle.text = HtmlCompat.fromHtml(
                    resources.getString(
                        R.string.all_room_msg_confirm_title,
                        allRoomMsgCoins,
                        R.drawable.ic_all_room_coin
                    ),
                    HtmlCompat.FROM_HTML_MODE_COMPACT,
                    {
                        resources.getDrawable(it.toInt(), null).apply {
                            //这里必须设置，否则图片不显示
                            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                        }
                    },
                    null
                )
            }
        }
        viewBinding.btnConfirm.setOnClickListener {
            // With no network or no online user, a toast is shown and the dialog stays open.
            if (!NetworkHelper.isConnected(context) || !MasterManager.isUserOnline()) {
                ToastUtils.showResourceDefault(R.string.common_network_poor)
                return@setOnClickListener
            }
            if (!isFreeSendMsg) {
                // The paid path sends only when checkTotalCoinsOrShowDialog returns false for the
                // configured cost; when it returns true nothing is sent.
                if (!CoinShop.checkTotalCoinsOrShowDialog(
                        context, allRoomMsgCoins
                    )
                ) {
                    DaoDaoManager.sendTextMessage(content)
                }
            } else {
                DaoDaoManager.sendTextMessage(content)
            }
            // Reached after both paths, so the dialog closes even when nothing was sent.
            dismissAllowingStateLoss()
        }
        viewBinding.btnCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * toString keeps only the plain characters, so any spans on the text are dropped before it
         * is stored in arguments.
         */
        fun newInstanceFromText(content: CharSequence): AllRoomMsgConfirmDialog {
            return newInstance(content.toString())
        }

        fun newInstance(content: String): AllRoomMsgConfirmDialog {
            val bundle = Bundle()
            bundle.putString("key_data", content)
            val fragment = AllRoomMsgConfirmDialog()
            fragment.arguments = bundle
            return fragment
        }
    }
}
