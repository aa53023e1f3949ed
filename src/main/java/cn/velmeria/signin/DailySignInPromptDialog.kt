/*
 * Shows the daily sign-in prompt and, once a sign-in yields gold or gifts, replaces itself with a
 * reward dialog that in turn opens a share dialog when dismissed. onStart registers the sound
 * handler, sets up the window and back key, and builds the views; it then either shows the reward
 * dialog at once (isDirectlySuccess) or starts observing the view model's LiveData. Attend events
 * add gold and gifts to attendGold and attendGift and play a coin animation on the item for that
 * day. Flip events slide the ViewFlipper to its next page and rebind the reward grid and
 * seventh-day item there. _binding is set only between onCreateView and onDestroyView, and the
 * sound pool is released in onDestroy.
 */
package cn.velmeria.signin

import analytics2.StatisticsReporter
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.util.component1
import androidx.core.util.component2
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.config.DailySignRegionTable
import app.configtable.ConfigTableManager
import app.context.AppContext
import app.coroutine.launchOrNull
import app.device.SpannableFormatter
import app.events2.OnceHolder
import app.request.SignInRequest
import app.vita.vita
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.widget.SafeSoundPool
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogDailySignInPromptBinding
import cn.velmeria.pengpeng.databinding.ItemDailySignInPageBinding
import cn.velmeria.signin.adapter.DailySignInPromptAdapter
import cn.velmeria.signin.adapter.toUpdatePayloads
import cn.velmeria.signin.adapter.updateByPayloads
import cn.velmeria.signin.manager.SignInManager
import cn.velmeria.signin.model.SignInRewardInfo
import cn.velmeria.signin.viewmodel.DailySignInPromptViewModel
import common.ui.BaseActivity
import common.widget.dialog.YWDialogFragment
import kotlinx.coroutines.delay
import share.DailySignShare
import vip.GridSpaceItemDecoration
import java.util.Locale

/**
 * 每日签到提示框，如果直接签到成功则直接显示奖励弹窗
 */
