/*
 * Lists the editable option rows of a vote in a BaseQuickAdapter. Each row binds an EditText to
 * its MomentVoteOption, so typing writes back into the item, updates a count out of 20, and calls
 * onTextChanged. Each EditText keeps its current watcher in a view tag, so the watcher can be
 * swapped out when a recycled row is bound to another option.
 */
package moment.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import cn.velmeria.lmkit.text.SimpleTextWatcher
import cn.velmeria.pengpeng.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import home.widget.TextLimitFilter

import moment.model.MomentVoteOption

class MomentVoteOptionAdapter(data: MutableList<MomentVoteOption>) :
    BaseQuickAdapter<MomentVoteOption, BaseViewHolder>(R.layout.item_moment_vote_edit_option, data) {

    /**
     * Called after every edit, once the text has been trimmed to 20 and stored in the item.
     */
    var onTextChanged: (() -> Unit)? = null

    override fun convert(holder: BaseViewHolder?, item: MomentVoteOption?) {
        if (holder == null || item == null) return

        // The delete icon's taps go to the adapter's child-click listener, which the owner uses to
        // remove the option.
        holder.addOnClickListener(R.id.ivVoteOptionDelete)

        val etOption = holder.getView<EditText>(R.id.etVoteOption)
        val tvCount = holder.getView<TextView>(R.id.tvVoteOptionCount)

        // Remove any existing text watcher
        val oldWatcher = etOption.getTag(R.id.etVoteOption) as? TextWatcher
        // Without this removal, a recycled EditText would keep writing into the option it showed
        // before, and the setText below would fire that old watcher.
        if (oldWatcher != null) {
            etOption.removeTextChangedListener(oldWatcher)
        }

        // Set hint
        etOption.hint = item.hint

        // Set text if different
        if (etOption.text.toString() != item.text) {
            // setText runs only when the text differs, so an unchanged row keeps its cursor. The
            // cursor is then moved to the end of the new text.
            etOption.setText(item.text)
            etOption.setSelection(etOption.text.length)
        }

        // Update count
        setCountText(tvCount, item.text)

        // Add text watcher
        val watcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // The text is trimmed to 20 as TextLimitFilter counts, with emoji taken into
                // account, before it is read back. The model and the counter therefore never hold
                // more than the limit.
                TextLimitFilter.truncateWithEmoji(etOption, 20, null)
                val text = etOption.text?.toString() ?: ""
                item.text = text
                setCountText(tvCount, text)
                onTextChanged?.invoke()
            }
        }
        etOption.addTextChangedListener(watcher)
        etOption.setTag(R.id.etVoteOption, watcher)
    }

    private fun setCountText(tvCount: TextView, text: String) {
        // Shows the length that TextLimitFilter.getTextLengthSurrogate4 gives against the fixed
        // limit, for example "7/20".
        val realLength = TextLimitFilter.getTextLengthSurrogate4(text)
        tvCount.text = "$realLength/20"
    }

    companion object
}
