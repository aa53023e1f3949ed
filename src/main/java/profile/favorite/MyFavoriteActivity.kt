/*
 * Hosts a four-tab favorites screen whose header shows a current/max favorites count. Once the
 * content view is bound in onInflateContentView, onInitView styles the header, wires the pager and
 * tab strip, and fills the count. The count is read from shared fields on MyFavoriteFragment and
 * redrawn on every page change or refreshHeaderCount call. On pause, shared voice playback is
 * either stopped or fully reset.
 */
package profile.favorite

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.viewpager.widget.ViewPager
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityMyFavoriteBinding
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import app.context.AppContext
import app.chat.message.VoiceMessageManager

class MyFavoriteActivity : BaseActivity() {

    private var binding: ActivityMyFavoriteBinding? = null
    /**
     * Tab ids 0 to 3 follow list order; lazy init lets getString run once the activity has
     * resources.
     */
    private val mTabs: MutableList<MyFavoriteTab> by lazy { mutableListOf(MyFavoriteTab(0, getString(R.string.vst_string_my_collect_text)),
        MyFavoriteTab(1, getString(R.string.vst_string_my_collect_voice)),
        MyFavoriteTab(2, getString(R.string.vst_string_moment_pic_add)),
        MyFavoriteTab(3, getString(R.string.vst_string_pick_movie_title))) }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, MyFavoriteActivity::class.java))
        }

        @JvmStatic
        fun start(context: Context) {
            launch(context)
        }
    }

    private fun setupTabs() {
        // Returns early when unbound, so onInflateContentView must run before onInitView or no
        // tabs appear.
        val binding: ActivityMyFavoriteBinding = binding ?: return

        // Keeps every tab page alive, so swiping never recreates the fragments.
        binding.viewPager.offscreenPageLimit = mTabs.size
        binding.viewPager.adapter = MyFavoritePagerAdapter(supportFragmentManager, mTabs)
        binding.tabLayout.setViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Unused
            }

            override fun onPageScrollStateChanged(state: Int) {
            // Unused.
            }

            override fun onPageSelected(position: Int) {
                // The count comes from shared fields rather than the selected tab, so each page
                // change just redraws it.
                updateHeaderCount()
            }
        })
    }

    private fun updateHeaderCount() {
        // Both counts fill the limit string's two placeholders, e.g. 3 and 50 give the current and
        // maximum values.
        getHeader().getRightTextButton().text = getString(R.string.vst_string_text_num_limit, MyFavoriteFragment.favoriteCurCount.toString(), MyFavoriteFragment.favoriteMaxCount.toString())
    }

   override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_favorite)
    }

    override fun onDestroy() {
        // Releases the views after destruction; any later setupTabs call then returns early.
        binding = null
        super.onDestroy()
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        binding = ActivityMyFavoriteBinding.bind(contentView)
    }

   override fun onInitView() {
        super.onInitView()
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.TEXT)
        getHeader().getContainer().setBackgroundColor(AppContext.getColorOfTop(R.color.my_favorite_surface))
        getHeader().getTitleText().setText(R.string.vst_string_my_collect)
        getHeader().getTitleText().setTextColor(AppContext.getColorOfTop(R.color.my_favorite_title))
        getHeader().getRightTextButton().setTextColor(AppContext.getColorOfTop(R.color.my_favorite_title))
        setupTabs()

        // ViewPager does not fire onPageSelected for the initial page, so the count is filled here
        // once.
        updateHeaderCount()
    }

   override fun handleMessage(msg: Message?): Boolean {
        // No messages are handled here.
        return false
    }

    override fun onPause() {
        super.onPause()
        // With next-play disabled the voice manager is reset entirely; otherwise only playback
        // stops and its state is kept.
        if (!VoiceMessageManager.getInstance().getNextEnabled()) {
            VoiceMessageManager.getInstance().reset()
        } else {
            VoiceMessageManager.getInstance().stopPlayback()
        }
    }

    /**
     * Lets callers outside this activity redraw the header once the favorites counts change.
     */
    fun refreshHeaderCount() {
        updateHeaderCount()
    }

}
