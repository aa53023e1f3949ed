/*
 * Shows the user's usable ornaments of one type, taken from the "positionType" argument, in a grid
 * that can be filtered to all, permanent (endDt == 0) or limited-time entries. Changes in
 * UsableOrnamentCache are passed to the shared view model. Its mergedData is filtered and grouped
 * on a common thread, then copied into mAdapter on the UI thread. usingOrnamentsLiveData and
 * ornamentCounts mark which entry is in use and which one is loading. Tapping an item runs checks
 * that depend on its type, records a pending count and sends a use request with a timeout. A
 * 40300005 message for this type clears the count and shows a toast.
 */
package ornament



import app.vita.vita
import app.vita.LifecycleOwnerScope
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.SparseArray
import android.util.SparseIntArray
import android.util.SparseLongArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.FragmentMyOrnamentNewBinding

import common.ui.BaseFragment
import common.widget.dialog.YWAlertDialog

import app.context.AppContext

import ornament.cache.EnterRoomEffectManager
import ornament.cache.OrnamentCache2
import ornament.cache.OrnamentHelper
import ornament.cache.UsableOrnamentCache

import ornament.ext.getEnterRoomEffectType
import ornament.ext.getOrnamentSpecialEffectType
import ornament.ext.isTypeOneWithEffectSix

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import ornament.adapter.MyOrnamentGridAdapterV2
import ornament.model.IUsableOrnament
import ornament.model.MyOrnamentBean
import ornament.model.beans.UsableOrnament

import bubble.transaction.OrnamentPreloader

import app.ornament.ui.setAnimationsEnabled

import toast.ToastUtils

import app.apiurl.requestTransaction

import vip.GridSpacingItemDecoration

class MyOrnamentNewFragment : BaseFragment() {

