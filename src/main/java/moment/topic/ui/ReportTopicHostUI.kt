/*
 * An activity for reporting a topic's host takes the topic and host ids from its launching intent,
 * lets the user toggle any of four report types, and collects a written reason. It sends these
 * through TopicDetailViewModel. Two parallel lists hold the selection: the chosen TextViews, and
 * their type codes as strings, which go out with the message. The same three checks (non-empty
 * text, minimum length, at least one type) restyle the commit button after every edit or toggle.
 * The click handler runs these checks again. The observer on reportLiveData turns the result code
 * into a toast and may close the page.
 */
package moment.topic.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.device.StatusBarPadding
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityReportTopicHostBinding
import common.ui.BaseActivity
import home.widget.TextLimitFilter
import moment.topic.viewmodel.TopicDetailViewModel
import toast.ToastUtils

class ReportTopicHostUI : BaseActivity() {
    /**
     * Null until onInflateContentView binds it. initTypeBtns dereferences it with !!, so it relies
     * on that binding already being in place.
     */
    private var mBinding: ActivityReportTopicHostBinding? = null

    /**
     * Created on first access and scoped to this activity through ViewModelProvider, so the
     * observer and commitReport share one instance.
     */
    private val mModel by lazy { ViewModelProvider(this)[TopicDetailViewModel::class.java] }

    private var mTopicId: String? = null
    private var mHostId: String? = null
    private var reportType = 1
    /**
     * The order of this list fixes the type codes. typeBtnsSelect and typeSelect below are always
     * changed together in setSelectType.
     */
    private var typeBtns = mutableListOf<TextView>()
    private var typeBtnsSelect = mutableListOf<TextView>()
    private var typeSelect = mutableListOf<String>()

    /**
     * 提交举报
     */
    private fun commitReport(msg: String) {
        // The !! calls rely on onInitData having closed the page when either id was empty.
        mModel.reportMoment(mTopicId!!, mHostId!!, msg, typeSelect)
        showWaitingDialog(R.string.common_submitting, 15000)
    }

