/*
 * Feeds a ViewPager with one page per entry in the builder's previewList. Each page inflates an
 * ItemImagePreviewBinding and keeps it in bindingMap, keyed by position, so callers can reach the
 * page's live BigImageView. instantiateItem attaches the click, long-click and drag-close
 * callbacks, then starts the image load. destroyItem recycles the image view and removes the map
 * entry.
 */
package cn.velmeria.imagepreview.ui

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.imagepreview.ImagePreview
import cn.velmeria.imagepreview.component.bigimageview.indicator.ProgressIndicator
import cn.velmeria.imagepreview.component.bigimageview.view.BigImageView
import cn.velmeria.imagepreview.component.dragclose.FingerDragCloseHelper
import cn.velmeria.imagepreview.databinding.ItemImagePreviewBinding
import cn.velmeria.imagepreview.listener.OnPreviewClickListener
import cn.velmeria.imagepreview.model.PreviewData
import cn.velmeria.imagepreview.ui.hosting.IActivityHosting

internal class ImagePreviewAdapter(
    private val hosting: IActivityHosting,
    private val builder: ImagePreview.Builder,
    private val clickListener: OnPreviewClickListener,
    private val onFingerDragCloseListener: FingerDragCloseHelper.OnFingerDragCloseListener
) : PagerAdapter() {

    /**
     * Holds only the pages that currently exist; a position missing here has no view, so
     * getImageView and getItemBinding return null for it.
     */
    private val bindingMap = mutableMapOf<Int, ItemImagePreviewBinding>()

    /**
     * Throws if previewList is null.
     */
    override fun getCount(): Int = builder.previewList!!.getSize()

    override fun getItemPosition(`object`: Any): Int {
        //重写此方法，目的是在调用PagerAdapter.notifyDataSetChanged()方法的时候能够刷新界面
        return POSITION_NONE
    }

    /**
     * instantiateItem returns the binding root itself as the page key, so a view matches only its
     * own key.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    private fun bindView(binding: ItemImagePreviewBinding, data: PreviewData) {
        // A new indicator is created by reflection for each page, so progressIndicatorClass needs
        // a public no-arg constructor, and the cast fails if the class is not a ProgressIndicator.
        val indicator =
            (builder.progressIndicatorClass.getConstructor().newInstance()) as ProgressIndicator
        binding.imageView.imageViewFactory = builder.imageViewFactory
        binding.imageView.progressIndicator = indicator
        binding.imageView.tapToRetry = false
        binding.imageView.optimizeDisplay = false
        binding.imageView.thumbnailScaleType = data.thumbnailScaleType
        binding.imageView.failureImageInitScaleType = data.failureScaleType
        // The entry's own failure drawable wins; the builder's drawable is used only when the
        // entry returns null.
        binding.imageView.failureImage = data.getFailureDrawable(binding.root.context)
            ?: builder.getFailureDrawable(binding.root.context)
        val url = data.origin.getLoadUri(binding.root.context)
        val thumbnail = data.thumbnail?.getLoadUri(binding.root.context)
        // With a thumbnail, showImage receives both URIs, thumbnail first; without one, it
        // receives only the origin URI.
        if (thumbnail != null) {
            binding.imageView.showImage(thumbnail, url)
        } else {
            binding.imageView.showImage(url)
        }
    }

    private fun bindListener(binding: ItemImagePreviewBinding, position: Int, data: PreviewData) {
        // Position and data are captured per page, so each click reports the page it came from.
        builder.imageViewFactory.setOnClickListener(binding.imageView) {
            clickListener.onPreviewClick(hosting.aty, hosting, binding.imageView, position, data)
        }
        builder.imageViewFactory.setOnLongClickListener(binding.imageView) {
            val previewLongClickListener = builder.previewLongClickListener
            previewLongClickListener
                ?.onPreviewLongClick(hosting.aty, hosting, binding.imageView, position, data)
        }
        // Each drag decision is forwarded to the constructor's listener, except interception,
        // which asks the image view factory about this page's image view.
        binding.dragHelper.setOnFingerDragCloseListener(object :
            FingerDragCloseHelper.OnFingerDragCloseListener {
            override fun onDragClose(scale: Float, currentX: Float, currentY: Float) {
                onFingerDragCloseListener.onDragClose(scale, currentX, currentY)
            }

            override fun onChangedTranslationY(translationY: Float) {
                onFingerDragCloseListener.onChangedTranslationY(translationY)
            }

            override fun enableDragClose(): Boolean {
                return onFingerDragCloseListener.enableDragClose()
            }

            override fun enableUpDragClose(): Boolean {
                return onFingerDragCloseListener.enableUpDragClose()
            }

            override fun allowInterceptTouchEvent(ev: MotionEvent): Boolean {
                return builder.imageViewFactory.allowInterceptTouchEvent(binding.imageView, ev)
            }
        })
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ItemImagePreviewBinding.inflate(container.context.layoutInflater)
        // Replaces any earlier binding stored under the same position.
        bindingMap[position] = binding
        container.addView(binding.root)
        val data = getItem(position)
        bindListener(binding, position, data)
        bindView(binding, data)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        try {
            // Recycling and view removal are wrapped so that a failure there is only logged and
            // the map cleanup below still runs.
            bindingMap[position]?.imageView?.getSSIV()?.recycle()
            if (obj is View) {
                container.removeView(obj)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The entry is removed only while it still holds this page's root, so a newer binding
        // stored under the same position is kept.
        if (bindingMap[position]?.root == obj) {
            bindingMap.remove(position)
        }
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
    }

    /**
     * Throws if previewList is null or pos is out of range, and the cast fails if the element is
     * not a PreviewData.
     */
    fun getItem(pos: Int): PreviewData = builder.previewList!!.images[pos] as PreviewData

    /**
     * Returns null for any position that is not currently instantiated.
     */
    fun getImageView(pos: Int): BigImageView? = try {
        bindingMap[pos]?.imageView
    } catch (ex: Exception) {
        ex.printStackTrace()
        null
    }

    fun getItemBinding(pos: Int): ItemImagePreviewBinding? = try {
        bindingMap[pos]
    } catch (ex: Exception) {
        ex.printStackTrace()
        null
    }
}
