package cn.velmeria.imagepreview.listener

/** Told when the preview turns to another image. */
interface OnPreviewPageChangeListener {
    fun onPageSelected(position: Int)
}
