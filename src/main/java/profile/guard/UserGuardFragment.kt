/*
 * Shows one page of a user's guard list for a single GuardPos, plus a buy button. The uid and
 * position arrive as arguments and are handed to a fragment-scoped UserGuardViewModel in onCreate.
 * onViewCreated wires the views and observes two LiveData streams: the list response fills the
 * RecyclerView or shows an empty state, and a guard/response pair sets the button style. It then
 * requests data and registers for two message ids. A purchase message reloads the page only when
 * its position matches this page. A config message redraws the cards. The message ids are
 * unregistered in onDestroy.
 */
package profile.guard

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.recyclerview.RVViewType
import cn.velmeria.lmkit.recyclerview.simple.SimpleRVAdapter
import cn.velmeria.lmkit.widget.StatusView
import cn.velmeria.pengpeng.databinding.FragmentUserGuardBinding
import common.ui.BaseFragment
import family.widgets.FamilyEmptyStatus
import profile.guard.dialog.BuyGuardDialog
import profile.guard.model.BuyGuardResponse
import profile.guard.model.GuardPos
import profile.guard.model.UserGuard
import profile.guard.model.UserGuardResponse
import profile.guard.widget.BuyGuardButton
import profile.guard.widget.CardUserGuardView

class UserGuardFragment : BaseFragment() {

    companion object {
        /**
         * The argument keys match the ones UserGuardActivity puts on its intent.
         */
        fun newInstance(uid: Int, pos: GuardPos): UserGuardFragment {
            return UserGuardFragment().apply {
                arguments = Bundle().apply {
                    putInt("userId", uid)
                    putSerializable("key_type", pos)
                }
            }
        }
    }

    private var _binding: FragmentUserGuardBinding? = null
    private val binding: FragmentUserGuardBinding
        get() = _binding!!

    /**
     * It is lazy because requireContext needs an attached fragment. The same instance serves as
     * the initial status and the empty-list status.
     */
    private val emptyStatus by lazy {
        FamilyEmptyStatus(requireContext())
    }
    /**
     * Scoped to this fragment, so each pager page keeps its own view model and guard target.
     */
    private val viewModel: UserGuardViewModel by lazy {
        ViewModelProvider(this)[UserGuardViewModel::class.java]
    }
    private val adapter: SimpleRVAdapter<UserGuard> by lazy {
        val type = RVViewType("守护列表卡片", 0x1, CardUserGuardView::class.java)
        SimpleRVAdapter<UserGuard>(requireContext(), type)
    }
    /**
     * These ids are registered in onViewCreated and unregistered in onDestroy. handleMessage sends
     * the first to onBuySuccess and the second to onGuardConfigsChanged.
     */
    private val messages = intArrayOf(
        40850001, 40850002
    )

    private fun initExtraData() {
        // Missing arguments give uid 0. A missing or wrong-typed position falls back to
        // GuardPos.Left, the same default the activity uses.
        val uid = arguments?.getInt("userId", 0) ?: 0
        val pos = arguments?.getSerializable("key_type")
        if (pos is GuardPos) {
            viewModel.setGuardTarget(uid, pos)
        } else {
            viewModel.setGuardTarget(uid, GuardPos.Left)
        }
    }

    private fun initViews() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@UserGuardFragment.adapter
        }
        binding.statusView.setStatus(emptyStatus)
        // Only pull-to-refresh is enabled, and each refresh reloads the whole list through
        // loadData.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }
        binding.buyButton.setOnSingleClickListener(listener = {
            when (binding.buyButton.styleState) {
                BuyGuardButton.Style2.Open, BuyGuardButton.Style2.Renewal -> {
                    viewModel.response?.also { response ->
                        BuyGuardDialog.newInstance(viewModel.guard, response).showAllowingStateLoss(
                            parentFragmentManager, ""
                        )
                    }
                }

                else -> {}
            }
        })
    }

    private fun loadData() {
        viewModel.loadGuardInfo()
    }

    private fun observes() {
        viewModel.liveResponse.observe(viewLifecycleOwner) {
            // Null emissions are skipped and leave the list untouched.
            it ?: return@observe
            // 填充守护人列表。
            adapter.setItems(it.userGuards)
            binding.refreshLayout.finishRefresh()
            // An empty list hides the RecyclerView behind the empty status; a non-empty list
            // clears the status and shows the cards.
            if (it.userGuards.isNotEmpty()) {
                binding.statusView.setStatus(StatusView.None)
                binding.recyclerView.visibility = View.VISIBLE
            } else {
                binding.statusView.setStatus(emptyStatus)
                binding.recyclerView.visibility = View.GONE
            }
        }

        viewModel.liveCombine.observe(viewLifecycleOwner) {
            // The pair's first value is the current guard and the second is the list response.
            setBuyGuardButton(it.first, it.second)
        }
    }

    private fun onBuySuccess(obj: Any?) {
        // Purchases at another position are ignored. For example, a purchase whose position is
        // Left reloads only the fragment whose guardPos is Left.
        if (obj !is BuyGuardResponse || viewModel.guardPos != obj.getGuardPosEnum()) {
            return
        }
        loadData()
    }

    private fun onGuardConfigsChanged() {
        // Existing items are redrawn without a new request, so the cards pick up the changed
        // configs.
        adapter.notifyDataSetChanged()
    }

    private fun setBuyGuardButton(guard: UserGuard?, response: UserGuardResponse?) {
        // The branches are checked in order. Viewing oneself wins over an invalid user id, and a
        // null response leaves the button as it was.
        when {
            viewModel.isSelf() -> {
                binding.buyButton.applyStyle(BuyGuardButton.Style2.None)
            }

            !viewModel.isUserIdValid() -> {
                binding.buyButton.applyStyle(BuyGuardButton.Style2.NonFriend)
            }

            response == null -> {}

            else -> {
                // A null guard counts as not opened, so the button offers Open with the response's
                // price and open days.
                val isBoughtGuard = guard?.isOpened() ?: false
                val price = response.price
                val openDay = response.openDay
                val style = if (isBoughtGuard) {
                    BuyGuardButton.Style2.Renewal
                } else {
                    BuyGuardButton.Style2.Open
                }
                binding.buyButton.applyStyle(style, price, openDay)
            }
        }
    }

    /**
     * 用户操作广播监听和处理
     */
    override fun handleMessage(message: Message?): Boolean {
        when (message?.what) {
            40850001 -> onBuySuccess(message?.obj)
            40850002 -> onGuardConfigsChanged()
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The target is set here, before onViewCreated calls loadData, so the view model knows the
        // uid and position before the first request.
        initExtraData()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUserGuardBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterMessages(*messages)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observes()
        // The observers are attached before the first load is requested, and broadcasts are
        // registered only after the views exist.
        loadData()
        registerMessages(*messages)
    }
}
