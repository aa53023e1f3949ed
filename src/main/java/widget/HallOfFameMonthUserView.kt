/*
 * Recycler item view for one hall-of-fame user. A bind first resets the rank digit images and
 * draws a count from firstNum. It then loads the avatar and shows the user id as a placeholder
 * name. An asynchronous user and honor query follows; its callback checks that the view still
 * shows the same user, moves to the UI thread, and replaces the name, honor badge and account id,
 * adjusting the id view's margins first.
 */
package widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import app.context.AppContext
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.extend.dimensF
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemHallOfFameMonthUserViewBinding
import cn.velmeria.rvadapter.itemview.AbsRVItemView
import common.ui.UserDisplayUtils
import app.friend.manager.FriendManager
import hallOfFame.adapter.HallOfFameSectionAdapter
import app.gift.ImageLoader2
import renlalia.model.HallOfFameMonthUI

class HallOfFameMonthUserView(context: Context) : AbsRVItemView<HallOfFameMonthUI>(context) {
    private val binding = ItemHallOfFameMonthUserViewBinding.inflate(layoutInflater)

    init {
        layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        addView(binding.root, MATCH_PARENT, WRAP_CONTENT)
        // The avatar is not cropped to a circle but gets a border as wide as the S dimension.
        binding.avatarView.setRoundParams(
            RoundParams(asCircle = false).apply {
                borderWidth = dimensF(com.torvedor.smallest_width.R.dimen.S)
            }
        )
    }

    override fun onBindView(
        position: Int,
        itemData: HallOfFameMonthUI
    ) {
        // Items without userData return at once, leaving whatever the recycled view showed before.
        val userData = itemData.userData ?: return
        // Every digit view is reset first because the view is recycled and the branches below only
        // turn parts back on.
        binding.ivNum1.visibility = View.GONE
        binding.ivNum2.visibility = View.GONE
        binding.ivAdd.visibility = View.GONE
        binding.ivNum1.background = null
        binding.ivNum2.background = null
        // A firstNum of 0 or 1 hides the whole count row; 2 and above show it.
        if (userData.firstNum > 1) {
            binding.llLevel.visibility = View.VISIBLE
            // Tens and units digit, each capped at 9
            val num1 = (userData.firstNum / 10).coerceAtMost(9)
            val num2 = (userData.firstNum % 10).coerceAtMost(9)
            HallOfFameSectionAdapter.rankIcons.run {
                binding.ivNum2.visibility = View.VISIBLE
                // Above 99, both digit slots show the capped tens image plus the add sign: for
                // 150, num1 is 15 capped to 9, so both slots show icon 9.
                if (userData.firstNum > 99) {
                    binding.ivAdd.visibility = View.VISIBLE
                    get(num1)?.let {
                        binding.ivNum1.visibility = View.VISIBLE
                        binding.ivNum1.background = AppContext.getDrawable(it)
                        binding.ivNum2.background = AppContext.getDrawable(it)
                    }
                } else {
                    // Below 100 the tens image appears only when it is nonzero: 7 shows just the
                    // units icon 7, while 42 shows 4 then 2.
                    if (num1 > 0) {
                        get(num1)?.let {
                            binding.ivNum1.visibility = View.VISIBLE
                            binding.ivNum1.background = AppContext.getDrawable(it)
                        }
                    }
                    get(num2)?.let {
                        binding.ivNum2.background = AppContext.getDrawable(it)
                    }
                }
            }
        } else {
            binding.llLevel.visibility = View.GONE
        }
        // The avatar load and the id placeholder run before the query, so the row has content
        // while the lookup is pending.
        val userId = userData.userID
        ImageLoader2.holder.getAvatarLoader().displayAvatarWithSize(
            userId,
            binding.avatarView,
            "xs"
        )
        binding.nobleIconNameView.setEllipsizedUserName(userId.toString())
        UserDisplayUtils.queryUserAndHonorByFlag(userId, { _, userHonor ->
            // Ignore results for a user this view no longer shows
            if (data?.userData?.userID == userId) {
                // Every view change from the lookup result is posted through Dispatcher to the UI
                // thread.
                Dispatcher.runOnUiThread {
                    // The name prefers FriendManager's display name, falls back to the numeric id,
                    // and is passed through the small-emoji parser.
                    val displayName = ParseIOSEmoji.getContainFaceString(
                        context,
                        FriendManager.getDisplayNameOr(userId, userId.toString()),
                        ParseIOSEmoji.EmojiType.SMALL
                    )
                    binding.nobleIconNameView.setSpannableUserName(displayName, 70f)
                    // With no honor data, the margins, honor badge and account id keep their
                    // earlier values.
                    userHonor?.let { honor ->
                        updateAccountIdMargins(honor, binding)
                        binding.nobleIconNameView.updateHonor(honor, false, false)
                        binding.accountIdView.updateUserId(
                            userId,
                            honor.superAccount,
                            honor.noble,
                            true,
                            8,
                            AppContext.getColorOfTop(R.color.white),
                            8,
                            28,
                            true,
                            false
                        )
                    }
                }
            }
        }, false)
    }

    /**
     * Payload binds do nothing, so partial updates leave the row as it is.
     */
    override fun onBindView(payloads: List<Any>) {
    }

    /**
     * Sets the account id view's end and bottom margins from the honor. A superAccount of 0 gives
     * 0/0, a nameplate showable for the noble value gives -10dp/-7dp, and anything else gives
     * 0/-7dp. The layout params are reassigned so the new margins are applied.
     */
    private fun updateAccountIdMargins(
        userHonor: UserHonor,
        binding: ItemHallOfFameMonthUserViewBinding
    ) {
        if (userHonor.superAccount == 0) {
            (binding.accountIdView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginEnd = ViewHelper.dp2px(0f)
                bottomMargin = ViewHelper.dp2px(0f)
                binding.accountIdView.layoutParams = this
            }
            return
        }
        if (binding.accountIdView.canShowNameplate(userHonor.noble)) {
            (binding.accountIdView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginEnd = ViewHelper.dp2px(-10f)
                bottomMargin = ViewHelper.dp2px(-7f)
                binding.accountIdView.layoutParams = this
            }
        } else {
            (binding.accountIdView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginEnd = ViewHelper.dp2px(0f)
                bottomMargin = ViewHelper.dp2px(-7f)
                binding.accountIdView.layoutParams = this
            }

        }
    }
}
