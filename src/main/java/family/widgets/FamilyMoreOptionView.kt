/*
 * Wraps an inflated option row with a left icon, a title and a red dot. Its setters each return
 * the view, so calls can be chained.
 */
package family.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.pengpeng.databinding.WidgetFamilyMoreOptionBinding

class FamilyMoreOptionView : FrameLayout {
    private val binding: WidgetFamilyMoreOptionBinding = WidgetFamilyMoreOptionBinding.inflate(
        context.layoutInflater)

    constructor(context: Context) : super(context) {
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }


    fun setRedDotVisible(visible: Boolean): FamilyMoreOptionView {
        // GONE rather than INVISIBLE, so a hidden dot takes no room in the row's layout.
        binding.redDotView.visibility = if (visible) VISIBLE else GONE
        return this
    }

    /**
     * Takes a drawable resource id and replaces whatever icon the row showed before.
     */
    fun setLeftIcon(@DrawableRes iconRes: Int): FamilyMoreOptionView {
        binding.leftIcon.setImageResource(iconRes)
        return this
    }

    /**
     * Takes a string resource id, not literal text.
     */
    fun setTitle(@StringRes titleRes: Int): FamilyMoreOptionView {
        binding.titleTv.setText(titleRes)
        return this
    }
}
