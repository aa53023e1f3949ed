/*
 * Lets the user pick one friend and bind them to a limit relation paid for from a backpack item,
 * with two preview pages in a non-looping banner. The companion's show packs the limit id,
 * duration and backpack id into the arguments, and onCreateView reads them back. Choosing a friend
 * opens the friend selector activity. onActivityResult stores the first returned id and calls
 * updateSelectData, which rebuilds both pages and the selection row. Submitting asks for
 * confirmation when the cache already holds a relation for that friend, then sends the bind
 * request on the main dispatcher and closes the dialog on success.
 */
package profile.intimate.limitFriend

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import app.context.AppContext
import app.gift.ImageLoader2
import app.request.BestFriendRequest
import app.apiurl.requestTransaction
import app.profile.config.TransactionKeyBuilder
import api.web.HttpResult
import app.indicator.IndicatorDimens

import toast.ToastUtils

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

import api.web.ApiResult

import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.lmkit.widget.AlertDialogEx
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogLimitPreviewSelectBinding

import com.zhpan.bannerview.BannerViewPager

import common.ui.UserDisplayUtils
import common.widget.dialog.YWDialogFragment

import friend.FriendSelectorUI

import profile.intimate.IntimateModelCache
import profile.intimate.adapter.LimitPreviewAdapter
import profile.model.LimitPreviewData

class LimitPreviewSelectDialog : YWDialogFragment() {

    companion object {
        /**
         * Tags the friend-selector launch so that onActivityResult reacts only to that result.
         */
        const val REQUEST_CODE: Int = 2002
        const val LIMIT_ID: String = "LIMIT_ID"
        const val DURATION: String = "DURATION"
        const val BACKPACK_ID: String = "BACKPACK_ID"

        /**
         * The values travel in the arguments Bundle instead of fields, so the fragment can read
         * them again in onCreateView when it is re-created.
         */
        fun show(activity: FragmentActivity, limitId: Int, duration: Int, backpackId: Long) {
            val dialog = LimitPreviewSelectDialog()
            val args = Bundle()
            args.putInt(LIMIT_ID, limitId)
            args.putInt(DURATION, duration)
            args.putLong(BACKPACK_ID, backpackId)
            dialog.arguments = args
            dialog.show(activity, "LimitPreviewSelectDialog")
        }

    }

    /**
     * Non-null only between onCreateView and onDestroyView, which is why callbacks reach it
     * through null-checked calls.
     */
    private var binding: DialogLimitPreviewSelectBinding? = null

