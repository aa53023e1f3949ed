/*
 * Shows a bottom-anchored dialog where the user picks beauty items from a menu up to three levels
 * deep and tunes the chosen item with a slider. The view model loads the item list for the `from`
 * source, and its LiveData feeds setTab, which builds the tab pager. Taps arrive through
 * onItemClick or the two RecyclerView listeners. Items with children open the next level; leaf
 * items go to showSeekBar and BeautyManager.selectBeauty. The back key and back buttons step up
 * one level at a time by switching the visibility of the three layouts.
 */
package beauty.dialog

import app.context.AppContext
import beauty.manager.BeautyManager
import beauty.model.TxBeautyAllBean
import beauty.model.TxBeautyViewModel
import beauty.view.IndicatorSeekBar
import beauty.view.PageFragmentFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogTxbeautySettingBinding
import common.adapters.YWFragmentPagerAdapter
import common.widget.YWAnimationDialogFragment
import common.widget.dialog.YWAlertDialog
import cn.velmeria.lmkit.utils.runQuietly
import listener.BeanListener
import toast.ToastUtils
import logging.Logger2
import app.prefs.PrefsStore

/**
 * Passes itself to PageFragmentFactory in setTab, and handles item taps through the BeanListener
 * onItemClick callback.
 */
class TxBeautyDialog : YWAnimationDialogFragment(), BeanListener {
    private var _binding: DialogTxbeautySettingBinding? = null
    /**
     * Non-null access to _binding, which is set in onCreateView; any use before that makes the !!
     * throw.
     */
    private val binding
        get() = _binding!!

    /**
     * Scoped to this fragment through ViewModelProvider(this), and first created when onCreateView
     * asks it for the list.
     */
    private val mViewModel: TxBeautyViewModel by lazy {
        ViewModelProvider(this).get(TxBeautyViewModel::class.java)
    }
    /**
     * Assigned only in setTab, so refreshAll must not run before a non-empty list has arrived, or
     * the lateinit read throws.
     */
    lateinit var pageFragmentFactory: PageFragmentFactory
    /**
     * Read from the arguments in onCreateView, falling back to an empty string when missing, then
     * passed to each BeautyManager call and to the child lists.
     */
    lateinit var from: String

    /**
     * Maps an SDK value onto a 0..max slider scale; callers here leave max at 100.
     */
    private fun getProgress(
        bean: TxBeautyAllBean,
        value: Int = 0,
        max: Int = 100,
    ): Int {
        val sdkParam = bean.sdkParam
        if (sdkParam == null) {
            Logger2.log("getProgress sdkParam 为空")
            return 0
        }
        // Example: minValue -50, maxValue 50, value 0 gives (0 + 50) * 100 / 100 = 50, the middle
        // of the slider.
        return (value - sdkParam.minValue) * max / (sdkParam.maxValue - sdkParam.minValue)
    }

    /**
     * Inverse of getProgress; max comes from the slider's own getMax.
     */
    private fun getSdkValue(
        bean: TxBeautyAllBean,
        progress: Int,
        max: Int,
    ): Int {
        val sdkParam = bean.sdkParam
        if (sdkParam == null) {
            Logger2.log("getSdkValue sdkParam 为空")
            return 0
        }
        // Integer math truncates. With minValue 0, maxValue 3, progress 50 and max 100, the result
        // is 0 + 150 / 100 = 1.
        return sdkParam.minValue + progress * (sdkParam.maxValue - sdkParam.minValue) / max
    }

    /**
     * Redraws both child lists and the tab pages so the selection state shown matches
     * BeautyManager after a change.
     */
    private fun refreshAll() {
        binding.childRecyclerView.refresh()
        binding.childChildRecyclerView.refresh()
        pageFragmentFactory.refresh()
    }

    /**
     * Rebuilds the pager from a new list and returns the dialog to the top level with the slider
     * hidden.
     */
    private fun setTab(list: List<TxBeautyAllBean>) {
        pageFragmentFactory = PageFragmentFactory(list, this, from)
        val childFragmentManager = childFragmentManager
        val adapter =
            YWFragmentPagerAdapter(
                childFragmentManager,
                pageFragmentFactory,
            )
        binding.viewPager.adapter = adapter

        binding.viewPager.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                }

