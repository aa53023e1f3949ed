/*
 * Shows a list of limit relations for one profile, in one of two modes chosen in onInitData by
 * comparing queryId with MasterManager.getMasterId(). When they match, rows come from
 * IntimateLimitViewModel through relationLiveData, and a header button toggles an edit mode whose
 * pin changes are saved through the view model. Otherwise the screen is read-only and shows the
 * models that start() put into the companion's shared list, which onDestroy empties. The back
 * arrow, the hardware back key and the back dispatcher all lead to onBackPressed, which asks
 * before discarding unsaved pin changes.
 */
package profile.intimate

import app.context.AppContext
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiIntimateFriendLimitBinding
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import common.widget.dialog.YWAlertDialog
import profile.intimate.adapter.IntimateFriendAdapter
import profile.intimate.manager.IntimateLimitViewModel
import profile.model.IntimateEventType
import profile.model.IntimateFriendData
import profile.model.IntimateViewType
import profile.model.LimitRelationModel

class IntimateFriendLimitActivity : BaseActivity() {
    private lateinit var binding: UiIntimateFriendLimitBinding
    /**
     * Becomes true on the first header tap and goes back to false only inside a saveTopRelation
     * callback; onBackPressed reads it to decide whether to ask about unsaved changes.
     */
    private var editing = false

    companion object Launcher {

        // Filled by start() and cleared again in onDestroy()
        private val limitDataList = arrayListOf<LimitRelationModel>()

        /**
         * Appends dataList to the shared list rather than putting it in the Intent; only the two
         * ids travel as extras.
         */
        fun start(context: Context, dataList: List<LimitRelationModel>, queryId: Int, peerId: Int) {
            val intent = Intent(context, IntimateFriendLimitActivity::class.java)
            limitDataList.addAll(dataList)
            intent.putExtra("queryId", queryId)
            intent.putExtra("peerId", peerId)
            context.startActivity(intent)
        }
    }

    /**
     * Built on first access, which happens in onInflateContentView. The listener drops any model
     * that is not a LimitRelationModel and ignores every event type other than the three mapped
     * here.
     */
    private val adapter: IntimateFriendAdapter by lazy {
        IntimateFriendAdapter(0, object : IntimateFriendAdapter.ItemEventListener {
            override fun onItemEvent(eventType: IntimateEventType, model: Any) {
                val limitModel = model as? LimitRelationModel ?: return
                when (eventType) {
                    IntimateEventType.REMOVE_LIMIT -> viewModel.removeRelation(
                        limitModel.peerID,
                        limitModel.limitRelationID
                    )

                    IntimateEventType.RESUME_LIMIT -> viewModel.restoreRelation(
                        limitModel.peerID,
                        limitModel.limitRelationID
                    )

                    IntimateEventType.PIN_LIMIT -> viewModel.setTopRelation(limitModel)
                    else -> {}
                }
            }
        })
    }

    /**
     * Taken from a ViewModelProvider scoped to this activity, so the same instance is returned on
     * every access.
     */
    private val viewModel: IntimateLimitViewModel by lazy {
        ViewModelProvider(this).get(IntimateLimitViewModel::class.java)
    }

    private var queryId = 0
    private var peerId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If either extra is missing, its value falls back to 0.
        queryId = intent.getIntExtra("queryId", 0)
        peerId = intent.getIntExtra("peerId", 0)
        setContentView(R.layout.ui_intimate_friend_limit)
        initListener()
    }

    override fun onInitData() {
        super.onInitData()
        // Only in this branch does the screen get a right header button and load its rows from the
        // view model.
        if (queryId == MasterManager.getMasterId()) {
            initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.TEXT)
            getHeader().getRightTextButton().apply {
                text = AppContext.getString(R.string.vst_string_common_editing)
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_limit_friend_edit, 0)
                setOnClickListener {
                    // The first tap switches the label to done and turns refreshing on. The second
                    // tap only leaves edit mode once saveTopRelation calls back, so the label
                    // keeps saying done until the save finishes.
                    if (!editing) {
                        editing = true
                        getHeader().getRightTextButton().text =
                            AppContext.getString(R.string.vst_string_common_done)
                        viewModel.setRefreshing(true)
                    } else {
                        viewModel.saveTopRelation {
                            editing = false
                            getHeader().getRightTextButton().text =
                                AppContext.getString(R.string.vst_string_common_editing)
                            viewModel.setRefreshing(false)
                        }
                    }
                }
            }
            viewModel.relationLiveData.observe(this) {
                adapter.submitUpdateData(it)
            }
            // The current editing flag is passed along with both ids.
            viewModel.loadRelations(queryId, peerId, editing)
        } else {
            // Here the right header slot is NONE and the rows come from the companion list, not
            // from the view model.
            initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
            intiData()
        }

        getHeader().getTitleText().text = AppContext.getString(R.string.vst_string_intimate_friend_limit)
    }

    override fun onHeaderLeftButtonClick(v: View) {
        onBackPressed()
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        // Reading adapter here creates the lazy adapter, so it exists before onInitData submits
        // any data.
        binding = UiIntimateFriendLimitBinding.bind(contentView)
        binding.recyclerview.layoutManager = LinearLayoutManager(context)
        binding.recyclerview.adapter = adapter
    }

    /**
     * Wraps each stored model in an INTIMATE_LIMIT row with the flag set to false, so three stored
     * models give three rows.
     */
    private fun intiData() {
        val friendDataList = mutableListOf<IntimateFriendData<*>>()
        limitDataList.forEach {
            friendDataList.add(
                IntimateFriendData(
                    IntimateViewType.INTIMATE_LIMIT, it, false
                )
            )
        }
        adapter.submitUpdateData(friendDataList)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Empties the shared list so that a later start() does not show these entries again.
        limitDataList.clear()
    }

    override fun onBackPressed() {
        // Saving finishes the activity only after the save callback runs. Discarding calls
        // applyRelationOrder and then finishes at once.
        if (editing && viewModel.hasTopChanged()) {
            YWAlertDialog.Builder()
                .setTitleRes(R.string.vst_string_limit_relation_edit_save_confirm)
                .setPositiveButton(R.string.vst_string_limit_relation_edit_save) { _, _ ->
                    viewModel.saveTopRelation {
                        editing = false
                        finish()
                    }
                }.setNegativeButton(R.string.vst_string_limit_relation_edit_discard) { _, _ ->
                    viewModel.applyRelationOrder()
                    finish()
                }.create(true).show(this, "limit_relation_unsaved")
            // Returning here keeps the activity open until a dialog button is chosen.
            return
        }
        finish()
    }

    // Back key goes through the same unsaved-changes check as the back button
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            onBackPressed()
            // Returning true consumes the key, so the base class does not run its own back
            // handling as well.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun handleMessage(message: Message): Boolean {
        // Returning false reports every message as unhandled.
        return false
    }

    private fun initListener() {
        // Registered with this activity as the lifecycle owner and enabled from the start, so
        // dispatched back events also go through onBackPressed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        })
    }
}
