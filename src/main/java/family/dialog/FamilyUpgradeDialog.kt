/*
 * Shows a full-screen, non-cancelable dialog announcing a level. The level travels through the
 * arguments bundle built by newInstance and is read back in onCreate. In onViewCreated it is
 * formatted into the title, with its "Lv." text bolded, and used to pick the badge image. The
 * window is styled in onStart, once the dialog exists. The view binding is valid only between
 * onCreateView and onDestroyView.
 */
package family.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.context.AppContext
import app.gift.ImageLoader2
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogFamilyUpgradeBinding
import common.ui.AbsMessageDialog
import family.ui.FamilyBoxHelper

class FamilyUpgradeDialog : AbsMessageDialog() {
    private var _binding: DialogFamilyUpgradeBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding: DialogFamilyUpgradeBinding get() = _binding!!

    override val TAG: String = "FamilyUpgradeDialog"

    private var level: Int = 0

    companion object {
        private const val EXTRA_LEVEL = "extra_level"
        fun newInstance(level: Int): FamilyUpgradeDialog {
            return FamilyUpgradeDialog().apply {
                arguments = Bundle().apply { putInt(EXTRA_LEVEL,level)}
            }
        }
    }

    private fun setDialogStyle() {
        // Turning off both back-button cancel and outside-touch cancel leaves the confirm button
        // as the way this dialog closes itself.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.apply {
            // No dim and a transparent window background, so the full-screen layout alone supplies
            // everything drawn.
            setDimAmount(0f)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            //  铺满全屏显示
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or key leaves level at its default of 0.
        level = arguments?.getInt(EXTRA_LEVEL,level) ?: level
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogFamilyUpgradeBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        setDialogStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val content = AppContext.getFormattedString(R.string.vst_string_family_upgrade_title,"$level")

        // 高亮设置
        val highlight = SpannableString(content)
        // This shadows the Int field. Inside its own initializer, $level still means the field, so
        // level 3 gives "Lv.3". Later lines use this.level to reach the number.
        val level = "Lv.$level"
        // Bolding happens only if the formatted title contains that exact text. For example,
        // "Lv.3" found at index 5 gets a span over 5 to 9; otherwise the title stays plain.
        val index: Int = content!!.indexOf(level)
        if (index != -1) { // 不能为-1
            // 设置加粗
            highlight.setSpan(StyleSpan(Typeface.BOLD),index, index + level.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.titleTv.text = highlight
        // The badge resource is chosen from the numeric this.level, not the local "Lv." string.
        ImageLoader2.getResourceLoader().displayResource(
            FamilyBoxHelper.getBadgeIconRes(this.level),
            binding.badgeIv,
            DisplayOptions(DisplayScaleType.CENTER_CROP)
        )

        //点击
        binding.confirmTv.setOnSingleClickListener({ dismissAllowingStateLoss() })
    }


}
