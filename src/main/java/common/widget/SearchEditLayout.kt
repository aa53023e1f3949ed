/*
 * Wraps a bound search layout that holds an input field, a search icon and a clear icon, and acts
 * as the field's editor action listener and text watcher. Typing toggles the clear icon. The
 * search action or the Enter key reports the trimmed text to the SearchListener. The clear icon
 * empties the field and then calls onClear.
 */
package common.widget

import android.view.ViewGroup
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.databinding.LayoutSearchEditBinding

class SearchEditLayout : FrameLayout, TextView.OnEditorActionListener, TextWatcher {

    private var listener : SearchListener? = null
    /**
     * Inflated without a parent and added in init with MATCH_PARENT size, before the listeners are
     * attached.
     */
    private val binding = LayoutSearchEditBinding.inflate(context.layoutInflater)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        addView(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        initListeners()
    }

    private fun initListeners() {
        binding.inputEt.setOnEditorActionListener(this)
        binding.inputEt.addTextChangedListener(this)
        binding.clearIcon.setOnSingleClickListener({
            clearInput(it)
        })
    }

    /**
     * 清空输入内容
     * @param view View?
     */
    private fun clearInput(view: View?) {
         // Emptying the text also runs onTextChanged, which hides the clear icon before onClear is
         // called.
         binding.inputEt.setText("")
         binding.inputEt.append("")
        listener?.onClear()
    }

    fun setSearchListener(listener : SearchListener? ): SearchEditLayout {
        this.listener = listener
        return this
    }

    fun styleInput(block : (AppCompatEditText) -> Unit) : SearchEditLayout {
        block.invoke(binding.inputEt)
        return this
    }

    fun styleSearchIcon(block : (AppCompatImageView) -> Unit) : SearchEditLayout {
        block.invoke(binding.searchIcon)
        return this
    }

    fun getInputEditText() : AppCompatEditText {
        return binding.inputEt
    }

    /**
     * Trimmed, so input made only of spaces comes back empty.
     */
    fun getInputText() : String {
        return binding.inputEt.text.toString().trim()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when(actionId) {
            // IME_NULL covers the Enter key, which arrives with this id instead of a search
            // action; returning true consumes both, while other actions fall through to default
            // handling.
            EditorInfo.IME_ACTION_SEARCH,EditorInfo.IME_NULL -> {
                if(v != null) {
                    listener?.onSearch(v.text.toString().trim())
                }else {
                    listener?.onSearch("")
                }
                true
            }
            else -> false
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
          // Only the text after each edit decides the icon; its state before the first edit comes
          // from the layout.
          binding.clearIcon.visibility = if(s.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun afterTextChanged(s: Editable?) {
    }

    interface SearchListener {
        fun onSearch(inputTxt : String)
        fun onClear()
    }
}
