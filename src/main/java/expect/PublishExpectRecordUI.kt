/*
 * Shows the user's published expect-record cards in a vertically spaced list, fed by a view model
 * scoped to this activity. The header has a help icon that opens an explanation dialog, and a
 * button opens the card editor to publish again. Card updates replace the adapter's whole list.
 * Status updates can stop recording. The view model's timer runs only while the activity is
 * visible. Recording is also stopped once when data setup begins.
 */
package expect

import app.vita.LifecycleOwnerScope
import app.vita.vita

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics2.StatisticsReporter
import cn.velmeria.lmkit.extend.dimensPs
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiPublishExpectRecordBinding
import com.torvedor.smallest_width.R as SmallestWidthR
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import expect.adapter.ExpectRecordAdapter
import expect.dialog.ExpectExplainDialog
import meet.MeetCardEditUI
import meet.card2.MeetRoomLauncher
import meet.model.ExpectRecordStatus
import meet.viewmodel.PublishRecordViewModel

class PublishExpectRecordUI : BaseActivity() {
    /**
     * Created on first access in initView, and refilled from the view model's cards stream.
     */
    private val mExpectRecordAdapter by lazy { ExpectRecordAdapter(this) }

    /**
     * Assigned in onInflateContentView. Reading it earlier throws
     * UninitializedPropertyAccessException, so initView relies on that callback having run first.
     */
    private lateinit var binding: UiPublishExpectRecordBinding

    /**
     * Resolved through vita with an activity owner scope, so the instance is tied to this
     * activity. It is created when first touched.
     */
    private val mViewModel by lazy {
        vita.with(LifecycleOwnerScope.ActivityOwnerScope(this)).getViewModel<PublishRecordViewModel>()
    }

    private val roomCreateHelper by lazy {
        MeetRoomLauncher(this)
    }

    companion object {
        fun launch(context: Context?) {
            // A null context returns without starting anything.
            context ?: return
            context.startActivity(Intent(context, PublishExpectRecordUI::class.java))
        }
    }

    private fun initHeaderView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.ICON)
        header.titleText.setText(R.string.vst_string_meet_prologue)
        header.rightIconButton.setImageResource(R.drawable.expect_record_help)
    }

    private fun initView() {
        val lvPublishExpectRecord: RecyclerView = findViewById(R.id.lv_publish_expect_record)
        lvPublishExpectRecord.layoutManager = LinearLayoutManager(context)
        lvPublishExpectRecord.adapter = mExpectRecordAdapter
        lvPublishExpectRecord.addItemDecoration(obtainDividerItemDecoration())

        binding.publishExpectAgain.setOnClickListener {
            StatisticsReporter.report(183)
            MeetCardEditUI.start(this, null, -1)
        }
    }

    private fun obtainDividerItemDecoration(): DividerItemDecoration {
        return DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
            // The drawable is transparent, so the decoration only adds a gap of dimension m under
            // each row and draws no visible line. A zero width is enough because a vertical
            // DividerItemDecoration uses only the drawable's height.
            setDrawable(GradientDrawable().apply {
                setColor(Color.TRANSPARENT)
                setSize(0, this@PublishExpectRecordUI.dimensPs(SmallestWidthR.dimen.m))
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_publish_expect_record)

        // Keeps the window from resizing or panning when the soft keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    override fun onHeaderRightButtonClick(view: View) {
        ExpectExplainDialog().show(supportFragmentManager, "ExpectExplainDialog")
    }

    override fun onInflateContentView(contentView: View) {
        // Binding comes before super so that anything super triggers can already read it.
        binding = UiPublishExpectRecordBinding.bind(contentView)
        super.onInflateContentView(contentView)
    }

    override fun onInitData() {
        // Each emission replaces every card shown with status.recordCards.
        mViewModel.cardsMediator.observe(this) { status: ExpectRecordStatus ->
            mExpectRecordAdapter.setCards(status.recordCards)
        }

        // A missing status counts as true.
        mViewModel.statusLive.observe(this) { shouldStop: Boolean? ->
            if (shouldStop ?: true) {
                mViewModel.stopRecord()
            }
        }
        // Called unconditionally as well, so recording is stopped even before the first status
        // value arrives.
        mViewModel.stopRecord()
    }

    override fun onInitView() {
        initHeaderView()
        initView()
    }

    override fun handleMessage(msg: Message): Boolean {
        // Returning false leaves every message unhandled by this activity.
        return false
    }

    override fun onResume() {
        super.onResume()
        roomCreateHelper.onMeetResume()
    }

    override fun onStart() {
        super.onStart()
        // Paired with stopTimer in onStop, so the timer only ticks between onStart and onStop.
        mViewModel.startTimer()
    }

    override fun onStop() {
        super.onStop()
        mViewModel.stopTimer()
    }
}
