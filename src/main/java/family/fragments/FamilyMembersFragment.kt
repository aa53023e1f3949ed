/*
 * Shows the family members ranked by the chosen sort, plus a bottom card with the current user's
 * weekly combat points. When the activity-scoped FamilyViewModel publishes a family, or the sort
 * layout reports a change, the fragment asks the fragment-scoped FamilyMembersTabViewModel to
 * sort. Results come back through sortResult and are applied only if they still match the sort
 * layout's current selection. Peer updates refresh the list when they concern a shown member, and
 * scrolling hides and shows the bottom card.
 */
package family.fragments

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.gift.ImageLoader2
import cn.velmeria.common.OnSingleClickListener
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.extend.getPositiveNumber
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.widget.StatusView
import cn.velmeria.pengpeng.databinding.FragmentFamilyMembersBinding
import common.ui.BaseFragment
import family.FamilyFriendsActivity
import family.adapter.FamilyMembersTabAdapter
import family.model.FamilyRole
import family.model.getMyRole
import family.viewmodel.FamilyMembersTabViewModel
import family.viewmodel.FamilyViewModel
import family.widgets.FamilyEmptyStatus
import family.widgets.FamilyMembersListSortLayout
import family.widgets.ListSortView
import family.ui.FamilyBoxHelper
import family.ui.ViewSlideAnimator
import friend.FriendHomeUI
import friend.manager.StatefulSubscribeSource

class FamilyMembersFragment : BaseFragment(), FamilyMembersListSortLayout.OnSortChangedListener {

    companion object {
        fun create() = FamilyMembersFragment()
    }

    /**
     * Scoped to the activity, so it is shared with the other family tabs hosted there; the family
     * and member live data come from it.
     */
    private val viewModel: FamilyViewModel by lazy {
        ViewModelProvider(requireActivity()).get(FamilyViewModel::class.java)
    }

    /**
     * Scoped to this fragment, so its sort results and currentMember live as long as this tab.
     */
    private val membersViewModel: FamilyMembersTabViewModel by lazy {
        ViewModelProvider(this)[FamilyMembersTabViewModel::class.java]
    }

    private var _binding: FragmentFamilyMembersBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private val binding get() = _binding!!

    /**
     * Null until onViewCreated wraps bottomCardView, hence the safe calls in the scroll listener.
     */
    private var mSlidingAnim: ViewSlideAnimator? = null

    private val adapter: FamilyMembersTabAdapter by lazy {
        FamilyMembersTabAdapter()
    }

