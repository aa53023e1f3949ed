package view.util

import android.widget.ImageView

/**
 * ImageView 的一些扩展
 */
object ImageUtils {


    /**
     * 设置 ImageView 的图片
     *
     * @param imageView ImageView
     * @param res 图片资源 id
     */
    @JvmStatic
    fun setImage(imageView: ImageView, res: Int) {
        // This is static so Java callers can use it without going through INSTANCE.
        imageView.setImageResource(res)
    }

}
