/*
 * Hosts the screen for changing a chat room's background or skin, in one of two layouts chosen by
 * the "isGameRoom" extra. Game rooms get a single background fragment placed in bg_layout, while
 * other rooms get a two-tab pager whose pages come from ThemePageFactory. The view model keeps the
 * selected tab index (theme) and previousTheme, and both feed the tab text styling. Any of three
 * registered message codes closes the activity. A successful result for request 20088 uploads the
 * photo at the crop path and updates RoomUIManager flags.
 */
package chatroom.core

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.viewpager.widget.ViewPager
import chatroom.core.viewmodels.RoomThemeViewModel
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiChatRoomChangeThemeBinding
import common.adapters.YWFragmentPagerAdapter
import common.ui.BaseActivity
import app.device.StatusBarPadding
import app.device.TabStyleHelper
import logging.Logger2
import app.privilege.CoupleRoomManager
import app.chatroom.room.RoomUIManager
import app.analytics.CachePaths
import app.vita.LifecycleOwnerScope
import app.vita.vita

class RoomChangeThemeUI : BaseActivity() {

    // The screen's own view model (Vita, scoped to this activity)
    private val viewModel: RoomThemeViewModel by lazy {
        // Created only on first access, which happens only in the non-game branch of onInitView.
        vita.with(LifecycleOwnerScope.ActivityOwnerScope(this)).getViewModel<RoomThemeViewModel>()
    }

    // Messages that close this screen
    private val mMessages = intArrayOf(
        40120016,
        40120310,
        40120362
    )

    /**
     * Reading this before onInflateContentView assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: UiChatRoomChangeThemeBinding

    /**
     * Title order must match ThemePageFactory positions: index 0 is the background page and index
     * 1 is the skin page.
     */
    private val pagerAdapter: YWFragmentPagerAdapter by lazy {
        val list = listOf(
            getString(R.string.vst_string_title_room_background_new),
            getString(R.string.vst_string_wealth_reward_room_skin)
        )
        val factory = ThemePageFactory(list)
        YWFragmentPagerAdapter(supportFragmentManager, factory)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_chat_room_change_theme)
        // The spread passes the array as varargs, and the codes must stay in step with the when
        // branch in handleMessage.
        registerMessages(*mMessages)
    }

    override fun onInflateContentView(contentView: View) {
        // Assigned before the base call, so binding is already set while the base implementation
        // continues.
        binding = UiChatRoomChangeThemeBinding.bind(contentView)
        super.onInflateContentView(contentView)
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            40120016,
            40120310,
            40120362 -> finish()
        }
        // Returns false for every message, including those that have just called finish().
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request 20088 with RESULT_OK uploads; a cancel or any other request code only hides
        // the VIP entry, which is hidden on both paths.
        if (requestCode == 20088 && resultCode == RESULT_OK) {
            val path = CachePaths.cropPhotoPath()
            Logger2.log("ElbeLiaUI photo crop :", path)
            RoomUIManager.setWarnTitle(path)
            CoupleRoomManager.uploadBackground(path)
            RoomUIManager.setVipEnterShown(false)
            RoomUIManager.setThumbUpEnabled(true)
        } else {
            RoomUIManager.setVipEnterShown(false)
        }
        // Called last, so the base class still receives every result after the room state is
        // updated.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onInitView() {
        super.onInitView()
        // Defaults to false when the extra is absent, so a launch without start() shows the tabbed
        // layout.
        val isGameRoom = intent.getBooleanExtra("isGameRoom", false)
        if (isGameRoom) {
            binding.container.visibility = View.GONE
            binding.container2.visibility = View.VISIBLE
            binding.backBtn2.setOnClickListener {
                finish()
            }
            val transaction = supportFragmentManager.beginTransaction()
            // commitAllowingStateLoss still commits after the state has been saved, but the
            // replacement can then be lost if the activity is restored.
            transaction.replace(R.id.bg_layout, RoomChangeBackgroundUI.create())
            transaction.commitAllowingStateLoss()
        } else {
            binding.container.visibility = View.VISIBLE
            binding.container2.visibility = View.GONE
            StatusBarPadding.addStatusBarMargin(binding.backBtn)
            binding.backBtn.setOnClickListener {
                finish()
            }
            with(binding.viewPager) {
                adapter = pagerAdapter
                // The adapter is set first, so the tab strip is attached to a pager that already
                // has both pages.
                binding.tab.setViewPager(this)
            }
            // Uses the same arguments as onPageSelected, except that the selected index comes from
            // viewModel.theme.
            TabStyleHelper.setTabTextStyle(
                binding.tab,
                viewModel.theme,
                viewModel.previousTheme,
                19.0f,
                17.0f,
                false,
            )
            binding.tab.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Only theme is updated here; previousTheme keeps its value and is passed
                    // unchanged to the styling call.
                    viewModel.theme = position
                    TabStyleHelper.setTabTextStyle(
                        binding.tab,
                        position,
                        viewModel.previousTheme,
                        19f,
                        17f,
                        false,
                    )
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }
    }

    companion object {
        fun start(context: Context, isGameRoom: Boolean) {
            val intent = Intent(context, RoomChangeThemeUI::class.java)
            intent.putExtra("isGameRoom", isGameRoom)
            context.startActivity(intent)
        }
    }
}
