/*
 * Lets the user write a vote, meaning a question plus two to five option rows, and hands it back
 * to the calling activity as a MomentVoteInfo. onInitView sets things up in order: title buttons,
 * the question watcher, the option list, and finally any vote passed in through the intent. Every
 * question edit, option edit, add or delete re-runs updateCompleteEnable, so the complete button
 * always matches the current input. The binding assigned in onInflateContentView is shared by all
 * methods. Callers open the screen through the companion startActivityForResult and read the
 * result under EXTRA_VOTE_INFO.
 */
package moment

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.context.AppContext
import app.device.StatusBarPadding
import androidx.recyclerview.widget.LinearLayoutManager
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutMomentVoteEditBinding
import common.ui.BaseActivity
import home.widget.TextLimitFilter
import moment.adapter.MomentVoteOptionAdapter
import moment.model.MomentVoteInfo
import moment.model.MomentVoteOption
import moment.model.VoteOption

class MomentVoteActivity : BaseActivity() {

    private lateinit var binding: LayoutMomentVoteEditBinding

    /**
     * Starts with two empty rows hinted 1 and 2, matching MIN_COMPLETE_OPTION_COUNT, so a fresh
     * vote begins at the smallest list that can be completed.
     */
    private val voteOptionAdapter: MomentVoteOptionAdapter by lazy {
        MomentVoteOptionAdapter(
            arrayListOf(
                MomentVoteOption(hint = AppContext.getFormatString(R.string.vst_string_moment_vote_option_placeholder_format, 1)),
                MomentVoteOption(hint = AppContext.getFormatString(R.string.vst_string_moment_vote_option_placeholder_format, 2))
            )
        )
    }

