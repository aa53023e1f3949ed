/*
 * A bottom dialog that shows a grid of action expressions to send to a target user in a chat room.
 * show puts the user ID into the arguments. onCreateView binds the layout, and onStart sizes the
 * window to full width at the bottom behind a dim. onViewCreated runs initView before initData, so
 * the grid and its click handler exist before data is loaded. A click sends the expression only
 * when the target is on a seat or is the room owner and the expression is downloaded; every click
 * dismisses the dialog.
 */
package chatroom.core.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chatroom.room.ChatRoomManager
import app.chatroom.room.RoomManagerHub
import app.context.AppContext
import app.gift.ImageLoader2
import app.request.ChatRoomRequest
import chatroom.core.adapter.ActionExpressionAdapter
import chatroom.expression.model.ExpressionNobleModel
import app.expression.ExpressionItem
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiRoomActionEpressionDialogBinding
import com.torvedor.smallest_width.R.dimen
import common.ui.UserDisplayUtils
import common.widget.dialog.YWDialogFragment
import toast.ToastUtils

class ActionExpressionPopupWindow : YWDialogFragment() {
    private val mAdapter = ActionExpressionAdapter()
    /**
     * Target user ID, taken from the "userID" argument in initData; it stays 0 if the argument is
     * missing.
     */
    var userID = 0
    private var binding: UiRoomActionEpressionDialogBinding? = null

    private fun initData() {
        if (binding == null) {
            return
        }
        userID = arguments?.getInt("userID") ?: 0
        val list = RoomManagerHub.getActionExpressionManager().getExpressions()
        // The adapter receives the expression list together with the current user's honor only
        // inside the honor query callback, so the grid fills when that callback runs.
        UserDisplayUtils.queryHonorOnly(
            MasterManager.getMasterId(),
            { card, honor ->
                mAdapter.setData(list!! as List<ExpressionItem?>, honor)
            },
            false
        )
        // Shows the target user's name from the card query. The safe call leaves the label alone
        // if the binding is null when the callback runs.
        UserDisplayUtils.queryUserCardByType(
            userID,
            { cacheCard, honor ->
                binding?.tvPpwActionEpressionName?.text = cacheCard?.userName
            },
            2
        )
        // The avatar is drawn round with a border whose width comes from a dimension resource.
        val params = RoundParams(true)
        params.borderColor = Color.parseColor("#32FFFFFF")
        params.borderWidth = AppContext.getContext().dimensPo(dimen.a).toFloat()
        binding?.ivAvatar?.setRoundParams(params)
        // The binding was null-checked at the top of initData, so the non-null assertion holds
        // here.
        ImageLoader2.ImageManagerHolder.getAvatarImageLoader()
            .displayAvatarForUser(userID, binding!!.ivAvatar)
    }

    fun initView() {
        val bind = binding ?: return
        with(bind) {
            // Five columns per row, scrolling vertically.
            rvPpwActionEpression.layoutManager = GridLayoutManager(context, 5, RecyclerView.VERTICAL, false)
            rvPpwActionEpression.adapter = mAdapter
            mAdapter.setOnItemClickListener {
                // The clicked view's tag must hold an ExpressionNobleModel; any other tag makes
                // this cast throw.
                val data = it.tag as ExpressionNobleModel
                val isSendGuarder =
                    RoomManagerHub.getZenlaRioManager().isOnSeat(userID)
                // This reduces to "on seat or room owner". Example: a target who is off seat but
                // is the owner passes; a target who is off seat and not the owner goes to the else
                // branch.
                if ((!isSendGuarder && ChatRoomManager.isOwnerId(userID)) || isSendGuarder) {
                    // An expression that is not downloaded only shows a loading toast and nothing
                    // is sent, but the dialog still closes below.
                    if (RoomManagerHub.getSessionManager().isDownloaded(data.expressionID))
                        ChatRoomRequest.setInteractExpression(
                            data.expressionID,
                            userID
                        )
                    else {
                        ToastUtils.showResourceDefault(R.string.vst_string_chat_room_action_expression_loading)
                    }
                    dismissAllowingStateLoss()
                } else {
                    // The target is neither on a seat nor the owner, so a toast explains this and
                    // nothing is sent.
                    ToastUtils.showResourceDefault(R.string.vst_string_chat_room_action_expression_user_already_not_speak)
                    dismissAllowingStateLoss()
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Frameless style, so the layout and the window settings in onStart define the whole look.
        setStyle(STYLE_NO_FRAME,
            cn.velmeria.pengpeng.R.style.DialogNoBorder)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The dialog already exists when a shown DialogFragment creates its view, so it is
        // configured here. The layout is inflated with the dialog's context and then bound, and
        // the passed inflater is not used.
        val dialog = dialog!!
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setWindowAnimations(R.style.DialogAnimNew)
        val view = View.inflate(dialog.context, R.layout.ui_room_action_epression_dialog, null)
        binding = UiRoomActionEpressionDialogBinding.bind(view)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        if (window != null) {
            // A transparent background lets the layout draw its own shape. The window is then
            // stretched to full width, pinned to the bottom, and the content behind it is dimmed
            // by half.
            window.setBackgroundDrawable(ColorDrawable(0))
            val layoutParams = window.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.dimAmount = 0.5f
            layoutParams.gravity = Gravity.BOTTOM
            window.attributes = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    companion object {
        fun show(activity: FragmentActivity, userID: Int) {
            // Shows the dialog only while the activity is running, and passes the user ID through
            // arguments so it survives fragment recreation.
            if (ActivityHelper.isActivityRunning(activity)) {
                val window = ActionExpressionPopupWindow()
                val bundle = Bundle().apply {
                    putInt("userID",userID)
                }
                window.arguments = bundle
                window.show(activity, "RoomUserMenuDialog")
            }
        }
    }

}
