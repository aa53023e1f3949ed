/*
 * Shows the backpack lockers of one menu at a time and sends or activates the one the user
 * selected. Three coroutines collect the view model's locker, bond-card and countdown flows while
 * the view is resumed, and each is handed this fragment. menuIndex picks which of the four lists
 * the adapter gets and whether the send view shows an activate or a give button. A send click
 * ignores shards and activates ornaments. Any other locker is sent, after a relation check when it
 * goes from chat to another user. Each path that sends a request then closes the page.
 */
package gift

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.UserCardManager
import app.friend.manager.FriendManager
import app.request.GiftRequests
import chatroom.daodao2.DaoDaoManager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.databinding.FragmentGiftLockerBinding
import common.ui.BaseFragment
import gift.adapter.GiftLockerAdapter
import gift.adapter.SendAllUserGiftAdapter
import gift.manager.GiftLockerViewModel
import gift.model.GiftConstants
import gift.model.GiftLocker
import gift.model.GiftProduct
import gift.model.GiftUser
import gift.model.SendAllUserModel
import ornament.cache.OrnamentCache2
import ornament.dialog.HomeShowPreviewSelectDialog

/**
 * The backpack tab of the send-gift dialog (shop type 10086): the gifts, ornaments, shards and
 * gift cards the user holds, in four menus. A selected gift or card is sent from the backpack; an
 * ornament is activated, a two-person one with a friend picked first.
 */
class GiftLockerFragment : BaseFragment(), GiftLockerAdapter.OnGiftClickListener {

