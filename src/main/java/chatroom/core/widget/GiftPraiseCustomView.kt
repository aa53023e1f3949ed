/*
 * Inflates a layout into this ConstraintLayout and exposes its avatar image and text views, with
 * setters that load an avatar through the shared avatar loader and set the text.
 */
package chatroom.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.gift.ImageManagerHolder
import cn.velmeria.pengpeng.R
import image.view.CircleWebImageProxyView

class GiftPraiseCustomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val leftImage: CircleWebImageProxyView
    val centerText: TextView

    init {
        // attachToRoot is true, so the layout's views become children of this view and
        // findViewById can find them right after.
        LayoutInflater.from(context).inflate(R.layout.item_gift_praise_anim, this, true)
        leftImage = findViewById(R.id.roomOwerAvatar)
        centerText = findViewById(R.id.thankWord)
    }

    /**
     * The Int is passed unchanged to the avatar loader, which displays it in leftImage.
     */
    fun setAvatar(avatarUrl: Int) {
        ImageManagerHolder.avatarLoader().displayAvatarForUser(avatarUrl, leftImage)
    }

    fun setText(text: String) {
        centerText.text = text
    }


}
