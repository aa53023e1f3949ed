/*
 * Builds the invite share panel. It finds the listShare RecyclerView in the activity, lays it out
 * as a two-column grid and fills it with share targets from an InviteSharePresenter. Each item
 * click goes back to that same presenter, which then sends the share.
 */
package garronix

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import common.ui.BaseActivity
import share.ShareRecycleViewAdapter
import share.model.ShareModel
import share.presenter.ShareMenuBuilder

class InviteSharePanel(private val activity: BaseActivity) {

    private val adapter by lazy { createAdapter() }

    init {
        val shareListView: RecyclerView = activity.findViewById(R.id.listShare)

        val presenter = InviteSharePresenter(activity)
        // Runs before the models are built, so the share message already has its image, extra data
        // and title when a target is picked.
        presenter.onShareStarted()

        shareListView.layoutManager = GridLayoutManager(activity, 2)
        val shareMenuBuilder = ShareMenuBuilder(activity, null)
        adapter.items = presenter.createShareModels(shareMenuBuilder)
        adapter.setRecyclerView(shareListView)
        adapter.setOnItemClickListener { position, model ->
            onShareItemClicked(presenter, position, model)
        }
    }

    private fun onShareItemClicked(presenter: InviteSharePresenter, position: Int, model: ShareModel) {
        presenter.share(model)
    }

    private fun createAdapter(): ShareRecycleViewAdapter {
        return ShareRecycleViewAdapter(activity, ViewHelper.dp2px(120F))
    }
}
