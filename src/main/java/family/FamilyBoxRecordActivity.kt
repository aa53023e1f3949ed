/*
 * Shows a family's box progress as a five-column grid and, below it, the open records for
 * whichever box is selected. Its data arrives through companion statics that launch sets, not
 * through the intent, so the statics must be filled before the activity starts. On inflation the
 * record list is attached first. The grid then picks a starting box and filters the records for
 * it, and each grid click filters them again. onDestroy resets the shared statics unless another
 * launch has put in a new number list.
 */
package family

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityFamilyBoxRecordBinding
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import family.adapter.FamilyBoxRecordAdapter
import family.adapter.FamilyBoxTypeAdapter
import family.model.BoxOpenRecordBean
import family.model.FamilyBoxOpenRecord
import family.model.FamilyBoxProgressBean

class FamilyBoxRecordActivity : BaseActivity() {

    // Launch data is kept statically until the page is destroyed.
    companion object {
        /**
         * Launch data is passed through these statics rather than intent extras. launch replaces
         * this list with a new one, and onDestroy clears it.
         */
        private var familyNumList = mutableListOf<String>()

        private var familyBoxList: List<FamilyBoxProgressBean>? = null

        private var familyBoxOpenRecord: FamilyBoxOpenRecord? = null

        private var maxMemberCnt = 0

        /**
         * Exposed to Java callers as a static method; it only forwards to launch.
         */
        @JvmStatic
        fun startActivity(context: Context, list: List<String>, record: FamilyBoxOpenRecord?,
                          boxList: List<FamilyBoxProgressBean>, count: Int) {
            launch(context, list, record, boxList, count)
        }

        /**
         * Returns the live static list, not a copy, so clearing it also empties what the grid
         * adapter was given as openNumTexts.
         */
        fun getFamilyNumList(): MutableList<String> = familyNumList

        fun setFamilyBoxList(list: List<FamilyBoxProgressBean>?) {
            familyBoxList = list
        }

        fun setFamilyBoxOpenRecord(record: FamilyBoxOpenRecord?) {
            familyBoxOpenRecord = record
        }

        fun setMaxMemberCnt(count: Int) {
            maxMemberCnt = count
        }

        fun launch(ctx: Context, list: List<String>, record: FamilyBoxOpenRecord?,
                   localFamilyBoxList: List<FamilyBoxProgressBean>, count: Int) {
            val intent = Intent(ctx, FamilyBoxRecordActivity::class.java)
            // toMutableList makes a new list on each launch, and onDestroy compares that new
            // list's identity against launchNumList.
            familyNumList = list.toMutableList()
            setFamilyBoxOpenRecord(record)
            setFamilyBoxList(localFamilyBoxList)
            setMaxMemberCnt(count)
            ctx.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityFamilyBoxRecordBinding
    /**
     * Holds the list reference that is current when the activity is constructed, e.g. list A from
     * the first launch; if a second launch sets list B before this page is destroyed, then
     * familyNumList !== launchNumList and onDestroy leaves B untouched.
     */
    private val launchNumList = familyNumList
    private val familyBoxTypeAdapter: FamilyBoxTypeAdapter by lazy { FamilyBoxTypeAdapter() }
    private val familyBoxRecordAdapter: FamilyBoxRecordAdapter by lazy { FamilyBoxRecordAdapter() }

    private fun initBoxRecordView() {
        binding.recordRecyclerview.layoutManager = LinearLayoutManager(context)
        binding.recordRecyclerview.adapter = familyBoxRecordAdapter
    }

    private fun initBoxView() {
        binding.boxTypeRecyclerview.layoutManager = GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false)
        // Select the box with state 1 or 2 that has the highest number, else the first box.
        var selectedBox: FamilyBoxProgressBean? = null
        // For boxes (state 1, num 3), (state 2, num 5) and (state 0, num 9), the num 5 box is
        // chosen; a null or empty box list leaves selectedBox null.
        familyBoxList?.forEach { box ->
            if (box.boxState == 1 || box.boxState == 2) {
                if (selectedBox == null) {
                    selectedBox = box
                } else {
                    if (selectedBox!!.boxNum < box.boxNum) {
                        selectedBox = box
                    }
                }
            }
        }
        if (selectedBox == null && (familyBoxList?.size ?: 0) > 0) {
            selectedBox = familyBoxList?.get(0)
        }
        familyBoxTypeAdapter.selectedProgress = selectedBox
        binding.boxTypeRecyclerview.adapter = familyBoxTypeAdapter
        familyBoxTypeAdapter.items = familyBoxList
        // This is the same list object that onDestroy clears.
        familyBoxTypeAdapter.openNumTexts = familyNumList
        familyBoxTypeAdapter.total = maxMemberCnt

        // The clicked view's tag is cast to FamilyBoxProgressBean, so the grid adapter must tag
        // each item view with its box.
        familyBoxTypeAdapter.itemClickListener = View.OnClickListener {
            updateBoxRecordData(it.tag as FamilyBoxProgressBean)

        }

        // With no boxes nothing is selected, and no records are filtered until a box is clicked.
        selectedBox?.let {
            updateBoxRecordData(it)
        }
    }

    /**
     * Keeps the records whose weekCombatPoints equals the box's boxNum, e.g. box 3 shows only
     * records with weekCombatPoints 3, and shows the empty view when none match.
     */
    private fun updateBoxRecordData(box: FamilyBoxProgressBean) {
        val boxList = mutableListOf<BoxOpenRecordBean>()
        val list = familyBoxOpenRecord?.list
        // With no records at all it returns before touching the adapter, so any earlier items stay
        // in the adapter while the list is hidden.
        if (list.isNullOrEmpty()) {
            binding.recordRecyclerview.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
            return
        }
        list.forEach {
            if (box.boxNum == it.weekCombatPoints) {
                boxList.add(it)
            }
        }
        familyBoxRecordAdapter.items = boxList
        if (boxList.size > 0) {
            binding.recordRecyclerview.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
        } else {
            binding.recordRecyclerview.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_family_box_record)
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)

        binding = ActivityFamilyBoxRecordBinding.bind(contentView)

        // The record list gets its layout manager and adapter first, because initBoxView may
        // already call updateBoxRecordData for the selected box.
        initBoxRecordView()
        initBoxView()
    }

    override fun onInitData() {
        super.onInitData()
        // The header uses an icon on the left, a text title and nothing on the right, and the
        // title is set just below.
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        header.getTitleText().setText(R.string.vst_string_family_box_record_title)
    }

    /**
     * Returns false for every message, so this page marks no message as handled.
     */
    override fun handleMessage(msg: Message?): Boolean = false

    override fun onDestroy() {
        super.onDestroy()
        // Only the record, box list and number list are reset here, and only when no later launch
        // has replaced them; maxMemberCnt keeps its last value.
        if (familyNumList !== launchNumList) return
        getFamilyNumList().clear()
        setFamilyBoxOpenRecord(null)
        setFamilyBoxList(null)
    }
}
