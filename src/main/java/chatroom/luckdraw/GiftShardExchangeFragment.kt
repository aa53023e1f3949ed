/*
 * Shows the luck-draw shards as a four-column grid of gift products, and lets the user pick one
 * and ask to exchange it. The grid is filled first from the cached shard list in GiftCache, and
 * loadShards replaces it when its reload succeeds. The chosen product is held both in the adapter
 * and in the parent GiftShardDialog, and onViewCreated restores it from the dialog when the view
 * is rebuilt. An exchange is sent only when the product's requireShardCnt does not exceed the
 * master's giftShardCount. The two registered message codes refresh the dialog's shard count or
 * clear the selection.
 */
package chatroom.luckdraw

import android.graphics.Rect
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import app.request.GiftRequests
import chatroom.luckdraw.adapter.GiftShardAdapter
import chatroom.luckdraw.dialog.GiftShardDialog
import chatroom.luckdraw.model.GiftShard
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.FragmentGiftShardExchangeBinding
import common.ui.BaseFragment
import common.widget.LuckyDrawDialog
import common.widget.dialog.YWAlertDialog
import gift.model.GiftProduct
import gift2.GiftCache
import logging.Logger2
import toast.ToastUtils

/**
 * 碎片兑换礼物
 */
class GiftShardExchangeFragment : BaseFragment() {

    private lateinit var viewBinding: FragmentGiftShardExchangeBinding

    var adapter: GiftShardAdapter? = null

    /**
     * These are the two codes that handleMessage switches on, and onCreate registers them by
     * index, so the order and count here must match that call.
     */
    private val mMsg = listOf(
        40090003,
        40150021
    )

