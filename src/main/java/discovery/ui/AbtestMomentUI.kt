/*
 * Hosts a MomentNewFragment and manages a floating entry widget drawn over it. onCreate registers
 * four message ids, inflates the layout, finds the widget, and adds the fragment synchronously.
 * The fragment gets a back flag and, when the launching Intent supplies one, a tab index; onCreate
 * then shows the widget and may show a guide dialog. handleMessage shows the widget again on two
 * ids, refreshes its badge on a third while it is visible, and hides it on the fourth unless a
 * chat room is active. start builds the Intent whose extras this screen reads back.
 */
package discovery.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import app.chatroom.room.ChatRoomManager
import app.prefs.UserSettings
import cn.velmeria.pengpeng.R
import common.ui.BaseActivity
import common.widget.EntryWidgetHelper
import common.widget.EntryWidgetView
import grade.VideoGuideDialog
import logging.Logger2
import moment.ui.MomentNewFragment

class AbtestMomentUI : BaseActivity() {

    /**
     * Null until onCreate looks it up, and every use checks for null first.
     */
    private var mEntryView: EntryWidgetView? = null

    // Message ids this screen listens to
    private var mMsg = intArrayOf(
        40110017,
        40110016,
        40120345,
        40120016
    )

    /**
     * The entry mode is set to 3 before the refresh, so the refresh uses that mode, and then the
     * widget's outside position is restored. Does nothing when the view was not found.
     */
    private fun showEntryWidget() {
        if (mEntryView != null) {
            EntryWidgetHelper.setEntryMode(3)
            EntryWidgetHelper.refreshEntryWidget(mEntryView!!)
            mEntryView!!.restoreLocationOutside(mEntryView!!.entryWidgetLay, true)
        }
    }

    private fun showFarmTipsDialog() {
        // The dialog appears only when from_type equals FROM_FARM and the settings flag returns
        // true. A missing extra reads as 0, so the dialog is skipped.
        if (intent?.getIntExtra("from_type", 0) == FROM_FARM && UserSettings.isFarmMomentLikeGuideShown()) {
            VideoGuideDialog(this, R.layout.dialog_farm_moment_like_guide).show()
        }
    }

    private fun hideEntryWidget() {
        // While a chat room is active, the widget stays visible even when the finish message
        // arrives.
        if (!ChatRoomManager.isInRoomActive()) {
            Logger2.log("hide mEntryWidgetView on recv CHAT_ROOM_FINISH_ALL_UI")
            mEntryView?.visibility = View.GONE
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            40110017 -> {
                showEntryWidget()
            }
            40110016 -> {
                showEntryWidget()
            }
            40120345 -> {
                if (mEntryView?.visibility == View.VISIBLE) {
                    mEntryView?.updateMasterBadge(EntryWidgetHelper.getAltUser())
                }
            }
            40120016 -> {
                hideEntryWidget()
            }
        }
        // Returns false for every id, including the ones handled above.
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerMessages(*mMsg)
        setContentView(R.layout.activity_ab_moment)
        mEntryView = findViewById(R.id.entry_widget)

        val momentFragmet = MomentNewFragment()
        val momentFragmentBundle = Bundle()
        momentFragmentBundle.putBoolean("need_show_back", true)
        // A null intent or a missing extra yields -1, so no tab index is passed. start always
        // writes key_number, with 2 as its default.
        val from = intent?.getIntExtra("key_number", -1) ?: -1
        if (from >= 0) {
            momentFragmentBundle.putInt("jump_to_tab_index", from)
        }
        momentFragmet.arguments = momentFragmentBundle
        // The commit runs synchronously, so the fragment is attached before the widget and dialog
        // calls below.
        supportFragmentManager
            .beginTransaction()
            .add(R.id.ab_moment_root, momentFragmet)
            .commitNowAllowingStateLoss()
        showEntryWidget()
        showFarmTipsDialog()
    }

    /**
     * Shows and refreshes the widget each time the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        showEntryWidget()
    }

    companion object {

        const val FROM_FARM = 1

        fun start(context: Context, from: Int = 2, fromType: Int = 0) {
            val intent = Intent(context, AbtestMomentUI::class.java)
            intent.putExtra("key_number", from)
            // from_type is written only for FROM_FARM. Any other value leaves it absent, and it
            // then reads back as 0.
            if (FROM_FARM == fromType) {
                intent.putExtra("from_type", fromType)
            }
            // A context that is not an Activity has no task to launch into, so NEW_TASK is added.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
