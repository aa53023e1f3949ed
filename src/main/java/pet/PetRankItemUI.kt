/*
 * A page for one rank id. onCreate takes the id from the arguments set by newInstance, and
 * onCreateView fetches that id's loader from PetRankLoaders, registers this page as its listener
 * and asks for a fresh first page. Every result comes back through onLoadComplete, which fills the
 * list and the bottom bar. The pet-type row writes its choice into the loader's rankType and
 * reloads, and pull-to-refresh and load-more call the same loader. onDestroyView unregisters the
 * page and drops the binding, so a result that arrives later is ignored.
 */
package pet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.UserCardManager
import app.gift.ImageLoader2
import app.pet.PetManager
import app.pet.PetRankLoader
import app.pet.PetRankLoaders
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.FragmentRankPetItemBinding
import cn.velmeria.pengpeng.databinding.ItemPetRankBinding
import common.ui.BaseFragment
import common.ui.BaseListAdapter
import common.ui.UserDisplayUtils
import friend.FriendHomeUI
import pet.adapter.PetRankTypeAdapter
import pet.model.PetCommodityInfo
import pet.model.PetRankModel
import pet.model.RankOwnInfo
import app.context.AppContext

/**
 * One page of the pet gift rank (rank id 1 day, 2 week, 3 month, 4 all time; see
 * PetRankModel.TYPE_RANK_*): a row of pet-type filters on top ("all", couple pets, then every pet
 * type on sale), the ranked pets below (paged through the shared PetRankLoader of the rank id),
 * and the signed-in user's own place in the bottom bar.
 */
