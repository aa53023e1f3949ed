/*
 * Screen that lists the user's record cards in a vertical RecyclerView under a transparent header
 * with white title text. Data flows from PublishRecordViewModel: each cardsMediator emission
 * pushes its recordCards into the adapter. stopRecord is called once when data is initialised,
 * again whenever statusLive emits anything but false, and whenever the registered message code
 * arrives. The view model's timer runs only between onStart and onStop, and the room launcher is
 * notified on every resume.
 */
package expect

import app.vita.LifecycleOwnerScope
import app.vita.vita

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiPublishExpectRecordJpBinding
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import expect.adapter.ExpectRecordAdapterJP
import meet.viewmodel.PublishRecordViewModel
import meet.card2.MeetRoomLauncher

class PublishExpectRecordUIJP : BaseActivity() {
    private var binding: UiPublishExpectRecordJpBinding? = null
    /**
     * Built on first access in initView, which attaches it to the list; later cardsMediator
     * updates go to this same instance.
     */
    private val mExpectRecordAdapter by lazy { ExpectRecordAdapterJP(this) }
    private val mViewModel: PublishRecordViewModel by lazy {
        // Resolved lazily with this activity as the owner scope passed to vita.
        vita.with(LifecycleOwnerScope.ActivityOwnerScope(this)).getViewModel<PublishRecordViewModel>()
    }

    private val roomCreateHelper by lazy {
        MeetRoomLauncher(this)
    }

    private fun initHeaderView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        header.getContainer().setBackgroundColor(AppContext.getColorOfTop(R.color.transparent))
        header.getTitleText().setTextColor(AppContext.getColorOfTop(R.color.white))
        header.getLeftIconButton().setImageResource(R.drawable.icon_expect_pager_detail_back)
        header.getTitleText().setText(R.string.vst_string_drift_bottle_my)
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.lv_publish_expect_record).run {
            layoutManager = LinearLayoutManager(this@PublishExpectRecordUIJP.context)
            adapter = mExpectRecordAdapter
        }
    }

    /**
     * Only the code registered in onCreate is acted on; any other code is ignored, and false is
     * returned in every case.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            40610010 -> {
                mViewModel.stopRecord()
            }
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_publish_expect_record_jp)
        // Subscribes to the same code that handleMessage turns into a stopRecord call.
        registerMessages(40610010)
        setStatusBarDarkFont(false)
    }

    override fun onInflateContentView(contentView: View) {
        binding = UiPublishExpectRecordJpBinding.bind(contentView)
        super.onInflateContentView(contentView)
    }

    override fun onInitData() {
        mViewModel.cardsMediator.observe(this) {
            mExpectRecordAdapter.setCards(it.recordCards)
        }

        // The check `!= false` treats both true and null as a request, so only an explicit false
        // skips stopRecord.
        mViewModel.statusLive.observe(this) { needReStop ->
            if (needReStop != false) {
                mViewModel.stopRecord()
            }
        }
        // Runs stopRecord once right away, without waiting for any statusLive emission.
        mViewModel.stopRecord()
    }

    override fun onInitView() {
        initHeaderView()
        initView()
    }

    override fun onResume() {
        super.onResume()
        roomCreateHelper.onMeetResume()
    }

    override fun onStart() {
        super.onStart()
        // Paired with stopTimer in onStop, so the timer runs only while the activity is started.
        mViewModel.startTimer()
    }

    override fun onStop() {
        super.onStop()
        mViewModel.stopTimer()
    }

    companion object {
        fun start(context: Context?) {
            // A null context makes this a silent no-op.
            context ?: return
            context.startActivity(Intent(context, PublishExpectRecordUIJP::class.java))
        }
    }
}
