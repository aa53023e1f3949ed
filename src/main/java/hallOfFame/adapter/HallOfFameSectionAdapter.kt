/*
 * Shows one year's hall-of-fame entries as a RecyclerView section: a header holding the year text
 * and one row per entry. The base adapter, configured with the two layouts, creates holders
 * through the two create methods and fills them through the two bind methods. Each row draws the
 * repeat count with digit images, shows the date and the user id, then asks for the user's card
 * and honor. Those results arrive later and are applied on the UI thread only if the row still
 * shows the same user. Tapping a row opens that user's friend home screen.
 */
package hallOfFame.adapter

import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.HeaderHallOfFameSectionBinding
import cn.velmeria.pengpeng.databinding.ItemHallOfFameBinding
import common.ui.UserDisplayUtils
import friend.FriendHomeUI
import app.gift.ImageLoader2
import section.RecyclerAdapterBase
import section.SectionBuilder
import app.friend.manager.FriendManager
import renlalia.model.HallOfFame

class HallOfFameSectionAdapter(private val year: String, private val hallOfFameList: List<HallOfFame>) : RecyclerAdapterBase(SectionBuilder.builder()
        .itemLayout(R.layout.item_hall_of_fame)
        .headerLayout(R.layout.header_hall_of_fame_section)
        .build()) {

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        val headerViewHolder = holder as HeaderViewHolder

        headerViewHolder.binding.tvYear.text = year
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position is used directly as an index into hallOfFameList, so it must lie in 0 until
        // getItemCount().
        val hallOfFame = hallOfFameList[position]
        (holder as ItemViewHolder).bind2(hallOfFame)
        // A new listener is set on every bind and captures this bind's entry, so a recycled row
        // opens the user it now shows.
        holder.itemView.setOnClickListener(object : OnSingleClickListener(500) {
            override fun onSingleClick(v: View) {
                FriendHomeUI.startActivity(holder.itemView.context, hallOfFame.userId, 0, 18)
            }
        })
    }

    /**
     * Counts only the entries; the header is not included in this number.
     */
    override fun getItemCount(): Int {
        return hallOfFameList.size
    }

    override fun onCreateHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        val binding = HeaderHallOfFameSectionBinding.bind(view)
        return HeaderViewHolder(binding)
    }

    override fun onCreateItemViewHolder(view: View): RecyclerView.ViewHolder {
        val binding = ItemHallOfFameBinding.bind(view)
        return ItemViewHolder(binding)
    }

    companion object {
        /**
         * Maps one decimal digit, 0 to 9, to its image; any other key yields null, and the callers
         * then draw nothing.
         */
        val rankIcons: Map<Int, Int> = mapOf(
                0 to R.drawable.ic_hall_of_fame_num0,
                1 to R.drawable.ic_hall_of_fame_num1,
                2 to R.drawable.ic_hall_of_fame_num2,
                3 to R.drawable.ic_hall_of_fame_num3,
                4 to R.drawable.ic_hall_of_fame_num4,
                5 to R.drawable.ic_hall_of_fame_num5,
                6 to R.drawable.ic_hall_of_fame_num6,
                7 to R.drawable.ic_hall_of_fame_num7,
                8 to R.drawable.ic_hall_of_fame_num8,
                9 to R.drawable.ic_hall_of_fame_num9
        )

        /**
         * Maps month numbers 1 to 12 to title strings; other keys yield null.
         */
        val monthTitles: Map<Int, Int> = mapOf(
                1 to R.string.vst_string_star_man_title_january,
                2 to R.string.vst_string_star_man_title_february,
                3 to R.string.vst_string_star_man_title_march,
                4 to R.string.vst_string_star_man_title_april,
                5 to R.string.vst_string_star_man_title_may,
                6 to R.string.vst_string_star_man_title_june,
                7 to R.string.vst_string_star_man_title_july,
                8 to R.string.vst_string_star_man_title_august,
                9 to R.string.vst_string_star_man_title_september,
                10 to R.string.vst_string_star_man_title_october,
                11 to R.string.vst_string_star_man_title_november,
                12 to R.string.vst_string_star_man_title_december
        )
    }

    private class HeaderViewHolder(val binding: HeaderHallOfFameSectionBinding) : RecyclerView.ViewHolder(binding.root)

    class ItemViewHolder(private val binding: ItemHallOfFameBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Records which user this holder currently shows, so late callbacks for a user shown
         * earlier can be dropped after the holder is recycled.
         */
        private var userId: Int = 0

        init {
            // The 6dp corner rounding is set once per holder, not on every bind.
            val dp6 = ViewHelper.dp2pxf(6F)
            binding.avatarView.setRoundParams(RoundParams(false, radius = dp6))
        }

        fun bind2(hallOfFame: HallOfFame) {
            userId = hallOfFame.userId

            // Holders are reused, so the digit and plus views from the previous entry are hidden
            // and cleared before the new entry is drawn.
            binding.ivNum1.visibility = View.GONE
            binding.ivNum2.visibility = View.GONE
            binding.ivAdd.visibility = View.GONE

            binding.ivNum1.background = null
            binding.ivNum2.background = null

            ImageLoader2.get().displayAvatarForUser(userId, binding.avatarView, "xs")

            // A count is shown only from 2 repeats upward. For example, 23 gives tens 2 and units
            // 3, so both digit views show; 7 gives tens 0, so only the units view shows.
            if (hallOfFame.peats > 1) {
                binding.llLevel.visibility = View.VISIBLE

                val positiveNum = hallOfFame.peats / 10
                val lastNum = hallOfFame.peats % 10

                // The tens digit is capped at 9 for counts of 100 and above. The units digit is
                // already 0 to 9 for any non-negative count.
                val num1 = positiveNum.coerceAtMost(9)
                val num2 = lastNum.coerceAtMost(9)
                binding.ivNum2.visibility = View.VISIBLE
                if (hallOfFame.peats > 99) {
                    // more than 99 repeats is shown as "99+"
                    binding.ivAdd.visibility = View.VISIBLE

                    // For any count above 99 the tens digit is always 9; for example, 150 / 10 =
                    // 15 is capped to 9. Both digit views therefore get the 9 image next to the
                    // plus sign, and the units digit is ignored.
                    rankIcons[num1]?.run {
                        binding.ivNum1.visibility = View.VISIBLE
                        binding.ivNum1.background = AppContext.getDrawable(this)
                        binding.ivNum2.background = AppContext.getDrawable(this)
                    }
                } else {
                    // A leading zero is suppressed: the tens view stays hidden for counts 2 to 9.
                    if (num1 > 0) {
                        rankIcons[num1]?.run {
                            binding.ivNum1.visibility = View.VISIBLE
                            binding.ivNum1.background = AppContext.getDrawable(this)
                        }
                    }
                    rankIcons[num2]?.run {
                        binding.ivNum2.background = AppContext.getDrawable(this)
                    }
                }

            } else {
                binding.llLevel.visibility = View.GONE
            }
            binding.tvDate.text = hallOfFame.date
            // The numeric id is shown as the name until the user card arrives.
            binding.nobleIconNameView.setUserName(userId.toString())
            // The result is delivered to a callback, which may run off the UI thread;
            // handleUserUpdate moves the view work back to the UI thread.
            UserDisplayUtils.queryUserAndHonorByFlag(userId, { userCard, userHonor -> handleUserUpdate(userCard, userHonor) }, false)

        }

        /**
         * userId is checked before posting and again inside the posted block, because the holder
         * may be bound to another user in between.
         */
        private fun handleUserUpdate(userCard: UserCard?, userHonor: UserHonor?) {
            if (userCard != null && userCard.userId == userId) {
                Dispatcher.runOnUiThread { if (userCard.userId == userId) updateNameAndAvatar() }
            }
            if (userHonor != null && userHonor.userId == userId) {
                Dispatcher.runOnUiThread { if (userHonor.userId == userId) updateNobleHonor(userHonor) }
            }
        }

        private fun updateNameAndAvatar() {
            // Falls back to the id as text when no display name is known, and renders emoji in the
            // small size.
            val displayName: SpannableStringBuilder = ParseIOSEmoji.getContainFaceString(binding.root.context, FriendManager.getDisplayNameOr(userId, userId.toString()), ParseIOSEmoji.EmojiType.SMALL)
            binding.nobleIconNameView.setSpannableUserName(displayName, 70F)
            // The avatar is requested again once the card has arrived.
            ImageLoader2.get().displayAvatarForUser(userId, binding.avatarView, "xs")

        }

        private fun updateNobleHonor(userHonor: UserHonor) {
            binding.nobleIconNameView.updateHonor(userHonor, false, false)
            // The margins depend on the honor, so they are set before the account id view is
            // updated with the same honor.
            updateAccountIdMargin(userHonor, binding)
            binding.accountIdView.updateUserId(userId, userHonor.superAccount, userHonor.noble,
                    true, 8, AppContext.getColorOfTop(R.color.white),
                    8, 28, true, false)
        }

        /**
         * Picks one of three margin sets. superAccount 0 gives zero margins. Otherwise, if a
         * nameplate can be shown for the noble value, the end margin is -10dp and the bottom
         * margin is -7dp; if not, the end margin is 0 and the bottom margin is -7dp. The cast
         * requires the parent to use MarginLayoutParams. Assigning layoutParams back makes the
         * view lay out again.
         */
        private fun updateAccountIdMargin(userHonor: UserHonor, binding: ItemHallOfFameBinding) {
            if (userHonor.superAccount == 0) {
                binding.accountIdView.layoutParams.run {
                    (this as ViewGroup.MarginLayoutParams).run {
                        marginEnd = ViewHelper.dp2px(0F)
                        bottomMargin = ViewHelper.dp2px(0F)
                        binding.accountIdView.layoutParams = this
                    }
                }
            } else {
                if (binding.accountIdView.canShowNameplate(userHonor.noble)) {
                    binding.accountIdView.layoutParams.run {
                        (this as ViewGroup.MarginLayoutParams).run {
                            marginEnd = ViewHelper.dp2px(-10F)
                            bottomMargin = ViewHelper.dp2px(-7F)
                            binding.accountIdView.layoutParams = this
                        }
                    }
                } else {
                    binding.accountIdView.layoutParams.run {
                        (this as ViewGroup.MarginLayoutParams).run {
                            marginEnd = ViewHelper.dp2px(0F)
                            bottomMargin = ViewHelper.dp2px(-7F)
                            binding.accountIdView.layoutParams = this
                        }
                    }
                }
            }
        }
    }
}
