/*
 * A screen where a couple-house member reads, sends, answers, reports and deletes leave messages.
 * It is started through start(), which puts the CpHouseParams into the intent, and onCreate hands
 * them to the view model before the layout is inflated. Data flows one way: queryCouple, then
 * fetchLatest when queryResult arrives, then refreshedMessages and loadedMessages replace the
 * adapter list and close the refresh and load-more indicators. Each edit of the input box updates
 * the length counter, the counter colour, whether the send button is enabled and the extra-line
 * view. Row actions from the adapter go through doAction to the view model.
 */
package couple.cphouse.leavemsg

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import app.text.NewlineFilter
import app.analytics.UserCardManager
import cn.velmeria.lmkit.text.SimpleTextWatcher
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutCpHouseLeaveMsgBinding
import common.ui.BaseActivity
import common.widget.dialog.YWAlertDialog
import couple.cphouse.CpHouseParams
import couple.model.CpHouseLeaveMsg
import home.manager.TextWatcherBinder
import home.widget.TextLimitFilter

class CpHouseLeaveMsgUI : BaseActivity() {
    companion object {
        /**
         * Maximum input length as counted by TextLimitFilter.getTextLengthLegacy; the counter
         * label never shows more than this.
         */
        const val INPUT_TEXT_LIMIT = 50
        const val EXTRA_KEY_PARAMS = "EXTRA_KEY_PARAMS"

        fun start(context: Context, params: CpHouseParams) {
            val intent = Intent(context, CpHouseLeaveMsgUI::class.java)
            putParamsExtra(params, intent)
            context.startActivity(intent)
        }

        private fun putParamsExtra(params: CpHouseParams, intent: Intent) {
            intent.putExtra(EXTRA_KEY_PARAMS, params)
        }
    }

    /**
     * Used only to measure the typed text's width in showNewLineView, at a 16dp text size.
     */
    private val mMeasurePaint = Paint().apply {
        textSize = ViewHelper.dp2pxf(AppContext.getApplication(), 16F)
    }

    private lateinit var mViewBinding: LayoutCpHouseLeaveMsgBinding
    /**
     * Created on first access, which is parseIntentData in onCreate; the provider scopes it to
     * this activity.
     */
    private val mViewModel: CpHouseLeaveMsgViewModel by lazy {
        ViewModelProvider(this).get(CpHouseLeaveMsgViewModel::class.java)
    }
    /**
     * Attaches the length limit and the text watcher to the input box in initInputBox.
     */
    private val mLimitEditTextProxy = TextWatcherBinder()

