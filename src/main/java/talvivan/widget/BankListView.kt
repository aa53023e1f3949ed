/*
 * A search box over a RecyclerView of bank names. setBankList stores the full list, and each edit
 * of editSearch refills filteredBanks, the list given to BankAdapter, before notifying the
 * adapter. Tapping a row passes the name to onBankSelected and hides the whole view. Detaching
 * removes the text watcher and swaps the callback for a no-op.
 */
package talvivan.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import cn.velmeria.pengpeng.databinding.BankDropDownListBinding
import talvivan.adapter.BankAdapter

class BankListView : LinearLayout, TextWatcher {

    // region【控件】
    private val binding: BankDropDownListBinding

    private val adapter: BankAdapter
    // endregion

    // region【数据】
    private val allBanks = ArrayList<String>() // 所有银行数据
    private val filteredBanks = ArrayList<String>() // 筛选后的银行数据
    // endregion

    // region【自定义属性】
    var selectBank: String? = null // 选中的银行
    /**
     * Defaults to a no-op, so handleBankClick can invoke it without a null check.
     */
    var onBankSelected: (String) -> Unit = this::ignoreSelection
    // endregion

    // region【内部方法】
    private fun handleBankClick(bankName: String) {
        onBankSelected(bankName)
        // The list closes on every pick, after the callback has run.
        visibility = GONE
    }

    private fun filterBanks(query: String) {
        filteredBanks.clear()
        // An empty query shows every stored bank.
        if (query.isEmpty()) {
            filteredBanks.addAll(allBanks)
        } else {
            // Matching is a case-sensitive substring test: the query "Ag" matches "Agri" but not
            // "agri".
            filteredBanks.addAll(allBanks.filter { it.contains(query, ignoreCase = false) })
        }
        adapter.notifyDataSetChanged()
    }
    // endregion

    // region【默认实现】
    private fun ignoreSelection(bankName: String) {
        // 无操作
    }

    private fun ignoreBankChange(bankName: String) {
        // 无操作
    }
    // endregion

    // region【构造函数】
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        // Attaching to this view makes the inflated layout a child of this LinearLayout.
        binding = BankDropDownListBinding.inflate(LayoutInflater.from(context), this, true)

        // 初始化适配器
        adapter = BankAdapter(filteredBanks) { bankName -> handleBankClick(bankName) }
        binding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }

        // 监听搜索框输入
        binding.editSearch.let {
            it.addTextChangedListener(this)
        }
    }
    // endregion

    // region【自定义监听器】
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable counts as an empty query, which restores the full list.
        filterBanks(s?.toString() ?: "")
    }
    // endregion

    // region【生命周期】
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.editSearch.removeTextChangedListener(this)
        // The host's callback is dropped, so clicks do nothing until onBankSelected is assigned
        // again.
        onBankSelected = this::ignoreBankChange
    }
    // endregion

    // region【外部方法】

    /**
     * 设置银行列表
     * @param bankList 银行列表列表
     */
    fun setBankList(bankList: List<String>) {
        allBanks.clear()
        allBanks.addAll(bankList)
        // Shows the full list even if text is still in the search box; that text is not applied
        // again until the next edit.
        filterBanks("") // 默认显示全部银行
    }
    // endregion

}
