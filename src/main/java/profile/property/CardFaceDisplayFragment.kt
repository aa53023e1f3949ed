/*
 * Shows a user's bond cards in one of two layouts chosen by the page type argument: a
 * single-column list, or a two-column grid for the collection page. The card beans come from a
 * view model scoped to the activity, so sibling tabs in the same activity observe the same result.
 * Each bean triggers a config request through BestFriendBondCardManager. Once every callback has
 * answered, the configs are merged with each bean's duration and level, filtered by page type, and
 * handed to the adapter on the UI thread. Taps are forwarded to the hosting activity when it
 * implements OnCardFaceClickListener.
 */
package profile.property

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import app.profile.config.BestFriendBondCardManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import common.ui.BaseFragment
import profile.model.BestFriendBondCardBean
import profile.model.BestFriendBondCardConfig
import profile.property.adapter.CardFaceCollectionDisplayAdapter
import profile.property.adapter.CardFaceDisplayAdapter
import profile.property.bondcard.viewmodel.BestFriendBondCardViewmodel
import java.util.concurrent.atomic.AtomicInteger
import vip.GridSpaceItemDecoration

/**
 * 主页卡面 Tab 内容页
 */
class CardFaceDisplayFragment : BaseFragment(){

    /**
     * Implemented by the hosting activity to receive taps; the fragment finds it by casting
     * activity, so no registration is needed.
     */
    interface OnCardFaceClickListener {
        fun onCardFaceClick(item: BestFriendBondCardConfig)
    }

    companion object {

        const val TYPE_BOND_CARD = 0
        const val TYPE_COLLECTION_BOND_CARD = 1

        private const val KEY_PAGE_TYPE = "page_type"

        /**
         * The page type travels in arguments so it is still there when the framework recreates the
         * fragment; pass TYPE_BOND_CARD or TYPE_COLLECTION_BOND_CARD.
         */
        fun newInstance(pageType: Int): CardFaceDisplayFragment {
            val fragment = CardFaceDisplayFragment()

            val bundle = Bundle()
            bundle.putInt(KEY_PAGE_TYPE, pageType)
            fragment.arguments = bundle

            return fragment
        }
    }

    private val viewModel: BestFriendBondCardViewmodel by lazy {
        ViewModelProvider(requireActivity()).get(BestFriendBondCardViewmodel::class.java)
    }

    private var pageType = 0
    private var rootView: View? = null

    /**
     * Chosen from pageType, so it must not be touched before onCreate has read pageType; its first
     * access is in onViewCreated.
     */
    private val adapter: BaseQuickAdapter<BestFriendBondCardConfig, BaseViewHolder> by lazy {
        if (isCollectionPage()) {
            CardFaceCollectionDisplayAdapter(ArrayList())
        } else {
            CardFaceDisplayAdapter(ArrayList())
        }
    }