    companion object {
        private const val KEY_USER_ID = "key_user_id"
        private const val KEY_SHOP_ID = "key_shop_id"
        private const val KEY_GIVE_MODULE = "key_give_module"

        /**
         * These values also index the four menu views in updateMenus, so their order (gift,
         * ornament, shard, card) must match that list.
         */
        const val MENU_GIFT = 0
        const val MENU_ORNAMENT = 1
        const val MENU_SHARD = 2
        const val MENU_CARD = 3

        @JvmStatic
        fun newInstance(userId: Int, shopId: Int, giveModule: GiftConstants.GiveModule?): GiftLockerFragment {
            return GiftLockerFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_GIVE_MODULE, giveModule)
                    putInt(KEY_USER_ID, userId)
                    putInt(KEY_SHOP_ID, shopId)
                }
            }
        }
    }

    internal val giftDataList = ArrayList<GiftLocker>()
    internal val ornamentDataList = ArrayList<GiftLocker>()
    internal val shardDataList = ArrayList<GiftLocker>()
    /**
     * Typed Any: showMenuData keeps only its GiftLocker entries, so anything else stored here is
     * never listed.
     */
    internal val cardDataList = ArrayList<Any>()

    /** The menu shown: [MENU_GIFT], [MENU_ORNAMENT], [MENU_SHARD] or [MENU_CARD]. */
    internal var menuIndex = MENU_GIFT

    /**
     * Created on first use; the fragment is its click listener, so onGiftClick follows each tap.
     */
    internal val adapter: GiftLockerAdapter by lazy { GiftLockerAdapter(this) }

    /** The friend picker of a two-person ornament, closed once the ornament is activated. */
    internal var homeShowPreviewSelectDialog: HomeShowPreviewSelectDialog? = null

    private var binding: FragmentGiftLockerBinding? = null
    private var userId = 0
    private var giveModule: GiftConstants.GiveModule? = null

    private val viewModel: GiftLockerViewModel by lazy {
        ViewModelProvider(this, GiftLockerViewModelFactory1 { GiftLockerViewModel() })[GiftLockerViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments userId stays 0 and giveModule null; the shop id is stored but never
        // read here.
        arguments?.let {
            userId = it.getInt(KEY_USER_ID)
            giveModule = it.getSerializable(KEY_GIVE_MODULE) as GiftConstants.GiveModule?
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentGiftLockerBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // Four lockers per row.
        binding.giftRecyclerView.layoutManager = GridLayoutManager(view.context, 4)
        binding.giftRecyclerView.adapter = adapter
        binding.menuGift.setOnClickListener { selectMenu(MENU_GIFT) }
        binding.menuOrnament.setOnClickListener { selectMenu(MENU_ORNAMENT) }
        binding.menuShard.setOnClickListener { selectMenu(MENU_SHARD) }
        binding.menuCard.setOnClickListener { selectMenu(MENU_CARD) }
        binding.giftSendView.setGiftSendListener { onSendClick() }
        binding.giftSendView.showIfHidden()
        updateMenus()

        // Bound to the view's lifecycle: collection pauses below resumed and ends when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.lockers.collect(LockerDataCollector(this@GiftLockerFragment))
        }
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.bondCards.collect(CardDataCollector(this@GiftLockerFragment))
        }
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            val refresh = ShardRefreshContinuation(this@GiftLockerFragment)
            viewModel.countdown.collect { refresh(it) }
        }
        // Both requests run each time a view is created, e.g. when the fragment comes back from
        // the back stack.
        viewModel.loadLockers()
        viewModel.queryBondCards()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Methods that run after this find no binding and return early or fall back, e.g. a send
        // count of 1.
        binding = null
    }

    override fun handleMessage(msg: Message): Boolean = false

    /** The product of the selected gift or card; null for ornaments, shards or no selection. */
    fun getSelectedGift(): GiftProduct? {
        val locker = adapter.selectedLocker ?: return null
        // An ornament or shard selection yields null, as does no selection.
        return if (locker.isGift || locker.isBondCard) locker.product else null
    }

    /** Shows the lockers of the current menu; the selection is kept where it still exists. */
    internal fun reloadData() {
        showMenuData(false)
    }

    private fun selectMenu(index: Int) {
        // Tapping the current menu again does nothing, so its selection is not reset.
        if (menuIndex == index) return
        menuIndex = index
        updateMenus()
        showMenuData(true)
    }

    private fun updateMenus() {
        val binding = binding ?: return
        val menus: List<TextView> = listOf(binding.menuGift, binding.menuOrnament, binding.menuShard, binding.menuCard)
        menus.forEachIndexed { index, menu -> menu.isSelected = index == menuIndex }
    }

    private fun showMenuData(reset: Boolean) {
        val binding = binding ?: return
        val lockers: List<GiftLocker> = when (menuIndex) {
            MENU_ORNAMENT -> ornamentDataList
            MENU_SHARD -> shardDataList
            MENU_CARD -> cardDataList.filterIsInstance<GiftLocker>()
            else -> giftDataList
        }
        // A copy is handed over, so later changes to the kept lists do not reach the adapter until
        // the next call. reset is true on a menu change and false from reloadData.
        adapter.submitLockers(ArrayList(lockers), reset)
        binding.emptyLayout.visibility = if (lockers.isEmpty()) View.VISIBLE else View.GONE
        binding.giftRecyclerView.visibility = if (lockers.isEmpty()) View.GONE else View.VISIBLE
        if (menuIndex == MENU_ORNAMENT) {
            binding.giftSendView.showActivateButton()
        } else {
            binding.giftSendView.showGivingButton()
        }
        // The shard menu never enables giving. For example, three shards show but the button stays
        // off; a later tap on a non-shard locker enables it through onGiftClick.
        binding.giftSendView.setGiveEnabled(lockers.isNotEmpty() && menuIndex != MENU_SHARD)
    }

    override fun onGiftClick(view: View, locker: GiftLocker) {
        binding?.giftSendView?.setGiveEnabled(!locker.isShard)
    }

    private fun onSendClick() {
        val locker = adapter.selectedLocker ?: return
        // Shards cannot be sent or activated.
        if (locker.isShard) return
        if (locker.isOrnament) {
            activateOrnament(locker)
            return
        }
        // A gift sent from chat to someone else first checks the relation, as the shop tabs do.
        if (giveModule == GiftConstants.GiveModule.FROM_CHAT_GIFT && userId != MasterManager.getMasterId()) {
            FriendManager.queryUserRelation(userId, GiftSendCallback(locker, this))
        } else {
            sendGift(locker)
        }
    }

    /**
     * A two-person ornament is activated together with a friend picked in the preview dialog;
     * any other ornament is activated for the user.
     */
    private fun activateOrnament(locker: GiftLocker) {
        val ornament = OrnamentCache2.getOrnament(locker.productId) ?: return
        // Falls back to 1 once the view is gone.
        val count = binding?.giftSendView?.giftSendNum ?: 1
        // Type 2 opens the friend picker and keeps the dialog, so it can be closed after
        // activation. The parent is passed only when it is a SendGiftDialog, otherwise null.
        if (ornament.specialEffectType == 2) {
            homeShowPreviewSelectDialog = HomeShowPreviewSelectDialog.show(
                context,
                ActivateFriendCallback(ornament, count, this, locker, parentFragment as? SendGiftDialog)
            )
        } else {
            // Activated for the user himself: he is the receiver, with an empty receiver name and
            // module 0.
            GiftRequests.giveBackpackGift(
                locker.lockerId,
                UserCardManager.getMasterCard()?.userName ?: "",
                MasterManager.getMasterId(),
                "",
                0,
                count,
                locker.rewardType
            )
            // Closes at once, without waiting for the request's answer.
            quitPage()
        }
    }

    /** Sends the locker's gift to the chosen users, from the backpack. */
    internal fun sendGift(locker: GiftLocker) {
        val count = binding?.giftSendView?.giftSendNum ?: 1
        val masterName = UserCardManager.getMasterCard()?.userName ?: ""
        if (giveModule == GiftConstants.GiveModule.FROM_ROOM_FUNCTION_BAR) {
            // If the parent is not a SendGiftDialog, nothing is sent and the page stays open.
            val adapter = (parentFragment as? SendGiftDialog)?.sendAllUserGiftAdapter ?: return
            @Suppress("UNCHECKED_CAST")
            val selected = adapter.selectedItems as List<SendAllUserModel>
            val users = selected.mapNotNull { model ->
                model.memberInfo?.let { GiftUser(it.userId, it.userName ?: "") }
            }
            if (users.isEmpty()) return
            // One receiver uses the single call with the module and reward type. Two or more use
            // the multi call with a fresh sequence id and neither value.
            if (users.size == 1) {
                GiftRequests.giveBackpackGift(locker.lockerId, masterName, users[0].userId, users[0].userName,
                    giveModule?.value ?: 0, count, locker.rewardType)
            } else {
                GiftRequests.giveMulBackpackGift(DaoDaoManager.nextSeqId(), masterName, locker.lockerId, users, count)
            }
        } else {
            // Any other module sends to the fragment's userId.
            GiftRequests.giveBackpackGift(locker.lockerId, masterName, userId, UserCardManager.getUserName4(userId),
                giveModule?.value ?: 0, count, locker.rewardType)
        }
        // Closes right after the request is sent, before any answer.
        quitPage()
    }

    private fun quitPage() {
        val parent = parentFragment
        // Inside the send-gift dialog only the dialog closes; hosted elsewhere, the whole activity
        // finishes.
        if (parent is SendGiftDialog) {
            parent.dismissAllowingStateLoss()
        } else {
            activity?.finish()
        }
    }
}
