/*
 * Lets the user pick one friend in a full-screen dialog and passes that user id back to a
 * SelectFriendCallBack. show stores the callback in the companion object rather than in the
 * fragment. onDestroy clears it only when the activity is not changing configurations, so a
 * recreated dialog can still reach it. The add and change buttons open FriendSelectorUI limited to
 * one pick, and the chosen id goes into selectUserId. updateSelectData then switches between the
 * empty prompt and the avatar-and-name row. Submit checks the network and a non-zero selection
 * before calling the callback and dismissing.
 */
package ornament.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentActivity
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogHomeShowPreviewSelectBinding
import common.ui.UserDisplayUtils
import common.widget.dialog.YWDialogFragment
import friend.FriendSelectorUI
import group.model.SelectFriendCallBack
import app.gift.ImageLoader2

class HomeShowPreviewSelectDialog : YWDialogFragment() {

    private var binding: DialogHomeShowPreviewSelectBinding? = null

    companion object {
        /**
         * Only one callback is held at a time, so calling show again replaces the previous
         * caller's callback.
         */
        private var needCallBack: SelectFriendCallBack? = null

        fun setNeedCallBack(callBack: SelectFriendCallBack?) {
            HomeShowPreviewSelectDialog.needCallBack = callBack
        }

        /**
         * When the context is not a FragmentActivity, nothing is stored or shown and null is
         * returned.
         */
        fun show(context: Context?, callBack: SelectFriendCallBack): HomeShowPreviewSelectDialog? {
            return if (context is FragmentActivity) {
                setNeedCallBack(callBack)
                val dialog = HomeShowPreviewSelectDialog()
                dialog.show(context, "HomeShowPreviewSelectDialog")
                dialog
            } else {
                null
            }
        }
    }

    /**
     * The selector is set to one pick, offline friends included and no ids filtered out; its
     * result is only recorded, and the outer callback is not called until submit.
     */
    private fun selectFriend() {
        val selectorOptions = FriendSelectorUI.SelectorOptions()
        selectorOptions.topTitle = getString(R.string.vst_string_friends_mine)
        selectorOptions.buttonTitle = getString(R.string.vst_string_limit_confirmation)
        selectorOptions.online = false
        selectorOptions.count = 1
        selectorOptions.filterIds = arrayListOf<Int>()
        FriendSelectorUI.startActivityForCallback(this.activity, selectorOptions,
            object : SelectFriendCallBack {
                override fun select(friendUserIds: IntArray) {
                    // An empty result keeps the previous selection; otherwise only the first id is
                    // used.
                    if (friendUserIds.isEmpty()) {
                        return
                    }
                    selectUserId = friendUserIds[0]
                    updateSelectData()
                }
            })
    }

    private fun setDialogStyle() {
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.let {
            var window: Window?
            it.window?.also {
                window = it
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }
    }

    /**
     * 0 means no friend has been selected yet; updateSelectData and submitRelation both check for
     * this value.
     */
    private var selectUserId = 0
    /**
     * If the network is unavailable, NetworkHelper handles the notice and the dialog stays open;
     * with selectUserId 42, the callback receives [42] and then the dialog is dismissed.
     */
    private fun submitRelation() {
        if (NetworkHelper.showNetworkUnavailableIfNeed(context)) {
            return
        }
        if (selectUserId == 0) {
            return
        }
        val selectFriend = intArrayOf(selectUserId)
        needCallBack?.select(selectFriend)
        dismiss()
    }

    /**
     * The selector result can arrive after the view is gone, so a null binding ends the call; with
     * 0 the add prompt is shown and submit is disabled.
     */
    private fun updateSelectData() {
        val binding = binding ?: return
        if (selectUserId == 0) {
            binding.limitDialogAddTv.visibility = View.VISIBLE
            binding.rlSelectParent.visibility = View.GONE
            binding.limitDialogSubmit.isEnabled = false
            return
        } else {
            binding.limitDialogAddTv.visibility = View.GONE
            binding.rlSelectParent.visibility = View.VISIBLE
            binding.limitDialogSubmit.isEnabled = true
        }
        ImageLoader2.imageManager
            .avatarLoader()
            .displayAvatarForUser(selectUserId, binding.limitDialogSelectImage)
        // The name is filled in asynchronously through the captured binding; without a user card
        // it falls back to the id, for example "42".
        UserDisplayUtils.queryUserCardByType(selectUserId, { userCard, _ ->
            binding.limitDialogSelectTv.text =
                if (userCard != null) ParseIOSEmoji.getSmallFaceString(userCard.userName) else selectUserId.toString()
        }, 2)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogHomeShowPreviewSelectBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // During a rotation the callback is kept for the recreated dialog; on a real teardown it
        // is released.
        if (activity?.isChangingConfigurations != true) {
            setNeedCallBack(null)
        }
    }

    override fun onStart() {
        super.onStart()
        setDialogStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding ?: return
        binding?.limitDialogClose?.setOnSingleClickListener({
            dismissAllowingStateLoss()
        }, 500)
        // The add and change buttons both open the same selector; a new pick replaces the current
        // one.
        binding?.limitDialogAddTv?.setOnSingleClickListener({
            selectFriend()
        }, 500)
        binding?.limitDialogChangeTv?.setOnSingleClickListener({
            selectFriend()
        }, 500)
        binding?.limitDialogSubmit?.setOnSingleClickListener({
            submitRelation()
        }, 500)
        // Sets the first state from selectUserId, which starts as 0, so the add prompt shows and
        // submit is disabled.
        updateSelectData()
    }

}
