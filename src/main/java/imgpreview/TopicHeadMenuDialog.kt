/*
 * Bottom-anchored, full-width menu dialog with open-album, save-photo and cancel rows. The album
 * and save rows pass the clicked view and their MenuAction value to the listener, then dismiss.
 * Cancel only dismisses. The album row and its divider are hidden unless showAlbumOption is true.
 * Layout and handlers are set up from init, but the listener is read when a row is clicked, so
 * setting it after construction still works.
 */
package imgpreview

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import cn.velmeria.pengpeng.R
import common.widget.YWBaseDialog

class TopicHeadMenuDialog  constructor(context: Context, private val showAlbumOption: Boolean) :
    YWBaseDialog(context, R.style.DimDialogStyle) {

    /**
     * These int values are what onItemClick receives as itemId; receivers compare them against
     * .value.
     */
    enum class MenuAction(val value: Int) {
        OPEN_ALBUM(1),
        SAVE_PHOTO(2)
    }

    private var itemClickListener: MenuItemClickListener? = null

    init {
        initView()
    }

    fun setItemClickListener(listener: MenuItemClickListener?) {
        itemClickListener = listener
    }

    fun initView() {
        setContentView(R.layout.dialog_topic_head_menu)

        window?.setGravity(Gravity.BOTTOM)
        // The attributes are edited and then assigned back, because assigning window.attributes is
        // what applies the width and height.
        val localLayoutParams = window?.attributes
        localLayoutParams?.let {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        window?.attributes = localLayoutParams
        findViewById<View>(R.id.open_album_tv).setOnClickListener { v ->
            itemClickListener?.onItemClick(
                v,
                MenuAction.OPEN_ALBUM.value
            )
            // The listener is called before dismiss, so it runs while the dialog is still showing.
            dismiss()
        }

        // Both branches set visibility explicitly, so the row and its divider always match
        // showAlbumOption.
        if (!showAlbumOption) {
            findViewById<View>(R.id.open_album_tv).visibility = View.GONE
            findViewById<View>(R.id.line_1).visibility = View.GONE
        } else {
            findViewById<View>(R.id.open_album_tv).visibility = View.VISIBLE
            findViewById<View>(R.id.line_1).visibility = View.VISIBLE
        }

        findViewById<View>(R.id.save_photo_tv).setOnClickListener { v ->
            itemClickListener?.onItemClick(
                v,
                MenuAction.SAVE_PHOTO.value
            )
            dismiss()
        }

        findViewById<View>(R.id.cancel_tv).setOnClickListener {
            dismiss()
        }

    }

    interface MenuItemClickListener {
        fun onItemClick(view: View, itemId: Int)
    }

}