    private var limitId: Int = 0
    private var duration: Int = 0
    private var backpackId: Long = 0
    /**
     * Remembers the current banner page so that updateSelectData can restore it after it recreates
     * the pages.
     */
    private var selectPosition: Int = 0
    /**
     * Zero means no friend has been chosen yet; the view state and the submit guard both test for
     * it.
     */
    private var selectUserId: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogLimitPreviewSelectBinding.inflate(inflater)
        // Without arguments, all three fields keep their default of 0.
        arguments?.let {
            limitId = it.getInt(LIMIT_ID)
            duration = it.getInt(DURATION)
            backpackId = it.getLong(BACKPACK_ID)
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        setDialogStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.limitDialogClose?.setOnSingleClickListener({ dismissAllowingStateLoss() }, 500)
        (binding?.limitDialogBannerView as BannerViewPager<LimitPreviewData>).run {
            registerLifecycleObserver(lifecycle)
            setAdapter(LimitPreviewAdapter())
            setCanLoop(false)
            setIndicatorSliderGap(IndicatorDimens.dpToPx(2f))
            setIndicatorSliderColor(AppContext.getColorOfTop(R.color.stroke), AppContext.getColorOfTop(R.color.sub_content))
        }
        binding?.limitDialogBannerView?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Page 0 gets the seat-link title and every other page gets the entry title; with the
            // two pages built below, that means page 1.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectPosition = position
                if (position == 0) {
                    binding?.tvLimitDialogTitle?.text = AppContext.getString2(R.string.vst_string_limit_seat_link)
                } else {
                    binding?.tvLimitDialogTitle?.text = AppContext.getString2(R.string.vst_string_limit_entry)
                }
            }
        })
        binding?.limitDialogAddTv?.setOnSingleClickListener({ selectFriend() }, 500)
        binding?.limitDialogChangeTv?.setOnSingleClickListener({ selectFriend() }, 500)
        binding?.limitDialogSubmit?.setOnSingleClickListener({
            // The confirm prompt appears only when a friend is chosen and the cache already finds
            // a relation for that id; otherwise submission goes straight ahead.
            if (selectUserId != 0 && IntimateModelCache.findLimitRelation(selectUserId) != null) {
                showConfirmDialog()
            } else {
                submitRelation()
            }
        }, 500)
        updateSelectData()
    }

    private fun selectFriend() {
        val options = FriendSelectorUI.SelectorOptions().apply {
            topTitle = getString(R.string.vst_string_friends_mine)
            buttonTitle = getString(R.string.vst_string_limit_confirmation)
            online = false
            // Limits the selector to one friend, which matches onActivityResult reading only the
            // first id.
            count = 1
            filterIds = ArrayList<Int>()
        }
        FriendSelectorUI.startActivityForResult(this, options, REQUEST_CODE)
    }


    private fun setDialogStyle() {
        // With cancelling off and outside touches ignored, the dialog closes only through the
        // close button or after a successful bind. This runs in onStart, once the dialog window
        // exists.
        isCancelable = false
        dialog?.apply { setCanceledOnTouchOutside(false) }
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // A full-screen transparent window leaves the whole backdrop to the inflated layout.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    private fun showConfirmDialog() {
        AlertDialogEx.Builder(activity).run {
            setTitle(R.string.common_prompt)
            setMessage(getString(R.string.vst_string_bind_limit_friend_confirm_tip))
            setPositiveButton(R.string.vst_string_common_ok) { _, _ -> submitRelation() }
            setNegativeButton(R.string.common_cancel, null)
            create()
        }.apply {
            // The confirm prompt can be cancelled with back, but not by tapping outside it.
            setCancelable(true)
            setCanceledOnTouchOutside(false)
        }.show()
    }

    private fun submitRelation() {
        // Returns early when the network helper reports no connection or no friend is selected, so
        // no request is sent.
        if (NetworkHelper.showNetworkUnavailableIfNeed(context) || selectUserId == 0) return
        // The waiting indicator shows only when the host is LimitFriendActivity; under any other
        // host the request still runs, just without it.
        val host = activity as? LimitFriendActivity
        host?.showWaitingDialog(R.string.common_submitting)
        GlobalScope.launch(Dispatchers.Main) {
            // A null transaction result is turned into a failed ApiResult, so the else branch
            // handles it as a failure.
            val apiResult = requestTransaction<HttpResult>(TransactionKeyBuilder.limitRelationKey()) {
                BestFriendRequest.bindLimitRelation(selectUserId, backpackId)
            } ?: ApiResult(false)
            host?.dismissWaitingDialog()
            if (apiResult.isSuccess) {
                MessageProxy.sendEmptyMessage(40120381)
                ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_bind_success_tip))
                // Dismissal waits 100 ms on the close view; if the view is already gone, binding
                // is null and nothing is posted.
                binding?.limitDialogClose?.postDelayed({ dismissAllowingStateLoss() }, 100)
            } else {
                ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_bind_failed_tip))
            }
        }
    }

    /**
     * Both pages are rebuilt from scratch with the same user, limit and duration and differ only
     * in their first value, 0 or 1, which matches the page index. The saved page is then restored
     * without animation.
     */
    private fun updateSelectData() {
        binding?.run {
            (limitDialogBannerView as BannerViewPager<LimitPreviewData>).create(mutableListOf<LimitPreviewData>().apply {
                add(LimitPreviewData(0, selectUserId, limitId, duration))
                add(LimitPreviewData(1, selectUserId, limitId, duration))
            })
            limitDialogBannerView.setCurrentItem(selectPosition, false)
            // With no friend chosen, the add button shows, the selection row hides and submit is
            // disabled.
            if (selectUserId == 0) {
                limitDialogAddTv.visibility = View.VISIBLE
                rlSelectParent.visibility = View.GONE
                limitDialogSubmit.isEnabled = false
            } else {
                limitDialogAddTv.visibility = View.GONE
                rlSelectParent.visibility = View.VISIBLE
                limitDialogSubmit.isEnabled = true
                ImageLoader2.getAvatarLoader().displayAvatarForUser(selectUserId, limitDialogSelectImage)
                // The shown name falls back to the numeric id when no card comes back.
                UserDisplayUtils.queryUserCardByType(selectUserId, { card, _ ->
                    limitDialogSelectTv.text = if (card != null) ParseIOSEmoji.getSmallFaceString(card.userName) else selectUserId.toString()
                }, 2)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A missing or empty id list leaves the earlier selection unchanged, and cancelled or
            // unrelated results are ignored.
            val userIds = data?.getIntArrayExtra("friend_selector_userid_list")
            if (userIds != null && userIds.isNotEmpty()) {
                selectUserId = userIds[0]
                updateSelectData()
            }
        }
    }

}
