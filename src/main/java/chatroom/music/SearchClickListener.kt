package chatroom.music

import android.view.View
import cn.velmeria.lmkit.ui.OnSingleClickListener

class SearchClickListener : OnSingleClickListener() {
    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onSingleClick(v: View) {
        // Opens search using the clicked view's own context.
        MusicSearchUI.startActivity(v.context)
    }


}