    // Hides the soft keyboard when a touch lands outside the focused input.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText && isTouchOutsideView(v, ev)) {
                v.clearFocus()
                val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(v.windowToken, 0)
            }
        }
        // Always passes the event on, so the tap still reaches the view under it after the
        // keyboard is dismissed.
        return super.dispatchTouchEvent(ev)
    }

    override fun handleMessage(msg: Message): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_moment_vote_edit)
        // Reads binding, so it must already have been assigned by onInflateContentView at this
        // point; otherwise the lateinit access throws.
        StatusBarPadding.addStatusBarMargin(binding.flTitle)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        binding = LayoutMomentVoteEditBinding.bind(contentView)
    }

    override fun onInitView() {
        super.onInitView()
        initTitle()
        initQuestionInput()
        initVoteOptions()
        // Runs last, after the adapter and listeners exist, so restored data replaces the defaults
        // and the button state is recomputed from it.
        restoreVoteInfo()
    }

    private fun initTitle() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvComplete.setOnClickListener {
            finishWithResult()
        }
    }

    private fun initQuestionInput() {
        updateQuestionCount()
        binding.etVoteQuestion.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Trims the text to MAX_INPUT_LENGTH before the counter reads it, so the count
                // shown never passes the limit.
                TextLimitFilter.truncateWithEmoji(binding.etVoteQuestion, MAX_INPUT_LENGTH, null)
                updateQuestionCount()
                updateCompleteEnable()
            }
        })
    }

    private fun initVoteOptions() {
        // Without item animations, rows added, removed or re-hinted are redrawn at once.
        binding.momentVoteRecycler.itemAnimator = null
        binding.momentVoteRecycler.isNestedScrollingEnabled = false
        binding.momentVoteRecycler.layoutManager = LinearLayoutManager(this)
        binding.momentVoteRecycler.adapter = voteOptionAdapter

        voteOptionAdapter.onTextChanged = {
            updateCompleteEnable()
        }

        binding.layoutAddVoteOption.setOnClickListener {
            // Example: with 3 rows the new hint is numbered 4; at 4 rows one more add reaches 5,
            // and updateAddVoteOptionVisibility then hides the add row.
            if (voteOptionAdapter.data.size < MAX_OPTION_COUNT) {
                voteOptionAdapter.addData(
                    MomentVoteOption(
                        hint = AppContext.getFormatString(
                            R.string.vst_string_moment_vote_option_placeholder_format,
                            voteOptionAdapter.data.size + 1
                        ).toString()
                    )
                )
                updateAddVoteOptionVisibility()
                updateCompleteEnable()
            }
        }

        voteOptionAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ivVoteOptionDelete && adapter != null) {
                // With exactly two rows the delete is refused with a toast, so the list never
                // drops below the number needed to complete.
                if (voteOptionAdapter.data.size <= MIN_COMPLETE_OPTION_COUNT) {
                    showToast(AppContext.getFormatString(R.string.vst_string_moment_vote_min_option_toast, MIN_COMPLETE_OPTION_COUNT))
                    return@setOnItemChildClickListener
                }
                voteOptionAdapter.remove(position)
                // Hints are renumbered after removal; deleting row 2 of 3 turns the old hint 3
                // into hint 2.
                updateOptionHints()
                updateAddVoteOptionVisibility()
                updateCompleteEnable()
            }
        }

        updateAddVoteOptionVisibility()
        updateCompleteEnable()
    }

    private fun updateAddVoteOptionVisibility() {
        binding.layoutAddVoteOption.visibility = if (voteOptionAdapter.data.size < MAX_OPTION_COUNT) View.VISIBLE else View.GONE
    }

    // Renumbers the placeholder hints after an option was removed.
    private fun updateOptionHints() {
        voteOptionAdapter.data.forEachIndexed { index, option ->
            option.hint = AppContext.getFormatString(R.string.vst_string_moment_vote_option_placeholder_format, index + 1).toString()
        }
        voteOptionAdapter.notifyDataSetChanged()
    }

    private fun updateQuestionCount() {
        val currentLength = TextLimitFilter.getTextLengthSurrogate4(binding.etVoteQuestion.text.toString())
        // Example: a 12-unit question shows "12/50"; the length comes from
        // getTextLengthSurrogate4, not from String.length.
        binding.tvVoteQuestionCount.text = "$currentLength/$MAX_INPUT_LENGTH"
    }

    private fun isTouchOutsideView(view: View, event: MotionEvent): Boolean {
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        // Compares raw screen coordinates with the view's on-screen visible rect, so both are in
        // the same coordinate space.
        return !rect.contains(event.rawX.toInt(), event.rawY.toInt())
    }

    private fun restoreVoteInfo() {
        // A missing or null extra, which a caller with no earlier vote passes, leaves the two
        // default rows in place.
        val info = intent.getSerializableExtra(EXTRA_VOTE_INFO) as? MomentVoteInfo ?: return
        binding.etVoteQuestion.setText(info.title)
        binding.etVoteQuestion.setSelection(binding.etVoteQuestion.text.length)

        val restoredOptions = info.optionList.mapIndexed { index, option ->
            MomentVoteOption(
                text = option.optionContent,
                hint = AppContext.getFormatString(R.string.vst_string_moment_vote_option_placeholder_format, index + 1).toString()
            )
        }.toMutableList()
        // A restored list with fewer than two options is ignored and the default rows are kept.
        if (restoredOptions.size >= MIN_COMPLETE_OPTION_COUNT) {
            voteOptionAdapter.setNewData(restoredOptions)
        }
        updateAddVoteOptionVisibility()
        updateCompleteEnable()
    }

    private fun updateCompleteEnable() {
        val hasQuestion = binding.etVoteQuestion.text.toString().isNotBlank()
        // Only non-blank rows count. Example: options "Tea", "  ", "Coffee" with a question give
        // 2, which enables the button.
        val hasOptionsCount = voteOptionAdapter.data.count { it.text.isNotBlank() }
        val enabled = hasQuestion && hasOptionsCount >= MIN_COMPLETE_OPTION_COUNT
        binding.tvComplete.isEnabled = enabled
        binding.tvComplete.isClickable = enabled
    }

    private fun finishWithResult() {
        val info = MomentVoteInfo().apply {
            title = binding.etVoteQuestion.text.toString().trim()
            // Blank rows are dropped before numbering, so the ids stay contiguous. Example: " Tea
            // ", "", "Coffee" become VoteOption(1, "Tea") and VoteOption(2, "Coffee").
            voteOptionAdapter.data
                .mapNotNull { option -> option.text.trim().takeIf { it.isNotEmpty() } }
                .forEachIndexed { index, content ->
                    optionList.add(VoteOption(index + 1, content))
                }
        }
        val resultIntent = Intent().apply {
            putExtra(EXTRA_VOTE_INFO, info)
        }
        // The caller receives RESULT_OK for REQUEST_CODE with the vote under EXTRA_VOTE_INFO; the
        // back button finishes without setting a result.
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    companion object {
        const val EXTRA_VOTE_INFO = "extra_vote_info"
        const val REQUEST_CODE = 56566
        const val MAX_QUESTION_LENGTH = 15
        const val MAX_OPTION_COUNT = 5
        const val MIN_COMPLETE_OPTION_COUNT = 2
        const val MAX_INPUT_LENGTH = 50

        @JvmStatic
        fun startActivityForResult(activity: Activity, voteInfo: MomentVoteInfo?) {
            val intent = Intent(activity, MomentVoteActivity::class.java).apply {
                // voteInfo may be null, in which case restoreVoteInfo finds no extra and the
                // screen opens empty.
                putExtra(EXTRA_VOTE_INFO, voteInfo)
            }
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
