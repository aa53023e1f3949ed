/*
 * Shows a list of topics: each row gets a rounded topic icon (or a default drawable when the icon
 * is empty), the title, a formatted hot count and a level icon chosen from the user's experience,
 * and tapping a row opens the topic's detail screen by id. setTopics replaces the list and
 * appendTopics extends it. Both lock the backing list and then redraw every row. onBindViewHolder
 * reads its row under the same lock before filling the views.
 */
package topic.adapter

import android.text.TextUtils
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import api.web.TopicWebApi
import app.context.AppContext
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemTopicListMyLayoutBinding
import app.gift.ImageLoader2
import moment.topic.ui.TopicDetailUI
import prinodex.LevelConfigCache
import app.common.util.NumberFormatter
import topic.model.TopicInfoData

class TopicListMineAdapter : RecyclerView.Adapter<TopicListMineAdapter.TopicListMyViewHolder>() {

    class TopicListMyViewHolder(val binding: ItemTopicListMyLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Backing list, also used as its own lock object so that a replace or append never interleaves
     * with a row read; getItemCount reads the size without the lock.
     */
    private val topics = mutableListOf<TopicInfoData>()

    fun setTopics(list: List<TopicInfoData>) {
        synchronized(topics) {
            topics.clear()
            topics.addAll(list)
        }
        /**
         * Called after the lock is released; it redraws all rows rather than reporting which ones
         * changed.
         */
        notifyDataSetChanged()
    }

    fun appendTopics(list: List<TopicInfoData>) {
        synchronized(topics) {
            topics.addAll(list)
        }
        // Appending also redraws every row, not only the newly added range.
        notifyDataSetChanged()
    }

    override fun getItemCount() = topics.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicListMyViewHolder {
        return TopicListMyViewHolder(ItemTopicListMyLayoutBinding.inflate(parent.context.layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: TopicListMyViewHolder, position: Int) {
        val data: TopicInfoData
        synchronized(topics) {
            data = topics[position]
        }
        loadThemeIcon(data.themeIcon, holder)
        holder.binding.topicRoomName.text = data.themeTitle
        holder.binding.topicBrowseNum.text = NumberFormatter.formatCountLowerNoDecimal(data.themeHotNum)
        // 等级图标配置加载完成后再刷新一次
        val levelUrl =
            LevelConfigCache.getLevelIcons(data.themeUserExp) {
                val levelUrl = LevelConfigCache.getLevelIcons(data.themeUserExp)
                ImageLoader2.getInstance().displayProxyUrlWithRound(TopicWebApi.getTopicLevelUrl(levelUrl[1], 2), holder.binding.topicDengjiIcon)
            }
        ImageLoader2.getInstance().displayProxyUrlWithRound(TopicWebApi.getTopicLevelUrl(levelUrl[1], 2), holder.binding.topicDengjiIcon)
        holder.binding.root.setOnClickListener {
            // The click uses the topic captured at bind time, with its numeric id passed as a
            // string.
            TopicDetailUI.startByTopicId(it.context, data.themeId.toString())
        }
    }

    fun loadThemeIcon(icon: String?, holder: TopicListMyViewHolder) {
        // A null icon becomes an empty string before the URL is built; the URL is only used when
        // the icon is non-empty.
        val url: String = TopicWebApi.getTopicIconUrl(icon?: "")
        val roundParams =
            RoundParams(
                false,
                RoundMethod.BITMAP_ONLY,
                ViewHelper.dp2px(
                    AppContext.getApplication(),
                    4f
                )
            )
        // Set on every bind because holders are reused; the 4 dp radius is converted to pixels
        // with the application context.
        holder.binding.topicIconAvatar.setRoundParams(roundParams)
        // isEmpty is true for both null and "", so either case shows the default drawable.
        if (TextUtils.isEmpty(icon)) {
            ImageLoader2.getInstance().displayResourceDirect(
                R.drawable.ic_topic_avatar_default,
                holder.binding.topicIconAvatar,
                LevelConfigCache.createDisplayOptions()
            )
        } else {
            ImageLoader2.getInstance().displayProxyUrlWithRound(
                url,
                holder.binding.topicIconAvatar,
                LevelConfigCache.createDisplayOptions()
            )
        }
    }
}
