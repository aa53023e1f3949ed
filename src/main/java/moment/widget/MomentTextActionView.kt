/*
 * A reusable icon-plus-text action button that inflates the shared action layout and exposes
 * setters for the icon, the text and the text colour. setIconRes loads the drawable through the
 * web image presenter, substituting a mapped resource from tagIcons when one exists for the
 * requested id.
 */
package moment.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.common.setOnSingleClickListener
import cn.velmeria.pengpeng.databinding.MomentTextActionViewBinding
import app.gift.WebImageManager

open class MomentTextActionView : FrameLayout {
    private val binding = MomentTextActionViewBinding.inflate(context.layoutInflater)
    /**
     * Maps a requested icon resource to a replacement resource; setIconRes falls back to the
     * requested id when there is no entry.
     */
    private val tagIcons = hashMapOf<Int, Int>()
    private var iconRes: Int? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes)

    init {
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    fun setOnActionClickListener(listener: OnClickListener) {
        // The listener receives this view rather than the inflated inner layout.
        setOnSingleClickListener { listener.onClick(this) }
    }

    fun setIconRes(res: Int) {
        this.iconRes = res
        WebImageManager.getPresenter().displayResource(tagIcons[res] ?: res, binding.actionIcon)
    }

    fun setTextColor(color: Int) {
        binding.actionText.setTextColor(color)
    }

    fun setTextValue(text: CharSequence) {
        this.binding.actionText.text = text
    }
    
    /**
     * Takes a string resource id, unlike the CharSequence overload above.
     */
    fun setTextValue(text: Int) {
        this.binding.actionText.setText(text)
    }
}
