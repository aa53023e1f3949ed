/*
 * Shows a four-column grid of pet shards for the user to pick from, and sends the pick through
 * MessageProxy before closing the PetSelectDialog that hosts it. Callers build it with create or
 * newInstance, which store the source type and the preselected id in the arguments. onCreate reads
 * them back, and onViewCreated uses them to configure PetSelectAdapter and fill it. The source
 * type decides the data: 1 lists the shards the master holds, 2 lists the shop's shard types, and
 * any other value leaves the grid empty.
 */
package chatroom.luckdraw

import android.graphics.Rect
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chatroom.luckdraw.adapter.PetSelectAdapter
import chatroom.luckdraw.dialog.PetSelectDialog
import chatroom.luckdraw.model.PetShardListData
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.PetShard
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.databinding.FragmentPetSelectBinding
import common.ui.BaseFragment
import app.chatroom.manager.PetShardManager

class PetSelectFragment : BaseFragment() {
    /**
     * Assigned in onCreateView, so it must not be read before that runs.
     */
    private lateinit var viewBinding: FragmentPetSelectBinding
    var adapter: PetSelectAdapter? = null
    var fromType: Int = 0
    private var selectModel: PetShard? = null

    /**
     * Resolves to the parent fragment only when that parent is a PetSelectDialog and is null
     * otherwise, so the dismiss after a pick is skipped when the fragment is hosted elsewhere.
     */
    private val petSelectDialog: PetSelectDialog?
        get() {
            var fragment = parentFragment
            if (fragment is PetSelectDialog) {
                return fragment
            }
            return null
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fromType = arguments?.getInt(FROM_TYPE) ?: 0
        selectModel = PetShard()
        // Only petId is filled in, which is enough to mark the current choice. Bundle.getInt gives
        // 0 for a missing key, so MIN_VALUE appears only when there are no arguments at all.
        selectModel?.petId = arguments?.getInt(SELECT_ID) ?: Integer.MIN_VALUE
        Log.d(
            "PetSelectFragment",
            "onCreate fromType:" + fromType + " + selectedId:" + selectModel?.petId
        )
    }

    override fun handleMessage(message: Message): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentPetSelectBinding.inflate(inflater, container, false)
        initView()
        return viewBinding.root
    }

    private fun initView() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = viewBinding.giftRecyclerView
        val layoutManager = GridLayoutManager(requireContext(), 4)
        recyclerView.addItemDecoration(GridSpaceDecoration(ViewHelper.dp2px(16f)))
        recyclerView.layoutManager = layoutManager

        adapter = PetSelectAdapter(object : PetSelectAdapter.OnPetClickListener {
            override fun onPetClick(view: View?, item: PetShard?) {
                // A null item is ignored, so no message is sent and the dialog stays open.
                val shard = item ?: return
                // fromType travels with the shard in the message, so the receiver gets the source
                // list as well as the pick.
                MessageProxy.sendMessage(
                    40150032,
                    fromType,
                    shard
                )
                Log.d(
                    "PetSelectFragment",
                    "onItemSelected " + shard.petId
                )
                //选择成功直接dismiss
                val dialog = petSelectDialog
                dialog?.dismiss()
            }
        })

        adapter?.setSelectedShard(selectModel)
        adapter?.setSourceType(fromType)

        recyclerView.setAdapter(adapter)

        if (fromType == 1) {
            val list = ArrayList<PetShard?>()
            //我持有的藏品，按类型降序，持有数量为0的不显示
            val games = MasterManager.getMaster().petShardList
            if (games.size > 1) {
                // sortWith reorders the returned list in place. Comparing rhs to lhs gives
                // descending petType, so types 1, 3, 2 become 3, 2, 1. The !! assumes the list has
                // no null entries.
                games.sortWith(
                    Comparator { lhs: PetShard?, rhs: PetShard? ->
                        compareValues(rhs!!.petType, lhs!!.petType)
                    })
            }
            for (petShard in games) {
                // Shards with a count of 0 are dropped, so a master holding nothing yields an
                // empty grid.
                if (petShard.petShardCount > 0) {
                    list.add(petShard)
                }
            }
            adapter?.setItems(list.filterNotNull())
        } else if (fromType == 2) {
            val list = ArrayList<PetShard?>()
            //商店的藏品，按类型降序
            @Suppress("UNCHECKED_CAST")
            val games = PetShardManager.getInstance().getPetShardList2() as MutableList<PetShardListData>
            if (games.size > 1) {
                games.sortWith(
                    Comparator { lhs: PetShardListData?, rhs: PetShardListData? ->
                        compareValues(
                            rhs!!.shardType,
                            lhs!!.shardType
                        )
                    })
            }
            for (data in games) {
                val petShard = PetShard()
                petShard.petName = data.shardName
                petShard.fileNameS = data.fileNameS
                petShard.fileNameM = data.fileNameM
                petShard.fileNameL = data.fileNameL
                // shardType fills both petId and petType, so for shop items the id sent on click
                // is the shard type.
                petShard.petId = data.shardType
                petShard.petType = data.shardType
                petShard.petShardCount = 0 //商店的藏品数量设置为0

                list.add(petShard)
            }
            adapter?.setItems(list.filterNotNull())
        }
    }

    /**
     * Adds top spacing to every item outside the first row, so rows are separated without a gap
     * above the grid.
     */
    class GridSpaceDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The cast throws if the RecyclerView uses a different layout manager.
            val layoutManager = parent.layoutManager as GridLayoutManager
            val spanCount = layoutManager.spanCount
            val position = parent.getChildAdapterPosition(view)

            // With spanCount 4, positions 0 to 3 get no top offset and positions from 4 onward get
            // the spacing. NO_POSITION (-1) also gets none.
            if (position >= spanCount) {
                outRect.top = spacing
            }

        }
    }

    companion object {
        private const val FROM_TYPE = "from_type"
        private const val SELECT_ID = "select_id"

        /**
         * Both values go into the arguments bundle, so they survive fragment recreation and are
         * read back in onCreate.
         */
        fun create(fromType: Int, selectedId: Int): Fragment {

            return PetSelectFragment().apply {
                val args = Bundle().apply {
                    putInt(FROM_TYPE, fromType)
                    putInt(SELECT_ID, selectedId)
                }
                arguments = args
            }
        }

        /**
         * Same as create, exposed as a static method for Java callers.
         */
        @JvmStatic
        fun newInstance(fromType: Int, selectedId: Int): Fragment {
            return create(fromType, selectedId)
        }
    }
}