    /**
     * Hides the bottom card while the user drags the list and shows it at idle; settling is
     * ignored, and both steps are skipped when there is no current member, because setMyCombatData
     * has then hidden the card.
     */
    private fun initListener() {
        binding.combatPointsRankRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {//停止滚动
                        if (membersViewModel.currentMember != null) {
                            mSlidingAnim?.show()
                        }
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {//开始滚动
                        if (membersViewModel.currentMember != null) {
                            mSlidingAnim?.hide()
                        }
                    }
                }
            }
        })
    }

    private fun observes() {
        // A peer update redraws the whole list only when its ID matches a loaded member; the loop
        // stops at the first match, so one update causes at most one refresh.
        StatefulSubscribeSource.getInstance(requireActivity()).getPeerUpdates()
            .observe(viewLifecycleOwner) { peerID ->
                val data = adapter.getData()
                if (data.isNotEmpty()) {
                    for (i in 0 until adapter.itemCount) {
                        val item = data[i]
                        if (item.memberID == peerID) {
                            adapter.notifyDataSetChanged()
                            break
                        }
                    }
                }
            }

        // Sort changes picked in the layout arrive in onSortChanged.
        binding.sortLayout.setCallback(this)

        // Opens the friend-invite screen for the current family; with no family loaded the click
        // does nothing.
        binding.inviteBtn.root.setOnSingleClickListener({
            viewModel.getFamily()?.apply {
                FamilyFriendsActivity.startActivity(requireContext(), familyID)
            }
        })

        viewModel.memberLiveData.observe(viewLifecycleOwner) { isShowIcon ->
            binding.sortLayout.setIconsVisible(isShowIcon)
        }

        // Each new family triggers a sort with whatever sort the layout currently shows; the
        // invite button is visible only when the user's role is neither null nor None.
        viewModel.familyLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                membersViewModel.sortMembersByPair(it.familyID, binding.sortLayout.getSortType())
                binding.inviteBtn.root.visibility =
                    if (it.getMyRole() != null && it.getMyRole() != FamilyRole.None) View.VISIBLE else View.GONE
            }
        }
        // Results carry the sort type and order that produced them; a result whose pair differs
        // from the layout's current pair is dropped, so if the user switches from sort A to sort
        // B, a late result for A does not overwrite the list.
        membersViewModel.sortResult.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            val sortType = binding.sortLayout.getSortType()
            if (it.first != sortType.first) return@observe
            if (it.second != sortType.second) return@observe
            val members = it.third
            // An empty list shows the family empty status; otherwise the status view is cleared.
            binding.statusView.setStatus(if (members.isEmpty()) emptyStatus else StatusView.None)
            adapter.updateData(members, sortType.first as FamilyMembersListSortLayout.SortType2)
            // Refreshes the bottom card from currentMember after each applied result.
            setMyCombatData()
        }
    }

    /**
     * Called when the tab is shown on the pager: a non-default sort is reset and the list
     * re-sorted; a default sort or a missing family leaves everything as is.
     */
    private fun resumeDefaultSort() {
        viewModel.getFamily()?.apply {
            if (!binding.sortLayout.isDefaultSort) {
                binding.sortLayout.reset()
                membersViewModel.sortMembersByPair(familyID, binding.sortLayout.getSortType())
            }
        }
    }

    /**
     * Hides the bottom card when there is no current member; otherwise fills it with the master
     * user's avatar and weekly combat points and makes it open that user's home screen.
     */
    private fun setMyCombatData() {
        if (membersViewModel.currentMember == null) {
            binding.bottomCardView.visibility = View.GONE
        } else {
            binding.bottomCardView.visibility = View.VISIBLE

            ImageLoader2.getInstance().displayAvatarForUser(
                MasterManager.getMasterId(), binding.avatarIv
            )

            // Falls back to 0 when the member or its points are null, before formatting.
            binding.weekCombatPointsTv.text = FamilyBoxHelper.formatCount(
                membersViewModel.currentMember?.weekCombatPoints?.getPositiveNumber() ?: 0L
            )

            // Each call installs a new listener, replacing the previous one.
            binding.bottomCardView.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    FriendHomeUI.startActivity(
                        requireContext(),
                        MasterManager.getMasterId(),
                        0,
                        19, javaClass.simpleName
                    )
                }
            })
        }
    }

    /**
     * Needs an attached context on first read; onViewCreated reads it first.
     */
    private val emptyStatus: FamilyEmptyStatus by lazy {
        FamilyEmptyStatus(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFamilyMembersBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Order matters: the adapter and empty status are set before observers can deliver results,
     * and mSlidingAnim exists before the scroll listener can fire.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.combatPointsRankRv.adapter = adapter
        binding.statusView.setStatus(emptyStatus)
        mSlidingAnim = ViewSlideAnimator(binding.bottomCardView)
        observes()
        initListener()
    }

    override fun handleMessage(msg: Message?): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy; observers registered on viewLifecycleOwner stop at the same
        // point.
        _binding = null
    }

    override fun onShowOnViewPager() {
        super.onShowOnViewPager()
        resumeDefaultSort()
    }

    /**
     * Re-sorts the current family's members with the new type and order; the list updates later
     * through sortResult, and with no family loaded no sort is requested.
     */
    override fun onSortChanged(sortType: FamilyMembersListSortLayout.SortType2?, sort: ListSortView.SortOrder?) {
        viewModel.getFamily()?.apply {
            membersViewModel.sortMembers(familyID, sortType!!, sort!!)
        }
    }
}
