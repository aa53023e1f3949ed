/*
 * Renders a list of intention cards, each row showing a type label, a time and content text, a
 * remaining-time progress bar, an optional room tag, a violation notice and a nested horizontal
 * list of user avatars. setCards replaces the whole backing list and redraws every row.
 * onBindViewHolder sends prologue types 1 and 2 through bindCard, which calls the per-part binders
 * in a fixed sequence and wires the delete button. Each ViewHolder owns its own
 * ExposedUserAdapter, so binding a row only resubmits that row's users to its nested list.
 * Deleting goes through a confirmation dialog to MeetManager.deleteExpect, and the rows here
 * change only when setCards is called again.
 */
package expect.adapter

import app.context.AppContext
import app.moment2.MomentHelper
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemMyMeetRecordExpectJpBinding
import common.widget.dialog.YWAlertDialog
import meet.manager.MeetManager
import meet.model.ExpectRecordCard
import meet.model.MeetUser
import logging.Logger2

/**
 * jp 版本 意向卡片列表适配器
 **/
class ExpectRecordAdapterJP(private val context: Context) : RecyclerView.Adapter<ExpectRecordAdapterJP.ViewHolder>(
) {
    /**
     * Holds the caller's list reference as given; it is replaced as a whole by setCards and never
     * edited in place.
     */
    private var mCards: List<ExpectRecordCard> = emptyList<ExpectRecordCard>()

    private fun bindCardType(
        item: ExpectRecordCard,
        holder: ItemMyMeetRecordExpectJpBinding,
    ) {
        // Any other type leaves the label untouched, but onBindViewHolder only routes types 1 and
        // 2 here.
        when (item.prologueType) {
            1 -> {
                holder.cardTypeTv.setText(R.string.vst_string_meet_msg_edit_title)
            }
            2 -> {
                holder.cardTypeTv.setText(R.string.vst_string_room)
            }
        }
    }

    private fun bindTime(
        item: ExpectRecordCard,
        holder: ItemMyMeetRecordExpectJpBinding,
    ) {
        // insertDT is multiplied by 1,000,000 before formatting, so an insertDT of 5 is passed as
        // 5,000,000.
        holder.tvExpectPagerListTime.text = MomentHelper.formatMomentTime(
            holder.tvExpectPagerListTime.getContext(),
            item.insertDT * 1000 * 1000,
            true, false
        )

        // Both branches put item.prologue into contentTv.
        if (item.prologueType == 1) {
            val label2 = item.prologue
            holder.contentTv.setText(label2)
        } else {
            val label2 = item.prologue
            holder.contentTv.setText(label2)
        }
    }

    private fun bindRoomLabel(
        item: ExpectRecordCard,
        holder: ItemMyMeetRecordExpectJpBinding,
    ) {
        if (item.roomTag.isNullOrEmpty()) {
            holder.roomLabelTv.visibility = View.GONE
        } else {
            holder.roomLabelTv.visibility = View.VISIBLE
            holder.roomLabelTv.text = item.roomTag
        }
    }

    private fun bindProgress(
        item: ExpectRecordCard,
        holder: ItemMyMeetRecordExpectJpBinding,
    ) {
        // Both values are truncated by toInt; with totalLeftTime 3600 and leftTime 900, the bar is
        // a quarter full.
        holder.recordProgress.max = item.totalLeftTime.toInt()
        holder.recordProgress.progress = item.leftTime.toInt()
        // Verification failure is checked first, so a failed type 2 card gets the plain drawable
        // rather than the room one.
        val drawable = when {
            item.isVerifyFailure -> ContextCompat.getDrawable(
                context,
                R.drawable.expect_card_horizontal_progress_drawable_jp
            )
            item.prologueType == 2 -> ContextCompat.getDrawable(
                context,
                R.drawable.expect_card_horizontal_progress_drawable_room_jp
            )
            else -> ContextCompat.getDrawable(
                context,
                R.drawable.expect_card_horizontal_progress_drawable_jp
            )
        }
        holder.recordProgress.setProgressDrawableTiled(drawable)
    }

    private fun bindViewers(
        item: ExpectRecordCard,
        holder: ViewHolder
    ) {
        val binding = holder.binding
        // The avatar row is hidden whenever the card failed verification, even if it has users.
        if (item.isVerifyFailure || item.meetUsers.isEmpty()) {
            binding.viewerGroup.visibility = View.GONE
        } else {

            binding.viewerGroup.visibility = View.VISIBLE

            if (item.meetUsers.size > 0) {
                val subList = ArrayList<MeetUser>()
                // The nested adapter receives a fresh copy of the card's user list.
                subList.addAll(item.meetUsers)
                holder.adapter.submitData(subList)
            } else {
                holder.adapter.submitData(item.meetUsers)
            }
        }
    }

    private fun bindCard(item: ExpectRecordCard, holder: ViewHolder) {
        val binding = holder.binding

        // bindViolation runs after bindTime, so its visibility setting for the time view is the
        // one that remains.
        bindProgress(item, binding)
        bindCardType(item, binding)
        bindTime(item, binding)
        bindRoomLabel(item, binding)
        bindViewers(item, holder)
        bindViolation(item, binding)

        // The listener is set again on every bind, so it always refers to the card currently shown
        // in this row.
        binding.ivDelete.setOnSingleClickListener({ view ->
            showDeleteDialog(item, view)
        })

    }

    private fun showDeleteDialog(item: ExpectRecordCard, view: View) {
        val builder = YWAlertDialog.Builder()
        builder.setTitleRes(R.string.vst_string_bottle_del_msg)
        builder.setNegativeButton(R.string.common_cancel, null)
        builder.setPositiveButton(R.string.vst_string_new_common_confirmation) { v, c ->
            deleteRecord(item, v, c)
        }
        // The dialog is shown on the current top activity rather than on the adapter's context.
        builder.create(true).show(AppContext.getTopActivity(), "alert_expect_delete")
    }


    private fun deleteRecord(item: ExpectRecordCard, view: View?, c: Boolean) {
        // Only the card's prologueId is passed on; the view and flag from the dialog callback are
        // not used.
        MeetManager.deleteExpect(item.prologueId)
    }

    private fun bindViolation(item: ExpectRecordCard, binding: ItemMyMeetRecordExpectJpBinding) {
        if (item.isVerifyFailure) {
            binding.violationTv.visibility = View.VISIBLE
            // INVISIBLE, not GONE, so the time view still keeps its space in the layout while the
            // notice is shown.
            binding.tvExpectPagerListTime.visibility = View.INVISIBLE
            // Type 1 gets the intention violation text, and every other type gets the room one.
            val string =
                if (item.prologueType == 1) R.string.vst_string_meet_expect_content_violation
                else R.string.vst_string_meet_room_content_violation
            binding.violationTv.setText(string)
        } else {
            binding.violationTv.visibility = View.GONE
            binding.tvExpectPagerListTime.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int = mCards.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mCards[position]
        // Unsupported types are only logged, and none of the card fields are bound for them.
        when (item.prologueType) {
            1,
            2 -> {
                bindCard(item, holder)
            }
            else -> {
                Logger2.log("ExpectRecordAdapterJP不支持的期待卡片类型")
            }
        }

        // The bottom area is shown only on the last row; with 3 cards, only position 2 shows it.
        if (position == mCards.size - 1) {
            holder.binding.rlBottom.visibility = View.VISIBLE
        } else {
            holder.binding.rlBottom.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ItemMyMeetRecordExpectJpBinding.inflate(LayoutInflater.from(context), parent, false)
        // A new nested adapter is created for every holder and stays with it while the holder is
        // recycled.
        return ViewHolder(holder, ExposedUserAdapter())
    }

    class ViewHolder(val binding: ItemMyMeetRecordExpectJpBinding,
                     val adapter: ExposedUserAdapter
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            setupViewerRecycler()
        }
        /**
         * Runs once from init, so the nested RecyclerView gets its adapter exactly once per
         * holder.
         */
        private fun setupViewerRecycler() {
            // 取消重用动画，防止出现画面闪烁
            val animator = binding.viewerRv.itemAnimator
            if (animator != null) {
                animator.addDuration = 0
                animator.changeDuration = 0
                animator.moveDuration = 0
                animator.removeDuration = 0
                (animator as SimpleItemAnimator).supportsChangeAnimations = false
            }
            binding.viewerRv.setAdapter(adapter)
        }
    }

    /**
     * Triggers a full redraw, so every visible row is bound again, including its nested avatar
     * list.
     */
    fun setCards(cards: List<ExpectRecordCard>) {
        mCards = cards
        notifyDataSetChanged()
    }
}
