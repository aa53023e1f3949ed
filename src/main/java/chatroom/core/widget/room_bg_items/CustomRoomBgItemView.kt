/*
 * Renders the custom room-background tile in a background picker list, showing either a user photo
 * or a bundled drawable, plus a selection border. The init block inflates the layout and draws the
 * drawable. After that, each bind through onBindData sets the border from the adapter's selection
 * state and replaces the image via showPhotoBackground. getPhotoUri picks the source from
 * RoomUIManager's warn text: an empty value means no photo, a value starting with the app package
 * name is read as a local file path, and anything else is resolved to a remote URL.
 */
package chatroom.core.widget.room_bg_items

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import app.context.AppContext
import app.gift.WebImageManager
import api.web.ProfileBackgroundApi
import chatroom.core.model.RoomBgInfo
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayListener
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.extend.dimensF
import cn.velmeria.lmkit.recyclerview.feature.AbsFeatureRVItemView
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemRoomBgCustomBinding
import com.torvedor.smallest_width.R.dimen
import app.chatroom.room.RoomUIManager

class CustomRoomBgItemView(context: Context) : AbsFeatureRVItemView<RoomBgInfo>(context) {

    private val binding = ItemRoomBgCustomBinding.inflate(layoutInflater)

    /**
     * The same drawable serves as the first image, as the placeholder while a photo loads, and as
     * the fallback when there is no photo.
     */
    private val bgResId = R.drawable.bg_item_room_bg_custom

    init {
        addView(binding.root, -1, -2)
        loadBackground()
    }

    private fun loadBackground() {
        WebImageManager.presenter.displayResource(bgResId, binding.bgImageCustom, DisplayOptions(DisplayScaleType.CENTER_CROP))
    }

    private fun showPhotoBackground() {
        val photoUri = getPhotoUri()
        // The overlay is built only when a photo will be shown, so the bundled drawable is never
        // shaded.
        val overlayColor = if (photoUri != null) ColorDrawable(Color.parseColor("#66000000")) else null
        val selector = DisplayOptions(
            scaleType = DisplayScaleType.CENTER_CROP,
            placeholderImageResID = bgResId,
            listener = object : DisplayListener {
                // When a load fails, the overlay is cleared and the change-background label is
                // hidden, so the placeholder shows unshaded.
                override fun onFailure(throwable: Throwable?) {
                    binding.bgImageCustom.hierarchy.setOverlayImage(null)
                    binding.changeBgText.visibility = View.GONE
                }

                override fun onCompleted(width: Int, height: Int, animatable: Animatable?) {
                    binding.changeBgText.visibility = if (photoUri != null) View.VISIBLE else View.GONE
                }
            },
            overlayImage = overlayColor
        )
        if (photoUri == null) {
            // With no photo, the drawable is redrawn with CENTER_INSIDE instead of CENTER_CROP;
            // the copy keeps the same placeholder and listener.
            WebImageManager.presenter.displayResource(bgResId, binding.bgImageCustom, selector.copy(scaleType = DisplayScaleType.CENTER_INSIDE))
        } else {
            WebImageManager.presenter.display(photoUri, binding.bgImageCustom, selector)
        }
    }

    /**
     * An unselected tile gets a transparent border of the same width, so its rounding and size
     * stay the same whether or not it is selected.
     */
    private fun updateSelectedBorder(isSelected: Boolean) {
        val borderColor = if (isSelected) Color.parseColor("#fcc21c") else Color.TRANSPARENT
        binding.bgImageCustom.setRoundParams(
            RoundParams(
                method = RoundMethod.OVERLAY_COLOR,
                radius = this@CustomRoomBgItemView.dimensF(dimen.spacing_small)
            ).apply {
                this.borderColor = borderColor
                borderWidth = this@CustomRoomBgItemView.dimensF(dimen.border_width)
                overlayColor = Color.TRANSPARENT
            }
        )
    }

    private fun getPhotoUri(): Uri? {
        // The !! makes a null warn text throw here; an empty one means there is no custom photo.
        val warnText = RoomUIManager.getWarnText()!!
        if (warnText.isEmpty()) return null
        if (warnText.startsWith(AppContext.getApplication().packageName)) {
            return Uri.parse("file://$warnText")
        }
        // Any other value is passed with type "m" to build the remote background URL.
        val url = ProfileBackgroundApi.getRoomBackgroundUrlByType(warnText, "m")
        return Uri.parse(url)
    }

    override fun onBindData() {
        // With no adapter attached, the tile renders as unselected.
        val isSelected = adapter?.isSelectItem(data, position) ?: false
        updateSelectedBorder(isSelected)
        showPhotoBackground()
    }
}
