/*
 * Shows a user's gifts in a four-column grid, filtered by a type taken from the fragment
 * arguments. onViewCreated reads the arguments, attaches an adapter with a GiftClickListener and
 * fills it from GiftWallCache. Each later message 40150034 refills the grid from the cache. Every
 * load goes through getGiftList, which filters by mType before the adapter receives the list.
 */
package profile

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.databinding.FragmentUserGiftLightBinding
import common.ui.BaseFragment
import gift.model.GiftProduct
import app.profile.GiftWallCache
import profile.gift.adapter.GiftNoLightAdapter

/**
 * 按类型筛选并展示礼物列表
 */
class UserGiftLightFragment : BaseFragment() {

    companion object {

        const val EXTRA_TYPE = "extra_type" //0：全部 1：价格<999 2：价格999~9998 3：价格>=9999 4：稀有礼物
        const val EXTRA_USER_ID = "extra_user_id" //用户Id

        /**
         * @param userId 用户Id
         * @param type 0：全部 1：价格<999 2：价格999~9998 3：价格>=9999 4：稀有礼物
         */
        @JvmStatic
        fun newInstance(userId: Int, type: Int): Fragment {
            // User id and filter type are stored as arguments, so they survive when the fragment
            // is recreated.
            return UserGiftLightFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_USER_ID, userId)
                    putInt(EXTRA_TYPE, type)
                }
            }
        }
    }

    private var adapter: GiftNoLightAdapter? = null
    private var mUserId: Int = 0
    private var mType: Int = 0
    private lateinit var binding: FragmentUserGiftLightBinding

    /**
     * Types 1 to 3 group only non-rare gifts by price, type 4 returns only rare gifts, and any
     * other value returns everything, including rare gifts. For example, a non-rare gift priced
     * 999 falls in type 2, and one priced 9999 falls in type 3.
     */
    private fun getGiftList(giftType: Int, originSet: List<GiftProduct>): List<GiftProduct> {
        val giftNoLight = originSet.filter { !it.isRare }
        val giftLight = originSet.filter { it.isRare }

        val resultSet = when (giftType) {
            1 -> {
                giftNoLight.filter { it.productPrice < 999 }
            }
            2 -> {
                giftNoLight.filter { it.productPrice in 999..9998 }
            }
            3 -> {
                giftNoLight.filter { it.productPrice >= 9999 }
            }
            4 -> {
                giftLight
            }
            else -> {
                //0：全部
                originSet
            }
        }
        return resultSet
    }

    override fun handleMessage(msg: Message?): Boolean {
        when (msg?.what) {
            40150034 -> {
                updateGiftUI(GiftWallCache.getGiftList())
            }
        }
        return false
    }

    private val mMessages = intArrayOf(
            40150034
    )

    fun observeDataSource() {

        updateGiftUI(GiftWallCache.getGiftList())
    }

    private fun updateGiftUI(giftList: List<GiftProduct>) {

        val productList = getGiftList(mType, giftList)

        // The adapter is null until onViewCreated, so a call made before then does nothing.
        adapter?.setProducts(productList)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentUserGiftLightBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registering before the first load lets a later cache update trigger a refresh.
        registerMessages(*mMessages)
        arguments?.apply {
            mUserId = getInt(EXTRA_USER_ID)
            // Bundle.getInt returns 0 for a missing key, so an absent type shows all gifts.
            mType = getInt(EXTRA_TYPE)
        }


        binding.recyclerview.layoutManager = GridLayoutManager(context, 4)

        adapter = GiftNoLightAdapter(GiftClickListener())
        binding.recyclerview.adapter = adapter

        // This cast requires the RecyclerView's parent in the layout to be a RelativeLayout;
        // otherwise it throws ClassCastException.
        val layoutParams = binding.recyclerview.layoutParams as RelativeLayout.LayoutParams
        layoutParams.bottomMargin = ViewHelper.dp2px(context, 49f)

        observeDataSource()
    }
}
