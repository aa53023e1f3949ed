/*
 * Shows a bottom-animated dialog that lists one user's labels in a flexbox. `showDialog` passes
 * the user id through the fragment arguments, and `onCreate` reads it back. `onCreateView`
 * inflates the binding, then `onViewCreated` wires the close button and title before adding one
 * child view per label. `onStart` then sizes the window. Official labels that have a file name
 * become remote images, and every other label becomes a single-line text chip. Only soul-test
 * chips react to taps, opening the MBTI screen for that user.
 */
package profile.property.details

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import api.web.LabelWebApi
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutProfileLabelDetailsBinding
import com.google.android.flexbox.AlignSelf
import com.google.android.flexbox.FlexboxLayout
import common.widget.YWAnimationDialogFragment
import image.view.WebImageProxyView
import app.gift.ImageManagerHolder
import profile.label.LabelManager
import profile.label.MbtiLauncher

class LabelDetailsDialog : YWAnimationDialogFragment() {
    /**
     * Stays 0 when the dialog has no arguments, and 0 is then passed as-is to `LabelManager` and
     * `MasterManager`.
     */
    private var mUserId = 0
    private lateinit var binding: LayoutProfileLabelDetailsBinding

    companion object {

        const val BUNDLE_KEY_USER_ID = "BUNDLE_KEY_USER_ID"
        const val TAG = "LabelDetailsDialog"

        @JvmStatic
        fun showDialog(context: Context, userId: Int) {
            // A context that is not a `FragmentActivity`, such as an application context, shows
            // nothing, because `show` needs its fragment manager.
            if (context !is FragmentActivity) return
            LabelDetailsDialog().apply {
                arguments = Bundle().apply {
                    putInt(BUNDLE_KEY_USER_ID, userId)

                }
            }.show(context as FragmentActivity, TAG)
        }

    }


    /**
     * Returns the height of the decor view's visible display frame, meaning the window area left
     * after system bars. The caller treats a result of 0 as unknown.
     */
    private fun getContextRect(activity: Activity): Int {
        val r = Rect()
        val window = activity.window
        window.decorView.getWindowVisibleDisplayFrame(r)

        return r.height()
    }

