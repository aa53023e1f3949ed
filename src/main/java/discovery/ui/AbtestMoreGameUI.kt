/*
 * Shows a titled screen whose body is a RoomPtrGridUINew fragment, created with loader id 11 and a
 * second argument of 1. binding is assigned only in onInflateContentView. onCreate sets the title
 * through binding right after setContentView, so it depends on that callback having already run;
 * otherwise reading the lateinit property throws.
 */
package discovery.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import chatroom.roomlist.RoomPtrGridUINew
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityAbMoreGameBinding
import common.ui.BaseActivity
import common.ui.HeaderViewMode

class AbtestMoreGameUI : BaseActivity() {

    private lateinit var binding: ActivityAbMoreGameBinding
    /**
     * Passed to newInstance as the fragment's first argument.
     */
    val GAME_ROOM_LOADER_ID = 11

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ab_more_game)
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        binding.v5CommonHeader.commonHeaderTextTitle.text = getString(R.string.vst_string_all_game_room_list_title)
        val fragment =
            RoomPtrGridUINew.newInstance(
                GAME_ROOM_LOADER_ID,
                1
            )
        // commit schedules the add instead of running it at once, so the fragment attaches after
        // onCreate returns.
        supportFragmentManager.beginTransaction().add(R.id.gameRoomRoot, fragment).commit()
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        binding = ActivityAbMoreGameBinding.bind(contentView)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Returns false, because this screen acts on no messages.
     */
    override fun handleMessage(msg: Message): Boolean {
        return false
    }

    companion object {

        /**
         * NEW_TASK is added when the context is not an Activity, since such a context cannot start
         * an activity within an existing task.
         */
        fun start(context: Context) {
            val intent = Intent(context, AbtestMoreGameUI::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
