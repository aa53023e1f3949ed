/*
 * Menu dialog built through its nested Builder. The builder collects items and an optional title,
 * then showWithListener creates the dialog, copies them into its private fields and shows it under
 * the menu_dialog tag. When its view is created, the dialog lists the items in a vertical
 * RecyclerView and dismisses itself after any item is clicked.
 */
package widget.menu

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiMenuDialogBinding
import common.widget.dialog.YWDialogFragment
import app.list.SelectableItem

class YWMenuDialog : YWDialogFragment() {

    private val menuItems: MutableList<SelectableItem> = mutableListOf()

    private var menuTitle: String? = null

    private fun addMenuItem(items: List<SelectableItem>) {
        menuItems.addAll(items)
    }

    private fun updateMenuTitle(title: String) {
        menuTitle = title
    }

    private lateinit var viewBinding: UiMenuDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = UiMenuDialogBinding.inflate(inflater, container, false)
        // The window background is set transparent, so only the inflated layout's own drawing is
        // visible.
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        return viewBinding.root
    }

    private var listener: MenuListener? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            menuList.layoutManager = LinearLayoutManager(context)
            // This callback only dismisses the dialog; the adapter calls the item's select()
            // before invoking it.
            menuList.adapter = YWMenuItemAdapter(menuItems) {
                // Dismissing with state loss allowed avoids an exception if the click arrives
                // after the activity has saved its state.
                dismissAllowingStateLoss()
            }
            menuTitle?.let {
                tvMenuTitle.text = it
            }
        }
    }


    class Builder {
        private val items: MutableList<SelectableItem> = mutableListOf()
        private var title: String? = null
        fun addItem(menuItem: SelectableItem) = apply {
            items.add(menuItem)
        }

        /**
         * The color is stored in the item's position field, which the adapter applies as the text
         * color when it is nonzero.
         */
        fun addStyledItem(menuItem: SelectableItem, colorId: Int) = apply {
            menuItem.apply {
                position = colorId
            }.let { items.add(it) }
        }

        fun setTitle(title: String) = apply {
            this.title = title
        }


        fun show(fragmentActivity: FragmentActivity) {
            showWithListener(fragmentActivity)
        }

        fun showWithListener(fragmentActivity: FragmentActivity, listener: MenuListener? = null) {
            // An empty builder shows nothing and creates no dialog.
            if (items.isEmpty()) {
                return
            }
            YWMenuDialog().apply {
                addMenuItem(items)
                title?.let {
                    updateMenuTitle(it)
                }
                this.listener = listener
            }.show(fragmentActivity, "menu_dialog")
        }
    }

    interface MenuListener
}
