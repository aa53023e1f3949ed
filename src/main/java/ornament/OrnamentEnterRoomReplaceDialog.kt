/*
 * Lets the user pick one friend to bind to an ornament's room-entry effect, then sends that
 * pairing to the server from a full-screen dialog that cannot be dismissed by tapping outside it.
 * showDialog puts the ornament id, any already chosen user id and a first-bind flag into the
 * fragment arguments, and onCreateView copies them into fields. The add and change texts open the
 * friend selector. onActivityResult takes the first returned id and redraws the view through
 * updateSelectData. Submitting runs a server transaction; on success it sends a message, shows a
 * toast and closes the dialog shortly after.
 */
package ornament

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.FragmentActivity

import api.web.HttpResult
import api.web.RoomEffectWebApi

import app.apiurl.requestTransactionWithDefaults
import app.context.AppContext
import app.coroutine.launchOrNull
import app.gift.ImageLoader2
import app.request.OrnamentRequests

import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogEnterRoomReplaceBinding

import common.ui.BaseActivity
import common.ui.UserDisplayUtils
import common.widget.dialog.YWDialogFragment

import friend.FriendSelectorUI

import toast.ToastUtils

import java.util.ArrayList

class OrnamentEnterRoomReplaceDialog : YWDialogFragment() {

    /**
     * Read from the arguments and sent unchanged together with the chosen user when the binding is
     * submitted.
     */
    private var ornamentId = 0
    /**
     * 0 means no friend is chosen: updateSelectData then shows the add prompt and disables submit,
     * and submitRelation returns early.
     */
    private var selectUserId = 0
    /**
     * Decides the submit button label and which title is shown once a friend is chosen.
     */
    private var isFirstBind = false

    /**
     * Null outside the view lifecycle, because onDestroyView clears it; later callbacks therefore
     * reach views only through safe calls.
     */
    private var binding: DialogEnterRoomReplaceBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogEnterRoomReplaceBinding.inflate(inflater)
        arguments?.apply {
            ornamentId = this.getInt("ornamentId")
            selectUserId = this.getInt("selectUserId")
            isFirstBind = this.getBoolean("isFirstBind")
        }
        // Non-null here because it was assigned just above.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start: the dialog gets a transparent, full-screen window and cannot be
        // cancelled.
        setDialogStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.limitDialogClose?.setOnSingleClickListener({
            dismissAllowingStateLoss()
        }, 500)
        if (!isFirstBind) binding?.limitDialogSubmit?.text =
            AppContext.getString2(R.string.vst_string_specila_effect_animate_bind_hud_btn)
        binding?.limitDialogAddTv?.setOnSingleClickListener({
            // 选择好友
            selectFriend()
        }, 500)
        binding?.limitDialogChangeTv?.setOnSingleClickListener({
            // 选择好友
            selectFriend()
        }, 500)
        binding?.limitDialogSubmit?.setOnSingleClickListener({
            // 提交
            submitRelation()
        }, 500)

        // Draws the first state from the argument values. For example, a selectUserId of 0 shows
        // only the add prompt.
        updateSelectData()
    }

    /**
     * 选择好友
     */
    private fun selectFriend() {
        val options = FriendSelectorUI.SelectorOptions()
        options.topTitle = this.getString(R.string.vst_string_friends_mine)
        options.buttonTitle = this.getString(R.string.vst_string_limit_confirmation)
        options.online = false
        // Exactly one friend may be picked, and the empty filter list excludes nobody.
        options.count = 1
        options.filterIds = ArrayList<Int>()
        // The choice comes back through onActivityResult under REQUEST_CODE.
        FriendSelectorUI.startActivityForResult(this, options, REQUEST_CODE)
    }

    private fun setDialogStyle() {
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(0))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * 提交选择结果
     */
    private fun submitRelation() {
        // Does nothing when the network helper reports no connection or no friend has been chosen.
        if (NetworkHelper.showNetworkUnavailableIfNeed(context) || selectUserId == 0) return
        (activity as? BaseActivity)?.showWaitingDialog(R.string.common_submitting)
        // The coroutine is in GlobalScope, so it can outlive this fragment. That is why activity
        // and binding are reached only through safe calls after the request.
        launchOrNull(GlobalScope, Dispatchers.Main) {
            val result = requestTransactionWithDefaults<HttpResult?>(RoomEffectWebApi.getTransactionKey()) {
                OrnamentRequests.setSpecialEffectPeerID(ornamentId, selectUserId)
            } ?: HttpResult(false)
            (activity as? BaseActivity)?.dismissWaitingDialog()
            if (result.isSuccess) {
                MessageProxy.sendMessage(40300027)
                ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.vst_string_bind_success_tip))
                // Closes the dialog 100 ms later, posted on the close button. If the view is
                // already gone, binding is null and nothing is posted.
                binding?.limitDialogClose?.postDelayed({
                    dismissAllowingStateLoss()
                }, 100)
            } else {
                ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.vst_string_bind_failed_tip))
            }
        }

    }

    private fun updateSelectData() {
        binding?.apply {
            // With no friend chosen, the selection area is hidden and submit stays disabled,
            // whatever isFirstBind is.
            if (selectUserId == 0) {
                limitDialogAddTv.visibility = View.VISIBLE
                rlSelectParent.visibility = View.GONE
                limitDialogSubmit.isEnabled = false
                tvLimitDialogTitle.text =
                    AppContext.getString2(R.string.vst_string_specila_effect_animate_unbind_hud_title)
            } else {
                // With a friend chosen, a first bind keeps the same title as the empty state;
                // otherwise the bind title is used.
                if (isFirstBind) tvLimitDialogTitle.text =
                    AppContext.getString2(R.string.vst_string_specila_effect_animate_unbind_hud_title)
                else tvLimitDialogTitle.text =
                    AppContext.getString2(R.string.vst_string_specila_effect_animate_bind_hud_title)

                limitDialogAddTv.visibility = View.GONE
                rlSelectParent.visibility = View.VISIBLE
                limitDialogSubmit.isEnabled = true
                ImageLoader2.avatarLoader().displayAvatarForUser(selectUserId, limitDialogSelectImage)
                // The name arrives in a callback. When no card is found, the numeric id is shown
                // instead, e.g. "12345".
                UserDisplayUtils.queryUserCardByType(selectUserId, { card, _ ->
                    limitDialogSelectTv.text = if (card != null) ParseIOSEmoji.getSmallFaceString(card.userName)
                    else selectUserId.toString()
                }, 2)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Ignores results for other request codes and results the selector did not return as
        // RESULT_OK.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            intent?.getIntArrayExtra("friend_selector_userid_list")?.let {
                // An empty id array leaves the current choice unchanged; otherwise only the first
                // id is used.
                if (it.isNotEmpty()) {
                    selectUserId = it[0]
                    updateSelectData()
                }
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 2002

        /**
         * Arguments are used so the three values come back through the arguments bundle in
         * onCreateView.
         */
        fun showDialog(activity: FragmentActivity, ornamentId: Int, selectUserId: Int, isFirstBind: Boolean) {
            val dialog = OrnamentEnterRoomReplaceDialog()
            val arg = Bundle()
            arg.putInt("selectUserId", selectUserId)
            arg.putInt("ornamentId", ornamentId)
            arg.putBoolean("isFirstBind", isFirstBind)
            dialog.arguments = arg
            dialog.show(activity, "OrnamentEnterRoomReplaceDialog")
        }
    }
}
