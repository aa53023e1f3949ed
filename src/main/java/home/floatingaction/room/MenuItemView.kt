/*
 * A compound menu entry that inflates an icon-and-label layout into itself and, at construction,
 * applies the optional icon, text and tag given as XML attributes. Every later setter writes
 * straight through to the bound views, and menuTag can only be set from the XML attribute.
 */
package home.floatingaction.room

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutMenuViewBinding

class MenuItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated into this view, so the icon and label already exist as children when
     * init reads the attributes.
     */
    private val binding = LayoutMenuViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Stays empty when the menuTag attribute is missing. Callers can read it, but only init can
     * write it.
     */
    var menuTag : String = ""
        private set
    init {
        // Each attribute is optional. A missing one leaves the layout's own icon or text in place.
        val a = context.obtainStyledAttributes(attrs,R.styleable.MenuItemView)
        // 提取布局属性
        a.getDrawable(R.styleable.MenuItemView_menuSrc)?.run {
            setMenuIconDrawable(this)
        }

        a.getText(R.styleable.MenuItemView_menuText)?.run {
            // The value is a CharSequence, so this calls the CharSequence overload, not the
            // @StringRes one.
            setMenuText(this)
        }

        a.getText(R.styleable.MenuItemView_menuTag)?.run {
            menuTag = this.toString()
        }

        // The TypedArray must be recycled once every attribute has been read, and it must not be
        // read after this call.
        a.recycle()
    }

    fun setCenterViewVisibility(visibility: Int) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE.
        binding.ivCenterRecordJp.visibility = visibility
    }

    /**
     * Exposed so callers can load an image into the icon view directly, as the skin code in
     * RoomFloatingActionView does.
     */
    val menuIconView: AppCompatImageView get() = binding.ivMenuIcon

    fun setMenuIconDrawable(drawable: Drawable) {
        binding.ivMenuIcon.setImageDrawable(drawable)
    }

    fun setMenuIconResId(@DrawableRes resId:Int) {
        binding.ivMenuIcon.setImageResource(resId)
    }

    fun setMenuText(@StringRes textRes:Int) {
        binding.tvMenuName.setText(textRes)
    }

    fun setMenuTextColor(color: Int) {
        binding.tvMenuName.setTextColor(color)
    }

    fun setMenuText(text:CharSequence) {
        binding.tvMenuName.setText(text)
    }
}