class PetRankItemUI : BaseFragment(), OnRefreshListener, PetRankLoader.RankLoadListener,
    PetRankTypeAdapter.OnPetTypeClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; code that can run after the view is gone
     * checks it for null first.
     */
    private var binding: FragmentRankPetItemBinding? = null
    private var rankId = PetRankModel.TYPE_RANK_DAY
    /**
     * Taken from PetRankLoaders by rank id, so it can already hold items and a pet-type filter
     * when the view is created, and onCreateView shows both at once.
     */
    private var loader: PetRankLoader? = null
    private lateinit var adapter: PetRankListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle and a missing key both fall back to the day rank.
        rankId = arguments?.getInt(ARG_RANK_ID, PetRankModel.TYPE_RANK_DAY) ?: PetRankModel.TYPE_RANK_DAY
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentRankPetItemBinding.inflate(inflater, container, false)
        binding = b
        adapter = PetRankListAdapter()
        b.ptrListview.listView.adapter = adapter
        b.ptrListview.setOnRefreshListener(this)
        b.ptrListview.setEmptyText(R.string.vst_string_rank_without_data)

        val typeAdapter = PetRankTypeAdapter(this)
        b.typeRecyclerview.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        b.typeRecyclerview.adapter = typeAdapter
        typeAdapter.submitList(buildPetTypes())

        b.rankBottomView.rankType = RANK_BOTTOM_PET
        loader = PetRankLoaders.getLoader(rankId)
        // Registered by rank id, and unregistered by the same id in onDestroyView.
        PetRankLoaders.registerListener(this, rankId)
        // The bottom bar follows the loader's current filter, so a recreated page keeps showing
        // the chosen type; without a loader it shows all pets.
        b.rankBottomView.petType = loader?.rankType ?: PET_TYPE_ALL

        // Items already loaded are shown at once; a refresh follows.
        @Suppress("UNCHECKED_CAST")
        (loader?.items as? List<PetRankModel>)?.let { adapter.items = ArrayList(it) }
        b.ptrListview.showLoadingView()
        // The same refresh call that pull-to-refresh and onTypeSelected make, so the first page is
        // fetched again even when cached rows were just shown.
        loader?.loadData(true, true)
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops further results for this page; a result already posted to the UI thread is dropped
        // by the binding check in onLoadComplete.
        PetRankLoaders.unregisterListener(rankId)
        binding = null
    }

    /** "All" (-1), couple pets (-2), then the pet types of the shop. */
    private fun buildPetTypes(): List<PetCommodityInfo> {
        val types = ArrayList<PetCommodityInfo>()
        types.add(PetCommodityInfo(PET_TYPE_ALL, AppContext.getString(R.string.vst_string_cp_pet_all_title)))
        val seen = HashSet<Int>()
        for (item in PetManager.getCommodityList()) {
            val info = item as? PetCommodityInfo ?: continue
            // seen.add returns false for a pet type already taken, so only the first commodity of
            // each type becomes a filter, and items that are not PetCommodityInfo are skipped;
            // commodity types 3, 3, 5 give the filters All, 3, 5.
            if (seen.add(info.petType)) types.add(info)
        }
        return types
    }

    override fun onTypeSelected(petType: Int) {
        val l = loader ?: return
        // Tapping the active filter again does nothing, so no reload starts.
        if (l.rankType == petType) return
        l.rankType = petType
        binding?.rankBottomView?.petType = petType
        // Old rows are cleared before the reload, so rows of the previous type do not show under
        // the new filter.
        adapter.items = ArrayList()
        adapter.notifyDataSetChanged()
        binding?.ptrListview?.showLoadingView()
        l.loadData(true, true)
    }

    override fun onPullToRefresh(frame: PtrFrameLayout) {
        loader?.loadData(true, true)
    }

    override fun onLoadMore(loadMoreDelegate: LoadMoreDelegate) {
        // Same call with the first flag false, the load-more case; its result also arrives through
        // onLoadComplete.
        loader?.loadData(false, true)
    }

    override fun onLoadComplete(
        isSuccess: Boolean, isRefresh: Boolean, rankId: Int, nextPageToken: String?,
        rankItems: MutableList<Any?>?, userRank: RankOwnInfo?
    ) {
        // The UI work is posted to the main thread, and the binding is read inside the posted
        // block because the view may be destroyed in between.
        Dispatcher.runOnUiThread {
            val b = binding ?: return@runOnUiThread
            // Entries that are not PetRankModel are dropped, and a null list counts as empty.
            val rows = rankItems?.filterIsInstance<PetRankModel>() ?: emptyList()
            // The whole list is replaced on each result, load-more included.
            adapter.items = ArrayList(rows)
            adapter.notifyDataSetChanged()
            // An empty token means the last page came.
            b.ptrListview.onRefreshComplete(rows.isEmpty(), nextPageToken.isNullOrEmpty())
            b.rankBottomView.setData(userRank)
        }
    }

    /** Rows of the rank: couple pets show both owners, other pets their owner. */
    private inner class PetRankListAdapter : BaseListAdapter<PetRankModel>(requireContext()) {

        override fun getView(item: PetRankModel?, position: Int, convertView: View?, parent: ViewGroup?): View {
            // A reused row carries its binding in the view tag; a new row is inflated and tagged
            // so later calls find it.
            val row: ItemPetRankBinding = (convertView?.tag as? ItemPetRankBinding)
                ?: ItemPetRankBinding.inflate(LayoutInflater.from(context), parent, false).also { it.root.tag = it }
            item ?: return row.root
            // The rank number is the list position plus one: position 0 shows "1".
            row.tvCount.text = (position + 1).toString()
            row.giftValueTv.text = item.giftValue.toString()
            // A peer id above zero selects the couple layout, and zero or below selects the
            // single-owner one; each branch hides the other's container.
            if (item.peerId > 0) {
                row.cpPetCl.visibility = View.VISIBLE
                row.notCpPetCl.visibility = View.GONE
                ImageLoader2.getInstance().displayPetAvatar(item.petId, row.cpPetAvatar)
                ImageLoader2.getAvatarLoader().displayAvatar(item.userId, row.cpPetUserAvatar, "xxs")
                ImageLoader2.getAvatarLoader().displayAvatar(item.peerId, row.cpPetPeerAvatar, "xxs")
                UserDisplayUtils.setDisplayName(row.cpPetUserName, item.userId, UserCardManager.getCard(item.userId), context)
                UserDisplayUtils.setDisplayName(row.cpPetPeerName, item.peerId, UserCardManager.getCard(item.peerId), context)
                row.petNameTv.text = item.petName
            } else {
                row.cpPetCl.visibility = View.GONE
                row.notCpPetCl.visibility = View.VISIBLE
                ImageLoader2.getAvatarLoader().displayAvatar(item.userId, row.userAvatar, "xxs")
                ImageLoader2.getInstance().displayPetAvatar(item.petId, row.petAvatar)
                row.notCpPetNameTv.text = item.petName
            }
            // The tap opens the home page of userId, for couple pets too.
            row.root.setOnClickListener {
                FriendHomeUI.startActivity(context, item.userId, 0, 10, PetRankItemUI::class.java.simpleName)
            }
            return row.root
        }
    }

    companion object {
        private const val ARG_RANK_ID = "rank_id"

        /** Pet type filter: every pet. */
        const val PET_TYPE_ALL = -1

        /** The bottom bar's layout for the pet rank (RankBottomView.rankType). */
        private const val RANK_BOTTOM_PET = 6

        @JvmStatic
        fun newInstance(rankId: Int): PetRankItemUI {
            val fragment = PetRankItemUI()
            // The id goes into the arguments, which onCreate reads, so it survives the system
            // recreating the fragment.
            fragment.arguments = Bundle().apply { putInt(ARG_RANK_ID, rankId) }
            return fragment
        }
    }
}
