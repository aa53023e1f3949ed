/*
 * Shows one user's gifts in a grid, selected by a type value read from the fragment arguments.
 * onCreateView reads the user id and type, then sets up a 60-span grid and the adapter.
 * onViewCreated registers for a message and loads the first data; the same refresh runs again
 * whenever that message arrives. A refresh clears the adapter and then calls getGiftList.
 * getGiftList pulls gifts from GiftManager, filters them by type, price or rarity through
 * GiftWallCache, and pairs each gift with its naming info.
 */
package profile

import android.graphics.Rect
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import common.ui.BaseFragment
import gift.model.Gift
import gift2.GiftManager
import app.profile.GiftWallCache
import java.util.ArrayList
import java.util.Collections
import logging.Logger2
import profile.gift.adapter.UserGiftSoftAdapter
import profile.gift.model.NamingInfo
import profile.gift.model.UserGiftNamingData

/** 个人中心用户赠送礼物排序页 */
class UserGiftSortFragment : BaseFragment() {
    
    /**
     * Message ids registered in onViewCreated; handleMessage refreshes the list when one of them
     * arrives.
     */
    private val mMessages = intArrayOf(
        40150036
    )
    
    private var mUserId = 0
    /**
     * Filter type: 0 shows every gift, 1 to 3 pick non-rare gifts by price band, and 4 shows only
     * rare gifts; any other value leaves the sorted-with-price list unfiltered.
     */
    private var mType = 0
    private var mProfileGiftAdapter: UserGiftSoftAdapter? = null
    
    /**
     * Pairs each gift with the first naming entry whose giftID matches, or with null when the
     * cached naming bean is missing or has no match; the output keeps the input's order and
     * length.
     */
    private fun buildUserGiftNamingData(list: List<Gift>): List<UserGiftNamingData> {
        val groupGifts = ArrayList<UserGiftNamingData>()
        val namingBean = GiftWallCache.getNamingBean(mUserId)
        for (gift in list) {
            var namingInfo: NamingInfo? = null
            for (info in namingBean?.list.orEmpty()) {
                if (info.giftID == gift.giftId) {
                    namingInfo = info
                    break
                }
            }
            groupGifts.add(UserGiftNamingData(gift, namingInfo))
        }
        return groupGifts
    }
    
    private fun getGiftList(type: Int): List<UserGiftNamingData> {
        val list = GiftManager.getUserSortedGiftsWithPrice(mUserId, true, true)
        var groupGifts = GiftManager.getGiftsWithDetails(mUserId, true)
        if (groupGifts != null) {
            try {
                // Sorting can throw IllegalArgumentException when the comparator breaks its
                // contract; the error is logged and reported, and the list is still used.
                Collections.sort(groupGifts, Gift.sAscComparator)
            } catch (e: IllegalArgumentException) {
                Logger2.exception(e, "pengpeng", true)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        // The detailed gifts go first only for type 0, followed by the sorted-with-price gifts;
        // every other type starts from the second list alone.
        groupGifts = arrayListOf<Gift>().apply {
            if (type == 0 && groupGifts?.isNotEmpty() == true) {
                addAll(groupGifts)
            }
            if (list?.isNotEmpty() == true) {
                addAll(list)
            }
        }
        
        val gifts = arrayListOf<Gift>().apply {
            for (gift in groupGifts) {
                if (!GiftWallCache.isRareGift(mUserId, gift.giftId)) {
                    add(gift)
                }
            }
        }
        
        when (type) {
            // The price bands meet without gaps: 998 falls in type 1, 999 and 9998 in type 2, and
            // 9999 in type 3. Type 4 filters the unfiltered list because rare gifts were already
            // removed from gifts.
            1 -> groupGifts = gifts.filter { it.giftPrice < 999 }
            2 -> groupGifts = gifts.filter { it.giftPrice in 999..9998 }
            3 -> groupGifts = gifts.filter { it.giftPrice >= 9999 }
            4 -> groupGifts = groupGifts.filter { GiftWallCache.isRareGift(mUserId, it.giftId) }
        }
        
        return buildUserGiftNamingData(groupGifts)
    }
    
    private fun updateGiftUI() {
        // Clearing before rebuilding makes a refresh replace the rows rather than append to them;
        // before the adapter exists, nothing happens.
        mProfileGiftAdapter?.getDataList()?.clear()
        val giftList = getGiftList(mType)
        
        // 设置模式
        mProfileGiftAdapter?.apply {
            // The display mode is the price level that GiftWallCache derives from the user's gift
            // total.
            setMode(GiftWallCache.getPriceLevel(GiftManager.getUserGiftTotal(mUserId)))
            addGifts(giftList)
            notifyDataSetChanged()
        }
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Missing arguments fall back to 0 for both the user id and the type.
        mUserId = arguments?.getInt(EXTRA_USER_ID) ?: 0
        mType = arguments?.getInt(EXTRA_TYPE) ?: 0
        
        val dp2px_10 = ViewHelper.dp2px(10f)
        
        val view = inflater.inflate(R.layout.fragment_user_gift_sort, container, false)
        
        val listView: RecyclerView = view.findViewById(R.id.list)
        
        listView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.left = 0
                outRect.top = dp2px_10
                outRect.right = 0
                outRect.bottom = 0
            }
        })
        
        listView.apply {
            // The 60 spans let items share rows. View type 21 takes 12 spans (5 per row), 12 takes
            // 15 spans (4 per row), 22 fills the whole row, and any other type takes a single
            // span.
            layoutManager = GridLayoutManager(context, 60).apply {
                setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when (listView.adapter!!.getItemViewType(position)) {
                            21 -> 12
                            12 -> 15
                            22 -> 60
                            else -> 1
                        }
                    }
                })
            }
            
            mProfileGiftAdapter = UserGiftSoftAdapter(mUserId, mType)
            adapter = mProfileGiftAdapter
        }
        
        // This cast requires the list's parent in the layout to be a RelativeLayout.
        val layoutParams = listView.layoutParams as RelativeLayout.LayoutParams
        layoutParams.bottomMargin = ViewHelper.dp2px(context, 49f)
        
        return view
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerMessages(*mMessages)
        updateGiftUI()
    }
    
    override fun handleMessage(msg: Message?): Boolean {
        when (msg?.what) {
            40150036 -> updateGiftUI()
        }
        return false
    }
    
    companion object {
        const val EXTRA_USER_ID = "extra_user_id"
        const val EXTRA_TYPE = "extra_type"
        
        /** 创建Fragment */
        @JvmStatic
        fun newInstance(userId: Int, type: Int): Fragment {
            // The user id and type travel in the arguments so onCreateView can read them again
            // when the fragment is recreated.
            return UserGiftSortFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_USER_ID, userId)
                    putInt(EXTRA_TYPE, type)
                }
            }
        }
    }
}
