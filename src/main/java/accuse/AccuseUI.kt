/*
 * Collects a report from the ticked type boxes and an optional text, then sends it with the
 * reported user's grade, wealth, gender and name. The intent extras pick the request: a non-zero
 * prologue id sends the prologue report, otherwise the user report is sent. A submitting flag is
 * set before the request and cleared in onReportResult. While it is set, the button stays off and
 * a second send is blocked. The result, handled on the UI thread, either closes the screen or
 * shows the failure and lets the user try again.
 */
package accuse

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import api.web.ReportApi
import app.analytics.UserCardManager
import app.analytics.UserHonorCache
import app.config.GradeLevelTable
import app.configtable.ConfigTableManager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.R
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import pelnefen.LoginManager2

/**
 * Reports a user: the reporter ticks one or more report types and may describe the case, then the
 * report goes to the server (report_user, or report_prologue when it is about the user's expect
 * text). [KEY_SOURCE] tells where it comes from (1 chat, 3 random-match chat, 0 a card menu) and is
 * sent as the report's reason.
 */
class AccuseUI : BaseActivity() {

    /**
     * The extra keys are private, so other code opens this screen only through the start functions
     * below.
     */
    companion object {
        private const val KEY_USER_ID = "accuse_user_id"
        private const val KEY_SOURCE = "accuse_source"
        private const val KEY_PROLOGUE_ID = "accuse_prologue_id"
        private const val KEY_PROLOGUE = "accuse_prologue"

        /** The server's answer for a user already reported and under review. */
        private const val CODE_FEEDBACKING = -4

        @JvmStatic
        fun startActivity(context: Context, userId: Int, source: Int) {
            context.startActivity(
                Intent(context, AccuseUI::class.java)
                    .putExtra(KEY_USER_ID, userId)
                    .putExtra(KEY_SOURCE, source)
            )
        }

        /**
         * Passes no prologue extras, so the plain user report is the one sent.
         */
        @JvmStatic
        fun startActivityForUser(context: Context, userId: Int) {
            startActivity(context, userId, 0)
        }

        /** Reports the user's expect (prologue) text [prologue] with the id [prologueId]. */
        @JvmStatic
        fun startActivityForExpect(context: Context, userId: Int, source: Int, prologueId: Long, prologue: String?) {
            context.startActivity(
                Intent(context, AccuseUI::class.java)
                    .putExtra(KEY_USER_ID, userId)
                    .putExtra(KEY_SOURCE, source)
                    .putExtra(KEY_PROLOGUE_ID, prologueId)
                    .putExtra(KEY_PROLOGUE, prologue)
            )
        }
    }

    /**
     * These keep 0 or null until onPreInitView reads the extras; a missing prologue id stays 0 and
     * so selects the user report.
     */
    private var userId = 0
    private var source = 0
    private var prologueId = 0L
    private var prologue: String? = null

    private lateinit var typeBoxes: List<CheckBox>
    private lateinit var contentEdit: EditText
    private lateinit var submitButton: TextView
    /**
     * True from the tap on submit until a result arrives; while it is set, the button is disabled
     * and submit returns at once.
     */
    private var submitting = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_accuse)
    }

    override fun onPreInitView() {
        userId = intent.getIntExtra(KEY_USER_ID, 0)
        source = intent.getIntExtra(KEY_SOURCE, 0)
        prologueId = intent.getLongExtra(KEY_PROLOGUE_ID, 0L)
        prologue = intent.getStringExtra(KEY_PROLOGUE)
    }

    override fun onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        header.titleText.setText(R.string.vst_string_common_accuse)
        // The report type codes are 1-based in this order.
        typeBoxes = listOf(
            findViewById(R.id.accuse_type_1),
            findViewById(R.id.accuse_type_2),
            findViewById(R.id.accuse_type_3),
            findViewById(R.id.accuse_type_4)
        )
        contentEdit = findViewById(R.id.accuse_content)
        submitButton = findViewById(R.id.accuse_submit)
        // Each tick or untick checks again whether any type is chosen, and the call after the
        // listeners sets the starting state, so the button begins disabled.
        typeBoxes.forEach { box -> box.setOnCheckedChangeListener { _, _ -> updateSubmitState() } }
        submitButton.setOnClickListener { submit() }
        updateSubmitState()
    }

    override fun onInitData() {
        // Without a user there is nothing to report.
        if (userId == 0) {
            finish()
        }
    }

    /**
     * Maps the positions of the checked boxes to 1-based codes: with the first and third boxes
     * ticked, indices 0 and 2 give [1, 3].
     */
    private fun selectedTypes(): IntArray {
        return typeBoxes.indices.filter { typeBoxes[it].isChecked }.map { it + 1 }.toIntArray()
    }

    private fun updateSubmitState() {
        submitButton.isEnabled = !submitting && selectedTypes().isNotEmpty()
    }

    private fun submit() {
        val types = selectedTypes()
        // Any of these stops the send before the flag is set: a request still running, no type
        // chosen, or a true answer from the network check.
        if (submitting || types.isEmpty() || showNetworkUnavailableIfNeed()) {
            return
        }
        submitting = true
        updateSubmitState()
        showWaitingDialog(R.string.common_submitting)

        val card = UserCardManager.getUserCard(userId)
        val honor = UserHonorCache.getHonor(userId)
        val gradeTable = ConfigTableManager.getTable(GradeLevelTable::class.java)
        // The grade comes from the reported user's online minutes through the grade table, and is
        // 0 when the table is not loaded.
        val grade = gradeTable?.getLevelNumber(honor.onlineMinutes) ?: 0
        // An empty description is allowed and is sent as an empty string.
        val text = contentEdit.text?.toString()?.trim() ?: ""
        val masterName = MasterManager.getMasterName()
        val userName = card?.userName ?: ""
        val gender = card?.genderType ?: 0

        // The two report calls take the same values in different orders, so a change to one
        // argument list must be checked against that call's own signature.
        if (prologueId != 0L) {
            ReportApi.submitPrologueReport(
                source, gender, text, grade, honor.wealth, LoginManager2.getRsaPrivateKey(),
                prologueId, prologue ?: "", masterName, userId, userName,
                { result -> runOnUiThread { onReportResult(result.isSuccess, result.`object` as Int?) } },
                *types
            )
        } else {
            ReportApi.submitUserReport(
                source, LoginManager2.getRsaPrivateKey(), masterName, userId, userName,
                grade, honor.wealth, gender, text, 0L,
                { result -> runOnUiThread { onReportResult(result.isSuccess, result.`object` as Int?) } },
                *types
            )
        }
    }

    /**
     * Returns early when the screen is closing, so no dialog or toast is shown for an activity
     * that is going away.
     */
    private fun onReportResult(success: Boolean, code: Int?) {
        if (isFinishing) {
            return
        }
        dismissWaitingDialog()
        submitting = false
        when {
            // The under-review code is tested before success, so that answer closes the screen
            // with its own message whatever the success flag says.
            code == CODE_FEEDBACKING -> {
                showToast(R.string.vst_string_accuse_user_feedbacking)
                finish()
            }
            success -> {
                showToast(R.string.vst_string_accuse_success)
                finish()
            }
            else -> {
                showToast(R.string.vst_string_accuse_failed)
                // submitting was cleared above, so this turns the button back on if a type is
                // still ticked.
                updateSubmitState()
            }
        }
    }
}
