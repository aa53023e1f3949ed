/*
 * Shows the user's own music comment records in a RecyclerView and acts as the item-action
 * listener for every holder it creates. setData replaces the rows and addData appends a page.
 * Tapping a row opens that comment's page.
 */
package chatroom.music.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import chatroom.music.MusicCommentUI
import chatroom.music.holder.BaseMusicCommentViewHolder
import chatroom.music.holder.MyMusicCommentRecordHolder
import chatroom.music.model.MyMusicCommentInfo

class MyMusicCommentRecordAdapter(private val mContext: FragmentActivity) :
    RecyclerView.Adapter<BaseMusicCommentViewHolder<MyMusicCommentInfo>>(), BaseMusicCommentViewHolder.ItemActionListener {

    /**
     * Only setData and addData change it, and both refresh the whole list.
     */
    private val dataList: MutableList<MyMusicCommentInfo> = ArrayList<MyMusicCommentInfo>()

    override fun onBindViewHolder(holder: BaseMusicCommentViewHolder<MyMusicCommentInfo>, position: Int) {
        if (position > dataList.size) {
            return
        }

        val data = dataList[position]
        holder.bind(data, position)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseMusicCommentViewHolder<MyMusicCommentInfo> {
        val baseMusicCommentViewHolder = MyMusicCommentRecordHolder(parent)
        // Each holder reports its actions back to this adapter, which is why the adapter
        // implements ItemActionListener.
        baseMusicCommentViewHolder.setListener(this)
        return baseMusicCommentViewHolder
    }

    override fun onRootClick(data: Any?, position: Int) {
        // Only a comment click does anything: it opens the comment by id with the my-comment log
        // type. Long press, like and reply clicks do nothing here.
        MusicCommentUI.start(mContext, (data as MyMusicCommentInfo).commentId, 1, "", MusicCommentUI.LogType.LOG_TYPE_MY_COMMENT)
    }

    override fun onRootLongClick(data: Any?, position: Int) {
    }

    override fun onLikeClick(
        data: Any?,
        position: Int
    ) {
    }

    override fun onReplyClick(data: Any?, position: Int) {
    }

    /**
     * An empty list still clears and refreshes, leaving no rows.
     */
    fun setData(data: List<MyMusicCommentInfo>) {
        dataList.clear()
        if (!data.isEmpty()) {
            dataList.addAll(data)
        }
        notifyDataSetChanged()
    }

    /**
     * Appends after the existing rows, so 20 rows plus a page of 10 gives 30; an empty page
     * changes nothing and skips the refresh.
     */
    fun addData(data: List<MyMusicCommentInfo>) {
        if (!data.isEmpty()) {
            dataList.addAll(data)
            notifyDataSetChanged()
        }
    }
}
