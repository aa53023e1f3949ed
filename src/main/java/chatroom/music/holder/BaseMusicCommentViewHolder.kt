/*
 * Base holder for music comment rows. The constructor calls initViews once, and bind stores the
 * position and item before passing the item to the subclass's bindData. The click listener is held
 * through a weak reference, so callbacks are skipped once that listener object has been collected.
 */
package chatroom.music.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import msgui.recylcer.holder.BaseViewHolder
import java.lang.ref.WeakReference

abstract class BaseMusicCommentViewHolder<T>(view: View) : BaseViewHolder<T>(view) {

    private var adapter: RecyclerView.Adapter<*>? = null

    /**
     * Stays -1 until the first bind, and is not updated when the row moves without being rebound.
     */
    var bindPosition = -1
        private set

    var data: T? = null
        private set

    var listener: WeakReference<ItemActionListener>? = null
        private set

    init {
        initViews()
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        this.adapter = adapter
    }

    open fun bind(data: T, position: Int) {
        this.bindPosition = position
        this.data = data
        bindData(data)
    }

    /**
     * 初始化View
     */
    abstract fun initViews()

    /**
     * 绑定数据
     */
    abstract fun bindData(data: T)

    fun setListener(listener: ItemActionListener) {
        this.listener = WeakReference(listener)
    }

    interface ItemActionListener {
        fun onRootClick(data: Any?, position: Int)
        fun onRootLongClick(data: Any?, position: Int)
        fun onReplyClick(data: Any?, position: Int)
        fun onLikeClick(data: Any?, position: Int)
    }
}
