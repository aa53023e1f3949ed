/*
 * Screen for a couple's memos, opened through startActivity with the couple's id, partner id,
 * duration and start time packed as intent extras. onInitData reads those extras back, binds the
 * view model's LiveData to two lists, four time counters and four limit labels, then asks the view
 * model for memos, companion info and value limits. A registered message with arg1 0 carries a
 * WithuCard that becomes the pinned memos. The daily list pages in more as it is scrolled, and the
 * view model's timer runs only between onStart and onStop.
 */
package couple

import app.vita.LifecycleOwnerScope
import app.vita.vita

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gift.ImageLoader2
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiCpMemoBinding
import cn.velmeria.withu.model.WithuCard
import common.ui.BaseActivity
import couple.adapter.CpDailyMemoAdapter
import couple.adapter.CpPinnedMemoAdapter
import couple.manager.CpMemoViewModel
import couple.model.QueryCoupleBean

class CpMemoUI : BaseActivity() {

    /**
     * Intent extra keys shared by startActivity, which writes them, and onInitData, which reads
     * them.
     */
    companion object {
        private const val EXTRA_CP_ID = "cp_id"
        private const val EXTRA_CP_USER_ID = "cp_user_id"
        private const val EXTRA_DURATION = "cp_duration"
        private const val EXTRA_START_DT = "cp_start_dt"


        /**
         * Does nothing when context is null.
         */
        @JvmStatic
        fun startActivity(context: Context?, coupleBean: QueryCoupleBean) {
            context?.let { ctx ->
                Intent(ctx, CpMemoUI::class.java).also {
                    it.putExtra( EXTRA_CP_ID, coupleBean.coupleID)
                    it.putExtra( EXTRA_CP_USER_ID, coupleBean.peerID)
                    it.putExtra( EXTRA_DURATION, coupleBean.duration)
                    it.putExtra( EXTRA_START_DT, coupleBean.startDT)
                }.also(ctx::startActivity)
            }
        }
    }
    /**
     * Bound in onInflateContentView; onInitView and onInitData read it, so reading it before
     * binding throws.
     */
    private lateinit var viewBinding: UiCpMemoBinding

    private val pinnedMemoAdapter by lazy { CpPinnedMemoAdapter() }
    private val dailyMemoAdapter by lazy { CpDailyMemoAdapter() }


    /**
     * Scoped to this activity through vita.
     */
    private val viewModel: CpMemoViewModel by lazy {
        vita.with(LifecycleOwnerScope.ActivityOwnerScope(this)).getViewModel<CpMemoViewModel>()
    }
    /**
     * These stay 0 until onInitData copies them from the intent; cpId drives paging and startDt
     * feeds the pinned memos.
     */
    private var cpId = 0L
    private var duration = 0
    private var startDt = 0

    /**
     * With 20 items and the last visible at position 19, 20 - 19 = 1, so the next page loads with
     * append set to true. At position 18 the gap is 2, so nothing loads. When nothing is visible
     * the position is -1, so an empty list gives 0 - (-1) = 1 and still loads.
     */
    private fun loadMoreIfNeed() {
        val lm = viewBinding.dailyMemoList.layoutManager as LinearLayoutManager
        val lastVisibleItem = lm.findLastVisibleItemPosition()
        val totalItemCount = dailyMemoAdapter.itemCount
        if (totalItemCount - lastVisibleItem <= 1) {
            viewModel.loadMemos(cpId, true)
        }
    }

    /**
     * Only this message id with arg1 0 is handled. Its obj is cast to WithuCard, and the cast
     * throws if it holds anything else.
     */
    override fun handleMessage(message: Message?): Boolean {
        if (message?.what == 40030019
            && message.arg1 == 0
        ) {
            val info = message.obj as WithuCard
            viewModel.buildCpInfoMemos(info, startDt)
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_cp_memo)
    }

    override fun onInflateContentView(contentView: View) {
        viewBinding = UiCpMemoBinding.bind(contentView)
    }

    override fun onInitData() {
        // Registers the id that handleMessage checks for.
        registerMessages(40030019)
        // Observers skip null lists, so the adapters keep their last data.
        viewModel.memosLive.observe(this) {
            it?.let(dailyMemoAdapter::setMemos)
        }
        viewModel.infoMemosLive.observe(this) {
            it?.let(pinnedMemoAdapter::setMemos)
        }
        viewModel.seconds.observe(this) {
            viewBinding.tvSeconds.text = it.toString()
        }
        viewModel.minutes.observe(this) {
            viewBinding.tvMinutes.text = it.toString()
        }
        viewModel.hours.observe(this) {
            viewBinding.tvHours.text = it.toString()
        }
        viewModel.days.observe(this) {
            viewBinding.tvDays.text = it.toString()
        }
        viewModel.getSmsLimitText().observe(this) {
            viewBinding.tvClockCpValue.text = it
        }
        viewModel.getVoiceLimitText().observe(this) {
            viewBinding.tvChatCpValue.text = it
        }
        viewModel.getCallLimitText().observe(this) {
            viewBinding.tvRoomCpValue.text = it
        }
        viewModel.getGiftLimitText().observe(this) {
            viewBinding.tvGiftCpValue.text = it
        }
        // A missing extra falls back to 0.
        cpId = intent.getLongExtra(EXTRA_CP_ID, 0L)
        val cpUserId = intent.getIntExtra(EXTRA_CP_USER_ID, 0)
        duration = intent.getIntExtra(EXTRA_DURATION, 0)
        startDt = intent.getIntExtra(EXTRA_START_DT, 0)

        // The left avatar shows the current user and the right one shows the partner.
        ImageLoader2.avatarLoader().displayAvatarDefault(
            MasterManager.getMasterId(),
            viewBinding.avatarLeftCp
        )
        ImageLoader2.avatarLoader().displayAvatarDefault(
            cpUserId,
            viewBinding.avatarRightCp
        )
        // First page; false means the results are not appended.
        viewModel.loadMemos(cpId, false)
        viewModel.requestAccompanyInfo(cpUserId)
        viewModel.loadValueLimits(cpId)
    }

    override fun onInitView() {
        val infoMemoList = viewBinding.pinnedMemoList
        val memoList = viewBinding.dailyMemoList
        infoMemoList.layoutManager = LinearLayoutManager(context)
        infoMemoList.adapter = pinnedMemoAdapter
        memoList.layoutManager = LinearLayoutManager(context)
        memoList.adapter = dailyMemoAdapter
        // Fires on every scroll state change, and measuring is skipped once the view model reports
        // no more pages.
        memoList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (!viewModel.isHasMore()) return
                loadMoreIfNeed()
            }
        })

        viewBinding.btnClose.setOnClickListener {
            finish()
        }
    }

    /**
     * The timer restarts on each onStart and stops in onStop, so it only ticks while the screen is
     * visible.
     */
    override fun onStart() {
        super.onStart()
        viewModel.startTimer(MasterManager.getMasterId())
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopTimer()
    }


}
