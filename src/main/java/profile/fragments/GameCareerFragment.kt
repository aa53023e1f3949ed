/*
 * Shows a user's game cards in a vertical list, with a blank placeholder until at least one card
 * has a positive total game count. newInstance puts the user id in the arguments, onCreate reads
 * it, and onViewCreated passes it to the view model's queryData. While its view exists, the
 * fragment listens for message code 40000060. When that message arrives and the user is the master
 * id, it queries again with false. The list observer is tied to the view lifecycle, so updates
 * stop when the view is destroyed.
 */
package profile.fragments

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.R
import common.ui.BaseFragment
import game.adapter.GameCardItemAdapter
import game.model.GameCardModel
import profile.model.GameCareerViewModel

class GameCareerFragment : BaseFragment() {
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mBlankView: LinearLayout
    /**
     * Stays 0 when there are no arguments or the key is absent.
     */
    private var mUserId: Int = 0

    private lateinit var viewModel: GameCareerViewModel

    private val mAdapter = GameCardItemAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mUserId = arguments?.getInt(EXTRA_USER_ID) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_game_career, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the same codes registered in onViewCreated, so message handling does not
        // outlive the view.
        unregisterMessages(*mMessages)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRecyclerView = view.findViewById(R.id.game_recyclerView)
        mBlankView = view.findViewById(R.id.blank_view)

        // Scoped to the fragment, so the view model survives view recreation for as long as the
        // fragment lives.
        viewModel = ViewModelProvider(this).get(GameCareerViewModel::class.java)

        mRecyclerView.layoutManager = LinearLayoutManager(this.context)
        mRecyclerView.adapter = mAdapter
        mRecyclerView.isNestedScrollingEnabled = true

        // Stays visible until a delivered list contains a card with games.
        mBlankView.visibility = View.VISIBLE

        registerMessages(*mMessages)
        observeData()

        // The first query passes true, and the message-driven query passes false.
        viewModel.queryData(mUserId, true)
    }

    private fun observeData() {
        viewModel.gameCardListLiveData.observe(viewLifecycleOwner) { list ->
            updateGameCardData(list)
        }
    }

    private fun updateGameCardData(list: List<GameCardModel>) {
        mAdapter.submitData(list)
        // For example, cards with totals 0 and 3 hide the placeholder. An empty list or all-zero
        // totals show it.
        val valid = list.any { it.totalGameCnt > 0 }
        mBlankView.visibility = if (valid) View.GONE else View.VISIBLE
    }

    override fun handleMessage(msg: Message?): Boolean {
        return when (msg?.what) {
            40000060 -> {
                // Queries again only when this profile's id equals MasterManager's master id.
                // Otherwise it returns false, reporting the message as not handled.
                if (MasterManager.getMasterId() == mUserId) {
                    viewModel.queryData(mUserId, false)
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }

    companion object {
        private const val TAG = "GameCareerFragment"
        private const val EXTRA_USER_ID = "extra_user_id"

        /**
         * Message codes this fragment listens for. Both registration and unregistration spread
         * this array.
         */
        private val mMessages = intArrayOf(
            40000060
        )

        @JvmStatic
        fun newInstance(userId: Int): GameCareerFragment {
            return GameCareerFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_USER_ID, userId)
                }
            }
        }
    }
}
