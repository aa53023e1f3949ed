/*
 * Shows a small dialog for editing the user's mood: a short text field plus a single-choice row of
 * five emoji icons, and sends the result through MapFindPersonManager.sendMood on confirm. The
 * Android lifecycle sets the order: onCreateView inflates the binding, onActivityCreated runs
 * initView (listeners, list, then initData), and onStart sizes the window and sets isInitialized.
 * The confirm button is enabled only while the current MoodState differs from the initialState
 * captured in initData. The emoji list and the text watcher both feed that check. dismiss and
 * onCancel both hide the cursor, and dismiss also hides the soft keyboard.
 */
package lbs.map_find_person

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager

import androidx.recyclerview.widget.RecyclerView

import app.context.AppContext

import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogMapEditEmojiBinding

import common.widget.dialog.YWDialogFragment

import home.manager.TextWatcherBinder

import java.lang.ref.WeakReference

import lbs.map_find_person.adapter.MapEditEmojiAdapter
import lbs.map_find_person.model.UserMood

import toast.ToastUtils

class MapEditEmojiDialog : YWDialogFragment() {
    private var _binding: DialogMapEditEmojiBinding? = null

    var userMood: UserMood = UserMood()
    var isCancelOutSide = true
    val mLimitEditTextProxy = TextWatcherBinder()

    /**
     * Each tag becomes a pair of (drawable id, tag), so "[happy]" looks up
     * "map_emoji_happy_small". getIdentifier returns 0 when no such drawable exists. The lazy body
     * uses resources and requireContext, so it must first be read while the fragment is attached;
     * initRecyclerView is the first reader.
     */
    private val adapter: MapEditEmojiAdapter by lazy {
        MapEditEmojiAdapter(
            listOf("[happy]", "[heartbeat]", "[sad]", "[proud]", "[cry]").map {
                // Strip the surrounding brackets to build the drawable name
                val name = it.drop(1).dropLast(1)
                val iconId =
                    resources.getIdentifier("map_emoji_${name}_small", "drawable", requireContext().packageName)
                iconId to it
            }
        ) { item ->
            val position = item.first
            // Tapping the already selected emoji clears the selection (-1) instead of keeping it.
            val newPosition = if (adapter.selectedPosition == position) -1 else position
            adapter.selectedPosition = newPosition

            binding.btnConfirm.isEnabled = isInitialized && obtainCurrentState() != initialState

            adapter.notifyDataSetChanged()
        }
    }


    /**
     * Valid only between onCreateView and onDestroyView; outside that window require throws
     * IllegalArgumentException.
     */
    private val binding: DialogMapEditEmojiBinding
        get() {
            val current = _binding
            require(current != null)
            return current
        }

    private fun initData() {

        val userMood = this.userMood

        binding.emojiEditText.setText(userMood.mood)


        // Matches the saved emoji tag back to its drawable id; an unknown or empty tag leaves
        // nothing selected.
        val selectedPosition = adapter.data.firstOrNull { userMood.emoji == it.second }?.first

        selectedPosition?.let {
            adapter.selectedPosition = it
            adapter.notifyDataSetChanged()
        }

        // Captured after setText, so the text already shown counts as unchanged and the button
        // stays disabled until the user edits something.
        initialState = MoodState(selectedPosition ?: -1, userMood.mood)
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun initOutSideTouchListener() {
        dialog?.window?.decorView?.let { decorView ->
            decorView.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        val windowToken = dialog?.currentFocus?.windowToken
                        val contextRef = WeakReference(AppContext.getApplication())
                        if (contextRef.get() != null && windowToken != null) {
                            val context = contextRef.get()
                            val inputManager =
                                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            inputManager.hideSoftInputFromWindow(
                                windowToken,
                                InputMethodManager.HIDE_NOT_ALWAYS
                            )

                            decorView.setOnTouchListener(null)
                        }
                    }
                }
                false
            }
        }
    }

    private fun initRecyclerView() {
        binding.emojiRecyclerView.adapter = adapter
        // The adapter outlives a recreated view, but this guard keeps decorations from stacking if
        // the same RecyclerView is set up again.
        if (binding.emojiRecyclerView.itemDecorationCount <= 0) {
            binding.emojiRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Adds 14dp after every item except the last; with five items, positions 0 to
                    // 3 get the gap and position 4 gets 0.
                    val margin =
                        if (parent.getChildAdapterPosition(view) >= (parent.adapter?.itemCount
                                ?: 0) - 1
                        ) 0 else
                            ViewHelper.dp2px(14f)
                    // In RTL the trailing side is the left, so the gap moves there.
                    if (RtlUtils.isRTL()) {
                        outRect.set(margin, 0, 0, 0)
                    } else {
                        outRect.set(0, 0, margin, 0)
                    }
                }
            })
        }
    }

    private fun initView() {
        binding.btnConfirm.setOnClickListener {
            val content = binding.emojiEditText.text?.toString().orEmpty()
            // Whitespace-only text such as "   " is rejected, but an empty field is allowed and
            // sends "".
            if (content.isNotEmpty() && content.isBlank()) {
                ToastUtils.showResourceDefault(R.string.vst_string_map_finder_emoji_edit_check)
                return@setOnClickListener
            }

            val position = adapter.selectedPosition
            // With no selection (-1), no pair matches, so the emoji sent is "".
            val emoji = adapter.data.firstOrNull { it.first == position }?.second.orEmpty()
            MapFindPersonManager.sendMood(content, emoji)


            dismiss()
        }

        binding.btnExit.setOnClickListener {
            dismiss()
        }

        mLimitEditTextProxy.bindWatcherWithAction(binding.emojiEditText, 10, null, object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // The isInitialized check short-circuits before the lateinit initialState is read,
                // because setText in initData can fire this watcher earlier.
                binding.btnConfirm.isEnabled = isInitialized && obtainCurrentState() != initialState
            }

        })

        if (isCancelOutSide) {
            initOutSideTouchListener()
        }

        initRecyclerView()

        // Must run after initRecyclerView so the selection is applied to the attached adapter.
        initData()
    }

    private fun initWindow() {
        val window = dialog?.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //去除边框
        initWindowLayoutParam(window)
    }

    private fun initWindowLayoutParam(window: Window) {
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = params
    }

    /**
     * As a data class it compares by value, so the != checks compare both the selection and the
     * text.
     */
    private data class MoodState(val emoji: Int, val content: String)

    private lateinit var initialState: MoodState
    /**
     * Becomes true only in onStart, after initData has set initialState.
     */
    private var isInitialized = false

    private fun obtainCurrentState() = MoodState(adapter.selectedPosition, binding.emojiEditText.text?.toString().orEmpty())


    /**
     * Always routes through dismissAllowingStateLoss, so dismissing after state is saved does not
     * throw.
     */
    override fun dismiss() {
        val windowToken = dialog?.currentFocus?.windowToken
        val windowTokenWR = WeakReference(windowToken)
        val contextWR = WeakReference(context)
        val token = windowTokenWR.get()
        val ctx = contextWR.get()
        if (ctx != null && token != null) {
            val inputManager = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
        binding.emojiEditText.isCursorVisible = false

        super.dismissAllowingStateLoss()
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    override fun onCancel(dialog: DialogInterface) {
        binding.emojiEditText.isCursorVisible = false
        super.onCancel(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        _binding = DialogMapEditEmojiBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before _binding is cleared, because binding throws once it is null.
        mLimitEditTextProxy.removeWatcher(binding.emojiEditText)
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(isCancelOutSide)

        initWindow()

        // Set last, so edits made during setup cannot enable confirm.
        isInitialized = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
