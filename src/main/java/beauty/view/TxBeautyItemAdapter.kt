/*
 * Binds beauty items into cards showing icon, name, selection, red dot and exclusive label, and
 * drives resource download or selection on click. Each bind calls tryUseBeauty so items still
 * downloading show an animated icon; a click either starts a download through BeautyResManager or
 * logs the action, invokes listener and marks the position selected. Each holder is the
 * DownloadListener given to BeautyResManager: it drops callbacks for other resource URIs and
 * forwards matching ones on the UI thread to a DownloadSelectItemListener. setParentBean makes a
 * parent's property list the rows, with extra properties spliced in.
 */
package beauty.view

import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import api.web.HttpResult
import api.web.TraceApi
import app.context.AppContext
import app.gift.ImageLoader2
import beauty.download.BeautyResManager
import beauty.manager.BeautyManager
import beauty.model.TxBeautyAllBean
import beauty.model.TxBeautyType
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemTxbeautyItemBinding
import download.DownloadListener
import logging.Logger2

class TxBeautyItemAdapter(var listener: (View, Int) -> Unit)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows currently shown; setItems replaces them wholesale.
     */
    private val items = ArrayList<TxBeautyAllBean>()
    /**
     * Position chosen by the last accepted click or matching download; -1 means none, and setItems
     * resets it to -1. Only consulted for beans that do not carry their own UI selection state.
     */
    private var selectedPosition = -1
    /**
     * Set by setParentBean; passed with click download requests and used by setItems to find extra
     * property lists.
     */
    private var parentBean: TxBeautyAllBean? = null
    /**
     * Time in milliseconds of the last click accepted by isClickTooFast.
     */
    private var lastClickTime: Long = 0
    /**
     * Compared with TxBeautyType.TIE_ZHI.field to switch between the sticker and normal rules for
     * selection and the red dot.
     */
    var beautyType: Int = 0
    var from = "liveBeautyFrom"
    /**
     * Set by tryUseBeauty to the clicked position when a click starts a download.
     */
    var pendingPosition = -1

    /**
     * 自定义的viewholder，实现downloadListener
     */
    class TxBeautyViewHolder(val binding: ItemTxbeautyItemBinding) :
        RecyclerView.ViewHolder(binding.root), DownloadListener {
        /**
         * Item currently bound to this holder; download callbacks compare its resourceUri with the
         * file name so results for an earlier item are dropped after the holder is rebound.
         */
        var bean: TxBeautyAllBean? = null
        /**
         * Replaced on every bind with a DownloadSelectItemListener for the current item and
         * position.
         */
        private var downloadListener: DownloadListener? = null

        fun setDownloadListener(listener: DownloadListener) {
            downloadListener = listener
        }

        /**
         * 下载失败回调
         */
        override fun onDownloadFailed(code: Int, fileName: String) {
            // A failure for another resource, such as one requested before this holder was
            // rebound, is ignored.
            if (bean?.resourceUri != fileName) return
            // The icon is hidden and the failure forwarded on the UI thread, whatever thread
            // reported it.
            Dispatcher.runOnUiThread {
                hideDownloadIcon()
                downloadListener?.onDownloadFailed(code, fileName)
                Logger2.log("TxBeautyItemAdapter", "onDownloadFailed: $code")
            }
        }

        /**
         * 下载成功回调
         */
        override fun onDownloadSuccess(fileName: String, dataBean: TxBeautyAllBean?) {
            Logger2.log("TxBeautyItemAdapter", "onDownloadSuccess: $fileName")
            // Checked after the log line, so every success is logged but only one matching the
            // bound item updates this row.
            if (bean?.resourceUri != fileName) return
            Dispatcher.runOnUiThread {
                hideDownloadIcon()
                downloadListener?.onDownloadSuccess(fileName, dataBean)
            }
        }

        /**
         * Hides both download views and stops the frame animation if it is running.
         */
        fun hideDownloadIcon() {
            //# 结束播放动画
            binding.run {
                ivBeautyDownload.setVisibility(View.GONE)
                val ktDrawable = ivBeautyDownload.getDrawable()
                if(ktDrawable is AnimationDrawable){
                    if(ktDrawable.isRunning){
                        ktDrawable.stop()
                    }
                }
                ivBeautyDownloadBg.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Created per bind for one item, position and holder; on success it selects that position and
     * invokes the adapter's listener only when the downloaded bean's id equals the item's id.
     */
    class DownloadSelectItemListener(
        private val item: TxBeautyAllBean, private val adapter: TxBeautyItemAdapter,
        private val position: Int, private val holder: RecyclerView.ViewHolder
    ) :
        DownloadListener {
        override fun onDownloadFailed(code: Int, fileName: String) {

        }

        override fun onDownloadSuccess(fileName: String, dataBean: TxBeautyAllBean?) {
            if (dataBean?.id == item.id) {
                adapter.selectedPosition = position
                adapter.listener.invoke((holder as TxBeautyViewHolder).binding.root, position)
            }
            // Runs even when the ids differ, so every row redraws its download overlay and
            // selection state.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 判断是否为普通美颜子项
     * @return true: 普通美颜项，false: 贴纸项
     */
    private fun isNormalType(): Boolean = beautyType != TxBeautyType.TIE_ZHI.field

    /**
     * 判断是否快速点击
     */
    private fun isClickTooFast(): Boolean {
        // A click less than 500 ms after the last accepted one returns true without moving
        // lastClickTime; e.g. clicks at 1000, 1300 and 1600 ms: the second is rejected, the third
        // accepted because it is 600 ms after 1000.
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime < 500) {
            return true
        }
        lastClickTime = currentTime
        return false
    }

    /**
     * 尝试使用美颜资源
     * @param holder ViewHolder
     * @param bean 美颜项数据
     * @param isClick 是否是用户点击
     * @param position 待处理位置
     */
    private fun tryUseBeauty(
        holder: TxBeautyViewHolder,
        bean: TxBeautyAllBean,
        isClick: Boolean = false,
        position: Int = -2,
    ): Boolean {
        // Items with children return false at once, so neither download path runs and a click
        // falls through to normal selection.
        if (bean.hasChild()) return false
        // 正在下载
        if (BeautyResManager.isDownloading(bean.resourceUri)) {
            // 设置图标
            showDownloadIcon(holder)
            // While a download is in progress the icon is shown and loadBeautyResource is called
            // again; returning true keeps a click from also selecting the item.
            loadBeautyResource(holder, bean, isClick)
            return true
        }
        // 用户点击的情况
        if (isClick && isDownloadable(bean)) {
            // A new download on click happens only for a resource BeautyResManager reports as
            // valid; the position is kept in pendingPosition.
            this.pendingPosition = position
            // 设置图标
            showDownloadIcon(holder)
            loadBeautyResource(holder, bean, true)
            return true
        }
        // False means no download is running or was started, so the caller hides the icon or goes
        // on with selection.
        return false
    }

    /**
     * 加载美颜资源
     * @param holder ViewHolder
     * @param bean 美颜项数据
     * @param isClick 是否是用户点击
     */
    private fun loadBeautyResource(
        holder: TxBeautyViewHolder,
        bean: TxBeautyAllBean,
        isClick: Boolean,
    ) {
        // Nothing is requested when the resource directory path is empty or that path is itself
        // reported as downloading.
        val path = BeautyResManager.getResourceDir(bean.resourceUri)
        // 路径不为空 且不在下载中
        if (!TextUtils.isEmpty(path) && !BeautyResManager.isDownloading(path)) {
            // A click goes through requestBean with the parent and source; a bind goes straight to
            // download with the holder as listener.
            if (isClick) {
                BeautyResManager.requestBean(bean, holder, beautyType, parentBean,from)
            } else {
                BeautyResManager.download(bean.resourceUri, bean.resourceMd5, beautyType, true, holder)
            }
        }
    }

    /**
     * 判断美颜是否在使用中
     * @param bean 美颜项数据
     * @return true: 已使用，false: 未使用
     */
    private fun isBeautyInUse(bean: TxBeautyAllBean): Boolean {
        return bean.isInUse()
    }

    /**
     * 判断美颜资源是否可下载
     * @param bean 美颜项数据
     * @return true: 可下载，false: 无效，不可下载
     */
    private fun isDownloadable(bean: TxBeautyAllBean): Boolean {
        return BeautyResManager.isResourceValid(bean)
    }

    /**
     * 显示下载图标
     * @param holder ViewHolder
     */
    private fun showDownloadIcon(holder: TxBeautyViewHolder) {
        // Shows the spinner and its background and starts the frame animation when the drawable is
        // an AnimationDrawable.
        holder.binding.run {
            ivBeautyDownload.setVisibility(View.VISIBLE)
            ivBeautyDownloadBg.setVisibility(View.VISIBLE)
            val ktDrawable = ivBeautyDownload.getDrawable()
            if(ktDrawable is AnimationDrawable){
                ktDrawable.start()
            }
        }

    }

    override fun getItemCount(): Int = items.size

    // 获取指定位置的美颜项数据
    fun getItem(position: Int) = if (position in 0 until items.size) items[position] else null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        item?.let {bean->
            (holder as? TxBeautyViewHolder)?.let {txHolder->
                // 设置 ViewHolder 的 bean 对象
                txHolder.bean = bean

                // 绑定 UI 数据
                bindImage(txHolder, bean)
                bindName(txHolder, bean)
                bindSelection(txHolder, bean, position)
                updateRedDot(txHolder, bean)
                bindExclusiveName(txHolder,bean)

                // 尝试使用美颜（检查资源状态）
                if (!tryUseBeauty(txHolder, bean)) {
                    // 资源无效或不可下载，隐藏下载图标
                    txHolder.hideDownloadIcon()
                }

                // 为 ViewHolder 设置下载监听器
                txHolder.setDownloadListener(DownloadSelectItemListener(bean, this, position, holder))

                // 设置点击事件
                txHolder.binding.root.setOnClickListener { view ->
                    // 检查是否与当前美颜项相同
                    if (BeautyManager.currentGiftBean?.channelId == bean.channelId) {
                        // A click on the channel held by BeautyManager.currentGiftBean is only
                        // logged and otherwise ignored.
                        Logger2.log(
                            " item.channelId${bean.channelId}" +
                                    " 当前正在使用送礼美颜: ${BeautyManager.currentGiftBean}"
                        )
                        return@setOnClickListener
                    }
                    // 尝试使用美颜，如果成功说明正在下载或需要下载，不需要处理点击
                    if (tryUseBeauty(txHolder, bean, true, position)) return@setOnClickListener
                    // 快速点击入场，不处理第二次点击
                    if (isClickTooFast()) return@setOnClickListener

                    // 执行点击逻辑
                    BeautyResManager.removeCachedBean(beautyType)
                    // Reports the effect id; the result is handed to onRequestDone.
                    TraceApi.logVideoEffectAction(bean.id) { result ->
                        onRequestDone(result)
                    }

                    // 调用监听器
                    listener.invoke(view,position)
                    // Selection is recorded after the listener runs, then every row is rebound so
                    // the previous selection is cleared.
                    selectedPosition = position
                    notifyDataSetChanged()
                }
            }
        }

    }

    /**
     * 绑定专属美颜名称
     * @param holder ViewHolder
     * @param bean 美颜项数据
     */
    private fun bindExclusiveName(
        holder: TxBeautyViewHolder,
        bean: TxBeautyAllBean
    ) {
        // The exclusive label shows only for beans BeautyManager.containsBean accepts.
        holder.binding.run {
            if(BeautyManager.containsBean(bean)){
                tvBeautyExclusiveName.setVisibility(View.VISIBLE)
            }else{
                tvBeautyExclusiveName.setVisibility(View.GONE)
            }
        }
    }

    /**
     * 绑定图片
     *
     * @param holder ViewHolder
     * @param bean 美颜项数据
     */
    private fun bindImage(
        holder: TxBeautyViewHolder,
        bean: TxBeautyAllBean
    ) {
        holder.binding.run {
            // Corners are rounded by 12 dp on the bitmap and the image is center-cropped; the URL
            // comes from BeautyManager.getIconUrl.
            beautyWebImage.setRoundParams(RoundParams(false, RoundMethod.BITMAP_ONLY, ViewHelper.dp2pxf(12f)))
            ImageLoader2.ImageManagerHolder.getImageManager().displayUrlWithOptions(
                BeautyManager.getIconUrl(bean),
                beautyWebImage,
                DisplayOptions().apply { scaleType = DisplayScaleType.CENTER_CROP },
            )
        }
    }

    /**
     * 绑定美颜名称
     * @param holder ViewHolder
     * @param bean 美颜项数据
     */
    private fun bindName(holder: TxBeautyViewHolder, bean: TxBeautyAllBean) {
        holder.binding.beautyName.text = bean.displayName
    }

    /**
     * 绑定美颜选中状态
     * @param holder ViewHolder
     * @param bean 美颜数据
     * @param position 美颜项位置
     */
    private fun bindSelection(
        holder: TxBeautyViewHolder,
        bean: TxBeautyAllBean,
        position: Int
    ) {
        // 根据美颜类型选择不同的选中状态判断逻辑
        if (!isNormalType()) {
            //贴纸类型，根据是否使用中判断选中
            if (bean.isInUse()) {
                // Sticker rows look selected exactly when the bean is in use, independent of
                // selectedPosition.
                updateSelectState(holder, false)
            } else {
                updateSelectState(holder, true)
            }
        } else {
            // 普通美颜类型
            if (isBeautySelected(bean, position)) {
                // Normal rows defer to isBeautySelected, which uses either the bean's own state or
                // the clicked position.
                updateSelectState(holder, false)
            } else {
                updateSelectState(holder, true)
            }
        }
    }

    /**
     * 更新选择状态显示效果
     * @param holder ViewHolder
     * @param isNoSelected 是否为未选中状态
     */
    private fun updateSelectState(holder: TxBeautyViewHolder, isNoSelected: Boolean) {
        // isNoSelected is inverted: true gives the white unselected look and hides the highlight
        // background while keeping its space with INVISIBLE.
        holder.binding.run {
            beautySelectBg.setVisibility(
                if (isNoSelected) View.INVISIBLE else View.VISIBLE
            )

            beautyName.setTextColor(AppContext.getColor(
                holder.binding.root.context,
                if (isNoSelected) {
                    R.color.white
                } else {
                    R.color.vbeauty_main_color
                }
            ))
            // The name view's selected flag mirrors the highlight state.
            if (isNoSelected)
                beautyName.isSelected = false
            else beautyName.isSelected = true
        }

    }

    /**
     * 更新红点显示状态
     * @param holder ViewHolder
     * @param bean 美颜项数据
     */
    private fun updateRedDot(holder: TxBeautyViewHolder, bean: TxBeautyAllBean) {
        // The red dot marks in-use beans in normal categories only; sticker rows never show it.
        if (isBeautyInUse(bean) && isNormalType()) {
            holder.binding.beautySelectRedDot.setVisibility(View.VISIBLE)
        } else {
            holder.binding.beautySelectRedDot.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * 判断美颜项是否被选中
     * @param item 美颜项数据
     * @param position 美颜项位置
     * @return true: 被选中，false: 未被选中
     */
    fun isBeautySelected(item: TxBeautyAllBean, position: Int): Boolean {
        // Beans that carry their own UI selection state use it; others compare with
        // selectedPosition, e.g. selectedPosition 2 selects only row 2.
        return if (item.showSelectStateUseBean()) {
            item.isUiStateSelected()
        } else {
            selectedPosition == position
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated without attaching, since RecyclerView adds the row itself.
        val view = ItemTxbeautyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TxBeautyViewHolder(view)
    }


    /**
     * 设置列表数据
     * @param dataList 美颜列表数据
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(dataList: List<TxBeautyAllBean>) {
        // When a parent is set, each group in BeautyManager.selfBeautyBeanList that finds the
        // parent's id with a non-empty property list has that list inserted at index 1, or 0 when
        // items is empty; e.g. [a, b] plus [x, y] becomes [a, x, y, b], and a later group's [z]
        // then gives [a, z, x, y, b].
        items.clear()
        items.addAll(dataList)

        // 处理父级Bean逻辑
        parentBean?.let {
            // 遍历所有美颜能力组
            BeautyManager.selfBeautyBeanList.forEach { ability ->
                // 尝试根据父级Bean的ID获取美颜信息
                val beautyInfo = ability.getBeautyById(it.id)
                // 如果美颜信息不为空且包含属性列表
                if (beautyInfo != null && beautyInfo.propertyList.isNotEmpty()) {
                    // 在第一个位置插入属性列表
                    items.addAll(minOf(1, items.size), ArrayList(beautyInfo.propertyList))
                }
            }
        }



        // 重置选中位置并刷新UI
        selectedPosition = -1
        // Selection is cleared on every new list because old positions no longer point at the same
        // beans.
        notifyDataSetChanged()
    }

    /**
     * 设置父级美颜项
     * @param bean 美颜项数据
     */
    fun setParentBean(bean: TxBeautyAllBean) {
        // Set before setItems so the splicing step sees the new parent; the parent's own property
        // list becomes the base rows.
        parentBean = bean
        setItems(bean.propertyList)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Stops a running download animation when a row is recycled so it does not keep running on
        // a detached view.
        super.onViewRecycled(holder)
        (holder as? TxBeautyViewHolder)?.let {
            val ktDrawable = it.binding.ivBeautyDownload.getDrawable()
            if(ktDrawable is AnimationDrawable){
                if(ktDrawable.isRunning){
                    ktDrawable.stop()
                }
            }
        }

    }

    companion object {
        private fun onRequestDone(result: HttpResult?) {

        }
    }
}
