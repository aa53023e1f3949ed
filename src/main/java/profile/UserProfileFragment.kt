/*
 * Builds a user profile screen as one RecyclerView whose sections are child adapters joined by a
 * ConcatAdapter on a 60-span grid. onCreateView resolves the UserInfoModel (the cached instance
 * first, else one built from the user id in the arguments), creates the adapters and registers the
 * load listener and message codes; onViewCreated then fills every section, binding LiveData
 * observers to the view lifecycle. Later updates arrive through the UserInfoLoadListener callbacks
 * and handleMessage, which reload moments, gifts, the memo or highlights. The gift section merges
 * the user's gift lists with naming data from UserGiftViewModel and is rebuilt whenever either
 * side changes.
 */
package profile

import android.graphics.Rect
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.web.GiftWebApi
import chatroom.list.RoomListManager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import common.ui.BaseFragment
import app.profile.GiftWallCache
import family.model.FamilySimple
import family.viewmodel.FamilyRankChildViewModel
import app.friend.manager.FriendManager
import gift.GiftBadgeDialog
import gift.model.Gift
import gift.model.UserBadgeBean
import gift2.BadgeCache
import gift2.GiftManager
import logging.Logger2
import moment.model.MomentInfo
import nft.viewModel.MyNftViewModel
import profile.gift.adapter.ProfileGiftAdapter
import profile.gift.model.NamingInfo
import profile.gift.model.UserGiftNamingData
import profile.gift.viewmodel.UserGiftViewModel
import profile.hightime.HighTimeRepository
import profile.model.UserInfoModel
import profile.adapter.ProfileBadgeAdapter
import profile.adapter.ProfileFamilyAdapter
import profile.adapter.ProfileFarmAdapter
import profile.adapter.ProfileMemoAdapter
import profile.adapter.ProfileMomentAdapter
import java.util.Collections

class UserProfileFragment : BaseFragment(), UserInfoModel.UserInfoLoadListener {
    /**
     * Set in onCreateView and dereferenced with !! by most methods, so nothing that reads it may
     * run before onCreateView.
     */
    private var mUserInfoModel: UserInfoModel? = null

    private lateinit var mFamilyRankViewModel: FamilyRankChildViewModel
    private var mNftViewModel: MyNftViewModel? = null

    private var mProfileMemoAdapter: ProfileMemoAdapter? = null
    private var mProfileMomentAdapter: ProfileMomentAdapter? = null
    private var mProfileFamilyAdapter: ProfileFamilyAdapter? = null
    private var mProfileFarmAdapter: ProfileFarmAdapter? = null
    private var mProfileGiftAdapter: ProfileGiftAdapter? = null
    /**
     * Lazy so the click lambda can refer to handleBadgeClickEvent; badge taps are routed back into
     * this fragment.
     */
    private val mProfileBadgeAdapter by lazy { ProfileBadgeAdapter { handleBadgeClickEvent(it) } }

    private val mProfileNftAdapter by lazy { ProfileNftAdapter() }

    private val mHeighTimeAdapter by lazy { ProfileHeightTimeAdapter() }

    /**
     * Passes the profile's user id and the fixed arguments 0 and 3 to the repository; the callback
     * sets the section's title count from totalCount and its rows from list.
     */
    private fun getHeighTimeData() {
        mHeighTimeAdapter.setDetailId(mUserInfoModel!!.userID)
        HighTimeRepository.queryHighlight(
            mUserInfoModel!!.userID,
            0, 3
        ) { bean ->
            if (null != bean) {
                mHeighTimeAdapter.setTitleCount(bean.totalCount)
                mHeighTimeAdapter.setItems(bean.list)
            }
        }
    }

    private fun getUserGiftNamingData() {
        // The result arrives through mViewModel.giftBean, which observeDataSource watches and
        // turns into a gift list rebuild.
        mViewModel.loadGiftBean(mUserInfoModel!!.userID)
    }

    private fun handleBadgeClickEvent(bean: UserBadgeBean) {
        // Does nothing for a badge with badgeNum 0 or when the activity is no longer running, so
        // no dialog is shown over a finishing screen.
        if (!ActivityHelper.isActivityRunning(activity) || bean.badgeNum == 0) return
        val badgeBean = BadgeCache.findBadge(bean.badgeId)
        // A badge id not found in BadgeCache is silently ignored.
        if (badgeBean != null) {
            val badgeImageUrl: String = GiftWebApi.badgeImageUrl(
                badgeBean.badgeId,
                "l",
                badgeBean.imageLFilename
            )
            GiftBadgeDialog.showDialog(activity, badgeImageUrl, badgeBean.descText)
        }
    }