    /**
     * Runs from `onStart`, after the dialog window exists. The window takes full width and the
     * visible-frame height. Height falls back to `MATCH_PARENT` when the frame height is 0 or the
     * fragment has no activity. The edited attributes are assigned back to the window so the
     * changes take effect.
     */
    private fun setupWindow() {
        dialog?.apply {
            setCanceledOnTouchOutside(false)
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                attributes.apply {

                    width = ViewGroup.LayoutParams.MATCH_PARENT

                    height = activity?.run {
                        val windowRect = getContextRect(this)
                        if (windowRect != 0) {
                            windowRect
                        } else {
                            ViewGroup.LayoutParams.MATCH_PARENT
                        }
                    } ?: kotlin.run {
                        ViewGroup.LayoutParams.MATCH_PARENT
                    }

                    dimAmount = 0.9f
                    gravity = Gravity.CENTER
                }.run { window?.attributes = this }
            }
        }
    }


    /**
     * Appends one view per parsed label, in the returned order, without clearing the flexbox
     * first, so a second call would duplicate the chips. Each view keeps its label in `tag`.
     */
    private fun showLabels() {
        LabelManager.parseUserLabelsDetailed(mUserId).forEach { label ->
            if (label.isOfficialLabel && !TextUtils.isEmpty(label.fileName)) {
                val view =
                    LayoutInflater.from(context).inflate(R.layout.label_official_layout, null)
                with(view.findViewById<WebImageProxyView>(R.id.official_label)) {
                    DisplayOptions().apply {
                        scaleType = DisplayScaleType.CENTER_INSIDE
                    }
                    // `getLabelWidth` is treated as dp. For example, 40 becomes `dp2px(40)` pixels
                    // as the image's minimum width.
                    minimumWidth =
                        ViewHelper.dp2px(this@LabelDetailsDialog.context, LabelManager.getLabelWidth(label).toFloat())
                    val imageManager = ImageManagerHolder.getImageDisplayHelper()
                    imageManager.displayFile(LabelWebApi.getLabelIconUrl(label.fileName), this)
                    tag = label
                }
                val layoutParams = FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                with(layoutParams) {
                    // Image labels and text chips use the same margins (24dp below, 16dp after,
                    // centred on the line's cross axis), so both kinds line up in the flexbox.
                    bottomMargin = ViewHelper.dp2px(24f)
                    marginEnd = ViewHelper.dp2px(16f)
                    alignSelf = AlignSelf.CENTER
                }

                binding.labelFlexBoxLayout.addView(view, layoutParams)
            } else {
                val textView = TextView(context)
                with(textView) {
                    setSingleLine()
                    // The plain background is used on the owner's own profile, for labels the
                    // viewer does not share, and for soul-test labels. Example: another user's
                    // profile with a label where `isSameWithMe` is true and `isSoulTestLabel` is
                    // false gets the same-label background.
                    background = if (MasterManager.isMaster(mUserId) || !label.isSameWithMe || label.isSoulTestLabel) {
                        this@LabelDetailsDialog.context?.let { ContextCompat.getDrawable(it,R.drawable.shape_profile_label_bg_detail) }
                    }else this@LabelDetailsDialog.context?.let { ContextCompat.getDrawable(it, R.drawable.shape_profile_label_bg_with_same_label_detail) }
                    text = label.labelName
                    textSize = 12F
                    setTextColor(Color.WHITE)
                    gravity = Gravity.CENTER
                    val paddingHorizontal = ViewHelper.dp2px(6f)
                    val paddingVertical = ViewHelper.dp2px(1f)
                    // A 20dp minimum height with 1dp vertical padding keeps short chips a uniform
                    // height.
                    minHeight = ViewHelper.dp2px(this@LabelDetailsDialog.context, 20F)
                    setPadding(
                        paddingHorizontal,
                        paddingVertical,
                        paddingHorizontal,
                        paddingVertical
                    )
                    // Only soul-test chips get the start-side icon, which uses relative placement
                    // so it follows layout direction. They also get a click listener that opens
                    // MBTI for `mUserId`.
                    if (label.isSoulTestLabel) {
                        compoundDrawablePadding = ViewHelper.dp2px(4f)
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.icon_left_soul_test_night,
                            0,
                            0,
                            0
                        )
                        setOnClickListener {
                            MbtiLauncher.openMbti(this@LabelDetailsDialog.context, mUserId)
                        }
                    }
                    tag = label
                }
                val layoutParams = FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                with(layoutParams) {
                    bottomMargin = ViewHelper.dp2px(24f)
                    marginEnd = ViewHelper.dp2px(16f)
                    alignSelf = AlignSelf.CENTER
                }

                binding.labelFlexBoxLayout.addView(textView, layoutParams)
            }
        }
    }

    override val windowAnimationStyle: Int = R.style.BottomDialogAnimationWith300

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key also yields 0 from `getInt`, so both the absent-bundle and absent-key
        // cases give 0.
        mUserId = arguments?.getInt(BUNDLE_KEY_USER_ID) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Has to run before the dialog's content is set, which happens after this view is
        // returned.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = LayoutProfileLabelDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Window attributes are applied here rather than at creation because the dialog window is
        // set up and showing by `onStart`.
        setupWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        showLabels()
    }

    private fun initView() {
        binding.run {
            ivClose.setOnClickListener {
                dismiss()
            }

            // The title switches between the "my labels" and "other's labels" strings, depending
            // on whether `MasterManager.isMaster` accepts `mUserId`.
            tvLabelTitle.setText(
                if (MasterManager.isMaster(mUserId)) {
                    R.string.vst_string_tag_my_title
                } else {
                    R.string.vst_string_tag_other_title
                }
            )
        }
    }
}