class DailySignInPromptDialog(
    private val isDirectlySuccess: Boolean = false,
    private var attendGold: Int = 0,
    private val attendGift: MutableList<SignInRewardInfo> = mutableListOf(),
) : YWDialogFragment() {
    /**
     * Throws when read before onCreateView or after onDestroyView, because _binding is null
     * outside that span.
     */
    internal val binding: DialogDailySignInPromptBinding
        get() = _binding ?: throw IllegalArgumentException("Failed requirement.")

    private var _binding: DialogDailySignInPromptBinding? = null

    /**
     * Holds one stream at a time with media audio attributes; although lazy, it is created with
     * the dialog because soundId below reads it during construction.
     */
    private val mSoundPool: SafeSoundPool by lazy {
        @Suppress("DEPRECATION")
        SafeSoundPool(
            SoundPool.Builder()
                .setMaxStreams(1)
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                )
                .build()
        )
    }
    /**
     * Loaded once at construction with priority 1; playSound reuses this id for every play.
     */
    private val soundId = mSoundPool.load(AppContext.getApplication(), R.raw.task_receive_coin, 1)

    @SuppressLint("HandlerLeak")
    val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // 收到该消息时播放音效
            if (msg.what == 40140040) {
                playSound()
            }
        }
    }

    // 按 Vita 作用域获取 ViewModel: a single-owner scope, so the view model lives in this
    // dialog's own store.
    private val viewModel: DailySignInPromptViewModel by lazy {
        vita.createSingleProvider(this, null)[DailySignInPromptViewModel::class.java]
    }
    private val adapter by lazy {
        // Whenever the adapter invokes this callback, the small-gift tip toggles between visible
        // and gone.
        DailySignInPromptAdapter {
            binding.smallGift.root.flipVisibility()
        }
    }

    private fun View.flipVisibility() {
        // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE.
        visibility = if (visibility == View.VISIBLE) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun playSound() {
        // Plays at full left and right volume, priority 1, no loop (0) and normal rate (1f).
        mSoundPool.play(soundId, 1f, 1f, 1, 0, 1f)
    }

    @SuppressLint("StringFormatInvalid")
    private fun initData() {
        viewModel.signInInfo.observe(viewLifecycleOwner) { it ->
            // 累计签到
            SpannableFormatter(getString(R.string.vst_string_day_sign_count_an))
                .appendColoredArg(it.attendDays.toString(), AppContext.getColorOfTop(R.color.common_text_yellow))
                .build()
                .also(binding.continuesSignInDays::setText)
            // 补签次数
            with(it.replenishSignCount) {
                // The button shows one less than the count, so 3 replenish signs read as 2; at
                // exactly 1 it shows the plain sign-in text, and at 0 the text is left unchanged.
                if (this > 1) {
                    binding.signIn.text = String.format(
                        Locale.ENGLISH,
                        getString(R.string.vst_string_sign_replenish_add_count),
                        this - 1
                    )
                } else if (this == 1) {
                    binding.signIn.text = getString(R.string.vst_string_task_register)
                }
            }
        }
        viewModel.signInRewardInfos.observe(viewLifecycleOwner) {
            // 本周的签到礼物
            adapter.submitData(it)
            // Only the first reward info drives the seventh-day item on the current flipper page;
            // each of its payloads is applied in turn.
            it.firstOrNull()?.let { info ->
                info.toUpdatePayloads().forEach { payload ->
                    binding.flipper
                        .currentView
                        .let(ItemDailySignInPageBinding::bind)
                        .seven
                        .root
                        .updateByPayloads(payload)
                }
            }
        }
        viewModel.attendEvents.observe(viewLifecycleOwner) {
            // The pair comes through androidx.core.util destructuring; a null from take() ends
            // handling, so an already-consumed event does nothing.
            val (randomGold, recommendGift) = it.take() ?: return@observe
            // Totals accumulate on top of the constructor values and are what showRewardDialog
            // passes on.
            attendGold += randomGold ?: 0
            attendGift += recommendGift.orEmpty()
            val signInInfo = SignInManager.getSignInInfo() ?: return@observe
            // 播放签到动画
            val dayOfWeek = signInInfo.attendDays % 7 - 1
            val payload = DailySignInPromptAdapter.DailySignInUpdatePayload.PlayCoinAnim(randomGold ?: 0)
            if (dayOfWeek < 0) {
                // The seventh day animates its own item, waits 500 ms, then posts a fresh flip
                // event and refreshes rewards from the latest sign-in info.
                viewLifecycleOwner.lifecycleScope.launchOrNull {
                    binding.flipper
                        .currentView
                        .let(ItemDailySignInPageBinding::bind)
                        .seven
                        .root
                        .updateByPayloads(payload)
                    delay(500L)
                    SignInManager.getFlipEvents().value = OnceHolder(Any())
                    SignInManager.updateRewardBySignInInfo(SignInManager.getSignInInfo())
                }
            } else {
                // Passing the payload as a list lets the adapter update that item partially
                // instead of rebinding it.
                adapter.notifyItemChanged(dayOfWeek, listOf(payload))
            }
            // The reward dialog opens only when no replenish signs remain and something was
            // earned, one second later so the coin animation has started first.
            if (signInInfo.replenishSignCount == 0 && (attendGold != 0 || attendGift.isNotEmpty())) {
                viewLifecycleOwner.lifecycleScope.launchOrNull {
                    delay(1000L)
                    showRewardDialog()
                }
            }
        }
        viewModel.fliptEvents.observe(viewLifecycleOwner) {
            // A null from take() means the event was consumed already, so no flip happens.
            it.take() ?: return@observe
            val currentView = binding
                .flipper
                .currentView
                .let(ItemDailySignInPageBinding::bind)
            // Hides the coin on the page that is about to leave.
            currentView.seven.animCoin.visibility = View.INVISIBLE // 先隐藏金币

            // Slide animations apply only to this one showNext; they are cleared right after, so
            // any later showNext without initFlipperAnimation does not animate.
            initFlipperAnimation()
            // Both gift tips are hidden so they do not remain over the new page.
            binding.bigGift.root.setToGoneIfVisible()
            binding.smallGift.root.setToGoneIfVisible()
            binding.flipper.showNext()
            binding.flipper.inAnimation = null
            binding.flipper.outAnimation = null

            // Runs after showNext so the newly current page's grid gets the shared adapter.
            initRecyclerView()
            val shownView = binding.flipper.currentView.let(ItemDailySignInPageBinding::bind)
            // The new page's seventh-day item needs its own listener, since initView set one only
            // on the page current at that time.
            shownView
                .seven
                .root
                .setOnClickListener {
                    binding.bigGift.root.flipVisibility()
                }

            // Reapplies the first reward info to the new page's seventh-day item, as the observer
            // does for the earlier page.
            viewModel
                .signInRewardInfos
                .value
                ?.firstOrNull()
                ?.let { info ->
                    info.toUpdatePayloads().forEach { payload ->
                        shownView
                            .seven
                            .root
                            .updateByPayloads(payload)
                    }
                }
        }
    }

    private fun View.setToGoneIfVisible() {
        // INVISIBLE views are left as they are.
        if (visibility == View.VISIBLE) {
            visibility = View.GONE
        }
    }

    private fun initFlipperAnimation() {
        binding.flipper.setInAnimation(AppContext.getApplication(), R.anim.push_left_in)
        binding.flipper.setOutAnimation(AppContext.getApplication(), R.anim.push_left_out)
    }

    private fun initRecyclerView() {
        context?.let { ctx ->
            binding.flipper
                .currentView
                .let(ItemDailySignInPageBinding::bind)
                .apply {
                    // Three columns; the decoration is added only when none exists, so rebinding a
                    // page it was already added to does not stack extra spacing.
                    signInRewardRecyclerView.layoutManager = GridLayoutManager(ctx, 3)
                    signInRewardRecyclerView.adapter = adapter
                    if (signInRewardRecyclerView.itemDecorationCount <= 0) {
                        signInRewardRecyclerView.addItemDecoration(GridSpaceItemDecoration(0, 0, 0, 0, 8, 2))
                    }
                }
        }
    }

    private fun initView() {
        initRecyclerView()
        binding.apply {
            close.setOnClickListener {
                // Dismisses first and reports afterwards; state loss is allowed, so this works
                // even after state is saved.
                dismissAllowingStateLoss()
                StatisticsReporter.report(230)
            }
            signIn.setOnClickListener {
                SignInRequest.dailySignIn()
                StatisticsReporter.report(229)
            }
        }

        // 点击第七天礼物，切换大礼提示的显示状态
        binding.flipper
            .currentView
            .let(ItemDailySignInPageBinding::bind)
            .seven
            .root
            .setOnClickListener {
                binding.bigGift.root.flipVisibility()
            }
        (ConfigTableManager.getTable(DailySignRegionTable::class.java) as? DailySignRegionTable)?.let { table ->
            val regionTips = table.getRegionTips(MasterManager.getMaster().regRegion)!!
            // 如果获取不到空白区域 使用预设的之前的值
            if (regionTips.isNotEmpty()) {
                regionTips.forEach {
                    when (it.id) {
                        3 -> binding.smallGift.text.text = it.content
                        6 -> binding.bigGift.text.text = it.content
                    }
                }
            } else {
                binding.smallGift.text.text = getString(R.string.vst_string_sign_random_gold_small)
                binding.bigGift.text.text = getString(R.string.vst_string_sign_random_gold_big)
            }
        } ?: run {
            // Reached only when the table is missing or of another type, so both tips fall back to
            // the default strings.
            binding.smallGift.text.text = getString(R.string.vst_string_sign_random_gold_small)
            binding.bigGift.text.text = getString(R.string.vst_string_sign_random_gold_big)
        }
    }

    private fun initWindow() {
        dialog?.window?.let {
            // A transparent background means only the inflated layout is drawn, and the window is
            // then sized to its content and centered.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            initWindowLayoutParam(it)
        }
    }

    private fun initWindowLayoutParam(mWindow: Window) {
        mWindow.attributes.also {
            it.width = WindowManager.LayoutParams.WRAP_CONTENT
            it.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.gravity = Gravity.CENTER
        }.let(mWindow::setAttributes)
    }

    private fun showDailySignShare() {
        // A null or empty image string yields no share; otherwise the dialog is posted to the UI
        // thread and shown only if the top activity is a BaseActivity.
        SignInManager.obtainDailyImage { base64 ->
            if (TextUtils.isEmpty(base64)) return@obtainDailyImage
            Dispatcher.runOnUiThread {
                (AppContext.getTopActivity() as? BaseActivity)?.let {
                    DailySignShare(it, base64).showDefaultDialog()
                }
            }
        }
    }

    /**
     * 显示奖励弹窗
     */
    internal fun showRewardDialog() {
        // This prompt dismisses before the reward dialog opens with the accumulated totals;
        // dismissing that dialog starts the share flow.
        dismissAllowingStateLoss()
        DailySignInRewardDialog(requireContext())
            .setAttendGold(attendGold)
            .setAttendGifts(attendGift)
            .also {
                it.setOnDismissListener {
                    showDailySignShare()
                }
                it.show()
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The title feature is removed before the content view is inflated and returned.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        _binding = DialogDailySignInPromptBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The sound pool lives with the fragment rather than its view, so it is released here and not
     * in onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 资源回收
        mSoundPool.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        MessageProxy.unregister(40140040, handler)
    }

    override fun onStart() {
        super.onStart()
        MessageProxy.register(40140040, handler)
        // Reports only the first down press of back (repeat count 0) and returns false, so the
        // dialog still handles back as usual.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0 && event.action == KeyEvent.ACTION_DOWN) {
                StatisticsReporter.report(231)
            }
            false
        }
        // Touches outside do not dismiss the dialog; only the close button or back do.
        dialog?.setCanceledOnTouchOutside(false)
        initWindow()
        initView()
        // With isDirectlySuccess the reward dialog opens at once using the constructor's gold and
        // gifts, and no observers are started.
        if (isDirectlySuccess) { // 签到成功 显示奖励弹窗
            showRewardDialog()
        } else { // 提示签到弹窗
            initData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatisticsReporter.report(228)
    }
}
