/*
 * Hosts the MeetUI fragment flagged with "is_b_test" inside a floating entry widget. The widget is
 * set to mode 3 and refreshed on create, on resume and on two registered messages. The other
 * messages update its badge or hide it, and start() launches the screen from any context.
 */
package discovery.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import app.chatroom.room.ChatRoomManager
import cn.velmeria.pengpeng.R
import common.ui.BaseActivity
import common.widget.EntryWidgetHelper
import common.widget.EntryWidgetView
import home.MeetUI
import logging.Logger2

class AbtestMeetUI : BaseActivity() {

    /**
     * Looked up once in onCreate; null if the layout lacks entry_widget, in which case every
     * widget call is skipped.
     */
    private var mEntryView: EntryWidgetView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerMessages(
            40110017,
            40110016,
            40120345,
            40120016,
        )
        setContentView(R.layout.activity_ab_moment)
        mEntryView = findViewById(R.id.entry_widget)
        val fragment = MeetUI().apply {
            arguments = Bundle().apply {
                putBoolean("is_b_test", true)
            }
        }
        // Committed synchronously so the fragment exists before showEntryWidget runs, and the
        // commit is allowed even after state has been saved.
        supportFragmentManager
            .beginTransaction()
            .add(R.id.ab_moment_root, fragment)
            .commitNowAllowingStateLoss()
        showEntryWidget()
    }

    override fun onResume() {
        super.onResume()
        showEntryWidget()
    }

    private fun showEntryWidget() {
        mEntryView?.apply {
            // The mode is set before the refresh so the refresh uses mode 3.
            EntryWidgetHelper.setEntryMode(3)
            EntryWidgetHelper.refreshEntryWidget(this)
            restoreLocationOutside(entryWidgetLay, true)
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            40110016, 40110017 -> showEntryWidget()
            // The badge is updated only while the widget is visible.
            40120345 -> mEntryView?.apply {
                if (visibility == View.VISIBLE) {
                    mEntryView?.updateMasterBadge(EntryWidgetHelper.getAltUser())
                }
            }
            40120016 -> {
                // The widget is hidden only when no room is active, so an active room keeps it
                // shown.
                if (!ChatRoomManager.isInRoomActive()) {
                    Logger2.info("hide mEntryWidgetView on recv CHAT_ROOM_FINISH_ALL_UI")
                    mEntryView?.visibility = View.GONE
                }
            }
        }
        return false
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AbtestMeetUI::class.java)
            // A non-activity context has no task to start into, so FLAG_ACTIVITY_NEW_TASK is
            // added.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