    /**
     * Each non-null naming result triggers a full rebuild of the gift section, so names get
     * attached to gifts already shown.
     */
    private fun observeDataSource() {
        mViewModel.giftBean.observe(
            viewLifecycleOwner
        ) { dataList ->
            if (null == dataList) {
                return@observe
            }
            if (mUserInfoModel != null) {
                updateGiftUI(mUserInfoModel!!.userID)
            }
        }
    }

    private fun subscribeBadgeData() {
        // Observes with viewLifecycleOwner, so this must run after the view exists, which is why
        // it is called from onViewCreated.
        if(null != mUserInfoModel){
            val result = mUserInfoModel!!.badgeLiveData
            result.observe(
                viewLifecycleOwner
            ) { it -> mProfileBadgeAdapter.submitBadges(it) }
            mProfileBadgeAdapter.setMasterId(mUserInfoModel!!.userID)
            Logger2.log("subscribeBadgeData setUSerID "+mUserInfoModel!!.userID)
        }
    }

    private fun subscribeNftData() {
        if(null != mUserInfoModel){
            val result = mUserInfoModel!!.badgeLiveData
            result.observe(
                viewLifecycleOwner
            ) { it -> mProfileBadgeAdapter.submitBadges(it) }
        }
    }

    /**
     * Read from the arguments in onCreateView (0 when absent) separately from the cached model;
     * updateFriendUI compares it with the master id.
     */
    var uId:Int = 0