    private fun initCommitBtn() {
        // Starts grey because the text is empty and no type is selected yet.
        setCommitStatus(false)
        mBinding?.btnTopicReportCommit?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                val msg = mBinding?.etTopicReportContent?.text.toString()
                // Length comes from TextLimitFilter.getTextLengthLegacy, not String.length, so
                // MIN_CONTENT_LENGTH is counted in that method's units.
                val count = TextLimitFilter.getTextLengthLegacy(msg)
                // setCommitStatus only restyles the button and never disables it, so taps arrive
                // here even when it looks grey. The length and type rules are checked again here.
                if (TextUtils.isEmpty(msg) || count < MIN_CONTENT_LENGTH || typeSelect.size <= 0) {
                    return
                }
                commitReport(msg)
            }
        })
    }

    private fun initEdit() {
        mBinding?.etTopicReportContent?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val msg = s?.toString()
                // Runs after every edit. With 20 units of text but no type chosen, the button
                // stays grey until setSelectType runs the same check again.
                val count = TextLimitFilter.getTextLengthLegacy(msg)
                if (TextUtils.isEmpty(msg) || count < MIN_CONTENT_LENGTH || typeSelect.size <= 0) {
                    setCommitStatus(false)
                } else {
                    setCommitStatus(true)
                }

            }
        })
    }

    private fun initTypeBtns() {
        typeBtns.add(mBinding!!.tvReportType1)
        typeBtns.add(mBinding!!.tvReportType2)
        typeBtns.add(mBinding!!.tvReportType3)
        typeBtns.add(mBinding!!.tvReportType4)

        typeBtns.forEach {
            it.setOnClickListener(object : OnSingleClickListener(500) {
                override fun onSingleClick(v: View) {
                    // Gives 0 to 3, following the order in which initTypeBtns added the views.
                    val index = typeBtns.indexOf(v)
                    setSelectType(index)
                }
            })
        }
    }

    /**
     * 设置提交按钮状态
     * @param isEnable true 可点击
     */
    private fun setCommitStatus(isEnable: Boolean) {
        if (isEnable) {
            mBinding?.btnTopicReportCommit?.setBackgroundResource(R.drawable.bg_topic_report_host_commit_btn)
            mBinding?.btnTopicReportCommit?.setTextColor(resources.getColor(R.color.single_match_report_dialog_text))
        } else {
            mBinding?.btnTopicReportCommit?.setBackgroundResource(R.drawable.bg_topic_report_host_commit_btn_grey)
            mBinding?.btnTopicReportCommit?.setTextColor(resources.getColor(R.color.v5_border_color))
        }
    }

    private fun setSelectType(index: Int) {
        // Codes are 1-based strings, so tvReportType1 gives "1" and tvReportType4 gives "4".
        val mark = index + 1

        val sel = typeBtns[index]
        // Acts as a toggle. Tapping type 3 twice adds and then removes "3", which leaves both
        // lists and the style as they were.
        if (typeBtnsSelect.contains(sel)) {
            typeBtnsSelect.remove(sel)
            typeSelect.remove(mark.toString())
            sel.setBackgroundResource(R.drawable.bg_topic_report_type_text_nor)
            sel.setTextColor(resources.getColor(R.color.common_text_color_gray))
        } else {
            typeBtnsSelect.add(sel)
            typeSelect.add(mark.toString())
            sel.setBackgroundResource(R.drawable.bg_topic_report_type_text_select)
            sel.setTextColor(resources.getColor(R.color.topic_report_type_select_bg))
        }

        // 同步提交按钮状态
        val msg = mBinding?.etTopicReportContent?.text.toString()
        val count = TextLimitFilter.getTextLengthLegacy(msg)
        if (TextUtils.isEmpty(msg) || count < MIN_CONTENT_LENGTH || typeSelect.size <= 0) {
            setCommitStatus(false)
        } else {
            setCommitStatus(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_topic_host)
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        // Binds to the view that setContentView already inflated instead of inflating a second
        // one.
        mBinding = ActivityReportTopicHostBinding.bind(contentView)
        StatusBarPadding.setStatusBarPadding(mBinding?.topicReportTitleContainer)
    }

    override fun onInitData() {
        super.onInitData()
        mTopicId = intent.getStringExtra(KEY_TOPIC_ID)
        mHostId = intent.getStringExtra(KEY_HOST_ID)

        // Returning here also skips the observer, so nothing on this page ever submits without
        // both ids.
        if (TextUtils.isEmpty(mTopicId) || TextUtils.isEmpty(mHostId)) {
            finish()
            return
        }

        // Bound to this activity's lifecycle. Every emission first dismisses the waiting dialog
        // shown by commitReport.
        mModel.reportLiveData.observe(this) {
            dismissWaitingDialog()
            if (it == null) {
                showToast(R.string.vst_string_topic_report_failed)
                return@observe
            }
            // Code 0 closes the page. Code -5 shows the limit tip through ToastUtils and keeps the
            // page open. Any other non-null code shows the failure toast and keeps the text and
            // types for another try.
            when (it) {
                0 -> {
                    showToast(R.string.vst_string_topic_report_suc)
                    finish()
                }

                -5 -> {
                    ToastUtils.showResourceDefault(R.string.vst_string_topic_report_limit_tip)
                }

                else -> {
                    showToast(R.string.vst_string_topic_report_failed)
                }
            }
        }
    }

    override fun onInitView() {
        super.onInitView()
        mBinding?.tradingBankHeader?.setReturnClickListener {
            finish()
        }

        initTypeBtns()
        initCommitBtn()
        initEdit()
    }

    override fun handleMessage(msg: Message): Boolean {
        // Handles no messages and returns false for each one.
        return false
    }

    companion object {
        private const val KEY_TOPIC_ID = "topic_id"
        private const val KEY_HOST_ID = "host_id"
        /**
         * Measured in getTextLengthLegacy units and checked in all three places that compute the
         * commit state.
         */
        private const val MIN_CONTENT_LENGTH = 15

        /**
         * Passes the ids as intent extras. An empty id makes onInitData close the page right away.
         */
        fun start(context: Context, topicId: String, hostId: String) {
            val intent = Intent()
            intent.setClass(context, ReportTopicHostUI::class.java)
            intent.putExtra(KEY_TOPIC_ID, topicId)
            intent.putExtra(KEY_HOST_ID, hostId)
            context.startActivity(intent)
        }
    }
}
