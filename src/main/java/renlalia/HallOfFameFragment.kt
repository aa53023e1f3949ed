/*
 * Shows hall-of-fame entries as year sections in a three-column grid with pull-to-refresh.
 * onViewCreated sets up the grid and the refresh listener, ends the refresh animation on each
 * loading signal, and feeds the view model's list flow into SectionCollector while the view is
 * resumed. It then starts the first load. Each emission rebuilds all sections.
 */
package renlalia



import app.vita.vita
import app.vita.LifecycleOwnerScope
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.flow.FlowCollector
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.velmeria.pengpeng.databinding.FragmentHallOfFameBinding
import common.ui.BaseFragment
import hallOfFame.adapter.HallOfFameSectionAdapter
import ui.recyclerview.section.SectionedRecyclerViewAdapter
import renlalia.manager.HallOfFameViewModel
import renlalia.model.HallOfFame
import com.scwang.smartrefresh.layout.api.RefreshLayout

class HallOfFameFragment:BaseFragment(), OnRefreshListener {
    private class SectionCollector(private val fragment: HallOfFameFragment) :
        FlowCollector<List<HallOfFame>> {

        override suspend fun emit(value: List<HallOfFame>) {
            bindSections(value)
        }

        suspend fun bindSections(list: List<HallOfFame>) {

            // An empty list only swaps visibility and leaves the adapter's sections as they were.
            if(list.isEmpty()){
                fragment.viewBinding.recyclerView.visibility = View.GONE
                fragment.viewBinding.emptyLayout.visibility = View.VISIBLE
            }else {
                fragment.viewBinding.recyclerView.visibility = View.VISIBLE
                fragment.viewBinding.emptyLayout.visibility = View.GONE

                // Sections are cleared first so that a repeated emission does not add a second
                // copy of each year.
                fragment.sectionedAdapter.removeAllSections()
                // Groups entries by year. For example, years "2021", "2023", "2021" give {"2021":
                // [first, third], "2023": [second]}.
                val map = mutableMapOf<String, MutableList<HallOfFame>>()
                list.forEach {
                    map.getOrPut(it.year) { mutableListOf() }.add(it)
                }

                // Keys are sorted as strings, so "2023" comes before "2021". Lexical order also
                // puts "999" before "2023".
                map.keys
                    .sortedWith(YearComparator())
                    .forEach {
                        val sectionRankingList = map[it] ?: return@forEach
                        val rankingAdapter = HallOfFameSectionAdapter(
                            it,
                            sectionRankingList.sortedWith(RankDtComparator())
                        )
                        // The year string serves as both the section tag and the section title.
                        fragment.sectionedAdapter.addSection(it, rankingAdapter)
                    }
                // A full refresh is needed because every section was replaced.
                fragment.sectionedAdapter.notifyDataSetChanged()
            }
        }

        private class YearComparator : Comparator<String> {

            override fun compare(lhs: String, rhs: String): Int {
                // Swapping the arguments reverses natural order, so years sort in descending
                // order.
                return compareValues(rhs, lhs)
            }
        }

        private class RankDtComparator : Comparator<HallOfFame> {

            override fun compare(lhs: HallOfFame, rhs: HallOfFame): Int {
                // Within a year, entries are sorted by descending rankDt.
                return compareValues(rhs.rankDt, lhs.rankDt)
            }
        }


    }

    /**
     * Lazy creation gives one adapter, shared by the span lookup, the RecyclerView and
     * SectionCollector.
     */
    internal val sectionedAdapter by lazy {
        SectionedRecyclerViewAdapter()
    }
    /**
     * Assigned in onCreateView. Any access before that throws.
     */
    internal lateinit var viewBinding: FragmentHallOfFameBinding

    // Picks a single or a multiple provider depending on the resolved owner scope
    private val viewModel by lazy {
        vita.with(LifecycleOwnerScope.ActivityOwnerScope(this)).getViewModel<HallOfFameViewModel>()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentHallOfFameBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun handleMessage(message: Message?): Boolean {
        return false
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.recyclerView.layoutManager = GridLayoutManager(context,3)
            .apply {
            spanSizeLookup = object:GridLayoutManager.SpanSizeLookup(){
                override fun getSpanSize(position: Int): Int {
                    // Any exception from the section lookup, such as a position outside every
                    // section, falls back to one column.
                    return try {
                        // item type 0 spans the whole row
                        if(sectionedAdapter.getSectionItemViewType(position)==0){
                            3
                        }else{
                            1
                        }
                    }catch (e:Exception){
                        1
                    }
                }
            }
        }
        viewBinding.recyclerView.adapter = sectionedAdapter
        viewBinding.refreshLayout.setOnRefreshListener(this)

        // Work is tied to the view lifecycle, so the observer and collector stop when the view is
        // destroyed, not only when the fragment is.
        val owner = viewLifecycleOwner

        viewModel.loading.observe(owner) {
            // Every loading emission ends the refresh as successful, whatever its value.
            viewBinding.refreshLayout.finishRefresh(true)
        }

        // Collection is suspended whenever the view drops below RESUMED.
        owner.lifecycleScope.launchWhenResumed {
            viewModel.list.collect(SectionCollector(this@HallOfFameFragment))
        }


        // Loads data once when the view is first created.
        refresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {

        refresh()
    }


    private fun refresh() {
        if (showNetworkUnavailableIfNeed()) {
            // When showNetworkUnavailableIfNeed returns true, load is skipped. The failed finish
            // is posted so that it runs after this call returns.
            handler.post {
                viewBinding.refreshLayout.finishRefresh(false)
            }
            return
        }
        viewModel.load()
    }

    companion object{
        @JvmStatic
        fun newInstance(): Fragment {
            return HallOfFameFragment()
        }
    }

}