                // The slider is bound to an item of the page being left, so it is hidden on every
                // page switch.
                override fun onPageSelected(position: Int) {
                    binding.seekBarRl.visibility = View.INVISIBLE
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            },
        )
        binding.txTitleTabLayout.setViewPager(binding.viewPager)
        binding.seekBarRl.visibility = View.INVISIBLE
        binding.beautyChildClayout.visibility = View.GONE
        binding.beautyChildChildClayout.visibility = View.GONE
        binding.beautyLayout.visibility = View.VISIBLE
    }

    /**
     * Goes back from the child list to the tabbed top level; the grandchild layout is not touched
     * here.
     */
    private fun showNormal() {
        binding.beautyLayout.visibility = View.VISIBLE
        binding.beautyChildClayout.visibility = View.GONE
        binding.seekBarRl.visibility = View.INVISIBLE
    }

    /**
     * On confirm, only mViewModel.resetBeauty runs; cancel just closes. The dialog is shown on the
     * top activity rather than on this fragment's manager.
     */
    private fun showResetDialog() {
        YWAlertDialog
            .Builder()
            .setTitleText(AppContext.getString2(R.string.vst_string_beauty_reset_confirm))
            .setMessageRes(R.string.vst_string_beauty_reset_tip)
            .setPositiveButton(R.string.vst_string_chat_room_filter_reset) { dialogFragment, i ->
                mViewModel.resetBeauty()
            }.setNegativeButton(R.string.common_cancel, null)
            .create(true)
            .show(AppContext.getTopActivity(), "ResetBeautyDialog")
    }

    /**
     * Shows the slider for a leaf item, or hides it when the item has no slider. parentBean is
     * passed on to selectBeauty as flatBean.
     */
    private fun showSeekBar(
        bean: TxBeautyAllBean,
        parentBean: TxBeautyAllBean? = null,
    ) {
        val layoutParams = binding.seekbarText.layoutParams
        val c = layoutParams as ConstraintLayout.LayoutParams
        if (bean.showSeekBar()) {
            binding.seekBarRl.visibility = View.VISIBLE
            // Captured by the click handlers and the slider listener below. When true, slider
            // moves write sdkParam.effectValue; when false, they write the style value.
            var isDefault = true
            if (bean.hasStyle()) {
                isDefault = true
                binding.seekbarName.visibility = View.VISIBLE
                binding.seekbarChangeStyleRl.visibility = View.VISIBLE
                // The disabled title marks the value now being edited, and each click handler
                // disables its own title and enables the other one.
                binding.seekbarMeizhuangTitle.setEnabled(false)
                binding.seekbarLvjingTitle.setEnabled(true)
                binding.seekbar.setProgress(
                    getProgress(
                        bean,
                        bean.sdkParam?.effectValue ?: 0,
                    ),
                )
                binding.seekbarText.text = (bean.sdkParam?.effectValue ?: 0).toString()
                binding.seekbarMeizhuangTitle.setOnClickListener {
                    isDefault = true
                    binding.seekbar.setProgress(
                        getProgress(
                            bean,
                            bean.sdkParam?.effectValue ?: 0,
                        ),
                    )
                    binding.seekbarText.text = (bean.sdkParam?.effectValue ?: 0).toString()
                    binding.seekbarMeizhuangTitle.setEnabled(false)
                    binding.seekbarLvjingTitle.setEnabled(true)
                    binding.seekbarName.text =
                        AppContext.getString2(R.string.vst_string_beauty_meizhuang)
                }
                // Switches the slider to the style value and relabels the name as the filter
                // string.
                binding.seekbarLvjingTitle.setOnClickListener {
                    isDefault = false
                    runQuietly {
                        binding.seekbar.setProgress(
                            getProgress(
                                bean,
                                bean.styleValue,
                            ),
                        )
                        binding.seekbarText.text = bean.styleValue.toString()
                    }
                    binding.seekbarLvjingTitle.setEnabled(false)
                    binding.seekbarMeizhuangTitle.setEnabled(true)
                    binding.seekbarName.text =
                        AppContext.getString2(R.string.string_beauty_filter)
                }
            } else {
                // Items without a style only edit effectValue, so the style switch row is removed
                // and the name is hidden.
                isDefault = true
                binding.seekbar.setProgress(
                    getProgress(
                        bean,
                        bean.sdkParam?.effectValue ?: 0,
                    ),
                )
                binding.seekbarText.text = (bean.sdkParam?.effectValue ?: 0).toString()
                binding.seekbarChangeStyleRl.visibility = View.GONE
                binding.seekbarName.visibility = View.INVISIBLE
            }
            binding.seekbar.setOnSeekBarChangeListener(
                object : IndicatorSeekBar.OnSeekChangeListener {
                    override fun onProgressChanged(
                        seekBar: SeekBar,
                        progress: Int,
                        offset: Float,
                    ) {
                        // Fires for each progress change: it converts the position to an SDK
                        // value, shows it, stores it in the bean and reapplies it at once.
                        val sdkValue = getSdkValue(bean, progress, binding.seekbar.getMax())
                        binding.seekbarText.text = sdkValue.toString()
                        // 数值文字跟随滑块位置
                        c.marginStart = offset.toInt()
                        // c is the same LayoutParams object fetched at the start of showSeekBar,
                        // so it is reassigned here to make the new margin take effect.
                        binding.seekbarText.layoutParams = c
                        if (isDefault) {
                            bean.sdkParam?.run { effectValue = sdkValue }
                        } else {
                            bean.setStyleValue(sdkValue)
                        }
                        // Applied on every move, while the list redraw waits for
                        // onStopTrackingTouch.
                        BeautyManager.selectBeauty(bean, from, flatBean = parentBean)
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        // Refreshes the lists only once the drag ends, which avoids redrawing them
                        // for each intermediate value.
                        refreshAll()
                    }
                },
            )
        } else {
            binding.seekBarRl.visibility = View.INVISIBLE
        }
    }

    /**
     * Makes the dialog use the BottomDialogAnimation style for its window animation.
     */
    override val windowAnimationStyle: Int
        get() = R.style.BottomDialogAnimation

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Applies a frameless style with the DialogNoBorder theme before the layout is inflated.
        this.setStyle(
            STYLE_NO_FRAME,
            R.style.DialogNoBorder,
        )
        _binding = DialogTxbeautySettingBinding.inflate(inflater)
        // Filled here, before any method that reads from, because onViewCreated and the listeners
        // depend on it.
        from = arguments?.getString(BeautyFromKey) ?: ""

        // Starts loading; the result reaches setTab through the LiveData observer registered in
        // onViewCreated.
        mViewModel.getBeautyList(from)
        return binding.root
    }

    /**
     * Clears BeautyManager's UI selection for this source after the dialog is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        BeautyManager.resetUiSelectState(from)
    }

    /**
     * A null bean only hides the slider. A bean with children opens the child list. A leaf bean
     * gets the slider, is applied, and all lists are refreshed.
     */
    override fun onItemClick(
        view: View,
        bean: TxBeautyAllBean?,
        parentBean: TxBeautyAllBean?,
    ) {
        if (bean == null) {
            binding.seekBarRl.visibility = View.INVISIBLE
            return
        }
        if (bean.hasChild()) {
            showChildFrame(bean)
        } else {
            showSeekBar(bean, parentBean)
            BeautyManager.selectBeauty(bean, from, flatBean = parentBean)
            refreshAll()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Only this source value triggers refreshLiveBeautyList.
        if (from == "liveBeautyFrom") {
            BeautyManager.refreshLiveBeautyList(from)
        }
        binding.resetIv.setOnClickListener {
            showResetDialog()
        }
        binding.backBtn.setOnClickListener {
            showNormal()
        }
        // Steps back from the grandchild list to the child list, matching the back-key branch in
        // onStart.
        binding.childChildBackBtn.setOnClickListener {
            binding.beautyChildChildClayout.visibility = View.GONE
            binding.seekBarRl.visibility = View.INVISIBLE
            binding.beautyChildClayout.visibility = View.VISIBLE
        }
        binding.childChildResetBtn.setOnClickListener {
            showResetDialog()
        }
        binding.childResetBtn.setOnClickListener {
            showResetDialog()
        }
        // Empty or null lists are ignored, so the pager keeps its previous content.
        mViewModel.liveData.observe(this) {
            if (it != null && it.isNotEmpty()) {
                setTab(it)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // Acts only on ACTION_UP so each press moves back a single level. Returning false at
            // the top level leaves the back key to the dialog's default handling.
            dialog.setOnKeyListener { dialog, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    //处理你返回键的一些操作
                    if (binding.beautyChildChildClayout.visibility == View.VISIBLE) {
                        binding.beautyChildChildClayout.visibility = View.GONE
                        binding.beautyChildClayout.visibility = View.VISIBLE
                        binding.seekBarRl.visibility = View.INVISIBLE
                        true
                    } else if (binding.beautyChildClayout.visibility == View.VISIBLE) {
                        showNormal()
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
            // Transparent background, full width, content height, no dimming, pinned to the bottom
            // of the screen.
            val window = dialog.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val lp = window.attributes
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.dimAmount = 0f
                lp.gravity = Gravity.BOTTOM
                window.attributes = lp
            }
        }
    }

    /**
     * Third level: replaces the child list with the grandchild list of bean. Each grandchild is
     * treated as a leaf and goes straight to the slider and BeautyManager, with bean as its
     * parent.
     */
    fun showChildChildFrame(bean: TxBeautyAllBean) {
        binding.beautyChildChildClayout.visibility = View.VISIBLE
        binding.beautyChildClayout.visibility = View.GONE
        binding.seekBarRl.visibility = View.INVISIBLE

        binding.childChildRecyclerView.setFrom(from)
        binding.childChildRecyclerView.setParentType(bean.type)
        binding.childChildRecyclerView.setDataBean(bean)
        // The position is used directly as an index into propertyList and must be within its
        // bounds. Unlike onItemClick, this path does not call refreshAll.
        binding.childChildRecyclerView.setListener { view, postion ->
            val beanChildChild = bean.propertyList[postion]

            showSeekBar(beanChildChild, parentBean = bean)
            BeautyManager.selectBeauty(beanChildChild, from, flatBean = bean)
        }
        binding.childChildTitleTv.text = bean.displayName
    }

    /**
     * Second level: hides the tabbed layout and shows bean's children. A child that has its own
     * children opens the third level; otherwise it is applied with bean as the parent.
     */
    fun showChildFrame(bean: TxBeautyAllBean) {
        binding.beautyChildClayout.visibility = View.VISIBLE
        binding.beautyLayout.visibility = View.GONE
        binding.seekBarRl.visibility = View.INVISIBLE

        binding.childRecyclerView.setFrom(from)
        binding.childRecyclerView.setParentType(bean.type)
        binding.childRecyclerView.setDataBean(bean)
        binding.childRecyclerView.setListener { view, i ->
            val beanChild = bean.propertyList[i]
            // Like the third level, i indexes propertyList directly and refreshAll is not called
            // on this path.
            if (beanChild.hasChild()) {
                showChildChildFrame(beanChild)
            } else {
                showSeekBar(beanChild, parentBean = bean)
                BeautyManager.selectBeauty(beanChild, from, flatBean = bean)
            }
        }
        binding.childTitleTv.text = bean.displayName
    }

    companion object {
        //开启美颜的来源
        const val BeautyFromKey = "BeautyFrom"

        @JvmStatic
        fun show(from: String) {
            // The dialog opens only when BeautyManager.beautyReady is true and
            // PrefsStore.isOpenBeautyDisabled() returns true; otherwise the user gets the
            // invalid-beauty toast.
            if (BeautyManager.beautyReady && PrefsStore.isOpenBeautyDisabled()) {
                try {
                    val txBeautyDialog = TxBeautyDialog()
                    val bundle = Bundle()
                    // Stored with putSerializable but read back in onCreateView with getString,
                    // which works because the value is a String.
                    bundle.putSerializable(BeautyFromKey, from)
                    txBeautyDialog.arguments = bundle
                    txBeautyDialog.show(
                        AppContext.getTopActivity(),
                        "TxBeautyDialog",
                    )
                } catch (e: Exception) {
                    Logger2.log("TxBeautyDialog", "show error ${e.message}")
                    e.printStackTrace()
                }
            } else {
                ToastUtils.showResourceDefault(R.string.vst_string_beauty_invalid)
            }
        }
    }
}
