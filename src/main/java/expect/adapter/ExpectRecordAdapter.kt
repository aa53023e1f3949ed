/*
 * RecyclerView adapter that renders each card as a row with a countdown progress bar, a type
 * caption, content text, an optional room tag, a nested list of at most eight users and a
 * violation notice. setCards replaces the whole list and rebinds every row. onBindViewHolder
 * renders only cards whose prologueType is 1 or 2, calling the bind helpers in a fixed order.
 * isVerifyFailure overrides several parts: it greys the tag, picks the violation progress style,
 * hides the users and shows the notice. Each ViewHolder owns its own ExposedUserAdapter for the
 * nested list.
 */
package expect.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.context.AppContext
import chatroom.roomtopic.model.RoomLabel
import chatroom.roomtopic.ui.LabelColors
import cn.velmeria.lmkit.extend.dimensPs
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemMyMeetRecordExpectBinding
import com.torvedor.smallest_width.R as SmallestWidthR
import common.widget.CenteredImageSpan
import dimens.dimenToDp
import logging.Logger2
import meet.model.ExpectRecordCard
import meet.model.MeetUser
import chatroom.roomtopic.RoomTopicManager

class ExpectRecordAdapter(private val ctx: Context) :
    RecyclerView.Adapter<ExpectRecordAdapter.ViewHolder>() {
    /**
     * Upper bound on users handed to a row's nested list; longer lists are cut to their first
     * entries.
     */
    private val maxViewers = 8
    private var cards: List<ExpectRecordCard> = emptyList()

    /**
     * Only types 1 and 2 set a caption, matching the only types onBindViewHolder passes through.
     */
    private fun bindCardType(card: ExpectRecordCard, binding: ItemMyMeetRecordExpectBinding) {
        when (card.prologueType) {
            1 -> {
                binding.cardTypeTv.setText(R.string.vst_string_meet_prologue_card)
            }
            2 -> {
                binding.cardTypeTv.setText(R.string.vst_string_meet_room_card)
            }
        }
    }

    private fun bindContent(card: ExpectRecordCard, binding: ItemMyMeetRecordExpectBinding) {
        val content = card.prologue
        when (card.prologueType) {
            1 -> {
                // The "[image]" prefix is a placeholder that the span below draws over with an
                // icon.
                val realContent = "[image]${content}"
                val sb = SpannableStringBuilder()
                sb.append(realContent)
                "\\[image]".toRegex().find(realContent)?.range?.run {
                    val d = AppContext.getDrawable(R.drawable.icon_publish_meet)!!
                    // Square bounds, with both sides taken from the same dimension m.
                    d.setBounds(
                        0,
                        0,
                        ctx.dimensPs(SmallestWidthR.dimen.m),
                        ctx.dimensPs(SmallestWidthR.dimen.m)
                    )
                    sb.setSpan(CenteredImageSpan(d), first, last + 1, 17)
                }
                // Shadows the outer content and freezes the builder into an immutable spanned
                // copy.
                val content: SpannedString = SpannedString(sb)
                binding.contentTv.text = content
            }
            else -> {
                binding.contentTv.text = content
            }
        }
    }

    private fun bindRoomLabel(card: ExpectRecordCard, binding: ItemMyMeetRecordExpectBinding) {
        // A blank tag hides the label, and the early return skips all styling.
        if (card.roomTag.isBlank()) {
            binding.roomLabelTv.visibility = View.GONE
            return
        }
        binding.roomLabelTv.visibility = View.VISIBLE
        binding.roomLabelTv.text = card.roomTag
        if (card.isVerifyFailure) {
            binding.roomLabelTv.setBackgroundResource(R.drawable.shape_rectangle_cccccc_r12dp)
        } else {
            // Looks up the tag's colour by name and falls back to a fixed two-colour gradient when
            // no label is found.
            val label: RoomLabel? = RoomTopicManager.findLabelByName(card.roomTag)
            val labelColor =
                label?.colorString ?: LabelColors.joinColors("#FAD689", "#FFB11B")
            binding.roomLabelTv.background =
                LabelColors.createGradientFromString(
                    labelColor,
                    ctx.dimenToDp(SmallestWidthR.dimen.b).toFloat()
                )
        }
    }

    private fun bindProgress(card: ExpectRecordCard, binding: ItemMyMeetRecordExpectBinding) {
        // The bar's maximum is the total time and its progress is the remaining time, so the bar
        // shrinks as time runs out.
        binding.recordProgress.max = card.totalLeftTime.toInt()
        binding.recordProgress.progress = card.leftTime.toInt()
        // Order matters: a failed card gets the violation style even when it is type 2.
        val progressDrawable = when {
            card.isVerifyFailure -> {
                R.drawable.violation_card_horizontal_progress_drawable
            }
            card.prologueType == 2 -> {
                R.drawable.room_card_horizontal_progress_drawable
            }
            else -> {
                R.drawable.expect_card_horizontal_progress_drawable
            }
        }
        binding.recordProgress.setProgressDrawableTiled(
            ContextCompat.getDrawable(ctx, progressDrawable))
    }

    private fun bindViewers(card: ExpectRecordCard, holder: ViewHolder) {
        val binding = holder.viewBinding
        // The users are hidden for failed cards or for an empty list. Otherwise only the first
        // maxViewers users are submitted; with 11 users, indices 0 to 7 are kept.
        when {
            card.isVerifyFailure -> {
                binding.viewerGroup.visibility = View.GONE
            }
            card.meetUsers.isEmpty() -> {
                binding.viewerGroup.visibility = View.GONE
            }
            else -> {
                binding.viewerGroup.visibility = View.VISIBLE
                if (card.meetUsers.size > maxViewers) {
                    val users = ArrayList<MeetUser>()
                    for ((index, user) in card.meetUsers.withIndex()) {
                        if (index < maxViewers) users.add(user)
                    }
                    holder.adapter.submitData(users)
                } else {
                    holder.adapter.submitData(card.meetUsers)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return cards.size
    }

    /**
     * The list is stored as given, and notifyDataSetChanged rebinds every row.
     */
    fun setCards(list: List<ExpectRecordCard>) {
        this.cards = list
        notifyDataSetChanged()
    }

    /**
     * Each helper sets visibility both ways, so a recycled holder never keeps the previous card's
     * state.
     */
    private fun bindCard(card: ExpectRecordCard, holder: ViewHolder) {
        val binding = holder.viewBinding
        bindProgress(card, binding)
        bindCardType(card, binding)
        bindContent(card, binding)
        bindRoomLabel(card, binding)
        bindViewers(card, holder)
        bindViolation(card, binding)
    }

    private fun bindViolation(card: ExpectRecordCard, binding: ItemMyMeetRecordExpectBinding) {
        if (card.isVerifyFailure) {
            binding.violationTv.visibility = View.VISIBLE
        } else {
            binding.violationTv.visibility = View.GONE
        }
    }

    /**
     * Unsupported types are only logged, so the holder keeps whatever its last bind left on
     * screen.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val card = cards[position]
        when (card.prologueType) {
            1,
            2
            -> {
                bindCard(card, holder)
            }

            else -> {
                Logger2.error("ExpectRecordAdapter不支持的期待卡片类型")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemMyMeetRecordExpectBinding.inflate(LayoutInflater.from(ctx), parent, false)
        // A fresh nested adapter per holder keeps each row's user list independent.
        return ViewHolder(binding, adapter = ExposedUserAdapter())
    }

    class ViewHolder(
        val viewBinding: ItemMyMeetRecordExpectBinding,
        val adapter: ExposedUserAdapter
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        private fun setupViewerList() {
            // Zero durations and disabled change animations make each submitData swap the users
            // without animating.
            viewBinding.viewerRv.itemAnimator.run {
                if (this != null) {
                    addDuration = 0L
                    changeDuration = 0L
                    moveDuration = 0L
                    removeDuration = 0L
                    (this as SimpleItemAnimator).supportsChangeAnimations = false
                }
            }
            viewBinding.viewerRv.adapter = adapter
        }

        /**
         * Runs once per holder, so the nested list is wired before the first bind.
         */
        init {
            setupViewerList()
        }
    }
}
