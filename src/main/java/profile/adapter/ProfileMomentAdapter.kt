/*
 * Feeds a RecyclerView for a profile's moment album: position 0 is a title row and position 1 is
 * either an empty panel or an album panel of image views. setAlbumInfos stores the album entries
 * and the total album count, then refreshes the whole list. getItemViewType reads that state to
 * pick the panel. The title, its arrow and the album row all route clicks through startMomentPage.
 * The empty panel opens the new-moment editor directly.
 */
package profile.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.pengpeng.R
import app.emoji.text.EmojiTextLoader
import moment.UserMomentUI
import moment.model.MomentInfo
import app.moment2.MomentHelper
import profile.model.ProfileAlbumInfo
import profile.model.UserInfoModel
import profile.widget.ProfileAlbumView
import toast.ToastUtils

/**
 * Description：个人主页-相册
 */
@SuppressLint("NotifyDataSetChanged")
class ProfileMomentAdapter constructor(
    userInfoModel: UserInfoModel,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var userInfo: UserInfoModel? = userInfoModel

    private var albumInfoList: List<ProfileAlbumInfo>? = null
    /**
     * Total album count reported by the caller; it is only compared with zero when choosing the
     * empty panel.
     */
    private var totalAlbumCount = 0

    /**
     * Fixed at 2, the title plus one panel row; setAlbumInfos does not change it, so only the
     * panel's type and content vary.
     */
    private var itemCount = 2 // item的总数

    /**
     * For the signed-in user this opens their moment list if momentCount is above zero, otherwise
     * the new-moment editor; for anyone else it opens the list only while the network is
     * connected, else it shows a toast.
     */
    private fun startMomentPage(context: Context, userId: Int) {
        if (MasterManager.isMaster(userId)) {
            if (userInfo!!.momentCount > 0){
                UserMomentUI.startActivity(context, userId)
            }else{
                MomentHelper.startNewMomentEdit(context,2)
            }
        } else {
            if (NetworkHelper.isConnected(context)) {
                UserMomentUI.startActivity(context, userId)
            } else {
                ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable)
            }
        }
    }

    private fun onTitleClick(holder: RecyclerView.ViewHolder, view: View) {
        startMomentPage(holder.itemView.context, userInfo!!.userID)
    }

    private fun onItemClick(holder: RecyclerView.ViewHolder, view: View) {
        startMomentPage(holder.itemView.context, userInfo!!.userID)
    }

    override fun getItemCount(): Int {
        return itemCount
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return 0 // 标题
        }
        // The empty panel needs all three conditions, so a visitor to a profile with no albums
        // still gets type 10, an album panel holding no images.
        if (albumInfoList.isNullOrEmpty() && MasterManager.isMaster(userInfo!!.userID) && totalAlbumCount <= 0) {
            return 9 // 空面板
        }
        return 10 // 相册面板
    }

    /**
     * Null or empty infos leave albumInfoList null; otherwise userInfo converts the moments to
     * album entries.
     */
    fun setAlbumInfos(infos: List<MomentInfo>?, totalAlbumCount: Int) {
        this.totalAlbumCount = totalAlbumCount

        var validAlbumList: List<ProfileAlbumInfo>? = null
        if (!infos.isNullOrEmpty()) {
            validAlbumList = userInfo?.getProfileAlbumInfo(infos)
        }
        this.albumInfoList = validAlbumList

        // 更新相册信息后 需要手动刷新一遍
        notifyDataSetChanged()
    }

    private fun bindMomentText(info: ProfileAlbumInfo, holder: MomentPanelHolder) {
        if (!TextUtils.isEmpty(info.momentInfo.content)) {
            holder.topTextView.visibility = View.VISIBLE
            val spannableString = SpannableStringBuilder().append(info.momentInfo.content)
            EmojiTextLoader.getInstance().setEmojiText(
                holder.topTextView.context,
                spannableString,
                holder.topTextView
            )
        } else {
            holder.topTextView.visibility = View.GONE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MomentPanelHolder -> {
                // Clearing first stops a recycled holder from keeping the previous bind's image
                // views, and the top text stays hidden unless a top entry shows it.
                holder.albumLayout.removeAllViews()
                holder.topTextView.visibility = View.GONE
                // This local shadows the position parameter: it counts image views added so far,
                // not adapter positions.
                var position = 0
                albumInfoList?.apply {
                    for (info in this) {
                        // Entries without an attachment are skipped and do not count toward the
                        // limit.
                        if (info.attachInfo == null) {
                            continue
                        }
                        // Only when the first added entry is marked top does its text appear above
                        // the images.
                        if (position == 0 && info.isTop) {
                            bindMomentText(info, holder)
                            if (info.attachInfo != null) {
                                val imageView = ProfileAlbumView(holder.albumLayout.context)
                                imageView.bind(info)
                                holder.albumLayout.addView(imageView)
                            }
                        } else {
                            val imageView = ProfileAlbumView(holder.albumLayout.context)
                            imageView.bind(info)
                            holder.albumLayout.addView(imageView)
                        }
                        // 计数超过5后停止添加
                        position++
                        if (position > 5) {
                            break
                        }
                    }
                }
            }

            is H2TitleHolder -> {
                holder.titleView.setText(R.string.vst_string_moment_title_other)
                // The arrow and the whole title row both open the moment page.
                holder.arrowView.visibility = View.VISIBLE
                holder.arrowView.setOnClickListener { onTitleClick(holder, it) }
                holder.itemView.setOnClickListener{ onItemClick(holder, it) }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Type 10 and any unmatched type fall through to the album panel layout.
        return when (viewType) {
            0 -> {
                val view = layoutInflater.inflate(H2TitleHolder.layoutId, parent, false)
                H2TitleHolder(view)
            }

            9 -> {
                val view = layoutInflater.inflate(R.layout.view_profile_moment_empty, parent, false)
                EmptyPanelHolder(view)
            }

            else -> {
                val view = layoutInflater.inflate(R.layout.header_item_moment, parent, false)
                MomentPanelHolder(view)
            }
        }

    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // 相册展示面板
    inner class MomentPanelHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val albumLayout: LinearLayout

        val topTextView: TextView

        init {
            albumLayout = itemView.findViewById<LinearLayout>(R.id.profile_album_item)
            topTextView = itemView.findViewById<TextView>(R.id.profile_album_top_text)
            // Only the album row is clickable here, not the whole item view, including the top
            // text.
            albumLayout.setOnClickListener {
                onPanelClick(itemView, it)
            }
        }

        private fun onPanelClick(itemView: View, view: View) {
            startMomentPage(itemView.context, userInfo!!.userID)
        }
    }

    /**
     * 相册空面板
     */
    inner class EmptyPanelHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            // This panel appears only on the signed-in user's own profile, so it always offers the
            // editor.
            itemView.setOnClickListener {
                onEmptyClick(itemView, it)
            }
        }

        private fun onEmptyClick(itemView: View, view: View) {
            MomentHelper.startNewMomentEdit(itemView.context,2)
        }
    }

}
