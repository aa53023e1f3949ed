/*
 * Shows a family box's details and lets the user open it. A caller fills the fields through
 * setData before the dialog is shown. onCreateView pushes the reward list into the dialog's own
 * ViewModel, whose remainingLive observer fills the grid adapter, and initDialogView picks the
 * artwork and close-button colour from boxType and seeds the countdown. setOpenBtnState decides
 * whether the open button is enabled from isMyFamily, isOpened, the remaining countdown and
 * isEnough, and it runs again when the countdown reaches zero. Opening is delegated to the
 * caller's FamilyBoxViewModel and then closes the dialog, and the countdown is stopped on both
 * dismiss and detach.
 */
package family.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.common.util.TimeFormatter
import app.context.AppContext
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogFamilyBoxBinding
import family.adapter.FamilyBoxAdapter
import family.model.FamilyBoxRewardBean
import family.viewmodel.FamilyBoxDialogViewModel
import family.viewmodel.FamilyBoxViewModel
import farm.dialog.FarmBaseDialog

class FamilyBoxDialog : FarmBaseDialog() {
    private var _binding: DialogFamilyBoxBinding? = null
    /**
     * Reading this before onCreateView has assigned _binding throws a NullPointerException.
     */
    private val binding get() = _binding!!

    val adapter = FamilyBoxAdapter()
    /**
     * Scoped to this dialog through ViewModelProvider(this), so it is separate from the
     * caller-supplied familyBoxViewModel.
     */
    private val familyBoxDialogViewModel by lazy {
        ViewModelProvider(this)[FamilyBoxDialogViewModel::class.java]
    }

    var boxType: Int = 0
    var powerValue: Int = 0
    var userName: String = ""
    var familyID: Int = 0
    var isMyFamily: Boolean = true
    var isEnough: Boolean = false
    var downTime: Long = 0
    var isOpened: Boolean = false
    var cfgID = 0
    var level = 0
    var list: List<FamilyBoxRewardBean>? = null
    var familyBoxViewModel: FamilyBoxViewModel? = null

    /**
     * Call this before the view is created. The view reads these fields while it is being built
     * and does not read them again when setData is called later.
     */
    fun setData(
        list: List<FamilyBoxRewardBean>? = null,
        boxType: Int = 0,
        powerValue: Int = 0,
        userName: String = "",
        familyID: Int = 0,
        isMyFamily: Boolean = true,
        isEnough: Boolean = false,
        downTime: Long = 0,
        isOpened: Boolean = false,
        cfgID: Int = 0,
        level: Int = 0,
        familyBoxViewModel: FamilyBoxViewModel?
    ) {
        this.list = list
        this.boxType = boxType
        this.powerValue = powerValue
        this.userName = userName
        this.familyID = familyID
        this.isMyFamily = isMyFamily
        this.isEnough = isEnough
        this.downTime = downTime
        this.isOpened = isOpened
        this.cfgID = cfgID
        this.level = level
        this.familyBoxViewModel = familyBoxViewModel
    }