    /**
     * Order matters only where noted: the gift list is built once from current data, then
     * observeDataSource is registered before getUserGiftNamingData starts the naming load that
     * rebuilds it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onDataLoaded(mUserInfoModel!!.userID)
        updateMoment(mUserInfoModel!!.momentInfos, mUserInfoModel!!.momentCount)
        updateUserFamilyInfo(mUserInfoModel!!.userID)
        updateUserFarmInfo()
        updateFriendUI()
        subscribeBadgeData()
        updateGiftUI(mUserInfoModel!!.userID)
        updateUserNftInfo(mUserInfoModel!!.userID)
        onAccompanyInfoLoaded()
        getHeighTimeData()
        observeDataSource()
        getUserGiftNamingData()
    }

    override fun onDataLoaded(masterId: Int) {}

    override fun onAccompanyInfoLoaded() {}

    override fun onMomentLoaded(infos: List<MomentInfo>?, count: Int) {
        // Dispatches to the UI thread because the adapter is updated here, whatever thread the
        // listener is called on.
        Dispatcher.runOnUiThread { updateMoment(infos, count) }
    }

    override fun onGiftLoaded() {
        // Unlike onMomentLoaded, this rebuilds on the calling thread without dispatching.
        updateGiftUI(mUserInfoModel!!.userID)
    }

    private fun updateFriendUI() {
        // Three outcomes: viewing yourself or a non-friend clears the memo, and a friend with a
        // non-empty memo shows it. A friend whose memo is empty hits neither setMemo call, so the
        // adapter keeps whatever it showed before.
        val friend = FriendManager.getFriend(uId)
        if (uId != MasterManager.getMasterId()) {
            if (friend != null) {
                if (!TextUtils.isEmpty(friend.friendMemo)) {
                    mProfileMemoAdapter!!.setMemo(friend.friendMemo)
                }
            } else {
                mProfileMemoAdapter!!.setMemo("")
            }
        } else {
            mProfileMemoAdapter!!.setMemo("")
        }
    }

    private fun updateMoment(list: List<MomentInfo>?, count: Int) {
        mProfileMomentAdapter!!.setAlbumInfos(list, count)
    }

    private fun updateGiftUI(uid: Int) {
        // Clears the current items first; the rebuilt list is appended at the end, so repeated
        // calls do not accumulate entries.
        mProfileGiftAdapter?.getItems()?.clear()
        // The total is mapped through GiftWallCache to a price level that becomes the adapter's
        // selected index; the !! throws when GiftManager has no total for this user.
        val defaultCount = GiftManager.getUserGiftTotal(uid)!!
        val showLevel: Int = GiftWallCache.getPriceLevel(defaultCount)
        val erbeil = GiftManager.getGiftsWithDetails(uid, true)
        try {
            Collections.sort(erbeil, Gift.sAscComparator)
        } catch (e: IllegalArgumentException) {
            // An inconsistent comparator makes the sort throw; report it and keep the unsorted list
            Logger2.exception(e, "pengpeng", true)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        val mlist = ArrayList<UserGiftNamingData>()
        val erbalist = ArrayList<Gift>()
        val shopList = GiftManager.getUserSortedGifts(uid, true, true)
        // Merges only when the user has gifts or detailed gifts: detailed gifts come first in
        // sorted order, then shopList. For example 2 detailed and 3 shop gifts give 5 rows in that
        // order, and a gift present in both lists appears twice.
        if (GiftManager.getUserGifts(uid) != null && GiftManager.getUserGifts(uid).size != 0
                || erbeil != null && erbeil.size > 0) {
            if (erbeil != null && erbeil.size > 0) {
                erbalist.addAll(erbeil)
            }
            if (shopList != null && shopList.size > 0) {
                erbalist.addAll(shopList)
            }
        }
        val namingBean = mViewModel.giftBean.value
        // For each gift, the naming list is scanned linearly and the first entry with a matching
        // gift id is attached; gifts without one, or all gifts while naming data is not loaded,
        // get a null NamingInfo.
        for (gift in erbalist) {
            var namingInfo: NamingInfo? = null
            if (null != namingBean && !namingBean.list.isEmpty()) {
                for (info in namingBean.list) {
                    if (gift.giftId == info.giftID) {
                        namingInfo = info
                        break
                    }
                }
            }
            mlist.add(UserGiftNamingData(gift, namingInfo))
        }
        mProfileGiftAdapter?.setSelectedIndex(showLevel)
        mProfileGiftAdapter?.addItems(mlist)
        // A full notify is needed because items were cleared and replaced rather than changed in
        // place.
        mProfileGiftAdapter?.notifyDataSetChanged()
    }

    override fun handleMessage(msg: Message?): Boolean {
        // Handles the codes registered from mMessages; returning false in every branch leaves the
        // message to any other handler.
        when (msg!!.what) {
            40060006 -> {
                updateFriendUI()
                mUserInfoModel?.loadMoment()
            }
            40060003, 40060004, 40060011 -> updateFriendUI()
            40150001 -> {
                mUserInfoModel?.loadUserGift()
                getUserGiftNamingData()
            }
            40060005, 40200003, 40200016, 40830000, 40830001 -> mUserInfoModel?.loadMoment()
            // Reloads highlights after 500 ms on the UI thread; an exception thrown by the reload
            // goes no further.
            40150031 -> Dispatcher.delayRunOnUiThread({
                try {
                    getHeighTimeData()
                }catch ( exception:Exception){

                }
            }, 500)

        }
        return false
    }

    private fun updateUserFamilyInfo(userId: Int) {
        mFamilyRankViewModel.roomLiveData(userId).observe(
            viewLifecycleOwner
        ) { extras ->
            val data = extras.data
            // Any payload that is not a FamilySimple is passed on as null, so the family section
            // is cleared.
            val familyInfo =
                if (data is FamilySimple) data else null
            mProfileFamilyAdapter!!.setFamily(familyInfo)
        }
    }

    private fun updateUserFarmInfo() {
        // When farms are unavailable the section gets null instead of loading farm info.
        if (RoomListManager.isFarmAvailable()) {
            mUserInfoModel!!.loadFarmInfo().observe(
                viewLifecycleOwner
            ) { farmInfo -> mProfileFarmAdapter!!.setFarm(farmInfo) }
        } else {
            mProfileFarmAdapter!!.setFarm(null)
        }
    }

    private fun updateUserNftInfo(userId: Int) {
        mNftViewModel?.fetchUserNfts(userId, 0) { result ->
            if (null == result || result.list.isEmpty()) {
                return@fetchUserNfts
            }
            mProfileNftAdapter.setItems(result.list)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registration here pairs with handleMessage; the codes come from mMessages, declared in
        // the class body and so already initialized.
        registerMessages(*mMessages)
        mFamilyRankViewModel = ViewModelProviders.of(this).get(FamilyRankChildViewModel::class.java)
        mNftViewModel = ViewModelProviders.of(this).get(
            MyNftViewModel::class.java
        )
        // A cached model takes precedence over the arguments; one is created and cached only when
        // the cache is empty and arguments exist, otherwise the !! below throws.
        mUserInfoModel = UserInfoModel.getCache()
        val bundle = arguments
        uId = bundle?.getInt(EXTRA_USER_ID, 0) ?: 0
        if (mUserInfoModel == null && bundle != null) {
            val userId = bundle.getInt(EXTRA_USER_ID)
            mUserInfoModel = UserInfoModel(userId)
            UserInfoModel.setCache(mUserInfoModel)
        }

        mUserInfoModel!!.registerLoadListener(this)
        val space = ViewHelper.dp2px(10f)
        val view = inflater.inflate(R.layout.fragment_user_info, container, false)
        val recyclerView: RecyclerView = view.findViewById(R.id.list)
        // Adds 10dp above every item, grid cells included, and no side or bottom spacing.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.left = 0
                outRect.top = space
                outRect.right = 0
                outRect.bottom = 0
            }
        })
        // With 60 spans, a span size of 60 fills a row, 12 fits five items per row, 15 fits four
        // and 20 fits three; any other view type takes 1 span.
        recyclerView.setLayoutManager(GridLayoutManager(context, 60))
        val layoutManager = recyclerView.getLayoutManager() as GridLayoutManager
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val adapter = recyclerView.getAdapter()
                // View types can be matched here as the child adapters' own values only because
                // type isolation is disabled in the ConcatAdapter config below.
                val viewType = adapter!!.getItemViewType(position)
                when (viewType) {
                    0, 1, 9, 10, 13, 14, 16, 19, 22, 23 -> return 60
                    21 -> return 12
                    15, 11, 12 -> return 15
                    18, 20 -> return 20
                }
                return 1
            }
        })
        mProfileMomentAdapter = ProfileMomentAdapter(mUserInfoModel!!)
        mProfileFamilyAdapter = ProfileFamilyAdapter()
        mProfileFarmAdapter = ProfileFarmAdapter()
        mProfileMemoAdapter = ProfileMemoAdapter()
        mProfileGiftAdapter = ProfileGiftAdapter(mUserInfoModel!!.userID)
        val config = ConcatAdapter.Config.Builder()
                //强制禁止类型隔离
                .setIsolateViewTypes(false).build()
        // The argument order fixes the section order on screen, from memo at the top to gifts at
        // the bottom.
        val concatAdapter = ConcatAdapter(
            config,
            mProfileMemoAdapter,
            mProfileMomentAdapter,
            mProfileFamilyAdapter,
            mProfileFarmAdapter,
            mProfileNftAdapter,
            mProfileBadgeAdapter,
            mHeighTimeAdapter,
            mProfileGiftAdapter
        )
        recyclerView.setAdapter(concatAdapter)
        // The cast requires the list's parent to be a RelativeLayout; the 49dp bottom margin
        // applies only when the profile is not the master's own, otherwise it is 0.
        var mlp = recyclerView.getLayoutParams() as RelativeLayout.LayoutParams
        mlp.bottomMargin =
            if (MasterManager.getMasterId() != mUserInfoModel!!.userID) ViewHelper.dp2px(
                context,
                49f
            ) else 0
        return view
    }

    companion object {
        const val EXTRA_USER_ID = "extra_user_id"
        const val MAX_MOMENT_IMAGE_COUNT = 5

        /**
         * Stores the user id under EXTRA_USER_ID, which onCreateView reads both for uId and for
         * building a model when none is cached.
         */
        fun createFragment(userId: Int): Fragment {
            val fragment = UserProfileFragment()
            val bundle = Bundle()
            bundle.putInt(EXTRA_USER_ID, userId)
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun newInstance(userId: Int): Fragment {
            return createFragment(userId)
        }
    }
    /**
     * Scoped to this fragment and created on first access, which happens during onViewCreated in
     * updateGiftUI.
     */
    private val mViewModel: UserGiftViewModel by lazy {
        ViewModelProvider(this).get(UserGiftViewModel::class.java)
    }
    /**
     * Every code here is registered in onCreateView; handleMessage reacts to the codes it lists
     * and ignores the rest.
     */
    private val mMessages = intArrayOf(
        40150001,
        40200003,
        40200016,
        40030038,
        40830000,
        40830001,
        40060005,
        40060006,
        40150031,
        40060004,
        40060003,
        40060011
    )
}
