/*
 * Fills map-cluster rows from UserWithLbs items, showing the avatar, a video flag and a click
 * callback. It also shows an optional "feelings" label made of mood text and an emoji drawable.
 * Each ViewHolder remembers whether it has feelings and whether the in-animation already ran.
 * showFeelings and hideFeelings use those flags to animate only when that state changes.
 */
package lbs.map_find_person.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemMapClusterBinding
import app.gift.ImageLoader2
import lbs.map_find_person.model.UserWithLbs

/**
 * The list is public and mutable and is read live by getItemCount and onBindViewHolder, so changes
 * to it appear only after a notify call.
 */
class MapClusterAdapter(
    val data: MutableList<UserWithLbs>,
    private val onItemClick: (UserWithLbs) -> Unit
) : RecyclerView.Adapter<MapClusterAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemMapClusterBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_map_cluster,
            parent,
            false
        )
        return ViewHolder(binding.root, binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val userWithLbs = data[position]
        ImageLoader2.imageManagerHolder.getAvatarLoader().displayAvatar(
            userWithLbs.userId,
            holder.binding.userAvatarImage
        )
        // True only when videoFilename holds at least one non-whitespace character.
        holder.binding.hasVideo = userWithLbs.videoFilename.isNotBlank()
        // Applies hasVideo at once rather than on the next frame, so a recycled row never briefly
        // shows the previous user's flag.
        holder.binding.executePendingBindings()

        holder.itemView.setOnClickListener { onItemClick(userWithLbs) }

        // Holders are recycled, so the label's visibility, text and drawable are cleared first;
        // otherwise a user with no feelings would show the last bound user's.
        holder.binding.feelingsText.visibility = View.GONE
        holder.binding.feelingsText.text = ""
        holder.binding.feelingsText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        var hasFeelings = false

        if (userWithLbs.moodText.isNotEmpty()) {
            holder.binding.feelingsText.text = userWithLbs.moodText
            hasFeelings = true
        }
        if (userWithLbs.emojiText.isNotEmpty()) {
            val context = AppContext.getApplication()
            // 去掉表情文本首尾各一个字符，拼出对应的小图资源名
            val emojiId = context.resources.getIdentifier(
                "map_emoji_${userWithLbs.emojiText.drop(1).dropLast(1)}_small",
                "drawable",
                context.packageName
            )
            // getIdentifier returns 0 when no drawable matches, and 0 just clears the drawable, so
            // hasFeelings still becomes true; on an exception the value set by the mood-text check
            // is kept.
            hasFeelings = try {
                holder.binding.feelingsText.setCompoundDrawablesRelativeWithIntrinsicBounds(emojiId, 0, 0, 0)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                hasFeelings
            }
        }
        // Stored on the holder so a later hideFeelings call knows whether there is anything to
        // animate out.
        holder.hasFeelings = hasFeelings
        if (holder.hasFeelings) {
            holder.binding.feelingsText.visibility = View.VISIBLE
            // feelingsShown is not reset on bind, so a recycled holder that already ran the
            // in-animation makes the label visible without replaying it.
            holder.showFeelings()
        }
    }

    class ViewHolder(itemView: View, val binding: ItemMapClusterBinding) : RecyclerView.ViewHolder(itemView) {
        /**
         * Tracks whether the in-animation was last run, so show and hide each animate at most once
         * per change.
         */
        private var feelingsShown = false
        var hasFeelings = false

        fun hideFeelings() {
            // The label is set to GONE only in onAnimationEnd, so it stays visible while the
            // out-animation plays.
            if (hasFeelings && feelingsShown) {
                val animation = AnimationUtils.loadAnimation(AppContext.getApplication(), R.anim.feelings_out_anim)
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}

                    override fun onAnimationEnd(animation: Animation) {
                        binding.feelingsText.visibility = View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
                binding.feelingsText.startAnimation(animation)
                feelingsShown = false
            }
        }

        fun showFeelings() {
            if (hasFeelings && !feelingsShown) {
                val animation = AnimationUtils.loadAnimation(AppContext.getApplication(), R.anim.feelings_in_anim)
                binding.feelingsText.startAnimation(animation)
                feelingsShown = true
            }
        }

    }
}