    /**
     * Shown first on the bond card page even when the user has no cards.
     */
    private val defaultCardConfig: BestFriendBondCardConfig by lazy {
        BestFriendBondCardConfig(0, AppContext.getString(R.string.vst_string_best_friend_default_card),
                bgColor = "#FF98C6")
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Without arguments the page falls back to the bond card layout.
        pageType = arguments?.getInt(KEY_PAGE_TYPE, 0) ?: TYPE_BOND_CARD
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_card_face_display, container, false)
    }

    override fun onDestroyView() {
        // Cleared so that updateEmptyView does nothing for config callbacks that finish after the
        // view is gone.
        rootView = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view

        val recyclerCardFaceDisplay = view.findViewById<RecyclerView>(R.id.card_face_recycler_view)

        if (isCollectionPage()) {
            recyclerCardFaceDisplay.layoutManager = GridLayoutManager(requireContext(), 2)
            recyclerCardFaceDisplay.clipToPadding = false
            recyclerCardFaceDisplay.setPadding(
                resources.getDimensionPixelSize(com.torvedor.smallest_width.R.dimen.dimenResLowerM),
                resources.getDimensionPixelSize(com.torvedor.smallest_width.R.dimen.dimenResLowerF),
                resources.getDimensionPixelSize(com.torvedor.smallest_width.R.dimen.dimenResLowerM),
                resources.getDimensionPixelSize(com.torvedor.smallest_width.R.dimen.dimenResLowerF))
            recyclerCardFaceDisplay.addItemDecoration(GridSpaceItemDecoration(verticalSpacing = 15, horizontalSpacing = 24))
        } else {
            recyclerCardFaceDisplay.layoutManager = LinearLayoutManager(requireContext())
            recyclerCardFaceDisplay.setPadding(0, resources.getDimensionPixelSize(com.torvedor.smallest_width.R.dimen.dimenResLowerM), 0, 0)
        }

        recyclerCardFaceDisplay.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            if (item != null) {
                (activity as? OnCardFaceClickListener)?.onCardFaceClick(item)
            }
        }
        // Starts with the list visible and the empty hint hidden until data arrives.
        updateEmptyView(false)

        // Tied to the view lifecycle, so updates stop once the view is destroyed; each new result
        // starts a fresh round of config requests.
        viewModel.userBondCardResult.observe(viewLifecycleOwner) {
            bindBondCardData(it!!)
        }
    }

    override fun handleMessage(message: Message): Boolean {
        return false
    }

    /**
     * With no beans, the bond card page still shows the default card and the collection page shows
     * its empty hint.
     */
    private fun bindBondCardData(list: List<BestFriendBondCardBean>) {
        if (list.isEmpty()) {
            bindCardFaceList(emptyList())
            return
        }

        // Keyed by card ID, so duplicate IDs share one config, which then appears once for each
        // duplicate bean.
        val cfgMap = LinkedHashMap<Int?, BestFriendBondCardConfig>()
        // 等待所有卡面配置请求返回后再刷新列表
        val latch = AtomicInteger(list.size)
        list.forEach {
            BestFriendBondCardManager.requestBondCard(it.bondCardID) { result ->
                if (result.isSuccess) {
                    // Copied so that setting duration and level below changes a new object, not
                    // the one the manager returned.
                    val cfg = (result.`object` as BestFriendBondCardConfig?)?.copy()
                    if (cfg != null) {
                        cfg.duration = it.bondCardDuration
                        cfg.bondCardLevel = it.bondCardLevel
                        cfgMap[it.bondCardID] = cfg
                    }
                }
                // Counted down for failed requests too, so a failure does not hold back the
                // refresh; failed cards are simply left out.
                val remain = latch.decrementAndGet()
                if (remain == 0) {
                    val cfgList = ArrayList<BestFriendBondCardConfig>()
                    if (!isCollectionPage()) {
                        cfgList.add(defaultCardConfig)
                    }
                    // Built from the bean list rather than the map, so the order follows the input
                    // and not the order in which callbacks arrive; beans A and B with B failing
                    // give [default, A].
                    cfgList.addAll(list.mapNotNull { id -> cfgMap[id.bondCardID] })
                    Dispatcher.runOnUiThread {
                        bindCardFaceList(cfgList)
                    }
                }
            }
        }
    }

    /**
     * The collection page keeps only level 2 cards and shows the empty hint when none remain; the
     * bond card page puts the default card first, then level 1 cards whose cfgId is not 0, and
     * never shows the hint.
     */
    private fun bindCardFaceList(list: List<BestFriendBondCardConfig>) {
        if (isCollectionPage()) {
            val displayList = list.filter { it.bondCardLevel == 2 }.toMutableList()
            updateEmptyView(displayList.isEmpty())
            adapter.setNewData(displayList)
        } else {
            val displayList = mutableListOf(defaultCardConfig)
            displayList.addAll(list.filter { it.bondCardLevel == 1 && it.cfgId != 0 })
            updateEmptyView(false)
            adapter.setNewData(displayList)
        }
    }

    private fun updateEmptyView(empty: Boolean) {
        rootView?.findViewById<View>(R.id.card_face_recycler_view)?.visibility = if (empty) View.GONE else View.VISIBLE
        rootView?.findViewById<View>(R.id.llBondCardEmpty)?.visibility = if (empty) View.VISIBLE else View.GONE
    }

    private fun isCollectionPage() = pageType == TYPE_COLLECTION_BOND_CARD
}
