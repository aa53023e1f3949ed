/*
 * Inflates the becoming-friends layout into a frame. Both constructors add the inflated root as a
 * child, so the view looks the same whether it is built in code or from XML.
 */
package randommatch.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.pengpeng.databinding.WidgetRandomMatchBecomingFriendsBinding

class RandomMatchBecomingFriendsView : FrameLayout {

    /**
     * Property initializers run after the super call and before each constructor body, so the
     * binding exists by the time addView runs.
     */
    private val binding = WidgetRandomMatchBecomingFriendsBinding.inflate(context.layoutInflater)

    constructor(context: Context) : super(context) {
        addView(binding.root)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(binding.root)
    }

}