    private var mAdapter = CpHouseLeaveMsgAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 此时View对象没有实例化，不能调用View类的相关方法
        parseIntentData()
        // Params must be parsed here, because initRecyclerView later reads cpHouse once to set the
        // adapter role.
        setContentView(R.layout.layout_cp_house_leave_msg)
    }

    override fun onInflateContentView(contentView: View) {
        mViewBinding = LayoutCpHouseLeaveMsgBinding.bind(contentView)
    }

    override fun onInitData() {
        observeDataSources()
        initData()
    }

    override fun onInitView() {
        initTitleBarTopMargin()
        initClickEvent()
        initSmartRefreshLayout()
        initInputBox()
        initRecyclerView()
    }

    override fun handleMessage(msg: Message?): Boolean {
        return false
    }

    private fun initTitleBarTopMargin() {
        mViewBinding.clRoot.setPadding(0, ViewHelper.getStatusBarHeight(context), 0, 0)
    }

    private fun initClickEvent() {
        mViewBinding.ivBack.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                finish()
            }

        })

        // Returning false only hides the keyboard and does not consume the touch, so the blank
        // area still passes the gesture on.
        mViewBinding.blankView.setOnTouchListener { _, _ ->
            hideSoftKeyBoard()
            false
        }
    }

    private fun initData() {
        mViewModel.queryCouple()
    }

    private fun initInputBox() {
        updateInputTextLimitWrap() //初始化限制文字的提示

        //发送留言
        mViewBinding.btnLeaveMsg.setOnClickListener(object : OnSingleClickListener(500) {

            override fun onSingleClick(v: View?) {
                // The text is read before the box is cleared, so the message sent is what was
                // typed; the button stays disabled until an edit makes the count positive again.
                val inputContent = mViewBinding.etInputContent.text?.toString() ?: ""
                this@CpHouseLeaveMsgUI.sendLeaveMsg(inputContent)
                mViewBinding.etInputContent.setText("")
                mViewBinding.btnLeaveMsg.isEnabled = false
            }
        })

        mViewBinding.etInputContent.filters = arrayOf(NewlineFilter.create())
        mLimitEditTextProxy.bindWatcherWithAction(
            mViewBinding.etInputContent,
            INPUT_TEXT_LIMIT,
            null,
            object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    //刷新输入框下面的文字
                    this@CpHouseLeaveMsgUI.afterTextChanged()
                    //显示新行
                    showNewLineView()
                }

            })
    }

    private fun initRecyclerView() {
        mViewBinding.leaveList.layoutManager =
            LinearLayoutManager(this@CpHouseLeaveMsgUI, RecyclerView.VERTICAL, false)
        val itemDecoration =
            DividerItemDecoration(this@CpHouseLeaveMsgUI, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(
            this@CpHouseLeaveMsgUI,
            R.drawable.shape_cp_house_leave_msg_list_divider
        )?.let {
            itemDecoration.setDrawable(it)
        }
        mViewBinding.leaveList.addItemDecoration(itemDecoration)

        val cpHouse = mViewModel.cpHouse
        // Falls back to role 1 when no params were parcelled or cpHouse is null.
        mAdapter.setRole(cpHouse?.jumpType ?: 1)
        mViewBinding.leaveList.adapter = mAdapter
        mAdapter.setListener(object : CpHouseLeaveMsgAdapter.ActionListener {
            override fun onAction(data: CpHouseLeaveMsg, action: Int) {
                doAction(data, action)
            }
        })
    }

    private fun initSmartRefreshLayout() {
        // Results do not come back here: refreshedMessages and loadedMessages finish the
        // indicators in observeDataSources.
        mViewBinding.refreshLayout.setOnRefreshListener { _ ->
            mViewModel.fetchLatest()
        }

        mViewBinding.refreshLayout.setOnLoadMoreListener { _ ->
            mViewModel.loadMore()
        }
    }

    private fun parseIntentData() {
        val intent = intent
        intent?.let {
            // getParcelableExtra returns null when the extra is absent, which leaves cpHouse null.
            mViewModel.cpHouse = it.getParcelableExtra(EXTRA_KEY_PARAMS)
        }
    }

    private fun observeDataSources() {
        // The query's value is ignored; its arrival only triggers the first page fetch.
        mViewModel.queryResult.observe(this) {
            mViewModel.fetchLatest()
        }

        mViewModel.refreshedMessages.observe(this) {
            // Emptiness is checked before filterIsInstance, so a non-empty list holding no
            // CpHouseLeaveMsg hides the empty view while the adapter gets an empty list.
            mViewBinding.tvEmptyView.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            mAdapter.setData(it.filterIsInstance<CpHouseLeaveMsg>())
            mViewBinding.refreshLayout.finishRefresh()
        }

        mViewModel.loadedMessages.observe(
            this
        ) {
            mAdapter.setData(it.filterIsInstance<CpHouseLeaveMsg>())
            // The argument 0 closes the load-more indicator with no delay.
            mViewBinding.refreshLayout.finishLoadMore(0)
        }
    }

    /**
     * 处理留言的各项操作
     */
    private fun doAction(msg: CpHouseLeaveMsg, action: Int) {
        // Adapter action codes map onto dealMessage types: 0 gives type 2 and 1 gives type 1. Code
        // 3 asks first and sends type 0 only on confirm. Code 2 reports the message with the
        // sender's user name. Any other code is ignored.
        when (action) {
            0 -> {
                mViewModel.dealMessage(msg.messageId, 2)
            }
            1 -> {
                mViewModel.dealMessage(msg.messageId, 1)
            }
            2 -> {
                // Looks up the sender's card by sendId so that the report carries the user name
                // alongside the message text.
                val userCard = UserCardManager.getUserCard(msg.sendId)
                mViewModel.reportMessage(msg.message, msg.sendId, userCard.userName)
            }
            3 -> {
                showDeleteDialog(msg)
            }
        }
    }

    private fun showDeleteDialog(msg: CpHouseLeaveMsg) {
        val dialogBuilder = YWAlertDialog.Builder()
        dialogBuilder.setTitleRes(R.string.vst_string_cp_house_is_delete_this_leave_msg)
            .setNegativeButton(R.string.common_cancel, null)
            .setPositiveTextColor(R.color.warning_color)
            .setPositiveButton(
                R.string.vst_string_default_delete
            ) { _, _ ->
                mViewModel.dealMessage(msg.messageId, 0)
            }

        // The tag names this dialog instance in the show call.
        dialogBuilder.create(false)
            .show(this, "DELETE_LEAVE_MSG")
    }

    private fun sendLeaveMsg(data: String) {
        mViewModel.sendMessage(data)
    }

    private fun updateInputTextLimitWrap() {
        val text = mViewBinding.etInputContent.text?.toString() ?: ""
        // Sets the counter before any edit, so an empty box shows 0 against the limit of 50.
        updateInputTextLimit(TextLimitFilter.getTextLengthLegacy(text))
    }

    private fun updateInputTextLimit(curCount: Int) {
        mViewBinding.tvTextNumLimit.text = String.format(
            AppContext.getString(R.string.vst_string_cp_text_num_limit), //设置提示文字
            curCount,
            INPUT_TEXT_LIMIT
        )
    }

    private fun afterTextChanged() {
        val inputContent = mViewBinding.etInputContent.text?.toString() ?: ""
        // Example: a count of 12 keeps the sub_content colour and shows 12 of 50. A count of 50 or
        // more turns the label to warning_color and shows 50, and the send button is enabled for
        // any count above 0.
        val curCount = TextLimitFilter.getTextLengthLegacy(inputContent)

        mViewBinding.tvTextNumLimit.context?.let { context ->
            if (curCount < INPUT_TEXT_LIMIT) {
                mViewBinding.tvTextNumLimit.setTextColor(
                    //设置字体颜色
                    ContextCompat.getColor(context, R.color.sub_content)
                )
                updateInputTextLimit(curCount)
            } else {
                mViewBinding.tvTextNumLimit.setTextColor(
                    //设置字体颜色
                    ContextCompat.getColor(context, R.color.warning_color)
                )
                updateInputTextLimit(INPUT_TEXT_LIMIT)
            }
        }

        mViewBinding.btnLeaveMsg.isEnabled = curCount > 0
    }

    private fun showNewLineView() {
        // Width left for text on one line is the container width minus the counter width minus
        // 30dp. With a 900px container, a 120px counter and 30dp equal to 90px, the limit is
        // 690px.
        val inputViewMaxWidth =
            mViewBinding.etInputContainer.width -
                    mViewBinding.tvTextNumLimit.width -
                    ViewHelper.dp2px(30f)

        val inputContent = mViewBinding.etInputContent.text?.toString() ?: ""
        // The extra-line view appears once the measured text width reaches that limit and hides
        // again when it falls below.
        mViewBinding.newLineView.visibility =
            if (mMeasurePaint.measureText(inputContent) >= inputViewMaxWidth) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }
}