    private fun initView() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerMessages(mMsg[0], mMsg[1])
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentGiftShardExchangeBinding.inflate(inflater, container, false)
        initView()
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = viewBinding.giftRecyclerView
        // Uses four spans, and GridSpaceDecoration reads this span count back to find which items
        // are in the first row.
        val layoutManager = GridLayoutManager(requireContext(), 4)
        //加间隔
        recyclerView.addItemDecoration(GridSpaceDecoration(ViewHelper.dp2px(16F)))
        recyclerView.layoutManager = layoutManager
        adapter = GiftShardAdapter(object : GiftShardAdapter.OnShardSelectListener {
            override fun onShardClick(v: View?, product: GiftProduct?) {
                viewBinding.giftExchangeTv.isSelected = true
                // The cast only works when the parent is a GiftShardDialog or there is no parent,
                // and any other parent type throws.
                val dialog = parentFragment as GiftShardDialog?
                dialog?.giftProduct = product
            }
        })
        recyclerView.adapter = adapter
        // The exchange reads the selection from the adapter, not from the dialog's giftProduct.
        viewBinding.giftExchangeTv.setOnClickListener {
            Logger2.log("click giftExchangeTv")
            exchangeGift(adapter?.getSelectedProduct())
        }
        // Cached shards are drawn first so the grid has content while loadShards runs, and the
        // unchecked cast assumes the cache holds GiftShard items.
        updateData(
            @Suppress("UNCHECKED_CAST")
            (GiftCache.getLuckDrawShards() as List<GiftShard>)
        )
        // If the reload fails, the cached list stays on screen; if it succeeds, the whole product
        // list is replaced.
        GiftCache.loadShards { isSuccess, response ->
            if (isSuccess) {
                @Suppress("UNCHECKED_CAST")
                updateData(response as List<GiftShard>?)
            }
        }
        // Brings back a product that was picked before the view was recreated, and
        // notifyDataSetChanged redraws every cell because no position is given.
        val dialog = parentFragment as GiftShardDialog?
        if (dialog?.giftProduct != null) {
            adapter?.setSelectedProduct(dialog.giftProduct)
            adapter?.notifyDataSetChanged()
            viewBinding.giftExchangeTv.isSelected = true
        }
    }

    /**
     * Matches each shard to its cached GiftProduct by productId and copies the shard's
     * requireShardCnt onto it. Shards with no cached product are dropped, and null data gives an
     * empty list. For example, shards for products 7 and 9 where only 7 is cached produce a
     * one-item list.
     */
    fun updateData(data: List<GiftShard>?) {
        Logger2.debug("GiftShardExchangeFragment-updateData start")
        val giftProductList = mutableListOf<GiftProduct>()
        data?.forEach {
            GiftCache.getProduct(it.productId)?.apply {
                requireShardCnt = it.requireShardCnt
                giftProductList.add(this)
            }
        }
        adapter?.setProducts(giftProductList)
        Logger2.debug("GiftShardExchangeFragment-updateData end")
    }


    /**
     * With no selection it only shows a hint toast. If 5 shards are required and the master owns
     * 3, it stops here, while 5 and 5 goes on to the request. The request's result is not used
     * here.
     */
    private fun exchangeGift(giftProduct: GiftProduct?) {
        giftProduct ?: let {
            ToastUtils.showResourceDefault(R.string.vst_string_luck_draw_exchange_tip)
            return
        }
        if (giftProduct.requireShardCnt > MasterManager.getMaster().giftShardCount) {
            // An mFromType of 1 offers the jump to the draw dialog, and any other value, or having
            // no parent, only shows a toast.
            val dialog = parentFragment as GiftShardDialog?
            if (dialog?.mFromType == 1) {
                showShardNotEnoughDialog()
            } else {
                ToastUtils.showTextDefault(
                    AppContext.getString2(R.string.vst_string_luck_draw_exchange_shard_lack_toast)
                )
            }
            return
        }
        GiftRequests.exchangeBackpackProduct(giftProduct.productId)
    }

    private fun showShardNotEnoughDialog() {
        YWAlertDialog.Builder().apply {
            setTitleRes(R.string.vst_string_luck_draw_exchange_shard_lack_tip)
            // After the draw dialog opens, the parent dialog is closed with state loss allowed, so
            // the switch also works after state is saved.
            setPositiveButton(R.string.vst_string_goto_luck_draw) { _: View, _: Boolean ->
                //跳转抽奖
                LuckyDrawDialog.showDialog(activity)
                (parentFragment as GiftShardDialog?)?.dismissAllowingStateLoss()
            }
            setNegativeButton(R.string.common_cancel, null)
        }.create(true).show(context as FragmentActivity, "alert_gift_shard_not_enough")
    }

    /**
     * The second code clears the selection in the adapter, the button and the parent dialog
     * together, so all three stay in step. It returns false for every code.
     */
    override fun handleMessage(msg: Message?): Boolean {
        when (msg?.what) {
            40090003 -> {
                val dialog = parentFragment as GiftShardDialog?
                dialog?.updateGiftShardCnt()
            }
            40150021 -> {
                adapter?.setSelectedProduct(null)
                adapter?.notifyDataSetChanged()
                viewBinding.giftExchangeTv.isSelected = false
                (parentFragment as GiftShardDialog?)?.giftProduct = null
            }
        }
        return false
    }

    //静态工具区
    companion object {

        /**
         * newInstance and create build the same fragment, storing fromType in the arguments under
         * FROM_TYPE.
         */
        @JvmStatic
        fun newInstance(fromType: Int): Fragment {
            return create(fromType)
        }

        private const val FROM_TYPE = "from_type"

        fun create(fromType: Int): Fragment {
            val fragment = GiftShardExchangeFragment()
            val bundle = Bundle()
            bundle.putInt(FROM_TYPE, fromType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Adds topSpace above every item except those in the first row, and sets no horizontal gap.
     * For example, with 4 spans, positions 0 to 3 get no offset and position 4 onward gets
     * topSpace. It needs a GridLayoutManager, because any other layout manager fails the cast.
     */
    class GridSpaceDecoration(private val topSpace: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val layoutManager = parent.layoutManager
            val spanCount = (layoutManager as GridLayoutManager).spanCount
            // NO_POSITION (-1) is below spanCount, so a view that is not bound to the adapter gets
            // no offset.
            if (parent.getChildAdapterPosition(view) >= spanCount) {
                //第一排没有
                outRect.top = topSpace
            }
        }

    }


}