    companion object {
        private const val HORIZONTAL_SPACING_IN_DP = 12F
        private const val VERTICAL_SPACING_IN_DP = 12F
        /**
         * Returned by exchangeType when positionType is 0; every caller that receives it stops
         * before touching data or the adapter.
         */
        private const val ERROR_TYPE = -1

        @JvmStatic
        fun newInstance(positionType: Int): MyOrnamentNewFragment {
            val bundle = Bundle()
            bundle.putInt("positionType", positionType)
            val fragment = MyOrnamentNewFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; callbacks that run later check for null
     * before touching views.
     */
    private var binding: FragmentMyOrnamentNewBinding? = null

    private var positionType: Int = 0
    /**
     * Filter code set by the three tabs: 0 keeps all entries, 1 keeps entries with endDt == 0, 2
     * keeps entries with a nonzero endDt.
     */
    private var selectType: Int = 0

    /**
     * Built on first access through vita with an ActivityOwnerScope made from this fragment.
     */
    private val viewModel: MyOrnamentViewModel by lazy {
        vita.with(LifecycleOwnerScope.ActivityOwnerScope(this)).getViewModel<MyOrnamentViewModel>()
    }

    /**
     * Registered for every type except 7. Type 7 uses messages2, whose two extra codes drive the
     * delayed refresh in handleMessage.
     */
    private val messages = intArrayOf(
        40300005,
        40300027
    )
    private val messages2 = intArrayOf(
        40300005,
        40300027,
        40300028,
        40300029
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMyOrnamentNewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initDataObserve()
    }

    private fun initView() {
        // Each tab stores its filter code and reapplies it; changeSelectType also updates which
        // tabs are enabled.
        binding?.tvSelectAll?.setOnSingleClickListener({
            selectType = 0
            changeSelectType()
        }, 500)
        binding?.tvSelectForever?.setOnSingleClickListener({
            selectType = 1
            changeSelectType()
        }, 500)
        binding?.tvSelectLimitedTime?.setOnSingleClickListener({
            selectType = 2
            changeSelectType()
        }, 500)
    }

    private fun initData() {
        // A missing key or null arguments both give 0, which exchangeType turns into ERROR_TYPE.
        positionType = arguments?.getInt("positionType") ?: 0

        val orientationType = exchangeType()
        // Registration happens before the ERROR_TYPE return, and onDestroyView picks the same
        // array by the same test, so the registered and unregistered sets always match.
        if (orientationType == 7) {
            registerMessages(*messages2)
        } else {
            registerMessages(*messages)
        }
        if (orientationType == ERROR_TYPE) return

        // Column count comes from obtainSpanCount, for example type 7 gives 2 columns and type 1
        // gives 3.
        binding?.recyclerView?.layoutManager = GridLayoutManager(context, obtainSpanCount(orientationType))
        binding?.recyclerView?.adapter = mAdapter
        binding?.recyclerView?.setAnimationsEnabled(false)

        // Adds the spacing decoration only when none is present, so running initData again on the
        // same RecyclerView does not double the gaps.
        if ((binding?.recyclerView?.itemDecorationCount ?: 0) <= 0) {
            val gridSpacingItemDecoration: GridSpacingItemDecoration = GridSpacingItemDecoration.ofDpWithOrientation(
                HORIZONTAL_SPACING_IN_DP,
                VERTICAL_SPACING_IN_DP,
                1
            )
            binding?.recyclerView?.addItemDecoration(gridSpacingItemDecoration)
        }
    }

    private fun initDataObserve() {
        // Every cache emission goes into the view model, which republishes the result as
        // mergedData.
        UsableOrnamentCache.getKeyedLiveData().observe(viewLifecycleOwner) {
            viewModel.updateOrnaments(it)
        }
        viewModel.mergedData.observe(viewLifecycleOwner) { list ->
            Dispatcher.runOnCommonThread {
                val orientationType = exchangeType()
                if (orientationType == ERROR_TYPE) return@runOnCommonThread
                // mergedData holds pairs keyed by type; only the pair for this tab's type is used.
                val type = list.find { (first, _) -> first == orientationType }
                // With selectType 1, only endDt == 0 passes. With selectType 2, the comparison's
                // left side is false, so only a nonzero endDt passes. With selectType 0,
                // everything passes.
                type?.second?.filter { selectType == 0 || (selectType == 1) == (it.endDt == 0L) }
                    ?.toMutableList()?.let { signalData ->
                    val assembleData = ArrayList<MyOrnamentBean>()
                    if (exchangeType() == 7) {
                        assembleEffectsData(signalData, assembleData)
                    } else if (exchangeType() == 8) {
                        assembleRoomUserDecorationData(signalData, assembleData)
                    } else {
                        signalData.forEach {
                            assembleData.add(MyOrnamentBean(1, it))
                        }
                    }
                    // The adapter's backing list is only changed on the UI thread, after the
                    // grouping built off the main thread.
                    Dispatcher.runOnUiThread {
                        mAdapter.getData().clear()
                        mAdapter.getData().addAll(assembleData)
                        mAdapter.notifyDataSetChanged()
                    }
                }
                // This runs even when this type is missing from mergedData; the adapter then keeps
                // its earlier contents, and emptiness is judged on those.
                Dispatcher.runOnUiThread {
                    // The view may be destroyed by the time this posted block runs.
                    if (binding == null) return@runOnUiThread
                    binding?.emptyView?.showEmpty(
                        mAdapter.getData().isEmpty()
                    )
                }
            }
        }

        viewModel.usingOrnamentsLiveData.observe(viewLifecycleOwner) {
            val exchangeType = exchangeType()
            if (exchangeType == ERROR_TYPE) return@observe
            // Clears the loading marker, then takes the in-use key and id for this type.
            // SparseLongArray and SparseIntArray return 0 for a type that has no entry.
            mAdapter.setLoadingOrnamentKey(0L)
            mAdapter.setSelectedOrnamentKey(toType2OrnamentIdSparseLongArray(it)[exchangeType])
            mAdapter.setSelectedOrnamentId(toType2OrnamentIdSparseIntArray(it)[exchangeType])
            mAdapter.notifyDataSetChanged()
        }

        viewModel.ornamentCounts.observe(viewLifecycleOwner) {
            val exchangeType = exchangeType()
            if (exchangeType == ERROR_TYPE) return@observe
            // The count map is indexed by type; the value for this tab marks the entry shown as
            // loading.
            mAdapter.setLoadingOrnamentKey(it[exchangeType])
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Uses the same type test as initData so the same message set is unregistered.
        if (exchangeType() == 7) {
            unregisterMessages(*messages2)
        } else {
            unregisterMessages(*messages)
        }
        binding = null
    }

    /**
     * Starts with an empty backing list that the observers replace; clicks reach onClickItem with
     * hasConfirmed left false.
     */
    val mAdapter: MyOrnamentGridAdapterV2 by lazy {
        MyOrnamentGridAdapterV2(ArrayList<MyOrnamentBean>()) {
            onClickItem(it)
        }
    }

    /**
     * Every branch returns false, including the type checks in the 40300028 and 40300029 cases.
     */
    override fun handleMessage(msg: Message?): Boolean {
        when (msg?.what) {
            40300005 -> {
                msg?.let { onSetOrnamentSuccess(it) }
            }

            40300027 -> {
                // Starts an ornament preload for any tab, whatever its type.
                OrnamentPreloader.preloadOrnaments()
            }

            40300028 -> {
                // Debounce for type 7: each 40300028 cancels any pending 40300029 and schedules a
                // new one 1000 ms later. A burst of 40300028 messages therefore gives one refresh,
                // one second after the last.
                if (exchangeType() != 7) return false
                if (handler.hasMessages(40300029)) {
                    handler.removeMessages(40300029)
                }
                handler.sendEmptyMessageDelayed(40300029, 1000)
            }
            40300029 -> {
                if (exchangeType() != 7) return false
                // Rebuilds the grid from the current mergedData value with the active filter.
                changeSelectData()
            }
        }
        return false
    }

    private fun onSetOrnamentSuccess(msg: Message) {
        // The reply carries the ornament id in arg1, the type in arg2 and, optionally, a Long key
        // in obj.
        val ornamentId = msg.arg1
        val ornamentType = msg.arg2
        // Toast and count removal only apply to a reply for this tab's type. For types other than
        // 10000 any nonzero ornamentId counts; for 10000 ornamentId must exceed 1, so
        // ornamentType=10000 with ornamentId=1 is ignored. The key comes from obj when it is a
        // Long, otherwise from ornamentId.
        if (exchangeType() == ornamentType && (ornamentId != 0 && ornamentType != 10000 || ornamentId > 1 && ornamentType == 10000)) {
            val ornamentKey = msg.obj as? Long
            viewModel.removeOrnamentCount(ornamentType, ornamentKey ?: ornamentId.toLong())
            showToast(R.string.vst_string_bubble_use_success)
        }
    }

    /**
     * Any nonzero positionType is used unchanged as the ornament type.
     */
    private fun exchangeType(): Int {
        if (positionType == 0) return ERROR_TYPE
        return positionType
    }

    private fun changeSelectType() {
        // The active tab is disabled and the other two are enabled, so tapping the current filter
        // again does nothing.
        binding?.tvSelectAll?.isEnabled = selectType != 0
        binding?.tvSelectForever?.isEnabled = selectType != 1
        binding?.tvSelectLimitedTime?.isEnabled = selectType != 2
        changeSelectData()
    }

    private fun changeSelectData() {
        // Skipped once the view is gone. The UI-thread block checks again, because the view may be
        // destroyed while the list is built.
        if (binding == null) return
        Dispatcher.runOnCommonThread {
            // Reads the latest value directly rather than waiting for the next emission.
            val data = viewModel.mergedData.value
            val signalData = when (selectType) {
                2 -> {
                    data?.find { (first, _) -> first == exchangeType() }?.second
                        ?.let {
                            val list = it.toMutableList()
                            list.filterTo(ArrayList()) { ornament -> ornament.endDt != 0L }
                        }
                }
                1 -> {
                    data?.find { (first, _) -> first == exchangeType() }?.second
                        ?.let {
                            val list = it.toMutableList()
                            list.filterTo(ArrayList()) { ornament -> ornament.endDt == 0L }
                        }
                }
                else -> {
                    data?.find { (first, _) -> first == exchangeType() }?.second
                        ?.let {
                            it.toMutableList()
                        }
                }
            }
            // Unlike the mergedData observer, a type missing from the data gives an empty list
            // here, so the grid is cleared and the empty view shown.
            val assembleData = signalData ?: ArrayList<IUsableOrnament>()
            val transData = ArrayList<MyOrnamentBean>()
            if (exchangeType() == 7) {
                assembleEffectsData(assembleData, transData)
            } else if (exchangeType() == 8) {
                assembleRoomUserDecorationData(assembleData, transData)
            } else {
                assembleData.forEach {
                    transData.add(MyOrnamentBean(1, it))
                }
            }
            Dispatcher.runOnUiThread {
                if (binding == null) return@runOnUiThread
                mAdapter.getData().clear()
                mAdapter.getData().addAll(transData)
                mAdapter.notifyDataSetChanged()
                binding?.emptyView?.showEmpty(
                    mAdapter.getData().isEmpty()
                )
            }
        }
    }

    /**
     * Type-specific checks may stop the click with a toast or a dialog. Otherwise the pending
     * count is recorded and the use request is sent.
     */
    private fun onClickItem(iOrnament: IUsableOrnament, hasConfirmed: Boolean = false) {
        if (iOrnament.ornamentType == 1) {
            // For a type 1 ornament with effect 6, the custom text from OrnamentCache2 must be
            // non-empty; a null or empty text blocks the use.
            if (iOrnament.isTypeOneWithEffectSix()) {
                val customText = OrnamentCache2.getOrnament(iOrnament.ornamentId)?.customText
                if (TextUtils.isEmpty(customText)) {
                    ToastUtils.showResourceDefault(R.string.vst_string_no_setting_title_content_no_use)
                    return
                }
            }
        } else if (iOrnament.ornamentType == 7) {
            // An inactive type 7 entry asks for confirmation first. The confirmed call skips only
            // this check, not the binding check after it.
            if (iOrnament.isActive == 0 && !hasConfirmed) {
                showActiveEnterRoomDialog(iOrnament)
                return
            }
            // Effect type 2 is blocked when the cached ornament has usePeerId 0. An ornament that
            // is not in the cache goes ahead.
            if (iOrnament.getEnterRoomEffectType() == 2) {
                val ornament = OrnamentCache2.getOrnament(iOrnament.ornamentId)
                if (ornament != null && ornament.usePeerId == 0) {
                    ToastUtils.showTextDefault(
                        AppContext.getApplication().getString(R.string.vst_string_specila_effect_animate_no_bind_tip)
                    )
                    return
                }
            }
        } else if (iOrnament.ornamentType == 8) {
            if (iOrnament.getOrnamentSpecialEffectType() == 2) {
                val ornament = OrnamentCache2.getOrnament(iOrnament.ornamentId)
                if (ornament != null && ornament.usePeerId == 0) {
                    ToastUtils.showTextDefault(
                        AppContext.getApplication().getString(R.string.vst_string_specila_effect_animate_no_bind_tip)
                    )
                    return
                }
            }
        }
        // Launched in GlobalScope on the main dispatcher, so the request is not cancelled when
        // this fragment's view is destroyed.
        GlobalScope.launch(Dispatchers.Main) {
            // The pending count is recorded only for an ornament that is not already in use. The
            // timeout below or a 40300005 reply removes it.
            if (!iOrnament.isUseNow) {
                viewModel.setOrnamentCount(iOrnament.ornamentType, iOrnament.ornamentKey)
            }
            val requestTag = OrnamentHelper.requestTagOf(iOrnament)
            // The request times out after 15000 ms; on timeout a network toast is shown and the
            // pending count is removed.
            requestTransaction<Any?>(
                requestTag,
                15000L,
                onTransactionTimeout = {
                    ToastUtils.showResourceDefault(R.string.common_network_poor)
                    viewModel.removeOrnamentCount(iOrnament.ornamentType, iOrnament.ornamentKey)
                }
            ) {
                OrnamentHelper.useOrnament(iOrnament)
            }
        }
    }

    /**
     * 激活弹窗
     */
    private fun showActiveEnterRoomDialog(iOrnament: IUsableOrnament) {
        // Returns when the fragment is not attached, since the dialog is shown with
        // childFragmentManager.
        if (!isAdded) return
        val dialog = YWAlertDialog.Builder()
        dialog.setTitleText(
            AppContext.getString2(R.string.vst_string_special_effect_inactive_alert_title)
        )
        dialog.setMessageText(
            AppContext.getString2(R.string.vst_string_special_effect_inactive_alert_message)
        )
        dialog.setNegativeButton(R.string.common_cancel, null)
        // Confirming calls onClickItem again with hasConfirmed true; cancelling has no listener
        // and only closes the dialog.
        dialog.setPositiveButton(R.string.vst_string_common_determine) { _, _ ->
            onClickItem(iOrnament, true)
        }
        dialog.create(false).show(childFragmentManager, "active_enter_room_dialog")
    }

    /**
     * Groups type 7 entries in this order: bond type 2, other bond types, special-effect entries
     * with a nonzero usePeerId, special-effect entries with usePeerId 0 or not found in goods, an
     * optional blank cell, then all other entries. For example, 1 bond entry and 2 special-effect
     * entries make 3 cells, padded to 4, and the rest follow.
     */
    private fun assembleEffectsData(signalData: List<IUsableOrnament>, transData: MutableList<MyOrnamentBean>) {
        val progressEffectList = ArrayList<MyOrnamentBean>()
        val effectIntimacyList = ArrayList<MyOrnamentBean>()
        val effectFriendList = ArrayList<MyOrnamentBean>()
        val effectSpecialEffectEndList = ArrayList<MyOrnamentBean>()
        val effectSpecialEffectInactiveList = ArrayList<MyOrnamentBean>()
        signalData.forEach {
            // When several models share an ornament id, the last one in the list decides the
            // group.
            val findLast = EnterRoomEffectManager.getModels().findLast { see ->
                see.ornamentID == it.ornamentId
            }
            if (findLast != null) {
                if (findLast.specialEffectType == 2) {
                    val ornament = OrnamentHelper.findOrnamentInGoods(it.ornamentType, it.ornamentId)
                    // A missing goods entry is treated like usePeerId 0 and goes to the list added
                    // last in the grouped section.
                    if (ornament == null || ornament.usePeerId == 0 ) {
                        effectSpecialEffectEndList.add(MyOrnamentBean(1, it))
                    } else {
                        effectSpecialEffectInactiveList.add(MyOrnamentBean(1, it))
                    }
                    return@forEach
                } else if (findLast.specialEffectType == 3) {
                    when (findLast.bondCardType) {
                        2 -> {
                            effectFriendList.add(MyOrnamentBean(1, it))
                        }

                        else -> {
                            effectIntimacyList.add(MyOrnamentBean(1, it))
                        }
                    }
                    return@forEach
                }
            }
            progressEffectList.add(MyOrnamentBean(1, it))
        }
        transData.addAll(effectFriendList)
        transData.addAll(effectIntimacyList)
        if (effectSpecialEffectInactiveList.isNotEmpty()) {
            transData.addAll(effectSpecialEffectInactiveList)
        }
        transData.addAll(effectSpecialEffectEndList)
        // Pad with an empty cell so the special effect group fills whole rows of the two-column grid
        if (!transData.isNullOrEmpty() && transData.size % 2 == 1) {
            // The blank cell uses item kind 0 and an empty UsableOrnament, for example turning 3
            // grouped cells into 4.
            transData.add(MyOrnamentBean(0, UsableOrnament()))
        }
        transData.addAll(progressEffectList)
    }

    /**
     * Groups type 8 entries using OrnamentCache2. Special-effect entries with a nonzero usePeerId
     * come first, then those with usePeerId 0, then a blank cell if the count is odd, then all
     * other entries, including those missing from the cache.
     */
    private fun assembleRoomUserDecorationData(signalData: List<IUsableOrnament>, transData: MutableList<MyOrnamentBean>) {
        val progressUserDecorationList = ArrayList<MyOrnamentBean>()
        val userDecorationSpecialEffectEndList = ArrayList<MyOrnamentBean>()
        val userDecorationSpecialEffectInactiveList = ArrayList<MyOrnamentBean>()
        signalData.forEach {
            val findLast = OrnamentCache2.getOrnament(it.ornamentId)
            if (findLast != null) {
                if (findLast.specialEffectType == 2) {
                    if (findLast.usePeerId == 0) {
                        userDecorationSpecialEffectEndList.add(MyOrnamentBean(1, it))
                    } else {
                        userDecorationSpecialEffectInactiveList.add(MyOrnamentBean(1, it))
                    }
                    return@forEach
                }
            }
            progressUserDecorationList.add(MyOrnamentBean(1, it))
        }
        if (userDecorationSpecialEffectInactiveList.isNotEmpty()) {
            // Inserting at index 0 puts the entries with a nonzero usePeerId ahead of those with
            // usePeerId 0.
            userDecorationSpecialEffectEndList.addAll(
                0, userDecorationSpecialEffectInactiveList
            )
        }
        // Pad with an empty cell so the special effect group fills whole rows of the two-column grid
        if (!userDecorationSpecialEffectEndList.isNullOrEmpty() && userDecorationSpecialEffectEndList.size % 2 == 1) {
            userDecorationSpecialEffectEndList.add(MyOrnamentBean(0, UsableOrnament()))
        }
        transData.addAll(userDecorationSpecialEffectEndList)
        transData.addAll(progressUserDecorationList)
    }

    /**
     * Maps each type to the ornamentKey of its first inner entry. The map is read under a lock on
     * source, and the size is checked again inside the lock.
     */
    private fun toType2OrnamentIdSparseLongArray(source: SparseArray<SparseArray<IUsableOrnament>>): SparseLongArray {
        val target = SparseLongArray()

        if (source.size() == 0) {
            return target
        }

        synchronized(source) {
            if (source.size() == 0) {
                return@synchronized
            }

            (0 until source.size()).forEach { index ->
                val type = source.keyAt(index)
                val signalSource = source.valueAt(index)

                if (signalSource.size() > 0) {
                    // A SparseArray keeps its keys in ascending order, so valueAt(0) is the entry
                    // with the smallest inner key.
                    target.put(type, signalSource.valueAt(0).ornamentKey)
                }
            }
        }

        return target
    }

    /**
     * Same traversal as toType2OrnamentIdSparseLongArray, but it stores the first inner key, which
     * is passed to setSelectedOrnamentId.
     */
    private fun toType2OrnamentIdSparseIntArray(source: SparseArray<SparseArray<IUsableOrnament>>): SparseIntArray {
        val target = SparseIntArray()

        if (source.size() == 0) {
            return target
        }

        synchronized(source) {
            if (source.size() == 0) {
                return@synchronized
            }

            (0 until source.size()).forEach { index ->
                val type = source.keyAt(index)
                val signalSource = source.valueAt(index)

                if (signalSource.size() > 0) {
                    // Types whose inner array is empty get no entry, so a lookup for them returns
                    // 0.
                    target.put(type, signalSource.keyAt(0))
                }
            }
        }

        return target
    }

    /**
     * Types 7, 8, 9, 12 and 10000 use two columns, matching the pairing padding above; every other
     * type, for example 1, uses three.
     */
    private fun obtainSpanCount(oType: Int): Int {
        return when (oType) {
            7,
            8,
            9,
            12,
            10000 -> 2
            else -> 3
        }
    }
}
