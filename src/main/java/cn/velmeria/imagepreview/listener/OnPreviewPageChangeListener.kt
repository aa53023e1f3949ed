package cn.velmeria.imagepreview.listener

/** Told as the preview's pager moves between images. */
interface OnPreviewPageChangeListener {

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    fun onPageSelected(position: Int)

    fun onPageScrollStateChanged(state: Int) {}
}