    /**
     * Reattaches the adapter and passes it the current list together with level. A null list
     * leaves the adapter's previous rewards in place.
     */
    fun bindViewData() {
        binding.rvFamilyBox.adapter = adapter
        familyBoxDialogViewModel.remainingLive.value?.let {
            adapter.setRewards(it, level)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = DialogFamilyBoxBinding.inflate(inflater)
        // Fields given to setData are not kept across recreation, so a recreated dialog closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
        // This runs before the observers are registered in onViewCreated. LiveData delivers the
        // stored value once the remainingLive observer becomes active, and that observer calls
        // bindViewData.
        familyBoxDialogViewModel.remainingLive.value = list
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        initDialogView()
        observeDataSource()
    }

    private fun initListener() {
        binding.closeBtn.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
        binding.tvFamilyBoxOpen.setOnClickListener {
            // The box is opened with powerValue, userName and familyID from setData. If no
            // FamilyBoxViewModel was given, the click only dismisses the dialog.
            familyBoxViewModel?.openBox(powerValue, userName, familyID)
            dismissAllowingStateLoss()
        }
    }

    private fun initDialogView() {
        // Box types 1 to 4 have their own artwork, and any other value, including the default 0,
        // uses the fifth set. Every branch except type 1 also recolours the close button's
        // GradientDrawable, so type 1 keeps the button's layout background.
        when (boxType) {
            1 -> {
                binding.vFamilyDialogTopBg.setImageResource(R.drawable.family_dialog_box_top_bg1)
                binding.tvBoxType.text = AppContext.getString2(R.string.vst_string_family_low_box)
                binding.tvBoxType.setBackgroundResource(R.drawable.family_box_dialog_text_bg)
                binding.ivBox.setImageResource(R.drawable.family_box_big_1)
            }

            2 -> {
                binding.vFamilyDialogTopBg.setImageResource(R.drawable.family_dialog_box_top_bg2)
                binding.tvBoxType.text = AppContext.getString2(R.string.vst_string_family_mid_box)
                binding.tvBoxType.setBackgroundResource(R.drawable.family_box_dialog_text_bg2)
                binding.ivBox.setImageResource(R.drawable.family_box_big_2)
                var bkg =
                    AppContext.getDrawable(R.drawable.family_box_doalog_close_bg) as GradientDrawable
                bkg.setColor(Color.parseColor("#F37E44"))
                binding.closeBtn.background = bkg
            }

            3 -> {
                binding.vFamilyDialogTopBg.setImageResource(R.drawable.family_dialog_box_top_bg3)
                binding.tvBoxType.text = AppContext.getString2(R.string.vst_string_family_high_box)
                binding.tvBoxType.setBackgroundResource(R.drawable.family_box_dialog_text_bg3)
                binding.ivBox.setImageResource(R.drawable.family_box_big_3)
                var bkg =
                    AppContext.getDrawable(R.drawable.family_box_doalog_close_bg) as GradientDrawable
                bkg.setColor(Color.parseColor("#FECF47"))
                binding.closeBtn.background = bkg
            }

            4 -> {
                binding.vFamilyDialogTopBg.setImageResource(R.drawable.family_dialog_box_top_bg4)
                binding.tvBoxType.text =
                    AppContext.getString2(R.string.vst_string_family_specail_box)
                binding.tvBoxType.setBackgroundResource(R.drawable.family_box_dialog_text_bg4)
                binding.ivBox.setImageResource(R.drawable.family_box_big_4)
                var bkg =
                    AppContext.getDrawable(R.drawable.family_box_doalog_close_bg) as GradientDrawable
                bkg.setColor(Color.parseColor("#7D35DF"))
                binding.closeBtn.background = bkg
            }

            else -> {
                binding.vFamilyDialogTopBg.setImageResource(R.drawable.family_dialog_box_top_bg5)
                binding.tvBoxType.text = AppContext.getString2(R.string.vst_string_family_final_box)
                binding.tvBoxType.setBackgroundResource(R.drawable.family_box_dialog_text_bg5)
                binding.ivBox.setImageResource(R.drawable.family_box_big_5)
                var bkg =
                    AppContext.getDrawable(R.drawable.family_box_doalog_close_bg) as GradientDrawable
                bkg.setColor(Color.parseColor("#CE233F"))
                binding.closeBtn.background = bkg
            }
        }
        // countdownFlow must be seeded before setOpenBtnState runs, because that method reads it
        // to decide whether to start the countdown.
        familyBoxDialogViewModel.countdownFlow.value = downTime
        setOpenBtnState()
        (binding.rvFamilyBox.layoutManager as GridLayoutManager).spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (adapter.getItemViewType(position) == adapter.superType) { // 该类型占3格，其余占1格
                        3
                    } else {
                        1
                    }
                }
            }
    }

    private fun setStyle() {
        // Called from onStart, so cancelling by back press and by an outside touch is switched on
        // each time the dialog starts.
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    override fun onStart() {
        super.onStart()
        setStyle()
    }

    private fun observeDataSource() {
        familyBoxDialogViewModel.remainingLive.observe(viewLifecycleOwner) {
            bindViewData()
        }
        familyBoxDialogViewModel.countdownLive.observe(viewLifecycleOwner) {
            // The cast expects countdownLive to emit a Long. A positive value is formatted with
            // TimeFormatter.formatHms into the join-time text, and zero or below rechecks the
            // button so it can become enabled.
            val time = it as Long
            if (time > 0) {
                val formatTime = TimeFormatter.formatHms(time)
                binding.tvOtherUserFamilyInfo.text = AppContext.getFormattedString(
                    R.string.vst_string_family_box_join_time, formatTime
                )
            } else {
                setOpenBtnState()
            }
        }
    }

    /**
     * 设置开宝箱按钮状态
     */
    private fun setOpenBtnState() {
        // For another family, the info line is shown and the button is disabled. If the box is
        // already opened, the button is disabled and relabelled. While the countdown is still
        // positive, the button stays disabled. Otherwise it is enabled only when isEnough is true.
        if (isMyFamily) {
            if (isOpened) {
                binding.tvFamilyBoxOpen.text =
                    AppContext.getString2(R.string.vst_string_family_already_open_box)
                binding.tvFamilyBoxOpen.isEnabled = false
                binding.tvOtherUserFamilyInfo.visibility = View.GONE
            } else {
                if (familyBoxDialogViewModel.countdownFlow.value > 0) {
                    binding.tvFamilyBoxOpen.isEnabled = false
                    binding.tvOtherUserFamilyInfo.visibility = View.VISIBLE
                    // startCountdown is called each time this branch runs. When countdownLive
                    // emits zero or less, the observer calls this method again so the state is
                    // re-evaluated.
                    familyBoxDialogViewModel.startCountdown()
                } else {
                    binding.tvFamilyBoxOpen.isEnabled = isEnough
                    binding.tvOtherUserFamilyInfo.visibility = View.GONE
                }
            }
        } else {
            binding.tvOtherUserFamilyInfo.visibility = View.VISIBLE
            binding.tvFamilyBoxOpen.isEnabled = false
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The countdown is stopped here and again in onDetach, so it is stopped on whichever of
        // the two happens.
        familyBoxDialogViewModel.stopCountdown()
        super.onDismiss(dialog)
    }

    override fun onDetach() {
        familyBoxDialogViewModel.stopCountdown()
        super.onDetach()
    }


}
